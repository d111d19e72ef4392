/*
 * Contract the activity component is cast to so the listener can inject.
 */
package app.itemlist;

public interface ManufacturerItemDetailsEntryPoint {
    void injectManufacturerItemDetailsActivity();
}
