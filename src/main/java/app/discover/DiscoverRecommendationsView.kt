/*
 * Row for recommendation preferences. It inflates its layout without attaching, adds it as its
 * single child and binds it. Binding a RecommendationsDiscoverRow stores the row and wires the
 * button to a ClickDispatcher built on this view.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverRecommendationsBinding
import app.discover.rows.DiscoverRow
import app.discover.rows.RecommendationsDiscoverRow
import app.listeners2.ClickDispatcher
import com.app.tgtg.R

class DiscoverRecommendationsView(context: Context) : DiscoverRowView(context) {

    private lateinit var discoverRow: DiscoverRow

    /**
     * Throws UninitializedPropertyAccessException until a RecommendationsDiscoverRow has been
     * bound.
     */
    val bucket: DiscoverRow
        get() = discoverRow

    companion object {
        const val DEFAULT_TYPE = 0
    }

    var binding: DiscoverRecommendationsBinding

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.discover_recommendation_preferences,
            this, false)
        addView(v)
        binding = DiscoverRecommendationsBinding.bind(v)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is RecommendationsDiscoverRow) return
        this.discoverRow = discoverRow
        // A new ClickDispatcher replaces the button's listener on every bind.
        binding.button.setOnClickListener(ClickDispatcher(this, 5))
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        // This row never removes itself, so the runnable is ignored
    }
}
