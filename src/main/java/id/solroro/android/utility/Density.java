/*
 * Scales dp by display density and adds 0.5 before truncating. For example, 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5 px.
 */
package id.solroro.android.utility;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class Density {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
