/*
 * Connects a TopLeaderFragment to its layout. The constructor finds the RecyclerView, progress bar
 * and no-data label by id and assigns them to the fragment's fields, and unbind nulls them again.
 * A binding can be cleared only once.
 */
package id.solroro.android.fragments.walloffame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class TopLeaderFragment_ViewBinding<T extends TopLeaderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TopLeaderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails at bind time.
    target.rvTopLeader = Utils.findRequiredViewAsType(source, R.id.rv_topleader, "field 'rvTopLeader'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", KlixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTopLeader = null;
    target.pbLoading = null;
    target.tvNodata = null;

    this.target = null;
  }
}
