package settings

/**
 * Where the automatic favourites stand for this user. Stored by ordinal under the shared
 * "AutoFavStatus" key of AppSettings2.usersettings; callers compare ordinals (0, 1, 3, 4), so the
 * order of the constants is the stored format.
 */
enum class AutoFavStatus {
    NOT_STARTED,
    PENDING,
    FAILED,
    ADDED,
    SEEN,
}
