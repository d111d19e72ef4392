// Stand-in for com.google.android.gms.wallet.Wallet (play-services-wallet), which no registry here serves.
// Only its presence is checked (Class.forName) before Google Pay is offered; the Braintree stand-in
// then reports Google Pay as not ready.
package com.google.android.gms.wallet;

/** The entry point of the Wallet API; nothing of it is called. */
public final class Wallet {
    private Wallet() {
    }
}
