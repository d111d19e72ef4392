package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import di.InstanceSource;
import di.LazyValue;
import di.LazyValues;
import domain.CompositeService;
import domain.ServiceGateway;
import domain.ServiceSettings;
import domain.ServiceStore;
import view.ViewFinder;

// The five slots hold either the bound views (from bind) or the sources read by build().
public final class CheckedCardViewBinding implements InstanceSource {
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

        // id always names the view checked last, so the exception reports the first one missing.
        int id = R.id.checkedIv;
        // The root itself is the card; a root of any other type throws ClassCastException.
        CardView cardView = (CardView) view;

        ImageView imageView = (ImageView) ViewFinder.findChildViewById(
                view, R.id.checkedIv);

        if (imageView != null) {

            id = R.id.constraint;
            ConstraintLayout constraintLayout = (ConstraintLayout)
                    ViewFinder.findChildViewById(view, R.id.constraint);

            if (constraintLayout != null) {

                id = R.id.title;
                TextView textView = (TextView)
                        ViewFinder.findChildViewById(view, R.id.title);

                if (textView != null) {

                    // The card fills both the first and second slots.
                    return new CheckedCardViewBinding(
                            cardView,
                            cardView,
                            imageView,
                            constraintLayout,
                            textView);
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final Object build() {

        Object firstDependency = ((InstanceSource) firstProvider).build();
        // Second and third go to LazyValues.lazyOf instead of being built here; first, fourth and
        // fifth are built immediately, in that order.
        LazyValue secondDependency = LazyValues.lazyOf((InstanceSource) secondProvider);
        LazyValue thirdDependency = LazyValues.lazyOf((InstanceSource) thirdProvider);
        Object fourthDependency = ((InstanceSource) fourthProvider).build();
        Object fifthDependency = ((InstanceSource) fifthProvider).build();

        return new CompositeService(
                (ServiceGateway) firstDependency,
                secondDependency,
                thirdDependency,
                (ServiceStore) fourthDependency,
                (ServiceSettings) fifthDependency);
    }
}
