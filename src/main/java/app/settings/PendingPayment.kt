package app.settings

import app.api.ApiClient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment interrupted before it ended (e.g. the app was closed during a redirect), kept so the
 * item screen can resume it with the payment sheet.
 */
@Serializable
data class PendingPayment(
    @SerialName("payment_id")
    val paymentId: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    @SerialName("payment_type")
    val paymentType: String? = null,
    @SerialName("payment_data")
    val paymentData: String? = null,
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    @SerialName("return_url")
    val returnUrl: String? = null,
    val extras: String? = null,
)

private const val PENDING_PAYMENT_KEY = "pendingPayment"

/** The stored pending payment; an empty record when there is none. */
fun AppSettings2.loadPendingPayment(): PendingPayment {
    val text = usersettings.getString(PENDING_PAYMENT_KEY, null) ?: return PendingPayment()
    return try {
        ApiClient.json.decodeFromString(PendingPayment.serializer(), text)
    } catch (e: IllegalArgumentException) {
        PendingPayment()
    }
}

fun AppSettings2.getPendingPayment(): PendingPayment = loadPendingPayment()

/** Stores [payment] as the pending payment; null removes it. */
fun AppSettings2.savePendingPayment(payment: PendingPayment?) {
    val edit = usersettings.edit()
    if (payment == null) edit.remove(PENDING_PAYMENT_KEY)
    else edit.putString(PENDING_PAYMENT_KEY, ApiClient.json.encodeToString(PendingPayment.serializer(), payment))
    edit.apply()
}
