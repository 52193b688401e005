/*
 * Finds the list footer's container view and progress bar in a source view and stores them on the
 * footer holder; unbind nulls both and drops the target. Calling unbind a second time throws
 * IllegalStateException because the target is already null.
 */
package id.solroro.android.adapters.testimoni;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class TestimoniListAdapter$FooterViewHolder_ViewBinding<T extends TestimoniListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TestimoniListAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The container is kept as a plain View, so no type check is made on it.
    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
