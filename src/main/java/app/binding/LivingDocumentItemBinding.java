/*
 * Wraps a document item layout with a ConstraintLayout root and exposes its date, details and
 * label text views plus a status image. inflate builds R.layout.item_living_document and passes
 * the root to bind. bind resolves the four ids in a fixed order and returns an instance only when
 * all are found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivingDocumentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView documentDate;

    @NonNull
    public final TextView documentDetails;

    @NonNull
    public final TextView documentLabel;

    /**
     * The only non-text view here; it is looked up by R.id.document_status and must be an
     * ImageView.
     */
    @NonNull
    public final ImageView documentStatus;

    private LivingDocumentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView documentDate, @NonNull TextView documentDetails,
            @NonNull TextView documentLabel, @NonNull ImageView documentStatus) {
        this.rootView = rootView;
        this.documentDate = documentDate;
        this.documentDetails = documentDetails;
        this.documentLabel = documentLabel;
        this.documentStatus = documentStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivingDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return this item's own root for bind; attaching to parent
        // happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_living_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all four ids. Lookups stop at the first one that
     * returns null.
     */
    @NonNull
    public static LivingDocumentItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is set before each lookup, so after a break it still holds the failing id. For
        // example, if document_label is missing, the exception names document_label and
        // document_status is not searched.
        missingId: {
            id = R.id.document_date;
            TextView documentDate = ViewBindings.findChildViewById(rootView, id);
            if (documentDate == null) {
                break missingId;
            }

            id = R.id.document_details;
            TextView documentDetails = ViewBindings.findChildViewById(rootView, id);
            if (documentDetails == null) {
                break missingId;
            }

            id = R.id.document_label;
            TextView documentLabel = ViewBindings.findChildViewById(rootView, id);
            if (documentLabel == null) {
                break missingId;
            }

            id = R.id.document_status;
            ImageView documentStatus = ViewBindings.findChildViewById(rootView, id);
            if (documentStatus == null) {
                break missingId;
            }

            // Reached only when all four views have been found; the cast then requires a
            // ConstraintLayout root.
            return new LivingDocumentItemBinding((ConstraintLayout) rootView, documentDate,
                    documentDetails, documentLabel, documentStatus);
        }
        // Converts the failing numeric id into its package:type/entry resource name for a readable
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
