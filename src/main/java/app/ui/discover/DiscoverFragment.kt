/*
 * Shows the discover screen as a RecyclerView of buckets, with DiscoverViewModel LiveData driving
 * what it shows. onViewCreated wires the adapter's callbacks back into the view model and
 * registers the observers. onResume decides, from the onboarding variant and auto-favourite
 * status, whether to load. Each buckets event replaces the adapter contents, restores the scroll
 * state saved in onPause, and arms a tooltip that is shown over a PREFERENCES bucket once
 * scrolling stops. Many methods dereference binding with !!, so they must only run between
 * onCreateView and onDestroyView; the observers use binding?. and skip late callbacks.
 */
package app.ui.discover

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.discover.BucketViewHolder
import app.fragments.HiltFragment
import app.discover.DiscoverAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.feedback.FeedbackContext
import app.config.AppConfig
import databinding.DiscoverViewBinding
import extensions.click
import extensions.setVisible
import feedback.FeedbackDialog
import lifecycle.observeEvent
import app.discover.rows.DiscoverRow
import app.discover.rows.BucketRow
import callback.ResultCallback
import com.app.tgtg.model.remote.item.response.Item
import functions.BiConsumer
import service.DiscoverService
import app.db.dao.UserSession
import settings.AutoFavStatus
import app.settings.AppSettings2 as Settings
import analytics.Analytics
import util.SimpleAnimatorListener
import util.dp
import discover.view.TopPicksAdapter
import com.app.tgtg.customview.GenericErrorView
import model.CallResult
import states.ViewState

class DiscoverFragment : HiltFragment() {
    /**
     * Captured in onPause and handed to the layout manager after each buckets event, so a reload
     * keeps the list's scroll position.
     */
    var savedLayoutState: Parcelable? = null

    companion object {
        fun newInstance() = DiscoverFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: DiscoverViewBinding? = null
    /**
     * Assigned in onViewCreated; populateAdapter and handleRefreshIntent must not run before that.
     */
    private lateinit var adapter: DiscoverAdapter
    /** The cards of the favourites row, once that row is shown. */
    private var favouritesAdapter: TopPicksAdapter? = null
    /**
     * Created only when the feedback conditions in onViewCreated hold; hidden on every pause.
     */
    private var feedbackDialog: FeedbackDialog? = null
    val viewModel: DiscoverViewModel by viewModels()
    /**
     * Set in onViewCreated and passed to every loadDiscover call; still null when onResume runs
     * before onViewCreated.
     */
    var mainActivity: BaseActivity? = null

    /**
     * Dismissed on resume and by the delayed runnable in showRecommendationTooltip.
     */
    private var tooltipPopup: PopupWindow? = null
    /**
     * Measured height of the verify-email banner; the top margin animation in
     * hideVerifyEmailBanner starts from it, and it stays 0 if the banner was never laid out.
     */
    internal var startY = 0
    internal var pendingCount = 0
    /**
     * Set true after each bucket list arrives and cleared when a tooltip is shown, so later scroll
     * stops show nothing until the next load.
     */
    var tooltipPending = false
    var discoverService: DiscoverService? = null
    private var panicBannerHeight = 0

    /**
     * Scroll positions keyed by bucket display type, written by the adapter through
     * bucketPositionConsumer; setBucketPosition keeps one entry per key.
     */
    private var bucketPositions = ArrayList<Pair<String, Int>>()

    override fun getScreenName(): Analytics.Screen = Analytics.Screen.DISCOVER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DiscoverViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // onPause runs before onDestroyView, so binding is still set here.
        savedLayoutState = binding!!.bucketListRecyclerView.layoutManager?.onSaveInstanceState()
        feedbackDialog?.hide()
    }

    override fun onResume() {
        super.onResume()

        // Outside the Auto_Favourite variant the screen loads on every resume.
        if (AppConfig.getOnboardingVariant() != "Auto_Favourite") {
            viewModel.loadDiscover(MainActivity.refreshRequested, mainActivity)
        }

        // In the Auto_Favourite variant it loads only for auto-favourite status ordinals 0, 3 or
        // 4. Ordinal 1, for example, skips this load; onViewCreated calls addAutoFavourites for
        // that status.
        if (AppConfig.getOnboardingVariant() == "Auto_Favourite" &&
            (Settings.getAutoFavStatus().ordinal == 3 ||
                    Settings.getAutoFavStatus().ordinal == 4 ||
                    Settings.getAutoFavStatus().ordinal == 0)
        ) {
            viewModel.loadDiscover(MainActivity.refreshRequested, mainActivity)
        }

        // Reset after both checks so a requested forced refresh applies to this one resume only.
        MainActivity.refreshRequested = false

        // Removes a tooltip still showing from before the pause.
        tooltipPopup?.dismiss()
        val userSession = UserSession.instance
        if (userSession.isPanicMode()) {
            val message = userSession.getAppSettings().panicMessage!!
            with(binding!!.panicMessageView) {
                // The listener removes itself on the first layout pass, so the height is read
                // once, after the banner has been measured.
                panicBanner.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            panicBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            panicBannerHeight = panicBanner.height
                        }
                    })
                panicMessage.text = message
                panicBanner.setVisible(true)
                // Consume clicks on the banner
                panicBanner.setOnClickListener { }
                panicClose.click {
                    panicBanner.setVisible(false)
                }
            }
        }

        // Refreshes the bucket views already on screen every time the fragment resumes.
        updateVisibleItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as BaseActivity

        // The stored int, default 0, is used as an index into AutoFavStatus.values(), so it must
        // be a valid index.
        if (AutoFavStatus.values()[Settings.usersettings.getInt("AutoFavStatus", 0)].ordinal == 1 &&
            AppConfig.getOnboardingVariant() == "Auto_Favourite"
        ) {
            viewModel.addAutoFavourites(mainActivity)
        }

        // Adapter changes never resize the RecyclerView itself, so layout can skip remeasuring it.
        binding!!.bucketListRecyclerView.setHasFixedSize(true)
        binding!!.bucketListRecyclerView.addItemDecoration(BucketItemDecoration())
        binding!!.bucketListRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The tooltip check waits until the list has settled, so visible positions are
                // stable.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showRecommendationTooltip()
                }
            }
        })

        binding!!.bucketListRecyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Each bucket view is refreshed when attached, so a recycled view shows current data.
            override fun onChildViewAttachedToWindow(view: View) {
                (view as? BucketViewHolder)?.refresh()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

        val layoutManager = LinearLayoutManager(context)
        binding!!.bucketListRecyclerView.layoutManager = layoutManager

        adapter = DiscoverAdapter().apply {
            // Opening a store page is skipped when the clicked store has no store_id.
            storeInfoConsumer = BiConsumer { store, _ -> store.store_id?.let { viewModel.displayStorePage(it) } }
            // Sends the inverse of the item's current favourite flag; a value that isn't an Item
            // is ignored.
            favoriteClickConsumer = ResultCallback { item -> (item as? Item)?.let { viewModel.updateFavorite(it.information.itemId, !it.favorite) } }
            // The favourites row hands its adapter on; reloaded favourites go into it.
            favoriteAdapterConsumer = ResultCallback { favouritesAdapter = it }
            storeBuckets = BucketItemClickHandler(this@DiscoverFragment)
            // Lets the adapter record per-bucket positions in bucketPositions.
            bucketPositionConsumer = { displayType, position -> setBucketPosition(displayType, position) }
        }
        binding!!.bucketListRecyclerView.adapter = adapter

        viewModel.loading.observe(viewLifecycleOwner) { visible ->
            binding?.loadingProgressBar?.setVisible(visible)
        }
        viewModel.contentVisible.observe(viewLifecycleOwner) { visible ->
            binding?.bucketListRecyclerView?.setVisible(visible)
        }
        viewModel.errorVisible.observe(viewLifecycleOwner) { visible ->
            binding?.errorView?.setVisible(visible)
        }
        viewModel.unauthorized.observe(viewLifecycleOwner) {
            // An unauthorized result ends the whole host activity, not only this screen.
            requireActivity().finish()
        }
        viewModel.reloadEvent.observe(viewLifecycleOwner) { refreshDiscover() }
        viewModel.refreshing.observe(viewLifecycleOwner) { binding?.discoverMessageBar?.setVisible(it) }
        // Without a location the list falls back to the single placeholder row.
        viewModel.noLocation.observe(viewLifecycleOwner) { populateAdapter() }
        viewModel.viewState.observe(viewLifecycleOwner) { state -> showViewState(state) }
        // A reloaded favourites bucket goes only into the favourites row's own adapter; it is
        // dropped while that row hasn't been shown.
        viewModel.bucket.observe(viewLifecycleOwner) { bucket ->
            favouritesAdapter?.submitItems(bucket.items, bucket.displayType, bucket.fillerType)
        }
        // observeEvent delivers each new bucket list once; the whole item list is replaced, scroll
        // state restored and the tooltip armed.
        viewModel.buckets.observeEvent(viewLifecycleOwner) { buckets ->
            binding?.loadingProgressBar?.setVisible(false)
            adapter.items.clear()
            adapter.items.addAll(buckets)
            adapter.notifyDataSetChanged()
            binding?.bucketListRecyclerView?.layoutManager?.onRestoreInstanceState(savedLayoutState)
            tooltipPending = true
        }
        viewModel.scrollToTop.observe(viewLifecycleOwner) { binding?.bucketListRecyclerView?.scrollToPosition(0) }
        viewModel.messageBarText.observe(viewLifecycleOwner) { message ->
            binding?.discoverMessageBar?.setMessage(message)
        }

        // Position 0 is the tab whose reselection scrolls this list back to the top.
        registerTabCallback(0)
        // The list shows one placeholder DiscoverRow until the first buckets event replaces it.
        populateAdapter()

        val context = FeedbackContext.DISCOVER
        val source = viewModel.source.getFeedbackExperiment()
        // Per-user key whose stored string holds context_source entries for feedback already sent;
        // with context DISCOVER and source A it looks for DISCOVER_A.
        val prefKey =
            UserSession.instance.getUser().userId + "_sentFeedback"
        val sentFeedback = Settings.usersettings.getString(prefKey, "")
        val feedbacks = if (sentFeedback == null || !sentFeedback.contains(
                context.name + "_"
                        + source
            )
        ) {
            // Even when none was sent, the dialog opens only if the remote config value names this
            // context.
            AppConfig.remoteConfig.getString("User_Feedback_Popup") == context.name
        } else {
            false
        }

        if (feedbacks) {
            feedbackDialog = FeedbackDialog(requireContext(), context, source)
            feedbackDialog?.show()
        }
        val userSession = UserSession.instance
        val showVerifyEmail = userSession.needsEmailVerification()
        val verifyEmailBinding = binding!!.verifyEmailView
        verifyEmailBinding.let { bnd ->
            if (showVerifyEmail) {
                // Same self-removing layout listener as the panic banner; its height becomes the
                // starting margin used by hideVerifyEmailBanner.
                bnd.verifyEmailBanner.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            bnd.verifyEmailBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            startY = bnd.verifyEmailBanner.height
                        }
                    })
                bnd.verifyEmailBanner.setVisible(true)
                // Tapping the banner animates it away instead of opening anything.
                bnd.verifyEmailBanner.click {
                    hideVerifyEmailBanner()
                }
            } else bnd.verifyEmailBanner.setVisible(false)
        }

        val recOnboarding = AppConfig.getRecommendationVariant()
        // For the two TOP3 recommendation variants the banner is recoloured to the warning
        // background with dark text and icons.
        if (recOnboarding == "TOP3_ORIGINAL_RECOMMENDATION" || recOnboarding == "TOP3_SPLIT_RECOMMENDATION") {
            verifyEmailBinding.verifyEmailBanner.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.warning
                )
            )
            verifyEmailBinding.title.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.basic_dark
                )
            )
            verifyEmailBinding.continueIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.basic_dark
                )
            )
            verifyEmailBinding.attentionIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.basic_dark
                )
            )
        }

    }

    /**
     * Registers only when the host is MainActivity; the listener scrolls to the top when the tab
     * at index is reported.
     */
    private fun registerTabCallback(index: Int) {
        val mainActivity = activity
        if (mainActivity is MainActivity) {
            mainActivity.registerPositionChangeListener(mainActivity.tabs.addTabListener { position ->
                if (position == index) {
                    binding?.bucketListRecyclerView?.smoothScrollToPosition(0)
                }
            })
        }
    }

    /**
     * Replaces all items with one DiscoverRow, which also discards any loaded buckets.
     */
    fun populateAdapter() {
        listOf(DiscoverRow()).apply {
            adapter.items.clear()
            adapter.items.addAll(this)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fades the banner and slides it up by its own height over 350 ms while moving the list's top
     * margin from startY to startY minus that height, so the list follows the banner. With height
     * 120 and startY 120 the margin goes from 120 to 0.
     */
    fun hideVerifyEmailBanner() {
        binding!!.verifyEmailView.let {
            val height = it.verifyEmailBanner.height
            it.verifyEmailBanner.animate()
                .alpha(0f)
                .translationYBy(-height.toFloat())
                .setDuration(350L)
                .setListener(SimpleAnimatorListener().apply {
                    // The banner is marked invisible only once the slide ends, so it stays visible
                    // while it moves.
                    onEnd = { it.verifyEmailBanner.setVisible(false) }
                }).start()
            ValueAnimator.ofInt(startY, startY - height).apply {
                addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Int
                    (binding?.bucketListRecyclerView?.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        value
                    binding?.bucketListRecyclerView?.requestLayout()
                }
                duration = 350L
            }.start()
        }
    }

    /**
     * Walks the completely visible rows and, for a PREFERENCES bucket, shows a popup tooltip
     * beside it. A bucket that is the last fully visible row gets a bottom arrow and is placed
     * above its vertical centre; any other gets a top arrow and is placed below it. For a bucket
     * at window y 400 with height 200, that is y 300 minus 10dp or y 600 minus 10dp.
     */
    internal fun showRecommendationTooltip() {
        if (tooltipPending) {
            val binding = binding ?: return
            val layoutManager = binding.bucketListRecyclerView.layoutManager as LinearLayoutManager

            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

            // Both are NO_POSITION when no row is completely visible, and then nothing is shown.
            if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
                for (i in firstVisible..lastVisible) {
                    val viewHolder = layoutManager.findViewByPosition(i)
                    if (viewHolder is BucketViewHolder) {
                        val data = viewHolder.data
                        if (data is DiscoverBucket && data.displayType == "PREFERENCES") {
                            val activity = activity
                            // Skipped while the fragment has no activity or the activity is
                            // finishing.
                            if (activity != null && !activity.isFinishing) {
                                val context = requireContext()
                                val isPartiallyVisible = i == lastVisible
                                tooltipPending = false
                                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val tooltipLayout = inflater.inflate(R.layout.recommendation_tooltip_layout, null)

                                val topArrow = tooltipLayout.findViewById<View>(R.id.topArrow)
                                val bottomArrow = tooltipLayout.findViewById<View>(R.id.bottomArrow)

                                if (isPartiallyVisible) {
                                    topArrow.visibility = View.GONE
                                    bottomArrow.visibility = View.VISIBLE
                                } else {
                                    topArrow.visibility = View.VISIBLE
                                    bottomArrow.visibility = View.GONE
                                }

                                // The last argument makes the popup focusable.
                                tooltipPopup = PopupWindow(
                                    tooltipLayout,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    true
                                ).apply {
                                    animationStyle = R.style.PopupWindowAnimation
                                }
                                // Evaluates to no gravity, so the offsets are taken from the top-left corner
                                val gravity =
                                    (if (isPartiallyVisible) Gravity.TOP else Gravity.BOTTOM) and Gravity.START
                                val location = IntArray(2)
                                viewHolder.getLocationInWindow(location)
                                tooltipPopup!!.showAtLocation(
                                    viewHolder, gravity,
                                    location[0],
                                    if (isPartiallyVisible)
                                        (location[1] - viewHolder.height / 2) - 10.dp
                                    else
                                        (location[1] + viewHolder.height) - 10.dp
                                )
                                tooltipPopup!!.isOutsideTouchable = false

                                // Auto-dismiss after 3 seconds
                                Handler(Looper.getMainLooper()).postDelayed({
                                    tooltipPopup?.dismiss()
                                }, 3000)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first position stored for displayType, or 0 when none is stored, including for a
     * null type.
     */
    fun getBucketPosition(displayType: String?): Int {
        val results = bucketPositions.filter { it.first == displayType }
        return if (results.isNotEmpty()) results[0].second else 0
    }

    /**
     * Inserts a new key or replaces the existing pair; a replaced entry moves to the end of the
     * list.
     */
    internal fun setBucketPosition(displayType: String, bucketPosition: Int) {
        val results = bucketPositions.filter { it.first == displayType }
        if (results.isEmpty()) bucketPositions.add(Pair(displayType, bucketPosition))
        else {
            val out = Pair(results[0].first, bucketPosition)
            bucketPositions.remove(results[0])
            bucketPositions.add(out)
        }
    }

    /** Fills the error view for [state]; the location states lead to the location picker or the location settings. */
    private fun showViewState(state: ViewState) {
        // Returns without change when there is no binding or the error view isn't a
        // GenericErrorView.
        val errorView = binding?.errorView as? GenericErrorView ?: return
        errorView.showError(
            when (state) {
                // The location and network states map to fixed results; the two error states carry
                // their own retry action.
                ViewState.NoLocationSelected -> CallResult.NoLocationSelected
                ViewState.LocationUnavailable -> CallResult.NoGps
                ViewState.NoInternet -> CallResult.NetworkError
                is ViewState.LocationError -> CallResult.UndefinedErrorWithAction(state.retry)
                is ViewState.GenericError -> CallResult.UndefinedErrorWithAction(state.retry)
            }
        )
        // A state from before the last load (handed to an observer when it becomes active) stays hidden.
        errorView.setVisible(viewModel.errorVisible.value == true)
    }

    /**
     * Always forces a reload, the same call a reloadEvent triggers.
     */
    fun refreshDiscover() {
        viewModel.loadDiscover(true, mainActivity)
    }

    /**
     * Only acts when the refresh extra is true: it shows the spinner and clears the remembered
     * positions and the list until the next buckets event fills them.
     */
    fun handleRefreshIntent(data: Intent) {
        if (data.getBooleanExtra("refresh", false)) {
            binding!!.loadingProgressBar.visibility = View.VISIBLE
            bucketPositions.clear()
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike showRecommendationTooltip, this includes partially visible rows, so every bucket view
     * on screen is refreshed.
     */
    internal fun updateVisibleItems() {
        binding!!.bucketListRecyclerView.apply {
            val layoutManager = this.layoutManager as LinearLayoutManager
            var first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            // Either bound is NO_POSITION when the list is empty.
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
            while (first <= last) {
                (layoutManager.findViewByPosition(first++) as? BucketViewHolder)?.refresh()
            }
        }
    }

    /**
     * Adds 65dp below the last item only when the adapter has more than one item, so the single
     * placeholder row gets no extra space.
     */
    class BucketItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.adapter?.let { adapter ->
                if (adapter.itemCount > 1 && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.bottom = 65.dp
                }
            }
        }
    }
}
