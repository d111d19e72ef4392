/*
 * Gathers a retained entry point with Hilt's activity-component builder and retained-lifecycle
 * entry points, so activity components are built from this type.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.retained.RetainedEntryPoint;

public abstract class ComponentBase
    implements RetainedEntryPoint, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {}
