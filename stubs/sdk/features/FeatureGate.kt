// Stand-in for the Facebook SDK's feature check callback (not on the class path): told whether a
// feature is enabled.
package features

interface FeatureGate {
    fun interface Callback {
        fun onResult(z: Boolean)
    }
}
