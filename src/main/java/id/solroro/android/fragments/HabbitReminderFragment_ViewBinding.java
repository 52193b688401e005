/*
 * Connects HabbitReminderFragment's annotated list, progress bar and toolbar title to views found
 * in its inflated layout and wires the back icon to onBack. unbind clears each of those fields and
 * the listener and then the target, so it can run only once per binding.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class HabbitReminderFragment_ViewBinding<T extends HabbitReminderFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so unbind can remove its listener.
   */
  private View view2131296337;

  @UiThread
  public HabbitReminderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the view or the view has another type, naming the
    // field in the message.
    target.rvHabbitReminder = Utils.findRequiredViewAsType(source, R.id.rv_habbit_reminder, "field 'rvHabbitReminder'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    view2131296337 = view;
    // The debouncing listener drops extra taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released; a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHabbitReminder = null;
    target.pbLoading = null;
    target.tvTitleToolbar = null;

    // Taking the listener off releases the fragment that the anonymous listener holds through
    // target.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
