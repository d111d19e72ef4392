package repository

import app.api.ApiService
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The support calls of the contact-us screens. The caller (AutoRefundActivity) waits at the 401
 * gate and repeats a call after a 401 itself, so the calls here go out once.
 */
class ContactUsRepository(private val apiService: ApiService) {

    /**
     * Sends the user's refund choice. Null when the server refused it (the screen shows a busy
     * server); a 401 and connection failures reach the caller.
     */
    /**
     * Sends a consumer support ticket; the answer names an automatic refund when the ticket
     * qualifies for one. Errors reach the caller.
     */
    suspend fun sendConsumerSupport(request: com.app.tgtg.model.remote.support.request.ConsumerSupportRequest): com.app.tgtg.model.remote.support.response.ConsumerSupportResponse =
        apiService.getConsumerSupport(request)

    suspend fun submitRefundChoice(request: ConsumerRefundChoiceRequest): ResponseBody? =
        try {
            apiService.submitConsumerRefundChoice(request)
        } catch (e: HttpException) {
            if (e.code() == 401) throw e
            null
        }
}
