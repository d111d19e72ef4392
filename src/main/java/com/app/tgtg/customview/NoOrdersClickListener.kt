/*
 * Click handler that casts its error to NoOrders and runs its action; other types throw.
 */
package com.app.tgtg.customview

import android.view.View
import model.CallResult

class NoOrdersClickListener(private val error: CallResult) : Function1<View, kotlin.Unit> {
    override fun invoke(view: View) {
        (error as CallResult.NoOrders).action.invoke()
    }
}
