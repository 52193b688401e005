/*
 * Connects InvoiceMembershipFragment's pager and page indicator fields to the views with ids
 * view_Pager and indicator. unbind clears them again, so the fragment holds no views after its
 * view is gone.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

/**
 * ButterKnife binding for the pager and its indicator.
 */
public class InvoiceMembershipFragment_ViewBinding<T extends InvoiceMembershipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceMembershipFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_Pager, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pagerIndicator = null;

    this.target = null;
  }
}
