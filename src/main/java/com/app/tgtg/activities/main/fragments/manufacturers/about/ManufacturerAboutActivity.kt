/*
 * Runs a three-page about flow in a pager, with a tab indicator and skip, back, next and done
 * buttons. A page listener and a back-press callback are built around this activity. Five
 * answer-button flags are recorded by index through setButtonEnabled. When the activity is
 * destroyed, the flags that are set become their answer strings and are sent in one analytics
 * event.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.OnboardingBaseBinding
import base.BaseActivity
import manufacturer.about.AboutPagerAdapter
import manufacturer.about.BackPressCallback
import manufacturer.about.ManufacturerAbout2Fragment
import manufacturer.about.ManufacturerAbout3Fragment
import manufacturer.about.ManufacturerAboutFragment
import manufacturer.about.ManufacturerAboutPageListener
import manufacturerabout.ManufacturerAboutView
import androidx.core.content.ContextCompat
import tabs.TabConfigStrategy
import util.ViewUtils
import app.itemview.ui.ClickListener

class ManufacturerAboutActivity : BaseActivity(), ManufacturerAboutView {

    /**
     * Set in onCreate and cleared at the end of onDestroy; the click handlers dereference it with
     * !!, so they rely on the activity still holding a binding.
     */
    var binding: OnboardingBaseBinding? = null
    private lateinit var onPageChangeCallback: ManufacturerAboutPageListener
    lateinit var analytics: Analytics
    /** The tracker the page listener and the finish click report to. */
    val eventTrackingManager: Analytics
        get() = Analytics.instance
    var enabled = true
    /**
     * One flag per answer button, indexed 0 to 4 in the same order as the five strings read in
     * onDestroy; all start off.
     */
    private val buttonFlags = arrayOf(false, false, false, false, false)

    companion object {
        // Starting page index, so the pager opens on the first fragment.
        const val DEFAULT_FLAG = 0
    }

    /**
     * Starts the view fully transparent and fades it to fully opaque over 700 ms.
     */
    internal fun fadeInView(view: View) {
        view.alpha = 0.0f
        view.animate().alpha(1.0f).setDuration(700L).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingBaseBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val window = window
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        onContentReady()

        // Pages take the order they are added in, so indices 0, 1 and 2 map to the three fragments
        // below.
        val adapter = AboutPagerAdapter(this)
        adapter.fragments.add(ManufacturerAboutFragment())
        adapter.fragments.add(ManufacturerAbout2Fragment())
        adapter.fragments.add(ManufacturerAbout3Fragment())

        binding!!.aboutViewPager.setAdapter(adapter)
        binding!!.aboutViewPager.setCurrentItem(DEFAULT_FLAG)

        // Links each pager page to a tab, so swiping and tab taps stay in sync.
        TabLayoutMediator(binding!!.aboutTabLayout, binding!!.aboutViewPager, TabConfigStrategy).attach()

        // Closes this activity together with the activities below it in the same task.
        binding!!.ivSkip.setOnClickListener { finishAffinity() }
        // Back and next step one page from the current one; for example, next on page 2 asks for
        // page 3, which the pager clamps to its last index, 2.
        binding!!.btnBack.setOnClickListener { binding!!.aboutViewPager.setCurrentItem(binding!!.aboutViewPager.getCurrentItem() - 1) }
        binding!!.btnNext.setOnClickListener { binding!!.aboutViewPager.setCurrentItem(binding!!.aboutViewPager.getCurrentItem() + 1) }
        binding!!.btnGotIt.setOnClickListener(ClickListener(this, 5))

        onPageChangeCallback = ManufacturerAboutPageListener(this)
        // Removed again in onDestroy before the binding is cleared.
        binding!!.aboutViewPager.registerOnPageChangeCallback(onPageChangeCallback)

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        val w = getWindow()
        // Int.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        w.addFlags(Int.MIN_VALUE)
        // Overrides the white set through ViewUtils above, so the status bar ends up beige.
        w.statusBarColor = ContextCompat.getColor(this, R.color.background_beige)
    }

    override fun onDestroy() {
        // For example, flags [true, false, true, false, false] give the strings for buttons 0 and
        // 2. Unset flags yield empty strings, which the filter drops, so with no flags set the
        // event still goes out with an empty Answers list.
        val answers = listOf(
            if (buttonFlags[0])  getString(R.string.mnu_about2_button0) else "",
            if (buttonFlags[1]) getString(R.string.mnu_about2_button1) else "" ,
            if (buttonFlags[2]) getString(R.string.mnu_about2_button2) else "" ,
            if (buttonFlags[3]) getString(R.string.mnu_about2_button3) else "",
            if (buttonFlags[4]) getString(R.string.mnu_about2_button4) else ""
        ).filter { it.isNotEmpty() }
        Analytics.trackEvent(
            AnalyticsEvent.ACTION_ANSWER_DELIVERY_QUIZ,
            mapOf(Pair("Answers", answers))
        )
        super.onDestroy()

        binding!!.aboutViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

    /**
     * Index must be 0 to 4, or the array access throws; a later call for the same index overwrites
     * the earlier value.
     */
    override fun setButtonEnabled(index: Int, enabled: Boolean) {
        buttonFlags[index] = enabled
    }


}
