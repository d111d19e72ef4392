/*
 * Passes one incoming value to one of three callbacks chosen by mode, using a target and a second
 * argument captured at construction. One path saves a picked location and then asks the captured
 * callback to move the camera to it. One forwards a chosen store to the row's listener together
 * with the adapter. One decides again, after each text change, whether the profile edit toolbar
 * action should show.
 */
package app.locationpicker.ui;

import android.view.View;
import android.text.Editable;
import android.widget.ImageButton;

import callback.ResultCallback;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.StoreInformation;
import app.databinding.EditDataBinding;
import app.discover.BucketRowView;
import app.map.search.MapBounds;
import app.map.search.MapSearchQuery;
import app.profile.data.ProfileField;
import cards.StoreCardAdapter;
import functions.BiConsumer;
import util.ViewUtils;

/**
 * Runs one of three callbacks, chosen by mode; target and argument have to be of the types that
 * mode casts them to. Mode 0 takes a LocationPickerViewModel and a ValueConsumer, mode 1 takes a
 * BucketRowView and a StoreCardAdapter, and any other mode takes an EditDataBinding and an
 * EditDataActivity.
 */
public final class MultiTargetConsumer implements ResultCallback {
    /**
     * The mode, target and argument are fixed at construction, and accept reads them on every
     * call.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public MultiTargetConsumer(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                LocationPickerViewModel locationPickerViewModel = (LocationPickerViewModel) this.target;
                ResultCallback cameraUpdateConsumer = (ResultCallback) this.argument;
                LatLngInfo latLngInfo = (LatLngInfo) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraUpdateConsumer, "$cameraUpdateConsumer");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latLngInfo, "location");
                locationPickerViewModel.saveLocation(latLngInfo);
                // The location is saved before the camera request. The request wraps the location
                // in a MapSearchQuery with a new MapBounds and two zero values.
                cameraUpdateConsumer.accept(new MapSearchQuery(latLngInfo, new MapBounds(), 0, 0));
                return;
            }
            case 1: {
                BucketRowView bucketRowView = (BucketRowView) this.target;
                StoreCardAdapter discoverAdapter = (StoreCardAdapter) this.argument;
                StoreInformation storeInformation = (StoreInformation) o;
                int defaultState = BucketRowView.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucketRowView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverAdapter, "$adapter");
                // A null store, or a row with no onStoreSelected listener, does nothing.
                if (storeInformation != null) {
                    BiConsumer<StoreInformation, StoreCardAdapter> storeListener = bucketRowView.onStoreSelected;
                    if (storeListener != null) {
                        storeListener.accept(storeInformation, discoverAdapter);
                    }
                }
                return;
            }
            default: {
                EditDataBinding editDataBinding = (EditDataBinding) this.target;
                EditDataActivity editDataActivity = (EditDataActivity) this.argument;
                Editable editable = (Editable) o;
                int requestEdit = EditDataActivity.REQUEST_EDIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editDataBinding, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editDataActivity, "this$0");
                boolean showAction = true;
                // Every edit hides the overlay before the action button is decided again.
                editDataBinding.overlay.setVisibility(View.GONE);
                ImageButton imageButton = (ImageButton) editDataBinding.toolBar.ibAction;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageButton, "toolBar.ibAction");
                String firstName = editDataBinding.firstNameField.getText().toString();
                String savedFirstName = editDataActivity.getViewModel().getSavedFirstName();
                String email = editDataBinding.emailInput.getText().toString();
                String savedEmail = editDataActivity.getViewModel().getSavedEmail();
                ProfileField profileField = editDataActivity.getViewModel().getSavedData();
                // A null profile field maps to -1, which falls through to the first-name-only rule
                // below, as do the fields other than the name (rule 1) and the email (rule 3).
                int fieldIndex = -1;
                if (profileField != null) {
                    switch (profileField) {
                        case NAME: fieldIndex = 1; break;
                        case EMAIL: fieldIndex = 3; break;
                        default: fieldIndex = 0;
                    }
                }
                // Rule 1, for a name edit: the action shows whenever the first name differs from
                // the saved one, even if the new name is empty.
                if (fieldIndex == 1) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(firstName, savedFirstName)) {
                        showAction = false;
                    }
                } else if (fieldIndex == 3) {
                    // Rule 3: the action is hidden if either field is empty, or if both match
                    // their saved values. For example, a new email with an unchanged name shows
                    // it.
                    if (ViewUtils.isEmptyOrNull(firstName) || ViewUtils.isEmptyOrNull(email)
                            || kotlin.jvm.internal.Intrinsics.areEqual(firstName, savedFirstName) && kotlin.jvm.internal.Intrinsics.areEqual(email, savedEmail)) {
                        showAction = false;
                    }
                } else if (ViewUtils.isEmptyOrNull(firstName) || kotlin.jvm.internal.Intrinsics.areEqual(firstName, savedFirstName)) {
                    showAction = false;
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                imageButton.setVisibility(showAction ? 0 : 8);
                return;
            }
        }
    }
}
