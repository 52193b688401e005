package id.solroro.android.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.event.PriceFormEvent;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.models.PriceForm;
import id.solroro.android.models.Product;
import id.solroro.android.models.Sorting;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.PriceFormPresenter;
import id.solroro.android.service.bus.Bus;
import id.solroro.android.view.DataView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The application form: its choices come from PriceFormPresenter.getData, its four images are
 * taken with the camera (saved, then handed over as a PriceFormEvent), and it is sent through
 * PriceFormPresenter.sendData. The server's reply is shown below the form.
 */
public class PriceFormActivity extends BaseActivity implements DataView<PriceForm> {
    private static final String TAG = "PriceFormActivity";
    private static final int REQUEST_TAKE_CAMERA = 1;
    /** Form names of the image parts, in the order sendData takes them, and their views. */
    private static final String[] IMAGE_NAMES = {"pribadi", "ktp", "npwp", "buzbook"};
    private static final int[] IMAGE_VIEWS = {R.id.iv_pribadi, R.id.iv_ktp, R.id.iv_npwp, R.id.iv_buzbook};

    private final File[] images = new File[IMAGE_NAMES.length];
    /** The image slot the camera is taking a picture for. */
    private int imageSlot;
    private PriceForm form;
    private PriceFormPresenter presenter;
    private PriceFormPresenter sendPresenter;
    private MaterialDialog dialog;

    private Spinner spGender, spProduct, spZona;
    private EditText etName, etDateOfBirth, etPlaceOfBirth, etAddress, etCity, etCodePost,
            etCallNumber, etEmail, etSponsorId, etSponsorName;
    private TextView tvResult;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PriceFormActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_form);
        setTitle(R.string.title_price_form);
        spGender = findViewById(R.id.sp_gender);
        spProduct = findViewById(R.id.sp_product);
        spZona = findViewById(R.id.sp_zona);
        etName = findViewById(R.id.et_name);
        etDateOfBirth = findViewById(R.id.et_date_of_birth);
        etPlaceOfBirth = findViewById(R.id.et_place_of_birth);
        etAddress = findViewById(R.id.et_address);
        etCity = findViewById(R.id.et_city);
        etCodePost = findViewById(R.id.et_code_post);
        etCallNumber = findViewById(R.id.et_call_number);
        etEmail = findViewById(R.id.et_email);
        etSponsorId = findViewById(R.id.et_sponsor_id);
        etSponsorName = findViewById(R.id.et_sponsor_name);
        tvResult = findViewById(R.id.tv_result);
        for (int i = 0; i < IMAGE_VIEWS.length; i++) {
            final int slot = i;
            findViewById(IMAGE_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture(slot);
                }
            });
        }
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });
        Bus.register(this);

        presenter = new PriceFormPresenter();
        sendPresenter = new PriceFormPresenter();
        presenter.attachView(this);
        if (presenter.isViewAttached()) presenter.getData();
    }

    private void takePicture(int slot) {
        imageSlot = slot;
        cameraPermission(new OnPermissionListener() {
            @Override
            public void onResultPermission(boolean granted) {
                if (granted) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_CAMERA);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_CAMERA && resultCode == Activity.RESULT_OK) {
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            File file = new File(getCacheDir(), IMAGE_NAMES[imageSlot] + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                Bus.post(new PriceFormEvent(file));
            } catch (IOException e) {
                Log.e(TAG + ".errorPicture", e.toString());
            }
        }
    }

    @Subscribe
    public void pictureEvent(PriceFormEvent event) {
        images[imageSlot] = event.getFilePath();
        ((ImageView) findViewById(IMAGE_VIEWS[imageSlot])).setImageBitmap(BitmapFactory.decodeFile(event.getFilePath().getPath()));
    }

    private void onSend() {
        boolean complete = form != null;
        for (EditText field : new EditText[]{etName, etDateOfBirth, etPlaceOfBirth, etAddress, etCity,
                etCodePost, etCallNumber, etEmail, etSponsorId, etSponsorName}) {
            if (TextUtils.isEmpty(field.getText().toString())) {
                field.setError("Must not be empty");
                complete = false;
            }
        }
        MultipartBody.Part[] parts = new MultipartBody.Part[images.length];
        for (int i = 0; i < images.length; i++) {
            if (images[i] == null) {
                tvResult.setText(R.string.price_form_images);
                return;
            }
            parts[i] = MultipartBody.Part.createFormData(IMAGE_NAMES[i], images[i].getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), images[i]));
        }
        if (!complete) return;

        sendPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {
                tvResult.setText(response.isStatus() ? response.getMessage() : "Failed: " + response.getMessage());
            }

            @Override
            public void showProgress() {
                PriceFormActivity.this.showProgress();
            }

            @Override
            public void hideProgress() {
                PriceFormActivity.this.hideProgress();
            }

            @Override
            public void isError(String message) {
                PriceFormActivity.this.isError(message);
            }

            @Override
            public Context getContext() {
                return PriceFormActivity.this;
            }
        });
        sendPresenter.sendData(form.getGender().get(spGender.getSelectedItemPosition()).getId(),
                etName.getText().toString(),
                etDateOfBirth.getText().toString(),
                etPlaceOfBirth.getText().toString(),
                etAddress.getText().toString(),
                etCity.getText().toString(),
                Integer.parseInt(etCodePost.getText().toString()),
                etCallNumber.getText().toString(),
                etEmail.getText().toString(),
                Integer.parseInt(etSponsorId.getText().toString()),
                etSponsorName.getText().toString(),
                form.getProduct().get(spProduct.getSelectedItemPosition()).getId(),
                form.getZona().get(spZona.getSelectedItemPosition()).getId(),
                parts[0], parts[1], parts[2], parts[3]);
    }

    @Override
    public void showData(PriceForm data) {
        form = data;
        spGender.setAdapter(names(data.getGender()));
        spZona.setAdapter(names(data.getZona()));
        ArrayAdapter<String> products = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        for (Product product : data.getProduct()) products.add(product.getProduct());
        spProduct.setAdapter(products);
    }

    private ArrayAdapter<String> names(List<Sorting> choices) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        for (Sorting choice : choices) adapter.add(choice.getName());
        return adapter;
    }

    @Override
    public void showProgress() {
        dialog = new MaterialDialog.Builder(this)
                .title("Loading")
                .content("Menunggu ...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorBlack)
                .cancelable(false)
                .show();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    @Override
    public void isError(String message) {
        Log.e(TAG + ".error", message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        Bus.unregister(this);
        presenter.destroy();
        sendPresenter.destroy();
        super.onDestroy();
    }
}
