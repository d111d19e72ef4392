/*
 * A scroll view that keeps only its bottom fading edge, because it reports zero strength for the
 * top edge.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BottomFadingScrollView(context: Context, attrs: AttributeSet?): ScrollView(context, attrs, 0) {

  override fun getTopFadingEdgeStrength(): Float {
    return 0.0f
  }
}
