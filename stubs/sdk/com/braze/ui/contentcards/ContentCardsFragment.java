// Stand-in for the Braze UI's content cards screen (com.braze:android-sdk-ui, not served). The stand-in SDK has no
// content cards; the fragment is here for the code that refers to it.
package com.braze.ui.contentcards;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.braze.events.SdkDataWipeEvent;

public class ContentCardsFragment extends Fragment {
    /** The SDK wiped its local data: the fragment drops its cards (this stand-in holds none) and logs it. */
    public static void handleSdkDataWipe(ContentCardsFragment fragment, SdkDataWipeEvent event) {
        Log.d("Braze", "Local data wiped; " + fragment + " shows no cards");
    }
}
