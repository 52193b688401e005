package id.solroro.android.listeners;

/**
 * Same shape as the checkbox listener, with the checked state before the task id.
 */
public interface OnItemClickRadioListener {
    void onRadio(boolean isChecked, int id);
}
