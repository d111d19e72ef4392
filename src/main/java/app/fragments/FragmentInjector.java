package app.fragments;

/**
 * HiltFragment casts its generated component (app.di.FragmentCImpl) to this type to inject the
 * fragment, once per fragment.
 */
public interface FragmentInjector {
	void inject();
}
