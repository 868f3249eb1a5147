/*
 * Binds the fragment_lock layout: a RelativeLayout root, a progress bar, a pin entry field and two
 * text views. bind resolves the four child views by id one after another and throws on the first
 * that is absent, reporting its resource name. The root is exposed twice, as rootView and as
 * container. inflate only creates the tree and leaves every check to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.poovam.pinedittextfield.SquarePinField;

public final class LockBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * This is the same object as the root; bind takes it from the cast root rather than from an id
     * lookup.
     */
    public final RelativeLayout container;

    public final ProgressBar lockProgress;

    /**
     * Typed as the pin field class, so a view of another class under this id fails with
     * ClassCastException when the lookup result is assigned.
     */
    public final SquarePinField pinField;

    public final TextView titleLockApp;

    public final TextView unlockHint;

    private LockBinding(RelativeLayout rootView, RelativeLayout container,
            ProgressBar lockProgress, SquarePinField pinField, TextView titleLockApp,
            TextView unlockHint) {
        this.rootView = rootView;
        this.container = container;
        this.lockProgress = lockProgress;
        this.pinField = pinField;
        this.titleLockApp = titleLockApp;
        this.unlockHint = unlockHint;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LockBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies only layout params here. Attaching follows separately and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LockBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast happens before any lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException even if all children are present.
            RelativeLayout container = (RelativeLayout) rootView;

            // Lookups run in a fixed order and only the first missing view is reported. With both
            // pin_field and unlock_hint absent, the message names pin_field.
            id = R.id.lock_progress;
            ProgressBar lockProgress = ViewBindings.findChildViewById(rootView, id);
            if (lockProgress == null) {
                break missingId;
            }

            id = R.id.pin_field;
            SquarePinField pinField = ViewBindings.findChildViewById(rootView, id);
            if (pinField == null) {
                break missingId;
            }

            id = R.id.title_lock_app;
            TextView titleLockApp = ViewBindings.findChildViewById(rootView, id);
            if (titleLockApp == null) {
                break missingId;
            }

            id = R.id.unlock_hint;
            TextView unlockHint = ViewBindings.findChildViewById(rootView, id);
            if (unlockHint == null) {
                break missingId;
            }

            return new LockBinding((RelativeLayout) rootView, container, lockProgress, pinField,
                    titleLockApp, unlockHint);
        }
        // id holds the failed lookup, and getResourceName converts it to the package:type/name
        // form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
