/*
 * Runs the price form end to end: it signs in, opens PriceFormActivity from a bare host activity,
 * waits for the spinner choices, then checks that an empty send marks the fields and asks for
 * images. Next it fills every field, feeds four camera results and checks the application the
 * ApiServer stored. The test reads the server's in-memory db and uploads map directly. It counts
 * applications before and after, showing that a send without images stores nothing and that a full
 * send stores exactly one.
 */
package id.solroro.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import id.solroro.android.activitys.PriceFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceFormTest {

    /**
     * Sets the text directly without focus or key events, which is enough for the form to read the
     * field's value.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void formLoadsItsChoicesMarksEmptyFieldsAndSendsWithFourImages() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.EMAIL, TestSupport.PASSWORD);
        ApiServer server = TestSupport.server();
        // A live array from the server's db, so its size reflects applications stored after this
        // line.
        JsonArray applications = server.db.getAsJsonObject("education").getAsJsonArray("applications");
        int before = applications.size();
        // Granting the camera permission up front lets each image tap go straight to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // A plain host activity exists only so PriceFormActivity.start has something to launch
        // from and queue its intent on.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PriceFormActivity.start(home);
        ActivityController<PriceFormActivity> screen = Robolectric.buildActivity(PriceFormActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        PriceFormActivity form = screen.get();
        Spinner gender = form.findViewById(R.id.sp_gender);
        Spinner product = form.findViewById(R.id.sp_product);
        Spinner zona = form.findViewById(R.id.sp_zona);
        // The zone choices arrive from the server, so the test waits for that adapter before
        // checking any spinner.
        TestSupport.waitUntil(() -> zona.getAdapter() != null);
        assertEquals("Female", gender.getAdapter().getItem(1));
        assertEquals("Water ionizer, pro model", product.getAdapter().getItem(1));
        assertEquals(3, zona.getAdapter().getCount());

        TextView result = form.findViewById(R.id.tv_result);
        // A send with nothing filled in must mark the empty fields and report the missing images
        // instead of sending.
        form.findViewById(R.id.btn_send).performClick();
        assertEquals("Must not be empty", ((EditText) form.findViewById(R.id.et_name)).getError().toString());
        assertEquals("Must not be empty", ((EditText) form.findViewById(R.id.et_sponsor_name)).getError().toString());
        assertEquals("Add the four images", result.getText().toString());

        type(form, R.id.et_name, "Rina Member");
        type(form, R.id.et_date_of_birth, "1990-03-05");
        type(form, R.id.et_place_of_birth, "Bandung");
        type(form, R.id.et_address, "Jl. Merdeka 1");
        type(form, R.id.et_city, "Jakarta");
        type(form, R.id.et_code_post, "40115");
        type(form, R.id.et_call_number, "0811000001");
        type(form, R.id.et_email, "rina@example.com");
        type(form, R.id.et_sponsor_id, "1002");
        type(form, R.id.et_sponsor_name, "Tono Trial");
        // The sent ids are each spinner index plus one: gender 1 gives 2, product 1 gives
        // application_id 2, and zone 2 gives email_zona_id 3.
        gender.setSelection(1);
        product.setSelection(1);
        zona.setSelection(2);
        form.findViewById(R.id.btn_send).performClick();
        // Every field is filled but no image is attached yet, so nothing may be stored.
        assertEquals(before, applications.size());

        for (int id : new int[]{R.id.iv_pribadi, R.id.iv_ktp, R.id.iv_npwp, R.id.iv_buzbook}) {
            form.findViewById(id).performClick();
            // Each image tap starts an image capture for a result; receiveResult answers it with
            // an 8 by 8 bitmap under the data extra.
            ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            ImageView slot = form.findViewById(id);
            // The image reaches its slot after the result is handled, so the loop waits before the
            // next tap.
            TestSupport.waitUntil(() -> slot.getDrawable() != null);
        }

        form.findViewById(R.id.btn_send).performClick();
        // The result text changes only after the server has answered, so the stored application is
        // read only after it.
        TestSupport.waitUntil(() -> result.getText().toString().equals("Application sent"));
        assertEquals(before + 1, applications.size());
        // The new application sits at index before, right after the entries that existed at the
        // start.
        JsonObject sent = applications.get(before).getAsJsonObject();
        String[][] expected = {{"gender", "2"}, {"name", "Rina Member"}, {"date_of_birth", "1990-03-05"},
                {"place_of_birth", "Bandung"}, {"address", "Jl. Merdeka 1"}, {"city", "Jakarta"},
                {"code_post", "40115"}, {"call_number", "0811000001"}, {"email", "rina@example.com"},
                {"sponsor_id", "1002"}, {"sponsor_name", "Tono Trial"}, {"application_id", "2"},
                {"email_zona_id", "3"}, {"user", TestSupport.EMAIL}};
        // The field name is the assertion message, so a failure names the field that differs.
        for (String[] field : expected) assertEquals(field[0], field[1], sent.get(field[0]).getAsString());
        for (String image : new String[]{"pribadi", "ktp", "npwp", "buzbook"}) {
            String url = sent.get(image).getAsString();
            // Each image is sent as a URL under the server's uploads path, and its last segment is
            // the key in the server's uploads map.
            assertTrue(url.startsWith(server.url() + "/uploads/"));
            assertTrue(server.uploads.get(url.substring(url.lastIndexOf('/') + 1)).bytes.length > 0);
        }
        screen.destroy(); // leaves the event bus
    }
}
