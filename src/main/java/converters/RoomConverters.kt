/*
 * Converts stored column strings back into order states, packaging options and sales-tax lists,
 * and turns those values into strings. Each parse function falls back instead of throwing: an
 * unlisted state name reads as ACTIVE, an unlisted packaging name as UNKNOWN, and unreadable tax
 * JSON as an empty list. A bad value in a row therefore still loads.
 */
package converters

import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Column converters of the local database (OrderDaoImpl, ImpressionsDaoImpl, PaymentDataDaoImpl):
 * the order state and the packaging option are stored by enum name, the sales taxes as a JSON list.
 */
class RoomConverters {

    /**
     * Matching is exact and case-sensitive, so "captured" in lower case is not listed and yields
     * ACTIVE.
     */
    fun parseOrderState(value: String): OrderState {
        return when (value) {
            "CREATED" -> OrderState.CREATED

            "AUTHORIZATION_INITIATED" -> OrderState.AUTHORIZATION_INITIATED

            "AUTHORIZED" -> OrderState.AUTHORIZED

            "AUTHORIZATION_EXTENDED" -> OrderState.AUTHORIZATION_EXTENDED

            "EXTEND_AUTHORIZATION_INITIATED" -> OrderState.EXTEND_AUTHORIZATION_INITIATED

            "ADDITIONAL_AUTHORIZATION_INITIATED" -> OrderState.ADDITIONAL_AUTHORIZATION_INITIATED

            "ADDITIONAL_AUTHORIZATION_REQUIRED" -> OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED

            "REAUTHORIZATION_REQUIRED" -> OrderState.REAUTHORIZATION_REQUIRED

            "CAPTURE_INITIATED" -> OrderState.CAPTURE_INITIATED

            "CAPTURED" -> OrderState.CAPTURED

            "CANCEL_INITIATED" -> OrderState.CAPTURE_INITIATED

            "CANCELLED" -> OrderState.CANCELLED

            "FAILED" -> OrderState.FAILED

            "FULL_REFUND_INITIATED" -> OrderState.FULL_REFUND_INITIATED

            "PARTIAL_REFUND_INITIATED" -> OrderState.PARTIAL_REFUND_INITIATED

            "REFUNDED_OR_CANCELLED" -> OrderState.REFUNDED_OR_CANCELLED

            "FULLY_REFUNDED" -> OrderState.FULLY_REFUNDED

            "PARTIALLY_REFUNDED" -> OrderState.PARTIALLY_REFUNDED

            "REDEEMED" -> OrderState.REDEEMED

            else -> OrderState.ACTIVE
        }
    }

    /**
     * A stored ACTIVE has no branch of its own in parseOrderState, but it still reads back as
     * ACTIVE through the else branch.
     */
    fun orderStateName(state: OrderState): String = state.name

    /**
     * Each branch compares against the option's own name, the same string orderStateName-style
     * writers would store. A value that matches none of the six options, including "UNKNOWN"
     * itself, yields UNKNOWN.
     */
    fun parsePackagingOptions(value: String): PackagingOptions {
        return when (value) {
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.name -> PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY

            PackagingOptions.MUST_BRING_PACKAGING.name -> PackagingOptions.MUST_BRING_PACKAGING

            PackagingOptions.CANT_BRING_ANYTHING.name -> PackagingOptions.CANT_BRING_ANYTHING

            PackagingOptions.MUST_BRING_BAG.name -> PackagingOptions.MUST_BRING_BAG

            PackagingOptions.BAG_ALLOWED.name -> PackagingOptions.BAG_ALLOWED

            PackagingOptions.ADDITIONAL_CHARGES_MANDATED.name -> PackagingOptions.ADDITIONAL_CHARGES_MANDATED

            else -> PackagingOptions.UNKNOWN
        }
    }

    /**
     * Null input and undecodable input both give a new empty ArrayList, never null. For example,
     * "not json" fails inside decodeFromString, and the catch returns an empty list.
     */
    fun parseSalesTaxes(items: String?): ArrayList<ItemsSalesTax> {
        return try {
            items?.let {
                ArrayList(Json.decodeFromString(ListSerializer(ItemsSalesTax.serializer()), it))
            } ?: ArrayList()
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    /**
     * A null list becomes "[]", which parseSalesTaxes reads back as an empty list.
     */
    fun serializeSalesTaxes(salesTaxes: List<ItemsSalesTax>?): String {
        // Uses the same ListSerializer that parseSalesTaxes decodes with, so any list written here
        // can be read back.
        return salesTaxes?.let {
            Json.encodeToString(ListSerializer(ItemsSalesTax.serializer()), it)
        } ?: "[]"
    }
}
