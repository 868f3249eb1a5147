/*
 * Wraps a view that is itself a Toolbar, with no child lookups and no inflate method. bind checks
 * for null, casts the view, and stores it as both the root and the toolbar field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull final Toolbar rootView, @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when rootView is not a Toolbar.
        final Toolbar toolbar = (Toolbar) rootView;

        return new ToolbarBinding(toolbar, toolbar);
    }
}
