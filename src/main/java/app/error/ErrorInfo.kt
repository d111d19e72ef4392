package app.error

import app.api.ApiClient
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException
import java.io.IOException

/**
 * An error the server (or the app) names with a code, e.g. "VOUCHER_NOT_FOUND" or
 * "CANCEL_FAILED_DEADLINE_EXCEEDED". The message is the code.
 *
 * @param httpStatus the HTTP status the server refused the call with, if it came from a call
 */
class ErrorInfo(
    val code: String,
    val httpStatus: Int?,
    cause: Throwable?,
) : Exception(code, cause) {

    override val message: String
        get() = code

    companion object {

        /**
         * The error a refused call names: an HttpException whose body is
         * {"errors":[{"code":"..."}]} gives the first code. Null for other failures and for bodies
         * without a code. Reads (and so uses up) the response's error body.
         */
        @JvmStatic
        fun asErrorInfo(e: Throwable): ErrorInfo? {
            if (e is ErrorInfo) return e
            if (e !is HttpException) return null
            val body = try {
                e.response()?.errorBody()?.string()
            } catch (io: IOException) {
                null
            } ?: return null
            val code = try {
                ApiClient.json.parseToJsonElement(body).jsonObject["errors"]?.jsonArray
                    ?.firstOrNull()?.jsonObject?.get("code")?.jsonPrimitive?.contentOrNull
            } catch (bad: IllegalArgumentException) {
                // Not JSON, or not of that shape (SerializationException is one).
                null
            }
            return code?.let { ErrorInfo(it, e.code(), e) }
        }
    }
}
