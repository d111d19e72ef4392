/*
 * Lets the keyboard show its configured action key, even when the system would hide it, by
 * clearing the no-enter-action flag.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class ActionEditText(context: Context, attrs: AttributeSet?): AppCompatEditText(context, attrs) {

  override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
    // The super call fills outAttrs first, so the flag is cleared after it.
    val connection = super.onCreateInputConnection(outAttrs)
    // Clear the no-enter-action flag so the keyboard shows the configured action key
    outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
    return connection
  }
}
