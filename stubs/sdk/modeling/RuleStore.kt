// Stand-in for the Facebook SDK's model file store (not on the class path): the directory model and
// rule files are kept in.
package modeling

import java.io.File

object RuleStore {
    /** Where the files go; set by the app, the temporary directory until then. */
    @JvmStatic
    var baseDirectory: File = File(System.getProperty("java.io.tmpdir"), "rules")

    @JvmStatic
    fun getDirectory(): File {
        baseDirectory.mkdirs()
        return baseDirectory
    }
}
