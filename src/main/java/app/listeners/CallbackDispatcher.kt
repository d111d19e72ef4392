/*
 * Routes many unrelated Android, Firebase, Play and RxJava callbacks through one class. Each
 * instance holds a `target` object that each callback casts to the one type it expects, so a
 * mismatched target fails with a ClassCastException. Only `accept` reads `kind`, to choose which
 * screen's views receive system-bar insets. `attempt` is the largest path: it sends one
 * gzip-compressed JSON POST, then turns the HTTP outcome into a `TransportBackend.Response`. That
 * response carries a status code, an optional redirect URL and a wait time parsed from the reply
 * body.
 */
package app.listeners

import android.text.Editable
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bo.app.f1_2

import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.customview.BottomFadingScrollView
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessaging

import app.discover.OrderRowView
import app.itemlist.ManufacturerFragment
import app.main.MainView2
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import base.BaseActivity
import connector.AnalyticsConnector
import crashreport.AnalyticsListener
import crashreport.AnalyticsProxy
import eventlogging.BlockingEventLogger
import eventlogging.BreadcrumbReceiver
import crashreport.OriginEventLogger
import app.navigation.AppHelpers as InsetExtensions
import inject.Deferred
import inject.Provider
import transport.TransportLogging
import transport.LogResponse
import transport.LogResponseImpl
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import retry.Retrier
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import transport.TransportBackend
import ui.BottomInsetView
import util.ViewUtils
import crashreport.CrashlyticsLogger as ViewFinder

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * `target` is the receiver the callbacks act on. `kind` matters only to `accept`: values 3, 4, 5,
 * 6 and 9 pick a screen, and every other value means a `BottomInsetView`.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : AdyenTextInputEditText.Listener,
    Consumer<Any?>,
    OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Any?>,
    ActivityResultCallback<ActivityResult>,
    Retrier.Attempt,
    Deferred.Handler<Any?>,
    SuccessContinuation<Any?, Void> {

    @Throws(IOException::class)
    override fun attempt(input: Any?): Any? {
        val backend = target as TransportBackend
        val request = input as TransportBackend.Request
        TransportLogging.info("Making request to: %s", request.url)
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the check below
        // and is returned with its Location instead.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested `use` blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the body ends.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        } catch (e: IOException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        }
        // Reading the status code is the step that waits for the server's reply to the uploaded
        // body.
        val responseCode = connection.responseCode
        TransportLogging.info("Status Code: %d", responseCode)
        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLogging.debug(
            "CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Any other code is returned as is with no body read. For example, a 404 yields
        // Response(404, null, 0), while only a 200 goes on to parse the reply.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportBackend.Response(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The server's JSON supplies `nextRequestWaitMillis`, which is passed back as
                    // the response's wait time. Non-200 and redirect responses use 0 instead.
                    val waitMillis =
                        (LogResponse.fromJson(BufferedReader(InputStreamReader(it))) as LogResponseImpl).nextRequestWaitMillis
                    return TransportBackend.Response(responseCode, null, waitMillis)
                }
            }
        }
        // Redirects carry the new location instead of a body.
        val location = connection.getHeaderField("Location")
        // The redirect response carries the Location header as a URL and no wait time.
        return TransportBackend.Response(responseCode, URL(location), 0L)
    }

    /**
     * `value` must be a BaseActivity.Insets, and `kind` selects which views absorb its top and
     * bottom parts.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                val activity = target as HowDoesItWorkActivity
                val margins = value as BaseActivity.Insets
                (activity.findCachedViewById(R.id.toolbar) as ConstraintLayout).layoutParams.height =
                    ViewUtils.dpToPx(65) + margins.top
                (activity.findCachedViewById(R.id.toolbar) as ConstraintLayout).requestLayout()
                // The scroll view's bottom margin is replaced by the bottom inset, not added to
                // it.
                val layoutParams = (activity.findCachedViewById(R.id.scrollView) as BottomFadingScrollView).layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margins.bottom
            }

            4 -> {
                val activity = target as ItemViewActivity
                val margins = value as BaseActivity.Insets
                val binding = activity.binding
                // The same top-inset padding call is applied to all four header controls so they
                // stay aligned below the status bar.
                InsetExtensions.addPadding(binding.backButton, margins.top, 0, 13)
                InsetExtensions.addPadding(binding.favoriteIcon, margins.top, 0, 13)
                InsetExtensions.addPadding(binding.shareButton, margins.top, 0, 13)
                InsetExtensions.addPadding(binding.titleView, margins.top, 0, 13)
                // Only the reserve button is moved by the bottom inset.
                ViewUtils.applyBottomInset(binding.reserveButton, margins.bottom)
            }

            5 -> {
                val activity = target as EmailAccessActivity
                val margins = value as BaseActivity.Insets
                // `binding` is nullable here, so `!!` throws if this runs before the binding is
                // set.
                ViewUtils.applyTopInset(activity.binding!!.btnBack, margins.top)
                ViewUtils.applyBottomInset(activity.binding!!.btnSignup, margins.bottom)
            }

            6 -> {
                val activity = target as OptInActivity
                val margins = value as BaseActivity.Insets
                ViewUtils.applyTopInset(activity.binding.btnClose, margins.top)
                ViewUtils.applyTopInset(activity.binding.graphics, margins.top)
                ViewUtils.applyBottomInset(activity.binding.btnNegative, margins.bottom)
            }

            9 -> {
                val activity = target as StoreViewActivity
                val margins = value as BaseActivity.Insets
                val backContainer = activity.findCachedViewById(R.id.ibBackContainer) as LinearLayout
                // The back container and the toolbar both take the top inset, while the item list
                // takes the bottom inset.
                InsetExtensions.addPadding(backContainer, margins.top, 0, 13)
                val toolbar = activity.findCachedViewById(R.id.storeViewToolbar) as ConstraintLayout
                InsetExtensions.addPadding(toolbar, margins.top, 0, 13)
                val itemList = activity.findCachedViewById(R.id.rvItemList) as RecyclerView
                InsetExtensions.addPadding(itemList, 0, margins.bottom, 7)
            }

            else -> {
                // This branch catches every unlisted `kind`. It stores the bottom inset on the
                // view and then asks it to update its layout.
                val view = target as BottomInsetView
                val margins = value as BaseActivity.Insets
                view.bottomInset = margins.bottom
                view.updateLayout()
            }
        }
    }

    /**
     * A failed review-info task is ignored, so `reviewInfo` keeps its previous value.
     */
    override fun onComplete(request: Task<Any?>) {
        val view = target as OrderRowView
        if (request.isSuccessful) {
            view.reviewInfo = request.result as ReviewInfo
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ContactUsActivity
        // The result is acted on only for code 1002 and only while the activity is still alive,
        // which avoids touching a finishing or destroyed activity.
        if (result.resultCode == 1002 && !activity.isFinishing && !activity.isDestroyed) {
            // The result is set before onBackPressed, so the closing activity hands 1002 to its
            // caller.
            activity.setResult(1002)
            activity.viewModel.isCompleted = true
            activity.onBackPressed()
        }
    }

    /**
     * Runs once the deferred AnalyticsConnector becomes available, and wires Crashlytics
     * breadcrumbs and event logging to it.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as AnalyticsProxy
        val logger = ViewFinder.instance
        logger.debug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsConnector
        val originLogger = OriginEventLogger(connector)
        val listener = AnalyticsListener()
        // Prefer the Crashlytics origin, fall back to the legacy one.
        var handle = connector.registerAnalyticsConnectorListener("clx", listener)
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message is printed only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = connector.registerAnalyticsConnectorListener("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        // A null handle after both attempts leaves the proxy's breadcrumb source and event logger
        // unchanged.
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbSource = BreadcrumbReceiver()
            val eventLogger = BlockingEventLogger(originLogger)
            // Copying the handlers and assigning both fields happen in one block holding the
            // proxy's monitor, so code that also locks the proxy sees either none or all of these
            // changes.
            synchronized(proxy) {
                for (handler in proxy.breadcrumbHandlers) {
                    breadcrumbSource.registerHandler(handler)
                }
                listener.breadcrumbSource = breadcrumbSource
                listener.eventLogger = eventLogger
                proxy.breadcrumbSource = breadcrumbSource
                proxy.eventLogger = eventLogger
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onRefresh() {
        val fragment = target as ManufacturerFragment
        // Existing items or the empty state are cleared only when present, before a fresh load
        // starts.
        if (fragment.adapter.itemCount != 0 || fragment.showingEmptyState) {
            fragment.clearItems()
        }
        fragment.loadItems()
        // The offline notice is shown after the load call has been issued.
        if (!fragment.hasConnection()) {
            fragment.showNoConnection()
        }
    }

    override fun onSuccess(result: Any?) {
        val view = target as MainView2
        val updateInfo = result as UpdateInfo
        // Only install status 11 triggers onUpdateDownloaded, and other statuses are ignored.
        if (updateInfo.installStatus() == 11) {
            view.onUpdateDownloaded()
        }
    }

    /**
     * This is not an interface override: it hands the target and the finished task to `f1_2.a`.
     */
    fun onPushTokenComplete(task: Task<*>) {
        f1_2.a(target as f1_2, task)
    }

    /**
     * As a SuccessContinuation, it ignores the previous result and subscribes to the topic named
     * by `target`. The returned Task continues the chain.
     */
    override fun then(result: Any?): Task<Void> =
        FirebaseMessaging.getInstance().subscribeToTopic(target as String)

    /**
     * Each text change is forwarded unchanged to the address form.
     */
    override fun onTextChanged(editable: Editable) {
        (target as AddressFormInput).onAddressTextChanged(editable)
    }
}
