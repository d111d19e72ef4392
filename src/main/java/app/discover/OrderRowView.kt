package app.discover

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.DiscoverRow
import app.discover.rows.RateOrderDiscoverRow
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import dagger.hilt.android.internal.managers.FragmentComponentManager
import feedback.RatingFlow
import util.ViewUtils

/**
 * Feed row asking the user to rate a collected order (the bucket's ratingOrder): tapping a star
 * lights the stars up to it, the rate button then folds the prompt away and opens the rating sheet, the close button dismisses
 * the row through the runnable set with [setSelfRemovalRunnable], and "contact us" opens the
 * contact form for the order.
 */
class OrderRowView(context: Context) : DiscoverRowView(context, null, 0) {

    /** The views of the rating row (layout discover_rating). */
    class Views(root: View) {
        @JvmField val header: View = root.findViewById(R.id.header)
        @JvmField val image: ImageView = root.findViewById(R.id.image)
        @JvmField val title: TextView = root.findViewById(R.id.title)
        @JvmField val titlePost: View = root.findViewById(R.id.titlePost)
        @JvmField val orderTitle: TextView = root.findViewById(R.id.orderTitle)
        @JvmField val orderSubtitle: TextView = root.findViewById(R.id.orderSubtitle)
        @JvmField val description: TextView = root.findViewById(R.id.description)
        @JvmField val price: TextView = root.findViewById(R.id.price)
        @JvmField val stars: LinearLayout = root.findViewById(R.id.stars)
        @JvmField val footer: View = root.findViewById(R.id.footer)
        @JvmField val closeBtn: View = root.findViewById(R.id.closeBtn)
        @JvmField val contactUs: Button = root.findViewById(R.id.contactUs)
        @JvmField val rateButton: TextView = root.findViewById(R.id.rateButton)
    }

    @JvmField
    val binding: Views
    /** The five star views, lowest first. */
    @JvmField
    val stars: ArrayList<View> = ArrayList()
    /** Views faded out together when the prompt folds away. */
    @JvmField
    val fadeViews: ArrayList<View> = ArrayList()
    private lateinit var row: RateOrderDiscoverRow
    /** The order to rate; set by each bind. */
    var order: Order? = null
        private set
    /** Stars chosen so far, 0 for none. */
    var rating = 0
        private set
    /** The in-app review flow's handle once the Play review request succeeded (CallbackDispatcher's onComplete), else null. */
    var reviewInfo: com.google.android.play.core.review.ReviewInfo? = null
    private var removeSelfFromParent: Runnable? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.discover_rating, this, false)
        addView(view)
        binding = Views(view)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        for (i in 0 until binding.stars.childCount) {
            val star = binding.stars.getChildAt(i)
            stars.add(star)
            star.setOnClickListener { selectStars(i) }
        }
        fadeViews.add(binding.stars)
        fadeViews.add(binding.orderSubtitle)
        binding.closeBtn.setOnClickListener { removeSelfFromParent?.run() }
        AppHelpers.setOnClickAction(binding.contactUs, ContactUsClickHandler(binding.contactUs, this))
        binding.rateButton.setOnClickListener(StarClickListener(binding.rateButton, this))
        binding.rateButton.isEnabled = false
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is RateOrderDiscoverRow) return
        row = discoverRow
        val order = discoverRow.bucket.ratingOrder
        this.order = order
        rating = 0
        for (star in stars) star.setBackgroundResource(R.drawable.star_deselected)
        binding.rateButton.isEnabled = false
        binding.title.text = discoverRow.bucket.title ?: discoverRow.bucket.bucketTitle
        binding.description.text = discoverRow.bucket.description
        binding.orderTitle.text = order?.storeName
        binding.orderSubtitle.text = order?.itemName
        binding.price.visibility = GONE
        val logo = order?.storeLogo?.currentUrl
        if (ViewUtils.isEmptyOrNull(logo)) {
            binding.image.setImageResource(android.R.color.transparent)
        } else {
            ViewUtils.loadImage(FragmentComponentManager.findActivity(context) as android.app.Activity, logo, binding.image)
        }
    }

    /** Lights the stars up to [index], each a little after the one before it. */
    private fun selectStars(index: Int) {
        rating = index + 1
        val handler = Handler(Looper.getMainLooper())
        for (i in stars.indices) {
            if (i <= index) {
                handler.postDelayed(StarAnimationTask(i, this), 50L * i)
            } else {
                stars[i].setBackgroundResource(R.drawable.star_deselected)
            }
        }
        binding.rateButton.isEnabled = true
    }

    /**
     * Swaps the question for the thank-you line and opens the rating sheet with the chosen stars:
     * once the rating is sent the row goes (and stays gone); closed unsent, the question is back.
     */
    fun hideRatingPrompt() {
        binding.title.visibility = GONE
        binding.description.visibility = GONE
        binding.titlePost.visibility = VISIBLE
        val order = order ?: return
        val activity = FragmentComponentManager.findActivity(context) as android.app.Activity
        RatingFlow.open(activity, order, rating, false, "Discover", { removeSelfFromParent?.run() }) {
            binding.title.visibility = VISIBLE
            binding.description.visibility = VISIBLE
            binding.titlePost.visibility = GONE
            setRatingVisible(true)
            binding.rateButton.isClickable = true
        }
    }

    /** Shows or hides the stars and the views that go with them. */
    fun setRatingVisible(visible: Boolean) {
        for (view in fadeViews) {
            view.visibility = if (visible) VISIBLE else GONE
        }
    }

    /** The row shown (read by the dismiss task). */
    fun getBucket(): DiscoverRow = row

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        this.removeSelfFromParent = removeSelfFromParent
    }
}
