/*
 * Row view for one hidden store that shows the store name and logo and switches between an open
 * mode and a delete mode. The constructor inflates the row and requires five child views, from
 * which it builds the binding that setItem and setMode rely on. Click handling is attached per
 * mode by setMode.
 */
package app.solbenia.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout.MultiClickListener
import app.databinding.HiddenStoreItemBinding
import app.listeners3.ClickActionListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import callback.ResultCallback
import util.ViewUtils
import view.ViewFinder

@SuppressLint("ViewConstructor")
class HiddenStoreItemView(
  context: Context,
  val onShowConsumer: ResultCallback<Item>,
  val onDeleteConsumer: ResultCallback<Item>) : LinearLayout(context) {

  private var currentItem: Item? = null

  var binding: HiddenStoreItemBinding

  init {
    // Inflated with attach set to false and then added by hand, so the returned value is the row
    // layout itself rather than this view.
    val layout = LayoutInflater.from(context)
            .inflate(R.layout.hidden_store_list_item, this, false)
    addView(layout)

    val container = ViewFinder.findOptionalChild<ConstraintLayout>(layout, R.id.container)
    val ivDelete = ViewFinder.findOptionalChild<ImageView>(layout, R.id.ivDelete)
    val ivOpen = ViewFinder.findOptionalChild<ImageView>(layout, R.id.ivOpen)
    val ivStoreLogo = ViewFinder.findOptionalChild<ImageView>(layout, R.id.ivStoreLogo)
    val tvTitle = ViewFinder.findOptionalChild<TextView>(layout, R.id.tvTitle)

    if (container == null || ivDelete == null || ivOpen == null || ivStoreLogo == null || tvTitle == null) {
      // Reports only the first missing view in this fixed order; for example, if both ivOpen and
      // tvTitle are absent, the message names ivOpen.
      val missingId : Int = when {
        container == null -> R.id.container
        ivDelete == null -> R.id.ivDelete
        ivOpen == null -> R.id.ivOpen
        ivStoreLogo == null -> R.id.ivStoreLogo
        else -> R.id.tvTitle
      }
      val resourceName = layout.getResources().getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }

    binding = HiddenStoreItemBinding(layout as LinearLayout, container, ivDelete, ivOpen, ivStoreLogo, tvTitle)
  }

  fun setSelectableBackground(selectable: Boolean) {
    if (selectable) {
      val typedValue = TypedValue()
      this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
      binding.container.setBackgroundResource(typedValue.resourceId)
    } else {
      // Resource 0 removes the background.
      binding.container.setBackgroundResource(0)
    }
  }

  fun setItem(item: Item) {
    this.currentItem = item
    // When a store name exists, the title reads as that name followed by the item name in
    // parentheses; otherwise it is just the item name.
    if (item.store.storeNameAndBranch!= null) {
      binding.tvTitle.text = item.store.storeNameAndBranch +
              " (" + ViewUtils.getItemName(context, item) + ")"
    } else {
      binding.tvTitle.text = ViewUtils.getItemName(context, item)
    }
    // Image loading takes an Activity, so the row must be created with an Activity context or this
    // cast throws.
    val activity = binding.ivStoreLogo.context as Activity
    ViewUtils.loadImage(activity, item.logoPicture.currentUrl, binding.ivStoreLogo)
  }

  fun getItem(): Item? {
    return currentItem
  }

  fun setMode(mode: Int) {
    when(mode) {
      DEFAULT_MODE -> {
        binding.ivOpen.visibility = View.VISIBLE
        binding.ivDelete.visibility = View.GONE
        setSelectableBackground(true)

        // Mode 0 turns off clicks on the inflated root and listens on this outer view instead;
        // setOnClickListener also makes that view clickable.
        binding.root.isClickable = false
        setOnClickListener(MultiClickListener(this, 9))
      }
      1 -> {
        binding.ivDelete.visibility = View.VISIBLE
        binding.ivOpen.visibility = View.GONE
        setSelectableBackground(false)

        // Mode 1 clears the row click so only the delete icon reacts; any mode other than 0 or 1
        // changes nothing.
        setOnClickListener(null)
        binding.root.isClickable = false
        binding.ivDelete.setOnClickListener(ClickActionListener(this, 5))
      }
    }
  }

  companion object {
    private val DEFAULT_MODE : Int = 0
  }
}
