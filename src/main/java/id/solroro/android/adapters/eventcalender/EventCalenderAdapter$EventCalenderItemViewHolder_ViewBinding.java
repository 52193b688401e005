/*
 * Connects an event calendar row holder to its views. The constructor finds the title, location
 * and photo views in the row and stores them on the holder. unbind later clears them, so it must
 * follow construction and may run only once.
 */
package id.solroro.android.adapters.eventcalender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class EventCalenderAdapter$EventCalenderItemViewHolder_ViewBinding<T extends EventCalenderAdapter.EventCalenderItemViewHolder>
    implements Unbinder {

  protected T target;

  @UiThread public EventCalenderAdapter$EventCalenderItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking any of these ids fails here instead of
    // leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvLocate = null;
    target.ivPhoto = null;

    this.target = null;
  }
}
