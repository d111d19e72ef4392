package app.privacy

import app.services.user.SessionCleaner

/** Provides the session cleaner that the privacy screens use to end the session. */
object PrivacyManager {
    @JvmField
    val instance: SessionCleaner = SessionCleaner()
}
