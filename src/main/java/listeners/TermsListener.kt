package listeners

import android.widget.CompoundButton
import com.app.tgtg.activities.login.terms.TermsConsentView

/** The terms checkbox of [view]: a change updates the view's combined state. */
class TermsListener(private val view: TermsConsentView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        view.updateCheckedState(isChecked)
    }
}
