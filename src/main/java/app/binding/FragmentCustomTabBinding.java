/*
 * Binds a layout made of a single WebView, so the same view serves as both root and webview field
 * and no child lookup is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCustomTabBinding implements ViewBinding {

    private final WebView root;

    public final WebView webview;

    private FragmentCustomTabBinding(WebView root, WebView webview) {
        this.root = root;
        this.webview = webview;
    }

    @Override
    public WebView getRoot() {
        return root;
    }

    public static FragmentCustomTabBinding bind(final View view) {
        // A null view fails here with the message rootView; a view that is not a WebView fails at
        // the next line with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        WebView rootView = (WebView) view;
        return new FragmentCustomTabBinding(rootView, rootView);
    }

    public static FragmentCustomTabBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean isAttachedToRoo) {
        // With attachToRoot false, parent only supplies layout params, and the returned view is
        // the WebView itself, which the cast in bind requires.
        View root = layoutInflater.inflate(R.layout.fragment_custom_tab, parent, false);
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
