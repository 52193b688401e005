/*
 * Connects AdvancedFragment's three @BindView fields to views in the inflated layout and clears
 * them again on unbind. It must be built after the layout exists, and unbind works only once.
 */
package id.solroro.android.fragments.curicullum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class AdvancedFragment_ViewBinding<T extends AdvancedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AdvancedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rvAdvanced = Utils.findRequiredViewAsType(source, R.id.rv_advanced, "field 'rvAdvanced'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", KlixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAdvanced = null;
    target.pbLoading = null;
    target.tvNodata = null;

    this.target = null;
  }
}
