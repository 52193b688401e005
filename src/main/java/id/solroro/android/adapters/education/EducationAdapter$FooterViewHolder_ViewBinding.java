/*
 * Binds the education footer holder's container and progress bar by id when constructed, and nulls
 * both on unbind; a second unbind throws because target is already cleared.
 */
package id.solroro.android.adapters.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class EducationAdapter$FooterViewHolder_ViewBinding<T extends EducationAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EducationAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up as a plain View so any container type works; the holder only changes its
    // visibility.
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
