/*
 * Pages TestimoniVideo header images in a ViewPager, keeping its own list that setLists appends
 * to. instantiateItem inflates one page per position, loads its photo through Picasso or a
 * fallback drawable, adds the page to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes the page again. A tap on
 * a page reports its position to the click listener.
 */
package id.solroro.android.adapters.testimoni;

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
import id.solroro.android.models.TestimoniVideo;

import java.util.ArrayList;
import java.util.List;

public class TestimoniSliderAdapter extends PagerAdapter {
    private List<TestimoniVideo> lists;
    Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TestimoniSliderAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: two calls with three items each leave six pages. Passing null
     * throws on the size call.
     */
    public void setLists(List<TestimoniVideo> lists) {
        for( int i=0; i<lists.size(); i++){
            this.lists.add(lists.get(i));
        }
        // Tells the pager that getCount has changed so it rebuilds its pages.
        notifyDataSetChanged();
    }

    public TestimoniVideo getData(int position){
        return lists.get(position);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so the object returned from instantiateItem is
        // that view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final TestimoniVideo data = lists.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View videoHeaderView = inflater.inflate(R.layout.viewpager_item, container, false);

        ImageView videoHeaderImage = videoHeaderView.findViewById(R.id.iv_header);
            if (data.getUrl_photo()!=null){
                Picasso.with(context)
                        .load(data.getUrl_photo())
                        .into(videoHeaderImage);
            }else {
                Picasso.with(context)
                        .load(R.drawable.bg_testimoni)
                        .into(videoHeaderImage);
            }
        // The page must be added to the container before it is returned, because the pager only
        // tracks the key.
        container.addView(videoHeaderView);

        videoHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is created, while the listener field is read
                // at tap time, so a listener set later still applies.
                onItemClickListener.onItemClick(v, position);
            }
        });
        return videoHeaderView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires each page root to be a RelativeLayout, so viewpager_item must keep
        // that root or a ClassCastException is thrown.
        container.removeView((RelativeLayout) object);
    }
}
