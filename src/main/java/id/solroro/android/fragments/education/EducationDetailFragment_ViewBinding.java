/*
 * Connects the article detail layout to EducationDetailFragment. The constructor finds five views
 * by id and assigns them to the fragment's toolbar, photo, title, author and content fields. There
 * are no click bindings here. unbind sets those fields and the target to null. A second unbind
 * call throws IllegalStateException.
 */
package id.solroro.android.fragments.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class EducationDetailFragment_ViewBinding<T extends EducationDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EducationDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, so the
    // layout must contain all five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvContent = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
