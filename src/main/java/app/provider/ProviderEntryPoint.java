package app.provider;

/**
 * An entry point of the view component (app.di.ViewCImpl); no caller reads a member of it.
 */
public interface ProviderEntryPoint {}
