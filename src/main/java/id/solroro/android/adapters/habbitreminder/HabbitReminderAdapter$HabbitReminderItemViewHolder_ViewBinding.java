/*
 * Binds the habit reminder row holder to its single expandable card. The constructor finds it as a
 * required view, and unbind clears it from the holder.
 */
package id.solroro.android.adapters.habbitreminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.expandablecardview.ExpandableCardView;

public class HabbitReminderAdapter$HabbitReminderItemViewHolder_ViewBinding<T extends HabbitReminderAdapter.HabbitReminderItemViewHolder>
    implements Unbinder {

  protected T target;

  @UiThread public HabbitReminderAdapter$HabbitReminderItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // The lookup also checks that the view is an ExpandableCardView, so a view of another type
    // with this id fails at construction.
    target.ecvHabbitReminder = Utils.findRequiredViewAsType(source, R.id.ecv_habbit_reminder, "field 'ecvHabbitReminder'", ExpandableCardView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ecvHabbitReminder = null;

    // Nulling the target makes a repeated unbind throw.
    this.target = null;
  }
}
