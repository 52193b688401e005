/*
 * Sets a TextView's typeface from its fontType XML attribute, choosing a regular or bold font
 * asset. Fonts are loaded through FontCache, so repeated requests reuse a Typeface that is already
 * loaded.
 */
package id.solroro.android.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import id.solroro.android.R;

public class CustomFont {

    public  static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
    public static final int TYPE_BOLD=1;
    public static final int TYPE_NORMAL=0;


    public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attrs){
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.KlixTextView);
        // Reads the fontType attribute. TYPE_NORMAL is used when the attribute is absent.
        int fontType = attributeArray.getInt(R.styleable.KlixTextView_fontType,TYPE_NORMAL);
        // The result can be null when FontCache fails to load the asset.
        Typeface customFont = selectTypeface(context, fontType);
        customFontTextView.setTypeface(customFont);

        // The TypedArray is recycled only after the attribute has been read, because recycled
        // arrays must not be accessed.
        attributeArray.recycle();
    }

    public  static Typeface selectTypeface(Context context, int type) {

        switch (type) {
            // TYPE_NORMAL and every unknown value, for example 5, get the regular font; only
            // TYPE_BOLD (1) gets bold.
            case TYPE_NORMAL:
                return FontCache.getTypeface("cf_gibson_regular.ttf", context);
            case TYPE_BOLD:
                return FontCache.getTypeface("cf_gibson_bold.ttf", context);
            default:
                return FontCache.getTypeface("cf_gibson_regular.ttf", context);
        }

    }
}
