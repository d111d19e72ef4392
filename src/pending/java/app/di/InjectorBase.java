package app.di;

import app.component.ComponentMarker;
import app.entry.EntryPoints;

/**
 * Listing ApplicationInjector here gives implementers the injectApplication method that
 * BaseApplication.onCreate calls.
 */
public abstract class InjectorBase
    implements ApplicationInjector, EntryPoints.SingletonEntryPoint,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g_2.a_2,
    ComponentMarker {}
