/*
 * Wraps the enquiry detail layout, whose root is a LinearLayout, and gives callers typed
 * references to its fourteen required child views so they need no id lookups of their own. inflate
 * builds R.layout.fragment_enquiry_detail, optionally adds it to a parent, and passes the new root
 * to bind. bind looks up each id in a fixed order and either returns a fully populated instance or
 * throws, naming the first id it could not find. Every field is final and set once in the private
 * constructor, so an instance never changes after bind returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which has already null-checked every view, so each public field
 * can be used without a null test.
 */
public final class EnquiryDetailBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root it receives to that type; callers reach it
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.action_send, whose name does not match this field's name.
     */
    @NonNull
    public final Button sendButton;

    @NonNull
    public final LinearLayout attachments;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final ImageView authorPicture;

    @NonNull
    public final TextView messageContent;

    @NonNull
    public final TextView contractText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView metaText;

    @NonNull
    public final TextView subjectText;

    @NonNull
    public final LinearLayout repliesLayout;

    @NonNull
    public final TextView replyHeader;

    /**
     * Looked up by R.id.progress, so searching the layout for a name like the field's will not
     * find it.
     */
    @NonNull
    public final FrameLayout progressContainer;

    /**
     * Looked up by R.id.show_enquiry, whose name differs from this field's name.
     */
    @NonNull
    public final ScrollView enquiryScroll;

    /**
     * Private, so the only way to get an instance is through bind, which passes a non-null value
     * for every parameter.
     */
    private EnquiryDetailBinding(@NonNull LinearLayout rootView, @NonNull Button sendButton,
            @NonNull LinearLayout attachments, @NonNull TextView authorName,
            @NonNull ImageView authorPicture, @NonNull TextView messageContent,
            @NonNull TextView contractText, @NonNull TextView dateText,
            @NonNull TextView headerText, @NonNull TextView metaText,
            @NonNull TextView subjectText, @NonNull LinearLayout repliesLayout,
            @NonNull TextView replyHeader, @NonNull FrameLayout progressContainer,
            @NonNull ScrollView enquiryScroll) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.attachments = attachments;
        this.authorName = authorName;
        this.authorPicture = authorPicture;
        this.messageContent = messageContent;
        this.contractText = contractText;
        this.dateText = dateText;
        this.headerText = headerText;
        this.metaText = metaText;
        this.subjectText = subjectText;
        this.repliesLayout = repliesLayout;
        this.replyHeader = replyHeader;
        this.progressContainer = progressContainer;
        this.enquiryScroll = enquiryScroll;
    }

    /**
     * Returns the inflated root itself, not the parent given to inflate, even when the root was
     * attached to that parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent.addView is called directly, so parent must be non-null
     * in that case.
     */
    @NonNull
    public static EnquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters while LayoutInflater still returns
        // the inflated root, not the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_enquiry_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing every required id; a different root type fails
     * with ClassCastException at the constructor call.
     */
    @NonNull
    public static EnquiryDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is assigned before each lookup, so after a break it still holds the failing id. For
        // example, if action_send is found but enquiry_message_attachments is not, the exception
        // names enquiry_message_attachments and the twelve lookups after it never run.
        missingId: {
            id = R.id.action_send;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.enquiry_message_attachments;
            LinearLayout attachments = ViewBindings.findChildViewById(rootView, id);
            if (attachments == null) {
                break missingId;
            }

            id = R.id.enquiry_message_author_name;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.enquiry_message_author_picture;
            ImageView authorPicture = ViewBindings.findChildViewById(rootView, id);
            if (authorPicture == null) {
                break missingId;
            }

            id = R.id.enquiry_message_content;
            TextView messageContent = ViewBindings.findChildViewById(rootView, id);
            if (messageContent == null) {
                break missingId;
            }

            id = R.id.enquiry_message_contract;
            TextView contractText = ViewBindings.findChildViewById(rootView, id);
            if (contractText == null) {
                break missingId;
            }

            id = R.id.enquiry_message_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.enquiry_message_header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.enquiry_message_meta;
            TextView metaText = ViewBindings.findChildViewById(rootView, id);
            if (metaText == null) {
                break missingId;
            }

            id = R.id.enquiry_message_subject;
            TextView subjectText = ViewBindings.findChildViewById(rootView, id);
            if (subjectText == null) {
                break missingId;
            }

            id = R.id.enquiry_replies;
            LinearLayout repliesLayout = ViewBindings.findChildViewById(rootView, id);
            if (repliesLayout == null) {
                break missingId;
            }

            id = R.id.enquiry_reply_header;
            TextView replyHeader = ViewBindings.findChildViewById(rootView, id);
            if (replyHeader == null) {
                break missingId;
            }

            id = R.id.progress;
            FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.show_enquiry;
            ScrollView enquiryScroll = ViewBindings.findChildViewById(rootView, id);
            if (enquiryScroll == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups have succeeded.
            return new EnquiryDetailBinding((LinearLayout) rootView, sendButton, attachments,
                    authorName, authorPicture, messageContent, contractText, dateText, headerText,
                    metaText, subjectText, repliesLayout, replyHeader, progressContainer,
                    enquiryScroll);
        }
        // getResourceName returns the full package:type/entry name, so the message ends in a form
        // such as id/enquiry_replies rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
