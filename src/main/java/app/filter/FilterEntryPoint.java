package app.filter;

/**
 * An entry point of the fragment component (app.di.FragmentCImpl); no caller reads a member of it.
 */
public interface FilterEntryPoint {}
