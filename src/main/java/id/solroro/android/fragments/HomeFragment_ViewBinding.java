/*
 * Binds a HomeFragment to its inflated layout and later undoes that binding. The constructor looks
 * up each required view in the source view and stores typed references on the fragment. It also
 * attaches click listeners that forward to the fragment's handler methods, and keeps every clicked
 * view in a field of its own. unbind nulls the fragment's view fields, detaches each listener set
 * here and drops the target, so it may run only once after construction. Two different views, the
 * data row and cv_data, both lead to the same onData handler.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.CustomViewPager;
import id.solroro.android.widget.KlixTextView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind; unbind checks it to tell a live binding from one already cleared.
   */
  protected T target;

  /**
   * Each click-view field keeps its view only so that unbind can remove the listener the
   * constructor attached to it.
   */
  private View curiculumClickView;

  private View dataClickView;

  private View priceFormClickView;

  private View educationClickView;

  private View habbitReminderClickView;

  private View goalSettingClickView;

  private View bubbleTreeClickView;

  private View distributorClickView;

  private View logoClickView;

  private View wallOfFameClickView;

  private View eventCalenderClickView;

  private View cvDataClickView;

  private View testimoniClickView;

  private View messageClickView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view; each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cviewpager, "field 'viewPager'", CustomViewPager.class);
    target.ivCurriculum = Utils.findRequiredViewAsType(source, R.id.iv_curriculum, "field 'ivCurriculum'", ImageView.class);
    target.ivEducation = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'ivEducation'", ImageView.class);
    target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'ivData'", ImageView.class);
    target.ivHabbitReminder = Utils.findRequiredViewAsType(source, R.id.iv_habbit_reminder, "field 'ivHabbitReminder'", ImageView.class);
    target.ivPriceForm = Utils.findRequiredViewAsType(source, R.id.iv_price_form, "field 'ivPriceForm'", ImageView.class);
    target.tvCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_curriculum, "field 'tvCurriculum'", KlixTextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", KlixTextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", KlixTextView.class);
    target.tvHabbitReminder = Utils.findRequiredViewAsType(source, R.id.tv_habbit_reminder, "field 'tvHabbitReminder'", KlixTextView.class);
    target.tvPriceForm = Utils.findRequiredViewAsType(source, R.id.tv_price_form, "field 'tvPriceForm'", KlixTextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", KlixTextView.class);
    // The description names both the field and the method, so a missing-view error covers both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.ly_curicullum, "field 'llCuricullum' and method 'onCuricullum'");
    target.llCuricullum = Utils.castView(view, R.id.ly_curicullum, "field 'llCuricullum'", LinearLayout.class);
    curiculumClickView = view;
    // doClick is the hook DebouncingOnClickListener calls; that listener drops a second click
    // arriving before clicks are re-enabled, so a double tap does not start onCuricullum twice.
    // The anonymous class captures the final target parameter, which ties the fragment to the view
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCuricullum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_data, "field 'llData' and method 'onData'");
    target.llData = Utils.castView(view, R.id.ly_data, "field 'llData'", LinearLayout.class);
    dataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onData();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_price_form, "field 'llPriceForm' and method 'onPriceForm'");
    target.llPriceForm = Utils.castView(view, R.id.ly_price_form, "field 'llPriceForm'", LinearLayout.class);
    priceFormClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_education, "field 'llEducation' and method 'onEducation'");
    target.llEducation = Utils.castView(view, R.id.ly_education, "field 'llEducation'", LinearLayout.class);
    educationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_habbit_reminder, "field 'llHabbitReminder' and method 'onHabbitReminder'");
    target.llHabbitReminder = Utils.castView(view, R.id.ly_habbit_reminder, "field 'llHabbitReminder'", LinearLayout.class);
    habbitReminderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHabbitReminder();
      }
    });
    // The goal setting, bubble tree and distributor rows follow the same pattern: the row is both
    // a fragment field and a click source, and its icon and label are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_goalsetting, "field 'llGoalSetting' and method 'onGoalSetting'");
    target.llGoalSetting = Utils.castView(view, R.id.ll_goalsetting, "field 'llGoalSetting'", LinearLayout.class);
    goalSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoalSetting();
      }
    });
    target.ivGoalSetting = Utils.findRequiredViewAsType(source, R.id.iv_goalsetting, "field 'ivGoalSetting'", ImageView.class);
    target.tvGoalSetting = Utils.findRequiredViewAsType(source, R.id.tv_goalsetting, "field 'tvGoalSetting'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bubble_tree, "field 'llBubbleTree' and method 'onBubbleTree'");
    target.llBubbleTree = Utils.castView(view, R.id.ll_bubble_tree, "field 'llBubbleTree'", LinearLayout.class);
    bubbleTreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBubbleTree();
      }
    });
    target.ivBubbleTree = Utils.findRequiredViewAsType(source, R.id.iv_bubble_tree, "field 'ivBubbleTree'", ImageView.class);
    target.tvBubbleTree = Utils.findRequiredViewAsType(source, R.id.tv_bubble_tree, "field 'tvBubbleTree'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_distributor, "field 'llDistributor' and method 'onDistributor'");
    target.llDistributor = Utils.castView(view, R.id.ll_distributor, "field 'llDistributor'", LinearLayout.class);
    distributorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistributor();
      }
    });
    target.ivDistributor = Utils.findRequiredViewAsType(source, R.id.iv_distributor, "field 'ivDistributor'", ImageView.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", KlixTextView.class);
    // From here on, views are looked up only to carry a handler, so nothing is stored on the
    // fragment and the click-view field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onLogo'");
    logoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_woff, "method 'onWallofFame'");
    wallOfFameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWallofFame();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_event_calender, "method 'onEventCalender'");
    eventCalenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventCalender();
      }
    });
    // Second route to onData besides ly_data; it has its own field so that unbind can detach both
    // listeners.
    view = Utils.findRequiredView(source, R.id.cv_data, "method 'onData'");
    cvDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onData();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_testimoni, "method 'onTestimoni'");
    testimoniClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestimoni();
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_message, "method 'onMessage'");
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails with a clear message on a second call, instead of a NullPointerException from the
    // already-null click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field the constructor set on the fragment, so the fragment holds no views
    // from a destroyed layout.
    target.viewPager = null;
    target.ivCurriculum = null;
    target.ivEducation = null;
    target.ivData = null;
    target.ivHabbitReminder = null;
    target.ivPriceForm = null;
    target.tvCurriculum = null;
    target.tvEducation = null;
    target.tvData = null;
    target.tvHabbitReminder = null;
    target.tvPriceForm = null;
    target.tvNodata = null;
    target.llCuricullum = null;
    target.llData = null;
    target.llPriceForm = null;
    target.llEducation = null;
    target.llHabbitReminder = null;
    target.llGoalSetting = null;
    target.ivGoalSetting = null;
    target.tvGoalSetting = null;
    target.llBubbleTree = null;
    target.ivBubbleTree = null;
    target.tvBubbleTree = null;
    target.llDistributor = null;
    target.ivDistributor = null;
    target.tvDistributor = null;

    // Removing each listener releases the fragment reference captured inside it; nulling the field
    // then lets this binding drop the view too.
    curiculumClickView.setOnClickListener(null);
    curiculumClickView = null;
    dataClickView.setOnClickListener(null);
    dataClickView = null;
    priceFormClickView.setOnClickListener(null);
    priceFormClickView = null;
    educationClickView.setOnClickListener(null);
    educationClickView = null;
    habbitReminderClickView.setOnClickListener(null);
    habbitReminderClickView = null;
    goalSettingClickView.setOnClickListener(null);
    goalSettingClickView = null;
    bubbleTreeClickView.setOnClickListener(null);
    bubbleTreeClickView = null;
    distributorClickView.setOnClickListener(null);
    distributorClickView = null;
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    wallOfFameClickView.setOnClickListener(null);
    wallOfFameClickView = null;
    eventCalenderClickView.setOnClickListener(null);
    eventCalenderClickView = null;
    cvDataClickView.setOnClickListener(null);
    cvDataClickView = null;
    testimoniClickView.setOnClickListener(null);
    testimoniClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;

    // Cleared last so that the guard above rejects any later unbind call.
    this.target = null;
  }
}
