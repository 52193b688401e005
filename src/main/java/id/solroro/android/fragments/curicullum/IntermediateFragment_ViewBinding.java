/*
 * Butter Knife binding that fills the fragment's three view fields from the inflated layout and
 * clears them again in unbind.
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

public class IntermediateFragment_ViewBinding<T extends IntermediateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntermediateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.rvIntermidiate = Utils.findRequiredViewAsType(source, R.id.rv_intermidiate, "field 'rvIntermidiate'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", KlixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvIntermidiate = null;
    target.pbLoading = null;
    target.tvNodata = null;

    // Dropping the target marks the bindings as cleared.
    this.target = null;
  }
}
