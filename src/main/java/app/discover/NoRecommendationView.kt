/*
 * Feed card for a ManagePreferencesDiscoverRow. Binding fills the title and description from the
 * wrapped bucket. The button opens the recommendation preferences screen for a result. The close
 * button runs whatever removal runnable the feed supplied. setDiscoverRow ignores rows of any
 * other kind, leaving the earlier bind on screen.
 */
package app.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.DiscoverRow
import app.discover.rows.ManagePreferencesDiscoverRow
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Card shown when no recommendation fits the user's preferences: its button opens the preference
 * screen (request 656, as the other recommendation entries), its close button takes the card out of
 * the feed through the runnable set with [setSelfRemovalRunnable].
 */
class NoRecommendationView(context: Context) : DiscoverRowView(context, null, 0) {

    /** The row shown; null before the first bind. */
    var bucket: DiscoverRow? = null
        private set
    /**
     * Stays null until setSelfRemovalRunnable is called, so a close tap before then does nothing.
     */
    private var removeSelfFromParent: Runnable? = null
    private val title: TextView
    private val description: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.discover_no_recommendation, this, false)
        addView(view)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.findViewById<ImageView>(R.id.closeBtn).setOnClickListener { removeSelfFromParent?.run() }
        view.findViewById<Button>(R.id.button).setOnClickListener {
            // Unwraps the view's context, which may be a Hilt fragment wrapper, to the hosting
            // Activity that startActivityForResult needs. The cast throws if the result is not an
            // Activity.
            val activity = FragmentComponentManager.findActivity(context) as Activity
            val intent = Intent(activity, RecommendationActivity::class.java)
            // Lets the preference screen know it was opened from the discover feed.
            intent.putExtra("IS_FROM_DISCOVER", true)
            // The result goes to the Activity's onActivityResult under request code 656, not to
            // this view.
            activity.startActivityForResult(intent, 656)
            // Slides the new screen in from the right as the feed slides out to the left.
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is ManagePreferencesDiscoverRow) return
        bucket = discoverRow
        // The description is not hidden when empty, unlike in HeaderRowView.
        title.text = discoverRow.bucket.title ?: discoverRow.bucket.bucketTitle
        description.text = discoverRow.bucket.description
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        this.removeSelfFromParent = removeSelfFromParent
    }
}
