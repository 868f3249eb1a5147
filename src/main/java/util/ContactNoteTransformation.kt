package util

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View

/**
 * A contact's note: without links of its own, web addresses, email addresses and phone numbers in
 * it become links; links are shown without underline.
 */
class ContactNoteTransformation : PlainTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null) return null
        val text = SpannableString(source)
        // Linkify drops links that are there already, so a note with its own links keeps them.
        if (text.getSpans(0, text.length, URLSpan::class.java).isEmpty()) {
            Linkify.addLinks(text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }
        return super.getTransformation(text, view)
    }
}
