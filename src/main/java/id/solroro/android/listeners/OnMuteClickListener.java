package id.solroro.android.listeners;

/**
 * Position comes before value here, unlike the checkbox and radio listeners.
 */
public interface OnMuteClickListener {
    void onMute(int position, boolean value);
}
