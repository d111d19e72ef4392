/*
 * Static helpers that open app screens through intents, convert units and bytes to hex, build
 * payment and consent models, and adapt Room, coroutine, script-array and Maps APIs. The class
 * also implements four single-method interfaces, so its shared instances can serve as a Gson
 * object constructor, a Play Core binder factory, a Firebase component registrar and a supplier.
 * Several entry points take a trailing int mask whose set bits reset chosen parameters to defaults
 * before any other work runs. Navigation helpers build an Intent, put extras under fixed string
 * keys, start it and often apply a slide transition. Shared static state includes
 * cameraUpdateFactoryDelegate, which must be assigned before getDelegate is called, and Room's
 * backing field map, where the dispatcher getters cache their results.
 */
package app.navigation;

import kotlinx.coroutines.BuildersKt;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import util.ViewUtils;
import util.ExitDialog;
import util.TextWatcherAdapter;

import util.ArrayUtils;
import coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import coroutines.DispatcherExecutor;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.internal.ObjectConstructor;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.adyen.checkout.core.model.ModelObject;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity;
import com.app.tgtg.activities.webview.WebViewActivity;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.StoreInformation;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest;
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem;
import com.app.tgtg.model.remote.voucher.response.VoucherDetails;
import com.app.tgtg.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import androidx.room.RoomDatabase;
import intrinsics.CoroutineIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import measurement.ArgumentChecks;
import measurement.FeatureFlags;
import measurement.JsAbrupt;
import measurement.JsArray;
import measurement.JsFunction;
import measurement.JsValue;
import measurement.NumberValue;

import scripting.ScriptContext;

import org.json.JSONObject;

import retrofit2.HttpException;

import components.ComponentContainer;
import components.ComponentRegistrar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import kotlin.jvm.functions.Function3;

import appupdate.AppUpdateService;
import appupdate.AppUpdateServiceProxy;
import appupdate.AppUpdateVersion;
import appupdate.BinderFactory;

import flags.ServiceOptions;
import flags.ServiceOptionsHolder;
import flags.ServiceSupplier;

import kotlin.ResultKt;
import kotlin.text.StringsKt;
import logging.AppLogger;
import ui.ClickListener;
import tracking.consent.TrackingConsentDescription;
import app.settings.AppSettings2;
import app.config.AppConfig;
import cookies.CookiesDialogFragment;
import com.google.android.gms.common.internal.Preconditions;
import kotlin.Unit;
import sync.EmptyLock;

/**
 * The class has no instance fields, so every instance declared below behaves the same under
 * construct, asInterface, create and get; they differ only in identity.
 */
public final class AppHelpers implements ObjectConstructor, BinderFactory, ComponentRegistrar, ServiceSupplier {
    /**
     * Starts null and is not assigned in this class; getDelegate throws until other code sets it.
     */
    public static ICameraUpdateFactoryDelegate cameraUpdateFactoryDelegate;
    /**
     * Attribute id lists like this one are read by position: a TypedArray obtained with the array
     * indexes its values by each attribute's place in it, so reordering entries changes which
     * index holds which value.
     */
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            R.attr.alpha, com.app.tgtg.R.attr.lStar};
    public static final int[] FONT_FAMILY = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, com.app.tgtg.R.attr.fontProviderSystemFontFamily};
    public static final int[] FONT_FAMILY_FONT = {android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font,
            R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final int[] GRADIENT_COLOR = {android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY};
    public static final int[] GRADIENT_COLOR_ITEM = {android.R.attr.color, android.R.attr.offset};
    /**
     * Each new Symbol is a separate object, so code that tests for these markers has to compare
     * against these shared fields rather than build equal-looking ones.
     */
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");
    public static final int[] FRAGMENT = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] FRAGMENT_CONTAINER_VIEW = {android.R.attr.name, android.R.attr.tag};
    /**
     * UNLOCK_FAIL, LOCKED and UNLOCKED are separate marker objects; the two EmptyLock constants
     * below wrap the last two.
     */
    public static final Symbol UNLOCK_FAIL = new Symbol("UNLOCK_FAIL");
    public static final Symbol LOCKED = new Symbol("LOCKED");
    public static final Symbol UNLOCKED = new Symbol("UNLOCKED");
    /**
     * This must stay below LOCKED and UNLOCKED: static initializers run top to bottom, so moving
     * it above them would hand EmptyLock a null marker.
     */
    public static final EmptyLock EMPTY_LOCKED = new EmptyLock(AppHelpers.LOCKED);
    public static final EmptyLock EMPTY_UNLOCKED = new EmptyLock(AppHelpers.UNLOCKED);
    /**
     * INSTANCE, SECOND_INSTANCE, THIRD_INSTANCE and FOURTH_INSTANCE are final, but sharedInstance
     * can be reassigned by any caller.
     */
    public static final AppHelpers INSTANCE = new AppHelpers();
    public static final AppHelpers SECOND_INSTANCE = new AppHelpers();
    public static AppHelpers sharedInstance = new AppHelpers();
    public static final AppHelpers THIRD_INSTANCE = new AppHelpers();
    /**
     * Indexed by a nibble value from 0 to 15, so the digit for value n sits at position n.
     */
    public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final AppHelpers FOURTH_INSTANCE = new AppHelpers();

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Each set bit of mask leaves the matching parameter at its default value.
    public static void openItem(Activity activity, String itemId, String deeplinkId, String enterFrom, String displayType, boolean resumePaymentFlow, boolean finishCurrent, boolean isFromDeeplink, String openedFrom, String fillerType, int mask) {
        // Example: a mask of 48 sets bits 16 and 32, so displayType becomes null and
        // resumePaymentFlow becomes false while the other arguments keep the values passed in.
        if ((mask & 16) != 0) {
            displayType = null;
        }
        if ((mask & 32) != 0) {
            resumePaymentFlow = false;
        }
        if ((mask & 64) != 0) {
            finishCurrent = false;
        }
        if ((mask & 128) != 0) {
            isFromDeeplink = false;
        }
        if ((mask & 256) != 0) {
            openedFrom = null;
        }
        if ((mask & 512) != 0) {
            fillerType = null;
        }
        // These null checks run after the mask is applied, so activity and itemId can never be
        // defaulted by a mask bit.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // Without a connection the method only shows a short toast; nothing starts and
        // finishCurrent is ignored.
        if (ViewUtils.isNetworkAvailable(activity)) {
            // Only an exact, case-sensitive "MANUFACTURER" in enterFrom routes to the manufacturer
            // detail screen; null or any other value opens ItemViewActivity.
            Intent intent = Intrinsics.areEqual(enterFrom, "MANUFACTURER") ? new Intent(activity, ManufacturerItemDetailsActivity.class) : new Intent(activity, ItemViewActivity.class);
            intent.putExtra("item_id", itemId);
            if (deeplinkId != null) {
                intent.putExtra("deeplink_id", deeplinkId);
            }
            if (enterFrom != null) {
                intent.putExtra("enter_from", enterFrom);
            }
            // Unlike deeplink_id and enter_from, these five extras are put even when their value
            // is null or false.
            intent.putExtra("resumePaymentFlow", resumePaymentFlow);
            intent.putExtra("isFromDeeplink", isFromDeeplink);
            intent.putExtra("openedFrom", openedFrom);
            intent.putExtra("displayType", displayType);
            intent.putExtra("fillerType", fillerType);
            // Request code 701 is what this activity's result callback receives when the item
            // screen returns.
            activity.startActivityForResult(intent, 701);
            activity.overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_right_to_left, com.app.tgtg.R.anim.slide_out_from_right_to_left);
            // finish runs after the new activity and its transition have been started, so the item
            // screen opens on top before the current one closes.
            if (finishCurrent) {
                activity.finish();
            }
        } else {
            Toast.makeText(activity, com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0).show();
        }
    }

    /**
     * Mask bits 2, 4, 8, 16 and 32 reset storeId, storeInformation, fromDeeplink, displayType and
     * fillerType in that order; with mask 0 every argument is used as passed.
     */
    public static void openStore(Activity activity, String storeId, StoreInformation storeInformation, Boolean fromDeeplink, String displayType, String fillerType, int mask) {
        if ((mask & 2) != 0) {
            storeId = null;
        }
        if ((mask & 4) != 0) {
            storeInformation = null;
        }
        if ((mask & 8) != 0) {
            fromDeeplink = Boolean.FALSE;
        }
        if ((mask & 16) != 0) {
            displayType = null;
        }
        if ((mask & 32) != 0) {
            fillerType = null;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent(activity, StoreViewActivity.class);
        if (storeId != null) {
            intent.putExtra("store_id", storeId);
        }
        if (storeInformation != null) {
            intent.putExtra("store", storeInformation);
        }
        if (displayType != null) {
            intent.putExtra("displayType", displayType);
        }
        if (fillerType != null) {
            intent.putExtra("fillerType", fillerType);
        }
        // from_deeplink is put unconditionally, unlike the four extras above, so the intent
        // carries it even when the argument is null.
        intent.putExtra("from_deeplink", fromDeeplink);
        activity.startActivity(intent);
    }

    /**
     * Mask bits 2 to 32 null out, in order, the app-start flag, isFromDeeplink, isLoggedIn and the
     * two callbacks; a null flag is left out of the bundle entirely.
     */
    public static void showCookiesDialog(FragmentManager fragmentManager, Boolean isFromDeeplink, Boolean isLoggedIn, Function0 onFirstAction, Function0 onSecondAction, int mask) {
        // The app-start flag is not a parameter: it is true unless mask bit 2 clears it, in which
        // case IS_FROM_APP_START is absent from the arguments.
        Boolean isFromAppStart = Boolean.TRUE;
        if ((mask & 2) != 0) {
            isFromAppStart = null;
        }
        if ((mask & 4) != 0) {
            isFromDeeplink = null;
        }
        if ((mask & 8) != 0) {
            isLoggedIn = null;
        }
        if ((mask & 16) != 0) {
            onFirstAction = null;
        }
        if ((mask & 32) != 0) {
            onSecondAction = null;
        }
        Bundle bundle = new Bundle();
        if (isFromAppStart != null) {
            bundle.putBoolean("IS_FROM_APP_START", isFromAppStart.booleanValue());
        }
        if (isFromDeeplink != null) {
            bundle.putBoolean("IS_FROM_DEEPLINK", isFromDeeplink.booleanValue());
        }
        if (isLoggedIn != null) {
            bundle.putBoolean("IS_LOGGED_IN", isLoggedIn.booleanValue());
        }
        // The constructor takes onSecondAction first and onFirstAction second.
        CookiesDialogFragment cookiesDialogFragment = new CookiesDialogFragment(onSecondAction, onFirstAction);
        cookiesDialogFragment.setArguments(bundle);
        cookiesDialogFragment.show(fragmentManager, "Cookies Fragment");
    }

    /**
     * Unlike the static helpers, this needs an instance such as INSTANCE; a null launcher falls
     * back to the activity's own startActivityForResult.
     */
    public void openOrder(Activity activity, Order order, ActivityResultLauncher<Intent> launcher) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(order, "order");
        // The order type is compared exactly against "MANUFACTURER"; any other value, including
        // null, opens OrderActivity.
        Intent intent = Intrinsics.areEqual("MANUFACTURER", order.getOrderType()) ? new Intent(activity, ManufacturerOrderActivity.class) : new Intent(activity, OrderActivity.class);
        intent.putExtra("ORDERID", order.getOrderId());
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            // Results for request code 333 arrive in the activity's onActivityResult, whereas
            // launcher results go to the launcher's own callback.
            activity.startActivityForResult(intent, 333);
        }
        activity.overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_right_to_left, com.app.tgtg.R.anim.slide_out_from_right_to_left);
    }

    public static final void openVoucherDetail(Activity activity, VoucherDetails voucherDetails, boolean showToolbar, boolean showButton) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(voucherDetails, "voucher");
        Intent intent = new Intent(activity, VoucherDetailActivity.class);
        intent.putExtra("voucher", voucherDetails);
        intent.putExtra("show_toolbar", showToolbar);
        intent.putExtra("show_button", showButton);
        activity.startActivity(intent);
    }

    /**
     * Mask bit 1 substitutes the empty context; the start is always 0, DEFAULT. The
     * block reaches CoroutineBuilders.launch wrapped in BlockWrapper.
     */
    public static void launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Only bit 1 of the mask is read; when it is clear, the caller's context must be non-null
        // or the check below throws.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // The start option is fixed at ordinal 0 and no parameter can change it.
        int start = 0;
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(start, "start");
        // CoroutineStart.values()[start] turns the fixed ordinal back into the enum constant that
        // BuildersKt.launch expects.
        BuildersKt.launch(scope, context, CoroutineStart.values()[start], block);
    }

    public static int checkPositive(int value, String name) {
        // Zero counts as invalid: checkPositive(0, "size") throws with the message "size > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /**
     * Example: 10 km gives 6.21371 miles.
     */
    public static final double kmToMiles(double d) {
        return d * 0.621371;
    }

    /**
     * Example: 10 miles gives 16.09 km.
     */
    public static final double milesToKm(double d) {
        return d * 1.609;
    }

    /**
     * Returns false for null or for any throwable other than a retrofit HttpException, whatever
     * code is passed.
     */
    public static final boolean isHttpError(Throwable throwable, int code) {
        return (throwable instanceof HttpException) && ((HttpException) throwable).code() == code;
    }

    /**
     * Null and empty collections both give false.
     */
    public static final boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static final void openInBrowser(Activity activity, String url) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null url returns silently and starts nothing.
        if (url == null) {
            return;
        }
        if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
            url = Intrinsics.stringPlus("http://", url);
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(StringsKt.replace(url, " ", "", false)));
        activity.startActivity(intent);
    }

    /**
     * The url is written to the debug log before the intent is built.
     */
    public static final void openInWebView(Activity activity, String destination, String url, int titleRes, boolean allowZoom) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppLogger.debug(Intrinsics.stringPlus("openInWebView: ", url));
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("DESTINATION", destination);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", titleRes);
        intent.putExtra("ALLOW_ZOOM", allowZoom);
        // Only the destinations "storesignup" and "webform" start for a result, with request code
        // 1234; every other destination, including null, uses a plain start.
        if (!Intrinsics.areEqual(destination, "storesignup") && !Intrinsics.areEqual(destination, "webform")) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, 1234);
        }
        activity.overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_right_to_left, com.app.tgtg.R.anim.slide_out_from_right_to_left);
    }

    public static final void showExitDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        new ExitDialog(activity).show();
    }

    /**
     * The code string is passed to AddVoucherActivity under the "code" extra.
     */
    public static final void openAddVoucher(Activity activity, String code) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(code, "code");
        Intent intent = new Intent(activity, AddVoucherActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * The dispatcher is built once per database and kept in its backing field map, so later calls
     * return the same object.
     */
    public static final CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        Map<String, Object> map = database.getBackingFieldMap();
        Intrinsics.checkNotNullExpressionValue(map, "backingFieldMap");
        String key = "QueryDispatcher";
        // A missing key and a stored null are treated alike: both cause a new dispatcher to be
        // built and stored.
        Object obj = map.get(key);
        if (obj == null) {
            Executor executor = database.getQueryExecutor();
            Intrinsics.checkNotNullExpressionValue(executor, "queryExecutor");
            if (executor instanceof DispatcherExecutor) {
                DispatcherExecutor dispatcherExecutor = (DispatcherExecutor) executor;
            }
            // ExecutorsKt.from wraps the Room query executor as a CoroutineDispatcher, and work
            // sent to the dispatcher runs on that executor.
            obj = ExecutorsKt.from(executor);
            map.put(key, obj);
        }
        return (CoroutineDispatcher) obj;
    }

    /**
     * This mirrors getQueryDispatcher but wraps the transaction executor and caches it under its
     * own key, so the two dispatchers never replace each other in the map.
     */
    public static final CoroutineDispatcher getTransactionDispatcher(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        Map<String, Object> map = database.getBackingFieldMap();
        Intrinsics.checkNotNullExpressionValue(map, "backingFieldMap");
        String key = "TransactionDispatcher";
        Object obj = map.get(key);
        if (obj == null) {
            Executor executor = database.getTransactionExecutor();
            Intrinsics.checkNotNullExpressionValue(executor, "transactionExecutor");
            if ((Object) executor instanceof DispatcherExecutor) {
                DispatcherExecutor dispatcherExecutor = (DispatcherExecutor) (Object) executor;
            }
            obj = ExecutorsKt.from(executor);
            map.put(key, obj);
        }
        return (CoroutineDispatcher) obj;
    }

    /**
     * Each call installs a new listener, replacing any click listener the view already had.
     */
    public static void setOnClickAction(View view, Function1 function1) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ClickListener clickListener = new ClickListener(null);
        clickListener.action = function1;
        view.setOnClickListener(clickListener);
    }

    /**
     * Walks the indices from receiverValue.r(); for each index where receiverValue.A holds, it
     * calls callbackFn with receiverValue.m of that index, the index as a NumberValue, and the
     * array.
     */
    public static JsArray filterArray(JsArray receiverValue, ScriptContext context, JsFunction callbackFn, Boolean valueToRemove, Boolean valueToAdd) {
        JsArray filteredArray = new JsArray();
        Iterator<Integer> it = receiverValue.r();
        while (it.hasNext()) {
            int next = it.next().intValue();
            if (receiverValue.A(next)) {
                JsValue res = callbackFn.f(context, Arrays.asList(new JsValue[]{receiverValue.m(next), new NumberValue((double) next), receiverValue}));
                // A result equal to valueToRemove ends the walk at once and returns what has been
                // collected so far; a null valueToRemove never matches, because equals(null)
                // returns false.
                if (res.d().equals(valueToRemove)) {
                    return filteredArray;
                }
                // A null valueToAdd keeps every callback result; otherwise only results equal to
                // it are stored, at the same index they came from.
                if (valueToAdd == null || res.d().equals(valueToAdd)) {
                    filteredArray.u(next, res);
                }
            }
        }
        return filteredArray;
    }

    public static JsValue reduceArray(JsArray receiverValue, ScriptContext context, List<? extends JsValue> arguments, boolean isLeftToRight) {
        // Accepts one or two arguments: the callback and an optional initial value.
        ArgumentChecks.checkMin("reduce", 1, arguments);
        ArgumentChecks.checkMax("reduce", 2, arguments);
        JsValue callbackFn = context.b(arguments.get(0));
        if (!(callbackFn instanceof JsFunction)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        JsValue init = null;
        // With exactly two arguments the second becomes the starting value; with one argument an
        // array whose l() is 0 throws, since there is nothing to start from.
        if (arguments.size() == 2) {
            init = context.b(arguments.get(1));
            if (init instanceof JsAbrupt) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else if (receiverValue.l() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
        }
        JsFunction jsFunction = (JsFunction) callbackFn;
        int size = receiverValue.l();
        // Left to right, size 3 gives start 0, end 2 and step 1; right to left gives start 2, end
        // 0 and step -1.
        int startIndex = isLeftToRight ? 0 : size - 1;
        int endIndex = isLeftToRight ? size - 1 : 0;
        int increment = isLeftToRight ? 1 : -1;
        // With no initial value, the value at the start index seeds the accumulator and the loop
        // begins one step further in, for example at index 1 in either direction when size is 3.
        if (init == null) {
            init = receiverValue.m(startIndex);
            startIndex += increment;
        }
        // The loop runs while (endIndex - iter) * increment stays non-negative, which tests "not
        // past the end" for both directions; with size 0 and an initial value the test fails at
        // once and init comes back unchanged.
        for (int iter = startIndex; (endIndex - iter) * increment >= 0; iter += increment) {
            if (receiverValue.A(iter)) {
                // The callback receives the accumulator, receiverValue.m of the index, the index
                // as a NumberValue, and the array; its result becomes the next accumulator.
                init = jsFunction.f(context, Arrays.asList(new JsValue[]{init, receiverValue.m(iter), new NumberValue((double) iter), receiverValue}));
                if (init instanceof JsAbrupt) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        // Indices where receiverValue.A fails are skipped without touching the accumulator.
        return init;
    }

    /**
     * Converts a byte array to an uppercase hexadecimal string representation.
     */
    public static String bytesToHex(final byte[] array) {
        // An empty array returns an empty string; a null array throws on array.length.
        final int size = array.length;
        // Capacity is two characters per byte, since each byte produces exactly two digits.
        final StringBuilder sb = new StringBuilder(size + size);
        for (int i = 0; i < size; i++) {
            char[] digits = HEX_DIGITS_UPPER;
            // Masking with 0xF0 before the unsigned shift keeps the index between 0 and 15 for
            // negative bytes: (byte) 0xA0 is -96, masks to 0xA0 and shifts to 10, giving 'A', so
            // {0x1F, (byte) 0xA0} becomes "1FA0".
            sb.append(digits[(array[i] & 0xF0) >>> 4]);
            sb.append(digits[array[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Builds a heading string resource plus 13 bullet string resources; the bullets keep the order
     * of the array.
     */
    public static final TrackingConsentDescription necessaryConsentDescription1() {
        int heading = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1;
        Integer[] items = new Integer[13];
        items[0] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_1;
        items[1] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_2;
        items[2] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_3;
        items[3] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_4;
        items[4] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_5;
        items[5] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_6;
        items[6] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_7;
        items[7] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_8;
        items[8] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_9;
        items[9] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_10;
        items[10] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_11;
        items[11] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_12;
        items[12] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_13;
        // The list holds resource ids, not text; whoever displays it has to resolve each id to a
        // string.
        return new TrackingConsentDescription(heading, ArrayUtils.toArrayList(items));
    }

    /**
     * Same structure as necessaryConsentDescription1, with three bullets.
     */
    public static final TrackingConsentDescription necessaryConsentDescription2() {
        int heading = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_2;
        Integer[] items = new Integer[3];
        items[0] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_2_bullet_1;
        items[1] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_2_bullet_2;
        items[2] = com.app.tgtg.R.string.privacy_tracking_consent_technically_necessary_description_2_bullet_3;
        return new TrackingConsentDescription(heading, ArrayUtils.toArrayList(items));
    }

    /**
     * Heading with two bullets; marketingConsentDescription1 below has the same shape.
     */
    public static final TrackingConsentDescription marketingConsentDescription2() {
        int heading = com.app.tgtg.R.string.privacy_tracking_consent_marketing_description_2;
        Integer[] items = new Integer[2];
        items[0] = com.app.tgtg.R.string.privacy_tracking_consent_marketing_description_2_bullet_1;
        items[1] = com.app.tgtg.R.string.privacy_tracking_consent_marketing_description_2_bullet_2;
        return new TrackingConsentDescription(heading, ArrayUtils.toArrayList(items));
    }

    public static final TrackingConsentDescription marketingConsentDescription1() {
        int heading = com.app.tgtg.R.string.privacy_tracking_consent_marketing_description_1;
        Integer[] items = new Integer[2];
        items[0] = com.app.tgtg.R.string.privacy_tracking_consent_marketing_description_1_bullet_1;
        items[1] = com.app.tgtg.R.string.privacy_tracking_consent_marketing_description_1_bullet_2;
        return new TrackingConsentDescription(heading, ArrayUtils.toArrayList(items));
    }

    /**
     * The request always holds two items in a fixed order: ADYEN first, then VOUCHER.
     */
    public static final PaymentMethodsRequest buildPaymentMethodsRequest() {
        PaymentMethodsRequestItem[] requestItems = new PaymentMethodsRequestItem[2];
        // These eleven types are always requested; Google Pay is added only when the flag below is
        // set.
        ArrayList arrayList = ArrayUtils.toArrayList(new String[]{PaymentType.CREDITCARD.name(), PaymentType.SOFORT.name(), PaymentType.IDEAL.name(), PaymentType.PAYPAL.name(), PaymentType.BCMCMOBILE.name(), PaymentType.BCMCCARD.name(), PaymentType.VIPPS.name(), PaymentType.TWINT.name(), PaymentType.MBWAY.name(), PaymentType.SWISH.name(), PaymentType.BLIK.name()});
        SharedPreferences sharedPreferences = AppSettings2.appsettings;
        // Reading before AppSettings2.appsettings is set throws rather than falling back to
        // defaults.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appsettings");
            throw null;
        }
        // A missing "_googlePlayAvailable" key reads as false, so Google Pay is left out.
        if (sharedPreferences.getBoolean("_googlePlayAvailable", false)) {
            arrayList.add(PaymentType.GOOGLEPAY.name());
        }
        requestItems[0] = new PaymentMethodsRequestItem("ADYEN", arrayList, null);
        ArrayList arrayList2 = ArrayUtils.toArrayList(new String[]{PaymentType.VOUCHER.name()});
        AppConfig appConfig = AppConfig.INSTANCE;
        // Because the value is upper-cased and then compared with ignoreCase true, any casing
        // matches: "fakedoor_a" becomes "FAKEDOOR_A" and adds FAKE_DOOR to the voucher item.
        String upperCase = AppConfig.remoteConfig.getString("APE_Test").toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        if (StringsKt.startsWith(upperCase, "Fakedoor_", true)) {
            arrayList2.add(PaymentType.FAKE_DOOR.name());
        }
        requestItems[1] = new PaymentMethodsRequestItem("VOUCHER", arrayList2, null);
        ArrayList arrayList3 = ArrayUtils.toArrayList(requestItems);
        return new PaymentMethodsRequest(arrayList3, null);
    }

    /**
     * Resumes the continuation in one of three ways: through its dispatcher, by queuing it on an
     * active unconfined event loop, or inline on the current thread with a cancellation check; a
     * continuation that is not a DispatchedContinuation is resumed directly with the result.
     */
    public static final void resumeCancellable(Continuation continuation, Object result, Function1 onCancellation) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            // The state, built by CoroutineIntrinsics.toState from the result and onCancellation,
            // is stored on the continuation for the queued paths; the inline path below reads it
            // directly.
            Object state = CoroutineIntrinsics.toState(result, onCancellation);
            CoroutineDispatcher dispatcher = dispatchedContinuation.dispatcher;
            dispatchedContinuation.getContext();
            if (dispatcher.isDispatchNeeded(dispatchedContinuation.getContext())) {
                // _state and resumeMode are written before dispatch so that they are set when the
                // dispatcher later runs the continuation.
                dispatchedContinuation._state = state;
                dispatchedContinuation.resumeMode = 1;
                dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
            } else {
                ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
                EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                // When an unconfined loop is already running on this thread, the continuation is
                // queued on it rather than run nested, which keeps chains of unconfined
                // resumptions from deepening the stack.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatchedContinuation._state = state;
                    dispatchedContinuation.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatchedContinuation);
                } else {
                    // The use count is raised before running inline and lowered on every exit
                    // path, so the event loop stays registered while this resume and any events it
                    // queues are handled.
                    eventLoop.incrementUseCount(true);
                    try {
                        Job job = (Job) dispatchedContinuation.getContext().get(Job.Key);
                        int cancelled;
                        // A Job that is present but inactive means the coroutine was cancelled:
                        // the continuation is resumed with the job's CancellationException and the
                        // value in result is not delivered.
                        if (job != null && !job.isActive()) {
                            CancellationException cause = job.getCancellationException();
                            // When the state carries an onCancellation handler, it is invoked with
                            // the cancellation cause before the failure resume.
                            if (state instanceof CompletedWithCancellation) {
                                ((CompletedWithCancellation) state).onCancellation.invoke(cause);
                            }
                            dispatchedContinuation.resumeWith(ResultKt.createFailure(cause));
                            cancelled = 1;
                        } else {
                            cancelled = 0;
                        }
                        if (cancelled == 0) {
                            Continuation delegate = dispatchedContinuation.continuation;
                            Object countOrElement = dispatchedContinuation.countOrElement;
                            CoroutineContext context = delegate.getContext();
                            // The delegate's thread-context elements are installed for the
                            // duration of the resume and restored in the finally block, even when
                            // resumeWith throws.
                            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                            UndispatchedCoroutine undispatched;
                            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                                undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                            } else {
                                undispatched = null;
                            }
                            try {
                                dispatchedContinuation.continuation.resumeWith(result);
                            } finally {
                                // An UndispatchedCoroutine may take over restoring the context;
                                // restoreThreadContext runs here only when there is none or when
                                // clearThreadContext returns true.
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context, oldValue);
                                }
                            }
                        }
                        // Drain the unconfined queue before releasing the event loop.
                        while (eventLoop.processUnconfinedEvent()) {}
                    } catch (Throwable e) {
                        try {
                            // An exception from the inline resume or the draining is passed to
                            // handleFatalException; if that call throws too, the use count is
                            // lowered before the exception propagates.
                            dispatchedContinuation.handleFatalException$kotlinx_coroutines_core(e);
                        } catch (Throwable e1) {
                            eventLoop.decrementUseCount(true);
                            throw e1;
                        }
                    }
                    // This decrement covers both normal completion and a handled exception.
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * The three camera factories are the Maps SDK's CameraUpdateFactory ones, which rethrow a
     * RemoteException from the map service unchecked as RuntimeRemoteException.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    /**
     * This variant also takes the width and height of the box, in pixels, that the bounds plus
     * padding must fit into.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    }

    /**
     * Instance method; when no installed app can handle the geo URI, it logs and shows a short
     * toast instead of starting anything.
     */
    public void openMap(Activity activity, String label, double latitude, double longitude) {
        // Locale.ENGLISH keeps a dot as the decimal separator: latitude 55.5, longitude 12.25 and
        // label "Shop" give geo:55.500000,12.250000?q=Shop, whereas a comma locale would write
        // commas that clash with the coordinate separator.
        String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f?q=%s",
                Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude), label}, 3));
        Intrinsics.checkNotNullExpressionValue(geoUri, "format(locale, format, *args)");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(geoUri));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            AppLogger.debug("no map installed");
            Toast.makeText(activity, com.app.tgtg.R.string.map_error_loading, 0).show();
        }
    }

    /**
     * Converts a Play Core app update binder into a service interface; a null binder yields null.
     */
    @Override
    public Object asInterface(IBinder binder) {
        int version = AppUpdateVersion.VALUE;
        AppUpdateService service;
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface returns the local implementation when the service lives in the
            // same process; otherwise the binder is wrapped in an AppUpdateServiceProxy that makes
            // calls across the process boundary.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            service = localInterface instanceof AppUpdateService ? (AppUpdateService) localInterface : new AppUpdateServiceProxy(binder);
        }
        return service;
    }

    /**
     * ServiceSupplier entry point: returns the value of the object that FeatureFlags.SUPPLIER
     * provides at the moment of each call, with no caching here.
     */
    @Override
    public Object get() {
        ServiceOptions options = ServiceOptionsHolder.INSTANCE;
        return FeatureFlags.SUPPLIER.get().value();
    }

    /**
     * The owner is stored as a view tag under the view_tree_lifecycle_owner id, so whatever looks
     * it up must use that same id.
     */
    public static void setViewTreeLifecycleOwner(View view, LifecycleOwner owner) {
        view.setTag(com.app.tgtg.R.id.view_tree_lifecycle_owner, owner);
    }

    /**
     * Each call adds another watcher and leaves earlier ones in place, so calling it twice runs
     * the action twice per change.
     */
    public static final void onTextChanged(TextView view, Function1 action) {
        view.addTextChangedListener(new TextWatcherAdapter(new app.callbacks.TextChangedAction(action, 11)));
    }

    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Hiding uses GONE (8), not INVISIBLE, so a hidden view also gives up its layout space; 0
        // is VISIBLE.
        view.setVisibility(visible ? 0 : 8);
    }

    public static ICameraUpdateFactoryDelegate getDelegate() {
        ICameraUpdateFactoryDelegate delegate = cameraUpdateFactoryDelegate;
        // Throws NullPointerException with this message when cameraUpdateFactoryDelegate has not
        // been set.
        Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
        return delegate;
    }

    /**
     * Parses the Adyen JSON payload into a PaymentMethod; a null payload, malformed JSON or a
     * deserializer failure reaches the caller as the original exception, unwrapped.
     */
    public static final PaymentMethod toPaymentMethod(PaymentMethods methods) {
        try {
            ModelObject.Serializer<PaymentMethod> serializer = PaymentMethod.SERIALIZER;
            String adyenPayload = methods.getAdyenPayload();
            Intrinsics.checkNotNull(adyenPayload);
            ModelObject object = serializer.deserialize(new JSONObject(adyenPayload));
            Intrinsics.checkNotNullExpressionValue(object, "SERIALIZER.deserialize((\u2026ct(this.adyenPayload!!)))");
            return (PaymentMethod) object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as toPaymentMethod, using StoredPaymentMethod's serializer for the same payload
     * field.
     */
    public static final StoredPaymentMethod toStoredPaymentMethod(PaymentMethods methods) {
        try {
            ModelObject.Serializer<StoredPaymentMethod> serializer = StoredPaymentMethod.SERIALIZER;
            String adyenPayload = methods.getAdyenPayload();
            Intrinsics.checkNotNull(adyenPayload);
            ModelObject object = serializer.deserialize(new JSONObject(adyenPayload));
            Intrinsics.checkNotNullExpressionValue(object, "SERIALIZER.deserialize((\u2026ct(this.adyenPayload!!)))");
            return (StoredPaymentMethod) object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds to the existing padding rather than replacing it: top 10 with top = 4 and mask 0
     * becomes 14, so repeated calls keep accumulating.
     */
    public static void addPadding(View view, int top, int bottom, int mask) {
        // Mask bit 2 drops the added top and bit 8 drops the added bottom; left and right padding
        // are never changed.
        int extraTop = (mask & 2) != 0 ? 0 : top;
        int extraBottom = (mask & 8) != 0 ? 0 : bottom;
        view.setPadding(view.getPaddingLeft() + 0, view.getPaddingTop() + extraTop, view.getPaddingRight() + 0,
                view.getPaddingBottom() + extraBottom);
    }

    public static final int kgToPounds(int kilograms) {
        // The cast truncates toward zero: 3 kg gives 6.6138, returned as 6.
        return (int) (kilograms * 2.2046);
    }

    /**
     * ComponentRegistrar entry point that hands the container straight to
     * AnalyticsConnectorRegistrar's component factory.
     */
    @Override
    public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Gson object constructor: each call returns a new empty TreeSet with natural ordering, so
     * added elements must be Comparable or TreeSet throws ClassCastException.
     */
    @Override
    public Object construct() {
        return new TreeSet<>();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(x),
        // though the method never actually returns.
        throw (T) thrown;
    }
}
