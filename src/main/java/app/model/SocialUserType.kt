package app.model

/**
 * The sign-in provider a user logged in or signed up with (EMAIL_USER: the e-mail login link).
 */
enum class SocialUserType {
    FACEBOOK_USER,
    GOOGLE_USER,
    EMAIL_USER,
}
