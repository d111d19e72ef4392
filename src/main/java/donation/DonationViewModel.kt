package donation

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.Item

/** Keeps the donation item of the donation screen across configuration changes. */
class DonationViewModel : ViewModel() {
    /** The donation shown; set in onCreate from the intent before any view reads it. */
    lateinit var item: Item
}
