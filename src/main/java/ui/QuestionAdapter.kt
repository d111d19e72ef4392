/*
 * Lists help-desk questions as plain text rows and reports a tapped row's position to the
 * callback.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpdesk.HelpDeskQuestion
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity

/** The help-desk question list: one text row a question; a tap reports the row's position. */
class QuestionAdapter(
    private val questions: List<HelpDeskQuestion>,
    private val context: Context,
    private val onClick: ChooseQuestionActivity.PositionCallback,
) : RecyclerView.Adapter<QuestionAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The platform layout simple_list_item_1 has a TextView as its root, which makes the cast
     * hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.setText(questions[position].question)
        /**
         * The position is read when the tap happens, not when the row is bound, so it stays
         * correct after rows move without being re-bound.
         */
        holder.text.setOnClickListener { onClick.onPositionSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = questions.size
}
