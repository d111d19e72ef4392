/*
 * Search card row that inflates a fixed layout attached to itself as a full-width RecyclerView
 * item and reads no data from the bound row.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverSearchCardBinding
import app.discover.rows.DiscoverRow
import app.discover.rows.SearchDiscoverRow

class DiscoverSearchCardView(context: Context) : DiscoverRowView(context) {

    init {
        DiscoverSearchCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Matching and non-matching rows both leave the view unchanged.
        if (discoverRow !is SearchDiscoverRow) return
    }
}
