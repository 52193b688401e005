/*
 * Finds the title TextView and the photo ImageView in a row view and stores them on the article
 * item holder; unbind nulls both fields and the target. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package id.solroro.android.adapters.testimoni;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class TestimoniArticleAdapter$TestimoniArticleItemViewHolder_ViewBinding<T extends TestimoniArticleAdapter.TestimoniArticleItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TestimoniArticleAdapter$TestimoniArticleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivPhoto = null;

    this.target = null;
  }
}
