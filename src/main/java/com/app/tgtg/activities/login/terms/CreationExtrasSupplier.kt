/*
 * Hands the activity's default view-model creation extras to ViewModelLazy as a plain function,
 * read on each invoke.
 */
package com.app.tgtg.activities.login.terms

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
