package id.solroro.android.listeners;

/**
 * Same shape as the checkbox listener, with the value before the position.
 */
public interface OnItemClickRadioListener {
    void onRadio(boolean value, int position);
}
