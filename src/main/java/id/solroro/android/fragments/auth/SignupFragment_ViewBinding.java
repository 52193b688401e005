/*
 * Binds SignupFragment to its layout. The constructor looks up ten views by id, stores them in the
 * fragment's fields, and routes clicks on the date-picker card and the continue button to
 * onDatePicker and onContinue. Any lookup fails immediately if the id is absent or the view has
 * the wrong type, so the layout must contain every one of these ids. unbind undoes all of this and
 * can run only once.
 */
package id.solroro.android.fragments.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class SignupFragment_ViewBinding<T extends SignupFragment> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept here; the field views are reached through target when
   * unbinding.
   */
  private View datePickerView;

  private View continueView;

  @UiThread
  public SignupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.spinGender = Utils.findRequiredViewAsType(source, R.id.spin_gender, "field 'spinGender'", Spinner.class);
    target.spinLevel = Utils.findRequiredViewAsType(source, R.id.spin_level, "field 'spinLevel'", Spinner.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.tvTtl = Utils.findRequiredViewAsType(source, R.id.tv_ttl, "field 'tvTtl'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDistributor = Utils.findRequiredViewAsType(source, R.id.et_distributor, "field 'etDistributor'", EditText.class);
    target.etSponsor = Utils.findRequiredViewAsType(source, R.id.et_sponsor, "field 'etSponsor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_datepicker, "method 'onDatePicker'");
    datePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinue'");
    continueView = view;
    // The debouncing listener ignores further clicks until the current one's frame has passed,
    // which keeps a quick double tap on continue from running onContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing, because target was set to null
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.spinGender = null;
    target.spinLevel = null;
    target.etPlace = null;
    target.tvTtl = null;
    target.etAddress = null;
    target.etDistributor = null;
    target.etSponsor = null;

    datePickerView.setOnClickListener(null);
    datePickerView = null;
    continueView.setOnClickListener(null);
    continueView = null;

    // Clearing target last marks this binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
