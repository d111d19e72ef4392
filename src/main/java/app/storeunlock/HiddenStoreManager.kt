package app.storeunlock

import app.db.dao.SessionStateCompanion

/** Provides the local session-state store to the hidden-store unlock screen's view model. */
object HiddenStoreManager {
    @JvmField
    val instance: SessionStateCompanion = SessionStateCompanion
}
