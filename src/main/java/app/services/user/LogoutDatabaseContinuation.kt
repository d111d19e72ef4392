/*
 * Deletes every impression row from the local database in a coroutine on the main dispatcher, so
 * the call returns before the deletion runs.
 */
package app.services.user

import android.content.Context
import com.app.tgtg.gateway.local.LocalDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun clearLocalDatabase(context: Context) {
    CoroutineScope(Dispatchers.Main).launch {
        LocalDatabase.getInstance(context).impressionsDao().deleteAll()
    }
}
