/*
 * Binds the profile screen's views into a ProfileFragment and routes taps on three cards to its
 * doLogout, onChangePassword and onEditProfile methods. The constructor looks up each view by id
 * under the given root, writes the text and image views into the fragment's fields, and keeps the
 * three card views here so that unbind can remove their listeners later. unbind may run only once,
 * after the constructor, and leaves the fragment's bound fields null.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  private View cvLogout;

  private View cvChangepass;

  private View cvEditProfile;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", KlixTextView.class);
    target.tvMembership = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMembership'", KlixTextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", KlixTextView.class);
    target.tvDownline = Utils.findRequiredViewAsType(source, R.id.tv_downline, "field 'tvDownline'", KlixTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_logout, "method 'doLogout'");
    cvLogout = view;
    // A debouncing listener ignores further taps until its reset has run on the main thread, so a
    // fast double tap does not reach doLogout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_changepass, "method 'onChangePassword'");
    cvChangepass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_edit_profile, "method 'onEditProfile'");
    cvEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching views it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvMembership = null;
    target.ivProfile = null;
    target.tvLevel = null;
    target.tvDownline = null;

    cvLogout.setOnClickListener(null);
    cvLogout = null;
    cvChangepass.setOnClickListener(null);
    cvChangepass = null;
    cvEditProfile.setOnClickListener(null);
    cvEditProfile = null;

    this.target = null;
  }
}
