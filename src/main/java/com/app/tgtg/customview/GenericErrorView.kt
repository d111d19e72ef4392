/*
 * Shows a full-screen error state: emoji, title, message and an action button, chosen by the
 * CallResult subtype passed to showError. Afterwards the view makes itself visible. Most cases
 * wire the button to a listener that runs the action carried by that same CallResult. The location
 * cases open LocationPickerActivity, app settings, a permission request or a retry, based on the
 * GPS provider, the network provider and the permission state. Texts and listeners set by one call
 * stay in place until a later call replaces them.
 */
package com.app.tgtg.customview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.GenericErrorViewBinding
import extensions.setOnClickAction
import app.checkout.address.GenericErrorRetryClickListener
import app.checkout.address.GoToSettingsClickListener
import app.checkout.address.LocationPermissionRequestAction
import app.db.dao.LocationManager
import model.CallResult
import app.settings.AppSettings2 as AppSettings

class GenericErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    var binding: GenericErrorViewBinding

    init {
        // attachToRoot is true, so the inflated layout is added to this view directly and needs no
        // addView.
        binding =
            GenericErrorViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
     * Each call first shows the message and the action button; GenericError, NetworkError and
     * UndefinedErrorWithAction then hide what they lack. An unmatched type leaves the old texts
     * and still shows the view.
     */
    fun showError(error: CallResult) {
        binding.tvMessage.visibility = View.VISIBLE
        binding.errorActionBtn.visibility = View.VISIBLE
        binding.errorActionBtn.isClickable = true
        // GenericError shows only the emoji and title: the message and button are hidden and the
        // button stops taking clicks.
        if (error is CallResult.GenericError) {
            binding.emoji.setImageResource(R.drawable.banana_peel)
            binding.tvTitle.setText(R.string.generic_err_undefined_error)
            binding.tvMessage.visibility = View.GONE
            binding.errorActionBtn.visibility = View.GONE
            binding.errorActionBtn.isClickable = false
        } else if (error is CallResult.NetworkError) {
            binding.emoji.setImageResource(R.drawable.carrot_satellite)
            binding.tvTitle.setText(R.string.browse_list_no_internet_title)
            binding.tvMessage.setText(R.string.browse_list_no_internet_message)
            binding.errorActionBtn.visibility = View.GONE
            binding.errorActionBtn.isClickable = false
        } else if (error is CallResult.NoResultsWithFilter) {
            binding.emoji.setImageResource(R.drawable.orange_binoculars)
            binding.tvTitle.setText(R.string.browse_list_error_no_results_filter_title)
            binding.tvMessage.setText(R.string.browse_list_error_no_results_filter_message)
            binding.errorActionBtn.setText(R.string.browse_list_error_no_results_filter_action_text)
            // The listener casts back to NoResultsWithFilter, which holds only because the error
            // has already matched that type here.
            binding.errorActionBtn.setOnClickAction(
                NoResultsClickListener(
                    error
                )
            )
        } else if (error is CallResult.NoLocation) {
            binding.emoji.setImageResource(R.drawable.orange_binoculars)
            binding.tvTitle.setText(R.string.generic_error_view_no_location_title)
            binding.tvMessage.setText(R.string.generic_error_view_no_location_description)
            binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
            binding.errorActionBtn.setOnClickAction(NoLocationClickListener(error))
        } else if (error is CallResult.NoGps) {
            // With GPS off, the permission state chooses the action. With GPS on but the network
            // provider off, the button retries. With both on, this branch changes nothing, so the
            // earlier texts stay and the view is still shown.
            if (!LocationManager.getInstance(context).isGPSProviderEnabled) {
                // When the stored hasAskedForLocation flag is true and Android reports no
                // rationale to show, the button opens settings instead of requesting the
                // permission; the host must be an Activity or the cast throws.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        FragmentComponentManager.findActivity(context) as Activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) && AppSettings.appsettings.getBoolean(
                        "hasAskedForLocation",
                        false
                    )
                ) {
                    binding.emoji.setImageResource(R.drawable.donut_map_pin)
                    binding.tvTitle.setText(R.string.generic_error_view_no_gps_title)
                    binding.tvMessage.setText(R.string.generic_error_view_no_gps_description)
                    binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                    binding.errorActionBtn.setOnClickAction(
                        GoToSettingsClickListener(
                            this
                        )
                    )
                    // The early return skips the final visibility line, so the view is made
                    // visible here itself.
                    visibility = View.VISIBLE
                    return
                }
                // Same texts as the settings case, but the button asks for the location permission
                // instead.
                binding.emoji.setImageResource(R.drawable.donut_map_pin)
                binding.tvTitle.setText(R.string.generic_error_view_no_gps_title)
                binding.tvMessage.setText(R.string.generic_error_view_no_gps_description)
                binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                binding.errorActionBtn.setOnClickAction(
                    LocationPermissionRequestAction(
                        this
                    )
                )
            } else if (!LocationManager.getInstance(context).isNetworkProviderEnabled) {
                // Reuses the no-GPS texts; the button only retries through
                // GenericErrorRetryClickListener.
                binding.emoji.setImageResource(R.drawable.donut_map_pin)
                binding.tvTitle.setText(R.string.generic_error_view_no_gps_title)
                binding.tvMessage.setText(R.string.generic_error_view_no_gps_description)
                binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                binding.errorActionBtn.setOnClickAction(
                    GenericErrorRetryClickListener(this)
                )
            }
        } else if (error is CallResult.NotLiveHere) {
            binding.emoji.setImageResource(R.drawable.donut_map_pin)
            binding.tvTitle.setText(R.string.discover_not_live_here_title)
            binding.tvMessage.setText(R.string.browse_list_error_no_results_location_message)
            binding.errorActionBtn.setText(R.string.browse_list_error_no_results_location_action_text)
            binding.errorActionBtn.setOnClickAction {
                val activity = FragmentComponentManager.findActivity(context) as Activity
                val intent = Intent(activity, LocationPickerActivity::class.java)
                // Sends IS_ONBOARDING as false to the picker.
                intent.putExtra("IS_ONBOARDING", false)
                // The picker's result comes back to the host activity's onActivityResult under
                // request code 1212.
                activity.startActivityForResult(
                    intent,
                    1212
                )



                // The transition is applied right after starting the picker, so the picker slides
                // up from the bottom while the current screen stays put.
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
        } else if (error is CallResult.NoLocationSelected) {
            // Runs the same picker flow as NotLiveHere; only the texts differ.
            binding.emoji.setImageResource(R.drawable.donut_map_pin)
            binding.tvTitle.setText(R.string.browse_list_error_no_location_selected_title)
            binding.tvMessage.setText(R.string.browse_list_error_no_location_selected_message)
            binding.errorActionBtn.setText(R.string.browse_list_error_no_location_selected_action_text)
            binding.errorActionBtn.setOnClickAction {
                val activity = FragmentComponentManager.findActivity(context) as Activity
                val intent = Intent(activity, LocationPickerActivity::class.java)
                intent.putExtra("IS_ONBOARDING", false)
                activity.startActivityForResult(
                    intent,
                    1212
                )



                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
        } else if (error is CallResult.NoOrders) {
            binding.emoji.setImageResource(R.drawable.orange_shoppingbag)
            binding.tvTitle.setText(R.string.order_list_no_order_title)
            binding.tvMessage.setText(R.string.order_list_no_order_message)
            binding.errorActionBtn.setText(R.string.order_list_no_order_btn)
            binding.errorActionBtn.setOnClickAction(NoOrdersClickListener(error))
        } else if (error is CallResult.RetryableError) {
            // RetryableError uses the saved-CO2e empty texts, and its button runs the error's own
            // action through SavedEmptyClickListener.
            binding.emoji.setImageResource(R.drawable.watermelon_globe)
            binding.tvTitle.setText(R.string.co2e_saved_empty_title)
            binding.tvMessage.setText(R.string.co2e_saved_empty_message)
            binding.errorActionBtn.setText(R.string.co2e_saved_empty_btn)
            binding.errorActionBtn.setOnClickAction(SavedEmptyClickListener(error))
        } else if (error is CallResult.UndefinedErrorWithAction) {
            binding.emoji.setImageResource(R.drawable.banana_peel)
            binding.tvTitle.setText(R.string.generic_err_undefined_error)
            // The message is hidden, but the button stays visible with the no-location
            // call-to-action text.
            binding.tvMessage.visibility = View.GONE
            binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
            binding.errorActionBtn.setOnClickAction(
                UndefinedErrorClickListener(
                    error
                )
            )
        }
        // Reached by every type except the GPS settings case, so an unmatched type also ends up
        // visible.
        visibility = View.VISIBLE
    }
}
