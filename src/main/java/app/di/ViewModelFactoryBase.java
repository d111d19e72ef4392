/*
 * Abstract base for ViewModelFactories; its supertypes declare the viewModelProviders map that
 * subclass fills.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.vmfactory.FactoryLookup;

public abstract class ViewModelFactoryBase implements FactoryLookup.ViewModelMapEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {}
