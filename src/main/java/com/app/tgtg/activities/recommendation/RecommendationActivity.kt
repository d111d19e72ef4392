/*
 * Lets the user edit recommendation preferences (an on/off switch, food categories, a single diet
 * choice and collection time ranges) on a working preferences object held by the view model and
 * taken from a copy of the session's item preferences. onCreate builds every selector view from
 * that object, and each click handler changes its lists in place, then refreshes the tapped view
 * and the save button. Saving sends the object through the view model, stores the response in the
 * session, sets a per-user saved flag and finishes with RESULT_OK. Back with unsaved edits asks
 * first through a confirm popup.
 */
package com.app.tgtg.activities.recommendation

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserItemPreferences
import app.databinding.RecommendationBinding
import app.checkout.address.ConfirmPopupBuilder
import app.recommendation.model.CollectionTime
import app.recommendation.model.DietCategory
import app.recommendation.model.FoodCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseActivity
import app.recommendation.ui.RecommendationSelectorCategoryView
import app.recommendation.ui.RecommendationSelectorCollectionTimeView
import app.recommendation.ui.RecommendationSelectorDietPreferenceView
import app.db.dao.UserSession
import app.settings.AppSettings2 as AppSettings
import util.SimpleAnimatorListener
import util.ViewUtils.dpToPx
import util.setStatusBarColor

class RecommendationActivity : BaseActivity() {

    /**
     * Holds userPreferences, the working object every handler edits; the session value is changed
     * only after a successful save.
     */
    val viewModel: RecommendationViewModel by viewModels()

    /**
     * Read from the IS_FROM_DISCOVER extra; its only effect is that recommendationOffContent is
     * shown while preferences are disabled.
     */
    var isFromDiscover = false

    lateinit var binding: RecommendationBinding

    /**
     * The selector views below are created in onCreate before observeLiveData runs, so the
     * observers and update methods can use them; touching them any earlier throws because they are
     * lateinit.
     */
    lateinit var vegetarian: RecommendationSelectorDietPreferenceView
    lateinit var vegan: RecommendationSelectorDietPreferenceView
    lateinit var none: RecommendationSelectorDietPreferenceView
    lateinit var meals: RecommendationSelectorCategoryView
    lateinit var bread: RecommendationSelectorCategoryView
    lateinit var groceries: RecommendationSelectorCategoryView
    lateinit var other: RecommendationSelectorCategoryView

    lateinit var morningTime: RecommendationSelectorCollectionTimeView
    lateinit var noonTime: RecommendationSelectorCollectionTimeView
    lateinit var afternoonTime: RecommendationSelectorCollectionTimeView
    lateinit var eveningTime: RecommendationSelectorCollectionTimeView
    lateinit var nightTime: RecommendationSelectorCollectionTimeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecommendationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setStatusBarColor(this, android.R.color.white)

        isFromDiscover = intent.getBooleanExtra("IS_FROM_DISCOVER", false)
        // updateSaveButton and onBackPressed detect edits by comparing this working object with
        // the session's preferences using !=.
        viewModel.userPreferences = UserSession.instance.getItemPreferences().copy()
        binding.toolbar.tvTitle.setText(R.string.recommendations_title)

        // Runs before the switch listener is attached, so setting isChecked here cannot fire it;
        // animate is false, so the first layout appears in its final state.
        updateEnabledState(viewModel.userPreferences, false)

        // updateEnabledState sets isChecked back to the value it already has, which does not
        // notify the listener again, so this does not loop.
        binding.recommendationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.userPreferences.enabled = isChecked
            updateEnabledState(viewModel.userPreferences, true)
            updateSaveButton()
        }

        // The last argument is the initial selection, true when the category's enum name is in
        // itemCategories.
        meals = RecommendationSelectorCategoryView(
            this,
            FoodCategory.MEAL,
            R.color.category_meal,
            R.drawable.egg_dish,
            viewModel.userPreferences.itemCategories.contains(FoodCategory.MEAL.name)
        )
        meals.setOnClickListener { toggleCategory(meals) }

        bread = RecommendationSelectorCategoryView(
            this,
            FoodCategory.BAKED_GOODS,
            R.color.category_bread,
            R.drawable.recommendation_bread,
            viewModel.userPreferences.itemCategories.contains(FoodCategory.BAKED_GOODS.name)
        )
        bread.setOnClickListener { toggleCategory(bread) }

        groceries = RecommendationSelectorCategoryView(
            this,
            FoodCategory.GROCERIES,
            R.color.category_groceries,
            R.drawable.shopping_basket,
            viewModel.userPreferences.itemCategories.contains(FoodCategory.GROCERIES.name)
        )
        groceries.setOnClickListener { toggleCategory(groceries) }

        other = RecommendationSelectorCategoryView(
            this,
            FoodCategory.OTHER,
            R.color.category_other,
            R.drawable.magic_bag_product_shot_cutout,
            viewModel.userPreferences.itemCategories.contains(FoodCategory.OTHER.name)
        )
        other.setOnClickListener { toggleCategory(other) }
        binding.categoryContent.let {
            it.addView(meals)
            it.addView(bread)
            it.addView(groceries)
            it.addView(other)
        }

        // No icon for the "no diet preference" option
        none = RecommendationSelectorDietPreferenceView(
            this,
            R.string.filter_item_diet_preferences_default,
            -1,
            !viewModel.userPreferences.dietCategories.contains(DietCategory.VEGETARIAN.name) && !viewModel.userPreferences.dietCategories.contains(
                DietCategory.VEGAN.name
            )
        )
        // Passing null clears the diet list, so "none" means neither vegetarian nor vegan is
        // stored.
        none.setOnClickListener { selectDietCategory(null) }

        vegetarian = RecommendationSelectorDietPreferenceView(
            this,
            R.string.generic_preference_vegetarian,
            R.drawable.ic_filter_vegetarian,
            viewModel.userPreferences.dietCategories.contains(DietCategory.VEGETARIAN.name)
        )
        vegetarian.setOnClickListener { selectDietCategory(DietCategory.VEGETARIAN) }

        vegan = RecommendationSelectorDietPreferenceView(
            this,
            R.string.generic_preference_vegan,
            R.drawable.ic_filter_vegan,
            viewModel.userPreferences.dietCategories.contains(DietCategory.VEGAN.name)
        )
        vegan.setOnClickListener { selectDietCategory(DietCategory.VEGAN) }
        // The "none" option sits alone in the first row, and vegetarian and vegan share the
        // second.
        binding.dietPreferenceContent1.let {
            it.addView(none)
        }
        binding.dietPreferenceContent2.let {
            it.addView(vegetarian)
            it.addView(vegan)
        }

        // Each time view starts selected when its enum name is in collectionTimeRanges; the rows
        // below hold two, two and one views.
        morningTime = RecommendationSelectorCollectionTimeView(
            this,
            CollectionTime.MORNING,
            viewModel.userPreferences.collectionTimeRanges.contains(CollectionTime.MORNING.name)
        )
        morningTime.setOnClickListener { toggleCollectionTime(morningTime) }
        noonTime = RecommendationSelectorCollectionTimeView(
            this,
            CollectionTime.NOON,
            viewModel.userPreferences.collectionTimeRanges.contains(CollectionTime.NOON.name)
        )
        noonTime.setOnClickListener { toggleCollectionTime(noonTime) }
        afternoonTime = RecommendationSelectorCollectionTimeView(
            this,
            CollectionTime.AFTERNOON,
            viewModel.userPreferences.collectionTimeRanges.contains(CollectionTime.AFTERNOON.name)
        )
        afternoonTime.setOnClickListener { toggleCollectionTime(afternoonTime) }
        eveningTime = RecommendationSelectorCollectionTimeView(
            this,
            CollectionTime.EVENING,
            viewModel.userPreferences.collectionTimeRanges.contains(CollectionTime.EVENING.name)
        )
        eveningTime.setOnClickListener { toggleCollectionTime(eveningTime) }
        nightTime = RecommendationSelectorCollectionTimeView(
            this,
            CollectionTime.NIGHT,
            viewModel.userPreferences.collectionTimeRanges.contains(CollectionTime.NIGHT.name)
        )
        nightTime.setOnClickListener { toggleCollectionTime(nightTime) }
        binding.collectionTimeContent1.let {
            it.addView(morningTime)
            it.addView(noonTime)
        }
        binding.collectionTimeContent2.let {
            it.addView(afternoonTime)
            it.addView(eveningTime)
        }
        binding.collectionTimeContent3.let {
            it.addView(nightTime)
        }

        // Sets the button state once at start, before any edits.
        updateSaveButton()

        observeLiveData()

        // Clearing only unchecks the switch, which runs the listener and disables preferences; the
        // category, diet and time lists are left as they are.
        binding.clearButton.setOnClickListener { binding.recommendationSwitch.isChecked = false }

        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }

        binding.btnPositive.setOnClickListener { finishWithResult(saveChanges = true) }

        // The third argument tells analytics whether this user has saved preferences before, read
        // from the same per-user flag that finishWithResult sets.
        val userId = UserSession.instance.getUser().userId
        Analytics.trackScreen(
            AnalyticsEvent.SCREEN_PREFERENCES,
            "Preferences_Set",
            AppSettings.usersettings.getBoolean(userId + "recommendationPreferencesSaved", false)
        )

        // Any item on eventStream closes the screen without setting a result; the subscription is
        // registered through addDisposable.
        addDisposable(eventStream().subscribe { finish() })
    }

    /**
     * Enabled when this user never saved (flag false) or when the working preferences differ from
     * the session's. Example: flag true and nothing edited gives false || false, so the button is
     * disabled.
     */
    fun updateSaveButton() {
        val userId = UserSession.instance.getUser().userId
        binding.btnPositive.isEnabled =
            (AppSettings.usersettings.getBoolean(userId + "recommendationPreferencesSaved", false)
                .not() || UserSession.instance.getItemPreferences() != viewModel.userPreferences)
    }

    /**
     * Observers are tied to this activity's lifecycle and route view-model updates to the view
     * refreshers: categories, diet, collection times, and the animated on/off state.
     */
    private fun observeLiveData() {
        viewModel.setRecommendationLiveData.observe(this) {
            updateCategoryViews(it)
        }

        viewModel.toastLiveData.observe(this@RecommendationActivity) {
            updateDietViews(it)
        }

        viewModel.toastLiveStr.observe(this@RecommendationActivity) {
            updateCollectionTimeViews(it)
        }

        viewModel.observeColletionItemsLiveData.observe(this) {
            updateEnabledState(it, true)
        }
    }

    /**
     * Taps on a selected category remove it only under the guards below; taps on an unselected one
     * always add it.
     */
    fun toggleCategory(view: RecommendationSelectorCategoryView) {
        if (viewModel.userPreferences.itemCategories.contains(view.category.name)) {
            val stripedPrefs = mutableListOf<String>()
            stripedPrefs.addAll(viewModel.userPreferences.itemCategories)
            stripedPrefs.remove(view.category.name)

            // The candidate names are every FoodCategory except SHOW_ALL.
            val foodCategories = arrayListOf<String>()
            foodCategories.addAll(FoodCategory.values().map { it.name })
            foodCategories.remove(FoodCategory.SHOW_ALL.name)
            val result = arrayListOf<String>()
            // result collects the remaining entries that name one of those categories, in enum
            // order, with duplicates kept.
            foodCategories.forEach { sample ->
                stripedPrefs.filter {
                    it == sample
                }.also {
                    if (it.isNotEmpty()) {
                        result.addAll(it)
                    }
                }
            }

            // Keep at least one real category selected
            if (viewModel.userPreferences.itemCategories.size > 1) {
                // Example: itemCategories [MEAL, BAKED_GOODS] and tap MEAL gives result
                // [BAKED_GOODS], so MEAL is removed. With [MEAL, SHOW_ALL], result is empty and
                // MEAL stays.
                if(result.size >= 1) {
                    viewModel.userPreferences.itemCategories.remove(view.category.name)
                }
            }

        } else {
            viewModel.userPreferences.itemCategories.add(view.category.name)
        }
        // Uses the list's real content, so a refused removal leaves the view shown as selected.
        view.updateSelection(viewModel.userPreferences.itemCategories.contains(view.category.name))

        updateSaveButton()
    }

    /**
     * At least one time range is kept. Example: with [NOON] only, tapping NOON finds size 1, skips
     * the removal, and the view stays selected.
     */
    fun toggleCollectionTime(view: RecommendationSelectorCollectionTimeView) {
        if (viewModel.userPreferences.collectionTimeRanges.contains(view.collectionTime.name)) {
            if (viewModel.userPreferences.collectionTimeRanges.size > 1) {
                viewModel.userPreferences.collectionTimeRanges.remove(view.collectionTime.name)
            }
        } else {
            viewModel.userPreferences.collectionTimeRanges.add(view.collectionTime.name)
        }
        view.updateSelection(viewModel.userPreferences.collectionTimeRanges.contains(view.collectionTime.name))

        updateSaveButton()
    }

    /**
     * The result intent carries no extras in either branch.
     */
    fun finishWithResult(saveChanges: Boolean) {
        val i = Intent()

        if (saveChanges) {
            // Runs on the main dispatcher. The view model's return value, not the working object,
            // becomes the session preferences.
            launch(Dispatchers.Main) {
                try {
                    // If this call throws, none of the steps below run: the flag, session and
                    // result stay unchanged and the screen stays open.
                    val response = viewModel.updateUserPreferences(viewModel.userPreferences)

                    val userId = UserSession.instance.getUser().userId
                    // Once this flag is set, updateSaveButton enables the button only when there
                    // are real edits.
                    AppSettings.usersettings.edit()
                        .putBoolean(userId + "recommendationPreferencesSaved", true)
                        .apply()
                    UserSession.instance.setItemPreferences(response)

                    // Category, diet and time details are sent only when preferences are enabled;
                    // otherwise only Show_Preferences is sent.
                    Analytics.trackEvent(
                        AnalyticsEvent.ACTION_PREFERENCES_SAVED,
                        if (viewModel.userPreferences.enabled) mapOf(
                            "Category" to viewModel.getPreferenceBasedOncategories(),
                            "Diet_Preferences" to viewModel.getPreferenceBasedOnDiet(),
                            "Collection_Time" to viewModel.getPreferenceBasedOnTime(),
                            "Show_Preferences" to viewModel.userPreferences.enabled
                        )
                        else mapOf("Show_Preferences" to viewModel.userPreferences.enabled)
                    )
                    setResult(Activity.RESULT_OK, i)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                    // Set after finish so that MainActivity can refresh against the new
                    // preferences.
                    MainActivity.refreshRequested =
                        true
                } catch (e: Throwable) {
                    // Errors are only printed; the user gets no feedback and can tap save again.
                    e.printStackTrace()
                }
            }
        } else {
            // Discarding leaves the session preferences as they are.
            setResult(Activity.RESULT_CANCELED, i)
            finish()
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    /**
     * Diet is a single choice: the list is cleared, then at most one name is added.
     */
    fun selectDietCategory(dietCategory: DietCategory?) {
        viewModel.userPreferences.dietCategories.clear()

        dietCategory?.also { viewModel.userPreferences.dietCategories.add(it.name) }

        updateDietViews(viewModel.userPreferences)
        updateSaveButton()
    }

    /**
     * Sets each category view from list membership; the views do not keep their own state apart
     * from this.
     */
    fun updateCategoryViews(userPreferences: UserItemPreferences) {
        meals.updateSelection(userPreferences.itemCategories.contains(FoodCategory.MEAL.name))
        bread.updateSelection(userPreferences.itemCategories.contains(FoodCategory.BAKED_GOODS.name))
        groceries.updateSelection(userPreferences.itemCategories.contains(FoodCategory.GROCERIES.name))
        other.updateSelection(userPreferences.itemCategories.contains(FoodCategory.OTHER.name))
    }

    /**
     * Same membership-based refresh for the five collection time views.
     */
    fun updateCollectionTimeViews(userPreferences: UserItemPreferences) {
        morningTime.updateSelection(userPreferences.collectionTimeRanges.contains(CollectionTime.MORNING.name))
        noonTime.updateSelection(userPreferences.collectionTimeRanges.contains(CollectionTime.NOON.name))
        afternoonTime.updateSelection(userPreferences.collectionTimeRanges.contains(CollectionTime.AFTERNOON.name))
        eveningTime.updateSelection(userPreferences.collectionTimeRanges.contains(CollectionTime.EVENING.name))
        nightTime.updateSelection(userPreferences.collectionTimeRanges.contains(CollectionTime.NIGHT.name))
    }

    /**
     * "none" is selected exactly when neither vegetarian nor vegan is in the list, matching how
     * onCreate set it up.
     */
    fun updateDietViews(userPreferences: UserItemPreferences) {
        none.updateSelection(
            !userPreferences.dietCategories.contains(
                DietCategory.VEGETARIAN.name
            ) && !userPreferences.dietCategories.contains(DietCategory.VEGAN.name)
        )
        vegetarian.updateSelection(userPreferences.dietCategories.contains(DietCategory.VEGETARIAN.name))
        vegan.updateSelection(userPreferences.dietCategories.contains(DietCategory.VEGAN.name))
    }

    /**
     * When enabling, the off content is hidden and the rows are shown at once so they fade in
     * visibly; when disabling, the rows are hidden only after the fade out ends.
     */
    fun updateEnabledState(userPreferences: UserItemPreferences, animate: Boolean) {
        binding.recommendationSwitch.isChecked = userPreferences.enabled
        binding.clearButton.visibility =
            if (userPreferences.enabled) View.VISIBLE else View.GONE

        if (userPreferences.enabled) {
            binding.recommendationOffContent.visibility = View.GONE
            setDietAndTimeContentVisibility(true)
        }

        if (animate) {
            // translationYBy moves relative to the current position: up 10dp when enabling, down
            // 10dp when disabling.
            binding.content.animate()
                .alpha(if (userPreferences.enabled) 1f else 0f)
                .translationYBy(if (userPreferences.enabled) -dpToPx(10).toFloat() else dpToPx(10).toFloat())
                .setDuration(300)
                .setListener(SimpleAnimatorListener().apply {
                    // Runs after the 300 ms fade, so the visibility change does not cut the
                    // animation short.
                    onEnd = {
                        binding.recommendationOffContent.visibility =
                            if (isFromDiscover && userPreferences.enabled == false) View.VISIBLE else View.GONE
                        setDietAndTimeContentVisibility(userPreferences.enabled)
                    }
                })
        } else {
            // Without animation the position is set absolutely, -10dp when enabled and +10dp when
            // disabled, matching where the relative moves end up.
            binding.recommendationOffContent.visibility =
                if (isFromDiscover && userPreferences.enabled == false) View.VISIBLE else View.GONE
            binding.content.alpha = if (userPreferences.enabled) 1f else 0f
            setDietAndTimeContentVisibility(userPreferences.enabled)
            binding.content.translationY = if (userPreferences.enabled) dpToPx(-10).toFloat() else dpToPx(10).toFloat()
        }
    }

    /**
     * Toggles all five rows together; the category content is left visible.
     */
    fun setDietAndTimeContentVisibility(visible: Boolean) {
        binding.dietPreferenceContent1.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dietPreferenceContent2.visibility = if (visible) View.VISIBLE else View.GONE
        binding.collectionTimeContent1.visibility = if (visible) View.VISIBLE else View.GONE
        binding.collectionTimeContent2.visibility = if (visible) View.VISIBLE else View.GONE
        binding.collectionTimeContent3.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unsaved edits open a popup where the positive action saves and the negative one discards;
     * with no edits the screen closes with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (UserSession.instance.getItemPreferences() != viewModel.userPreferences) {
            val popup = ConfirmPopupBuilder(this)
            popup.setTitle(R.string.recommendations_not_saved_alert_title)
            popup.setDescription(R.string.recommendations_not_saved_alert_description)
            popup.setPositiveText(R.string.recommendations_not_saved_alert_positive_btn)
            popup.positiveAction = {
                finishWithResult(saveChanges = true)
            }
            popup.setNegativeText(R.string.recommendations_not_saved_alert_negative_btn)
            popup.negativeAction = {
                finishWithResult(saveChanges = false)
            }
            popup.show()
        } else {
            super.onBackPressed()
            finishWithResult(saveChanges = false)
        }
    }

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }
}
