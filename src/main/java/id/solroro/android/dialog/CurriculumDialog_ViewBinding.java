/*
 * Connects CurriculumDialog's video and audio buttons to onVideo and onAudio. The constructor
 * finds each required view in the inflated layout, stores it and sets a debounced click listener.
 * unbind detaches those listeners and drops every reference, so it may run only once.
 */
package id.solroro.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class CurriculumDialog_ViewBinding<T extends CurriculumDialog> implements Unbinder {
  protected T target;

  private View view2131296319;

  private View view2131296304;

  @UiThread
  public CurriculumDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the handler in the error raised when btn_video is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onVideo'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio, "method 'onAudio'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudio();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;

    this.target = null;
  }
}
