/*
 * Row view that shows a careers card for a bucket row. Binding copies the bucket's job headline
 * and job context into the layout. Both the whole row and its close button get a
 * CarouselPageListener built on this view.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverCareersBinding
import app.discover.rows.BucketDiscoverRow
import app.discover.rows.DiscoverRow
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

@SuppressLint("ViewConstructor")
class DiscoverCareersView(
    context: Context,
    var onRowSelected: (discoverRow: DiscoverRow) -> Unit
) : DiscoverRowView(context) {

    /**
     * Set only by setDiscoverRow with a BucketDiscoverRow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket
    var currentRow: DiscoverRow? = null

    private val viewCache = mutableMapOf<Int, View>()

    var binding: DiscoverCareersBinding

    init {
        binding = DiscoverCareersBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of other types are ignored, so the view keeps whatever it showed before.
        if (discoverRow !is BucketDiscoverRow) return
        currentRow = discoverRow
        bucket = discoverRow.bucket
        binding.careersBody.text = bucket.jobContext
        binding.careersTitle.text = bucket.jobHeadline

        // Each bind attaches fresh listeners. The lookup below needs closeBtn to exist as an
        // ImageView in the layout, or its cast throws.
        AppHelpers.setOnClickAction(this, CarouselPageListener(this@DiscoverCareersView))
        // The close button is looked up once and then served from the cache
        val closeButton = (viewCache[R.id.closeBtn]
            ?: findViewById<View>(R.id.closeBtn)?.also { viewCache[R.id.closeBtn] = it }) as ImageView
        AppHelpers.setOnClickAction(
            closeButton,
            CarouselPageListener(this@DiscoverCareersView)
        )
    }
}
