/*
 * Receives a broadcast and tells a running DownloadCurriculumService to drop the download whose id
 * is in the "id" extra. peekService returns a binder only for an already bound service, so
 * otherwise nothing happens; a missing extra gives id 0.
 */
package id.solroro.android.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import id.solroro.android.service.DownloadCurriculumService;

public class CurriculumReceiver extends BroadcastReceiver {

    public static final String ID = "id";
    DownloadCurriculumService service;
    @Override
    public void onReceive(Context context, Intent intent) {

        IBinder iBinder = peekService(context, new Intent(context, DownloadCurriculumService.class));
        if (iBinder != null) {
            DownloadCurriculumService.MyBinder binder = (DownloadCurriculumService.MyBinder) iBinder;
            service = binder.getService();
            int id = intent.getIntExtra(ID, 0);
            service.removeRunningDownload(id);
        }
    }
}
