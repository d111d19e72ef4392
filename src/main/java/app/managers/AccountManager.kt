package app.managers

import app.db.dao.SessionStateCompanion

/** Provides the local session-state store to the account screens' view models. */
object AccountManager {
    @JvmField
    val instance: SessionStateCompanion = SessionStateCompanion
}
