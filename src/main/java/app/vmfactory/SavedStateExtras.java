/*
 * Wraps another view-model factory so that each creation carries saved-state extras. wrap enables
 * saved-state handles on the owner if needed; create then adds the owner and arguments to the
 * incoming extras and delegates.
 */
package app.vmfactory;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Hands Hilt's view-model factory the creation extras that this fragment (1.3) and activity (1.2)
 * version don't pass: the saved-state owner, the view-model store owner and the screen's arguments,
 * from which Hilt makes each view model's SavedStateHandle.
 */
public final class SavedStateExtras implements ViewModelProvider.Factory {
    /**
     * The registry key checked to tell whether saved-state handle support is already enabled on
     * the owner, so it is enabled at most once.
     */
    private static final String PROVIDER_KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";

    private final ViewModelProvider.Factory factory;
    /**
     * Stored as Object because it fills two roles; the generic bound on wrap guarantees that both
     * casts in create succeed.
     */
    private final Object owner;
    private final Bundle args;

    private SavedStateExtras(ViewModelProvider.Factory factory, Object owner, Bundle args) {
        this.factory = factory;
        this.owner = owner;
        this.args = args;
    }

    /** For an activity: its arguments are its intent's extras. */
    public static ViewModelProvider.Factory wrap(ComponentActivity activity, ViewModelProvider.Factory factory) {
        return wrap(activity, activity.getIntent() == null ? null : activity.getIntent().getExtras(), factory);
    }

    public static <O extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory wrap(
            O owner, Bundle args, ViewModelProvider.Factory factory) {
        if (owner.getSavedStateRegistry().getSavedStateProvider(PROVIDER_KEY) == null) {
            SavedStateHandleSupport.enableSavedStateHandles(owner);
        }
        return new SavedStateExtras(factory, owner, args);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Delegates with empty extras, so the single-argument path still gets the owner and
        // arguments.
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras given) {
        // Copies given, so the caller's extras stay unchanged. The sets below replace any entries
        // given had under the same keys. When args is null, any default arguments in given are
        // kept.
        MutableCreationExtras extras = new MutableCreationExtras(given);
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, (SavedStateRegistryOwner) owner);
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, (ViewModelStoreOwner) owner);
        if (args != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, args);
        }
        return factory.create(modelClass, extras);
    }
}
