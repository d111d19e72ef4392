package app.profile.data

/**
 * The profile entry the edit screen opens on; passed to EditDataActivity as the "DATA" extra.
 */
enum class ProfileField {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
}
