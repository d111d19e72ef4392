package api

/**
 * The answer of a repository call that doesn't throw: [status] SUCCESS with [data], or ERROR with
 * the [error] that ended it.
 */
class ApiResult<out T>(
    val status: ApiStatus,
    val data: T?,
    val error: Throwable?,
) {
    companion object {
        fun <T> success(data: T): ApiResult<T> = ApiResult(ApiStatus.SUCCESS, data, null)

        fun <T> error(error: Throwable): ApiResult<T> = ApiResult(ApiStatus.ERROR, null, error)
    }
}
