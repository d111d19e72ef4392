package discover.view

import android.content.Context

/** A discover card without content, for an entry that has nothing to show. */
class EmptyDiscoverItemView(context: Context) : DiscoverItemBaseView(context)
