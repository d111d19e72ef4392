// Stand-in for a phone: runs the app in Robolectric as a device would and takes a user's actions from a script.
package stubs.phone

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.api.ApiClient
import app.db.dao.UserSession
import app.services.user.UserService
import androidx.work.WorkManager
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.time.Duration
import java.util.UUID

/**
 * The start command: a phone that runs the app against the server stand-in.
 *
 * Before the Application exists it starts [StandInServer] on 127.0.0.1 and points the app's API
 * setting (system property [ApiClient.BASE_URL_PROPERTY]) at it. Robolectric then creates the
 * Application the manifest names; the phone, on Wi-Fi with internet access and with no biometrics enrolled, signs in as the user `-Dphone.user` (default: the
 * seeded user; `none` stays signed out) through the app's own login calls, opens the activity
 * whose intent filter is MAIN/LAUNCHER and performs the actions of the script file
 * `-Dphone.script` (or standard input when run outside Maven), one a line:
 *
 *     tap <id-name>          click the visible view with that R.id entry name (a bottom-navigation or toolbar menu item too)
 *     tap "<text>"           click the visible view showing that text (or its clickable parent)
 *     type <id-name> <text>  type text into that field at its cursor
 *     clear <id-name>        empty that field (select all, delete)
 *     back                   the back button
 *     swipe <id-name>        drag a finger across that view from its left edge to its right
 *     link <url>             a tapped link from outside the app: a VIEW intent resolved through the manifest
 *     jobs                   run the due JobScheduler jobs (WorkManager's work among them) and print what ran
 *     wait <ms>              let that much time pass
 *     screenshot <file.png>  draw the screen into a PNG file
 *     show                   print the screen
 *
 * After each action it prints what the screen shows, dialogs and popup windows included. Activities the app starts are opened and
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
    /** The pending JobScheduler jobs, each with when it falls due on the phone's clock (elapsed real time). */
    private val jobsDue = mutableMapOf<Int, Pair<JobInfo, Long>>()
    private val jobScheduler: JobScheduler get() = app.getSystemService(JobScheduler::class.java)

    @Test
    fun run() {
        val actions = script()
        networkOn()
        noBiometrics()
        // Frames come as the app's clock moves on (settle, wait), not at once whenever one is asked for.
        ShadowChoreographer.setPaused(true)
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
            if (stack.isEmpty() && !line.startsWith("link ")) {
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

    /**
     * A phone with no fingerprint or face enrolled: BiometricManager answers that none can authenticate
     * (Robolectric's default answers success, yet draws no system prompt).
     */
    private fun noBiometrics() {
        val manager = app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(manager).setCanAuthenticate(false)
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
                val text = unquote(rest.substringAfter(' ', ""))
                val field = textField(rest.substringBefore(' ')) ?: return
                val editable = field.editableText
                val start = field.selectionStart.takeIf { it >= 0 } ?: editable.length
                val end = field.selectionEnd.takeIf { it >= 0 } ?: editable.length
                editable.replace(minOf(start, end), maxOf(start, end), text)
            }
            "clear" -> {
                // A user's select-all and delete in the field.
                textField(rest)?.editableText?.clear() ?: return
            }
            "back" -> back()
            "swipe" -> {
                val view = findById(rest) ?: return println("[no visible view #$rest]")
                if (!swipe(view)) return println("[#$rest is not on the screen: ${view.width}x${view.height} px]")
            }
            "scroll" -> {
                // A finger's fling upwards: the list or scroll view moves on by two thirds of its height.
                val view = findById(rest) ?: return println("[no visible view #$rest]")
                view.scrollBy(0, view.height * 2 / 3)
            }
            "jobs" -> runDueJobs()
            "link" -> {
                if (rest.isEmpty()) return println("[link takes an address]")
                link(Uri.parse(unquote(rest)))
            }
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
            else -> return println("[unknown action $verb: tap, type, clear, back, swipe, scroll, link, jobs, wait, screenshot, show]")
        }
        afterAction()
        printScreen()
    }

    /** The focused text field [name] names (or the one inside it); null, said why, when there is none. */
    private fun textField(name: String): EditText? {
        val view = findById(name) ?: return null.also { println("[no visible view #$name]") }
        val field = view as? EditText ?: descendants(view).filterIsInstance<EditText>().firstOrNull()
            ?: return null.also { println("[#$name is no text field]") }
        field.requestFocus()
        return field
    }

    /** Clicks the view [target] names; false (and says why) when there is none to click. */
    private fun tap(target: String): Boolean {
        if (target.startsWith("\"")) {
            val text = unquote(target)
            val view = visibleViews().firstOrNull { shownText(it) == text }
                ?: visibleViews().firstOrNull { shownText(it)?.contains(text, ignoreCase = true) == true }
                ?: return refuse("no visible view shows \"$text\"")
            // A row of a list view: the list hears the tap as an item click, as on a device.
            val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> }
            if (row != null) {
                val list = row.parent as AdapterView<*>
                val position = list.getPositionForView(row)
                return list.performItemClick(row, position, list.getItemIdAtPosition(position)) || true
            }
            val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
                ?: return refuse("\"$text\" is not clickable")
            if (!clickable.isEnabled) return refuse("\"$text\" is disabled")
            return clickable.performClick() || true
        }
        val id = idOf(target) ?: return refuse("no id named $target")
        val view = findById(target)
        if (view != null) {
            if (!view.isEnabled) return refuse("#$target is disabled")
            // A finger hits only what has area on the screen (laid out, not clipped away).
            if (!view.getGlobalVisibleRect(Rect())) return refuse("#$target has no area on the screen: ${view.width}x${view.height} px")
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

    /**
     * A finger's horizontal drag across [view], from just inside the left edge of its part on the screen to just
     * inside the right, through its window; false when no part of it is on the screen.
     */
    private fun swipe(view: View): Boolean {
        val root = view.rootView
        val shown = Rect()
        if (!view.getGlobalVisibleRect(shown)) return false
        val fromX = shown.left + 1f
        val toX = shown.right - 2f
        val y = shown.exactCenterY()
        val downTime = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, fromX)
        for (step in 1..SWIPE_STEPS) {
            passTime(SWIPE_STEP_MS)
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / SWIPE_STEPS)
        }
        touch(MotionEvent.ACTION_UP, toX)
        return true
    }

    /** A tapped link from outside the app: a VIEW intent for [uri] in a new task, resolved through the manifest's intent filters. */
    private fun link(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only the app's own intent filters are asked; the system sets the component it resolved on the intent it delivers.
        val info = app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        when {
            info == null -> println("[no activity of the app handles $uri: it opens in the browser]")
            !info.exported -> println("[${info.name} handles $uri but is not exported: no link from another app reaches it]")
            else -> {
                println("[the link opens ${info.name}]")
                open(intent.setComponent(ComponentName(info.packageName, info.name)), -1)
            }
        }
    }

    /** Notes newly scheduled (or scheduled again) jobs: a job falls due its minimum latency (a periodic one its first period) after it is scheduled. */
    private fun noteJobs() {
        val pending = jobScheduler.allPendingJobs
        jobsDue.keys.retainAll(pending.map { it.id }.toSet())
        val now = SystemClock.elapsedRealtime()
        for (job in pending) {
            if (jobsDue[job.id]?.first !== job) jobsDue[job.id] = job to now + if (job.isPeriodic) job.intervalMillis - job.flexMillis else job.minLatencyMillis
        }
    }

    /**
     * Runs the due jobs as JobScheduler does: each one's JobService is created, started with the job's parameters and
     * destroyed once it is done. WorkManager's work reaches the device the same way, as jobs of its SystemJobService
     * (work without delay or constraints it also starts at once itself). A finished one-off job leaves the schedule.
     */
    private fun runDueJobs() {
        noteJobs()
        val now = SystemClock.elapsedRealtime()
        val due = jobsDue.values.filter { it.second <= now && unmetConstraint(it.first) == null }.map { it.first }.sortedBy { it.id }
        if (due.isEmpty()) println("[no job is due]")
        for (job in due) runJob(job)
        noteJobs()
        val later = SystemClock.elapsedRealtime()
        for ((job, at) in jobsDue.values.sortedBy { it.second }) {
            val waitsFor = unmetConstraint(job) ?: if (at > later) "due in ${(at - later + 999) / 1000} s" else continue
            println("[job ${job.id} ${describeJob(job)}: $waitsFor]")
        }
    }

    /** What a job waits for that this phone, in use, on Wi-Fi and not charging, doesn't give; null when nothing. */
    private fun unmetConstraint(job: JobInfo): String? = when {
        job.isRequireCharging -> "waits for the phone to charge"
        job.isRequireDeviceIdle -> "waits for the phone to be idle"
        else -> null
    }

    private fun runJob(job: JobInfo) {
        val type = try {
            @Suppress("UNCHECKED_CAST")
            Class.forName(job.service.className, true, javaClass.classLoader) as Class<out JobService>
        } catch (e: ClassNotFoundException) {
            println("[job ${job.id}: its service ${job.service.className} is not in the build]")
            jobScheduler.cancel(job.id)
            return
        }
        val controller = Robolectric.buildService(type).create()
        val service = controller.get()
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        val params = JobParameters(null, null, job.id, job.extras, job.transientExtras, job.clipData, job.clipGrantFlags,
            false, job.isExpedited, job.isUserInitiated, null, null, network)
        val working = service.onStartJob(params)
        val state = shadowOf(service)
        val end = System.currentTimeMillis() + JOB_LIMIT_MS
        settle()
        while (working && !state.isJobFinished && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            settle()
        }
        val outcome = when {
            !working -> "done"
            !state.isJobFinished -> {
                service.onStopJob(params)
                "still running after ${JOB_LIMIT_MS / 1000} s: stopped"
            }
            state.isRescheduleNeeded -> "finished, to run again"
            else -> "finished"
        }
        controller.destroy()
        if (jobScheduler.getPendingJob(job.id) === job) {
            val now = SystemClock.elapsedRealtime()
            when {
                working && state.isJobFinished && state.isRescheduleNeeded -> jobsDue[job.id] = job to now + job.initialBackoffMillis
                job.isPeriodic -> jobsDue[job.id] = job to now + job.intervalMillis
                else -> jobScheduler.cancel(job.id)
            }
        }
        println("[ran job ${job.id} ${describeJob(job)}: $outcome]")
    }

    /** The job's service and extras; for WorkManager's jobs the work's tags (among them its worker class) and state. */
    private fun describeJob(job: JobInfo): String {
        val workId = job.extras.getString(WORK_SPEC_ID)
        if (job.service.className == WORK_JOB_SERVICE && workId != null) {
            val info = WorkManager.getInstance(app).getWorkInfoById(UUID.fromString(workId)).get()
            return "work ${info?.tags?.sorted() ?: "[]"} (id $workId) " + (info?.state ?: "unknown")
        }
        val extras = job.extras.keySet().sorted().joinToString(", ") { "$it=${job.extras.get(it)}" }
        return job.service.className + if (extras.isEmpty()) "" else " {$extras}"
    }

    private fun refuse(why: String): Boolean {
        println("[$why]")
        return false
    }

    private fun back() {
        // The back key goes to the topmost focusable window: a popup that takes focus dismisses itself.
        val popup = shownPopups().lastOrNull { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        // Else a dialog's window, else the activity's: the key goes through its key listeners and onKeyDown/onKeyUp.
        val window = popup ?: shownDialogs().lastOrNull()?.window?.decorView ?: stack.last().activity.window.decorView
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Lets [ms] pass on the app's clock, in real time too so that network calls come back meanwhile. */
    private fun passTime(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 20L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            noteJobs()
            left -= step
        }
    }

    /**
     * Runs the main thread's due work until it stays idle for a while (background calls get that time to answer). A
     * frame that waits (an animation, a layout) comes when the app's clock is moved on to it, as time passes on a
     * device, for at most [RUN_LIMIT_MS] of that clock: an animation that starts itself again runs on without end on a
     * device too, and the phone goes on to the next action.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + SETTLE_LIMIT_MS
        val until = SystemClock.uptimeMillis() + RUN_LIMIT_MS
        var quiet = 0
        while (quiet < SETTLE_QUIET_ROUNDS && System.currentTimeMillis() < end) {
            noteJobs()
            val frameIn = ShadowChoreographer.getNextVsyncTimeNanos() - SystemClock.uptimeNanos()
            if (looper.isIdle && frameIn > 0 && SystemClock.uptimeMillis() < until) {
                quiet = 0
                ShadowSystemClock.advanceBy(Duration.ofNanos(frameIn))
            } else if (looper.isIdle) {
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
        noteJobs()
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

    /** The current activity's window, then the dialogs and popup windows shown over it. */
    private fun roots(): List<View> {
        val activity = stack.lastOrNull()?.activity ?: return emptyList()
        return listOf(activity.window.decorView) + shownDialogs().map { it.window!!.decorView } + shownPopups()
    }

    /** The windows of the popup windows (PopupWindow) shown over the current activity or its dialogs, oldest first. */
    private fun shownPopups(): List<View> {
        val activity = stack.lastOrNull()?.activity ?: return emptyList()
        val tokens = (listOf(activity.window.decorView) + shownDialogs().map { it.window!!.decorView }).mapNotNull { it.windowToken }
        return WindowManagerGlobal.getInstance().windowViews.filter { view ->
            val params = view.layoutParams as? WindowManager.LayoutParams
            params != null && view.isAttachedToWindow && view.visibility == View.VISIBLE && params.token in tokens &&
                params.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW
        }
    }

    /** The class of the PopupWindow whose window [decor] is (its decor view is an inner class of PopupWindow). */
    private fun popupName(decor: View): String = try {
        val outer = decor.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(decor)
        outer.javaClass.simpleName.ifEmpty { outer.javaClass.name }
    } catch (e: ReflectiveOperationException) {
        "PopupWindow"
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
        for (popup in shownPopups()) {
            println("== popup ${popupName(popup)}")
            printTree(popup, 1)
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
        for (popup in shownPopups()) {
            val params = popup.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            // Placed as the window manager places it: by its gravity, offset by its x and y.
            val frame = Rect()
            Gravity.apply(Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR), popup.width, popup.height,
                Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            popup.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[screenshot ${file.absolutePath}, ${bitmap.width}x${bitmap.height}]")
    }

    companion object {
        private const val SETTLE_QUIET_ROUNDS = 15
        private const val SETTLE_LIMIT_MS = 5_000L
        private const val RUN_LIMIT_MS = 10_000L
        private const val SWIPE_STEPS = 10
        private const val SWIPE_STEP_MS = 16L
        private const val JOB_LIMIT_MS = 10_000L
        private const val WORK_JOB_SERVICE = "androidx.work.impl.background.systemjob.SystemJobService"
        private const val WORK_SPEC_ID = "EXTRA_WORK_SPEC_ID"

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
