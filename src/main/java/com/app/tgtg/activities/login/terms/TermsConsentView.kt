/*
 * Shows the terms and mail-consent checkboxes with terms text whose links open in a web view, and
 * tells its owner through onChecked whether sign-up may proceed. The host sets country and calls
 * setTermsLinks. That call rebuilds the text from the format resource and swaps every URLSpan for
 * a TermsLinkSpan, which checks the current country when clicked. updateCheckedState combines both
 * boxes when the terms box is visible; otherwise it forwards the flag it is given.
 */
package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import databinding.TermsCheckBinding
import listeners.MailConsentListener
import listeners.TermsListener
import navigation.openInWebView
import util.ViewUtils

class TermsConsentView(
    context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private var _binding: TermsCheckBinding? = null
    /**
     * Bound in init, so it is always set once construction finishes.
     */
    private val binding: TermsCheckBinding get() = _binding!!
    var country: Country? = null
        set(value) {
            field = value
            // Any country change unchecks the terms box, so consent must be given again for the
            // new country.
            binding.cbTerms.isChecked = false

            // Link clicks are switched on only for a non-null country; setting null leaves an
            // existing movement method in place.
            if (field != null) binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        }
    var onChecked: ((Boolean) -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        with(LayoutInflater.from(context)) {
            // Inflated without attaching, then added as the child and bound to it.
            val view = inflate(R.layout.terms_check_view, this@TermsConsentView, false)
            addView(view)
            _binding = TermsCheckBinding.bind(view)
        }

        binding.cbMailConsent.setOnCheckedChangeListener(MailConsentListener(this))
        binding.cbTerms.setOnCheckedChangeListener(TermsListener(this))

        // Until links are set, all four format slots get empty strings, so the text shows without
        // links.
        binding.tvTerms.text = String.format(
            resources.getString(R.string.terms_agree_terms_and_conditions),
            "", "", "", "")
    }

    fun updateCheckedState(isChecked: Boolean) {
        // With the terms box hidden, the passed flag goes to onChecked unchanged.
        if (binding.cbTerms.visibility != View.VISIBLE) {
            onChecked?.invoke(isChecked)

        } else {
            // With no country, the terms box is forced back to unchecked and onChecked is not
            // called. Otherwise both boxes must be checked; for example, terms checked with the
            // mail box unchecked reports false.
            if (country == null) binding.cbTerms.isChecked = false
            else onChecked?.invoke(binding.cbMailConsent.isChecked && binding.cbTerms.isChecked)
        }
    }

    fun setTermsLinks(activity: Activity, termsUrl: String, privacyUrl: String) {
        // The two tag pairs wrap the terms and privacy placeholders in anchors, so fromHtml turns
        // them into URLSpans.
        val text = String.format(
            resources.getString(R.string.terms_agree_terms_and_conditions),
            "<a href='$termsUrl'>", "</a>",
            "<a href='$privacyUrl'>", "</a>")
        // Uses the flagged fromHtml on API 24 and later, and the deprecated form below that.
        val spannable = SpannableString(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            else @Suppress("DEPRECATION") Html.fromHtml(text)
        )

        binding.tvTerms.setLinkTextColor(ContextCompat.getColor(context, android.R.color.black))
        // Each span is replaced over the same range, so clicks go through TermsLinkSpan's country
        // and network checks instead of opening the URL directly.
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val remove: URLSpan = TermsLinkSpan(activity,span.url)
            spannable.removeSpan(span)
            spannable.setSpan(remove, start, end, 0)
        }
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTerms.text = spannable
        // The checkbox is described by the link-free text.
        binding.cbTerms.contentDescription = String.format(resources.getString(
            R.string.terms_agree_terms_and_conditions), "", "", "", "")
    }

    fun setConsentRequired(isConsentRequired: Boolean) {
        // When consent is not required, the hidden mail box stays checked, so it never blocks
        // updateCheckedState's combined check.
        binding.cbMailConsent.isChecked = !isConsentRequired
        binding.cbMailConsent.visibility = if (isConsentRequired) View.VISIBLE else View.GONE
        binding.tvMailConsent.visibility = if (!isConsentRequired) View.GONE else View.VISIBLE
    }

    fun showConsentOptions() {
        binding.cbTerms.visibility = View.VISIBLE
        binding.tvTerms.visibility = View.VISIBLE
    }

    /**
     * Inner, so it reads the view's country at click time rather than when the span was made.
     */
    inner class TermsLinkSpan(private val activity: Activity, url: String?) : URLSpan(url) {
        override fun onClick(widget: View) {
            if (country == null) {
                Toast.makeText(activity, R.string.terms_choose_country_toast, Toast.LENGTH_LONG).show()
            }
            else if (ViewUtils.isNetworkAvailable(context)) {
                // The URL is matched against the country's privacy URL first, then its terms URL;
                // a URL matching neither does nothing, and both pages open with isTOS false.
                when (url) {
                    country!!.privacyUrl -> {
                        activity.openInWebView(
                            trackingInfo = "privacy",
                            isTOS = false,
                            url = url,
                            title = R.string.webview_privacy_title
                        )
                    }
                    country!!.termsUrl -> {
                        activity.openInWebView(
                            trackingInfo = "termsAndConditions",
                            isTOS = false,
                            url = url,
                            title = R.string.webview_terms_and_condition_title
                        )
                    }
                }
            }
            else {
                Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
            }
        }
    }
}
