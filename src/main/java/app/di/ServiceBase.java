/*
 * Joins the service entry point with Hilt's generated-component marker, nothing more.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.service.ServiceEntryPoint;

public abstract class ServiceBase implements ServiceEntryPoint, GeneratedComponent {}
