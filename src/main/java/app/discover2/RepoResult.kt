package app.discover2

/**
 * The end of a repository call that doesn't throw: the data, a failure, or a session the server
 * no longer accepts (a 401 that a token refresh didn't cure), after which the user has to log in
 * again.
 */
sealed class RepoResult<out T> {
    class RepoSuccess<out T>(val data: T) : RepoResult<T>()

    class RepoError(val error: Throwable) : RepoResult<Nothing>()

    object RepoLogout : RepoResult<Nothing>()
}
