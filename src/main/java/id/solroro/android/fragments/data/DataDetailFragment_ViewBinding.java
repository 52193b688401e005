/*
 * Binds the detail fragment's views from its inflated layout into the fragment's fields, and
 * routes clicks on three of them (download, views and play) to the fragment's handlers. The
 * constructor must run before the fragment touches those fields. unbind undoes the binding: it
 * nulls each bound field, removes the three click listeners and drops the target. After that, a
 * second unbind call throws.
 */
package id.solroro.android.fragments.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class DataDetailFragment_ViewBinding<T extends DataDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already cleared".
   */
  protected T target;

  private View ivPlayView;

  /**
   * Each clickable view is kept here as a plain View, apart from the typed field on the target, so
   * unbind can still reach it to remove the listener.
   */
  private View rlBtnDownloadView;

  private View rlBtnViewsView;

  @UiThread
  public DataDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception carrying the quoted description if the id is absent from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Looked up once as a plain View and then cast, so the same view serves as both the typed
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'rlBtnDownload' and method 'onDownload'");
    target.rlBtnDownload = Utils.castView(view, R.id.btn_download, "field 'rlBtnDownload'", RelativeLayout.class);
    rlBtnDownloadView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onDownload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_views, "field 'rlBtnViews' and method 'onViews'");
    target.rlBtnViews = Utils.castView(view, R.id.btn_views, "field 'rlBtnViews'", RelativeLayout.class);
    rlBtnViewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViews();
      }
    });
    // iv_play is both a field and the onPlay trigger, so the raw view is also kept in ivPlayView
    // to clear its listener in unbind().
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here with an exception instead of failing on the listener views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.rlBtnDownload = null;
    target.rlBtnViews = null;
    target.ivPlay = null;
    target.lyMain = null;
    target.appBarLayout = null;

    // The listeners' inner classes hold the target, so clearing them lets the fragment be released
    // while the views live on.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    rlBtnDownloadView.setOnClickListener(null);
    rlBtnDownloadView = null;
    rlBtnViewsView.setOnClickListener(null);
    rlBtnViewsView = null;

    this.target = null;
  }
}
