package app.retained;

/**
 * An entry point of the activity-retained component (app.di.ActivityRetainedCImpl); no caller reads a member of it.
 */
public interface RetainedEntryPoint {}
