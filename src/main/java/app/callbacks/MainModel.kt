package app.callbacks

import download.DownloadTask
import modeling.RuleLoader
import modeling.RuleSet
import java.io.File

/**
 * Called when a task's rule file is loaded (SwitchingCallback.onFileLoaded); [kind] picks what
 * happens. Kind 1: the task's config keeps the rule set and the file.
 */
class MainModel(
    private val target: Any,
    private val ruleSet: RuleSet,
    private val kind: Int,
) : DownloadTask.Callback {
    override fun onFileLoaded(file: File) {
        when (kind) {
            1 -> (target as RuleLoader.SlaveConfig).apply {
                ruleSet = this@MainModel.ruleSet
                ruleFile = file
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
