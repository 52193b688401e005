/*
 * Sets the app's font through CustomFont, using the attributes given at construction. The
 * one-argument constructor passes null attributes on to CustomFont as they are.
 */
package id.solroro.android.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import id.solroro.android.utility.CustomFont;

/**
 * TextInputEditText in the app's font, like KlixTextView.
 */
public class KlixTextInputEditText extends TextInputEditText {

    public KlixTextInputEditText(Context context) {
        this(context, null);
    }

    public KlixTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFont.applyCustomFont(this, context, attrs);
    }
}
