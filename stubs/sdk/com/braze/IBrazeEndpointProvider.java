// Stand-in for the Braze SDK's endpoint provider interface (com.braze:android-sdk-base, not served): maps the SDK's
// API endpoint to the one the app configures. Called members only.
package com.braze;

import android.net.Uri;

public interface IBrazeEndpointProvider {
    Uri getApiEndpoint(Uri brazeEndpoint);
}
