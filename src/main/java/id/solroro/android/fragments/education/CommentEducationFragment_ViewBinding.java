/*
 * Connects the comment screen's layout to CommentEducationFragment. The constructor finds four
 * views by id and stores them in the fragment's fields. It then gives the back, close and reply
 * views click listeners that call onBack, onCloseReply and onAddComment. Those three views are
 * also kept in this object's fields so unbind can remove their listeners. unbind nulls the
 * fragment's fields, the listener views and the target, so it can run only once.
 */
package id.solroro.android.fragments.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;

public class CommentEducationFragment_ViewBinding<T extends CommentEducationFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back view; the two fields below hold the close view and the reply button, in the
   * same order as the constructor binds them.
   */
  private View view2131296337;

  private View view2131296478;

  private View view2131296314;

  @UiThread
  public CommentEducationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has another
    // type, so the layout must contain all four views.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvKeteranganReply = Utils.findRequiredViewAsType(source, R.id.tv_keterangan_reply, "field 'tvKeteranganReply'", TextView.class);
    target.lyKeteranganReply = Utils.findRequiredViewAsType(source, R.id.ly_keterangan_reply, "field 'lyKeteranganReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onBack'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseReply'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reply, "method 'onAddComment'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvComment = null;
    target.etComment = null;
    target.tvKeteranganReply = null;
    target.lyKeteranganReply = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
