/*
 * Shows the post-purchase success screen in one of two layouts, chosen by the IS_MANUFACTURE entry
 * the view model reads from saved state. onCreate inflates the chosen layout and requires every
 * listed child view. It then builds the matching binding, crops a box image and starts loading a
 * Lottie composition. The standard layout also builds share buttons, registers view-model
 * observers and adds the purchased quantity to the stored impact. After the window attaches, a
 * runnable picked by mode is posted 500 ms later, and goToDestinations decides where the user goes
 * after the screen.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelLazy
import animations.CompositionListener
import com.airbnb.lottie.LottieCompositionFactory
import base.BaseActivity
import base.BrowseParcelsClickAction
import base.NegativeClickAction
import base.PositiveClickAction
import base.PlaySuccessAnimation
import base.SuccessAnimationListener
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.Impact
import util.ExitDialog
import util.ViewUtils
import app.databinding.LottieButtonViews
import databinding.SuccessBinding
import app.navigation.AppHelpers
import app.listeners3.ClickActionListener
import logging.AppLogger
import navigation.ReceiptNavigator
import app.checkout.ResultObserver
import app.checkout.ResultObserver2
import app.checkout.address.ProgressController
import app.callbacks.SwitchRunnable
import app.settings.AppSettings2
import share.SharingButtonTag
import share.SharingHelper
import social.ActivityResultCallbacks
import androidx.viewbinding.ViewBindings as ViewFinder
import app.listeners2.ViewStateObserver

class PurchaseSuccessActivity : BaseActivity(), DialogInterface.OnCancelListener {
    /**
     * Set only on the standard path of onCreate and passed to the view model; onActivityResult
     * hands every result to it.
     */
    lateinit var callbackManager: ActivityResultCallbacks
    /**
     * binding is set only on the standard path and bindingManufacturer only on the manufacturer
     * path, so at most one of them is ever initialized; onAttachedToWindow checks isInitialized
     * before choosing.
     */
    lateinit var binding: SuccessBinding
    lateinit var bindingManufacturer: LottieButtonViews
    /**
     * Collects every share button added in onCreate so onCancel can make them clickable again; it
     * stays empty in manufacturer mode.
     */
    val shareButtons = ArrayList<Button>()
    /**
     * Scoped to this activity's ViewModelStore, so the same view model and SavedStateHandle
     * survive configuration changes.
     */
    val viewModelDelegate = ViewModelLazy(
        PurchaseSuccessViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val viewModel: PurchaseSuccessViewModel by viewModelDelegate
    /**
     * Created on first access, so the first onResume or onBackPressed builds the controller only
     * to dismiss it.
     */
    val loadingPopupDelegate = lazy { ProgressController(this) }
    val loadingPopup: ProgressController by loadingPopupDelegate

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ViewUtils.setStatusBarColor(
            window,
            this,
            R.color.background_beige
        )
        // The flag defaults to false when the IS_MANUFACTURE entry is missing, so the standard
        // layout is the fallback.
        if (viewModel.isManufacture()) {
            // Inflated without a parent, so the layout's root must itself be a ConstraintLayout
            // for the cast further down.
            val inflate =
                layoutInflater.inflate(R.layout.purchase_success_manufacturer_view, null, false)
            val animationView: LottieAnimationView? =
                ViewFinder.findChildViewById(inflate, R.id.animationView) as LottieAnimationView?
            val bottomAnimation: Guideline? =
                ViewFinder.findChildViewById(inflate, R.id.bottomAnimation) as Guideline?
            val bottomhalf: View? =
                ViewFinder.findChildViewById(inflate, R.id.bottomhalf)
            val btnBrowseParcels: AppCompatButton? =
                ViewFinder.findChildViewById(inflate, R.id.btnBrowseParcels) as AppCompatButton?
            val fullImage: ImageView? = ViewFinder.findChildViewById(inflate, R.id.fullImage) as ImageView?
            val image: ConstraintLayout? =
                ViewFinder.findChildViewById(inflate, R.id.image) as ConstraintLayout?
            val splitImage: LinearLayout? =
                ViewFinder.findChildViewById(inflate, R.id.splitImage) as LinearLayout?
            val textLayout: LinearLayout? =
                ViewFinder.findChildViewById(inflate, R.id.textLayout) as LinearLayout?
            val topAnimation: Guideline? =
                ViewFinder.findChildViewById(inflate, R.id.topAnimation) as Guideline?
            val tophalfImage: ImageView? = ViewFinder.findChildViewById(inflate, R.id.tophalfImage) as ImageView?
            val tvSubTitle: TextView? = ViewFinder.findChildViewById(inflate, R.id.tvSubTitle) as TextView?
            val tvTitle: TextView? = ViewFinder.findChildViewById(inflate, R.id.tvTitle) as TextView?
            if (animationView == null) {
                // Views are checked in a fixed order and the first missing one ends onCreate with
                // its resource name; all twelve are required even though only five go into the
                // binding.
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.animationView)))
            } else if (bottomAnimation == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.bottomAnimation)))
            } else if (bottomhalf == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.bottomhalf)))
            } else if (btnBrowseParcels == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.btnBrowseParcels)))
            } else if (fullImage == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.fullImage)))
            } else if (image == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.image)))
            } else if (splitImage == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.splitImage)))
            } else if (textLayout == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.textLayout)))
            } else if (topAnimation == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.topAnimation)))
            } else if (tophalfImage == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.tophalfImage)))
            } else if (tvSubTitle == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.tvSubTitle)))
            } else if (tvTitle == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.tvTitle)))
            } else {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                val root = inflate as ConstraintLayout
                bindingManufacturer = LottieButtonViews(
                    root,
                    animationView,
                    btnBrowseParcels,
                    fullImage,
                    tophalfImage
                )
                setContentView(root)
                // Decoded at full size only so its top strip can be cut out below.
                val decodeResource: Bitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.mnu_purchase_box
                )
                // Top part of the box image, shown in the upper half
                val topHalf: Bitmap = Bitmap.createBitmap(
                    decodeResource,
                    0,
                    0,
                    decodeResource.getWidth(),
                    ViewUtils.dpToPx(210)
                )

                // The strip starts at row 0, spans the full width and is dpToPx(210) pixels tall;
                // the decoded bitmap must be at least that tall, because createBitmap throws when
                // the region leaves the source.
                bindingManufacturer.overlayImageView.setImageBitmap(topHalf)
                // The composition is parsed asynchronously from assets; the listener gets it once
                // loading succeeds.
                LottieCompositionFactory.fromAsset(this, "mnu_purchase_confetti_box.json").addListener(
                    CompositionListener(this, 1)
                )
                // Called in both branches only after setContentView, so the views already exist.
                onContentReady()
                AppHelpers.setOnClickAction(
                    bindingManufacturer.actionButton,
                    BrowseParcelsClickAction(this)
                )
                // Manufacturer mode returns here, so callbackManager, the share buttons, the
                // observers and the impact update are never set up in that mode.
                return
            }
        } else {
            // Same pattern as the manufacturer branch: inflate without a parent, require each
            // view, then cast the root.
            val inflate = layoutInflater.inflate(
                R.layout.purchase_success_view,
                null,
                false
            )
            val animationView: LottieAnimationView? =
                ViewFinder.findChildViewById(inflate, R.id.animationView) as LottieAnimationView?
            val bottomhalf: Space? =
                ViewFinder.findChildViewById(inflate, R.id.bottomhalf) as Space?
            val btnNegative: Button? = ViewFinder.findChildViewById(inflate, R.id.btnNegative) as Button?
            val btnPositive: Button? = ViewFinder.findChildViewById(inflate, R.id.btnPositive) as Button?
            val description: TextView? =
                ViewFinder.findChildViewById(inflate, R.id.description) as TextView?
            val fullImage: ImageView? =
                ViewFinder.findChildViewById(inflate, R.id.fullImage) as ImageView?
            val hashTag: TextView? =
                ViewFinder.findChildViewById(inflate, R.id.hashTag) as TextView?
            val image: ConstraintLayout? =
                ViewFinder.findChildViewById(inflate, R.id.image) as ConstraintLayout?
            val sharingLayout: LinearLayout? =
                ViewFinder.findChildViewById(inflate, R.id.sharingLayout) as LinearLayout?
            val splitImage: LinearLayout? =
                ViewFinder.findChildViewById(inflate, R.id.splitImage) as LinearLayout?
            val title: TextView? = ViewFinder.findChildViewById(inflate, R.id.title) as TextView?
            val tophalfImage: ImageView? = ViewFinder.findChildViewById(inflate, R.id.tophalfImage) as ImageView?
            if (animationView == null) {
                // The first missing view, in this order, aborts onCreate; title is required here
                // but is not passed to SuccessBinding.
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.animationView)))
            } else if (bottomhalf == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.bottomhalf)))
            } else if (btnNegative == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.btnNegative)))
            } else if (btnPositive == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.btnPositive)))
            } else if (description == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.description)))
            } else if (fullImage == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.fullImage)))
            } else if (hashTag == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.hashTag)))
            } else if (image == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.image)))
            } else if (sharingLayout == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.sharingLayout)))
            } else if (splitImage == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.splitImage)))
            } else if (title == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.title)))
            } else if (tophalfImage == null) {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.tophalfImage)))
            } else {
                val root = inflate as ConstraintLayout
                binding = SuccessBinding(
                    animationView,
                    btnNegative,
                    btnPositive,
                    description,
                    fullImage,
                    hashTag,
                    root,
                    sharingLayout,
                    splitImage,
                    tophalfImage
                )
                setContentView(root)
                // A new instance is made per activity and given to the view model, which keeps it
                // until onDestroy clears the reference.
                callbackManager = ActivityResultCallbacks()
                viewModel.callbackManager = callbackManager
                val decodeResource2 = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.lykkepose
                )
                // Same crop as the manufacturer image: full width, dpToPx(210) pixels from the
                // top, so the drawable must be at least that tall.
                val bitmap = Bitmap.createBitmap(
                    decodeResource2,
                    0,
                    0,
                    decodeResource2.getWidth(),
                    ViewUtils.dpToPx(210)
                )
                binding.tophalfImage.setImageBitmap(bitmap)
                LottieCompositionFactory.fromAsset(this, "purchase_success_animation.json").addListener(
                    SuccessAnimationListener(this)
                )
                // The helper is built with this activity; onDestroy nulls the view model's
                // reference so the view model does not keep it after the activity is gone.
                val sharingHelper = SharingHelper(this)
                viewModel.shareHelper = sharingHelper
                val buttons: ArrayList<Button> = ArrayList<Button>()
                // Buttons are appended in a fixed order, one for each app found installed by its
                // package id.
                if (sharingHelper.isAppInstalled("com.facebook.katana")) {
                    buttons.add(
                        sharingHelper.createShareButton(
                            SharingButtonTag.FACEBOOK,
                            R.drawable.share_button_facebook_purchase
                        )
                    )
                }
                if (sharingHelper.isAppInstalled("com.instagram.android")) {
                    buttons.add(
                        sharingHelper.createShareButton(
                            SharingButtonTag.INSTAGRAM,
                            R.drawable.share_button_instagram_purchase
                        )
                    )
                }
                if (sharingHelper.isAppInstalled("com.snapchat.android")) {
                    buttons.add(
                        sharingHelper.createShareButton(
                            SharingButtonTag.SNAPCHAT,
                            R.drawable.share_button_snapchat_purchase
                        )
                    )
                }
                // Added only while the list holds two buttons or fewer: if all three earlier apps
                // are installed the size is 3 and this one is skipped, so the row never exceeds
                // four buttons including the generic one.
                if (sharingHelper.isAppInstalled("com.twitter.android") && buttons.size <= 2) {
                    buttons.add(
                        sharingHelper.createShareButton(
                            SharingButtonTag.TWITTER,
                            R.drawable.share_button_twitter_purchase
                        )
                    )
                }
                // Always added last, so the row has at least one button even when none of the apps
                // is installed.
                buttons.add(
                    sharingHelper.createShareButton(
                        SharingButtonTag.GENERIC,
                        R.drawable.share_button_generic_purchase
                    )
                )
                // Each button goes both into the layout and into shareButtons, and all of them
                // share the same listener type.
                for (button in buttons) {
                    binding.sharingLayout.addView(button)
                    shareButtons.add(button)
                    button.setOnClickListener(
                        ClickActionListener(this, 3)
                    )
                }
                onContentReady()
                // Observers are registered with this activity as owner only after the content and
                // buttons exist.
                val intentObserver = ResultObserver2(this, 4)
                val finishObserver = FinishEventObserver(this)
                val shareObserver = ViewStateObserver(this, 8)
                viewModel.navigationIntent.observe(this, intentObserver)
                viewModel.finishEvent.observe(this, finishObserver)
                viewModel.shareEvent.observe(this, shareObserver)
                // Both buttons get their actions only in standard mode; the manufacturer layout
                // has just the browse button.
                AppHelpers.setOnClickAction(
                    binding.btnNegative,
                    NegativeClickAction(this)
                )
                AppHelpers.setOnClickAction(
                    binding.btnPositive,
                    PositiveClickAction(this)
                )
                // Runs only on first creation, because a restored activity gets a non-null bundle,
                // so one purchase is not counted twice. Example: a stored count of 5 with QUANTITY
                // 2 becomes 7, and a missing QUANTITY adds 0.
                if (bundle == null) {
                    val settings = AppSettings2.instance
                    val impact: Impact = settings.getImpact()
                    impact.magicBagCount =
                        impact.magicBagCount + (viewModel.savedStateHandle.get<Int>("QUANTITY") ?: 0)
                    settings.setImpact(impact)
                }
                return
            }
        }
    }

    /**
     * Each branch posts only if its own binding was set in onCreate, so a mode whose setup did not
     * finish posts nothing; the runnable runs 500 ms later on the main looper.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!viewModel.isManufacture() && ::binding.isInitialized) {
            Handler(Looper.getMainLooper()).postDelayed(PlaySuccessAnimation(this), 500)
        } else if (viewModel.isManufacture() && ::bindingManufacturer.isInitialized) {
            Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(this, 9), 500)
        }
    }

    /**
     * The base class handles the result first, then callbackManager gets the same request code,
     * result code and intent.
     */
    public override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        callbackManager.onActivityResult(i, i2, intent)
    }

    /**
     * The base handling runs first, then the loading popup is dismissed and the exit uses the
     * left-to-right slide animations.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        loadingPopup.dismiss()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
    }

    /**
     * Makes every collected share button clickable again when a dialog that reports to this
     * listener is cancelled.
     */
    override fun onCancel(dialogInterface: DialogInterface?) {
        for (button in shareButtons) {
            button.setClickable(true)
        }
    }

    /**
     * Clears the view model's links to objects made for this activity, since the view model can
     * outlive it across configuration changes.
     */
    public override fun onDestroy() {
        super.onDestroy()
        viewModel.shareHelper = null
        viewModel.callbackManager = null
    }

    /**
     * Hides any loading popup still showing when the user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        loadingPopup.dismiss()
    }

    companion object {
        const val NO_RESULT_CODE: Int = 0

        @JvmStatic
        fun goToDestinations(activity: PurchaseSuccessActivity) {
            val logger = AppLogger.instance
            logger.debug("goToDestinations()")
            if (activity.viewModel.isManufacture()) {
                // Manufacturer mode always shows the exit dialog, whatever destinations are saved.
                val exitDialog = ExitDialog(activity).apply {
                    origin = ExitDialog.Origin.MNU_PURCHASE_COMPLETE
                    kind = (
                        ExitDialog.InfoSheetKind.valueOf(
                            "DISCOVER"
                        )
                    )
                    // Null when no RECEIPT_ID was saved.
                    receiptId = activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID")
                }
                exitDialog.show()
            } else if (activity.viewModel.getDestinations()
                    .isEmpty()
            ) {
                // Reached only when a DESTINATIONS list was saved and is empty, because
                // getDestinations returns ["Nothing"] when the key is missing.
                logger.debug("goToDestinations() 1")
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            } else {
                // A missing DESTINATIONS key also lands here, with the one-element list
                // ["Nothing"].
                logger.debug("goToDestinations() destinations = " + activity.viewModel.getDestinations())

                // getDestinations is called again, so the list passed on is read fresh from saved
                // state.
                ReceiptNavigator.showDestinations(
                    activity,
                    activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID"),
                    activity.viewModel.getDestinations()
                )
            }
        }
    }
}
