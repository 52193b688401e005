/*
 * Assigns ConversationFragment's rvConversation from the layout and routes civ_back clicks to
 * onBack. unbind reverses both and then refuses to run a second time.
 */
package id.solroro.android.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  private View view2131296337;

  @UiThread
  public ConversationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if rv_conversation is missing or is not a RecyclerView, so the fragment can use the
    // field without a null check.
    target.rvConversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    view2131296337 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The field is cleared before the listener and the target, leaving the fragment with no view
    // reference after unbinding.
    target.rvConversation = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
