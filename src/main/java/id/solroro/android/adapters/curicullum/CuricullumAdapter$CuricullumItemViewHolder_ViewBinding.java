/*
 * Binds the curriculum row holder's text, two icons and circular progress view from the row view.
 * It also routes taps on the download and streaming icons to the holder's onDownload and
 * onStreaming through ButterKnife's debouncing click listeners. The two clickable views are kept
 * in fields so unbind can remove their listeners. unbind then nulls everything, and a second call
 * throws.
 */
package id.solroro.android.adapters.curicullum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import id.solroro.android.R;

public class CuricullumAdapter$CuricullumItemViewHolder_ViewBinding<T extends CuricullumAdapter.CuricullumItemViewHolder> implements Unbinder {
  protected T target;

  private View downloadView;

  private View streamingView;

  @UiThread
  public CuricullumAdapter$CuricullumItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view is found untyped first and cast separately, so the same reference can also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    // Kept so unbind can detach the listener after the target's own field has been nulled.
    downloadView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_streaming, "field 'ivStreaming' and method 'onStreaming'");
    target.ivStreaming = Utils.castView(view, R.id.iv_streaming, "field 'ivStreaming'", ImageView.class);
    streamingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreaming();
      }
    });
    // Fails at bind time if cpv_progress is missing or is not a CircularProgressView.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.cpv_progress, "field 'pbProgress'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the call is rejected and not repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivDownload = null;
    target.ivStreaming = null;
    target.pbProgress = null;

    // Removing the listeners stops later taps from calling into a holder whose views were cleared.
    downloadView.setOnClickListener(null);
    downloadView = null;
    streamingView.setOnClickListener(null);
    streamingView = null;

    // Clearing target is what marks the binding as done for the guard above.
    this.target = null;
  }
}
