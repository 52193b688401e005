/*
 * Fills DataFragment's ten view fields from an inflated layout and hooks its two click handlers.
 * It keeps both clicked views so unbind can detach their listeners. The constructor must run on
 * the UI thread, and unbind may run only once.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

/**
 * Assigns every bound view field of the fragment and wires the back button to onBack and the
 * starter-pack view to onStarterPack. unbind undoes both, so the fragment can outlive its view
 * hierarchy.
 */
public class DataFragment_ViewBinding<T extends DataFragment> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131296337;

  /**
   * The starter-pack view, kept for the same reason.
   */
  private View tvStarterPack;

  @UiThread
  public DataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails here rather than as a later null.
    target.slidePager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'slidePager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CirclePageIndicator.class);
    target.rvBrosur = Utils.findRequiredViewAsType(source, R.id.rv_brosur, "field 'rvBrosur'", RecyclerView.class);
    target.rvPresentasi = Utils.findRequiredViewAsType(source, R.id.rv_presentasi, "field 'rvPresentasi'", RecyclerView.class);
    target.tvNodata1 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_1, "field 'tvNodata1'", KlixTextView.class);
    target.tvNodata2 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_2, "field 'tvNodata2'", KlixTextView.class);
    target.tvNodata3 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_3, "field 'tvNodata3'", KlixTextView.class);
    target.tvNodata4 = Utils.findRequiredViewAsType(source, R.id.tv_nodata_4, "field 'tvNodata4'", KlixTextView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    view2131296337 = view;
    // Forwards a click to onBack through the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starter_pack, "method 'onStarterPack'");
    tvStarterPack = view;
    // Forwards a click to onStarterPack the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarterPack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the fragment holding no views after unbind.
    target.slidePager = null;
    target.pagerIndicator = null;
    target.rvBrosur = null;
    target.rvPresentasi = null;
    target.tvNodata1 = null;
    target.tvNodata2 = null;
    target.tvNodata3 = null;
    target.tvNodata4 = null;
    target.tvTitleToolbar = null;
    target.rvVideo = null;

    // Listeners are removed before the references are dropped, so neither view keeps a path back
    // to the fragment.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    tvStarterPack.setOnClickListener(null);
    tvStarterPack = null;

    this.target = null;
  }
}
