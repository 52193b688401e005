/*
 * Fills BeforeIntroActivity's viewPager and dotsLayout from the inflated layout after the base
 * binding has run, and unbind nulls both after the base unbind.
 */
package id.solroro.android.activitys.intro.before;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity_ViewBinding;

public class BeforeIntroActivity_ViewBinding<T extends BeforeIntroActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BeforeIntroActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if view_Pager is missing or is not a ViewPager; the quoted text names the field in
    // that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_Pager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is captured before super.unbind() so its two fields can still be cleared
    // afterwards.
    super.unbind();

    target.viewPager = null;
    target.dotsLayout = null;
  }
}
