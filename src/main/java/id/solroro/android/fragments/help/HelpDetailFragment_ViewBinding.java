/*
 * Fills HelpDetailFragment's tvTitleToolbar from the layout and routes clicks on civ_back to
 * onBack. unbind clears both the field and the listener.
 */
package id.solroro.android.fragments.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class HelpDetailFragment_ViewBinding<T extends HelpDetailFragment> implements Unbinder {
  protected T target;

  private View view2131296337;

  @UiThread
  public HelpDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when tv_title_toolbar is missing or is not a KlixTextView.
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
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

    // Clearing the target's field and the listener drops this binding's references into the view
    // tree. Calling unbind again throws, because target is already null.
    target.tvTitleToolbar = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
