/*
 * Shows five quiz answer cards with titles from string resources and reports a chosen answer to
 * the host activity. bindButton makes each card a toggle. Switching a card on schedules a call to
 * AboutQuizCallback 500 ms later, passing the title text, the card's index and the title view. The
 * callback exists only when the host implements that interface. On screens below 1060 dp wide or
 * 2000 dp tall, every card's fourthProvider gets 8 dp padding.
 */
package manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.databinding.ManufacturerAbout2Binding
import logging.AppLogger
import com.app.tgtg.R
import util.ViewUtils

class ManufacturerAbout2Fragment : Fragment() {

    /**
     * Filled by onCreateView; every later use unwraps it with !!, so view setup must come after
     * inflation.
     */
    private var binding: ManufacturerAbout2Binding? = null

    private var callback: AboutQuizCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ManufacturerAbout2Binding.inflate(inflater, container, false)
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is checked on each view creation; a host without AboutQuizCallback leaves
        // callback null, and taps then report nothing.
        if (activity is AboutQuizCallback) {
            callback = activity as AboutQuizCallback
        }

        binding!!.about2Button0.title.text = getString(R.string.mnu_about2_button0)
        binding!!.about2Button1.title.text = getString(R.string.mnu_about2_button1)
        binding!!.about2Button2.title.text = getString(R.string.mnu_about2_button2)
        binding!!.about2Button3.title.text = getString(R.string.mnu_about2_button3)
        binding!!.about2Button4.title.text = getString(R.string.mnu_about2_button4)

        // Indexes 0 to 4 follow the card order and are passed as pos to the callback.
        bindButton(binding!!.about2Button0.buttonCardView, binding!!.about2Button0.title, 0)
        bindButton(binding!!.about2Button1.buttonCardView, binding!!.about2Button1.title, 1)
        bindButton(binding!!.about2Button2.buttonCardView, binding!!.about2Button2.title, 2)
        bindButton(binding!!.about2Button3.buttonCardView, binding!!.about2Button3.title, 3)
        bindButton(binding!!.about2Button4.buttonCardView, binding!!.about2Button4.title, 4)
        // Both values are null when the fragment has no context, which skips the padding step.
        val width = context?.resources?.configuration?.screenWidthDp
        val height = context?.resources?.configuration?.screenHeightDp

        AppLogger.debug("width = $width,    height = $height")
        if (width != null && height != null) {
            // For example, a 411 x 891 dp screen fails the width test and gets padding; only a
            // screen at least 1060 dp wide and 2000 dp tall keeps the layout's own padding.
            if (width < 1060 || height < 2000) {
                binding!!.about2Button0.fourthProvider.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8)
                )
                binding!!.about2Button1.fourthProvider.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8)
                )
                binding!!.about2Button2.fourthProvider.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8)
                )
                binding!!.about2Button3.fourthProvider.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8)
                )
                binding!!.about2Button4.fourthProvider.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(8)
                )
            }
        }

    }

    private fun bindButton(buttonCardView: CardView, title: TextView, pos: Int) {
        buttonCardView.run {
            this.isActivated = false
            this.setOnClickListener {
                // A second tap only clears the activated state; a report already posted still
                // runs.
                if (this.isActivated) {
                    this.isActivated = false
                } else {
                    this.isActivated = true
                    // handler here is the card view's own handler, so the report runs on the UI
                    // thread 500 ms after the tap and reads the title text at that moment.
                    handler.postDelayed({
                        callback?.onQuizAnswerSelected(title.text.toString(), pos, title)
                    }, 500L)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
