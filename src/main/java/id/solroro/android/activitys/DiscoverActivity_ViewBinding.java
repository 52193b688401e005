/*
 * Fills the intro screen's indicator and pager fields and sends clicks on btn_continue to
 * onMembership through a debouncing listener. The button view is kept in a field so unbind can
 * remove that listener. unbind runs the base unbind first, then clears both fields and the
 * listener.
 */
package id.solroro.android.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity_ViewBinding;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

public class DiscoverActivity_ViewBinding<T extends DiscoverActivity> extends BaseActivity_ViewBinding<T> {
  private View btnContinue;

  @UiThread
  public DiscoverActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_Pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onMembership'");
    btnContinue = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMembership();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.pagerIndicator = null;
    target.viewPager = null;

    // Removing the listener drops its hold on the target; nulling the field lets the view go.
    btnContinue.setOnClickListener(null);
    btnContinue = null;
  }
}
