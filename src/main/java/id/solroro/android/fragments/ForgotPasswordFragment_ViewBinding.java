/*
 * Connects a ForgotPasswordFragment to its inflated layout. The constructor stores the three input
 * fields in the fragment, makes the back button call onBack and the submit button call onSubmit.
 * unbind clears the fields and both listeners and may run only once.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  private View view2131296337;

  private View view2131296316;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view is not an EditText.
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPass'", EditText.class);
    target.etRetypePass = Utils.findRequiredViewAsType(source, R.id.et_retype_password, "field 'etRetypePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    view2131296337 = view;
    // Both buttons use debounced listeners, so a rapid double tap triggers the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    // Kept so unbind can remove the submit listener.
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etIdentity = null;
    target.etNewPass = null;
    target.etRetypePass = null;

    // Both listeners are removed so the buttons no longer call into the fragment.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
