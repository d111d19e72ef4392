package itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

/**
 * Base of the item screen's module views (description, address, rating, packaging, nearby,
 * sold out): a vertical container that keeps the item it shows.
 */
open class BaseModuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The item shown; set by the module's bind call. */
    var item: Item? = null

    init {
        orientation = VERTICAL
    }
}
