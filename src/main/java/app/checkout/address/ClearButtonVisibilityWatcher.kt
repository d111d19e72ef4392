package app.checkout.address

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.DiscoverSearchViewBinding

/** Shows the search field's clear button while the field has text and hides it when empty. */
class ClearButtonVisibilityWatcher(private val binding: DiscoverSearchViewBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.clearSearchButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
