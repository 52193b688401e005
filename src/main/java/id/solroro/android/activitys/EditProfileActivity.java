/*
 * Hosts the edit-profile fragment and turns a camera result into a saved JPEG that is announced on
 * the event bus. When a started activity returns RESULT_OK, the bitmap in the result's data extra
 * is written to a new file in a folder under public DCIM, and a ChangePictureEvent carrying that
 * File is posted through Bus. The fragment setup runs only on a fresh start, adding a new fragment
 * or reattaching one found in fl_content.
 */
package id.solroro.android.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.ButterKnife;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.event.ChangePictureEvent;
import id.solroro.android.fragments.profile.EditProfileFragment;
import id.solroro.android.service.bus.Bus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditProfileActivity extends BaseActivity {

    public static void start(Context context) {
        Intent startIntent = new Intent(context, EditProfileActivity.class);
        context.startActivity(startIntent);
    }

    /**
     * Log tag for the created file path and the file-creation failure message.
     */
    private static final String TAG = "EditProfileActivity";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null) {

                EditProfileFragment editProfileFragment = EditProfileFragment.newInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        editProfileFragment, "").commit();
            } else {
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();

            }
        }

    }

    /**
     * Writes the bitmap at JPEG quality 50, then posts the whole file to subscribers. IOException
     * is printed and the picture is dropped.
     */
    private void savePicture(Bitmap bm) {
        try {
            File imageFile = createImageFile("Camera");
            // File creation failed and was already logged
            if (imageFile == null) {
                return;
            }


            // Closed in finally so the stream is released even when compress or flush throws; the
            // event is posted only after the close succeeds.
            FileOutputStream fOut = new FileOutputStream(imageFile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            Bus.post(new ChangePictureEvent(imageFile));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the file cannot be created. DCIM/Camera is made first if it is missing.
     */
    private  File createImageFile(String folderName) {
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                folderName);
        // The prefix is IMG_ plus the local date and time to the second, formatted with the
        // default locale.
        String timeStamp = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = null;
        // Its result is not checked; if the folder still is missing, createTempFile throws and the
        // catch below returns null.
        storageDir.mkdirs();
        try {
            // createTempFile inserts a generated number between prefix and .jpg, so two pictures
            // taken in the same second still get distinct names.
            imageFile = File.createTempFile(timeStamp, ".jpg", storageDir);
            Log.d(TAG, imageFile.getPath());
        } catch (IOException e) {
            Log.d(TAG, "Oops! Failed create " + timeStamp + " file");
        }
        return imageFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any requestCode is accepted; a canceled result writes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The data extra holds the bitmap the capture activity returned.
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            savePicture(bm);
        }
    }
}
