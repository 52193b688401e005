/*
 * Binds the login screen's tab layout and pager into the activity's fields, each required and
 * type-checked, and nulls them on unbind after the base binding has been unbound.
 */
package id.solroro.android.activitys;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_login, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Held in a local so both fields can be cleared once the base unbind has finished.
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
  }
}
