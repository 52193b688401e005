/*
 * Binds ChangePasswordFragment's three password fields and routes the close and done controls to
 * onClose and onDone with debouncing click listeners. unbind clears the fields, removes both
 * listeners and clears the target.
 */
package id.solroro.android.fragments.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextInputEditText;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  protected T target;

  private View view2131296338;

  private View view2131296339;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails if its id is missing or is not a KlixTextInputEditText.
    target.ietOldPass = Utils.findRequiredViewAsType(source, R.id.iet_old_pass, "field 'ietOldPass'", KlixTextInputEditText.class);
    target.ietNewPass = Utils.findRequiredViewAsType(source, R.id.iet_new_pass, "field 'ietNewPass'", KlixTextInputEditText.class);
    target.ietRetypePass = Utils.findRequiredViewAsType(source, R.id.iet_retytpe_pass, "field 'ietRetypePass'", KlixTextInputEditText.class);
    // The same local view variable is reused for both clickable views; each one is kept in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.civ_close, "method 'onClose'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // Done triggers onDone, which runs the form validation and submit.
    view = Utils.findRequiredView(source, R.id.civ_done, "method 'onDone'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ietOldPass = null;
    target.ietNewPass = null;
    target.ietRetypePass = null;

    // Both listeners are removed, so clicks after unbinding no longer reach the fragment.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;

    this.target = null;
  }
}
