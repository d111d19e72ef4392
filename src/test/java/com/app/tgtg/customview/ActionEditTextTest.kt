/*
 * Checks that ActionEditText's input connection drops IME_FLAG_NO_ENTER_ACTION from the editor
 * info. With DONE and that flag set on the field, the keyboard receives DONE alone.
 */
package com.app.tgtg.customview

import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActionEditTextTest {
    @Test
    fun keyboardShowsTheActionKeyEvenWhenTheFieldAsksForNoEnterAction() {
        val field = ActionEditText(RuntimeEnvironment.getApplication(), null)
        field.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        val info = EditorInfo()
        field.onCreateInputConnection(info)
        assertEquals(EditorInfo.IME_ACTION_DONE, info.imeOptions)
    }
}
