/*
 * Stand-in for the networking library's entry point (the library is not in this build; the app
 * makes its requests with Retrofit). Only initialize, as DataFragment calls it: it keeps the
 * application context.
 */
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {
    private static Context context;

    public static void initialize(Context context) {
        AndroidNetworking.context = context.getApplicationContext();
    }
}
