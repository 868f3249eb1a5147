/*
 * Wraps the static content layout, a LinearLayout root holding a no-content TextView and a
 * WebView. inflate builds R.layout.fragment_static_content and passes the root to bind. bind
 * requires both views and throws, naming the first missing id, if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaticContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noContent;

    @NonNull
    public final WebView webView;

    private StaticContentBinding(@NonNull LinearLayout rootView, @NonNull TextView noContent,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.noContent = noContent;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StaticContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The detached inflate returns the layout's own root for bind; it is added to parent only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_static_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaticContentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // no_content is looked up before webview, so a layout missing both reports no_content.
        missingId: {
            id = R.id.no_content;
            TextView noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            // The view with this id must be a WebView, the type of the webView field.
            id = R.id.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root passed in must be a LinearLayout, or this cast throws.
            return new StaticContentBinding((LinearLayout) rootView, noContent, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
