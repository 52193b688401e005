/*
 * Pages through a caller-built list of views, paired by index with EventCalender records.
 * instantiateItem loads each record's poster into that page's iv_photo with Picasso and reports
 * taps on the photo to the listener by position. The adapter also listens to page changes: while
 * the user drags, the current page gains padding and the next one loses it, so one shrinks as the
 * other grows. The padding sizes are static, so every instance shares the values computed by the
 * most recent constructor.
 */
package id.solroro.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.listeners.OnPageSelectedListener;
import id.solroro.android.models.EventCalender;
import id.solroro.android.utility.Density;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<View> mViewList;
    private List<EventCalender> data;
    private Context mContext ;
    /**
     * Static and overwritten by each constructor call, so an older adapter picks up the density of
     * the latest one.
     */
    public static int sWidthPadding;
    public static int sHeightPadding;

    private OnPageSelectedListener listener;

    public ViewPagerAdapter(List<View> list, List<EventCalender> data, Context context) {
        mViewList = list;
        this.data = data;
        mContext = context;

        // Converts 20dp of horizontal and 48dp of vertical padding to pixels for the current
        // screen.
        sWidthPadding = Density.dip2px(mContext, 20.0F);
        sHeightPadding = Density.dip2px(mContext, 48.0F);
    }

    public void setOnPageSelectListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public EventCalender getData(int position) {
        return data.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViewList and is added back by instantiateItem when
        // the page returns.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mViewList.get(position);

        ImageView photo = view.findViewById(R.id.iv_photo);
        // data must have at least as many entries as mViewList, or get() throws for the extra
        // pages.
        Picasso.with(mContext).load(data.get(position).getPoster()).into(photo);
        container.addView(view);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was built still
                // receives the tap.
                if (listener != null) listener.select(position);
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        // A null view list counts as zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, not just the
        // changed ones.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mViewList.size() > 0) {
            if (position >= mViewList.size()) return;

            // Padding grows with the drag offset; with sHeightPadding 96px and sWidthPadding 40px
            // at an offset of 0.25, the current page gets 24px vertical and 10px horizontal
            // padding.
            int indent_vertical = (int) (sHeightPadding * positionOffset);
            int indent_horizontal = (int) (sWidthPadding * positionOffset);

            mViewList.get(position).setPadding(indent_horizontal, indent_vertical, indent_horizontal, indent_vertical);

            // The last page has no next page to resize; otherwise the next page gets the
            // complement, 72px and 30px in that example.
            if (position < mViewList.size() - 1) {
                float scale = 1 - positionOffset;
                indent_horizontal = (int) (sWidthPadding * scale);
                indent_vertical = (int) (sHeightPadding * scale);
                mViewList.get(position + 1).setPadding(indent_horizontal, indent_vertical, indent_horizontal, indent_vertical);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }


}
