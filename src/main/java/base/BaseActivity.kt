package base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's screens.
 *
 * A screen draws edge-to-edge once it calls [setupToolbar] or [onContentReady]. From then on the
 * system-bar insets the window hands to the content view are published on [eventStream]; a screen
 * that never calls either keeps the window's default fitting, gets zero insets and publishes none.
 * Subscriptions passed to [addDisposable] and coroutines started in this scope end in onDestroy.
 * View models come from the app's factory (app.di.ViewModelFactories), as in the Hilt activities.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope, GeneratedComponentManager<Any> {

    /** System-bar insets in pixels. */
    class Insets(@JvmField val top: Int, @JvmField val bottom: Int)

    /** A result delivered to [onActivityResult]. */
    class Result(val requestCode: Int, val data: Intent?)

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** The latest non-zero insets, or null before the first arrived. */
    @JvmField
    var insets: Insets? = null

    /**
     * The Play in-app update client of a screen that checks for an update before it moves on
     * (see app.payment.ui.PaymentFormListener); set by that screen before the check runs.
     */
    lateinit var updateManager: AppUpdateManager

    private val disposables = CompositeDisposable()
    private val insetsSubject = BehaviorSubject.create<Insets>()
    private val results = PublishSubject.create<Result>()
    private var insetsListened = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Saved-state handles can be enabled only before the screen starts, while its view models may come later.
        enableSavedStateHandles()
    }

    /** This activity's component, which hands out the app's view-model factory. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The app's view-model factory, with the intent's extras as saved state. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        app.vmfactory.SavedStateExtras.wrap(this, DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()))

    /** The insets stream; a new subscriber first gets the latest insets, if any. */
    fun eventStream(): Observable<Insets> = insetsSubject.hide()

    /** Every activity result this screen receives, from now on. */
    fun resultRelay(): Observable<Result> = results.hide()

    /** Keeps [disposable] until the activity is destroyed, then disposes of it. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Draws the screen edge-to-edge and keeps [top] clear of the status bar and [bottom] clear of
     * the navigation bar, by adding the insets to the padding each view had when this was called.
     * The same view may be passed twice; a null view is left alone.
     */
    fun setupToolbar(top: View?, bottom: View?) {
        listenForInsets()
        val topPadding = top?.paddingTop ?: 0
        val bottomPadding = bottom?.paddingBottom ?: 0
        addDisposable(insetsSubject.subscribe { insets ->
            top?.setPadding(top.paddingLeft, topPadding + insets.top, top.paddingRight, top.paddingBottom)
            bottom?.setPadding(bottom.paddingLeft, bottom.paddingTop, bottom.paddingRight, bottomPadding + insets.bottom)
        })
    }

    /**
     * Called once the content view is set up: draws the screen edge-to-edge and keeps the layout
     * root inside the system bars. Does nothing before setContentView.
     */
    fun onContentReady() {
        val root = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
        setupToolbar(root, root)
    }

    /** Lifts [appBar] (raised look) while [list] is scrolled away from its top; nulls do nothing. */
    fun setupAppBarScrolling(appBar: AppBarLayout?, list: RecyclerView?) {
        if (appBar == null || list == null) return
        appBar.setLiftable(true)
        appBar.setLifted(list.canScrollVertically(-1))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                appBar.setLifted(recyclerView.canScrollVertically(-1))
            }
        })
    }

    /**
     * Turns off the window's own fitting and publishes the system-bar insets that reach the content
     * view. Insets that are zero at top and bottom are ignored. The insets are consumed here.
     */
    private fun listenForInsets() {
        if (insetsListened) return
        val content = findViewById<View>(android.R.id.content) ?: return
        insetsListened = true
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (bars.top != 0 || bars.bottom != 0) {
                val latest = Insets(bars.top, bars.bottom)
                insets = latest
                insetsSubject.onNext(latest)
            }
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(content)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        results.onNext(Result(requestCode, data))
    }

    companion object {
        /** Request code of the immediate in-app update flow started before a screen moves on. */
        const val REQUEST_CODE = 1268
    }

    override fun onDestroy() {
        disposables.dispose()
        cancel()
        super.onDestroy()
    }
}
