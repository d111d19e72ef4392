/*
 * Shows a donation bucket as one row of a discover list. The donation layout is inflated into this
 * view once, at construction. Each accepted bind copies the bucket's title and button text, sets
 * the card's margins from the row's edge-to-edge flag, and installs a fresh click handler that is
 * given this view. The card view is looked up through findCachedView, which keeps the first
 * successful lookup in viewCache so later binds skip the search.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DonationBaseBinding
import app.navigation.AppHelpers
import app.discover.rows.DiscoverRow
import app.discover.rows.DonationDiscoverRow
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import util.ViewUtils

/**
 * Row view for DonationDiscoverRow rows. The binding is inflated into this view in init, so it exists
 * before any setDiscoverRow call.
 */
class DonationView(context: Context) : DiscoverRowView(context, null, 0) {
    /**
     * Keyed by view id; it is only filled by findCachedView after a lookup that found something.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set on every accepted bind, so reading it before the first DonationDiscoverRow bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket
    var binding: DonationBaseBinding
    private var isEdgeToEdge = false

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DonationBaseBinding.inflate(
            layoutInflater,
            this,
            true
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row of another type is ignored, and whatever this view showed before stays in place.
        if (discoverRow !is DonationDiscoverRow) return
        bucket = discoverRow.bucket
        isEdgeToEdge = discoverRow.isEdgeToEdge
        binding.donationTitle.text = bucket.title
        binding.donationBtn.text = bucket.button

        // If the lookup returns null, the cast to ConstraintLayout throws before any margin is
        // changed.
        val params =
            (findCachedView(R.id.donationCardView) as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams
        // Example: when not edge-to-edge, the card gets 8dp side margins and its top and bottom
        // margins are set to 0; when edge-to-edge, the side margins become 0 and top and bottom
        // keep their values.
        if (!isEdgeToEdge) {
            params.setMargins(ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8), 0);
        } else {
            params.setMargins(0, params.topMargin, 0, params.bottomMargin)
        }
        (findCachedView(R.id.donationCardView) as ConstraintLayout).layoutParams = params


        // The handler is built again on every bind, so it always holds this view with its current
        // bucket.
        AppHelpers.setOnClickAction(this, DonationClickHandler(this))
    }

    // Always resolves the donation card view, caching it after the first lookup
    fun findCachedView(id: Int): View? {
        var view = viewCache[R.id.donationCardView]
        if (view == null) {
            view = findViewById(R.id.donationCardView)
            if (view != null) {
                viewCache[R.id.donationCardView] = view
            }
        }
        return view
    }
}
