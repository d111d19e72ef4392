package uiutils

import android.content.Context
import app.db.dao.UserSession

/** The tracking consent entry is shown to signed-in users (the consent is kept in their data). */
fun isTrackingVisible(context: Context): Boolean = UserSession.instance.currentUserData().isValid
