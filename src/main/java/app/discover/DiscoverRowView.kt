/*
 * Base for discover row views: a LinearLayout that the list fills through setDiscoverRow; the
 * subclasses here ignore row types they do not render.
 */
package app.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.discover.rows.DiscoverRow

abstract class DiscoverRowView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
