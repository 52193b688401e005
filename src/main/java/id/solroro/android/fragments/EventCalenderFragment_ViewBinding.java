/*
 * Connects an EventCalenderFragment to its inflated layout. The constructor stores the tab layout,
 * pager and toolbar title in the fragment's fields and makes the back button call onBack. unbind
 * clears the fields and the listener and may run only once.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class EventCalenderFragment_ViewBinding<T extends EventCalenderFragment> implements Unbinder {
  protected T target;

  private View view2131296337;

  @UiThread
  public EventCalenderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_event_calender, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_event_calender, "field 'viewPager'", ViewPager.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    // Kept so unbind can remove the click listener.
    view2131296337 = view;
    // Debounced, so a rapid double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the released views.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitleToolbar = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
