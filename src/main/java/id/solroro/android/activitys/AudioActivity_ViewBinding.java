/*
 * Binds the audio screen's four views into the activity's fields and clears them on unbind. The
 * base binding is built first in the constructor and unbound first in unbind.
 */
package id.solroro.android.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity_ViewBinding;

public class AudioActivity_ViewBinding<T extends AudioActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AudioActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup requires the id to be present in the layout with the given view type; the quoted
    // field name is used in the error when it is not.
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
    target.songTotalDurationLabel = Utils.findRequiredViewAsType(source, R.id.songTotalDurationLabel, "field 'songTotalDurationLabel'", TextView.class);
    target.songCurrentDurationLabel = Utils.findRequiredViewAsType(source, R.id.songCurrentDurationLabel, "field 'songCurrentDurationLabel'", TextView.class);
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.songProgressBar, "field 'songProgressBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields below can still be cleared after the base unbind has run.
    T target = this.target;
    super.unbind();

    target.btnPlay = null;
    target.songTotalDurationLabel = null;
    target.songCurrentDurationLabel = null;
    target.songProgressBar = null;
  }
}
