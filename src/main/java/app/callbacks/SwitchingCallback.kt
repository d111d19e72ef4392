/*
 * Serves many unrelated callback interfaces from one class: `target` holds the object each
 * callback acts on and is cast to whatever type that callback expects, while `kind` picks the
 * branch in the shared methods `onSuccess`, `accept` and `onActivityResult`. `onFileLoaded` parses
 * a binary rule file into named float arrays, renames keys through `RuleSet.keyMapping`, builds a
 * `RuleSet`, then loads or downloads a rule file for each slave config. The other methods write an
 * error report, install a native component, start an in-app update flow, pad or animate views for
 * window insets, finish a pending database task, or update an order list from activity results.
 * Each instance must be built with a target of the type the invoked method casts to, or that cast
 * throws.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.checkout.address.ToastBuilder
import app.fragments.BrowseFragment
import app.fragments.PaddingAnimationListener
import app.main.MainView2
import app.navigation.AppHelpers
import androidx.arch.core.util.Function
import base.BaseActivity
import bo.app.l1_2
import bo.app.t1
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderState
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import download.DownloadTask
import features.FeatureGate
import inject.Deferred
import inject.Provider
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import modeling.RuleArray
import modeling.RuleLoader
import modeling.RuleSet
import modeling.RuleStore
import org.json.JSONObject
import platform.ReportFiles
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions as UpdateOptions
import com.google.android.play.core.tasks.OnSuccessListener as TaskSuccessListener
import io.reactivex.functions.Consumer
import reports.ErrorReport
import safety.CrashShield
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import com.google.android.gms.tasks.OnSuccessListener
import util.ViewUtils

class SwitchingCallback(val target: Any?, val kind: Int) :
    Function<Any?, Any?>, OnSuccessListener<Any?>, TaskSuccessListener<Any?>, Consumer<Any?>,
    ActivityResultCallback<Any?>,
    FeatureGate.Callback, DownloadTask.Callback,
    Deferred.Handler<Any?> {

    /**
     * Only when z is true is the target string turned into an `ErrorReport`, and it is written
     * only if both its message and timestamp are set. Any exception from parsing or writing is
     * swallowed, so a false flag or bad input simply does nothing.
     */
    override fun onResult(z: Boolean) {
        val url = target as String
        if (z) {
            try {
                val pair: ErrorReport = ErrorReport(url)
                if (pair.message != null && pair.timestamp != null) {
                    ReportFiles.write(pair.fileName, pair.toString())
                    return
                }
            } catch (exception: Exception) {
            }
        }
    }


    /**
     * The target must be the list of slave configs. The steps run in order (parse, rename, build
     * `RuleSet`, then process the slaves), and a failure at any step leaves `ruleSet` null, so no
     * slave file is touched.
     */
    override fun onFileLoaded(file: File) {
        val slaves = target as List<RuleLoader.SlaveConfig>
        var ruleSet: RuleSet? = null
        // Layout: 4-byte little-endian header length, a JSON header mapping names to shapes, then the float data
        val rMap: HashMap<String, RuleArray>? = if (CrashShield.isDisabled(RuleStore::class.java)) null else run basicTry@{
            try {
                val fis = FileInputStream(file)
                // The buffer size is the byte count `available()` reports when the file is opened,
                // and `readFully` then fills exactly that many bytes.
                val len = fis.available()
                val dis = DataInputStream(fis)
                val buf = ByteArray(len)
                dis.readFully(buf)
                dis.close()
                // A file shorter than 4 bytes cannot even hold the header length, so the parse
                // returns null.
                if (len < 4) {
                    return@basicTry null
                }
                var offset = 0
                var bb: ByteBuffer = ByteBuffer.wrap(buf, 0, 4)
                bb.order(ByteOrder.LITTLE_ENDIAN)
                val hlen = bb.int
                offset += 4

                // The header must fit inside the file. For example, with len 100 and hlen 120, 4 +
                // 120 > 100, so the parse returns null.
                if (offset + hlen > len) {
                    return@basicTry null
                }
                val json =
                    JSONObject(String(buf, offset, hlen, Charsets.UTF_8))
                offset += hlen

                var names = json.names()
                val n = names.length()
                val orderedNames = arrayOfNulls<String>(n)
                var i = 0
                while (i < n) {
                    orderedNames[i] = names.getString(i)
                    i++
                }

                // Blocks are read in sorted key order, so the file's float blocks must be laid out
                // in that same lexicographic order, whatever order `JSONObject` lists the names
                // in.
                if (n > 1) Arrays.sort(orderedNames)
                val _rMap = HashMap<String, RuleArray>()

                i = 0
                while (i < n) {
                    val key: String? = orderedNames[i]
                    if (null != key) {
                        val dims = json.getJSONArray(key)
                        val d = dims.length()
                        val dSizes = IntArray(d)
                        // The element count is the product of the shape: for example, [3, 4] gives
                        // 12 floats, which is 48 bytes. An empty shape gives a single float.
                        var rowLen = 1
                        for (j in 0 until d) {
                            dSizes[j] = dims.getInt(j)
                            rowLen *= dSizes[j]
                        }
                        val rowBytes = 4 * rowLen

                        // One truncated block aborts the whole parse with null; no partial map is
                        // returned.
                        if (offset + rowBytes > len) {
                            return@basicTry null
                        }
                        // The byte order is set before `asFloatBuffer` because the view takes the
                        // buffer's order when it is created. Without this the floats would decode
                        // big-endian.
                        bb = ByteBuffer.wrap(buf, offset, rowBytes)
                        bb.order(ByteOrder.LITTLE_ENDIAN)
                        val ruleArray = RuleArray(dSizes)
                        // `offset` can advance before the copy because `bb` already starts at the
                        // old offset.
                        offset += rowBytes
                        bb.asFloatBuffer().get(ruleArray.values, 0, rowLen)
                        _rMap.put(key, ruleArray)
                    }
                    ++i
                }
                _rMap
            } catch (e: Exception) {
                null
            } catch (t: Throwable) {
                CrashShield.report(t, RuleStore::class.java)
                null
            }
        }


        var rSet: HashMap<String, RuleArray>?
        if (rMap != null) {
            val renamed = HashMap<String, RuleArray>()
            rSet = renamed
            // The key mapping lookup is guarded the same way as the parse: if `CrashShield` has
            // disabled `RuleSet`, or the lookup throws, the mapping is null.
            val nameMap: Map<String, String>? = if (CrashShield.isDisabled(RuleSet::class.java)) null else try {
                RuleSet.keyMapping
            } catch (e: Throwable) {
                CrashShield.report(e, RuleSet::class.java)
                null
            }

            // A key found in the mapping is replaced by its mapped name, and a key not found keeps
            // its own name. A key that maps to null discards the whole result. If two keys end up
            // with the same name, the one iterated later overwrites the other.
            for (e in rMap.entries) {
                var key = e.key
                if (nameMap!!.containsKey(e.key)) {
                    val mapped = nameMap[e.key]
                    if (null == mapped) {
                        rSet = null
                        break
                    }
                    key = mapped
                }
                renamed[key] = e.value
            }
        } else {
            rSet = null
        }

        if (rSet != null) {
            // If the `RuleSet` constructor throws, `ruleSet` stays null and no slave files are
            // processed.
            try {
                ruleSet = RuleSet(rSet)
            } catch (e: Exception) {
            }

        }

        if (ruleSet != null) {
            for (config in slaves) {
                // For example, prefix "a" and suffix "b" give the file name "a_b_rule" inside
                // `RuleStore`'s directory.
                val fileName = StringBuilder().append(config.prefix).append('_').append(config.suffix).append('_').append("rule").toString()
                val url = config.url
                val modelFile = MainModel(config, ruleSet, 1)
                val outf = File(RuleStore.getDirectory(), fileName)
                // A download starts only when a URL exists and the file is not already on disk.
                // Otherwise the file is handed straight to `modelFile`, even when a missing URL
                // means it does not exist.
                if (url != null && !outf.exists()) {
                    DownloadTask(url, outf, modelFile).execute()
                } else {
                    modelFile.onFileLoaded(outf)
                }
            }
        }
    }

    /**
     * The target is the proxy. If debug logging (level 3) is enabled for the tag, a message is
     * logged, and then the component obtained from the provider is stored in the proxy.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.component.set(provider.get() as NativeComponent)
    }

    /**
     * Kind 1 forwards the target and result to `l1_2.a`. Every other kind treats the result as
     * update info and may start an update flow on a `MainView2` target.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            1 -> {
                l1_2.a(target as t1, result as Void?)
            }
            else -> {
                val view = target as MainView2
                val task = result as UpdateInfo
                val RC_RESOLVE = MainView2.requestCode
                // The flow starts only if the availability value equals 2 and update type 0 is
                // allowed. The view is registered as the update manager's listener before the flow
                // starts, and the same type 0 and request code 1269 are passed to it.
                if (task.updateAvailability() == 2 && task.isUpdateTypeAllowed(UpdateOptions.defaultOptions(0))) {
                    try {
                        view.updateManager.registerListener(view)
                        view.updateManager.startUpdateFlowForResult(
                            task,
                            0,
                            view.context as Activity,
                            1269
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Kind 3 animates a `BrowseFragment`'s padding. Every other kind pads the views of a
     * `ManufacturerItemDetailsActivity`.
     */
    override fun accept(result: Any?) {
        when (this.kind) {
            3 -> {
                val view = target as BrowseFragment
                val insets = result as BaseActivity.Insets
                // The target bottom padding is the bottom inset plus the bottom navigation height:
                // for example, 24 + 56 = 80. It animates from the root's current bottom padding to
                // that value over 420 ms, and the listener also receives the top inset. The
                // fragment's binding must exist when the insets arrive.
                val listBottomPadding = insets.bottom + view.mainActivity.getBottomNavState()
                    .getBottomNavViewHeight()
                val toolbarTopPadding = insets.top
                val heightAnimator = ValueAnimator.ofInt(
                    view.binding!!.root.paddingBottom,
                    listBottomPadding
                )
                heightAnimator.setDuration(420L)
                heightAnimator.addUpdateListener(PaddingAnimationListener(view, toolbarTopPadding))
                heightAnimator.start()
            }
            else -> {
                val activity = target as ManufacturerItemDetailsActivity
                val mainActivityInsets = result as BaseActivity.Insets
                val DEFAULT_TRANSLATION_TOP = ManufacturerItemDetailsActivity.defaultValue
                // The top inset is added to the back button, share button and title containers,
                // and the bottom inset is applied to the action button.
                val ibBackContainer = activity.binding.ibBackContainerMnu
                val ibBackOffset = mainActivityInsets.top
                AppHelpers.addPadding(ibBackContainer, ibBackOffset, 0, 13)
                AppHelpers.addPadding(
                    activity.binding.ibShareContainerMnu,
                    mainActivityInsets.top,
                    0,
                    13
                )
                AppHelpers.addPadding(
                    activity.binding.itemNameTopTvMnu,
                    mainActivityInsets.top,
                    0,
                    13
                )
                ViewUtils.applyBottomInset(
                    activity.binding.actionButton,
                    mainActivityInsets.bottom
                )
            }
        }
    }

    /**
     * Calls `finish()` on the target and returns null. The input is cast to a SQLite database but
     * not otherwise used.
     */
    override fun apply(input: Any?): Any? {
        val disposable = target as Pending
        val database = input as SqlDatabase
        disposable.finish()
        return null
    }

    /**
     * Kind 5 handles a `PrivacyActivity` result. Every other kind updates the adapter of an
     * `OrderListActivity`.
     */
    override fun onActivityResult(input__activityResult: Any?): Unit {
        when (this.kind) {
            5 -> {
                val activity = target as PrivacyActivity
                val result = input__activityResult as ActivityResult
                val REQUEST_REQUEST_PERSONAL_DATA = PrivacyActivity.defaultIndex
                // A toast is shown only for result code 1338; any other code is ignored.
                if (result.resultCode == 1338) {
                    val builder = ToastBuilder(activity)
                    builder.setMessage(R.string.privacy_request_data_snackbar_success)
                    builder.activity = activity
                    builder.show()
                }
            }

            else -> {
                val activity = target as OrderListActivity
                val aresult = input__activityResult as ActivityResult

                val REQUEST_ORDER_DETAILS = OrderListActivity.DEFAULT_INDEX
                // Codes 123, 130 and 131 update the order's state from the extras. Code 128
                // updates its rating, which defaults to 0 if the extra is missing. Results without
                // data or without an `orderId` extra, and any other code, change nothing.
                when (aresult.resultCode) {
                    123 -> {
                        var intent = aresult.data
                        if (intent != null) {
                            if (intent.hasExtra("orderId")) {
                                val id = intent.getStringExtra("orderId")
                                val newstate =
                                    intent.getSerializableExtra("orderState") as OrderState
                                val adapter = activity.adapter
                                adapter.updateOrder(id!!, state = newstate)
                            }
                        }
                    }
                    131,
                    130 -> {
                        var intent = aresult.data
                        if (intent != null) {
                            if (intent.hasExtra("orderId")) {
                                val id = intent.getStringExtra("orderId")
                                val newstate =
                                    intent.getSerializableExtra("orderState") as OrderState
                                val adapter = activity.adapter
                                adapter.updateOrder(id!!, state = newstate)
                            }
                        }
                    }
                    128 -> {
                        val data = aresult.data
                        if (data != null) {
                            if (data.hasExtra("orderId")) {
                                val id = data.getStringExtra("orderId")
                                val rating = data.getIntExtra("overallRating", 0)
                                val adapter = activity.adapter
                                adapter.updateOrder(id!!, rating)
                            }
                        }
                    }
                }
            }
        }
    }
}
