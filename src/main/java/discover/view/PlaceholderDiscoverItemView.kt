package discover.view

import android.content.Context

/**
 * A discover card that stands in for an item not loaded yet. It shows no content and holds the
 * entry it was given, like every card.
 */
class PlaceholderDiscoverItemView(context: Context) : DiscoverItemBaseView(context)
