/*
 * Sizes itself in onMeasure at three radii per dot plus padding, and draws the dots in onDraw from
 * the adapter count and the current index. setViewPager must be called once the pager already has
 * an adapter. Before that call the count is 0, so the view measures to its padding and draws
 * nothing.
 */
package id.solroro.android.widget.circlepageindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import id.solroro.android.R;

/**
 * One dot a page of a ViewPager, the current page's in the accent colour. It follows page changes
 * and redraws when the pager's adapter changes its count.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp in pixels, for example 8 px at density 2. Field initialisers run after the View
     * constructor, so getResources is ready here.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    /**
     * A change in data can change the dot count, so the width is remeasured as well as the view
     * redrawn.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Only the adapter present at this call is observed. A later setAdapter on the pager is
        // not followed.
        viewPager.getAdapter().registerDataSetObserver(observer);
        // Starts from the pager's current page, so the highlight is right even before any
        // selection event.
        current = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 dots at radius 8 need 5 * 24 = 120 px plus left and right padding.
        // resolveSize then applies the parent's limits.
        int width = (int) (count() * radius * 3 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        // Centres the row: spare width is split evenly, and the first centre sits 1.5 radii in.
        // For width 200, 5 dots and radius 8: (200 - 120) / 2 + 12 = 52, then 76, 100, 124 and
        // 148.
        float left = (getWidth() - count * radius * 3) / 2 + radius * 1.5f;
        for (int i = 0; i < count; i++) {
            // The colour is looked up for every dot on each draw. Only the dot at current gets the
            // accent colour.
            paint.setColor(ContextCompat.getColor(getContext(), i == current ? R.color.colorAccent : R.color.colorGrey));
            canvas.drawCircle(left + i * radius * 3, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a completed selection moves the highlight. Scroll offsets are ignored, so the dot
        // jumps rather than slides.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
