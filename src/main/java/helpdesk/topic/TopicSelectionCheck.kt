/*
 * Invoking it tells whether the model's order is non-null.
 */
package helpdesk.topic

import com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel

class TopicSelectionCheck(private val model: ChooseTopicViewModel) : () -> Boolean {
    override operator fun invoke(): Boolean = model.order != null
}
