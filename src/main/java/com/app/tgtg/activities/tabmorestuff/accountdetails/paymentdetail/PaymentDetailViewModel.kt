/*
 * Holds the data behind the payment detail screen: vouchers come from the constructor-injected
 * VoucherRepository, and saved cards come from the field-injected PaymentMethodsRepository. Each
 * result is published through LiveData for the activity to observe. refreshPaymentMethods and
 * deleteCard start their own coroutines in viewModelScope, which are cancelled when the view model
 * is cleared, while getVouchers suspends in the caller's coroutine.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.Voucher
import dagger.hilt.android.lifecycle.HiltViewModel
import payments.PaymentMethodsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import events.ObservableValue
import app.discover2.VoucherRepository
import java.util.ArrayList
import javax.inject.Inject

@HiltViewModel
class PaymentDetailViewModel @Inject constructor(private val voucherRepository: VoucherRepository): ViewModel() {

    @Inject
    lateinit var paymentRepository: PaymentMethodsRepository
    private val paymentMethodsList = ArrayList<PaymentMethods>()
    val vouchersLiveData by lazy { MutableLiveData<Array<Voucher>>() }
    private val loadingEvent by lazy { ObservableValue<Pair<Boolean, Int>>() }
    private val errorEvent by lazy { ObservableValue<Pair<Boolean, Int>>() }
    val paymentMethodsLiveData = MutableLiveData<ArrayList<PaymentMethods>>()

    suspend fun getVouchers() {
        // This assigns value directly, so the caller's coroutine must run on the main thread.
        vouchersLiveData.value = voucherRepository.getVouchers()
    }

    fun refreshPaymentMethods(paymentMethodsRequest: PaymentMethodsRequest) {
        viewModelScope.launch {
            paymentMethodsLiveData.value = paymentRepository.getPaymentMethods(paymentMethodsRequest)
        }
    }

    /** Card removals: (removed, the card's row in the active list or -1). */
    val cardDeleted = MutableLiveData<Pair<Boolean, Int>>()

    fun deleteCard(method: PaymentMethods, position: Int) {
        viewModelScope.launch {
            // CancellationException is rethrown so that a cancelled scope stops the coroutine
            // instead of reporting a failed removal. Any other exception becomes false, and
            // position passes through unchanged, so a failure on row 2 gives Pair(false, 2).
            cardDeleted.value = Pair(try { paymentRepository.deleteCard(method) } catch (e: CancellationException) { throw e } catch (e: Exception) { false }, position)
        }
    }

    fun getLoadingState(): ObservableValue<Pair<Boolean, Int>> {
        return loadingEvent
    }

    fun getErrorState(): ObservableValue<Pair<Boolean, Int>> {
        return errorEvent
    }
}
