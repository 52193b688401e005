/*
 * Binds an education row holder's photo, title, author and content views by id when constructed,
 * and nulls all four fields on unbind. The content view is looked up as the KlixTextView type, so
 * the layout's tv_content must be that widget. unbind throws if it is called a second time.
 */
package id.solroro.android.adapters.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.roundedimageview.RoundedImageView;

public class EducationAdapter$EducationItemViewHolder_ViewBinding<T extends EducationAdapter.EducationItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EducationAdapter$EducationItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'rivPhoto'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", KlixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivPhoto = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvContent = null;

    // Clearing target last makes any later unbind call hit the null check above.
    this.target = null;
  }
}
