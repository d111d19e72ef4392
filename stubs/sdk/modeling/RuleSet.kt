// Stand-in for the Facebook SDK's on-device model (not on the class path): the named weight arrays
// read from a model file.
package modeling

class RuleSet(val weights: Map<String, RuleArray>) {
    companion object {
        /** Renames applied to the names in a model file; names not listed keep their own. */
        @JvmStatic
        val keyMapping: Map<String, String> = HashMap()
    }
}
