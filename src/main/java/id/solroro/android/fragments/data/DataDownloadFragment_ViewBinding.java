/*
 * Binds the list and progress bar of DataDownloadFragment into its fields and routes clicks on the
 * close button to onClose. The close button has no field, so its raw view is kept here only so
 * that unbind can remove its listener. unbind nulls both fields, clears that listener and drops
 * the target, and any later unbind call throws.
 */
package id.solroro.android.fragments.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class DataDownloadFragment_ViewBinding<T extends DataDownloadFragment> implements Unbinder {
  protected T target;

  private View civCloseView;

  @UiThread
  public DataDownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvDataDownload = Utils.findRequiredViewAsType(source, R.id.rv_data_download, "field 'rvDataDownload'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Lookup fails with an exception naming onClose if civ_close is not in the layout.
    view = Utils.findRequiredView(source, R.id.civ_close, "method 'onClose'");
    civCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of reaching the already nulled close view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDataDownload = null;
    target.pbLoading = null;

    civCloseView.setOnClickListener(null);
    civCloseView = null;

    this.target = null;
  }
}
