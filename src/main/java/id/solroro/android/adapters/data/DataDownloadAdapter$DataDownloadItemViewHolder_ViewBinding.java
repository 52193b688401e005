/*
 * Binds a download row holder's title text and download icon from its row view, and sends taps on
 * the icon to the holder's onDownload through a listener that ignores rapid repeat taps. unbind
 * undoes this: it clears both view fields and removes the icon's click listener. It then drops the
 * target, so a second unbind throws IllegalStateException.
 */
package id.solroro.android.adapters.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class DataDownloadAdapter$DataDownloadItemViewHolder_ViewBinding<T extends DataDownloadAdapter.DataDownloadItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the icon view after construction so unbind can remove the click listener set on it.
   */
  private View view2131296482;

  @UiThread
  public DataDownloadAdapter$DataDownloadItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looks up the icon once. The same view both fills ivDownload and receives the click listener.
    // The lookup throws if the id is absent from the row.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivDownload = null;

    // Removing the listener matters because the anonymous listener holds the target, and the view
    // would otherwise keep it reachable.
    view2131296482.setOnClickListener(null);
    view2131296482 = null;

    this.target = null;
  }
}
