package app.checkout

import android.text.TextUtils
import android.view.View
import com.braintreepayments.api.v_2
import com.braintreepayments.api.w_2
import com.braintreepayments.api.x_2
import com.braintreepayments.cardform.view.CardForm
import kotlin.jvm.internal.Lambda

internal class CardSubmitAction(
    private val fragment: CheckoutFragment,
    private val cardForm: CardForm,
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        // The loading indicator is shown before any field is read, so it is already up when the
        // tokenize request starts.
        fragment.showLoading()
        val cardBuilder = v_2()
        val cardNumber = cardForm.cardNumber
        if (TextUtils.isEmpty(cardNumber)) {
            cardBuilder.e = null
        } else {
            cardBuilder.e = cardNumber
        }
        // Month "08" and year "27" give "08/27", which splits to ["08", "27"]. The string always
        // contains "/", so the split branch runs even when both parts are blank.
        val expirationDate =
            cardForm.expirationMonth + "/" + cardForm.expirationYear
        if (TextUtils.isEmpty(expirationDate)) {
            cardBuilder.i = null
            cardBuilder.j = null
        } else {
            // Splits like Java's String.split, dropping trailing empty parts
            val split = expirationDate.split("/".toRegex())
                .dropLastWhile { part -> part.isEmpty() }
                .toTypedArray()
            cardBuilder.i = split[0]
            // An empty year gives "08/", which splits to ["08"], so j is left unset. An empty
            // month gives "/27", so i becomes "".
            if (split.size > 1) {
                cardBuilder.j = split[1]
            }
        }
        val cvv = cardForm.cvv
        if (TextUtils.isEmpty(cvv)) {
            cardBuilder.h = null
        } else {
            cardBuilder.h = cvv
        }
        val client = fragment.brainTreeClient
        fragment.cardClient = x_2(client)
        // Not null here, because it was assigned on the line above.
        val cardClient = fragment.cardClient!!
        val callback = com.adyen.checkout.bcmc.d_2(fragment, 2)
        cardClient.a.d(w_2(cardClient, callback, cardBuilder))
    }
}
