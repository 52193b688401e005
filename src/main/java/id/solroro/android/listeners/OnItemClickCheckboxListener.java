package id.solroro.android.listeners;

/**
 * Argument order is value first, then position. OnMuteClickListener uses the reverse order.
 */
public interface OnItemClickCheckboxListener {
    void onCheckbox(boolean value, int position);
}
