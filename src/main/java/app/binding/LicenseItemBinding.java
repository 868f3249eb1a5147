/*
 * Wraps a license item layout, a LinearLayout root holding the license title and license text
 * views. inflate builds R.layout.item_license and passes its root to bind. bind requires both
 * views and throws, naming the first missing id, if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LicenseItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView licenseText;

    @NonNull
    public final TextView licenseTitle;

    private LicenseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView licenseText,
            @NonNull TextView licenseTitle) {
        this.rootView = rootView;
        this.licenseText = licenseText;
        this.licenseTitle = licenseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the call returns the item's own root for bind. Adding it to
        // parent is done separately, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up license_text before license_title, so a layout lacking both reports license_text.
     */
    @NonNull
    public static LicenseItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.license_text;
            TextView licenseText = ViewBindings.findChildViewById(rootView, id);
            if (licenseText == null) {
                break missingId;
            }

            id = R.id.license_title;
            TextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
            if (licenseTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the bound root to be one; any other root type
            // throws ClassCastException.
            return new LicenseItemBinding((LinearLayout) rootView, licenseText, licenseTitle);
        }
        // On failure, id still holds the last id tried, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
