// Stand-in for the Facebook SDK's model manager (not on the class path): the configuration of one
// task's rule file and, once loaded, its rule set and file.
package modeling

import java.io.File

object RuleLoader {
    class SlaveConfig(
        val prefix: String,
        val suffix: String,
        val url: String?,
    ) {
        var ruleSet: RuleSet? = null
        var ruleFile: File? = null
    }
}
