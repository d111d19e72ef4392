/*
 * Builds the "more stuff" menu screen, where the menu entries and impact figures shown depend on
 * the user's mode and settings. onCreateView inflates the layout, checks that every required view
 * exists and builds the binding. That binding is lateinit, so every later callback depends on
 * onCreateView having run first. onViewCreated subscribes to activity events, observes view model
 * state, sets visibility for the current mode, shows the impact figures, attaches click listeners
 * and calls viewModel.getImpact(). onResume refreshes the settings-based entries and logs the
 * screen view, and onDestroyView disposes the event observer and clears the shared cache.
 */
package morestuff

import app.checkout.address.ProgressController
import app.fragments.HiltFragment
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.checkout.DispatchClickListener
import app.checkout.MultiClickListener
import app.checkout.SwitchLiveDataObserver
import com.adyen.checkout.card.FragmentActionListener
import com.adyen.checkout.card.FragmentClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.customview.LargeMenuItemView
import com.app.tgtg.customview.MenuItemView
import com.app.tgtg.model.remote.user.response.Impact
import consumers.ActivityEventConsumer
import app.db.dao.UserSession
import databinding.FragmentMoreStuffBinding
import config.FeatureFlags
import app.itemview.ui.ClickListener
import app.listeners2.ClickDispatcher
import logging.AppLogger
import observers.EventObserver
import app.settings.AppSettings2
import units.UnitConverter
import util.MainNavigation
import util.ViewUtils

class MoreStuffFragment : HiltFragment() {
    companion object {
        /**
         * Takes no arguments, so the fragment reads everything it needs from the view model, the
         * session and the app settings rather than from a bundle.
         */
        fun newInstance(): MoreStuffFragment = MoreStuffFragment()
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMoreStuffBinding
    var navigator: ProgressController? = null
    @JvmField
    val cache: LinkedHashMap<Any, Any> = LinkedHashMap<Any, Any>()
    /**
     * Created lazily on first access and scoped to this fragment, so it outlives view recreation.
     */
    val viewModel: FragmentMoreViewModel by viewModels()
    /**
     * Set only when the fragment subscribed to MainActivity events in onViewCreated; otherwise it
     * stays null and onDestroyView skips it.
     */
    private var disposeEventObserver: (() -> Unit)? = null
    /**
     * requireContext() throws IllegalStateException if the fragment is not attached when this is
     * called.
     */
    fun showConnectionError(error: Int) {
        Toast.makeText(context, requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing attachToRoot as false leaves the fragment manager to add the view to the
        // container.
        val inflate: View = inflater.inflate(R.layout.fragment_more_stuff, container, false)
        // Each lookup may return null, so the when block below can report a missing view by name
        // instead of failing later.
        val cvImpactMagicBags: ConstraintLayout? = inflate.findViewById(R.id.cvImpactMagicBags)
        val cvImpactView: ConstraintLayout? = inflate.findViewById(R.id.cvImpactView)
        val helpDesk: MenuItemView? = inflate.findViewById(R.id.helpDesk)
        val items: LinearLayout? = inflate.findViewById(R.id.items)
        val llMagicBag: LinearLayout? = inflate.findViewById(R.id.llMagicBag)
        val miBagsSaved: CardView? = inflate.findViewById(R.id.miBagsSaved)
        val miBlog: MenuItemView? = inflate.findViewById(R.id.miBlog)
        val miDranoNia: LargeMenuItemView? = inflate.findViewById(R.id.miDranoNia)
        val miDeliveryTerms: MenuItemView? = inflate.findViewById(R.id.miDeliveryTerms)
        val miMoneySaved: LargeMenuItemView? = inflate.findViewById(R.id.miMoneySaved)
        val miProfile: MenuItemView? = inflate.findViewById(R.id.miProfile)
        val miSwitchMode: MenuItemView? = inflate.findViewById(R.id.miSwitchMode)
        val miTerms: MenuItemView? = inflate.findViewById(R.id.miTerms)
        val scrollContent: ScrollView? = inflate.findViewById(R.id.scrollContent)
        val storeOwnerImage: ImageView? = inflate.findViewById(R.id.storeOwnerImage)
        val storeSignUp: LinearLayout? = inflate.findViewById(R.id.storeSignUp)
        val storeSignupButton: LinearLayout? = inflate.findViewById(R.id.storeSignupButton)
        val tvMagicBagNumber: TextView? = inflate.findViewById(R.id.tvMagicBagNumber)
        val tvMagicBagsSaved: TextView? = inflate.findViewById(R.id.tvMagicBagsSaved)
        val tvStoreSignUpButton: TextView? = inflate.findViewById(R.id.tvStoreSignUpButton)
        val tvStoreSignUpDescription: TextView? = inflate.findViewById(R.id.tvStoreSignUpDescription)
        // The first required view that is missing from the layout is reported
        val missingId: Int = when {
            cvImpactMagicBags == null -> R.id.cvImpactMagicBags
            cvImpactView == null -> R.id.cvImpactView
            helpDesk == null -> R.id.helpDesk
            items == null -> R.id.items
            llMagicBag == null -> R.id.llMagicBag
            miBagsSaved == null -> R.id.miBagsSaved
            miBlog == null -> R.id.miBlog
            miDranoNia == null -> R.id.miDranoNia
            miDeliveryTerms == null -> R.id.miDeliveryTerms
            miMoneySaved == null -> R.id.miMoneySaved
            miProfile == null -> R.id.miProfile
            miSwitchMode == null -> R.id.miSwitchMode
            miTerms == null -> R.id.miTerms
            scrollContent == null -> R.id.scrollContent
            storeOwnerImage == null -> R.id.storeOwnerImage
            storeSignUp == null -> R.id.storeSignUp
            storeSignupButton == null -> R.id.storeSignupButton
            tvMagicBagNumber == null -> R.id.tvMagicBagNumber
            tvMagicBagsSaved == null -> R.id.tvMagicBagsSaved
            tvStoreSignUpButton == null -> R.id.tvStoreSignUpButton
            tvStoreSignUpDescription == null -> R.id.tvStoreSignUpDescription
            else -> 0
        }
        // Zero is never a valid resource ID, so it stands for "nothing missing". If both miBlog
        // and miTerms were absent, only miBlog would be reported, because it comes first in the
        // when.
        if (missingId != 0) {
            val resourceName: String = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root of the layout must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException. The same root is passed twice to the binding. Some views checked
        // above are validated but not kept in the binding.
        val root = inflate as ConstraintLayout
        // None of these !! can throw, because every null case already threw above.
        binding = FragmentMoreStuffBinding(root, cvImpactView!!, helpDesk!!, miBagsSaved!!, miBlog!!, miDranoNia!!, miDeliveryTerms!!, miMoneySaved!!, miProfile!!, miSwitchMode!!, miTerms!!, storeSignUp!!, root, tvMagicBagNumber!!, tvMagicBagsSaved!!, tvStoreSignUpButton!!)
        return binding.root
    }

    /**
     * Runs on every return to the foreground, so the breadcrumb, impact, blog entry and screen
     * tracking are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        binding.miProfile.setExpiredPaymentBreadcrumb(viewModel.session.settings().hasExpiredPaymentMethods)
        bindImpact(AppSettings2.currentImpact())
        val blogUrl = viewModel.session.settings().blogUrl
        // A blank URL hides the blog entry. Otherwise the listener set in onViewCreated is
        // replaced by one carrying the current URL. Nothing here makes a hidden entry visible
        // again.
        if (ViewUtils.isBlank(blogUrl)) {
            binding.miBlog.setVisibility(View.GONE)
        } else {
            binding.miBlog.setOnClickListener(BlogClickListener(this, blogUrl, 0))
        }
        viewModel.trackScreen(AnalyticsEvent.SCREEN_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.debug("onViewCreated()")
        // Activity events are received only when hosted by MainActivity. The observer is disposed
        // with this view, or with the activity if that goes first.
        if (getActivity() is MainActivity) {
            val activity: MainActivity? = getActivity() as MainActivity?
            if (activity != null) {
                val events = activity.eventStream()
                val consumer = ActivityEventConsumer(
                    this,
                    activity
                )
                val observer = EventObserver(consumer)
                events.subscribe(observer)
                activity.addDisposable(observer)
                disposeEventObserver = { observer.dispose() }
            }
        }
        viewModel.state.observe(viewLifecycleOwner, SwitchLiveDataObserver(this, 9))
        // With manufacturer items enabled, a different title replaces the one from the layout.
        if (UserSession.instance.settings().showManufacturerItems) {
            binding.tvMagicBagsSaved.text = resources.getString(R.string.mnu_order_bags_saved_title)
        }
        binding.miDranoNia.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))
        // Visibility is set before the listeners are attached. Entries that end up hidden still
        // receive listeners, but cannot be tapped.
        updateModeVisibility(AppSettings2.isBusinessMode())
        bindImpact(AppSettings2.currentImpact())
        binding.miMoneySaved.setOnClickListener(MoreStuffClickListener(this, 0))
        binding.miDranoNia.setOnClickListener(MoreStuffActionListener(this, 0))
        binding.miBagsSaved.setOnClickListener(FragmentClickListener(this, 6))
        binding.miProfile.setOnClickListener(FragmentActionListener(this, 7))
        binding.miBlog.setOnClickListener(ClickListener(this, 6))
        binding.miSwitchMode.setOnClickListener(ClickDispatcher(this, 3))
        binding.helpDesk.setOnClickListener(DispatchClickListener(this, 2))
        // Terms, delivery terms and store sign-up get listeners only when isBusiness2() is false.
        // That is the same case in which updateModeVisibility shows them.
        if (!viewModel.isBusiness2()) {
            binding.miTerms.setOnClickListener(MultiClickListener(this, 5))
        }
        if (!viewModel.isBusiness2()) {
            binding.miDeliveryTerms.setOnClickListener(MoreStuffClickListener(this, 1))
        }
        if (!viewModel.isBusiness2()) {
            binding.tvStoreSignUpButton.setText(R.string.more_stuff_contact_us_button)
            binding.storeSignUp.setOnClickListener(MoreStuffActionListener(this, 1))
        }
        // Called last, after the current impact from AppSettings2 has already been shown above.
        viewModel.getImpact()
    }

    /**
     * Two separate decisions apply. The businessMode argument sets the title and the customer
     * entries, then isBusiness2() overrides some of them. Example: businessMode true with
     * isBusiness2() false hides helpDesk in the first block and shows it again in the second.
     * Example: businessMode false with isBusiness2() true shows miTerms first and then hides it.
     */
    fun updateModeVisibility(businessMode: Boolean) {
        if (businessMode) {
            binding.miSwitchMode.setTitle(R.string.more_stuff_menu_item_customer_mode)
            binding.miBagsSaved.setVisibility(View.GONE)
            binding.cvImpactView.setVisibility(View.GONE)
            binding.helpDesk.setVisibility(View.GONE)
        } else {
            binding.miSwitchMode.setTitle(R.string.more_stuff_menu_item_business_mode)
            binding.miBagsSaved.setVisibility(View.VISIBLE)
            binding.cvImpactView.setVisibility(View.VISIBLE)
            binding.miTerms.setVisibility(View.VISIBLE)
            // Delivery terms appear only when the session settings enable manufacturer items.
            binding.miDeliveryTerms.setVisibility(if (UserSession.instance.settings().showManufacturerItems) View.VISIBLE else View.GONE)
        }
        if (viewModel.isBusiness2()) {
            binding.miSwitchMode.setVisibility(View.VISIBLE)
            binding.miTerms.setVisibility(View.GONE)
            binding.storeSignUp.setVisibility(View.GONE)
            binding.miDeliveryTerms.setVisibility(View.GONE)
        } else {
            binding.miSwitchMode.setVisibility(View.GONE)
            binding.helpDesk.setVisibility(View.VISIBLE)
            binding.miTerms.setVisibility(View.VISIBLE)
            binding.storeSignUp.setVisibility(View.VISIBLE)
            binding.miDeliveryTerms.setVisibility(if (UserSession.instance.settings().showManufacturerItems) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Fills the bag count, the money saved and the CO2e value. In imperial mode the stored
     * dranoNia amount is converted with UnitConverter.toPounds before it is formatted with the
     * pounds string. Otherwise it is formatted directly with the kilograms string.
     */
    fun bindImpact(impact: Impact) {
        AppLogger.debug("setImpact()  impact = " + impact)
        binding.tvMagicBagNumber.text = impact.magicBagCount.toString()
        binding.miMoneySaved.setValue(FeatureFlags.formatPrice(impact.moneySaved, 1))
        val co2eView: LargeMenuItemView = binding.miDranoNia
        val value: String
        if (FeatureFlags.usesImperialUnits()) {
            val string: String = getString(R.string.co2e_saved_lb_value)
            // String.format uses the default locale, so decimal separators follow the device
            // locale.
            value = String.format(string, UnitConverter.toPounds(impact.dranoNia))
        } else {
            val string: String = getString(R.string.co2e_saved_kg_value)
            value = String.format(string, impact.dranoNia)
        }
        co2eView.setValue(value)
    }

    /**
     * Runs the stored disposal at most once per subscription. Clearing the field means a later
     * view recreation cannot dispose the same observer twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposeEventObserver?.invoke()
        disposeEventObserver = null
        cache.clear()
    }

    /**
     * Tells the navigation layer which dialog belongs to this screen.
     */
    override val infoSheet: MainNavigation.DialogId
        get() = MainNavigation.DialogId.MORE
}
