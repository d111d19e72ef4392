package share

/** The tag of a share button on the purchase-success screen; the click handler reads its ordinal. */
enum class SharingButtonTag {
    FACEBOOK,
    SNAPCHAT,
    INSTAGRAM,
    TWITTER,
    GENERIC,
}
