/*
 * Shows one voucher's details. onCreate hides the detail views and wires the toolbar and action
 * links. It then either binds a voucher the view model already holds and refreshes it by id, or
 * loads the voucher from the voucher_id argument. Both paths end in bindVoucher, which fills the
 * views, keeps the voucher and fades the views in one after another. Loading runs in a coroutine
 * on the main dispatcher, and any exception is shown as an error. Saved-state flags decide whether
 * the use button and the toolbar appear.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import dagger.hilt.android.AndroidEntryPoint
import databinding.VoucherDetailBinding
import extensions.setOnClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import config.FeatureFlags
import util.DateParser
import util.ExitDialog
import util.ViewUtils
import voucherdetails.BackAction
import voucherdetails.TermsLinkAction
import voucherdetails.UseVoucherAction
import voucherdetails.ViewAdditionalDetailsAction
import app.activities.HiltActivity

/**
 * View of voucher details
 */

@AndroidEntryPoint
class VoucherDetailActivity : HiltActivity() {

    lateinit var binding: VoucherDetailBinding
    val viewModel: VoucherDetailViewModel by viewModels<VoucherDetailViewModel>()
    /**
     * Set on every bindVoucher call, so after a refresh it holds the reloaded copy rather than the
     * one first passed in.
     */
    var voucher: VoucherDetails? = null
    var filteredStores: Array<FilteredStore>? = null

    /**
     * Sets required variables and UI
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        
        // A missing show_button argument counts as false, which hides the use button.
        val showButton = viewModel.savedStateHandle.get<Boolean>("show_button") ?: false
        
        // The views start fully transparent so that the fade in bindVoucher has something to
        // animate; they stay hidden if loading fails before any bind.
        binding.ivImage.alpha = 0f
        binding.tvVoucherTitle.alpha = 0f
        binding.tvStatusBanner.alpha = 0f
        binding.tvDescription.alpha = 0f
        binding.tvMealCount.alpha = 0f
        binding.tvMaxPrice.alpha = 0f
        binding.tvValidDate.alpha = 0f
        
        binding.btnUseVoucher.visibility = if (showButton) android.view.View.VISIBLE else android.view.View.GONE
        
        binding.toolbar.title.setText(R.string.voucher_details_toolbar_title)
        
        binding.toolbar.ivToolbarBack.setOnClickAction(BackAction(this))
        binding.tvViewAdditionalDetails.setOnClickAction(ViewAdditionalDetailsAction(this))
        binding.tvTermsLink.setOnClickAction(TermsLinkAction(this))
        binding.btnUseVoucher.setOnClickAction(UseVoucherAction(this))
        // The voucher already held by the view model is used only when no voucher_id argument
        // exists. It is shown at once and then reloaded by its own id.
        if (viewModel.savedStateHandle.get<String>("voucher_id") == null && viewModel.getVoucher() != null) {
            bindVoucher(viewModel.getVoucher()!!)
            val details = viewModel.getVoucher()!!
            launch(Dispatchers.Main) { loadVoucherDetails(details) }
        } else {
            // On this path voucher_id must be present, because the !! throws when neither an id
            // nor a held voucher exists.
            val voucherId = viewModel.savedStateHandle.get<String>("voucher_id")!!
            launch(Dispatchers.Main) {
                loadVoucherById(voucherId)
            }
        }
        
        // A missing show_toolbar argument counts as false, which hides the toolbar layout and
        // passes the content root as both arguments to setupToolbar.
        val showToolbar = viewModel.savedStateHandle.get<Boolean>("show_toolbar") ?: false
        if (showToolbar) onContentReady() else {
            binding.toolbar.toolbarLayout.visibility = android.view.View.GONE
            val content = findViewById<View>(android.R.id.content)
            setupToolbar(content, content)
        }
    }

    /**
     * Maps voucher details into UI
     */
    fun bindVoucher(v: VoucherDetails) {
        voucher = v

        // With no logo the image stays empty but still fades in with the others.
        v.logo?.let {
            ViewUtils.loadImage(this, it, binding.ivImage)
        }

        binding.tvVoucherTitle.text = v.name ?: ""

        v.state?.let { voucherState ->
            if (v.state == VoucherState.PENDING) {
                binding.tvStatusBanner.text = this@VoucherDetailActivity.resources.getString(voucherState.stateString, formatDate(v.validFrom))
            } else {
                binding.tvStatusBanner.setText(voucherState.stateString)
            }
            // A null state leaves the banner's text and background as they were.
            binding.tvStatusBanner.setBackgroundResource(voucherState.bannerColor)
        }
        binding.tvDescription.text = v.shortDescription ?: ""
        
                // itemsLeft both picks the plural form and fills the number, so 1 gives the
                // singular wording and 3 the plural.
                val mealsText = this@VoucherDetailActivity.resources.getQuantityString(
                    R.plurals.voucher_details_number_of_meals,
                    v.itemsLeft,
                    v.itemsLeft
                )
                binding.tvMealCount.text = mealsText

        // A null maxItemPrice leaves the previous text in place.
        v.maxItemPrice?.let {
            binding.tvMaxPrice.text = FeatureFlags.formatPrice(it, 1)
        }
        binding.tvValidDate.text = formatDate(v.validTo)

        val elements = listOf(
            binding.ivImage, binding.tvVoucherTitle, binding.tvStatusBanner,
            binding.tvDescription, binding.tvMealCount, binding.tvMaxPrice, binding.tvValidDate
        )
        // The delay is (index + 3) × 50 ms, so the image starts at 150 ms and the valid date at
        // 450 ms, each fading over 200 ms. On a second bind the views are already opaque, so
        // nothing visibly changes.
        elements.forEachIndexed { index, view ->
            view.animate().alpha(1f).setDuration(200).setStartDelay((index + 3) * 50L).start()
        }
    }

    /**
     * A null input gives an empty string and a parsed value of 0 gives "-". Any other value is
     * shown with date, time and year.
     */
    fun formatDate(validTo: String?): String  = when (validTo) {
            null -> ""
            else -> {
                val date = DateParser.toMillis(validTo)
                when (date) {
                    0L -> "-"
                    else -> DateUtils.formatDateTime(this, date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR)
                }
            }
        }

    /**
     * Override back pressed action to show exit dialog when back button is pressed in case starting activity
     */
    /** Refreshes a voucher that was passed in whole (it has an id). */
    private suspend fun loadVoucherDetails(details: VoucherDetails) {
        // A voucher without an id is not refreshed, so the first bind stays on screen.
        details.id?.let { loadVoucherById(it) }
    }

    /** Loads the voucher by id and shows it; a failure shows the error. */
    private suspend fun loadVoucherById(voucherId: String) {
        // Any exception, including one thrown while binding, is shown through ViewUtils.showError,
        // and the views keep their earlier content.
        try {
            bindVoucher(viewModel.loadVoucher(voucherId))
        } catch (e: Exception) {
            ViewUtils.showError(this, e)
        }
    }

    /**
     * When this is the task's only activity, the exit dialog is shown instead of the default back
     * handling. In both cases the slide transition is set and the activity finishes.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            ExitDialog(this).show()
        } else {
            super.onBackPressed()
        }
        this.overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )

        finish()
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
