/*
 * Binds the footer holder's container and progress bar from its view. The constructor fails if
 * either id is missing or the progress view is not a ProgressBar. unbind nulls both fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package id.solroro.android.adapters.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class DataDownloadAdapter$FooterViewHolder_ViewBinding<T extends DataDownloadAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataDownloadAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
