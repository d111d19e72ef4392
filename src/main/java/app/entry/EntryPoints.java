package app.entry;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Entry points of the singleton component (app.di.AppComponent).
 */
public final class EntryPoints {
	private EntryPoints() {}

	/**
	 * Read through the application by Hilt's FragmentGetContextFix, which the Hilt fragments
	 * (app.fragments.HiltFragment, app.itemlist.ManufacturerFragmentBase) call from getContext.
	 */
	public interface SingletonEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {}
}
