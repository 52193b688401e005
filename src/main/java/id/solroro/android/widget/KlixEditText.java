/*
 * Applies the app's font through CustomFont once at construction, using the XML attributes. Only
 * the inflation constructor exists, so this view cannot be built in code from a Context alone.
 */
package id.solroro.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import id.solroro.android.utility.CustomFont;

/**
 * EditText in the app's font, like KlixTextView.
 */
public class KlixEditText extends AppCompatEditText {

    public KlixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFont.applyCustomFont(this, context, attrs);
    }
}
