/*
 * Gathers feature entry-point interfaces together with Hilt's fragment-level default
 * view-model-factory entry point into one abstract type. A concrete component extending it must
 * implement every accessor these interfaces declare, and callers reach it by casting the component
 * to whichever interface they need.
 */
package app.di;

import app.browse.BrowseEntryPoint;
import app.checkout.ActionCallback;
import app.checkout.CheckoutEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import app.contactus.OrderListListener;
import app.discover.DiscoverEntryPoint;
import app.filter.FilterEntryPoint;
import app.itemlist.ManufacturerFragmentEntryPoint;
import app.locationpicker.ui.ViewFragmentListener;
import app.map.MapEntryPoint;
import app.orderdetails.OrderDetailsEntryPoint;
import app.search.SearchEntryPoint;
import app.store.StoreEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Adding an interface here obliges the extending component to implement its accessors as well.
 */
public abstract class ActivityComponentBase
    implements CheckoutEntryPoint, ActionCallback, ViewFragmentListener, OrderDetailsEntryPoint, OrderListListener, SearchEntryPoint, MapEntryPoint, DiscoverEntryPoint, BrowseEntryPoint, StoreEntryPoint, ManufacturerFragmentEntryPoint, FilterEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {}
