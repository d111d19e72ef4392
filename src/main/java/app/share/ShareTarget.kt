package app.share

import android.graphics.drawable.Drawable

/** An app activity that can take a share: its icon, its label and the activity's class name. */
data class ShareTarget(
    val icon: Drawable,
    val label: String,
    val activityName: String
)
