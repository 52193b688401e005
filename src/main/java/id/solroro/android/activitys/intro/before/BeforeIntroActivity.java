/*
 * Sets up the intro screen: start() launches it from any Context, and onCreate inflates
 * activity_intro and then binds the pager and dot container fields through ButterKnife. The
 * ViewPagerAdapter, layouts and dots fields are not read or assigned in the code here.
 */
package id.solroro.android.activitys.intro.before;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerAdapter;
import id.solroro.android.base.BaseActivity;

public class BeforeIntroActivity extends BaseActivity {

     @BindView(R.id.view_Pager)
     ViewPager viewPager;
     @BindView(R.id.layoutDots)
     LinearLayout dotsLayout;

    ViewPagerAdapter adapter;
    private int [] layouts;
    private ImageView[] dots;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeforeIntroActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Binding has to come after setContentView, because the required-view lookups search the
        // inflated layout and throw if the ids are not found yet.
        ButterKnife.bind(BeforeIntroActivity.this);




    }

}
