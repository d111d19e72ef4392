/*
 * Base class for feed header rows. Each subclass inflates its own layout and shows a bucket's
 * title and description, hiding either one when it is empty. setDiscoverRow ignores any row that
 * is not an instance of rowClass, so a view bound to another row kind keeps its previous text and
 * bucket.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.BucketRow
import app.discover.rows.DiscoverRow
import com.app.tgtg.R
import util.ViewUtils

/**
 * A feed header that only shows its bucket's title and description; [rowClass] is the row kind it
 * shows, others leave it as it was.
 */
abstract class HeaderRowView(
    context: Context,
    layout: Int,
    private val rowClass: Class<out BucketRow>
) : DiscoverRowView(context, null, 0) {

    var bucket: BucketRow? = null
        private set
    private val title: TextView
    private val description: TextView

    init {
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // isInstance also accepts subclasses of rowClass. The cast below holds because rowClass is
        // bounded to BucketRow.
        if (!rowClass.isInstance(discoverRow)) return
        val row = discoverRow as BucketRow
        bucket = row
        // Prefers title and falls back to bucketTitle, the reverse of BucketViewHolder's order.
        show(title, row.bucket.title ?: row.bucket.bucketTitle)
        show(description, row.bucket.description)
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        // A null or empty text hides the view, so the header collapses instead of leaving a blank
        // line.
        view.visibility = if (ViewUtils.isEmptyOrNull(text)) GONE else VISIBLE
    }
}
