/*
 * Shows a post-purchase explanation about phone messages, then opens the receipt. It reuses the
 * email screen's layout binding, filled with phone texts, an image and a Lottie animation.
 * onCreate reads the receipt id and destinations from the intent and wires both buttons to
 * onOptInChoice, which opens the receipt for either answer. The back button marks the explanation
 * as seen, and any event from eventStream closes the screen.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import analytics.Analytics
import analytics.AnalyticsEvent
import animation.AssetCallback
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import base.BaseActivity
import app.databinding.ActivityEmailBinding
import navigation.ReceiptNavigator
import settings.setPhoneExplanationSeen
import ui.ClickListener


class PhoneExplanationActivity : BaseActivity() {

    companion object {
        private const val UNSET_INDEX = 0
    }

    private lateinit var binding: ActivityEmailBinding
    private var receiptId: String ?= null
    private var destinations: ArrayList<String>? = null

    override fun onBackPressed() {
        super.onBackPressed()
        setPhoneExplanationSeen(true)
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")
        // The email layout binding is reused here; only the texts and the image set below differ.
        binding= ActivityEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(getString(R.string.phone_explanation_title))
        binding.tvInfo.setText(getString(R.string.phone_explanation_description))

        binding.btnYes.setText(getString(R.string.phone_explanation_positive_button))
        binding.btnNo.setText(getString(R.string.phone_explanation_negative_button))
        binding.ivTop.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sms_speech_bubble))

        //Lottie Animation at Top
        val lotteryRequest = LottieCompositionFactory.fromAsset(this, "message.json")
        // Loads the message.json asset as a Lottie composition and reports the result to an
        // AssetCallback bound to this activity.
        lotteryRequest.addListener(AssetCallback(this))

        //Play the animation
        with(binding.animationView){
            // Playback starts right away on the binding's animation view, and the screen is
            // tracked alongside it.
            playAnimation()
            Analytics.trackScreen(AnalyticsEvent.SCREEN_PHONE_NUMBER)
        }

        //Observe any Click Events on the YES and NO Buttons
        binding.btnYes.setOnClickListener(ClickListener { onOptInChoice(true) })
        binding.btnNo.setOnClickListener(ClickListener { onOptInChoice(false) })
        addDisposable(eventStream().subscribe { finish() })
    }

    /**
     * This method handles the click events from the YES and NO Buttons
     */
    fun onOptInChoice(isOptIn : Boolean){
        // Choosing yes sets the seen flag, as back does, while choosing no leaves it
        // unchanged.
        if(isOptIn){
            setPhoneExplanationSeen(true)
        }
        // Opens the receipt for yes and no alike, with the possibly null id and a copy of the
        // destinations.
        ReceiptNavigator.openReceipt(this@PhoneExplanationActivity,receiptId,destinations?.let { ArrayList(it) })
    }
}
