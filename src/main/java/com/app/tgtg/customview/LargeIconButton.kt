/*
 * Inflates a fixed text-and-image layout into this LinearLayout and fills it from XML attributes,
 * falling back to a default label and icon for any attribute that is not set.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import databinding.LargeIconButtonBinding
import styleable.Styleables

class LargeIconButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    var binding: LargeIconButtonBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = LargeIconButtonBinding.inflate(inflater, this, true)
        // When no attribute set is given, the defaults are skipped and the views keep whatever the
        // inflated layout defines.
        attrs?.also {
            val a = context.obtainStyledAttributes(it, Styleables.LARGE_ICON_BUTTON, 0, 0)

            // Index 1 holds the label and index 0 holds the icon.
            binding.textView.text = resources.getText(a.getResourceId(1, R.string.join_tgtg_as_store))
            binding.imageView.setImageResource(a.getResourceId(0, com.app.tgtg.R.drawable.ic_store_solid))

            a.recycle()
        }
    }
}
