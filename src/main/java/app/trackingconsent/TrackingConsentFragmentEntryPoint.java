package app.trackingconsent;

/**
 * An entry point of the activity component (app.di.ActivityCImpl); no caller reads a member of it.
 */
public interface TrackingConsentFragmentEntryPoint {}
