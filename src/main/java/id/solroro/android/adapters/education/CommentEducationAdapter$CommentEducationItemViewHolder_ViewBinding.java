/*
 * Wires a comment row holder to its layout with Butter Knife. The constructor looks up each
 * required view by id in the source view and stores it in the holder's fields. It also attaches
 * click listeners to the show-list layout and the reply text, which call the holder's onShowList
 * and onReply. It keeps those two clickable views so unbind can detach their listeners. unbind may
 * run at most once after construction, and it clears the holder's fields, the listeners and its
 * own target.
 */
package id.solroro.android.adapters.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.widget.CircleImageView;

public class CommentEducationAdapter$CommentEducationItemViewHolder_ViewBinding<T extends CommentEducationAdapter.CommentEducationItemViewHolder> implements Unbinder {
  protected T target;

  private View showListView;

  private View replyView;

  @UiThread
  public CommentEducationAdapter$CommentEducationItemViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    // Reused for the two views that carry a click handler, since each must be stored in a holder
    // field and also kept here for unbind.
    View view;
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lyListComment = Utils.findRequiredViewAsType(source, R.id.ly_list_comment, "field 'lyListComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_show_list, "field 'lyShowList' and method 'onShowList'");
    target.lyShowList = Utils.castView(view, R.id.ly_show_list, "field 'lyShowList'", LinearLayout.class);
    showListView = view;
    // A debouncing listener collapses rapid repeated taps into a single call to onShowList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowList();
      }
    });
    target.tvShowComment = Utils.findRequiredViewAsType(source, R.id.tv_show_comment, "field 'tvShowComment'", TextView.class);
    target.cvReply = Utils.findRequiredViewAsType(source, R.id.cv_reply, "field 'cvReply'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onReply'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPhoto = null;
    target.tvUser = null;
    target.tvContent = null;
    target.lyListComment = null;
    target.lyShowList = null;
    target.tvShowComment = null;
    target.cvReply = null;
    target.tvReply = null;

    // Detaching the listener drops the anonymous listener's reference to the holder before the
    // kept view is released.
    showListView.setOnClickListener(null);
    showListView = null;
    replyView.setOnClickListener(null);
    replyView = null;

    this.target = null;
  }
}
