// Stand-in for the Facebook SDK's instrument file utility (not on the class path): writes report
// files into one directory.
package platform

import java.io.File

object ReportFiles {
    /** Where reports go; set by the app, the temporary directory until then. */
    @JvmStatic
    var directory: File = File(System.getProperty("java.io.tmpdir"), "instrument")

    @JvmStatic
    fun write(fileName: String, content: String) {
        directory.mkdirs()
        File(directory, fileName).writeText(content)
    }
}
