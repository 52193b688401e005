/*
 * Connects the detail fragment to its layout. The constructor finds fourteen views by id and
 * assigns them to the fragment's fields. For the absent, join and contact views it also installs
 * click listeners that call onAbsent, onJoin and onCall. Those three views are kept in fields so
 * unbind can remove their listeners after it clears every fragment field.
 */
package id.solroro.android.fragments.eventcalender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class EventCalenderDetailFragment_ViewBinding<T extends EventCalenderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this same view.
   */
  private View absentClickView;

  private View joinClickView;

  private View callClickView;

  @UiThread
  public EventCalenderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDetailContact = Utils.findRequiredViewAsType(source, R.id.tv_detail_contact, "field 'tvDetailContact'", TextView.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // Views that have a click handler are fetched untyped first and then cast for the field, so
    // the same instance gets the listener. The message names both the field and the method for a
    // lookup error.
    view = Utils.findRequiredView(source, R.id.cv_absent, "field 'cvAbsent' and method 'onAbsent'");
    target.cvAbsent = Utils.castView(view, R.id.cv_absent, "field 'cvAbsent'", CardView.class);
    absentClickView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick, so a
    // quick double tap on the card normally reaches onAbsent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbsent();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_join, "field 'cvJoin' and method 'onJoin'");
    target.cvJoin = Utils.castView(view, R.id.cv_join, "field 'cvJoin'", CardView.class);
    joinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_detail_contact, "field 'lyDetailContact' and method 'onCall'");
    target.lyDetailContact = Utils.castView(view, R.id.ly_detail_contact, "field 'lyDetailContact'", LinearLayout.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", KlixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvLocate = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.tvDetailContact = null;
    target.lyMain = null;
    target.appBarLayout = null;
    target.cvAbsent = null;
    target.cvJoin = null;
    target.lyDetailContact = null;
    target.tvJoin = null;

    // Removing the listeners lets go of the anonymous classes that hold target, so the views no
    // longer reach the fragment.
    absentClickView.setOnClickListener(null);
    absentClickView = null;
    joinClickView.setOnClickListener(null);
    joinClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
  }
}
