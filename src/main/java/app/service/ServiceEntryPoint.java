package app.service;

/**
 * An entry point of the service component (app.di.ServiceCImpl); no caller reads a member of it.
 */
public interface ServiceEntryPoint {}
