/*
 * A banner layout that inflates its own binding. It can load a logo into one of two image slots,
 * show a message, and report whether its container is visible.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.AlertBannerBinding
import util.ViewUtils

class AlertBanner(context: Context?, attrs: AttributeSet?): ConstraintLayout(context!!, attrs) {
  
  /**
   * Inflated with this view as parent and attached at construction.
   */
  var binding: AlertBannerBinding = AlertBannerBinding.inflate(LayoutInflater.from(getContext()), this, true)
  
  fun setLogo(first: Boolean, logoUrl: String?) {
    val imageView: ImageView
    if (first) {
      imageView = binding.ivStoreLogo1
    } else {
      imageView = binding.ivStoreLogo2
    }
    // The context is cast to Activity, so the banner must be inflated from an Activity context.
    ViewUtils.loadImage(context as Activity, logoUrl, imageView)
  }

  /**
   * Returns the banner so calls can be chained.
   */
  fun showMessage(message: String?): AlertBanner {
    binding.tvMessage.visibility = View.VISIBLE
    binding.tvMessage.text = message
    return this
  }
  
  fun isBannerVisible(): Boolean {
    return binding.alertContainer.visibility == View.VISIBLE
  }
}
