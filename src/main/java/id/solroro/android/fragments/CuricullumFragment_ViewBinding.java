/*
 * Connects CuricullumFragment to its layout by assigning its three view fields and routing clicks
 * on the back view to onBack. The binder keeps the fragment and the back view so unbind can undo
 * both steps. After unbind the fragment holds no view references.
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

public class CuricullumFragment_ViewBinding<T extends CuricullumFragment> implements Unbinder {
  protected T target;

  private View view2131296337;

  @UiThread
  public CuricullumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_curicullum, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_curicullum, "field 'viewPager'", ViewPager.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    // Kept so unbind can remove the listener from this exact view.
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener calls back into the fragment, which is why target is final here.
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitleToolbar = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep a
    // listener that reaches the fragment.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
