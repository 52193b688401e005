/*
 * Connects GoalSettingFragment's annotated fields and back handler to views found in its inflated
 * layout. The constructor looks up the tab strip, pager and toolbar title and wires the back icon.
 * unbind undoes each of those steps. unbind works once per binding; a second call throws because
 * the target has already been cleared.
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

public class GoalSettingFragment_ViewBinding<T extends GoalSettingFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can take its click listener off again.
   */
  private View view2131296337;

  @UiThread
  public GoalSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_goal_setting, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_goal_setting, "field 'viewPager'", ViewPager.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    view2131296337 = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so a burst of taps
    // does not call onBack several times.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitleToolbar = null;

    // Removing the listener drops the anonymous listener's hold on the fragment through target.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
