/*
 * Each of the three constructors calls CustomFont.applyCustomFont after the superclass has set
 * itself up, so the font is applied once per view. The one-argument form sends null attributes
 * through the two-argument one.
 */
package id.solroro.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import id.solroro.android.utility.CustomFont;

/**
 * TextView in the app's font; the fontType attribute picks regular or bold.
 */
public class KlixTextView extends AppCompatTextView {

    public KlixTextView(Context context) {
        this(context, null);
    }

    public KlixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFont.applyCustomFont(this, context, attrs);
    }

    /**
     * defStyleAttr goes only to the superclass. CustomFont sees just the attributes.
     */
    public KlixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomFont.applyCustomFont(this, context, attrs);
    }
}
