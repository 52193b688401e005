/*
 * Binds the recent-watched holder's photo and title views from its row view. The constructor fails
 * if either id is missing or either view has the wrong type. unbind nulls both fields and the
 * target, so a second call throws IllegalStateException.
 */
package id.solroro.android.adapters.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class RecentWatchedDataAdapter$RecentWatchedDataItemViewHolder_ViewBinding<T extends RecentWatchedDataAdapter.RecentWatchedDataItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecentWatchedDataAdapter$RecentWatchedDataItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // The row's tv_title view must be a KlixTextView for this typed lookup to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", KlixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvTitle = null;

    this.target = null;
  }
}
