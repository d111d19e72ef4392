package settings

import app.db.dao.UserSession
import app.settings.AppSettings2

// Whether the user has seen the post-purchase e-mail and phone explanations, per user in
// AppSettings2.usersettings ("<userId>_mailExplanationSeen", "<userId>_phoneExplanationSeen").

private fun userKey(name: String): String = "${UserSession.instance.currentUser().userId}_$name"

fun setMailExplanationSeen(seen: Boolean) {
    AppSettings2.usersettings.edit().putBoolean(userKey("mailExplanationSeen"), seen).apply()
}

fun setPhoneExplanationSeen(seen: Boolean) {
    AppSettings2.usersettings.edit().putBoolean(userKey("phoneExplanationSeen"), seen).apply()
}

fun isMailExplanationSeen(): Boolean = AppSettings2.usersettings.getBoolean(userKey("mailExplanationSeen"), false)

fun isPhoneExplanationSeen(): Boolean = AppSettings2.usersettings.getBoolean(userKey("phoneExplanationSeen"), false)
