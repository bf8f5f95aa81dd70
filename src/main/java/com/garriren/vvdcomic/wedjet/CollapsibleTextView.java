/*
 * Turns every web address in the text it is given into a link span before showing it. It also sets
 * the movement method that lets taps reach those spans.
 */
package com.garriren.vvdcomic.wedjet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * The text of a ClickShowMoreLayout: web addresses in it become links that open in a browser.
 */
@SuppressLint("AppCompatCustomView")
public class CollapsibleTextView extends TextView {

    public CollapsibleTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text goes to TextView as it is, without matching.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            SpanInfo info = new SpanInfo(this);
            info.startOffset = matcher.start();
            info.endOffset = matcher.end();
            // Each span covers exactly one match, from its start up to its end exclusive, and gets
            // the matched text. EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges outside the
            // link.
            spannable.setSpan(new LinkSpan(this, matcher.group()), info.startOffset, info.endOffset,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
