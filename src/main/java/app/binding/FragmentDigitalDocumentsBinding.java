/*
 * Collects the six views of the digital documents screen, under a FrameLayout root, into public
 * final fields: two text views, a send button, a checkbox, a content container and a progress bar.
 * inflate creates the view tree from its layout resource and hands the root to bind. bind looks
 * each view up by id in a fixed order and throws on the first one it cannot find. A binding is
 * therefore only built when all six lookups succeed, and callers reach the views through these
 * fields instead of searching by id themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDigitalDocumentsBinding implements ViewBinding {

    public final TextView actionCannotBeUndone;

    public final Button actionSend;

    public final LinearLayout content;

    public final CheckBox digitalDocumentsAccept;

    public final TextView digitalDocumentsText;

    public final ProgressBar progress;

    private final FrameLayout root;

    /**
     * Private, so bind is the only path to an instance and every field it receives has passed a
     * null check.
     */
    private FragmentDigitalDocumentsBinding(FrameLayout root, TextView actionCannotBeUndone,
            Button actionSend, LinearLayout content, CheckBox digitalDocumentsAccept,
            TextView digitalDocumentsText, ProgressBar progress) {
        this.root = root;
        this.actionCannotBeUndone = actionCannotBeUndone;
        this.actionSend = actionSend;
        this.content = content;
        this.digitalDocumentsAccept = digitalDocumentsAccept;
        this.digitalDocumentsText = digitalDocumentsText;
        this.progress = progress;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Checks follow declaration order and stop at the first missing id. For example, if both
     * action_send and progress were absent, the exception would name action_send, the second
     * check, and progress would never be looked up.
     */
    public static FragmentDigitalDocumentsBinding bind(final View view) {
        // Only records which id failed, so the message can be built from its resource name.
        int id;
        final TextView actionCannotBeUndone;
        actionCannotBeUndone = ViewBindings.findChildViewById(view, R.id.action_cannot_be_undone);
        if (actionCannotBeUndone == null) {
            id = R.id.action_cannot_be_undone;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final Button actionSend;
        actionSend = ViewBindings.findChildViewById(view, R.id.action_send);
        if (actionSend == null) {
            id = R.id.action_send;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final LinearLayout content;
        content = ViewBindings.findChildViewById(view, R.id.content);
        if (content == null) {
            id = R.id.content;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final CheckBox digitalDocumentsAccept;
        digitalDocumentsAccept = ViewBindings.findChildViewById(view, R.id.digital_documents_accept);
        if (digitalDocumentsAccept == null) {
            id = R.id.digital_documents_accept;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView digitalDocumentsText;
        digitalDocumentsText = ViewBindings.findChildViewById(view, R.id.digital_documents_text);
        if (digitalDocumentsText == null) {
            id = R.id.digital_documents_text;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final ProgressBar progress;
        progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) {
            id = R.id.progress;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // view must be the FrameLayout root of this layout; another type makes the cast throw
        // ClassCastException even though every child was found.
        return new FragmentDigitalDocumentsBinding((FrameLayout) view, actionCannotBeUndone,
            actionSend, content, digitalDocumentsAccept, digitalDocumentsText, progress);
    }

    public static FragmentDigitalDocumentsBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // attachToRoot is false so the call returns the layout's own root rather than parent;
        // parent still provides the layout params.
        View root = layoutInflater.inflate(R.layout.fragment_digital_documents, parent, false);
        // Attaching happens here instead; when isAttachedToRoo is true, a null parent throws
        // NullPointerException at addView.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
