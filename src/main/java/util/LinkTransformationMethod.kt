package util

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View

/**
 * Turns web addresses, email addresses and phone numbers of an enquiry text into links, which a
 * LinkMovementMethod makes clickable.
 */
class LinkTransformationMethod : PlainTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null) return null
        val text = SpannableString(source)
        if (text.getSpans(0, text.length, URLSpan::class.java).isEmpty()) {
            Linkify.addLinks(text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }
        return super.getTransformation(text, view)
    }
}
