// Stand-in for the app's server, for tests and runs: the state it keeps in memory and the rules that change it.
package stubs.server

import com.app.tgtg.model.remote.ApprovedTerms
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/** A refusal: the HTTP status and a code for the error body. */
class ApiError(val status: Int, val code: String) : RuntimeException("$status $code")

class UserRec(
    val id: String,
    var email: String,
    var name: String? = null,
    var countryIso: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
    var newsletter: Boolean = false,
    var pushNotifications: Boolean = false,
    var allowBasicDataCollection: Boolean? = null,
    var allowMarketingDataCollection: Boolean? = null,
    var emailVerified: Boolean = true,
    var pendingEmail: String? = null,
) {
    val favourites = LinkedHashSet<String>()
    val unlockedStores = LinkedHashSet<String>()
    val vouchers = ArrayList<VoucherRec>()
    val paymentMethods = ArrayList<SeedPaymentMethod>()
    val approvedTerms = ArrayList<ApprovedTerms>()
    var itemPreferences = UserItemPreferences()
    var pushToken: String? = null
    var isBusiness = false
    var myStoreUrl: String? = null
}

class StoreRec(val seed: SeedStore) {
    val id get() = seed.storeId
    val hidden get() = seed.unlockCode != null
}

class ItemRec(val seed: SeedItem, val store: StoreRec, val pickupStart: Instant, val pickupEnd: Instant) {
    val id get() = seed.itemId
    var stock = seed.stock
    var soldOutAt: Instant? = null
}

/** An order keeps the item's price and pickup window as they were when it was made. */
class OrderRec(
    val id: String,
    val userId: String,
    val item: ItemRec,
    val quantity: Int,
    val unitPrice: Int,
    val unitValue: Int,
    val vatPercent: Int,
    val createdAt: Instant,
    val pickupStart: Instant,
    val pickupEnd: Instant,
    val cancelUntil: Instant,
) {
    var state = OrderState.CREATED
    var paymentId: String? = null
    var paymentProvider: String? = null
    var voucher: VoucherRec? = null
    var redeemedAt: Instant? = null
    var overallRating: Int? = null
    var positiveReasons: List<String>? = null
    var wouldBuyAgain: Boolean? = null
    var address: UserAddress? = null
    val total get() = unitPrice * quantity
}

class VoucherRec(val id: String, val seed: SeedVoucher, val validFrom: Instant, val validTo: Instant) {
    var itemsLeft = seed.items
}

/** An e-mail the server would have sent: login link and pin, address confirmation, data export. */
data class SentEmail(val to: String, val purpose: String, val token: String?, val pin: String? = null)

class Session(val userId: String, val accessToken: String, val refreshToken: String, var accessExpiresAt: Instant)

class Ticket(val id: String, val userId: String?, val kind: String, val orderId: String?, val text: String?) {
    var refundingUuid: String? = null
    var refundChoice: String? = null
}

/**
 * Everything the stand-in server knows. Callers hold its lock ([StandInServer] does for each
 * request), so the rules below never see a half-done change.
 */
class ServerState(val seed: Seed, val clock: Clock = Clock.systemUTC()) {
    val started: Instant = clock.instant().truncatedTo(ChronoUnit.SECONDS)
    val users = LinkedHashMap<String, UserRec>()
    val stores = LinkedHashMap<String, StoreRec>()
    val items = LinkedHashMap<String, ItemRec>()
    val orders = LinkedHashMap<String, OrderRec>()
    val outbox = ArrayList<SentEmail>()
    val tickets = ArrayList<Ticket>()
    val pictures = LinkedHashMap<String, Int>()
    val trackingEvents = ArrayList<Any>()
    private val sessionsByAccess = HashMap<String, Session>()
    private val sessionsByRefresh = HashMap<String, Session>()
    /** Login polling id -> user id, each usable once. */
    private val pollings = HashMap<String, String>()
    /** Login e-mail token or pin -> user id. */
    private val loginTokens = HashMap<String, String>()
    /** Address confirmation token -> user id. */
    private val emailTokens = HashMap<String, String>()
    /** New ids count on from the largest numeric id in the seed, so they never meet a seeded one. */
    private var nextId = 1 + (seed.users.map { it.userId } + seed.stores.map { it.storeId } + seed.items.map { it.itemId } +
        seed.orders.map { it.orderId })
        .mapNotNull { it.toLongOrNull() }.fold(999L) { a, b -> maxOf(a, b) }

    init {
        seed.stores.forEach { stores[it.storeId] = StoreRec(it) }
        seed.items.forEach { s ->
            val store = stores[s.storeId] ?: error("item ${s.itemId}: no store ${s.storeId}")
            val start = started.plus(s.pickupStartsInMinutes.toLong(), ChronoUnit.MINUTES).truncatedTo(ChronoUnit.MINUTES)
            items[s.itemId] = ItemRec(s, store, start, start.plus(s.pickupMinutes.toLong(), ChronoUnit.MINUTES))
        }
        seed.users.forEach { s ->
            val user = UserRec(s.userId, s.email, s.name, s.countryIso, s.phoneCountryCode, s.phoneNumber)
            s.favourites.forEach { require(it in items) { "user ${s.userId}: no item $it" } }
            user.favourites.addAll(s.favourites)
            user.paymentMethods.addAll(s.paymentMethods)
            user.isBusiness = s.isBusiness
            user.myStoreUrl = s.myStoreUrl
            users[user.id] = user
        }
        seed.orders.forEach { s ->
            val item = items[s.itemId] ?: error("order ${s.orderId}: no item ${s.itemId}")
            require(s.userId in users) { "order ${s.orderId}: no user ${s.userId}" }
            val start = started.plus(s.pickupStartsInMinutes.toLong(), ChronoUnit.MINUTES).truncatedTo(ChronoUnit.MINUTES)
            val end = start.plus(s.pickupMinutes.toLong(), ChronoUnit.MINUTES)
            val order = OrderRec(
                s.orderId, s.userId, item, s.quantity, item.seed.price, item.seed.value, item.seed.vatPercent,
                started.minus(s.createdMinutesAgo.toLong(), ChronoUnit.MINUTES), start, end,
                start.minus(seed.cancelMinutesBeforePickup.toLong(), ChronoUnit.MINUTES),
            )
            order.state = OrderState.valueOf(s.state)
            order.paymentId = "pay-${s.orderId}"
            order.paymentProvider = "ADYEN"
            if (order.state == OrderState.REDEEMED) order.redeemedAt = minOf(end, started)
            order.overallRating = s.overallRating
            order.address = s.address
            orders[order.id] = order
        }
    }

    fun now(): Instant = clock.instant().truncatedTo(ChronoUnit.SECONDS)

    private fun newId(): String = (nextId++).toString()

    private fun secret(): String = UUID.randomUUID().toString().replace("-", "")

    // ---- users and tokens ----

    fun userByEmail(email: String?): UserRec? =
        users.values.firstOrNull { email != null && it.email.equals(email.trim(), ignoreCase = true) }

    /** The user an access token belongs to, or null when it is unknown, revoked or expired. */
    fun userForAccessToken(token: String): UserRec? {
        val session = sessionsByAccess[token] ?: return null
        if (!now().isBefore(session.accessExpiresAt)) return null
        return users[session.userId]
    }

    fun openSession(user: UserRec): Session {
        val session = Session(user.id, secret(), secret(), now().plusSeconds(seed.accessTokenTtlSeconds.toLong()))
        sessionsByAccess[session.accessToken] = session
        sessionsByRefresh[session.refreshToken] = session
        return session
    }

    /** A new token pair for a known refresh token; the old pair stops working. */
    fun refresh(refreshToken: String?): Session {
        val old = sessionsByRefresh[refreshToken ?: ""] ?: throw ApiError(401, "UNAUTHORIZED")
        closeSession(old)
        return openSession(users[old.userId] ?: throw ApiError(401, "UNAUTHORIZED"))
    }

    fun logout(accessToken: String) {
        sessionsByAccess[accessToken]?.let { closeSession(it) }
    }

    private fun closeSession(session: Session) {
        sessionsByAccess.remove(session.accessToken)
        sessionsByRefresh.remove(session.refreshToken)
    }

    /** Makes every access token expire now, so the next call needs a token refresh (for tests). */
    fun expireAccessTokens() {
        sessionsByAccess.values.forEach { it.accessExpiresAt = now() }
    }

    /** Starts an e-mail login: a mail with a login link token and a pin, and a polling id. */
    fun startEmailLogin(user: UserRec): String {
        val pollingId = UUID.randomUUID().toString()
        val token = secret()
        val pin = (100000 + (Math.random() * 900000).toInt()).toString()
        pollings[pollingId] = user.id
        loginTokens[token] = user.id
        loginTokens["pin:$pollingId:$pin"] = user.id
        outbox += SentEmail(user.email, "LOGIN", token, pin)
        return pollingId
    }

    fun pollLogin(email: String?, pollingId: String?): UserRec {
        val userId = pollings[pollingId ?: ""] ?: throw ApiError(404, "POLLING_ID_NOT_FOUND")
        val user = users[userId] ?: throw ApiError(404, "POLLING_ID_NOT_FOUND")
        if (!user.email.equals(email?.trim(), ignoreCase = true)) throw ApiError(400, "EMAIL_MISMATCH")
        pollings.remove(pollingId)
        return user
    }

    fun loginByPin(email: String?, pollingId: String?, pin: String?): UserRec {
        val key = "pin:$pollingId:$pin"
        val user = loginTokens[key]?.let { users[it] } ?: throw ApiError(400, "INVALID_PIN")
        if (!user.email.equals(email?.trim(), ignoreCase = true)) throw ApiError(400, "INVALID_PIN")
        loginTokens.remove(key)
        pollings.remove(pollingId)
        return user
    }

    fun loginByToken(token: String?): UserRec {
        val user = loginTokens.remove(token ?: "")?.let { users[it] } ?: throw ApiError(400, "INVALID_TOKEN")
        return user
    }

    fun signUp(email: String?, countryIso: String?, newsletter: Boolean, consent: Boolean): UserRec {
        val address = email?.trim()
        if (address.isNullOrEmpty() || !address.contains('@')) throw ApiError(400, "INVALID_EMAIL")
        if (!consent) throw ApiError(400, "CONSENT_REQUIRED")
        if (userByEmail(address) != null) throw ApiError(409, "EMAIL_ALREADY_IN_USE")
        val user = UserRec(newId(), address, countryIso = countryIso, newsletter = newsletter, emailVerified = false)
        users[user.id] = user
        sendEmailToken(user, user.email, "VERIFY_EMAIL")
        return user
    }

    private fun sendEmailToken(user: UserRec, to: String, purpose: String) {
        val token = secret()
        emailTokens[token] = user.id
        outbox += SentEmail(to, purpose, token)
    }

    fun resendWelcomeEmail(user: UserRec, userId: String?) {
        if (userId != user.id) throw ApiError(403, "FORBIDDEN")
        if (user.emailVerified) throw ApiError(400, "EMAIL_ALREADY_VERIFIED")
        sendEmailToken(user, user.email, "VERIFY_EMAIL")
    }

    fun requestEmailChange(user: UserRec, newEmail: String?) {
        val address = newEmail?.trim()
        if (address.isNullOrEmpty() || !address.contains('@')) throw ApiError(400, "INVALID_EMAIL")
        // The app reads a 400 as the refusal (PostEmailChangeCoroutine).
        if (userByEmail(address) != null) throw ApiError(400, "EMAIL_ALREADY_IN_USE")
        user.pendingEmail = address
        sendEmailToken(user, address, "VERIFY_EMAIL_CHANGE")
    }

    /** A confirmation link: a pending change takes effect, else the current address counts as verified. */
    fun confirmEmail(token: String) {
        val user = emailTokens.remove(token)?.let { users[it] } ?: throw ApiError(404, "TOKEN_NOT_FOUND")
        val pending = user.pendingEmail
        if (pending != null) {
            if (userByEmail(pending) != null) throw ApiError(409, "EMAIL_ALREADY_IN_USE")
            user.email = pending
            user.pendingEmail = null
        }
        user.emailVerified = true
    }

    fun emailStatus(user: UserRec): String = when {
        user.pendingEmail != null -> "VERIFY_EMAIL_CHANGE"
        !user.emailVerified -> "VERIFY_CURRENT_EMAIL"
        else -> "VERIFIED"
    }

    /** Takes the fields a user may change; id, e-mail and the server's flags stay. */
    fun updateUser(user: UserRec, data: UserData) {
        if (data.name != null && data.name.isBlank()) throw ApiError(400, "NAME_MISSING")
        user.name = data.name
        user.countryIso = data.countryIso
        user.phoneCountryCode = data.phoneCountryCode
        user.phoneNumber = data.phoneNumber
        user.newsletter = data.wantsNewsletter()
        user.pushNotifications = data.wantsPushNotifications()
        user.allowBasicDataCollection = data.allowBasicDataCollection
        user.allowMarketingDataCollection = data.allowMarketingDataCollection
    }

    fun approveTerms(user: UserRec, type: String?) {
        if (type.isNullOrEmpty()) throw ApiError(400, "TERMS_TYPE_MISSING")
        if (user.approvedTerms.none { it.termsAndConditionsType == type }) user.approvedTerms += ApprovedTerms(type, 0)
    }

    fun requireSelf(user: UserRec, userId: String) {
        if (userId != user.id) throw ApiError(403, "FORBIDDEN")
    }

    fun requireOwnEmail(user: UserRec, email: String?) {
        if (!user.email.equals(email?.trim(), ignoreCase = true)) throw ApiError(400, "EMAIL_MISMATCH")
    }

    fun exportUserData(user: UserRec, email: String?) {
        requireOwnEmail(user, email)
        outbox += SentEmail(user.email, "DATA_EXPORT", null)
    }

    /** Removes the user with their sessions and everything kept for them; unpaid reservations go back on sale. */
    fun deleteUser(user: UserRec, email: String?) {
        requireOwnEmail(user, email)
        (sessionsByAccess.values.filter { it.userId == user.id }).forEach { closeSession(it) }
        userOrders(user).filter { it.state == OrderState.CREATED }.forEach { giveBack(it) }
        orders.values.removeIf { it.userId == user.id }
        users.remove(user.id)
    }

    // ---- stores and items ----

    fun visible(user: UserRec, store: StoreRec) = !store.hidden || store.id in user.unlockedStores

    fun visibleItems(user: UserRec): List<ItemRec> = items.values.filter { visible(user, it.store) && !it.seed.donation }

    fun item(user: UserRec, itemId: String): ItemRec =
        items[itemId]?.takeIf { visible(user, it.store) } ?: throw ApiError(404, "ITEM_NOT_FOUND")

    fun store(user: UserRec, storeId: String): StoreRec =
        stores[storeId]?.takeIf { visible(user, it) } ?: throw ApiError(404, "STORE_NOT_FOUND")

    fun saleOpen(item: ItemRec) = now().isBefore(item.pickupEnd)

    fun averageRating(item: ItemRec): Double? =
        orders.values.filter { it.item === item }.mapNotNull { it.overallRating }.takeIf { it.isNotEmpty() }?.average()

    fun setFavourite(user: UserRec, itemId: String, favourite: Boolean) {
        item(user, itemId)
        if (favourite) user.favourites += itemId else user.favourites -= itemId
    }

    fun unlockHiddenStore(user: UserRec, code: String?): String {
        val store = stores.values.firstOrNull { it.hidden && it.seed.unlockCode.equals(code?.trim(), ignoreCase = true) }
            ?: return "INVALID_CODE"
        return if (user.unlockedStores.add(store.id)) "OK" else "ALREADY_UNLOCKED"
    }

    fun removeHiddenStore(user: UserRec, storeId: String?): String =
        if (user.unlockedStores.remove(storeId)) {
            user.favourites.removeIf { items[it]?.store?.id == storeId }
            "OK"
        } else "NOT_FOUND"

    // ---- orders ----

    /** An order still active after its pickup window has ended was not collected in time. */
    fun settle() {
        val now = now()
        orders.values.forEach { if (it.state == OrderState.ACTIVE && !now.isBefore(it.pickupEnd)) it.state = OrderState.UNREDEEMED }
    }

    fun order(user: UserRec, orderId: String): OrderRec =
        orders[orderId]?.takeIf { it.userId == user.id } ?: throw ApiError(404, "ORDER_NOT_FOUND")

    fun userOrders(user: UserRec) = orders.values.filter { it.userId == user.id }

    /**
     * Reserves [quantity] bags: refused when the sale is over, the item is sold out, there are not
     * enough bags, or the user would go over the item's purchase limit. Returns the refusal's name
     * (a CreateOrderState) or the new order.
     */
    fun createOrder(user: UserRec, itemId: String, quantity: Int): Pair<String, OrderRec?> {
        val item = item(user, itemId)
        if (quantity < 1) throw ApiError(400, "INVALID_QUANTITY")
        if (!saleOpen(item)) return "SALE_CLOSED" to null
        if (item.stock == 0) return "SOLD_OUT" to null
        if (quantity > item.stock) return "INSUFFICIENT_STOCK" to null
        val limit = item.seed.purchaseLimit
        if (limit != null) {
            val held = userOrders(user).filter { it.item === item && it.state in HOLDING }.sumOf { it.quantity }
            if (held + quantity > limit) return "OVER_USER_LIMIT" to null
        }
        takeStock(item, quantity)
        val now = now()
        val cancelUntil = item.pickupStart.minus(seed.cancelMinutesBeforePickup.toLong(), ChronoUnit.MINUTES)
        val order = OrderRec(
            newId(), user.id, item, quantity, item.seed.price, item.seed.value, item.seed.vatPercent,
            now, item.pickupStart, item.pickupEnd, cancelUntil,
        )
        orders[order.id] = order
        return "SUCCESS" to order
    }

    private fun takeStock(item: ItemRec, quantity: Int) {
        item.stock -= quantity
        if (item.stock == 0) item.soldOutAt = now()
    }

    private fun giveBack(order: OrderRec) {
        order.item.stock += order.quantity
        order.item.soldOutAt = null
        order.voucher?.let { it.itemsLeft += order.quantity }
        order.voucher = null
    }

    /**
     * Pays a reserved order. Only a voucher pays here: the voucher is named in the authorization's
     * recurring contract and uses up one of its bags per bag ordered. Cards, wallets and banks go
     * through payment providers that this stand-in doesn't have, so they are refused and the order
     * stays unpaid. Returns whether the order was paid.
     */
    fun pay(user: UserRec, orderId: String, provider: String?, paymentType: String?, voucherId: String?): Pair<OrderRec, Boolean> {
        val order = order(user, orderId)
        if (order.state != OrderState.CREATED) throw ApiError(409, "ORDER_NOT_PAYABLE")
        if (provider.isNullOrEmpty()) throw ApiError(400, "PAYMENT_PROVIDER_MISSING")
        if (provider != "VOUCHER" && paymentType != "VOUCHER") return order to false
        val voucher = user.vouchers.firstOrNull { it.id == voucherId } ?: throw ApiError(400, "VOUCHER_NOT_FOUND")
        if (!usable(voucher, order.item)) throw ApiError(400, "VOUCHER_NOT_VALID")
        if (voucher.itemsLeft < order.quantity) throw ApiError(400, "NOT_ENOUGH_VOUCHER")
        voucher.itemsLeft -= order.quantity
        order.voucher = voucher
        order.paymentId = newId()
        order.paymentProvider = provider
        order.state = OrderState.ACTIVE
        return order to true
    }

    fun payment(user: UserRec, paymentId: String): OrderRec =
        userOrders(user).firstOrNull { it.paymentId == paymentId } ?: throw ApiError(404, "PAYMENT_NOT_FOUND")

    /** Cancels a paid or reserved order before its deadline; the bags go back on sale. Returns a CancelOrderState name. */
    fun cancel(user: UserRec, orderId: String): String {
        settle()
        val order = order(user, orderId)
        return when {
            order.state in CLOSED -> "ALREADY_CANCELLED"
            order.state !in HOLDING || !now().isBefore(order.cancelUntil) -> "CANCEL_DEADLINE_EXCEEDED"
            else -> {
                giveBack(order)
                order.state = OrderState.REFUNDED_OR_CANCELLED
                "SUCCESS"
            }
        }
    }

    /** Drops a reservation that was never paid; the bags go back on sale. Returns an AbortState name. */
    fun abort(user: UserRec, orderId: String): String {
        val order = order(user, orderId)
        return when (order.state) {
            OrderState.CREATED -> {
                giveBack(order)
                order.state = OrderState.USER_ABORTED
                "SUCCESS"
            }
            OrderState.USER_ABORTED, OrderState.ABORTED -> "ALREADY_ABORTED"
            OrderState.REFUNDED_OR_CANCELLED -> "ALREADY_CANCELLED"
            else -> "CANNOT_ABORT_PAID_ORDER"
        }
    }

    fun redeem(user: UserRec, orderId: String): OrderRec {
        settle()
        val order = order(user, orderId)
        if (order.state != OrderState.ACTIVE) throw ApiError(409, "ORDER_NOT_REDEEMABLE")
        order.state = OrderState.REDEEMED
        order.redeemedAt = now()
        return order
    }

    fun canBeRated(order: OrderRec) = order.state == OrderState.REDEEMED && order.overallRating == null

    fun rate(user: UserRec, orderId: String, overall: Int, positiveReasons: List<String>? = null) {
        val order = order(user, orderId)
        // The rating sheet sends the scores again as the user adds to them: a collected order takes each.
        if (order.state != OrderState.REDEEMED) throw ApiError(409, "ORDER_NOT_RATEABLE")
        if (overall !in 1..5) throw ApiError(400, "INVALID_RATING")
        order.overallRating = overall
        if (positiveReasons != null) order.positiveReasons = positiveReasons
    }

    fun markNotCollected(user: UserRec, orderId: String) {
        settle()
        val order = order(user, orderId)
        if (order.state != OrderState.ACTIVE && order.state != OrderState.UNREDEEMED) throw ApiError(409, "ORDER_NOT_ACTIVE")
        order.state = OrderState.NOT_COLLECTED
    }

    fun setAddress(user: UserRec, orderId: String, address: UserAddress) {
        val order = order(user, orderId)
        if (order.state !in HOLDING) throw ApiError(409, "ORDER_NOT_ACTIVE")
        order.address = address
    }

    fun sendOrderConfirmedEmail(user: UserRec, orderId: String, email: String?) {
        order(user, orderId)
        outbox += SentEmail(email?.takeIf { it.isNotBlank() } ?: user.email, "ORDER_CONFIRMED", orderId)
    }

    // ---- impact ----

    fun redeemedOrders(user: UserRec) = userOrders(user).filter { it.state == OrderState.REDEEMED }

    fun bagsSaved(user: UserRec) = redeemedOrders(user).sumOf { it.quantity }

    fun co2eKg(bags: Int): Int = Math.round(bags * seed.co2eKgPerBag).toInt()

    // ---- vouchers and payment methods ----

    fun voucherActive(voucher: VoucherRec) = voucher.itemsLeft > 0 && now().isBefore(voucher.validTo)

    fun usable(voucher: VoucherRec, item: ItemRec) =
        voucherActive(voucher) && item.seed.price <= voucher.seed.maxItemPrice &&
            item.seed.currency == voucher.seed.currency &&
            (voucher.seed.storeIds.isEmpty() || item.store.id in voucher.seed.storeIds)

    /** Adds the voucher a code stands for; a code the user already added gives back that voucher. */
    fun addVoucher(user: UserRec, code: String?): Pair<Boolean, VoucherRec> {
        val seedVoucher = seed.voucherCodes.firstOrNull { it.code.equals(code?.trim(), ignoreCase = true) }
            ?: throw ApiError(404, "VOUCHER_NOT_FOUND")
        user.vouchers.firstOrNull { it.seed === seedVoucher }?.let { return false to it }
        val now = now()
        val voucher = VoucherRec(newId(), seedVoucher, now, now.plus(seedVoucher.validDays.toLong(), ChronoUnit.DAYS))
        user.vouchers += voucher
        return true to voucher
    }

    fun voucher(user: UserRec, voucherId: String): VoucherRec =
        user.vouchers.firstOrNull { it.id == voucherId } ?: throw ApiError(404, "VOUCHER_NOT_FOUND")

    fun deleteCard(user: UserRec, provider: String, cardId: String?): Boolean =
        user.paymentMethods.removeIf { it.id == cardId && it.provider == provider }

    // ---- support ----

    fun addPicture(bytes: Int): String = newId().also { pictures[it] = bytes }

    /** A complaint about an order; an order that was paid for gets a refund offer to choose on. */
    fun consumerSupport(user: UserRec, orderId: String?, topic: String?, message: String?, pictureIds: List<String>): Ticket {
        val order = orderId?.let { order(user, it) }
        pictureIds.forEach { if (it !in pictures) throw ApiError(400, "PICTURE_NOT_FOUND") }
        val ticket = Ticket(newId(), user.id, "CONSUMER", orderId, listOfNotNull(topic, message).joinToString("\n"))
        if (order != null && order.paymentId != null && order.state in REFUNDABLE) ticket.refundingUuid = UUID.randomUUID().toString()
        tickets += ticket
        return ticket
    }

    fun refundChoice(user: UserRec, refundingUuid: String?, choice: String?) {
        val ticket = tickets.firstOrNull { it.userId == user.id && it.refundingUuid != null && it.refundingUuid == refundingUuid }
            ?: throw ApiError(404, "REFUND_NOT_FOUND")
        if (ticket.refundChoice != null) throw ApiError(409, "REFUND_ALREADY_CHOSEN")
        if (choice == null) throw ApiError(400, "REFUND_TYPE_MISSING")
        ticket.refundChoice = choice
        if (choice == "ORIGINAL_PAYMENT") {
            val order = orders[ticket.orderId] ?: throw ApiError(404, "ORDER_NOT_FOUND")
            order.voucher?.let { it.itemsLeft += order.quantity }
            order.state = OrderState.REFUNDED_OR_CANCELLED
        }
    }

    fun addTicket(userId: String?, kind: String, text: String?) {
        tickets += Ticket(newId(), userId, kind, null, text)
    }

    companion object {
        /** States in which an order holds its bags. */
        val HOLDING = setOf(OrderState.CREATED, OrderState.ACTIVE)
        val CLOSED = setOf(OrderState.REFUNDED_OR_CANCELLED, OrderState.USER_ABORTED, OrderState.ABORTED)
        val REFUNDABLE = setOf(OrderState.REDEEMED, OrderState.UNREDEEMED, OrderState.NOT_COLLECTED)
    }
}
