/*
 * Wires DownloadDialog to its layout. The constructor assigns the dialog's five view fields by id,
 * each checked for presence and class. It also sets debounced listeners on the cancel and download
 * views, which call onCancel and onDownload. view2131296361 and view2131296366 keep those two
 * views so unbind can detach their listeners. unbind clears the dialog's view fields, both
 * listeners and target, so a second call throws. onDownload and the radio listener read these
 * fields, so they work only between construction and unbind.
 */
package id.solroro.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class DownloadDialog_ViewBinding<T extends DownloadDialog> implements Unbinder {
  protected T target;

  private View view2131296361;

  private View view2131296366;

  @UiThread
  public DownloadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the string names the field in that error.
    target.rbHigh = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'rbHigh'", AppCompatRadioButton.class);
    target.rbMedium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'rbMedium'", AppCompatRadioButton.class);
    target.rbLow = Utils.findRequiredViewAsType(source, R.id.rb_low, "field 'rbLow'", AppCompatRadioButton.class);
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
    target.rlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_cancel, "method 'onCancel'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_download, "method 'onDownload'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so this call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the dialog's view fields are null, so onDownload or the radio
    // listener must not run after unbind.
    target.rbHigh = null;
    target.rbMedium = null;
    target.rbLow = null;
    target.rgLevel = null;
    target.rlNotify = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;

    this.target = null;
  }
}
