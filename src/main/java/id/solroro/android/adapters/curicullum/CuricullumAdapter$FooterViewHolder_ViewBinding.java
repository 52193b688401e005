/*
 * Binds the footer holder's container view and loading ProgressBar, and unbind clears both; it can
 * run only once.
 */
package id.solroro.android.adapters.curicullum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class CuricullumAdapter$FooterViewHolder_ViewBinding<T extends CuricullumAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CuricullumAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // lyFooter is kept as a plain View, so no type cast is checked for it.
    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
