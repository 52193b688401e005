/*
 * Validates a sign-up form and submits it as one Register object through an authentication
 * presenter, then opens the main screen in a new task once the server accepts it. onViewCreated
 * creates both presenters and the gender list. onActivityCreated then fills the gender spinner and
 * asks a second presenter for the level list, whose reply builds the level spinner. Two progress
 * dialogs are kept apart so the level request and the registration request each dismiss their own.
 */
package id.solroro.android.fragments.auth;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.activitys.MainActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.models.Level;
import id.solroro.android.models.Register;
import id.solroro.android.presenter.AuthPresenter;
import id.solroro.android.presenter.OtherPresenter;
import id.solroro.android.view.AuthView;
import id.solroro.android.view.DataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registration form. The gender spinner, level spinner and date picker store their picks in
 * gender, level and dateOfBirth, which onContinue reads.
 */
public class SignupFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, AuthView {
    public static final String TAG = SignupFragment.class.getSimpleName();

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.spin_gender)
    Spinner spinGender;
    @BindView(R.id.spin_level)
    Spinner spinLevel;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.tv_ttl)
    TextView tvTtl;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_distributor)
    EditText etDistributor;
    @BindView(R.id.et_sponsor)
    EditText etSponsor;

    AuthPresenter presenter;
    OtherPresenter otherPresenter;
    MaterialDialog dialog;
    /**
     * Separate from dialog, so the level request's hideProgress never closes the registration
     * dialog.
     */
    MaterialDialog levelDialog;

    List<String> dataSpin;
    /**
     * All three start empty. onContinue refuses to register while level or dateOfBirth is still
     * empty, but an empty gender is sent as is.
     */
    String gender = "";
    String dateOfBirth = "";
    String level = "";

    public static SignupFragment newInstance() {
        return new SignupFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AuthPresenter();
        otherPresenter = new OtherPresenter();
        // Must exist before showSpinner runs in onActivityCreated, which appends to it.
        dataSpin = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showSpinner();
        loadLevel();
    }

    /**
     * Attaches an anonymous view that shows its own blocking dialog, builds the level spinner from
     * the returned list and only logs errors, then requests the list if the attachment took. If
     * the request fails, level stays empty and onContinue will not register.
     */
    private void loadLevel() {
        otherPresenter.attachView(new DataView<List<Level>>() {
            @Override
            public void showProgress() {
                levelDialog = new MaterialDialog.Builder(context)
                        .title("Loading")
                        .content("Menunggu ...")
                        .progress(true, 0)
                        .widgetColorRes(R.color.colorBlack)
                        .cancelable(false)
                        .show();
            }

            @Override
            public void hideProgress() {
                levelDialog.dismiss();
            }

            @Override
            public void showData(List<Level> data) {
                showSpinnerLevel(data);
            }

            @Override
            public void isError(String error) {
                Log.e(TAG + ".errorLevel", error);
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (otherPresenter.isViewAttached()) {
            otherPresenter.getLevelList();
        }
    }

    /**
     * Builds the labels as the hint followed by each level's name in list order. Example: for
     * levels with ids 4 and 9, picking position 2 stores "9" as level, and returning to position 0
     * clears it again.
     */
    private void showSpinnerLevel(List<Level> data) {
        List<String> arrayListName = new ArrayList<>();
        arrayListName.add(0, "Level");

        for (int i = 0; i < data.size(); i++){
            arrayListName.add(data.get(i).getName());
        }

        ArrayAdapter<String> arrayAdapterName = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, arrayListName);
        spinLevel.setAdapter(arrayAdapterName);
        spinLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // position 0 is the "Level" hint, so levels are shifted by one
                if (i != 0)
                    level = String.valueOf(data.get(i - 1).getId());
                else
                    level = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Entries are appended in order hint, "Male", "Female", so dataSpin must be empty when this
     * runs or the choices would appear twice.
     */
    private void showSpinner() {
        dataSpin.add(0, "Gender");
        dataSpin.add("Male");
        dataSpin.add("Female");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, dataSpin);
        spinGender.setAdapter(arrayAdapter);
        spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Picking the hint leaves gender unchanged. Example: choosing "Female" stores
                // "female".
                if (!parent.getItemAtPosition(i).equals("Gender")) {
                    // Indexing dataSpin by the spinner position is valid because the adapter wraps
                    // this same list.
                    gender = dataSpin.get(i).toLowerCase();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Only year, month and day are overwritten, so the calendar keeps the current time of day,
     * which neither format prints. month arrives zero-based from the picker, matching
     * Calendar.MONTH.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Date date = cal.getTime();
        // The shown text takes its month abbreviation from the device's default locale; the value
        // that is sent comes from changeFormat instead.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        tvTtl.setText(simpleDateFormat.format(date));
        dateOfBirth = changeFormat(date);
    }

    @OnClick(R.id.cv_datepicker)
    void onDatePicker() {
        showDatePicker();
    }

    /**
     * Opens the picker preset to today's date, with this fragment receiving the choice in
     * onDateSet.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog d = new DatePickerDialog(getActivity(), this, year, month, day);
        d.show();
    }

    /**
     * Produces the numeric year-month-day text that onContinue sends as the date of birth, using a
     * new formatter on every call.
     */
    public String changeFormat(Date date) {
        // Example: 5 March 1990 is shown as "05 Mar 1990" and stored as "1990-03-05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    @Override
    public void isSuccess(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Clearing the task removes the sign-up screens, so pressing Back cannot return to the
        // form.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void isFailed(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The dialog cannot be cancelled by the user; only hideProgress closes it.
        dialog = new MaterialDialog.Builder(context)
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
    public void isError(String error) {
        Log.e(TAG + ".error", error);
    }

    /**
     * Attaches this fragment as the view on each submit and sends the request only if the
     * attachment took. The result comes back through isSuccess, isFailed or isError.
     */
    private void doRegister(Register register) {
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.doRegister(register);
        }
    }

    /**
     * Checks name, email presence, email format and place of birth in that order, marking only the
     * first failing field; phone, address, distributor, sponsor and gender may be empty. Example:
     * with a name filled in and the email "abc", only the email field gets "Invalid email" and
     * nothing is sent.
     */
    @OnClick(R.id.btn_continue)
    void onContinue() {
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String phone = etPhone.getText().toString();
        String place = etPlace.getText().toString();
        String address = etAddress.getText().toString();
        String distributor = etDistributor.getText().toString();
        String sponsor = etSponsor.getText().toString();

        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(email)) {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    etEmail.setError("Invalid email");
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        phone = "";
                    }
                    if (!TextUtils.isEmpty(place)) {
                        if (TextUtils.isEmpty(address)) {
                            address = "";
                        }
                        if (TextUtils.isEmpty(distributor)) {
                            distributor = "";
                        }
                        if (TextUtils.isEmpty(sponsor)) {
                            sponsor = "";
                        }
                        if (TextUtils.isEmpty(gender)) {
                            gender = "";
                        }
                        // level stays "" while the hint is selected, and dateOfBirth stays "" until
                        // a date is picked. Either one being empty blocks registration.
                        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(dateOfBirth)) {
                            // Shown as a toast rather than a field error, since neither value
                            // comes from a text field.
                            Toast.makeText(context, "Level dan Tanggal Lahir tidak boleh kosong", Toast.LENGTH_SHORT).show();
                        } else {
                            // Every field is set, including empty optional ones, before the
                            // request is sent.
                            Register data = new Register();
                            data.setName(name);
                            data.setEmail(email);
                            data.setPhone_number(phone);
                            data.setGender(gender);
                            data.setPlace_of_birth(place);
                            data.setDate_of_birth(dateOfBirth);
                            data.setAddress(address);
                            data.setDistributor_id(distributor);
                            data.setSponsor_id(sponsor);
                            data.setLevel(level);
                            doRegister(data);
                        }
                    } else {
                        etPlace.setError("Must not be empty");
                    }
                }
            } else {
                etEmail.setError("Must not be empty");
            }
        } else {
            etName.setError("Must not be empty");
        }
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_signup;
    }
}
