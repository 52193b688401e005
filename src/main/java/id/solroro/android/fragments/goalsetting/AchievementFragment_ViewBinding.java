/*
 * Connects btn_send in the inflated layout to AchievementFragment.onSend through a debouncing
 * click listener, and undoes that link on unbind.
 */
package id.solroro.android.fragments.goalsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class AchievementFragment_ViewBinding<T extends AchievementFragment> implements Unbinder {
  protected T target;

  private View view2131296315;

  @UiThread
  public AchievementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if btn_send is absent from source; the text names the bound method in
    // that failure.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296315.setOnClickListener(null);
    view2131296315 = null;

    this.target = null;
  }
}
