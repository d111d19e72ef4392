// Stand-in for the Facebook SDK's file download task (not on the class path): downloads [url]
// into [file] on a background thread, then hands the file to [callback].
package download

import java.io.File
import java.net.URL

class DownloadTask(
    private val url: String,
    private val file: File,
    private val callback: Callback,
) {
    fun interface Callback {
        fun onFileLoaded(file: File)
    }

    fun execute() {
        Thread {
            val loaded = try {
                file.parentFile?.mkdirs()
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: Exception) {
                false
            }
            if (loaded) callback.onFileLoaded(file)
        }.start()
    }
}
