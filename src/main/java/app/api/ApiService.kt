/*
 * Declares the app's HTTP API as a Retrofit interface, with one abstract method per endpoint;
 * Retrofit builds the implementation from the annotations. Every endpoint but one is a POST to a
 * path relative to the configured base URL. Request objects are serialized into the body and
 * replies are decoded into the declared return type. The return type sets how errors reach the
 * caller: a plain suspend result throws on a non-2xx status, Response<T> hands the status back,
 * and Call<T> sends nothing until the caller runs it. Path values are inserted without encoding,
 * so callers must pass URL-safe ids.
 */
package app.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.EnvironmentListResult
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
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.AllergensURLResponse
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerConsentRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {
    /**
     * A suspend method that returns the decoded body type gives back only the body on success. Any
     * non-2xx status arrives as a thrown HttpException, and network failures arrive as
     * IOException, so callers of methods shaped like this one need a try/catch.
     */
    @POST("api/auth/v3/authByEmail")
    suspend fun authenticateByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(@Body data: com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest): EmailSignupResponse

    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest): LoginResponse

    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest): LoginResponse

    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToApp(@Body data: com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest): LoginResponse

    @POST("api/auth/v3/authByRequestToken")
    suspend fun authByRequestToken(@Body data: com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest): LoginResponse

    @POST("api/auth/v3/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    /**
     * Because this returns Response<LoginResponse>, a non-2xx status does not throw. The caller
     * reads code() or isSuccessful itself, body() is null on failure and errorBody() holds the
     * server's reply, which lets a polling loop inspect each attempt's status.
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest): Response<LoginResponse>

    /**
     * With no declared return type the method returns Unit and the response body is discarded, but
     * a non-2xx status still throws.
     */
    @POST("api/auth/v3/logout")
    suspend fun logout()

    /**
     * This shares its endpoint with refreshTokenAsync; this version suspends and reports the
     * status through Response instead of throwing.
     */
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshToken): Response<RefreshTokenResult>

    @POST("api/user/v1/getEmailStatus")
    suspend fun getEmailStatus(): EmailStatusResponse

    /**
     * The raw ResponseBody is returned unparsed and holds the underlying stream until it is read
     * or closed.
     */
    @POST("api/user/v1/emailChangeRequest")
    suspend fun requestEmailChange(@Body new_email: com.app.tgtg.model.remote.user.requests.EmailChangeRequest): ResponseBody

    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest): com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse

    @POST("api/hiddenstore/v2/list")
    suspend fun listHiddenStores(@Body request: com.app.tgtg.model.remote.solbenia.request.ListHiddenStoresRequest): com.app.tgtg.model.remote.item.response.ListItemResponse

    /**
     * Returning Call means no request is sent until execute() or enqueue() is invoked. A Call runs
     * only once, so a retry needs clone().
     */
    @POST("api/hiddenstore/v2/unlock")
    fun unlockHiddenStore(@Body request: com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest): Call<com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse>

    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest): ResponseBody

    /**
     * With encoded = true the token is placed into the path verbatim. A token of a/b would produce
     * api/user/v1/confirmEmail/a/b and add a path segment, so the caller must pass a value that is
     * already URL-safe.
     */
    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(@Path(value = "token", encoded = true) token: String): Response<ResponseBody>

    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: com.app.tgtg.model.remote.user.requests.SelfOnboardRequest): ResponseBody

    /**
     * The list comes wrapped in Response, so a failed calculation returns normally with a null
     * body instead of throwing, and the caller must check isSuccessful before using body().
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun getPriceCalculations(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: GetPriceCalculationsRequest,
    ): Response<List<PriceCalculation>>

    /**
     * Whatever string is passed is substituted for {itemId}, whatever the parameter is called.
     */
    @POST("api/item/v7/{itemId}/getAllergensUrl")
    suspend fun getAllergensUrl(@Path(value = "itemId", encoded = true) userId: String): AllergensURLResponse

    /**
     * The trailing slash stays in the request path, so this endpoint differs from the active and
     * inactive listings only by the missing final segment.
     */
    @POST("api/order/v6/")
    suspend fun listOrdersMonthly(@Body request: com.app.tgtg.model.remote.order.request.ListOrdersRequest): OrderListMonthlyResult

    @POST("api/order/v6/active")
    suspend fun listActiveOrders(@Body request: com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest): OrderListResult

    @POST("api/order/v6/inactive")
    suspend fun listInactiveOrders(@Body request: com.app.tgtg.model.remote.order.request.ListOrdersRequest): OrderListResult

    /**
     * The bare {orderId} path returns the full order; the endpoints below reuse the same prefix
     * and pick the action by the segment after the id.
     */
    @POST("api/order/v6/{orderId}")
    suspend fun getOrder(@Path("orderId", encoded = true) orderId: String): OrderResult

    @POST("api/order/v6/{orderId}/wouldBuyAgain")
    suspend fun wouldBuyAgain(
        @Path("orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest,
    ): ResponseBody

    @POST("api/order/v6/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path("receiptId", encoded = true) receiptId: String,
        @Body data: OrderConfirmedEmailRequest,
    ): ResponseBody

    /**
     * Cancel and abort send the same CancelOrderRequest body but decode different response types,
     * so the path segment alone picks the server action.
     */
    @POST("api/order/v6/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): CancelOrderResponse

    @POST("api/order/v6/{orderId}/abort")
    suspend fun abortOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): AbortOrderResponse

    @POST("api/order/v6/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path("orderId", encoded = true) orderId: String,
    ): ResponseBody

    /**
     * Here the item id follows the literal create segment, so an order is created against an item
     * rather than an existing order id.
     */
    @POST("api/order/v6/create/{itemId}")
    suspend fun createOrder(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest,
    ): CreateOrderResponse

    /**
     * Returning Response<ResponseBody> lets the caller check the rating's status without an
     * exception; the raw body still needs closing if it is read.
     */
    @POST("api/order/v6/{orderId}/rate")
    suspend fun rateOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem,
    ): Response<ResponseBody>

    @POST("api/order/v6/{orderId}/pay")
    suspend fun payOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body createPayment: com.app.tgtg.model.remote.order.request.CreatePaymentRequest,
    ): com.app.tgtg.model.remote.order.response.PaymentResponse

    @POST("api/order/v6/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId", encoded = true) orderId: String): OrderInfo

    @POST("api/order/v6/{orderId}/redeem")
    suspend fun redeemOrder(@Path("orderId", encoded = true) orderId: String): RedeemResponse

    @POST("api/order/v6/{orderId}/setAddress")
    suspend fun setOrderAddress(
        @Path("orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress,
    ): ResponseBody

    @POST("api/manufactureritem/v1/")
    suspend fun getManufacturerItems(@Body data: ManufacturerItemsRequest): ManufacturerItemsResponse

    @POST("api/user/v1/terms/approve")
    suspend fun approveTerms(@Body data: ManufacturerConsentRequest): ResponseBody

    @POST("api/user/v1/")
    suspend fun getUser(): UserData

    /**
     * The same UserData type goes out as the body and comes back decoded, so the caller receives
     * the server's copy after the update.
     */
    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    @POST("api/paymentMethod/v1/")
    suspend fun getSavedPaymentMethods(@Body data: PaymentMethodsRequest): PaymentMethodsResponse

    /**
     * This differs from getSavedPaymentMethods only in the item id placed in the path; both send a
     * PaymentMethodsRequest.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getPaymentMethodsForItem(
        @Path("itemId", encoded = true) itemId: String,
        @Body data: PaymentMethodsRequest,
    ): PaymentMethodsResponse

    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    /**
     * The payment endpoints are keyed by a payment id, which is passed separately from the order
     * id used by payOrder.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(@Path(value = "paymentId", encoded = true) paymentId: String): PaymentResponse

    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getBiometrics(@Path(value = "paymentId", encoded = true) paymentId: String): BiometricsResponse

    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun additionalAuthorization(
        @Path(value = "paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest,
    ): com.app.tgtg.model.remote.order.response.PaymentResponse

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): UserSettings

    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): AppSettings

    /**
     * The only GET here. An absolute URL in the annotation replaces the base URL, so this request
     * goes to that host whatever base URL the client uses.
     */
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun getEnvironmentList(): EnvironmentListResult

    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Response<ResponseBody>

    @POST("api/support/v1/business/")
    suspend fun sendBusinessSupportRequest(@Body request: BusinessSupportRequest): ResponseBody

    @POST("api/impact/v1/{USER_ID}/moneySaved")
    suspend fun getMoneySaved(
        @Path(value = "USER_ID", encoded = true) userId: String,
    ): com.app.tgtg.model.remote.user.response.MoneySavedResponse

    @POST("api/impact/v1/{userId}/dranoNia")
    suspend fun getDranoNia(
        @Path(value = "userId", encoded = true) userId: String,
    ): com.app.tgtg.model.remote.user.response.DranoNiaResponse

    @POST("api/impact/v1/{mobile_user_id}")
    suspend fun getImpact(
        @Path(value = "mobile_user_id", encoded = true) userId: String,
    ): com.app.tgtg.model.remote.user.response.Impact

    /**
     * No body and no path values, so every call sends the same empty POST.
     */
    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listBusinessLocations(): StoreLocationListResult

    /**
     * Both GDPR calls put the user id in the path and also send a request body; only the raw
     * ResponseBody comes back, unparsed.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path("userId", encoded = true) userId: String,
        @Body data: ExportUserRequest,
    ): ResponseBody

    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path("userId", encoded = true) userId: String,
        @Body data: DeleteUserRequest,
    ): ResponseBody

    @POST("api/userfeedback/v1/sendFeedback")
    suspend fun sendUserFeedback(@Body userFeedbackRequest: UserFeedbackRequest): ResponseBody

    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): SearchLocationResponse

    /**
     * Like unlockHiddenStore, this returns a Call, so it can be run from code that is not a
     * coroutine, either blocking on execute() or through enqueue().
     */
    @POST("api/location/v1/lookup")
    fun lookupLocation(@Body location: GeoLocation): Call<ReverseLookupResponse>

    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): ResponseBody

    /**
     * This carries the same withoutAuthorization header as getAppSettings, so both requests are
     * marked the same way.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun postAnonymousTrackingEvents(@Body request: ConsentScreenEventRequest): ResponseBody

    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest,
    ): DiscoverSingleBucketResponse

    /**
     * The root discover path returns every bucket at once; the bucket path above takes a request
     * for one bucket and returns a single-bucket response.
     */
    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest,
    ): DiscoverAllBucketsResponse

    /**
     * This hits the same endpoint as refreshToken but returns an unexecuted Call instead of
     * suspending, so code outside a coroutine can run the refresh.
     */
    @POST("api/auth/v3/token/refresh")
    fun refreshTokenAsync(@Body refreshToken: RefreshToken): Call<RefreshTokenResult>

    @POST("api/store/v4/{storeId}")
    suspend fun getStore(
        @Path(value = "storeId", encoded = true) storeId: String,
        @Body request: StoreRequest,
    ): StoreInformation

    /**
     * getItem and listItems share the api/item/v7/ prefix; an item id in the path picks one item,
     * and the bare trailing slash lists them.
     */
    @POST("api/item/v7/{itemId}")
    suspend fun getItem(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: ItemRequest,
    ): Item

    /**
     * The ListItemRequest body decides what is listed; listHiddenStores above decodes into the
     * same ListItemResponse type.
     */
    @POST("api/item/v7/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setItemFavorite(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body data: SetFavoriteRequest,
    ): ResponseBody

    @POST("api/voucher/v3/")
    suspend fun listVouchers(@Body request: VoucherListRequest): VoucherList

    /**
     * Voucher details and the store filter list both take the voucher id in the path plus their
     * own request body.
     */
    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(
        @Path("voucherId", encoded = true) voucherId: String,
        @Body request: VoucherDetailRequest,
    ): VoucherDetails

    @POST("api/voucher/v3/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): AddVoucherResponse

    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilterList(
        @Path("voucherId", encoded = true) voucherId: String,
        @Body request: VoucherFilterRequest,
    ): VoucherFilterResponse

    @POST("api/support/v2/uploading/files")
    @Multipart
    suspend fun uploadSupportPictures(
        @Part imageFile: List<MultipartBody.Part>,
    ): com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse

    @POST("api/support/v2/consumer/")
    suspend fun getConsumerSupport(
        @Body request: com.app.tgtg.model.remote.support.request.ConsumerSupportRequest,
    ): com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

    /**
     * The reply is returned as raw ResponseBody and not decoded; the typed request body is the
     * only payload sent.
     */
    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitConsumerRefundChoice(
        @Body request: com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest,
    ): ResponseBody

    /**
     * The trailing slash is part of the path, so reading preferences is the bare user path and
     * updating adds the update segment.
     */
    @POST("api/itempreferences/v1/{userId}/")
    suspend fun getUserItemPreferences(
        @Path("userId", encoded = true) userId: String,
    ): UserItemPreferences

    /**
     * The same UserItemPreferences type is sent and decoded back, so the caller receives the
     * preferences as the server returns them after the update.
     */
    @POST("api/itempreferences/v1/{userId}/update")
    suspend fun updateUserItemPreferences(
        @Path("userId", encoded = true) userId: String,
        @Body data: UserItemPreferences,
    ): UserItemPreferences
}
