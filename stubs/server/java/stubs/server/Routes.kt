// Stand-in for the app's server, for tests and runs: its endpoints, read and answered with the app's own model classes.
package stubs.server

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.AllergensURLResponse
import com.app.tgtg.model.remote.item.response.AverageOverallRating
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.item.response.ManufacturerInformation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerConsentRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.Locations
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlinx.serialization.encodeToString
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.put
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** One endpoint: method, path with {name} parameters, whether it needs a bearer token. */
class Route(val method: String, pattern: String, val authorized: Boolean, val handler: (Call) -> Reply) {
    private val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    private val regex = Regex(pattern.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { if (it.isEmpty()) "" else Regex.escape(it) })

    fun matches(method: String, path: String) = method == this.method && regex.matches(path)

    fun params(path: String): Map<String, String> =
        names.zip(regex.matchEntire(path)!!.groupValues.drop(1)).toMap()
}

inline fun <reified T> ok(value: T) = Reply(200, StandInServer.json.encodeToString(value))

/** For calls whose answer the app reads as a raw body or not at all. */
fun done() = Reply(200, "{}")

class Routes(private val state: ServerState) {

    fun find(method: String, path: String): Route? = routes.firstOrNull { it.matches(method, path) }

    private val routes = listOf(
        // ---- login (no token needed) ----
        Route("POST", "api/auth/v3/authByEmail", false) { c ->
            val request = c.body<EmailAuthenticateRequest>()
            val user = state.userByEmail(request.email)
            ok(if (user == null) EmailAuthenticateResponse(state = "TERMS") else EmailAuthenticateResponse("WAIT", state.startEmailLogin(user)))
        },
        Route("POST", "api/auth/v3/signUpByEmail", false) { c ->
            val request = c.body<SignUpByEmailRequest>()
            val user = state.signUp(request.email, request.country, request.consentMailAllowed, request.consent)
            ok(EmailSignupResponse("WAIT", state.startEmailLogin(user)))
        },
        Route("POST", "api/auth/v3/authByRequestPollingId", false) { c ->
            val request = c.body<AuthByRequestPollingIdRequest>()
            ok(loginResponse(state.pollLogin(request.email, request.requestPollingId)))
        },
        Route("POST", "api/auth/v3/authByRequestPin", false) { c ->
            val request = c.body<AuthByRequestPinRequest>()
            ok(loginResponse(state.loginByPin(request.email, request.requestPollingId, request.requestPin)))
        },
        Route("POST", "api/auth/v3/authByRequestToken", false) { c ->
            ok(loginResponse(state.loginByToken(c.body<AuthByRequestTokenRequest>().requestToken)))
        },
        Route("POST", "api/auth/v3/token/refresh", false) { c ->
            val session = state.refresh(c.body<RefreshToken>().refreshToken)
            ok(RefreshTokenResult(session.accessToken, session.refreshToken, state.seed.accessTokenTtlSeconds))
        },
        Route("POST", "api/auth/v3/logout", true) { c ->
            state.logout(c.token!!)
            done()
        },

        // ---- user ----
        Route("POST", "api/user/v1/", true) { c -> ok(userData(c.user)) },
        Route("POST", "api/user/v1/update", true) { c ->
            state.updateUser(c.user, c.body<UserData>())
            ok(userData(c.user))
        },
        Route("POST", "api/user/v1/getEmailStatus", true) { c ->
            ok(EmailStatusResponse(state.emailStatus(c.user), c.user.email, c.user.pendingEmail))
        },
        Route("POST", "api/user/v1/emailChangeRequest", true) { c ->
            state.requestEmailChange(c.user, c.body<EmailChangeRequest>().newEmail)
            done()
        },
        Route("POST", "api/user/v1/confirmEmail/{token}", true) { c ->
            state.confirmEmail(c.param("token"))
            done()
        },
        Route("POST", "api/user/v1/resendWelcomeEmail", true) { c ->
            state.resendWelcomeEmail(c.user, c.body<ResendWelcomeEmailRequest>().userId)
            done()
        },
        Route("POST", "api/user/v1/terms/approve", true) { c ->
            state.approveTerms(c.user, c.body<ManufacturerConsentRequest>().termsAndConditionsType)
            done()
        },
        Route("POST", "api/app/v1/user_settings", true) { c -> ok(userSettings(c.user)) },
        Route("POST", "api/app/v1/app_settings", false) { _ ->
            ok(AppSettings(ArrayList(state.seed.countries.map { Country(it.isoCode, it.displayName, it.termsUrl, it.privacyUrl) })))
        },
        Route("POST", "api/app/v1/savePushToken", true) { c ->
            val token = c.body<PushToken>().pushToken
            if (token.isNullOrBlank()) throw ApiError(400, "PUSH_TOKEN_MISSING")
            c.user.pushToken = token
            done()
        },
        Route("POST", "api/itempreferences/v1/{userId}/", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            ok(c.user.itemPreferences)
        },
        Route("POST", "api/itempreferences/v1/{userId}/update", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            c.user.itemPreferences = c.body<UserItemPreferences>()
            ok(c.user.itemPreferences)
        },
        Route("POST", "api/selfonboarding/v1/selfonboard", true) { c ->
            val request = c.body<SelfOnboardRequest>()
            if (request.storeName.isNullOrBlank() || request.email.isNullOrBlank()) throw ApiError(400, "STORE_DETAILS_MISSING")
            state.addTicket(c.user.id, "SELF_ONBOARD", "${request.storeName} ${request.email}")
            done()
        },

        // ---- impact ----
        Route("POST", "api/impact/v1/{userId}/moneySaved", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            ok(moneySaved(c.user))
        },
        Route("POST", "api/impact/v1/{userId}/dranoNia", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            ok(co2e(c.user))
        },
        Route("POST", "api/impact/v1/{userId}", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            val bags = state.bagsSaved(c.user)
            ok(Impact(bags, moneySavedTotal(state.redeemedOrders(c.user)) ?: zeroPrice(c.user), state.co2eKg(bags)))
        },

        // ---- privacy and tracking ----
        Route("POST", "api/gdpr/v1/{userId}/exportUserData", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            state.exportUserData(c.user, c.body<ExportUserRequest>().email)
            done()
        },
        Route("POST", "api/gdpr/v1/{userId}/deleteUser", true) { c ->
            state.requireSelf(c.user, c.param("userId"))
            state.deleteUser(c.user, c.body<DeleteUserRequest>().email)
            done()
        },
        Route("POST", "api/tracking/v1/events", true) { c ->
            state.trackingEvents.addAll(c.body<TrackingEventsRequest>().events)
            done()
        },
        Route("POST", "api/tracking/v1/anonymousEvents", false) { c ->
            state.trackingEvents.add(c.body<ConsentScreenEventRequest>())
            done()
        },

        // ---- discover, items, stores ----
        Route("POST", "api/discover/v1/", true) { c ->
            val request = c.body<DiscoverAllBucketsRequest>()
            ok(discoverAll(c.user, request))
        },
        Route("POST", "api/discover/v1/bucket", true) { c ->
            val request = c.body<DiscoverSingleBucketRequest>()
            ok(DiscoverSingleBucketResponse(singleBucket(c.user, request)))
        },
        Route("POST", "api/item/v7/", true) { c -> ok(listItems(c.user, c.body<ListItemRequest>())) },
        Route("POST", "api/item/v7/{itemId}/setFavorite", true) { c ->
            state.setFavourite(c.user, c.param("itemId"), c.body<SetFavoriteRequest>().isFavorite)
            done()
        },
        Route("POST", "api/item/v7/{itemId}/getPriceCalculations", true) { c ->
            val item = state.item(c.user, c.param("itemId"))
            val quantities = c.body<GetPriceCalculationsRequest>().quantities ?: listOf(1)
            if (quantities.any { it < 1 }) throw ApiError(400, "INVALID_QUANTITY")
            ok(quantities.map { q ->
                val p = prices(item.seed.currency, item.seed.decimals, item.seed.price * q, item.seed.vatPercent)
                PriceCalculation(q, p.excluding, p.including, p.taxes, p.salesTaxes)
            })
        },
        Route("POST", "api/item/v7/{itemId}/getAllergensUrl", true) { c ->
            ok(AllergensURLResponse(state.item(c.user, c.param("itemId")).seed.allergensUrl))
        },
        Route("POST", "api/item/v7/{itemId}", true) { c ->
            val item = state.item(c.user, c.param("itemId"))
            ok(itemModel(c.user, item, c.body<ItemRequest>().origin))
        },
        Route("POST", "api/store/v4/{storeId}", true) { c ->
            val store = state.store(c.user, c.param("storeId"))
            ok(storeModel(store, c.body<StoreRequest>().origin))
        },
        Route("POST", "api/manufactureritem/v1/", true) { c ->
            val request = c.body<ManufacturerItemsRequest>()
            val all = state.visibleItems(c.user).filter {
                it.store.seed.isManufacturer && (request.countryId == null || it.store.seed.countryIso == request.countryId)
            }
            ok(ManufacturerItemsResponse(page(all, request.page, request.pageSize).map { manufacturerItem(c.user, it) }))
        },
        Route("POST", "api/map/v1/listAllBusinessLocationPicker", true) { c ->
            ok(StoreLocationListResult(state.stores.values.filter { state.visible(c.user, it) }.map { storeLocation(it) }))
        },
        Route("POST", "api/location/v1/search", true) { c ->
            val query = c.body<LocationRequest>().query?.trim().orEmpty()
            if (query.isEmpty()) throw ApiError(400, "QUERY_MISSING")
            ok(SearchLocationResponse(state.stores.values
                .filter { !it.hidden && addressLine(it).contains(query, ignoreCase = true) }
                .map { Locations(addressLine(it), GeoLocation(it.seed.latitude, it.seed.longitude)) }
                .distinctBy { it.address }))
        },
        Route("POST", "api/location/v1/lookup", true) { c ->
            val at = c.body<GeoLocation>()
            val nearest = state.stores.values.filter { !it.hidden }
                .minByOrNull { km(at.latitude, at.longitude, it.seed.latitude, it.seed.longitude) }
                ?: throw ApiError(404, "NO_ADDRESS")
            ok(ReverseLookupResponse(addressLine(nearest)))
        },

        // ---- hidden stores ----
        Route("POST", "api/hiddenstore/v2/unlock", true) { c ->
            ok(UnlockHiddenStoreResponse(state.unlockHiddenStore(c.user, c.body<UnlockHiddenStoreRequest>().code)))
        },
        Route("POST", "api/hiddenstore/v2/list", true) { c ->
            ok(ListItemResponse(state.items.values.filter { it.store.id in c.user.unlockedStores }.map { itemModel(c.user, it, null) }))
        },
        Route("POST", "api/hiddenstore/v2/remove", true) { c ->
            ok(RemoveHiddenStoreResponse(state.removeHiddenStore(c.user, c.body<RemoveHiddenStoreRequest>().storeId)))
        },

        // ---- orders ----
        Route("POST", "api/order/v6/", true) { c ->
            state.settle()
            val request = c.body<ListOrdersRequest>()
            val listed = page(listedOrders(c.user), request.page, request.pageSize)
            val months = listed.groupBy { it.createdAt.atZone(ZoneOffset.UTC).let { t -> t.year to t.monthValue } }
                .map { (month, orders) ->
                    MonthlyOrders(month.second, month.first, orders.filter { it.state == OrderState.REDEEMED }.sumOf { it.quantity }, orders.map { orderModel(it) })
                }
            ok(OrderListMonthlyResult(months))
        },
        Route("POST", "api/order/v6/active", true) { c ->
            state.settle()
            c.body<ListActiveOrdersRequest>()
            ok(OrderListResult(state.userOrders(c.user).filter { it.state == OrderState.ACTIVE }.sortedBy { it.pickupStart }.map { orderModel(it) }))
        },
        Route("POST", "api/order/v6/inactive", true) { c ->
            state.settle()
            val request = c.body<ListOrdersRequest>()
            ok(OrderListResult(page(listedOrders(c.user).filter { it.state != OrderState.ACTIVE }, request.page, request.pageSize).map { orderModel(it) }))
        },
        Route("POST", "api/order/v6/create/{itemId}", true) { c ->
            val (result, order) = state.createOrder(c.user, c.param("itemId"), c.body<CreateOrderRequest>().itemCount)
            ok(CreateOrderResponse(CreateOrderResponse.CreateOrderState.valueOf(result), order?.let { orderModel(it) }))
        },
        Route("POST", "api/order/v6/{orderId}/pay", true) { c ->
            val request = c.body<CreatePaymentRequest>()
            val auth = request.authorization
            val (order, paid) = state.pay(c.user, c.param("orderId"), request.paymentProvider,
                auth?.paymentType ?: auth?.paymentMethodType, auth?.recurringContract)
            ok(if (paid) paymentModel(order) else PaymentResponse(null, order.id, "REFUSED", request.paymentProvider))
        },
        Route("POST", "api/order/v6/{orderId}/status", true) { c ->
            state.settle()
            val order = state.order(c.user, c.param("orderId"))
            ok(OrderInfo(order.id, order.state))
        },
        Route("POST", "api/order/v6/{orderId}/cancel", true) { c ->
            c.body<CancelOrderRequest>()
            ok(CancelOrderResponse(com.app.tgtg.model.remote.order.CancelOrderState.valueOf(state.cancel(c.user, c.param("orderId")))))
        },
        Route("POST", "api/order/v6/{orderId}/abort", true) { c ->
            c.body<CancelOrderRequest>()
            ok(AbortOrderResponse(com.app.tgtg.model.remote.order.AbortState.valueOf(state.abort(c.user, c.param("orderId")))))
        },
        Route("POST", "api/order/v6/{orderId}/redeem", true) { c ->
            ok(RedeemResponse(orderModel(state.redeem(c.user, c.param("orderId")))))
        },
        Route("POST", "api/order/v6/{orderId}/rate", true) { c ->
            // Read once as JSON: the rating keeps its positive reasons private.
            val body = c.body<JsonObject>()
            state.rate(c.user, c.param("orderId"), StandInServer.json.decodeFromJsonElement<OrderRatingItem>(body).overall.score,
                (body["positive_reasons"] as? JsonArray)?.map { (it as JsonPrimitive).content })
            done()
        },
        Route("POST", "api/order/v6/{orderId}/wouldBuyAgain", true) { c ->
            val order = state.order(c.user, c.param("orderId"))
            if (order.state != OrderState.REDEEMED) throw ApiError(409, "ORDER_NOT_REDEEMED")
            order.wouldBuyAgain = c.body<WouldBuyAgainRequest>().wouldBuyAgain
            done()
        },
        Route("POST", "api/order/v6/{orderId}/markNotCollected", true) { c ->
            state.markNotCollected(c.user, c.param("orderId"))
            done()
        },
        Route("POST", "api/order/v6/{orderId}/setAddress", true) { c ->
            state.setAddress(c.user, c.param("orderId"), c.body<UserAddress>())
            done()
        },
        Route("POST", "api/order/v6/{receiptId}/sendOrderConfirmedEmail", true) { c ->
            state.sendOrderConfirmedEmail(c.user, c.param("receiptId"), c.body<OrderConfirmedEmailRequest>().email)
            done()
        },
        Route("POST", "api/order/v6/{orderId}", true) { c ->
            state.settle()
            ok(OrderResult(orderModel(state.order(c.user, c.param("orderId")))))
        },

        // ---- payment ----
        Route("POST", "api/paymentMethod/v1/", true) { c ->
            c.body<PaymentMethodsRequest>()
            ok(PaymentMethodsResponse(ArrayList(savedMethods(c.user) + voucherMethods(c.user, null))))
        },
        Route("POST", "api/paymentMethod/v1/item/{itemId}", true) { c ->
            val item = state.item(c.user, c.param("itemId"))
            val request = c.body<PaymentMethodsRequest>()
            val offered = request.supportedTypes.filter { it.provider != "VOUCHER" }.flatMap { supported ->
                supported.paymentTypes.mapNotNull { type -> PaymentType.entries.firstOrNull { it.name == type } }
                    .filter { it != PaymentType.VOUCHER && it != PaymentType.FAKE_DOOR }
                    .map {
                        PaymentMethods(paymentType = it, providerType = supported.provider, paymentProvider = supported.provider, cardStatus = CardStatus.ACTIVE,
                            adyenPayload = buildJsonObject { put("type", ADYEN_TYPES[it] ?: it.name.lowercase()); put("name", it.name) }.toString())
                    }
            }
            val wantsVouchers = request.supportedTypes.any { s -> s.provider == "VOUCHER" && "VOUCHER" in s.paymentTypes }
            val vouchers = if (wantsVouchers) voucherMethods(c.user, item) else emptyList()
            ok(PaymentMethodsResponse(ArrayList(vouchers + savedMethods(c.user).filter { it.cardStatus == CardStatus.ACTIVE } + offered)))
        },
        Route("POST", "api/paymentMethod/v1/savedpaymentmethod/delete", true) { c ->
            val request = c.body<DeleteCardRequest>()
            if (request.userId != null) state.requireSelf(c.user, request.userId!!)
            ok(DeleteCardResponse(state.deleteCard(c.user, request.paymentProvider, request.cardIdentifier)))
        },
        Route("POST", "api/payment/v3/{paymentId}/biometrics", true) { c ->
            val order = state.payment(c.user, c.param("paymentId"))
            ok(BiometricsResponse(order.paymentId, UUID.randomUUID().toString()))
        },
        Route("POST", "api/payment/v3/{paymentId}/additionalAuthorization", true) { c ->
            c.body<AdditionalAuthRequest>()
            ok(paymentModel(state.payment(c.user, c.param("paymentId"))))
        },
        Route("POST", "api/payment/v3/{paymentId}", true) { c ->
            ok(paymentModel(state.payment(c.user, c.param("paymentId"))))
        },

        // ---- vouchers ----
        Route("POST", "api/voucher/v3/", true) { c ->
            ok(VoucherList(c.user.vouchers.map { v ->
                Voucher(v.id, voucherState(v), v.seed.name, v.seed.shortDescription, v.validTo.toString(), v.itemsLeft)
            }.toTypedArray()))
        },
        Route("POST", "api/voucher/v3/add", true) { c ->
            val (added, voucher) = state.addVoucher(c.user, c.body<AddVoucherRequest>().voucherCode)
            ok(AddVoucherResponse(if (added) "SUCCESS" else "ALREADY_ADDED", voucher.id))
        },
        Route("POST", "api/voucher/v3/{voucherId}/storeFilterList", true) { c ->
            val voucher = state.voucher(c.user, c.param("voucherId"))
            val request = c.body<VoucherFilterRequest>()
            val stores = state.stores.values.filter {
                state.visible(c.user, it) && (voucher.seed.storeIds.isEmpty() || it.id in voucher.seed.storeIds)
            }
            ok(VoucherFilterResponse(page(stores, request.page, request.pageSize)
                .map { FilteredStore(it.id, it.seed.name, it.seed.logoUrl) }.toTypedArray()))
        },
        Route("POST", "api/voucher/v3/{voucherId}", true) { c ->
            val v = state.voucher(c.user, c.param("voucherId"))
            ok(VoucherDetails(
                id = v.id, name = v.seed.name, state = voucherState(v), shortDescription = v.seed.shortDescription,
                validFrom = v.validFrom.toString(), validTo = v.validTo.toString(), itemsLeft = v.itemsLeft,
                maxItemPrice = Price(v.seed.currency, v.seed.decimals, v.seed.maxItemPrice),
            ))
        },

        // ---- support and feedback ----
        Route("POST", "api/support/v2/uploading/files", true) { c ->
            val sizes = multipartFileSizes(c.contentType, c.body)
            if (sizes.isEmpty()) throw ApiError(400, "NO_FILES")
            ok(SupportPictureUploadResponse(sizes.map { state.addPicture(it) }))
        },
        Route("POST", "api/support/v2/consumer/", true) { c ->
            val request = c.body<ConsumerSupportRequest>()
            if (request.message.isNullOrBlank() && request.topic.isNullOrBlank()) throw ApiError(400, "MESSAGE_MISSING")
            val ticket = state.consumerSupport(c.user, request.orderId, request.topic, request.message, request.pictureIds)
            ok(ConsumerSupportResponse(ticket.refundingUuid))
        },
        Route("POST", "api/support/v2/consumer/refund/choice", true) { c ->
            val request = c.body<ConsumerRefundChoiceRequest>()
            state.refundChoice(c.user, request.refundingUuid, request.refundType?.name)
            done()
        },
        Route("POST", "api/support/v1/business/", true) { c ->
            val request = c.body<BusinessSupportRequest>()
            if (request.message.isNullOrBlank()) throw ApiError(400, "MESSAGE_MISSING")
            state.addTicket(c.user.id, "BUSINESS", request.message)
            done()
        },
        Route("POST", "api/userfeedback/v1/sendFeedback", true) { c ->
            val request = c.body<UserFeedbackRequest>()
            if (request.rating == null && request.message.isNullOrBlank()) throw ApiError(400, "FEEDBACK_EMPTY")
            state.addTicket(c.user.id, "FEEDBACK", listOfNotNull(request.rating?.name, request.message).joinToString(": "))
            done()
        },
    )

    // ---- building the answers ----

    private fun loginResponse(user: UserRec): LoginResponse {
        val session = state.openSession(user)
        return LoginResponse(session.accessToken, session.refreshToken, state.seed.accessTokenTtlSeconds, userData(user), userSettings(user))
    }

    private fun userData(user: UserRec) = UserData(
        userId = user.id,
        email = user.email,
        name = user.name,
        countryIso = user.countryIso,
        phoneCountryCode = user.phoneCountryCode,
        phoneNumber = user.phoneNumber,
        newsletterOptIn = user.newsletter,
        pushNotificationsOptIn = user.pushNotifications,
        allowBasicDataCollection = user.allowBasicDataCollection,
        allowMarketingDataCollection = user.allowMarketingDataCollection,
        approvedTermsAndConditions = ArrayList(user.approvedTerms),
        isUserEmailVerified = user.emailVerified,
        hasActiveEmailChangeRequest = user.pendingEmail != null,
        hasAnyVouchers = user.vouchers.isNotEmpty(),
        isBusiness = user.isBusiness,
    )

    private fun userSettings(user: UserRec) = UserSettings(
        countryIso = user.countryIso,
        email = user.email,
        newsletterOptIn = user.newsletter,
        phoneCountryCodeSuggestion = user.phoneCountryCode,
        showManufacturerItems = state.stores.values.any { it.seed.isManufacturer && it.seed.countryIso == user.countryIso },
        hasExpiredPaymentMethods = user.paymentMethods.any { it.expired },
        myStoreUrl = user.myStoreUrl,
        blogUrl = country(user)?.blogUrl,
        instagramUrl = country(user)?.instagramUrl,
        termsUrl = country(user)?.termsUrl,
        manufacturerTermsUrl = country(user)?.deliveryTermsUrl,
        privacyUrl = country(user)?.privacyUrl,
    )

    private fun country(user: UserRec) = state.seed.countries.firstOrNull { it.isoCode.equals(user.countryIso, ignoreCase = true) }

    /** Nothing saved yet: zero in the currency of the user's country. */
    private fun zeroPrice(user: UserRec) = country(user)?.let { c -> c.currency?.let { Price(it, c.decimals, 0) } }

    private fun picture(url: String?) = Picture(url, url?.let { UUID.nameUUIDFromBytes(it.toByteArray()).toString() })

    private fun storeLocation(store: StoreRec) = StoreLocation(
        address = Address(
            streetAddress = store.seed.street,
            city = store.seed.city,
            pickupCountry = PickupCountry(store.seed.countryIso, store.seed.country),
            postalCode = store.seed.postalCode,
        ),
        latLngInfo = LatLngInfo(store.seed.latitude, store.seed.longitude),
    )

    private fun addressLine(store: StoreRec) =
        listOfNotNull(store.seed.street, listOfNotNull(store.seed.postalCode, store.seed.city).joinToString(" ").ifEmpty { null }, store.seed.country)
            .joinToString(", ")

    private fun distance(store: StoreRec, origin: LatLngInfo?) =
        if (origin == null) 0.0 else km(origin.latitude, origin.longitude, store.seed.latitude, store.seed.longitude)

    private fun storeModel(store: StoreRec, origin: LatLngInfo?) = StoreInformation(
        store_id = store.id,
        storeName = store.seed.name,
        branch = store.seed.branch,
        distance = distance(store, origin),
        coverImage = picture(store.seed.coverUrl),
        logoPicture = picture(store.seed.logoUrl),
        storeLocation = storeLocation(store),
        isManufacturer = store.seed.isManufacturer,
    )

    private fun packaging(item: ItemRec) = PackagingOptions.valueOf(item.seed.packaging)

    private fun itemInformation(item: ItemRec): ItemInformation {
        val s = item.seed
        return ItemInformation(
            itemId = s.itemId,
            name = s.name,
            description = s.description,
            displayPrice = Price(s.currency, s.decimals, s.price),
            displayValue = Price(s.currency, s.decimals, s.value),
            coverPicture = picture(item.store.seed.coverUrl),
            packagingOption = packaging(item),
            itemCategory = s.category,
            dietCategories = s.dietCategories,
            averageOverallRating = state.averageRating(item)?.let { AverageOverallRating(it) },
            manufacturerInformation = if (item.store.seed.isManufacturer) {
                // The delivery estimate in days: from the start to the end of the item's window.
                ManufacturerInformation(estimatedDelivery = "${s.pickupStartsInMinutes / 1440}-${(s.pickupStartsInMinutes + s.pickupMinutes) / 1440}",
                    foodInfoUrl = s.allergensUrl)
            } else null,
            showSalesTaxes = s.vatPercent > 0,
        )
    }

    private fun itemModel(user: UserRec, item: ItemRec, origin: LatLngInfo?) = Item(
        displayName = item.store.seed.name + (item.store.seed.branch?.let { " - $it" } ?: "") + " (${item.seed.name})",
        distance = distance(item.store, origin),
        information = itemInformation(item),
        itemsAvailable = if (state.saleOpen(item)) item.stock else 0,
        pickupInterval = PickupInterval(item.pickupStart.toString(), item.pickupEnd.toString()),
        pickupLocation = storeLocation(item.store),
        purchaseEnd = item.pickupEnd.toString(),
        soldOutAt = item.soldOutAt?.toString(),
        store = storeModel(item.store, origin),
        favorite = item.id in user.favourites,
        userPurchaseLimit = item.seed.purchaseLimit,
        // The item's link, which the app's deep links (/item/<id>) open.
        sharingUrl = "https://links.example.test/item/${item.id}",
    )

    private fun manufacturerItem(user: UserRec, item: ItemRec) = ManufacturerItem(
        displayName = item.seed.name,
        itemInformation = itemInformation(item),
        itemsAvailable = if (state.saleOpen(item)) item.stock else 0,
        pickupLocation = storeLocation(item.store),
        purchaseEnd = item.pickupEnd.toString(),
        soldOutAt = item.soldOutAt?.toString(),
        storeInformation = storeModel(item.store, null),
        favorite = item.id in user.favourites,
        userPurchaseLimit = item.seed.purchaseLimit,
    )

    private class Prices(val including: Price, val excluding: Price, val taxes: Price, val salesTaxes: List<ItemsSalesTax>)

    /** Splits a price that includes [vatPercent] sales tax. */
    private fun prices(currency: String, decimals: Int, including: Int, vatPercent: Int): Prices {
        val excluding = Math.round(including * 100.0 / (100 + vatPercent)).toInt()
        val taxes = Price(currency, decimals, including - excluding)
        return Prices(
            Price(currency, decimals, including), Price(currency, decimals, excluding), taxes,
            if (vatPercent > 0) listOf(ItemsSalesTax("VAT $vatPercent%", taxes)) else emptyList(),
        )
    }

    private fun orderModel(order: OrderRec): Order {
        val item = order.item
        val store = item.store
        val s = item.seed
        val p = prices(s.currency, s.decimals, order.total, order.vatPercent)
        val pickup = PickupInterval(order.pickupStart.toString(), order.pickupEnd.toString())
        val packaging = packaging(item)
        return Order(
            cancelUntil = order.cancelUntil.toString(),
            confirmationEmail = state.users[order.userId]?.email,
            canUserSupplyPackaging = packaging == PackagingOptions.BAG_ALLOWED || packaging == PackagingOptions.MUST_BRING_BAG ||
                packaging == PackagingOptions.MUST_BRING_PACKAGING,
            packagingOption = packaging,
            isRated = order.overallRating != null,
            canBeRated = state.canBeRated(order),
            itemCoverImage = picture(store.seed.coverUrl),
            itemId = item.id,
            itemLogo = picture(store.seed.logoUrl),
            itemName = s.name,
            pickupInterval = pickup,
            pickupLocation = storeLocation(store),
            price = p.including,
            priceExcludingTaxes = p.excluding,
            priceIncludingTaxes = p.including,
            salesTaxes = ArrayList(p.salesTaxes),
            totalAppliedTaxes = p.taxes,
            quantity = order.quantity,
            overallRating = order.overallRating,
            orderId = order.id,
            redeemInterval = pickup,
            state = order.state,
            storeBranch = store.seed.branch,
            storeId = store.id,
            storeLogo = picture(store.seed.logoUrl),
            storeName = store.seed.name,
            timeOfPurchase = order.createdAt.toString(),
            wouldBuyAgain = order.wouldBuyAgain,
            showSalesTaxes = order.vatPercent > 0,
            orderType = if (store.seed.isManufacturer) "MANUFACTURER" else null,
            userAddress = order.address,
        )
    }

    /** The orders a user's history shows: everything but reservations never paid. */
    private fun listedOrders(user: UserRec) = state.userOrders(user)
        .filter { it.state != OrderState.CREATED && it.state != OrderState.USER_ABORTED && it.state != OrderState.ABORTED }
        .sortedByDescending { it.createdAt }

    private fun paymentModel(order: OrderRec) =
        PaymentResponse(order.paymentId, order.id, if (order.paymentId != null) "CAPTURED" else null, order.paymentProvider)

    private fun savedMethods(user: UserRec) = user.paymentMethods.map { m ->
        PaymentMethods(
            paymentType = PaymentType.valueOf(m.type),
            providerType = if (m.provider == "BRAINTREE") "braintreeSavedPaymentMethod" else "adyenSavedPaymentMethod",
            paymentProvider = m.provider,
            displayValue = m.displayValue,
            cardStatus = if (m.expired) CardStatus.EXPIRED else CardStatus.ACTIVE,
            cardIdentifier = m.id,
            adyenPayload = buildJsonObject { put("id", m.id); put("type", "scheme"); put("lastFour", m.displayValue.orEmpty().takeLast(4)) }.toString(),
        )
    }

    /** The user's active vouchers as payment methods; with an item, only those that pay for it. */
    private fun voucherMethods(user: UserRec, item: ItemRec?) = user.vouchers
        .filter { if (item == null) state.voucherActive(it) else state.usable(it, item) }
        .map { v ->
            PaymentMethods(
                paymentType = PaymentType.VOUCHER,
                providerType = "VOUCHER",
                paymentProvider = "VOUCHER",
                displayValue = v.seed.name,
                hasVouchersEnabled = true,
                cardStatus = CardStatus.ACTIVE,
                recurringInfo = PaymentMethods.RecurringInfo(v.id, v.itemsLeft, v.seed.name, v.seed.name),
            )
        }

    private fun voucherState(v: VoucherRec) = if (state.voucherActive(v)) VoucherState.ACTIVE else VoucherState.EXPIRED

    /** Money saved: the bags' value minus what was paid, in the currency of the first redeemed order. */
    private fun moneySavedTotal(orders: List<OrderRec>): Price? {
        val first = orders.firstOrNull()?.item?.seed ?: return null
        val same = orders.filter { it.item.seed.currency == first.currency }
        return Price(first.currency, first.decimals, same.sumOf { (it.unitValue - it.unitPrice) * it.quantity })
    }

    private fun moneySaved(user: UserRec) = MoneySavedResponse(
        state.redeemedOrders(user)
            .groupBy { it.redeemedAt!!.atZone(ZoneOffset.UTC).let { t -> t.year to t.monthValue } }
            .toSortedMap(compareByDescending<Pair<Int, Int>> { it.first }.thenByDescending { it.second })
            .map { (month, orders) -> MoneySavedResponse.Month(month.first, month.second, moneySavedTotal(orders), orders.sumOf { it.quantity }) },
    )

    private fun co2e(user: UserRec): DranoNiaResponse {
        val kg = state.co2eKg(state.bagsSaved(user))
        val per = state.seed.perKgCo2e
        val showerMinutes = Math.round(kg * per.hotShowerMinutes).toInt()
        return DranoNiaResponse(
            kg,
            DranoNiaResponse.Amount(Math.round(kg * per.electricityKwh).toInt()),
            DranoNiaResponse.Amount(Math.round(kg * per.smartPhoneCharges).toInt()),
            DranoNiaResponse.Amount(Math.round(kg * per.cupsOfCoffee).toInt()),
            DranoNiaResponse.Duration(showerMinutes / 60, showerMinutes % 60),
        )
    }

    // ---- lists and discover ----

    /** Pages are counted from 1 (0 is read as 1); a page size of 0 or less means all. */
    private fun <T> page(all: List<T>, page: Int, size: Int): List<T> {
        if (size <= 0) return all
        val from = (maxOf(page, 1) - 1).toLong() * size
        return if (from >= all.size) emptyList() else all.subList(from.toInt(), minOf(all.size, (from + size).toInt()))
    }

    /** Items within [radius] km of [origin] (no limit when either is missing), nearest first. */
    private fun nearby(user: UserRec, origin: LatLngInfo?, radius: Double): List<ItemRec> =
        state.visibleItems(user)
            .filter { origin == null || radius <= 0.0 || distance(it.store, origin) <= radius }
            .sortedBy { distance(it.store, origin) }

    private fun available(item: ItemRec) = state.saleOpen(item) && item.stock > 0

    private fun listItems(user: UserRec, request: ListItemRequest): ListItemResponse {
        val soldOut = request.soldOutItemId?.let { state.items[it] }
        val origin = request.origin ?: soldOut?.let { LatLngInfo(it.store.seed.latitude, it.store.seed.longitude) }
        val earliest = request.pickupEarliest?.let { java.time.Instant.parse(it) }
        val latest = request.pickupLatest?.let { java.time.Instant.parse(it) }
        val found = nearby(user, origin, request.radius).filter { item ->
            item !== soldOut &&
                (!request.withStockOnly || available(item)) &&
                (earliest == null || !item.pickupEnd.isBefore(earliest)) &&
                (latest == null || !item.pickupStart.isAfter(latest))
        }
        return ListItemResponse(page(found, request.page, request.pageSize).map { itemModel(user, it, origin) })
    }

    private class BucketSpec(val type: String, val display: String, val filler: String?, val title: String?)

    private fun bucketItems(user: UserRec, filler: String?, origin: LatLngInfo?, radius: Double): List<ItemRec>? = when (filler) {
        FAVORITES.filler -> user.favourites.mapNotNull { id -> state.items[id]?.takeIf { state.visible(user, it.store) } }
            .sortedBy { distance(it.store, origin) }
        NEARBY_AVAILABLE.filler -> nearby(user, origin, radius).filter { available(it) }
        RECOMMENDED.filler -> {
            val prefs = user.itemPreferences
            nearby(user, origin, radius).filter { item ->
                available(item) &&
                    (prefs.itemCategories.isEmpty() || item.seed.category in prefs.itemCategories) &&
                    (prefs.dietCategories.isEmpty() || item.seed.dietCategories.any { it in prefs.dietCategories })
            }
        }
        NEARBY_ALL.filler -> nearby(user, origin, radius)
        else -> null
    }

    private fun singleBucket(user: UserRec, request: DiscoverSingleBucketRequest): DiscoverBucket {
        if (request.bucket.fillerType == STORES.filler) {
            return storeBucket(page(nearbyStores(user, request.origin, request.radius), request.paging.page + 1, request.paging.size), request.origin)
        }
        val spec = ITEM_BUCKETS.firstOrNull { it.filler == request.bucket.fillerType } ?: throw ApiError(404, "BUCKET_NOT_FOUND")
        val found = bucketItems(user, spec.filler, request.origin, request.radius)!!
        return itemBucket(spec, page(found, request.paging.page + 1, request.paging.size).map { itemModel(user, it, request.origin) })
    }

    private fun itemBucket(spec: BucketSpec, items: List<Item>) =
        DiscoverBucket(bucketType = spec.type, displayType = spec.display, fillerType = spec.filler, title = spec.title, bucketTitle = spec.title, items = items)

    /** The stores with a visible item within [radius] km of [origin], nearest first. */
    private fun nearbyStores(user: UserRec, origin: LatLngInfo?, radius: Double): List<StoreRec> =
        nearby(user, origin, radius).map { it.store }.distinct()

    private fun storeBucket(stores: List<StoreRec>, origin: LatLngInfo?) = DiscoverBucket(
        bucketType = STORES.type, displayType = STORES.display, fillerType = STORES.filler, title = STORES.title,
        bucketTitle = STORES.title, description = "Stores that sell surplus food near you.",
        stores = ArrayList(stores.map { storeModel(it, origin) }),
    )

    private fun action(spec: BucketSpec, title: String?, description: String? = null, button: String? = null) =
        DiscoverBucket(bucketType = spec.type, displayType = spec.display, title = title, description = description, button = button)

    private fun supports(supported: List<SupportedBucket>, spec: BucketSpec) = supported.isEmpty() ||
        supported.any { it.bucketType == spec.type && (it.displayTypes.isNullOrEmpty() || spec.display in it.displayTypes!!) }

    /**
     * The discover feed built from the items: an order to rate, a header when the place is not
     * served, nothing is nearby, or everything nearby is (almost) sold out, the favourites, the
     * stores nearby, the three nearest bags on sale, the how-it-works and job cards, a donation,
     * the preference cards, the bags that fit the user's item preferences (when switched on) and
     * all bags nearby. Only the buckets the request lists as supported are sent.
     */
    private fun discoverAll(user: UserRec, request: DiscoverAllBucketsRequest): DiscoverAllBucketsResponse {
        state.settle()
        val origin = request.origin
        val all = nearby(user, origin, request.radius)
        val buckets = ArrayList<DiscoverBucket>()
        fun add(spec: BucketSpec, bucket: () -> DiscoverBucket?) {
            if (supports(request.supportedBuckets, spec)) bucket()?.let { buckets += it }
        }
        add(RATE_ORDER) {
            state.userOrders(user).filter { state.canBeRated(it) }.maxByOrNull { it.redeemedAt!! }?.let {
                DiscoverBucket(bucketType = RATE_ORDER.type, displayType = RATE_ORDER.display, ratingOrder = orderModel(it),
                    title = "How was your bag?", description = "Rate your order from ${it.item.store.seed.name}.")
            }
        }
        // Not live here: no store at all within 100 km; else nothing within the radius.
        val live = origin == null || state.stores.values.any { !it.hidden && distance(it, origin) <= 100.0 }
        add(NOT_LIVE_HERE) {
            if (!live) action(NOT_LIVE_HERE, "We're not here yet", "There are no stores in this area yet.") else null
        }
        add(NOTHING_NEARBY) {
            if (all.isEmpty() && live) action(NOTHING_NEARBY, "Nothing within ${request.radius.roundToInt()} km",
                "Try a larger distance or another place.") else null
        }
        add(SOLD_OUT) {
            if (all.isNotEmpty() && all.none { available(it) }) action(SOLD_OUT, "Everything nearby is sold out",
                "New bags are added every day; check again later.") else null
        }
        add(ALMOST_SOLD_OUT) {
            val open = all.filter { available(it) }
            if (open.isNotEmpty() && open.all { it.stock == 1 }) action(ALMOST_SOLD_OUT, "Almost sold out",
                "Only the last bags nearby are left.") else null
        }
        fun addItems(spec: BucketSpec) = add(spec) {
            if (spec === RECOMMENDED && !user.itemPreferences.enabled) return@add null
            val found = bucketItems(user, spec.filler, origin, request.radius)!!
            val shown = if (spec === NEARBY_AVAILABLE) found.take(3) else found
            if (shown.isEmpty()) null else itemBucket(spec, shown.map { itemModel(user, it, origin) })
        }
        addItems(FAVORITES)
        add(STORES) {
            val stores = nearbyStores(user, origin, request.radius)
            if (stores.isEmpty()) null else storeBucket(stores, origin)
        }
        addItems(NEARBY_AVAILABLE)
        add(CAROUSEL) {
            DiscoverBucket(bucketType = CAROUSEL.type, displayType = CAROUSEL.display, actions = listOf(
                action(HOW_IT_WORKS, "How it works"),
                DiscoverBucket(bucketType = JOB_APPLICATION.type, displayType = JOB_APPLICATION.display,
                    jobHeadline = "Join our team", jobContext = "We are hiring in Copenhagen."),
            ))
        }
        add(DONATION) {
            state.items.values.firstOrNull { it.seed.donation && it.store.seed.countryIso == user.countryIso }?.let {
                DiscoverBucket(bucketType = DONATION.type, displayType = DONATION.display, title = "Donate a meal",
                    button = "Donate", donation = itemModel(user, it, origin))
            }
        }
        add(ENABLE_PREFERENCES) {
            if (!user.itemPreferences.enabled) action(ENABLE_PREFERENCES, "Get recommendations",
                "Tell us what you like and we'll pick bags for you.", "Set preferences") else null
        }
        add(MANAGE_PREFERENCES) {
            if (user.itemPreferences.enabled && bucketItems(user, RECOMMENDED.filler, origin, request.radius)!!.isEmpty())
                action(MANAGE_PREFERENCES, "No recommendations nearby", "No bag nearby fits your preferences right now.",
                    "Edit preferences") else null
        }
        addItems(RECOMMENDED)
        addItems(NEARBY_ALL)
        val status = when {
            all.isEmpty() -> "NOTHING_NEARBY"
            all.none { available(it) } -> "SOLD_OUT"
            else -> "AVAILABLE"
        }
        return DiscoverAllBucketsResponse(buckets, status)
    }

    private companion object {
        val RATE_ORDER = BucketSpec("ACTION", "RATE_ORDER", null, null)
        val NOTHING_NEARBY = BucketSpec("HEADER", "NOTHING_NEARBY", null, null)
        val SOLD_OUT = BucketSpec("HEADER", "SOLD_OUT", null, null)
        val ALMOST_SOLD_OUT = BucketSpec("HEADER", "ALMOST_SOLD_OUT", null, null)
        val NOT_LIVE_HERE = BucketSpec("HEADER", "NOT_LIVE_HERE", null, null)
        val CAROUSEL = BucketSpec("ACTION", "CAROUSEL", null, null)
        val HOW_IT_WORKS = BucketSpec("ACTION", "HOW_IT_WORKS", null, null)
        val JOB_APPLICATION = BucketSpec("ACTION", "JOB_APPLICATION", null, null)
        val DONATION = BucketSpec("ACTION", "DONATION", null, null)
        val ENABLE_PREFERENCES = BucketSpec("ACTION", "ENABLE_PREFERENCES", null, null)
        val MANAGE_PREFERENCES = BucketSpec("ACTION", "MANAGE_PREFERENCES", null, null)
        val STORES = BucketSpec("STORE", "LOGO_ONLY", "Stores", "Stores near you")
        val FAVORITES = BucketSpec("ITEM", "FAVORITES", "Favorites", "Favourites")
        val NEARBY_AVAILABLE = BucketSpec("ITEM", "TOP3", "RecommendedLocation", "Nearby now")
        val RECOMMENDED = BucketSpec("ITEM", "RECOMMENDATIONS", "Recommendations", "Recommended for you")
        val NEARBY_ALL = BucketSpec("ITEM", "NEARBY", "Nearby", "Everything nearby")
        val ITEM_BUCKETS = listOf(FAVORITES, NEARBY_AVAILABLE, RECOMMENDED, NEARBY_ALL)

        /** The provider's name of each payment type, where it isn't the type's name in lower case. */
        val ADYEN_TYPES = mapOf(PaymentType.CREDITCARD to "scheme", PaymentType.SOFORT to "directEbanking",
            PaymentType.BCMCCARD to "bcmc", PaymentType.BCMCMOBILE to "bcmc_mobile")

        /** Great-circle distance in kilometres. */
        fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(a))
        }

        /** The sizes of the parts that carry a file in a multipart/form-data body. */
        fun multipartFileSizes(contentType: String?, body: ByteArray): List<Int> {
            val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
                ?: throw ApiError(400, "NOT_MULTIPART")
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
                val split = part.indexOf("\r\n\r\n")
                if (split < 0 || !part.substring(0, split).contains("filename=", ignoreCase = true)) null
                else part.length - split - 4 - 2
            }
        }
    }
}
