package id.solroro.android.listeners;

/**
 * Argument order is the checked state first, then the task id. OnMuteClickListener puts the id
 * first.
 */
public interface OnItemClickCheckboxListener {
    void onCheckbox(boolean isChecked, int id);
}
