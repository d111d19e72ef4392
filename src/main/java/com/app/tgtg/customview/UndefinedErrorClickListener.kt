/*
 * Click handler that casts its error to UndefinedErrorWithAction and runs its action; other types
 * throw.
 */
package com.app.tgtg.customview

import android.view.View
import model.CallResult

class UndefinedErrorClickListener(private val error: CallResult) : Function1<View, kotlin.Unit> {
    override fun invoke(view: View) {
        (error as CallResult.UndefinedErrorWithAction).action.invoke()
    }
}
