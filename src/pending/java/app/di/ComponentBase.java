package app.di;

import app.component.ComponentMarker;
import app.retained.RetainedEntryPoint;

/**
 * Lists the entry points this component exposes, including RetainedEntryPoint. A cast of the
 * component to any interface left out of this list fails at run time.
 */
public abstract class ComponentBase
    implements RetainedEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
    ComponentMarker {}
