package styleable

import com.app.tgtg.R

/**
 * The attribute sets that custom views read with obtainStyledAttributes, declared in
 * res/values/attrs.xml.
 */
object Styleables {
    /** LargeMenuItemView: index 0 is the icon, index 3 the title. */
    @JvmField
    val LARGE_MENU_ITEM_VIEW: IntArray = R.styleable.LargeMenuItemView

    /** LargeIconButton: index 0 is the image, index 1 the text. */
    @JvmField
    val LARGE_ICON_BUTTON: IntArray = R.styleable.LargeIconButton
}
