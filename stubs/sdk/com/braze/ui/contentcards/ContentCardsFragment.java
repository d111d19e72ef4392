// Stand-in for the Braze UI's content cards screen (com.braze:android-sdk-ui, not served). The stand-in SDK has no
// content cards; the fragment is here for the code that refers to it.
package com.braze.ui.contentcards;

import androidx.fragment.app.Fragment;

public class ContentCardsFragment extends Fragment {
}
