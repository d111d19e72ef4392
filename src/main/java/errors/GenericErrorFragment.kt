package errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import model.CallResult

/**
 * The Browse tab's list page: the item list (R.id.itemList) with the error view (R.id.errorView)
 * laid over it, shown when the last load failed.
 */
class GenericErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browse_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.itemList).layoutManager = LinearLayoutManager(requireContext())
    }

    /** Shows [error] over the list; null hides the error view. */
    fun showError(error: CallResult?) {
        val errorView = view?.findViewById<GenericErrorView>(R.id.errorView) ?: return
        if (error == null) {
            errorView.visibility = View.GONE
        } else {
            errorView.showError(error)
        }
    }
}
