/*
 * Binds and releases the three views of the coming-soon fragment. The constructor finds each one
 * by id in the given root view and assigns it to the fragment's field, and unbind clears them.
 */
package id.solroro.android.fragments.eventcalender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class ComingSoonFragment_ViewBinding<T extends ComingSoonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComingSoonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.rvComingSoon = Utils.findRequiredViewAsType(source, R.id.rv_comingsoon, "field 'rvComingSoon'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComingSoon = null;
    target.pbLoading = null;
    target.tvNodata = null;
  }
}
