/*
 * Handles a click on a dialog button by sending the user to a system settings screen and then
 * dismissing the dialog. The openAppSettings field chooses between this app's details page and the
 * location source settings. In both cases the activity is started for a result with request code
 * 123, so the result comes back to that activity under that code.
 */
package app.locationpicker.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final LocationPickerFragment owner;

    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * This is fixed at true, so every click takes the app-details branch.
     */
    public final boolean openAppSettings = true;

    public SettingsDialogClickListener(LocationPickerFragment owner, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean openAppSettings = this.openAppSettings;
        LocationPickerFragment locationPickerFragment = this.owner;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (openAppSettings) {
            LocationPickerController locationPickerController = locationPickerFragment.viewFragment;
            if (locationPickerController != null) {
                locationPickerController.getNavigation();
                FragmentActivity requireActivity = locationPickerController.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Builds a package URI from the activity's package name, which the app-details
                // settings action uses to pick the app.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("package:", requireActivity.getPackageName())));
                intent.addCategory("android.intent.category.DEFAULT");
                // No launch flags, so the result arrives when the user comes back from settings.
                intent.setFlags(0);
                requireActivity.startActivityForResult(intent, 123);
            } else {
                // A null viewFragment throws before dismiss is reached, so the dialog stays open.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
        } else {
            LocationPickerController locationPickerController2 = locationPickerFragment.viewFragment;
            if (locationPickerController2 != null) {
                locationPickerController2.getNavigation();
                ComponentActivity requireActivity2 = locationPickerController2.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                requireActivity2.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 123);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
        }
        // Dismissal comes only after the settings screen has been started, on both branches.
        dialog.dismiss();
    }
}
