package app.ui.discover

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The main screen's bottom navigation bar. */
internal fun MainActivity.getBottomNavigation(): BottomNavigationView = findViewById(R.id.bottomNavigationBar)

/**
 * How much of the screen's bottom edge the bar covers: its height, less the part slid off screen
 * when [visiblePartOnly] is set.
 */
internal fun BottomNavigationView.getOffset(visiblePartOnly: Boolean): Int =
    if (visiblePartOnly) (height - translationY.toInt()).coerceAtLeast(0) else height
