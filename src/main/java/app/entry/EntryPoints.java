package app.entry;

import app.discover2.ItemRepository;
import app.discover2.UserRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Entry points of the singleton component (app.di.AppComponent).
 */
public final class EntryPoints {
	private EntryPoints() {}

	/**
	 * Read through the application by Hilt's FragmentGetContextFix, which the Hilt fragments
	 * (app.fragments.HiltFragment, app.itemlist.ManufacturerFragmentBase) call from getContext, and
	 * by view-model factories that are built outside the component (login.LoginViewModel.Factory).
	 */
	public interface SingletonEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
		UserRepository userRepository();

		/** For views that Hilt doesn't inject (the item screen's DescriptionModuleView). */
		ItemRepository itemRepository();
	}
}
