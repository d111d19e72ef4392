package browse.items

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * An expandable row of the browse filter list. When expanded it shows its close icon
 * (R.id.closeIcon). onClose is the action that closes the row; it gets this view.
 */
class ExpandableTabView(context: Context, val onClose: (ExpandableTabView) -> Unit) : LinearLayout(context) {

    val closeIcon: ImageButton = ImageButton(context).apply {
        id = R.id.closeIcon
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setBackgroundResource(android.R.color.transparent)
        visibility = View.GONE
    }

    var expanded = false
        private set

    init {
        orientation = HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        addView(closeIcon)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        closeIcon.visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
