/*
 * Click handler that casts its error to NoResultsWithFilter and runs its action; other types
 * throw.
 */
package com.app.tgtg.customview

import android.view.View
import model.CallResult

class NoResultsClickListener(private val error: CallResult) : Function1<View, kotlin.Unit> {
    override fun invoke(view: View) {
        (error as CallResult.NoResultsWithFilter).action.invoke()
    }
}
