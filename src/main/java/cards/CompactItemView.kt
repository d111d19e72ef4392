package cards

import android.content.Context
import discover.view.DiscoverItemBaseView

/**
 * The compact kind of discover item card, which TopPicksChildListener tells apart from the full
 * card (FilledDiscoverItemView). No row of this build creates one; a concrete card gives its
 * layout.
 */
abstract class CompactItemView(context: Context) : DiscoverItemBaseView(context)
