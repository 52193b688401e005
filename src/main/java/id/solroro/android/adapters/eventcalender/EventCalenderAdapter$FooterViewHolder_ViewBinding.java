/*
 * Attaches the load-more footer holder to its views: it fills the container and progress bar
 * fields from the footer layout, and unbind clears them again.
 */
package id.solroro.android.adapters.eventcalender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class EventCalenderAdapter$FooterViewHolder_ViewBinding<T extends EventCalenderAdapter.FooterViewHolder>
    implements Unbinder {

  protected T target;

  @UiThread public EventCalenderAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The container is kept as a plain View because only its visibility is used; the progress bar
    // lookup also checks the view's type.
    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    // Dropping the target makes any later unbind call throw instead of clearing twice.
    this.target = null;
  }
}
