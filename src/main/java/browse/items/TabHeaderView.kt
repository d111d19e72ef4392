/*
 * A bold, full-width text row used as the list header, with its padding set in code.
 */
package browse.items

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** The header row of the browse filter list. */
class TabHeaderView(context: Context) : AppCompatTextView(context) {

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // 16 dp converted to pixels and truncated: at density 2.75 that is 44 px, with 22 px
        // below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        setTypeface(typeface, Typeface.BOLD)
    }
}
