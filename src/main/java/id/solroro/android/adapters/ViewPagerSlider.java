/*
 * Generic pager adapter that keeps its own list of items, grown through setLists. For each
 * position it inflates viewpager_item and adds it to the container, with the page count following
 * the list size.
 */
package id.solroro.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import id.solroro.android.R;
import id.solroro.android.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerSlider<T> extends PagerAdapter {

    Context context;
    private OnItemClickListener onItemClickListener;
    private List<T> lists;


    public ViewPagerSlider(Context context) {
        this.context = context;
        // The constructor has no listener parameter, so this assigns the field to itself and it
        // stays null.
        this.onItemClickListener = onItemClickListener;
        lists = new ArrayList<>();
    }

    public void setLists(List<T> lists){
        // Appends rather than replaces, so calling again with the same list doubles the entries
        // and the page count.
        for (int i = 0; i < lists.size(); i++) {
            this.lists.add(lists.get(i));
        }

        // Tells the pager that the count changed so it lays out the new pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Throws if position is outside the list; the returned item is not kept.
        lists.get(position);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.viewpager_item, container, false);
        ImageView iv_header = view.findViewById(R.id.iv_header);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of viewpager_item to be a RelativeLayout, or it throws
        // ClassCastException.
        container.removeView((RelativeLayout) object);
    }
}
