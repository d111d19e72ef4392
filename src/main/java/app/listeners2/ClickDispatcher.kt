/*
 * Routes one click to one of several screen actions: the integer `kind` given at construction
 * picks a branch in `onClick`, and `target` is cast to the type that branch expects. A `kind`
 * paired with a `target` of another type fails with a `ClassCastException` only when the click
 * happens. Kinds 0 to 9 have their own branches, and any other value treats `target` as an
 * `InAppMessageFullView` and forwards a click to its clickable view. The listener keeps no state
 * of its own; only kind 3 writes state, by caching a `ProgressController` on the fragment it
 * targets.
 */
package app.listeners2

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.view.View
import app.callbacks.HideOrPadRunnable
import app.callbacks.ModeSwitchRunnable
import base.BaseActivity
import com.adyen.checkout.qrcode.QRCodeView
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.braze.ui.inappmessage.views.InAppMessageFullView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Dialog as SelectorDialog
import app.map.api.LatLngPoint
import map.MapFragment
import morestuff.MoreStuffFragment
import app.checkout.address.ProgressController
import app.recommendation.ui.RecommendationSelectorCollectionTimeView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.discover.DiscoverRecommendationsView
import java.util.concurrent.TimeUnit

/**
 * The listener is a plain pair of `target` and `kind`, so one class can serve many views as long
 * as each pairing matches the casts in `onClick`.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Only kind 4 reads `view`, and it casts it, so that kind must be attached to a
     * `RecommendationSelectorCollectionTimeView`; every other branch ignores the clicked view.
     */
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> (this.target as QRCodeView).copyCode()

            1 -> {
                val dialog = this.target as SelectorDialog

                dialog.dismiss()
            }

            2 -> {
                val fragment = this.target as MapFragment

                // Without a known user location nothing happens, even when search bounds exist.
                if (fragment.userLocation != null) {
                    val bounds = fragment.searchBounds

                    // Search bounds take priority over the user location. The `!!` just below
                    // relies on the null check above still holding, since both reads happen in the
                    // same click handler.
                    if (bounds != null) {
                        fragment.mapAdapter.zoomToBounds(bounds, null, null)
                    } else {
                        val location = fragment.userLocation!!

                        fragment.moveCamera(
                            LatLngPoint(
                                location.latitude,
                                location.longitude,
                            ),
                        )
                    }
                }
            }

            3 -> {
                val fragment = this.target as MoreStuffFragment

                // The `ProgressController` is created once and cached on the fragment, so later
                // clicks reuse the same instance.
                if (fragment.navigator == null) {
                    val context = fragment.requireContext()
                    fragment.navigator = ProgressController(context)
                }

                val popup = fragment.navigator
                popup?.show(fragment.view)

                // Two delayed tasks are posted to the main thread, at 500 ms and at 1 s, so the
                // mode switch always runs before the hide-or-pad task. The returned `Disposable`s
                // are not kept, so nothing here cancels them.
                AndroidSchedulers.mainThread().scheduleDirect(
                    ModeSwitchRunnable(fragment, 7),
                    500L,
                    TimeUnit.MILLISECONDS,
                )

                AndroidSchedulers.mainThread().scheduleDirect(
                    HideOrPadRunnable(fragment, 7),
                    1L,
                    TimeUnit.SECONDS,
                )
            }

            4 -> {
                val activity = this.target as RecommendationActivity

                activity.toggleCollectionTime(view as RecommendationSelectorCollectionTimeView)
            }

            5 -> {
                val recommendationsView = this.target as DiscoverRecommendationsView
                // `findActivity` unwraps the view's context to its hosting activity, which must be
                // a `BaseActivity` for the cast to succeed.
                val activity = FragmentComponentManager.findActivity(recommendationsView.context) as BaseActivity
                val intent = Intent(activity, RecommendationActivity::class.java)
                intent.putExtra("IS_FROM_DISCOVER", true)
                // Request code 656 identifies this launch when the result comes back to the
                // activity.
                activity.startActivityForResult(intent, 656)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }

            6 -> {
                val activity = this.target as AccountDetailsActivity

                activity.onBackPressed()
            }

            7 -> {
                val activity = this.target as SolbeNiaActivity

                val viewModel = activity.viewModel
                // The tab value is read as a nullable `Int`: null or any value other than 0
                // becomes 0, and only 0 becomes 1, so 2 also becomes 0.
                val selected = viewModel.selectedTab().value as Int?
                // Switch the selection between 0 and 1
                if (selected == null || selected.toInt() != 0) {
                    viewModel.selectedTab().value = 0
                } else {
                    viewModel.selectedTab().value = 1
                }
            }

            8 -> {
                val activity = this.target as PrivacyActionActivity

                activity.finish()
            }

            9 -> {
                val activity = this.target as TrackingConsentActivity

                val viewModel = activity.viewModel
                // Declining sets tracking to false first, so the save, sync and notify calls that
                // follow all see the declined value.
                viewModel.setTrackingAllowed(false)

                activity.viewModel.saveConsent()

                activity.viewModel.syncConsent()

                activity.viewModel.notifyConsentChanged()

                // Pending changes are submitted only when the view model reports some, and before
                // the views are refreshed and the screen is closed.
                if (activity.viewModel.hasPendingChanges()) {
                    activity.viewModel.submitPendingChanges()
                }

                activity.refreshViews()

                // The dismissal is tracked before `closeScreen`, so it is recorded even though the
                // screen goes away right after.
                Analytics.instance.track(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    "Opt_In",
                    "Dismissed",
                )

                activity.closeScreen()
            }

            else -> (this.target as InAppMessageFullView).messageClickableView.performClick()
        }
    }
}
