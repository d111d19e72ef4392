package browse.items

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** A text row of the browse filter list; type is the row's view type (2 label, 3 chip, 4 option). */
class TabLabelView(context: Context, val type: Int) : AppCompatTextView(context) {

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setLabel(label: String) {
        text = label
    }
}
