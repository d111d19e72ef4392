package checkoutstate

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * The steps of the payment sheet, published by PaymentViewModel and acted on by the sheet's
 * PaymentEventObserver. Methods named by the app's own model are [PaymentMethods]; those handed to
 * a payment component are the component's [PaymentMethod].
 */
sealed class PaymentState {
    /** The order [orderId] is paid: the sheet shows it. */
    class Selected(val orderId: String) : PaymentState()
}

/** A saved method was chosen: the user confirms paying with it. */
class PaymentMethodSelected(val paymentMethod: PaymentMethods) : PaymentState()

/** A saved card is paid through its payment component. */
class PaymentExperienceShown(val storedPaymentMethod: StoredPaymentMethod) : PaymentState()

/** The payment was given up; [reason] says why. */
class Cancelled(val reason: String?) : PaymentState()

/** A voucher (recurring) method pays. */
class RecurringRequested(val paymentMethod: PaymentMethods) : PaymentState()

/** The fake-door voucher was accepted: it is authorized. */
object FakeDoorAuthorizationRequested : PaymentState()

/** The fake-door voucher offer is shown. */
object FakeDoorShown : PaymentState()

/** Google Pay was chosen: its availability is checked first. */
class GooglePayRequested(val paymentMethod: PaymentMethod) : PaymentState()

/** The chosen saved Adyen method pays through its component. */
object StoredSelected : PaymentState()

/** The payment failed; [reason] is the server's reason ("DECLINED", "TIME_OUT", ...). */
class PaymentError(val reason: String?) : PaymentState()

/** The user asked to try again. */
object Retry : PaymentState()

/** The payment waits for the user to confirm it elsewhere (e.g. in a bank app). */
class AwaitRequired(val action: Action) : PaymentState()

/** The payment needs a further step (e.g. a redirect). */
class ActionRequired(val action: Action) : PaymentState()

/** The payment needs a 3-D Secure check; its action is in the payment's payload. */
class Action3ds(val threeDSecure: PaymentResponse) : PaymentState()

/** The payment is made by scanning a QR code. */
class QrCode(val action: Action) : PaymentState()

/** A new card is entered in the Braintree card form. */
object CardForm : PaymentState()

/** A saved card is paid without further input. */
class CardReady(val paymentMethod: PaymentMethods) : PaymentState()

/** A saved card is paid after a biometric check. */
class BiometricAuthRequested(val paymentMethod: PaymentMethods) : PaymentState()

/** A new card is entered in the Adyen card component. */
class CardSelected(val paymentMethod: PaymentMethod, val showPostalCode: Boolean) : PaymentState()

class IdealRequested(val paymentMethod: PaymentMethod) : PaymentState()

class BlikRequested(val paymentMethod: PaymentMethod) : PaymentState()

class MbwayRequested(val paymentMethod: PaymentMethod) : PaymentState()

/** The Braintree client is ready for Google Pay. */
object PayPalReady : PaymentState()

/** Venmo was chosen. */
object PayPalSelected : PaymentState()

/** The Braintree client is ready for PayPal. */
object GooglePayReady : PaymentState()

/** A Bancontact card is entered in its component. */
class BcmcReady(val paymentMethod: PaymentMethod) : PaymentState()

/** The methods below are paid on the provider's side, started with the selected method. */
class BcmcSelected(val paymentMethod: PaymentMethods) : PaymentState()

class RedirectPaymentSelected(val paymentMethod: PaymentMethods) : PaymentState()

class BankPaymentSelected(val paymentMethod: PaymentMethods) : PaymentState()

class WalletPaymentSelected(val paymentMethod: PaymentMethods) : PaymentState()

class OnlinePaymentSelected(val paymentMethod: PaymentMethods) : PaymentState()

class DirectDebitSelected(val paymentMethod: PaymentMethods) : PaymentState()

/** Something went wrong that the user can only acknowledge. */
object GenericError : PaymentState()

/** The sheet closes; [abortState] is the outcome of giving the order up, if it was. */
class Finished(val abortState: AbortState?) : PaymentState()
