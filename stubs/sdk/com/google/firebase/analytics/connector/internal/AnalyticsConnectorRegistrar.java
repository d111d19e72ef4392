// Stand-in for Firebase Analytics' connector registrar (com.google.firebase:firebase-analytics; Firebase is not served
// by any registry here): called members only.
package com.google.firebase.analytics.connector.internal;

import components.ComponentContainer;
import connector.AnalyticsConnector;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    /** The analytics connector component: the connector the container holds. */
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return container.get(AnalyticsConnector.class);
    }
}
