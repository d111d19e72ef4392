/*
 * When invoked, shows loading, builds a card from the card form's number, expiry and CVV, with
 * blank fields set to null, and tokenizes it through a new CardClient with a TokenizeCallback
 * built from the fragment and the value 2.
 */
package app.checkout

import android.text.TextUtils
import android.view.View
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.cardform.view.CardForm
import kotlin.jvm.internal.Lambda
import app.callbacks.TokenizeCallback

internal class CardSubmitAction(
    private val fragment: CheckoutFragment,
    private val cardForm: CardForm,
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.showLoading()
        val cardBuilder = Card()
        val cardNumber = cardForm.cardNumber
        if (TextUtils.isEmpty(cardNumber)) {
            cardBuilder.number = null
        } else {
            cardBuilder.number = cardNumber
        }
        // Month "04" and year "2027" give "04/2027", which splits into month "04" and year "2027".
        val expirationDate =
            cardForm.expirationMonth + "/" + cardForm.expirationYear
        if (TextUtils.isEmpty(expirationDate)) {
            cardBuilder.expirationMonth = null
            cardBuilder.expirationYear = null
        } else {
            // Splits like Java's String.split, dropping trailing empty parts
            val split = expirationDate.split("/".toRegex())
                .dropLastWhile { part -> part.isEmpty() }
                .toTypedArray()
            cardBuilder.expirationMonth = split[0]
            // An empty year gives "04/", which keeps one part once trailing empties are dropped,
            // so the year stays unset.
            if (split.size > 1) {
                cardBuilder.expirationYear = split[1]
            }
        }
        val cvv = cardForm.cvv
        if (TextUtils.isEmpty(cvv)) {
            cardBuilder.cvv = null
        } else {
            cardBuilder.cvv = cvv
        }
        // The new client is stored on the fragment before tokenizing, replacing any earlier one.
        val client = fragment.brainTreeClient
        fragment.cardClient = CardClient(client)
        val cardClient = fragment.cardClient!!
        val callback = TokenizeCallback(fragment, 2)
        cardClient.tokenize(cardBuilder, callback)
    }
}
