// Stand-in for the Braze SDK's "all local data was wiped" event (com.braze:android-sdk-base, not served).
package com.braze.events;

public final class SdkDataWipeEvent {
}
