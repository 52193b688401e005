/*
 * Connects HelpFragment's back icon and toolbar title to views found in its inflated layout and
 * routes taps on the first help entry to onHelpDetail. unbind clears the fields, the listener and
 * the target, so it can run only once per binding.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.CircleImageView;
import id.solroro.android.widget.KlixTextView;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the help entry view, which has no field on the fragment, so unbind can remove its
   * listener.
   */
  private View view2131296520;

  @UiThread
  public HelpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is bound as a plain field with no click handler.
    target.civBack = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civBack'", CircleImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_help1, "method 'onHelpDetail'");
    view2131296520 = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so the detail
    // screen is not opened repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civBack = null;
    target.tvTitleToolbar = null;

    view2131296520.setOnClickListener(null);
    view2131296520 = null;

    this.target = null;
  }
}
