/*
 * Inflates or binds the my_store_web_screen layout and checks that its web view and loading view
 * exist before handing back a binding that holds them. inflate creates the view tree and then
 * calls bind, which does the lookups, so both entry points end in the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/** Views of my_store_web_screen: the My Store web page and its loading indicator. */
public final class MyStoreWebScreenBinding {
    public final FrameLayout root;
    public final WebView webView;
    public final TGTGLoadingView loadingAnimation;

    private MyStoreWebScreenBinding(FrameLayout root, WebView webView, TGTGLoadingView loadingAnimation) {
        this.root = root;
        this.webView = webView;
        this.loadingAnimation = loadingAnimation;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static MyStoreWebScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout_ attributes become
        // LayoutParams for that parent. Attaching is then done by hand below, and attachToParent
        // true with a null parent fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.my_store_web_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyStoreWebScreenBinding bind(View rootView) {
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw missing(rootView, id);
        }
        id = R.id.loadingAnimation;
        TGTGLoadingView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (loadingAnimation == null) {
            throw missing(rootView, id);
        }
        // rootView must be a FrameLayout; otherwise the cast throws ClassCastException after both
        // lookups have passed.
        return new MyStoreWebScreenBinding((FrameLayout) rootView, webView, loadingAnimation);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
