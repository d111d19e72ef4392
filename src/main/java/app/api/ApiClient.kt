package app.api

import app.db.dao.UserSession
import com.app.tgtg.model.remote.Server
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit client for [ApiService]. One shared instance lives in [instance]; callers create it
 * on first use.
 *
 * The base address is read when a client is built: the debug server chosen in [currentServer],
 * else the system property [BASE_URL_PROPERTY], else [PLACEHOLDER_BASE_URL]. A client built before
 * a change keeps its address, so set [instance] to null to pick up a new one.
 *
 * @param retryOnConnectionFailure whether OkHttp silently repeats a request after a connection
 * failure. The order rating, a write the user triggers, builds its client with false; reads pass
 * true, as does [getInstance].
 */
class ApiClient(retryOnConnectionFailure: Boolean) {

    val apiService: ApiService

    init {
        val client = configure(OkHttpClient.Builder())
            .addInterceptor(AuthorizationInterceptor())
            .retryOnConnectionFailure(retryOnConnectionFailure)
            .build()
        apiService = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Puts the session's access token on each request as a bearer token. A request marked with the
     * header withoutAuthorization: true goes without it, and the marker itself is never sent.
     */
    private class AuthorizationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder().removeHeader(WITHOUT_AUTHORIZATION)
            if (request.header(WITHOUT_AUTHORIZATION) != "true") {
                val token = UserSession.instance.accessToken
                if (!token.isNullOrEmpty()) builder.header("Authorization", "Bearer $token")
            }
            return chain.proceed(builder.build())
        }
    }

    companion object {
        /** System property holding the API base address, e.g. http://127.0.0.1:8080/ in runs and tests. */
        const val BASE_URL_PROPERTY = "tgtg.api.url"

        /** Used when neither a debug server nor the property gives an address. */
        const val PLACEHOLDER_BASE_URL = "https://api.service.example/"

        private const val WITHOUT_AUTHORIZATION = "withoutAuthorization"

        /** Reads unknown keys without failing; values the models leave at default are not sent. */
        @JvmField
        val json = Json { ignoreUnknownKeys = true }

        /** The shared client; null until a caller creates it. */
        @JvmField
        @Volatile
        var instance: ApiClient? = null

        /** The server picked in the debug server picker, or null for the configured address. */
        @JvmField
        @Volatile
        var currentServer: Server? = null

        /** Artificial delay in milliseconds before each request (debug menu); 0 for none. */
        @JvmField
        @Volatile
        var latency: Int = 0

        /** The shared client, created on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): ApiClient = instance ?: ApiClient(true).also { instance = it }

        /** The base address a new client uses, always ending in "/". */
        @JvmStatic
        fun baseUrl(): String {
            val url = currentServer?.baseUrl?.takeIf { it.isNotBlank() }
                ?: System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
                ?: PLACEHOLDER_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

        /**
         * The setup shared by the API client and the image loader: timeouts and the artificial
         * latency. Returns the same builder.
         */
        @JvmStatic
        fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder =
            builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val delayMillis = latency
                    if (delayMillis > 0) Thread.sleep(delayMillis.toLong())
                    chain.proceed(chain.request())
                }
    }
}
