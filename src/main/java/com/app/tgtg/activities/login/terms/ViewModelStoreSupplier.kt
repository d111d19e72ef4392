/*
 * Supplies the activity's own ViewModelStore to ViewModelLazy, read each time the function is
 * invoked.
 */
package com.app.tgtg.activities.login.terms

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
