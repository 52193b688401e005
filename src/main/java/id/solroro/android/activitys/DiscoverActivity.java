/*
 * Shows an intro pager of two images with a dot indicator, and a continue button that opens the
 * membership screen. The drawable ids go to ViewPagerIntro, the pager takes that adapter, and the
 * indicator is attached to the pager last.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerIntro;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

public class DiscoverActivity extends BaseActivity {

    ViewPagerIntro adapter;
    int[] drawable;
    private ImageView[] dots;

    @BindView(R.id.indicator)
    CirclePageIndicator pagerIndicator;

    @BindView(R.id.view_Pager)
    ViewPager viewPager;

    public static void start(Context context) {
        Intent startIntent = new Intent(context, DiscoverActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        ButterKnife.bind(this);
        // Page order follows this array: the welcome image first, then the second drawable.
        drawable = new int[]{R.drawable.welcome, R.drawable.sao_fatal_bullet};
        adapter = new ViewPagerIntro(this);
        adapter.addItem(drawable);

        viewPager.setAdapter(adapter);
        // Attached only after the adapter is set, since the indicator follows the pager it is
        // given.
        pagerIndicator.setViewPager(viewPager);
    }


    /**
     * Invoked through the binding's debounced listener on btn_continue; this screen is not
     * finished, so back returns here.
     */
    @OnClick(R.id.btn_continue)
    void onMembership() {
        MembershipActivity.start(this);

    }
}
