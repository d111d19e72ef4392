package app.model

/**
 * The sign-in provider a user logged in or signed up with.
 */
enum class SocialUserType {
    FACEBOOK_USER,
    GOOGLE_USER,
}
