package browser

import androidx.lifecycle.ViewModel

/** The in-app web page's address, toolbar title and the destination it was opened for. */
class WebViewModel : ViewModel() {
    var url: String? = null
    var titleRes: Int? = 0
    var destination: String? = null
}
