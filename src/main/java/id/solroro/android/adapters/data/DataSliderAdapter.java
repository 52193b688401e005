/*
 * Pages DataItem thumbnails in a ViewPager. setLists appends items and notifies the pager.
 * instantiateItem inflates one page per position and loads the thumbnail with Picasso, or a fixed
 * drawable when the thumbnail is null. It also attaches a click listener that reports the page
 * position. Each page view is its own key object, so isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package id.solroro.android.adapters.data;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.DataItem;

import java.util.ArrayList;
import java.util.List;

public class DataSliderAdapter extends PagerAdapter {

    Context context;
    private List<DataItem> lists;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DataSliderAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: calling it twice with the same three items leaves getCount at
     * 6.
     */
    public void setLists(List<DataItem> lists) {
        for (int i = 0; i < lists.size(); i++) {
            this.lists.add(lists.get(i));
        }
        notifyDataSetChanged();
    }

    public DataItem getData(int position) {
        return this.lists.get(position);
    }

    @Override
    public int getCount() {
        return this.lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Throws IndexOutOfBoundsException if position is outside the current list.
        DataItem data = lists.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false, so the page is added to the container explicitly
        // below; the pager requires instantiateItem to attach it.
        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.iv_header);

        if (data.getThumbnail() != null) {
            Picasso.with(context).load(data.getThumbnail()).into(imageView);
        } else {
            Picasso.with(context).load(R.drawable.bg_testimoni).into(imageView);
        }

        container.addView(itemView);

        // The listener captures the position the page was created for and calls
        // onItemClickListener without a null check, so the listener must be set before pages can
        // be tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of viewpager_item to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
