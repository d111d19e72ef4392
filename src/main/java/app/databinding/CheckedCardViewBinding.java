/*
 * bind fills the five slots from three views found under a CardView root, checking each id in
 * order. It throws a NullPointerException that names the first id it cannot find. get, as a
 * javax.inject Provider, treats every slot as a Provider and assembles a CompositeService from
 * what the slots supply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import domain.CompositeService;
import domain.ServiceGateway;
import domain.ServiceSettings;
import domain.ServiceStore;
import view.ViewFinder;

import javax.inject.Provider;

// The five slots hold either the bound views (from bind) or the sources read by get().
public final class CheckedCardViewBinding implements Provider<Object> {
    public final Object firstProvider;
    public final Object secondProvider;
    public final Object thirdProvider;
    public final Object fourthProvider;
    public final Object fifthProvider;

    public CheckedCardViewBinding(
            Object firstProvider,
            Object secondProvider,
            Object thirdProvider,
            Object fourthProvider,
            Object fifthProvider) {

        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static CheckedCardViewBinding bind(View view) {

        int id = R.id.checkedIv;
        // The root is cast to CardView before any lookup, so a root of another type fails with
        // ClassCastException instead of the missing-view message.
        CardView cardView = (CardView) view;

        ImageView imageView = (ImageView) ViewFinder.findChildViewById(
                view, R.id.checkedIv);

        // Each failed check falls through to the shared throw at the end. id already holds the id
        // being tried, so the message names the first view not found.
        if (imageView != null) {

            id = R.id.constraint;
            ConstraintLayout constraintLayout = (ConstraintLayout)
                    ViewFinder.findChildViewById(view, R.id.constraint);

            if (constraintLayout != null) {

                id = R.id.title;
                TextView textView = (TextView)
                        ViewFinder.findChildViewById(view, R.id.title);

                if (textView != null) {

                    // The CardView fills both the first and the second slot.
                    return new CheckedCardViewBinding(
                            cardView,
                            cardView,
                            imageView,
                            constraintLayout,
                            textView);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final Object get() {

        Object firstDependency = ((Provider<?>) firstProvider).get();
        // Second and third go to DoubleCheck.lazy instead of being built here; first, fourth and
        // fifth are built immediately, in that order.
        Lazy<?> secondDependency = DoubleCheck.lazy((Provider<?>) secondProvider);
        // DoubleCheck.lazy calls the wrapped source only on the first Lazy.get and caches that
        // result, so CompositeService receives deferred handles for these two rather than built
        // objects.
        Lazy<?> thirdDependency = DoubleCheck.lazy((Provider<?>) thirdProvider);
        Object fourthDependency = ((Provider<?>) fourthProvider).get();
        Object fifthDependency = ((Provider<?>) fifthProvider).get();

        // Each cast below throws ClassCastException if its source supplies an object of a
        // different type.
        return new CompositeService(
                (ServiceGateway) firstDependency,
                secondDependency,
                thirdDependency,
                (ServiceStore) fourthDependency,
                (ServiceSettings) fifthDependency);
    }
}
