/*
 * Binds the fragment_web layout, a ConstraintLayout with a ProgressBar and a WebView, to typed
 * fields. bind finds the progress bar and then the web view by id, throwing a NullPointerException
 * that names the first one missing. inflate creates the tree, attaches it when asked and passes it
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class WebBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final WebView web;

    private WebBinding(ConstraintLayout rootView, ProgressBar progressBar, WebView web) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.web = web;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static WebBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is handed to the inflater only for layout params. When attachToParent is true the
        // root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws with the root already inside
        // parent.
        return bind(root);
    }

    public static WebBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked before web, so with both views absent the error names progressBar.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.web;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException after both
            // lookups succeed.
            return new WebBinding((ConstraintLayout) rootView, progressBar, web);
        }
        // id still holds the failed lookup when control gets here through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
