/*
 * Inflates the third about page's layout and removes any pending navigationRunnable from its
 * handler whenever the fragment pauses.
 */
package manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ManufacturerAbout3Binding

class ManufacturerAbout3Fragment : Fragment() {

    private var binding: ManufacturerAbout3Binding? = null

    /**
     * Tied to the constructing thread's looper; building the fragment on a thread without a looper
     * throws at the !!.
     */
    private val handler = Handler(Looper.myLooper()!!)
    private val navigationRunnable = Runnable {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ManufacturerAbout3Binding.inflate(inflater, container, false)
        return binding!!.root

    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(navigationRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
