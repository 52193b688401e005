/*
 * Shows a two-slide image pager with a circle page indicator inside a fragment. Once the activity
 * is created, it builds the adapter from two drawable ids and links the indicator to the pager.
 */
package id.solroro.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerIntro;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

public class InvoiceMembershipFragment extends BaseFragment {

    /**
     * Drawable resource ids for the slides, filled in onActivityCreated.
     */
    int[] drawable;

    @BindView(R.id.view_Pager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    CirclePageIndicator pagerIndicator;

    ViewPagerIntro adapter;

    public static InvoiceMembershipFragment newInstance() {
        return new InvoiceMembershipFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_invoice_membership;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        drawable= new int[]{R.drawable.invoice_slide_1, R.drawable.invoice_slide_2};
        // Uses the inherited context; the adapter gets its slides before it is attached to the
        // pager, and only after that is the indicator linked.
        adapter = new ViewPagerIntro(context);
        adapter.addItem(drawable);
        viewPager.setAdapter(adapter);
        pagerIndicator.setViewPager(viewPager);
    }

}
