/*
 * Inflates a menu row layout as the only child of this ConstraintLayout and reads its title and
 * optional icon from XML attributes. Callers then change the value text and the title's
 * accessibility text at runtime through the two setters.
 */
package com.app.tgtg.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import databinding.LargeMenuItemBinding
import drawables.DrawableLoader
import styleable.Styleables

class LargeMenuItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: LargeMenuItemBinding
    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the binding is
        // bound to that child view.
        val view = LayoutInflater.from(context).inflate(R.layout.large_menu_item,this, false)
        addView(view)
        binding = LargeMenuItemBinding.bind(view)
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.LARGE_MENU_ITEM_VIEW, 0, 0)
        // The try/finally recycles the TypedArray even if reading the attributes throws.
        try {
            initUIElementParams(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    private fun initUIElementParams(typedArray: TypedArray) {
        binding.run {
            // If the title attribute is unset, getString returns null and the title shows no text.
            tvMenuTitle.text = typedArray.getString(3)
            // -1 marks a missing attribute, so no icon is configured.
            val backgroundId = typedArray.getResourceId(0, -1)
            if(backgroundId != -1) {
                val background = DrawableLoader.getDrawable(context, backgroundId)
                // The icon is hidden rather than left blank both when no resource is given and
                // when the loader returns no drawable.
                if (background == null) favIcon.visibility = View.GONE
                 else  favIcon.setImageDrawable(background)
            } else favIcon.visibility = View.GONE

        }
    }

    /**
     * A null value clears the value text.
     */
    fun setValue(value: String?) {
        binding.tvValue.text = value
    }
    fun setTitleContentDescription(title: String?) {
        binding.tvMenuTitle.contentDescription = title
    }
}
