package app.di;

import app.component.ComponentMarker;
import app.vmfactory.FactoryLookup;

/**
 * ViewModelFactories extends this, so its map of view model providers is reached through these
 * interfaces.
 */
public abstract class ViewModelFactoryBase implements FactoryLookup.ViewModelMapEntryPoint, ComponentMarker {}
