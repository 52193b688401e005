/*
 * Connects a WalloffameDetailFragment to its layout. The constructor assigns the toolbar, the
 * photo and three text views from the source view, and makes the btn_video view call onVideo when
 * clicked. unbind nulls those fields, removes the click listener and clears target. It throws if
 * unbind has already run.
 */
package id.solroro.android.fragments.walloffame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class WalloffameDetailFragment_ViewBinding<T extends WalloffameDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the video button so unbind can detach the listener the constructor set on it.
   */
  private View view2131296319;

  @UiThread
  public WalloffameDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProfileLevel = Utils.findRequiredViewAsType(source, R.id.tv_profile_level, "field 'tvProfileLevel'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view2131296319 = Utils.findRequiredView(source, R.id.btn_video, "method 'onVideo'");
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap runs
    // onVideo, and its permission request, only once.
    view2131296319.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvProfileLevel = null;
    target.tvDesc = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // fragment reachable.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;

    this.target = null;
  }
}
