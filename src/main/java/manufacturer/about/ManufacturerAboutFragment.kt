/*
 * Inflates the first about page and keeps autoSlideRunnable scheduled only while resumed: onResume
 * posts it one second ahead and onPause cancels it.
 */
package manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ManufacturerAbout1Binding

class ManufacturerAboutFragment : Fragment() {

    var binding: ManufacturerAbout1Binding? = null

    private val handler = Handler(Looper.myLooper()!!)
    private val autoSlideRunnable = Runnable {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManufacturerAbout1Binding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoSlideRunnable)
    }

    override fun onResume() {
        super.onResume()
        // removeCallbacks in onPause drops every pending copy, so a pause and resume leaves
        // exactly one posted, firing 1000 ms after the latest resume.
        handler.postDelayed(autoSlideRunnable, 1000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
