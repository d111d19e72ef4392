/*
 * A search bar that puts its own layout inside itself, changes the box style when focus changes,
 * and on the keyboard Done action sends the typed text to the browse tab. setSearchActive switches
 * between an active look (cancel button, focused box, dark icon, analytics event) and an idle look
 * that clears the text and focus and hides the keyboard. The view is its own LifecycleOwner:
 * RESUMED once attached to a window, DESTROYED once detached.
 */
package com.app.tgtg.customview

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.databinding.DiscoverSearchViewBinding
import extensions.setOnClickAction
import app.checkout.address.ClearButtonVisibilityWatcher
import app.checkout.address.SearchClearClickListener
import util.HomeScreenNavigation
import util.ExitDialog

/**
 * The nullable context is forced non-null, so passing null throws NullPointerException before
 * anything is inflated.
 */
class DiscoverSearchView(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs), LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    var binding: DiscoverSearchViewBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding is bound to that
        // inner root rather than to this layout.
        val root = LayoutInflater.from(getContext()).inflate(R.layout.discover_search_view, this, false)
        addView(root)
        binding = DiscoverSearchViewBinding.bind(root)
        binding.searchBox.applyFocusStyle(false)
        binding.searchText.clearFocus()
        binding.searchText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.searchBox.applyFocusStyle(hasFocus)
        }
        binding.searchText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Publishes the current text, then asks the hosting activity to select BROWSE; the
                // cast throws ClassCastException if the host is not MainActivity.
                HomeScreenNavigation.searchValue.setValue(searchText)
                (FragmentComponentManager.findActivity(getContext()) as MainActivity).setSelectedMenuItem(
                    ExitDialog.InfoSheetKind.BROWSE
                )
            }
            // Returning false marks the action as not consumed, so the editor's default handling
            // still runs after this.
            false
        }

        binding.searchText.addTextChangedListener(ClearButtonVisibilityWatcher(binding))
        // Sets only the starting visibility from the text present at construction; later edits are
        // left to the watcher added above.
        binding.clearSearchButton.visibility = when (searchText.isEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.clearSearchButton.setOnClickAction(
            SearchClearClickListener(
                this,
                binding
            )
        )

        binding.cancelButton.setOnClickListener { setSearchActive(false) }
    }

    /**
     * Looks the EditText up by id on every read, so the value always reflects the current text.
     */
    private val searchText: String
        get() = findViewById<EditText>(R.id.searchText).text.toString()

    fun setSearchActive(active: Boolean) {
        if (active) {
            binding.cancelButton.visibility = View.VISIBLE
            val searchBox = binding.searchBox
            searchBox.applyFocusStyle(true)
            binding.startIcon.setImageResource(R.drawable.ic_icons_other_search)
            Analytics.trackEvent(
                AnalyticsEvent.ACTION_SEARCH_CLICKED,
                mapOf("Screen" to "Screen_Discover")
            )
        } else {
            binding.searchText.clearFocus()
            // Clearing the text as well as the focus leaves nothing to search with after a cancel.
            binding.searchText.setText("")
            binding.cancelButton.visibility = View.GONE
            binding.searchBox.applyFocusStyle(false)
            binding.startIcon.setImageResource(R.drawable.ic_icons_other_search_gray)
            // The service lookup is cast nullably, so if no InputMethodManager comes back the
            // keyboard step is skipped.
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    /**
     * Focused boxes get the focus background and no elevation; idle boxes get the plain background
     * raised to 12.
     */
    fun View.applyFocusStyle(hasFocus: Boolean) {
        if (hasFocus) {
            setBackgroundResource(R.drawable.bg_filter_btn_focus)
            elevation = 0f
        } else {
            setBackgroundResource(R.drawable.bg_filter_btn)
            elevation = 12f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching marks the lifecycle RESUMED, so observers tied to this view are active only
        // while it is in a window.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
