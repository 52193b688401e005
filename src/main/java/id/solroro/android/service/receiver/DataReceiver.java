/*
 * Receives a broadcast and removes the download with the intent's "id" extra from
 * DownloadDataService. The work runs only when peekService finds the service already bound, and an
 * absent extra becomes id 0.
 */
package id.solroro.android.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import id.solroro.android.service.DownloadDataService;

public class DataReceiver extends BroadcastReceiver {

    public static final String ID = "id";
    DownloadDataService service;
    @Override
    public void onReceive(Context context, Intent intent) {

        IBinder iBinder = peekService(context, new Intent(context, DownloadDataService.class));
        if (iBinder != null) {
            DownloadDataService.MyBinder binder = (DownloadDataService.MyBinder) iBinder;
            service = binder.getService();
            int id = intent.getIntExtra(ID, 0);
            service.removeRunningDownload(id);
        }
    }
}
