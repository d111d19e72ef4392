package app.api

import retrofit2.HttpException

/**
 * True when this is a refused call (HttpException) with exactly the HTTP status [code], e.g. 401;
 * the same test as AppHelpers.isHttpError, in the extension form the Kotlin callers use.
 */
fun Throwable?.isHttpErrorWithCode(code: Int): Boolean = this is HttpException && this.code() == code
