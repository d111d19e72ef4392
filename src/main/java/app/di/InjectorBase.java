/*
 * Top-level component shape: it injects the application through ApplicationInjector and hands Hilt
 * the builders it uses for activity-retained and service components.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.entry.EntryPoints;

public abstract class InjectorBase
    implements ApplicationInjector, EntryPoints.SingletonEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {}
