/*
 * Wraps a ViewPager that fills this FrameLayout and swaps in a new adapter whenever setViewList
 * supplies page views and event data. The adapter also listens to page changes, so the old one is
 * unhooked before a new one is attached. The page-selected listener is kept in a field so that
 * each new adapter receives it.
 */
package id.solroro.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import id.solroro.android.adapters.ViewPagerAdapter;
import id.solroro.android.listeners.OnPageSelectedListener;
import id.solroro.android.models.EventCalender;

import java.util.List;

/**
 * Home's event slider: a ViewPager whose pages are the given views, one event each.
 */
public class CustomViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private OnPageSelectedListener listener;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Empty until setViewList, so the slider timer can always ask for the count.
        adapter = new ViewPagerAdapter(null, null, context);
        viewPager.setAdapter(adapter);
    }

    public void setViewList(List<android.view.View> views, List<EventCalender> data) {
        // Unhooks the outgoing adapter first. Otherwise it would keep getting page events for
        // pages it no longer owns.
        viewPager.removeOnPageChangeListener(adapter);
        adapter = new ViewPagerAdapter(views, data, getContext());
        // The listener is handed over before the adapter starts listening to page changes, so the
        // first selection already reaches it.
        adapter.setOnPageSelectListener(listener);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(adapter);
    }

    /**
     * Works before or after setViewList: the listener is stored for later adapters and also given
     * to the current one.
     */
    public void setOnPageSelectListener(OnPageSelectedListener listener) {
        this.listener = listener;
        adapter.setOnPageSelectListener(listener);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Delegates to whichever adapter is current, so positions refer to the data of the latest
     * setViewList.
     */
    public EventCalender getData(int position) {
        return adapter.getData(position);
    }
}
