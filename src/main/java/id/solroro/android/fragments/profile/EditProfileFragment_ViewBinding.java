/*
 * Wires EditProfileFragment's form to its layout. The constructor looks up each required field
 * view and sets click listeners that forward to the fragment's handlers. It keeps the clicked
 * views so unbind can detach those listeners and null every field again.
 */
package id.solroro.android.fragments.profile;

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
import id.solroro.android.widget.CircleImageView;

/**
 * Binds EditProfileFragment's fields and links rl_change_photo to onPhotoProfile, iv_picker to
 * onDatePicker and btn_submit to onSubmit.
 */
public class EditProfileFragment_ViewBinding<T extends EditProfileFragment> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View rlChangePhoto;

  private View ivPicker;

  private View btnSubmit;

  @UiThread
  public EditProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each click view in turn.
    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.etKlixid = Utils.findRequiredViewAsType(source, R.id.et_klixid, "field 'etKlixid'", EditText.class);
    target.etLevel = Utils.findRequiredViewAsType(source, R.id.et_level, "field 'etLevel'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.tvTtl = Utils.findRequiredViewAsType(source, R.id.tv_ttl, "field 'tvTtl'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.spinGender = Utils.findRequiredViewAsType(source, R.id.spin_gender, "field 'spinGender'", Spinner.class);
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civProfile'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_photo, "method 'onPhotoProfile'");
    rlChangePhoto = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs again after
    // the first one, so a quick double tap calls onPhotoProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picker, "method 'onDatePicker'");
    ivPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePicker();
      }
    });
    // onSubmit gets the same debouncing, so a quick double tap on submit runs it once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKlixid = null;
    target.etLevel = null;
    target.etName = null;
    target.etPhone = null;
    target.etPlace = null;
    target.tvTtl = null;
    target.etAddress = null;
    target.spinGender = null;
    target.civProfile = null;

    // Listeners are removed before the references are dropped, so the views stop holding target
    // through the anonymous listeners.
    rlChangePhoto.setOnClickListener(null);
    rlChangePhoto = null;
    ivPicker.setOnClickListener(null);
    ivPicker = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    this.target = null;
  }
}
