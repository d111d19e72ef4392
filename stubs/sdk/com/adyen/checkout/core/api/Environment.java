// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.core.api;

/** Which Adyen environment the components talk to. */
public final class Environment {
    public static final Environment TEST = new Environment("test");
    public static final Environment EUROPE = new Environment("live");

    private final String name;

    private Environment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
