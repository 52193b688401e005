/*
 * Binds the month pager and the detail container of the last-event fragment by id in the
 * constructor, and unbind sets both fields back to null.
 */
package id.solroro.android.fragments.eventcalender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.missmess.calendarview.MonthViewPager;

import id.solroro.android.R;

public class LastEventFragment_ViewBinding<T extends LastEventFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LastEventFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view has another
    // type.
    target.monthViewPager = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'monthViewPager'", MonthViewPager.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthViewPager = null;
    target.llDetail = null;
  }
}
