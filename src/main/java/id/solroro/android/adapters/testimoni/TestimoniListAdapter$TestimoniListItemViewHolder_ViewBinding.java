/*
 * Finds the photo ImageView and the title KlixTextView in a row view and stores them on the list
 * item holder; unbind clears both fields and the target. The typed lookups throw if either id is
 * missing or has another view type, and a repeated unbind throws IllegalStateException.
 */
package id.solroro.android.adapters.testimoni;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class TestimoniListAdapter$TestimoniListItemViewHolder_ViewBinding<T extends TestimoniListAdapter.TestimoniListItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TestimoniListAdapter$TestimoniListItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", KlixTextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvTitle = null;

    this.target = null;
  }
}
