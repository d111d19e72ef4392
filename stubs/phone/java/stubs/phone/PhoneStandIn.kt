// Stand-in for a phone: runs the app in Robolectric as a device would and takes a user's actions from a script.
package stubs.phone

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.api.ApiClient
import app.db.dao.UserSession
import app.services.user.UserService
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.time.Duration

/**
 * The start command: a phone that runs the app against the server stand-in.
 *
 * Before the Application exists it starts [StandInServer] on 127.0.0.1 and points the app's API
 * setting (system property [ApiClient.BASE_URL_PROPERTY]) at it. Robolectric then creates the
 * Application the manifest names; the phone signs in as the user `-Dphone.user` (default: the
 * seeded user; `none` stays signed out) through the app's own login calls, opens the activity
 * whose intent filter is MAIN/LAUNCHER and performs the actions of the script file
 * `-Dphone.script` (or standard input when run outside Maven), one a line:
 *
 *     tap <id-name>          click the visible view with that R.id entry name (a bottom-navigation or toolbar menu item too)
 *     tap "<text>"           click the visible view showing that text (or its clickable parent)
 *     type <id-name> <text>  type text into that field at its cursor
 *     back                   the back button
 *     wait <ms>              let that much time pass
 *     screenshot <file.png>  draw the screen into a PNG file
 *     show                   print the screen
 *
 * After each action it prints what the screen shows. Activities the app starts are opened and
 * become current; finishing ones are closed and hand their result back to the one that started them.
 *
 * Run: `mvn -o -q test -Dtest=PhoneStandIn -Dphone.script=stubs/phone/home.txt` (see README.md, Start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PhoneStandIn {

    /** One open activity, with the one that started it for a result, if any. */
    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Screen?) {
        val activity: Activity get() = controller.get()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<Screen>()
    private var toasts = 0

    @Test
    fun run() {
        val actions = script()
        networkOn()
        val user = System.getProperty("phone.user") ?: StandInServer.SEEDED_USER_EMAIL
        if (user != "none") signIn(user)
        settle()

        val launcher = launcherActivity()
        try {
            Class.forName(launcher.name, false, javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("the launcher activity ${launcher.name} is in the manifest but not in the build", e)
        }
        println("phone: server stand-in at ${server.baseUrl}; application ${app.javaClass.name}; " +
            (if (user == "none") "signed out" else "signed in as $user") + "; launcher ${launcher.name}")
        open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName(launcher.packageName, launcher.name)), -1)
        afterAction()
        printScreen()

        for (raw in actions) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println()
            println("> $line")
            if (stack.isEmpty()) {
                println("[the app is closed]")
                break
            }
            try {
                act(line)
            } catch (e: Throwable) {
                println("[the app crashed]")
                throw e
            }
        }
    }

    /** A phone on Wi-Fi with internet access (Robolectric's default network has no internet capability). */
    private fun networkOn() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun script(): Sequence<String> {
        val path = System.getProperty("phone.script")
        if (path.isNullOrEmpty()) {
            // Surefire talks to its forked JVM over standard input, so under Maven a script file is the way.
            check(System.getProperty("surefire.real.class.path") == null && System.getProperty("surefire.test.class.path") == null) {
                "under Maven pass the actions as a file: -Dphone.script=<file>"
            }
            return BufferedReader(InputStreamReader(System.`in`)).lineSequence()
        }
        return File(path).readLines().asSequence()
    }

    /** The app's login as the app does it: authByEmail, then authByRequestPollingId, stored by UserService. */
    private fun signIn(email: String) = runBlocking {
        val api = ApiClient.getInstance().apiService
        val pollingId = api.authenticateByEmail(EmailAuthenticateRequest(email = email)).pollingId
        val response = api.authByRequestPollingId(AuthByRequestPollingIdRequest(email = email, requestPollingId = pollingId))
        val body = response.body()
        check(response.isSuccessful && body != null && UserService(UserSession.instance).handleLoginResponse(body)) {
            "the server stand-in refused the login of $email (${response.code()})"
        }
    }

    private fun launcherActivity(): ActivityInfo {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
            ?: error("the manifest names no activity with a MAIN/LAUNCHER intent filter")
        return found.activityInfo
    }

    private fun act(line: String) {
        val verb = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (verb) {
            "show" -> {
                printScreen()
                return
            }
            "tap" -> if (!tap(rest)) return
            "type" -> {
                val name = rest.substringBefore(' ')
                val text = unquote(rest.substringAfter(' ', ""))
                val view = findById(name) ?: return println("[no visible view #$name]")
                val field = view as? EditText ?: descendants(view).filterIsInstance<EditText>().firstOrNull()
                    ?: return println("[#$name is no text field]")
                field.requestFocus()
                val editable = field.editableText
                val start = field.selectionStart.takeIf { it >= 0 } ?: editable.length
                val end = field.selectionEnd.takeIf { it >= 0 } ?: editable.length
                editable.replace(minOf(start, end), maxOf(start, end), text)
            }
            "back" -> back()
            "wait" -> {
                val ms = rest.toLongOrNull() ?: return println("[wait takes milliseconds]")
                passTime(ms)
            }
            "screenshot" -> {
                if (rest.isEmpty()) return println("[screenshot takes a file name]")
                afterAction()
                screenshot(File(unquote(rest)))
                return
            }
            else -> return println("[unknown action $verb: tap, type, back, wait, screenshot, show]")
        }
        afterAction()
        printScreen()
    }

    /** Clicks the view [target] names; false (and says why) when there is none to click. */
    private fun tap(target: String): Boolean {
        if (target.startsWith("\"")) {
            val text = unquote(target)
            val view = visibleViews().firstOrNull { shownText(it) == text }
                ?: visibleViews().firstOrNull { shownText(it)?.contains(text, ignoreCase = true) == true }
                ?: return refuse("no visible view shows \"$text\"")
            val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
                ?: return refuse("\"$text\" is not clickable")
            if (!clickable.isEnabled) return refuse("\"$text\" is disabled")
            return clickable.performClick() || true
        }
        val id = idOf(target) ?: return refuse("no id named $target")
        val view = findById(target)
        if (view != null) {
            if (!view.isEnabled) return refuse("#$target is disabled")
            return view.performClick() || true
        }
        val roots = roots()
        val nav = roots.flatMap { descendants(it) }.filterIsInstance<NavigationBarView>().firstOrNull { it.menu.findItem(id) != null }
        if (nav != null) {
            nav.selectedItemId = id
            return true
        }
        val toolbar = roots.flatMap { descendants(it) }.filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(id)?.isVisible == true }
        if (toolbar != null) return toolbar.menu.performIdentifierAction(id, 0) || true
        return refuse("no visible view #$target")
    }

    private fun refuse(why: String): Boolean {
        println("[$why]")
        return false
    }

    private fun back() {
        val dialog = shownDialogs().lastOrNull()
        if (dialog != null) {
            @Suppress("DEPRECATION")
            dialog.onBackPressed()
            return
        }
        @Suppress("DEPRECATION")
        stack.last().activity.onBackPressed()
    }

    /** Lets [ms] pass on the app's clock, in real time too so that network calls come back meanwhile. */
    private fun passTime(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 20L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    /** Runs the main thread's due work until it stays idle for a while (background calls get that time to answer). */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + SETTLE_LIMIT_MS
        var quiet = 0
        while (quiet < SETTLE_QUIET_ROUNDS && System.currentTimeMillis() < end) {
            if (looper.isIdle) {
                quiet++
                Thread.sleep(10)
            } else {
                quiet = 0
                looper.idle()
            }
        }
    }

    /** Settles, follows the activities the app started or finished, and reports new toasts. */
    private fun afterAction() {
        settle()
        var changed = true
        while (changed) {
            changed = false
            while (true) {
                val next = shadowOf(app).nextStartedActivityForResult ?: break
                open(next.intent, next.requestCode)
                changed = true
            }
            while (stack.isNotEmpty() && (stack.last().activity.isFinishing || stack.last().activity.isDestroyed)) {
                close()
                changed = true
            }
            if (changed) settle()
        }
        val count = ShadowToast.shownToastCount()
        if (count > toasts) {
            toasts = count
            println("[toast] ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /** Opens the activity [intent] names, as the system would for startActivity(ForResult). */
    private fun open(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val component = intent.component
        if (info == null || info.packageName != app.packageName) {
            if (component != null && component.packageName == app.packageName) {
                println("[${component.className} is not in the manifest: a device throws ActivityNotFoundException]")
            } else {
                println("[leaves the app: $intent]")
            }
            return
        }
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            while (stack.isNotEmpty()) destroyTop()
        } else {
            val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
            val existing = stack.indexOfLast { it.activity.javaClass.name == info.name }
            val clearTop = flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            if (existing >= 0 && clearTop) while (stack.size > existing + 1) destroyTop()
            val top = stack.lastOrNull()
            if (top != null && top.activity.javaClass.name == info.name && (singleTop || (clearTop && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK))) {
                top.controller.pause().newIntent(intent).resume()
                return
            }
            if (existing >= 0 && clearTop) destroyTop()
        }
        intent.component = ComponentName(app.packageName, info.name)
        val type = try {
            @Suppress("UNCHECKED_CAST")
            Class.forName(info.name, true, javaClass.classLoader) as Class<out Activity>
        } catch (e: ClassNotFoundException) {
            println("[${info.name} is in the manifest but not in the build]")
            return
        }
        val caller = stack.lastOrNull()
        caller?.controller?.pause()
        val controller = Robolectric.buildActivity(type, intent)
        // As in a task on a device: only the bottom activity is the task's root.
        shadowOf(controller.get()).setIsTaskRoot(caller == null)
        controller.setup()
        caller?.controller?.stop()
        stack.addLast(Screen(controller, requestCode, caller))
    }

    /** Closes the finished top activity; the one below comes back and gets its result. */
    private fun close() {
        val top = stack.removeLast()
        val activity = top.activity
        val below = stack.lastOrNull()
        if (!activity.isDestroyed) top.controller.pause()
        below?.controller?.restart()
        if (top.requestCode >= 0 && top.caller != null && top.caller === below) {
            val result = shadowOf(activity)
            shadowOf(below.activity).internalCallDispatchActivityResult(null, top.requestCode, result.resultCode, result.resultIntent)
        }
        below?.controller?.resume()
        if (!activity.isDestroyed) top.controller.stop().destroy()
    }

    private fun destroyTop() {
        val top = stack.removeLast()
        if (!top.activity.isDestroyed) top.controller.pause().stop().destroy()
    }

    // Finding views.

    /** The current activity's window, then the dialogs shown over it. */
    private fun roots(): List<View> {
        val activity = stack.lastOrNull()?.activity ?: return emptyList()
        return listOf(activity.window.decorView) + shownDialogs().map { it.window!!.decorView }
    }

    /** The dialogs showing over the current activity. */
    private fun shownDialogs(): List<android.app.Dialog> {
        val current = stack.lastOrNull()?.activity
        return ShadowDialog.getShownDialogs().filter { dialog ->
            val owner = generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity }
            dialog.isShowing && dialog.window != null && (owner == null || owner === current)
        }
    }

    private fun descendants(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(descendants(root.getChildAt(i)))
    }

    /** Visible views, those of the topmost window first. */
    private fun visibleViews(): Sequence<View> = roots().asReversed().asSequence().flatMap { descendants(it) }

    private fun idOf(name: String): Int? {
        val res = app.resources
        val id = res.getIdentifier(name.removePrefix("android:"), "id", if (name.startsWith("android:")) "android" else app.packageName)
        return id.takeIf { it != 0 }
    }

    private fun findById(name: String): View? {
        val id = idOf(name) ?: return null
        return visibleViews().firstOrNull { it.id == id }
    }

    private fun shownText(view: View): String? = when {
        view is android.widget.TextView && !view.text.isNullOrEmpty() -> view.text.toString()
        !view.contentDescription.isNullOrEmpty() -> view.contentDescription.toString()
        else -> null
    }

    private fun unquote(text: String): String {
        val t = text.trim()
        return if (t.length >= 2 && t.startsWith("\"") && t.endsWith("\"")) t.substring(1, t.length - 1) else t
    }

    // Output.

    private fun printScreen() {
        val top = stack.lastOrNull() ?: return println("[the app is closed]")
        val activity = top.activity
        println("== ${activity.javaClass.simpleName}" + (activity.title?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""))
        printTree(windowContent(activity.window.decorView), 1)
        for (dialog in shownDialogs()) {
            println("== dialog ${dialog.javaClass.simpleName}")
            printTree(windowContent(dialog.window!!.decorView), 1)
        }
    }

    /** The window's content view when nothing but the window's own frames stands around it, else the whole window. */
    private fun windowContent(decor: View): View {
        val content = decor.findViewById<View>(android.R.id.content) ?: return decor
        var view: View = content
        while (view !== decor) {
            val parent = view.parent as? ViewGroup ?: return decor
            if ((0 until parent.childCount).count { parent.getChildAt(it).visibility == View.VISIBLE } != 1) return decor
            view = parent
        }
        return content
    }

    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        println("  ".repeat(depth) + describe(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }

    private fun describe(view: View): String {
        val parts = mutableListOf(view.javaClass.simpleName.ifEmpty { view.javaClass.name })
        idName(view.id)?.let { parts += "#$it" }
        if (view is android.widget.TextView) {
            val text = view.text
            if (!text.isNullOrEmpty()) parts += quote(text)
            else if (view is EditText && !view.hint.isNullOrEmpty()) parts += "hint=" + quote(view.hint)
        }
        if (view !is android.widget.TextView && !view.contentDescription.isNullOrEmpty()) parts += "desc=" + quote(view.contentDescription)
        if (view is android.widget.Checkable && view.isChecked) parts += "[checked]"
        if (view.isSelected && (view.parent as? View)?.isSelected != true) parts += "[selected]"
        if (!view.isEnabled) parts += "[disabled]"
        if (view.isFocused) parts += "[focused]"
        return parts.joinToString(" ")
    }

    private fun idName(id: Int): String? {
        if (id == View.NO_ID || id ushr 24 == 0) return null
        return try {
            val res = app.resources
            val pkg = res.getResourcePackageName(id)
            val name = res.getResourceEntryName(id)
            if (pkg == "android") "android:$name" else name
        } catch (e: android.content.res.Resources.NotFoundException) {
            null
        }
    }

    private fun quote(text: CharSequence): String {
        val s = text.toString().replace("\n", "\\n")
        return "\"" + (if (s.length > 80) s.take(77) + "..." else s) + "\""
    }

    private fun screenshot(file: File) {
        val decor = stack.last().activity.window.decorView
        val metrics = app.resources.displayMetrics
        if (decor.width == 0 || decor.height == 0) {
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
            )
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (dialog in shownDialogs()) {
            val view = dialog.window!!.decorView
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[screenshot ${file.absolutePath}, ${bitmap.width}x${bitmap.height}]")
    }

    companion object {
        private const val SETTLE_QUIET_ROUNDS = 15
        private const val SETTLE_LIMIT_MS = 5_000L

        private lateinit var server: StandInServer

        /** Before Robolectric creates the Application: the server stand-in, and the app's API setting pointing at it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl)
            ApiClient.instance = null
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        }
    }
}
