/*
 * Connects a TopLeaderDetailFragment to its layout. The constructor finds five views by id, stores
 * them in the fragment's fields, and registers a click listener on the civ_back view that calls
 * onBack. unbind undoes both steps by nulling the fields and removing the listener. It throws if
 * it is called a second time.
 */
package id.solroro.android.fragments.walloffame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class TopLeaderDetailFragment_ViewBinding<T extends TopLeaderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can detach the listener the constructor set on it.
   */
  private View view2131296337;

  @UiThread
  public TopLeaderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at bind time rather than at first use.
    target.rvTopleaderDetail = Utils.findRequiredViewAsType(source, R.id.rv_topleader_detail, "field 'rvTopleaderDetail'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", KlixTextView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view2131296337 = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onBack only once.
    view2131296337.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTopleaderDetail = null;
    target.pbLoading = null;
    target.tvLevel = null;
    target.tvNodata = null;
    target.tvTitleToolbar = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
