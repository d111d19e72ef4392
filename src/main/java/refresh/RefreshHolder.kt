package refresh

import android.graphics.drawable.Animatable

/**
 * Holds the loading animation of a refresh control; a tap on the control starts it
 * (MultiActionConsumer kind 3).
 */
class RefreshHolder(@JvmField val loader: Animatable)
