/*
 * Attaches SigninFragment to its layout. The constructor fills the two text-field references by id
 * and sends clicks on the continue button and the forgot-password link to the fragment's handlers.
 * Each lookup fails at once if the id is missing or the view has another type. unbind clears the
 * fields and listeners and throws if called a second time.
 */
package id.solroro.android.fragments.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class SigninFragment_ViewBinding<T extends SigninFragment> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View continueView;

  private View forgotPasswordView;

  @UiThread
  public SigninFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinues'");
    continueView = view;
    // The debouncing listener ignores further clicks until the current one's frame has passed,
    // which keeps a quick double tap from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinues();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;
    target.etPassword = null;

    continueView.setOnClickListener(null);
    continueView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;

    this.target = null;
  }
}
