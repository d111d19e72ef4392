/*
 * Lists the user's saved payment methods and active vouchers, and lets the user remove cards or
 * add a voucher. onCreate builds three lists: active payment methods and expired payment methods,
 * which share one PaymentMethodDelegate, and vouchers. It then subscribes to
 * PaymentDetailViewModel, which owns the data. Loads start from onCreate and again on each online
 * onResume, and results come back through the view model's observables, which redraw lists, toggle
 * the loading animation or show toasts. A card removal goes out through deleteCard and comes back
 * through cardDeleted, where the row index decides between an in-place update and a full reload.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import adapters.DelegateList
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.util.NoScrollLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.checkout.SwitchLiveDataObserver
import app.navigation.AppHelpers
import com.adyen.checkout.issuerlist.TaggedObserver
import databinding.PaymentDetailViewBinding
import app.checkout.address.ConfirmPopupBuilder
import app.navigation.AppHelpers.buildPaymentMethodsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.ClickListener
import listeners.ItemAdapter
import payments.PaymentMethodDelegate
import payments.PaymentMethodItem
import payments.VoucherSelectionHandler
import util.ViewUtils.hideKeyboard
import util.ViewUtils.isNetworkAvailable
import util.setStatusBarColor
import vouchers.VoucherItem
import java.util.ArrayList

@AndroidEntryPoint
class PaymentDetailActivity : BaseActivity() {
    lateinit var binding: PaymentDetailViewBinding
    private val viewModel: PaymentDetailViewModel by viewModels()
    private val voucherAdapter: DelegateList<VoucherItem> = DelegateList()
    var activeVouchersAdapter: DelegateList<PaymentMethodItem>? = null
    var expiredMethodsAdapter: DelegateList<PaymentMethodItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PaymentDetailViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title.setText(R.string.payment_methods_toolbar_title)

        // One delegate instance serves both payment lists, so a click on an active card and a
        // click on an expired card reach the same object, which was built with this activity.
        val onPaymentMethodClick = PaymentMethodDelegate(this)

        activeVouchersAdapter = DelegateList()
        binding.rvPaymentMethods.setAdapter(activeVouchersAdapter)
        binding.rvPaymentMethods.setLayoutManager(NoScrollLayoutManager(this))
        // The !! cannot fail here because the adapter is assigned three lines above.
        activeVouchersAdapter!!.addDelegate(onPaymentMethodClick)


        expiredMethodsAdapter = DelegateList()
        binding.rvExpiredPaymentMethods.setAdapter(expiredMethodsAdapter)
        binding.rvExpiredPaymentMethods.setLayoutManager(NoScrollLayoutManager(this))
        expiredMethodsAdapter?.addDelegate(onPaymentMethodClick)

        binding.rvActiveVouchers.setAdapter(voucherAdapter)
        binding.rvActiveVouchers.setLayoutManager(NoScrollLayoutManager(this))

        populateVouchers()

        // The add-card label and the scroll view start hidden, and within this class only
        // setAddCardLabelVisible shows the label again.
        binding.tvAddCardLabel.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener { onBackPressed() }

        binding.tvAddVoucherLabel.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(this, R.drawable.ic_add_circle_24dp),
            null, null, null
        )

        // Voucher row clicks go through ItemAdapter to a VoucherSelectionHandler built with this
        // activity.
        val voucherSelectionHandler = VoucherSelectionHandler(this)
        val itemAdapter = ItemAdapter(voucherSelectionHandler)
        voucherAdapter.onClickListener = itemAdapter
        binding.clAddVoucher.setOnClickListener(ClickListener { AppHelpers.openAddVoucher(this, "") })

        window.setStatusBarColor(this, android.R.color.white)
        onContentReady()
        // The LiveData observers use this activity as their lifecycle owner, so they deliver only
        // while the activity is started and are dropped when it is destroyed.
        viewModel.vouchersLiveData.observe(this, onVouchersLoaded)
        viewModel.paymentMethodsLiveData.observe(this, SwitchLiveDataObserver(this, 14))
        viewModel.getLoadingState().observe(this, onLoadingStateChanged)
        viewModel.getErrorState().observe(this, onErrorStateChanged)
        viewModel.cardDeleted.observe(this, onCardDeleted)
    }

    /**
     * Runs the suspending voucher fetch on the main dispatcher, so the view model sets its
     * LiveData value on the main thread. The result arrives through onVouchersLoaded, not as a
     * return value.
     */
    private fun populateVouchers() = launch(Dispatchers.Main) {
        viewModel.getVouchers()
    }

    override fun onResume() {
        super.onResume()
        // When offline, nothing is requested: the loading animation is hidden so it is not left
        // showing, and a toast explains why.
        if (isNetworkAvailable(this)) {
            viewModel.refreshPaymentMethods(buildPaymentMethodsRequest())
            populateVouchers()
        } else {
            binding.loadingAnimation.visibility = View.GONE
            showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }

    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    private val onVouchersLoaded = Observer<Array<Voucher>> { vouchers ->
        populateVouchers(vouchers)
    }

    private val onPaymentMethodsChanged = Observer<ArrayList<PaymentMethods>> { paymentMethods ->
        setAddCardLabelVisible(paymentMethods.isEmpty())
    }

    /**
     * Each pair is (flag, string resource). A pair such as (true, id) shows that string as a
     * toast, and (false, id) does nothing.
     */
    private val onErrorStateChanged = Observer<Pair<Boolean, Int>> { show ->
        val (error, title) = show
        if (error) {
            showToast(title)
        }
    }

    /**
     * Only the flag is used here, and the resource id half is ignored.
     */
    private val onLoadingStateChanged = Observer<Pair<Boolean, Int>> { show ->
        val (loading, _) = show
        binding.loadingAnimation.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Removes a saved card at the server; [position] is its row in the active list, or -1 for an expired card. */
    fun deleteCard(method: PaymentMethods, position: Int) = viewModel.deleteCard(method, position)

    /** A removed active card leaves its row (TaggedObserver case 11); after an expired one both lists are reloaded. */
    private val onCardDeleted = Observer<Pair<Boolean, Int>> { result ->
        if (result.second >= 0) {
            TaggedObserver(this, 11).onChanged(result)
        } else if (result.first) {
            showToast(R.string.payment_method_snack_card_removed)
            viewModel.refreshPaymentMethods(buildPaymentMethodsRequest())
        } else {
            showToast(R.string.payment_methods_toast_unknown_error)
        }
    }

    fun setAddCardLabelVisible(visible: Boolean) {
        binding.tvAddCardLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showToast(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a popup with the given message and an OK button, and hands dismissAction to the
     * builder.
     */
    fun showConfirmDialog(messageResId: Int, dismissAction : () -> Unit) {
        val builder = ConfirmPopupBuilder(this)
        builder.setDescription(messageResId)
        builder.setPositiveText(android.R.string.ok)
        builder.dismissAction = dismissAction
        builder.show()
    }

    /**
     * Keeps only ACTIVE vouchers and replaces the whole list. For example, with 5 vouchers of
     * which 2 are active, the adapter is cleared, given 2 items and told that 2 rows were inserted
     * starting at 0.
     */
    private fun populateVouchers(vouchers: Array<Voucher>) {
        val vouchersToLoad = vouchers.filter { it.state == VoucherState.ACTIVE }.map { VoucherItem(it) }
        voucherAdapter.clear()
        voucherAdapter.setItems(vouchersToLoad)
        voucherAdapter.notifyAdapterItemRangeInserted(0, vouchersToLoad.size)
    }

    companion object {
        /** The result value used when the screen returns none. */
        const val NO_RESULT: Int = 0
    }
}
