package api

/**
 * How a repository call ended, in an [ApiResult].
 */
enum class ApiStatus {
    SUCCESS,
    ERROR,
}
