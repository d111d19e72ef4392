/*
 * Shows an alert row whose description is either plain text or a localized message with an
 * embedded link to an allergen manufacturer page. The shorter constructor passes a null URL to the
 * full one, which inflates the binding directly into this view. Link taps go through the inner
 * AllergenLinkSpan: with a network connection and a valid URL it opens an in-app web view and logs
 * an analytics event; otherwise it shows a toast.
 */
package app.checkout.address

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.ReservationAlertBinding
import androidx.core.content.ContextCompat
import app.navigation.AppHelpers
import com.app.tgtg.R
import util.ViewUtils

class ReservationAlertView : LinearLayout {
    val activity: Activity
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null
    private lateinit var binding: ReservationAlertBinding

    constructor(
        activity: Activity,
        icon: Int,
        title: String?,
        description: String?,
        badgeIndex: Int?,
    ) : this(activity, icon, title, description, badgeIndex, null)

    constructor(
        activity: Activity,
        icon: Int,
        title: String?,
        description: String?,
        badgeIndex: Int?,
        allergenManufacturerUrl: String?,
    ) : super(activity) {
        this.activity = activity
        this.badgeIndex = badgeIndex
        this.icon = icon
        this.title = title
        this.description = description

        val layout = LayoutInflater.from(context)
        // attachToRoot true adds the inflated layout to this view, so no separate addView call is
        // needed.
        binding = ReservationAlertBinding.inflate(layout, this, true)

        binding.icon.setImageResource(icon)
        binding.title.text = title
        // When a URL is given, the description argument is not displayed; the text comes from the
        // string resource instead.
        if (allergenManufacturerUrl != null) {
            val format = resources.getString(R.string.mnu_allergens_popup_text_v2)
            // The resource is formatted with an opening anchor tag carrying the URL and the
            // matching closing tag, so the words between them become the link.
            val text =
                String.format(
                    format,
                    "<a href='$allergenManufacturerUrl'>",
                    "</a>"
                )
            // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the
            // single-argument overload.
            val cs =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(text)
                }
            val spannableString = SpannableString(cs)
            binding.description.setLinkTextColor(ContextCompat.getColorStateList(context, R.color.gray))

            // Each URLSpan is replaced by an AllergenLinkSpan over the same start and end, so taps
            // run the custom click handling.
            val allergensSpanList = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
            allergensSpanList.forEach { span ->
                val constUrl = span.url
                val allergenLinkSpan = AllergenLinkSpan(constUrl, activity)
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                spannableString.removeSpan(span)
                spannableString.setSpan(allergenLinkSpan, start, end, 0)
            }

            // Without LinkMovementMethod the TextView would not pass taps on to the spans.
            binding.description.movementMethod = LinkMovementMethod.getInstance()
            binding.description.text = spannableString
        } else {
            binding.description.text = description
        }

        // Index 0 hides the badge view; null or any other index leaves it as inflated.
        if (badgeIndex != null && badgeIndex == 0) {
                binding.badge.visibility = GONE
        }
    }

    /**
     * As an inner class, context here is the enclosing view's context, used for the network check,
     * the toast and the error string.
     */
    inner class AllergenLinkSpan(url: String?, val activity: Activity) : URLSpan(url) {
        override fun onClick(widget: View) {
            if (ViewUtils.isNetworkAvailable(context) && URLUtil.isValidUrl(url)) {
                AppHelpers.openInWebView(
                    activity,
                    "allergensManufacturer",
                    url,
                    R.string.item_view_description_tab_text,
                    false
                )
                Analytics.instance.trackEvent(
                    AnalyticsEvent.SCREEN_MANUFACTURERS_ALLERGENS,
                    "Source",
                    "Buy_Parcel_Popup"
                )
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
