/*
 * Joins the provider entry point with Hilt's generated-component marker, nothing more.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.provider.ProviderEntryPoint;

public abstract class ProviderBase implements ProviderEntryPoint, GeneratedComponent {}
