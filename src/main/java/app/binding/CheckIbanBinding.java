/*
 * Holds typed references to the views of the fragment_check_iban layout, so callers can reach them
 * without repeated id lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up six required child views by id and builds the object only when all of them
 * are found. A missing view stops binding with a NullPointerException naming its id, and a root
 * that is not a LinearLayout fails at the cast. Each field is final and set once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CheckIbanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button checkIban;

    @NonNull
    public final ProgressBar checkIbanProgress;

    @NonNull
    public final ScrollView checkIbanScroll;

    @NonNull
    public final TextInputEditText contentIban;

    @NonNull
    public final TextView ibanNoticeText;

    @NonNull
    public final TextInputLayout layoutIban;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup returned
     * non-null.
     */
    private CheckIbanBinding(@NonNull final LinearLayout rootView, @NonNull final Button checkIban,
            @NonNull final ProgressBar checkIbanProgress, @NonNull final ScrollView checkIbanScroll,
            @NonNull final TextInputEditText contentIban, @NonNull final TextView ibanNoticeText,
            @NonNull final TextInputLayout layoutIban) {
        this.rootView = rootView;
        this.checkIban = checkIban;
        this.checkIbanProgress = checkIbanProgress;
        this.checkIbanScroll = checkIbanScroll;
        this.contentIban = contentIban;
        this.ibanNoticeText = ibanNoticeText;
        this.layoutIban = layoutIban;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckIbanBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater gets parent but attachToRoot false, so parent only supplies the root's
        // layout params. Attaching happens below, so attachToParent true requires a non-null
        // parent.
        final View root = inflater.inflate(R.layout.fragment_check_iban, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckIbanBinding bind(@NonNull final View rootView) {
        // id keeps the last id looked up, so when control falls out of the nested ifs it names the
        // first missing view. For example, if check_iban is found but check_iban_progress is not,
        // the message names check_iban_progress.
        int id;
        id = R.id.check_iban;
        final Button checkIban = ViewBindings.findChildViewById(rootView, id);
        if (checkIban != null) {
            id = R.id.check_iban_progress;
            final ProgressBar checkIbanProgress = ViewBindings.findChildViewById(rootView, id);
            if (checkIbanProgress != null) {
                id = R.id.check_iban_scroll;
                final ScrollView checkIbanScroll = ViewBindings.findChildViewById(rootView, id);
                if (checkIbanScroll != null) {
                    id = R.id.content_iban;
                    final TextInputEditText contentIban = ViewBindings.findChildViewById(rootView, id);
                    if (contentIban != null) {
                        id = R.id.iban_notice_text;
                        final TextView ibanNoticeText = ViewBindings.findChildViewById(rootView, id);
                        if (ibanNoticeText != null) {
                            id = R.id.layout_iban;
                            final TextInputLayout layoutIban = ViewBindings.findChildViewById(rootView, id);
                            if (layoutIban != null) {
                                return new CheckIbanBinding((LinearLayout) rootView, checkIban, checkIbanProgress,
                                        checkIbanScroll, contentIban, ibanNoticeText, layoutIban);
                            }
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
