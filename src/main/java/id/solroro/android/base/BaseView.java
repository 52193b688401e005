/*
 * Minimal view contract giving presenters an error callback and a Context.
 */
package id.solroro.android.base;

import android.content.Context;

public interface BaseView {
    void isError(String message);
    Context getContext();
}
