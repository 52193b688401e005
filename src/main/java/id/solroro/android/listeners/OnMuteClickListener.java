package id.solroro.android.listeners;

/**
 * The reminder's id comes before its mute state here, unlike the checkbox and radio listeners.
 */
public interface OnMuteClickListener {
    void onMute(int id, boolean isMute);
}
