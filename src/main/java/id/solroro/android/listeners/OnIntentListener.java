/*
 * Single-method callback that hands one Android Intent to the implementer.
 */
package id.solroro.android.listeners;

import android.content.Intent;

public interface OnIntentListener {
    void onIntentListener(Intent intent);
}
