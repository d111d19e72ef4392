/*
 * A single-method callback that receives a LocationPickerController.
 */
package app.locationpicker.ui;

public interface ViewFragmentListener {
    void onViewFragmentReady(LocationPickerController locationPickerController);
}
