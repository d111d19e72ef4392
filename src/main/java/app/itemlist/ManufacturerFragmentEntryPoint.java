/*
 * Contract the fragment's component is cast to; onAttach calls inject once.
 */
package app.itemlist;

public interface ManufacturerFragmentEntryPoint {
    void inject();
}
