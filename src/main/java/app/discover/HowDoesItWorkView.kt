/*
 * Shows the "how does it work" card as one row of a discover list. On each bind it records, once
 * per user, when the card was first shown. It sets the title, close button visibility and margins,
 * then wires two clicks: tapping the row opens HowDoesItWorkActivity, and tapping close saves a
 * per-user dismissed flag, tracks an analytics event and runs the removal Runnable. That Runnable
 * must be passed through setSelfRemovalRunnable before the close tap, or the card stays on screen.
 * The shared animateOnNextBind flag lets exactly one later bind fade the logo in before its Lottie
 * animation loads.
 */
package app.discover

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import app.databinding.HowDoesItWorkBinding
import app.db.dao.UserSession
import app.navigation.AppHelpers
import app.discover.rows.DiscoverRow
import app.discover.rows.HowItWorksDiscoverRow
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import listeners.CompositionListener
import app.settings.AppSettings2 as AppSettings
import analytics.Analytics
import analytics.AnalyticsEvent
import util.ViewUtils

class HowDoesItWorkView(context: Context) : DiscoverRowView(context, null, 0) {

    private val viewCache: MutableMap<Any, Any> = LinkedHashMap()

    /**
     * Assigned on each accepted bind and returned by getBucket.
     */
    private lateinit var discoverRow: DiscoverRow
    private lateinit var bucket: DiscoverBucket
    @JvmField
    var binding: HowDoesItWorkBinding
    private var isEdgeToEdge = false
    /**
     * This default is overwritten by the row's isShowCloseButton on every accepted bind.
     */
    private var showCloseButton = true
    /**
     * While this is null, a close tap still saves the dismissed flag and tracks the event, but
     * nothing removes the card.
     */
    private var removeSelfFromParent: Runnable? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = HowDoesItWorkBinding.inflate(
            layoutInflater,
            this, true
        )

        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is HowItWorksDiscoverRow) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        isEdgeToEdge = discoverRow.isEdgeToEdge
        showCloseButton = discoverRow.isShowCloseButton

        // The user id is used as a prefix for every settings key here, so each user gets their own
        // timestamp and dismissed flag.
        val userId = UserSession.instance.currentUser().userId

        // Remember when the card was first shown to this user
        AppSettings.usersettings.getLong(
            "${userId}howDoesItWorkCardTimeStamp",
            0,
        ).let { time ->
            if (time <= 0L) {
                // This write happens only when the stored value is missing or not positive, which
                // the default of 0 covers. The first bind for a user therefore stores the current
                // time, and later binds leave it unchanged.
                AppSettings.usersettings.edit()
                    .putLong("${userId}howDoesItWorkCardTimeStamp", System.currentTimeMillis())
                    .apply()
            }
        }

        binding.title.text = bucket.title

        // GONE also frees the button's layout space, unlike INVISIBLE.
        if (showCloseButton) {
            binding.closeBtn.visibility = VISIBLE
        } else {
            binding.closeBtn.visibility = GONE
        }

        val params =
            binding.cardContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The same rule as in DonationView: 8dp side margins with top and bottom set to 0, or zero
        // side margins with top and bottom kept as they were.
        if (!isEdgeToEdge) {
            params.setMargins(ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8), 0);
        } else {
            params.setMargins(0, params.topMargin, 0, params.bottomMargin)
        }
        binding.cardContainer.layoutParams = params

        AppHelpers.setOnClickAction(this) {
            // findActivity unwraps the view's context to its Activity. The cast then throws if
            // that Activity is not a BaseActivity.
            val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as BaseActivity
            val intent = Intent(activity, HowDoesItWorkActivity::class.java)
            intent.putExtra("IS_FROM_SIGN_UP", false)
            activity.startActivity(intent)
            // Must be called right after startActivity for the slide animations to replace the
            // default transition.
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
        AppHelpers.setOnClickAction(binding.closeBtn) {
            val userId = UserSession.instance.currentUser().userId
            AppSettings.usersettings.edit()
                .putBoolean("${userId}howDoesItworkCardDismissed", true)
                .apply()
            Analytics.instance.trackEvent(
                AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED,
                "Type", "How_It_Works"
            )
            removeSelfFromParent?.run()
        }

        // The flag lives in the companion object and is shared by every instance. It is cleared
        // before the delayed work is posted, so only the first bind after it is set runs the fade.
        if (animateOnNextBind) {
            animateOnNextBind = false
            // The logo stays invisible until the post below fires 100 ms later and fades it to
            // full opacity over 300 ms.
            binding.loadingAnimation.alpha = 0f
            // Fade the logo back in shortly after binding, then load its animation
            Handler().postDelayed({
                binding.loadingAnimation.animate().alpha(1f).setDuration(300)
                LottieCompositionFactory.fromAsset(context, "logo_animation_how_does_it_work.json")
                    .addListener(CompositionListener(this, 2))
            }, 100)
        } else {
            // Without the fade, the animation is loaded straight away with a different listener,
            // which also receives this view.
            LottieCompositionFactory.fromAsset(context, "logo_animation_how_does_it_work.json")
                .addListener(LoadingAnimationListener(this, 0))
        }
    }

    /**
     * Returns the whole row, not its bucket. It throws if called before the first
     * HowItWorksDiscoverRow bind.
     */
    fun getBucket(): DiscoverRow {
        return discoverRow
    }

    /**
     * A later call replaces any Runnable stored earlier.
     */
    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        this.removeSelfFromParent = removeSelfFromParent
    }

    companion object {
        var animateOnNextBind = false
    }
}
