/*
 * Inflates view_expandable_card into itself and keeps its title, description, icon and inner
 * container. A click on the header switches the inner container between VISIBLE and GONE, and GONE
 * frees its layout space so the card shrinks. Callers add content through getInnerView and give
 * the icon its own listener separately.
 */
package id.solroro.android.widget.expandablecardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.solroro.android.R;

/**
 * A card whose header (title, description, icon) shows or hides its inner view, which starts
 * hidden. The icon has a click listener of its own.
 */
public class ExpandableCardView extends CardView {

    /**
     * The callback for the icon, which receives the clicked icon view.
     */
    public interface OnIconClickListener {
        void onIconClick(View view);
    }

    private final TextView tvTitle;
    private final TextView tvDescription;
    private final ImageView ivIcon;
    private final LinearLayout llInner;

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_expandable_card, this);
        tvTitle = findViewById(R.id.tv_card_title);
        tvDescription = findViewById(R.id.tv_card_description);
        ivIcon = findViewById(R.id.iv_card_icon);
        llInner = findViewById(R.id.ll_card_inner);
        findViewById(R.id.ll_card_header).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, INVISIBLE included, turns into VISIBLE.
                llInner.setVisibility(llInner.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    /**
     * Returns the container itself, so views added to it show and hide along with the header
     * toggle.
     */
    public View getInnerView() {
        return llInner;
    }

    public void setIcon(Drawable icon) {
        ivIcon.setImageDrawable(icon);
    }

    /**
     * Each call replaces the icon's previous click listener rather than adding another.
     */
    public void setIconClickListener(final OnIconClickListener listener) {
        ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIconClick(v);
            }
        });
    }
}
