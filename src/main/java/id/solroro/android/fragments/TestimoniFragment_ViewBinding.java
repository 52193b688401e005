/*
 * Connects a TestimoniFragment to its layout: the constructor finds thirteen views by id and
 * stores them in the fragment's fields, then wires the three see-all labels and the back button to
 * onSeeAll_1, onSeeAll_2, onSeeAll_3 and onBack. The four clickable views are also kept here,
 * because unbind needs them to remove their listeners after the fragment's fields are cleared.
 * unbind may run only once, after the constructor.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

public class TestimoniFragment_ViewBinding<T extends TestimoniFragment> implements Unbinder {
  /**
   * Null once unbind has run; the constructor sets it before any lookup.
   */
  protected T target;

  private View tvSeeAll1;

  private View tvSeeAll2;

  private View tvSeeAll3;

  private View civBack;

  @UiThread
  public TestimoniFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, throws here, so the
    // layout must contain all thirteen views, including tvNodata4, which only the slider callback
    // uses.
    target.slidePager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'slidePager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CirclePageIndicator.class);
    target.rvRecentWatch = Utils.findRequiredViewAsType(source, R.id.rv_recent_watch, "field 'rvRecentWatch'", RecyclerView.class);
    target.rvVideo1 = Utils.findRequiredViewAsType(source, R.id.rv_video_1, "field 'rvVideo1'", RecyclerView.class);
    target.rvVideo2 = Utils.findRequiredViewAsType(source, R.id.rv_video_2, "field 'rvVideo2'", RecyclerView.class);
    target.rvVideo3 = Utils.findRequiredViewAsType(source, R.id.rv_video_3, "field 'rvVideo3'", RecyclerView.class);
    target.tvNodata1 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_1, "field 'tvNodata1'", KlixTextView.class);
    target.tvNodata2 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_2, "field 'tvNodata2'", KlixTextView.class);
    target.tvNodata3 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_3, "field 'tvNodata3'", KlixTextView.class);
    target.tvNodata4 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_4, "field 'tvNodata4'", KlixTextView.class);
    target.tvNodata5 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_5, "field 'tvNodata5'", KlixTextView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'llRecent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_see_all_1, "method 'onSeeAll_1'");
    tvSeeAll1 = view;
    // Taps pass through a debouncing listener, which ignores further taps until its reset has run
    // on the main thread, so a fast double tap does not open the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAll_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_2, "method 'onSeeAll_2'");
    tvSeeAll2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAll_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_3, "method 'onSeeAll_3'");
    tvSeeAll3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAll_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    civBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidePager = null;
    target.pagerIndicator = null;
    target.rvRecentWatch = null;
    target.rvVideo1 = null;
    target.rvVideo2 = null;
    target.rvVideo3 = null;
    target.tvNodata1 = null;
    target.tvNodata2 = null;
    target.tvNodata3 = null;
    target.tvNodata4 = null;
    target.tvNodata5 = null;
    target.tvTitleToolbar = null;
    target.llRecent = null;

    // Removing each listener drops its reference to the fragment, so the views no longer hold it
    // after unbind.
    tvSeeAll1.setOnClickListener(null);
    tvSeeAll1 = null;
    tvSeeAll2.setOnClickListener(null);
    tvSeeAll2 = null;
    tvSeeAll3.setOnClickListener(null);
    tvSeeAll3 = null;
    civBack.setOnClickListener(null);
    civBack = null;

    this.target = null;
  }
}
