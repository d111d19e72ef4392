/*
 * Renders an item's description block: it chooses between two generic placeholders and the real
 * description, adds up to two tags for food and diet category, and wires up an allergens button.
 * bindItem is the entry point. When a description is present, it registers a one-shot layout
 * listener that measures the text once. The text is then either sized to fit or clamped to five
 * lines with a tap-to-expand animation. The item is stored on the base view so the allergens
 * popup, launched in a main-thread coroutine, can later look up its id through the repository
 * fetched in init.
 */
package com.app.tgtg.activities.itemview.modules

import analytics.Analytics
import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.recommendation.model.DietCategory
import app.recommendation.model.FoodCategory
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.checkout.address.ConfirmPopupBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import androidx.appcompat.content.res.AppCompatResources
import databinding.DescriptionBinding
import util.ViewUtils
import app.navigation.AppHelpers
import itemview.BaseModuleView
import itemview.DescriptionLineUpdateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.discover2.ItemRepository
import app.entry.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

class DescriptionModuleView(context: Context, attrs: AttributeSet?) :
    BaseModuleView(context, attrs) {
    /**
     * Resolved in init from the application's singleton component and used only by
     * showAllergensPopup to fetch the allergens link.
     */
    lateinit var itemRepository: ItemRepository

    lateinit var binding: DescriptionBinding

    // Line count of the description, measured on the first layout pass
    var collapsedLineCount = 0

    companion object {
        const val UNSET = 0
    }

    init {
        binding = DescriptionBinding.inflate(LayoutInflater.from(context), this, true)
        // Not a Hilt view: the repository comes from the application's singleton component.
        itemRepository = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()
            .let { it as EntryPoints.SingletonEntryPoint }.itemRepository()
    }

    /**
     * Builds one tag chip: a TextView themed by body_medium_green through a ContextThemeWrapper,
     * wrapping its content, with the tag background and an 8 dp end margin so chips in typeLayout
     * don't touch.
     */
    fun createTagView(text: String): View {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = ViewUtils.dp(8)
        return TextView(ContextThemeWrapper(context, R.style.body_medium_green)).apply {
            this.layoutParams = layoutParams
            background = AppCompatResources.getDrawable(context, R.drawable.item_view_tag_background)
            this.text = text
        }
    }

    fun bind(item: Item) = bindItem(item)

    fun bindItem(item: Item) {
        // Kept on the base view so showAllergensPopup can read the item id when the button is
        // tapped.
        this.item = item
        val views = binding

        // With no description text, manufacturer stores get their own generic layout and others
        // get the plain one; the item's own description layout is hidden either way.
        if (ViewUtils.isEmptyOrNull(item.information.description)) {
            if (item.store.isManufacturer) {
                views.genericDescriptionLayout.visibility = View.GONE
                views.genericManufacturerDescriptionLayout.visibility = View.VISIBLE
            } else {
                views.genericDescriptionLayout.visibility = View.VISIBLE
                views.genericManufacturerDescriptionLayout.visibility = View.GONE
            }
            views.itemDescriptionLayout.visibility = View.GONE
        } else {
            views.genericDescriptionLayout.visibility = View.GONE
            views.genericManufacturerDescriptionLayout.visibility = View.GONE
            views.itemDescriptionLayout.visibility = View.VISIBLE

            views.description.text = item.information.description

            // Measurement waits for layout because lineCount is only known once the TextView has
            // been laid out.
            setupDescriptionExpansion(views)
        }

        // Cleared first so that rebinding does not stack tags from an earlier item.
        views.typeLayout.removeAllViews()
        // The category string is matched case-insensitively against enum names, so "meal" maps to
        // MEAL; a null or unknown value gives 0, then an empty string, and no tag.
        val foodCategory = item.information.itemCategory?.let { category -> FoodCategory.values().firstOrNull { category.equals(it.name, ignoreCase = true) } }
        val categoryText = when(foodCategory) {
            FoodCategory.MEAL -> R.string.generic_category_meals
            FoodCategory.GROCERIES -> R.string.generic_category_groceries
            FoodCategory.BAKED_GOODS -> R.string.generic_category_baked_goods
            else -> 0
        }.let {
            if (it != 0) {
                context.getString(it)
            } else {
                ""
            }
        }

        val dietText = if (AppHelpers.isNotEmpty(item.information.dietCategories)) {
            // Only the first diet category counts; for example, ["vegan", "vegetarian"] yields
            // just the vegan tag.
            val dietCategory = item.information.dietCategories!![0]?.let { diet -> DietCategory.values().firstOrNull { diet.equals(it.name, ignoreCase = true) } }
            when(dietCategory) {
                DietCategory.VEGETARIAN -> R.string.generic_preference_vegetarian
                DietCategory.VEGAN -> R.string.generic_preference_vegan
                else -> 0
            }.let {
                if (it != 0) {
                    context.getString(it)
                } else {
                    ""
                }
            }
        } else {
            ""
        }

        if (categoryText.isNotBlank()) views.typeLayout.addView(createTagView(categoryText))
        if (dietText.isNotBlank()) views.typeLayout.addView(createTagView(dietText))
        // The whole tag row collapses when neither tag was added.
        views.typeLayout.visibility = if (categoryText.isBlank() && dietText.isBlank()) View.GONE else View.VISIBLE

        views.root.contentDescription = "${resources.getString(R.string.item_view_description_title)}... ${item.information.description}"

        // The popup is a suspend call, so each tap starts it in a new coroutine on the main
        // dispatcher.
        AppHelpers.setOnClickAction(views.allergensBtn) {
            CoroutineScope(Dispatchers.Main).launch { showAllergensPopup(this@DescriptionModuleView) }
        }
    }

    private fun setupDescriptionExpansion(views: DescriptionBinding) {
        // The listener removes itself on its first callback, so measurement runs at most once per
        // call. The collapsedLineCount guard also makes a later bind skip it once a non-zero count
        // is stored.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (collapsedLineCount == 0) {
                    collapsedLineCount = views.description.lineCount
                    // Fewer than 5 lines: hide the chevron and set the height
                    // to one line more than the text needs
                    if (collapsedLineCount < 5) {
                        views.readMoreChevron.visibility = View.INVISIBLE
                        // The height leaves one spare line; for example, 3 lines at lineHeight 40
                        // gives 160 px.
                        views.description.height = views.description.lineHeight * (views.description.lineCount + 1)
                    } else {
                        // 5 lines or more: collapse to 5 lines and expand on click
                        views.description.maxLines = 5

                        views.itemDescriptionLayout.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // The listener is removed first so that a second tap cannot
                                // restart the expansion.
                                binding.itemDescriptionLayout.setOnClickListener(null)
                                binding.description.maxLines = Int.MAX_VALUE
                                // The animation runs from the 5-line collapsed height to the full
                                // measured height. For example, 8 measured lines at lineHeight 40
                                // animate from 200 to 320 over 350 ms, with each value passed to
                                // DescriptionLineUpdateListener for the description view.
                                val currentHeight = if (binding.description.lineCount >= 5) {
                                    binding.description.lineHeight * 5
                                } else {
                                    binding.description.lineCount * binding.description.lineHeight
                                }
                                val desiredHeight = binding.description.lineHeight * collapsedLineCount
                                ValueAnimator.ofInt(currentHeight, desiredHeight).apply {
                                    duration = 350
                                    addUpdateListener(DescriptionLineUpdateListener(binding.description))
                                    start()
                                }
                                binding.readMoreChevron.visibility = View.INVISIBLE
                                Analytics.instance.trackEvent(AnalyticsEvent.ACTION_ITEM_DESCRIPTION_UNFOLD)
                            }
                        })
                    }
                }
            }
        })
    }

    suspend fun showAllergensPopup(view: DescriptionModuleView) {
        // Nothing is shown when no Activity can be found from the view's context, though the
        // allergens URL is still requested first; a missing item id is sent as an empty string.
        val activity = FragmentComponentManager.findActivity(view.context) as Activity?
        val url = view.itemRepository.getAllergensUrl(view.item?.information?.itemId.orEmpty())
        if (activity != null) {
            val messageText = SpannableStringBuilder().apply {
                append(view.resources.getString(R.string.allergens_popup_text_v2))

                // With a URL, the more-info resource is formatted with an opening and closing
                // anchor around the link and parsed as HTML, passing the mode flag only on API 24
                // and up, where that overload exists.
                if (url != null) {
                    append(" \n\n")
                    var htmlNice: Spanned
                    val message = view.resources.getString(R.string.allergens_popup_more_info).format(
                        "<a href='$url'>",
                        "</a>"
                    )
                    htmlNice = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(message)
                    }
                    append(htmlNice)
                }
            }

            ConfirmPopupBuilder(activity).apply {
                setTitle(R.string.allergens_popup_title)
                iconRes = R.drawable.camrambola_shining_star
                // The builder's text is copied into an immutable SpannedString, which keeps the
                // link span.
                description = SpannedString(messageText)
                setPositiveText(R.string.allergens_popup_positive_button)
            }.show()
        }
    }
}
