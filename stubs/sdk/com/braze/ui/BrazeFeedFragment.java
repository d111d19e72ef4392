// Stand-in for the Braze UI's news feed screen (com.braze:android-sdk-ui, not served; the older
// com.appboy.ui.AppboyFeedFragment imports point here). The stand-in SDK has no feed; the fragment is here for the code
// that refers to it.
package com.braze.ui;

import androidx.fragment.app.Fragment;

public class BrazeFeedFragment extends Fragment {
}
