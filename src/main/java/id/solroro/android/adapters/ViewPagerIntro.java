/*
 * Shows one image per drawable resource id. addItem supplies the ids, and each page inflates
 * viewpager_item_intro and loads its id into iv_photo with Picasso. addItem has to run before the
 * pager asks for the count.
 */
package id.solroro.android.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;

public class ViewPagerIntro extends PagerAdapter {

    int drawable [];
    Context context;
    public ViewPagerIntro(Context context) {
        this.context = context;
    }

    public void addItem(int [] drawable) {
        this.drawable = drawable;
    }
    @Override
    public int getCount() {
        // drawable is null until addItem is called, so the count cannot be taken before then.
        return drawable.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.viewpager_item_intro, container, false);
        ImageView imgview = view.findViewById(R.id.iv_photo);

        // Picasso's load(int) treats the value as a resource id.
        Picasso.with(context).load(drawable[position]).into(imgview);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of viewpager_item_intro to be a ConstraintLayout, or it throws
        // ClassCastException.
        container.removeView((ConstraintLayout) object);
    }
}
