package app.di;

import app.component.ComponentMarker;
import app.service.ServiceEntryPoint;

/**
 * Exposes ServiceEntryPoint. A cast of the component to it works only because it is listed here.
 */
public abstract class ServiceBase implements ServiceEntryPoint, ComponentMarker {}
