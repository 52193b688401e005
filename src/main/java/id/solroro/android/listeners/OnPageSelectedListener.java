/*
 * Single-method callback that receives the selected int position through select.
 */
package id.solroro.android.listeners;

public interface OnPageSelectedListener {
    void select(int position);
}
