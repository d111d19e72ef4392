package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody as RefundChoiceResponse
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.ContactUsRepository

/**
 * ViewModel for [AutoRefundActivity].
 */
@HiltViewModel
class AutoRefundViewModel @Inject constructor(
    private var savedStateHandle: SavedStateHandle,
    private val contactUsRepository: ContactUsRepository) : ViewModel() {

    // Analytics tracking
    val analytics: Analytics = Analytics

    /**
     * Requests a refund of the given type for the refunding uuid of the support ticket
     * response stored in the saved state.
     */
    suspend fun requestRefund(type: RefundType): RefundChoiceResponse? {
        // If the key is missing, the request is still sent, with a null refunding uuid.
        val supportTicketResponse = savedStateHandle.get<ConsumerSupportResponse>("supportTicketResponse")

        // The repository's result is returned as is. AutoRefundActivity shows a null result as a
        // busy-server message.
        return contactUsRepository.submitRefundChoice(ConsumerRefundChoiceRequest(
            supportTicketResponse?.refundingUuid,
            type
        ))
    }

}
