/*
 * Finds the footer holder's container view and progress bar in a source view and stores them on
 * its fields, then clears both on unbind. The constructor must run before unbind, and a second
 * unbind throws IllegalStateException because the first one nulls the target reference.
 */
package id.solroro.android.adapters.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class ConversationAdapter$FooterViewHolder_ViewBinding<T extends ConversationAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConversationAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when an id is missing, so the footer layout must
    // contain both ly_footer and pg_loading.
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
