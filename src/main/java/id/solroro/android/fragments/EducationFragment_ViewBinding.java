/*
 * Connects an EducationFragment to the views of its inflated layout. The constructor looks up each
 * bound view by id, stores it in the fragment's matching field, and makes the back button call
 * onBack. unbind undoes all of this and may run only once per binding.
 */
package id.solroro.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;

public class EducationFragment_ViewBinding<T extends EducationFragment> implements Unbinder {
  protected T target;

  private View view2131296337;

  @UiThread
  public EducationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", AppCompatSpinner.class);
    target.spinnerSorting = Utils.findRequiredViewAsType(source, R.id.spinner_sorting, "field 'spinnerSorting'", AppCompatSpinner.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", KlixTextView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", KlixTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    // Kept so unbind can remove the listener it sets.
    view2131296337 = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a quick
    // double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views of the destroyed layout.
    target.rvEducation = null;
    target.spinnerCategory = null;
    target.spinnerSorting = null;
    target.pbLoading = null;
    target.tvNodata = null;
    target.tvTitleToolbar = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    this.target = null;
  }
}
