/*
 * Edits the stored user's profile and photo. Fields are filled from the user saved in PrefManager.
 * onSubmit validates the name, address and place, builds a Register and sends it through
 * ProfilePresenter. On success, showData copies the sent values into the stored user, posts an
 * EditProfileEvent and finishes the activity. A new photo arrives as a ChangePictureEvent on the
 * Bus, which this fragment listens to from onViewCreated until onDestroyView; it is uploaded
 * through a second presenter, and the returned path is saved and reloaded.
 */
package id.solroro.android.fragments.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.event.ChangePictureEvent;
import id.solroro.android.event.EditProfileEvent;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.models.Register;
import id.solroro.android.models.User;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.OtherPresenter;
import id.solroro.android.presenter.ProfilePresenter;
import id.solroro.android.service.bus.Bus;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class EditProfileFragment extends BaseFragment
		implements DatePickerDialog.OnDateSetListener, DataView<Response> {

	private static final String TAG = "EditProfileFragment";

	/**
	 * Request code passed with the camera intent started in onPhotoProfile.
	 */
	public static final int REQUEST_TAKE_CAMERA = 1;

	@BindView(R.id.et_klixid)
	EditText etKlixid;

	@BindView(R.id.et_level)
	EditText etLevel;

	@BindView(R.id.et_name)
	EditText etName;

	@BindView(R.id.et_phone)
	EditText etPhone;

	@BindView(R.id.et_place)
	EditText etPlace;

	@BindView(R.id.tv_ttl)
	TextView tvTtl;

	@BindView(R.id.et_address)
	EditText etAddress;

	@BindView(R.id.spin_gender)
	Spinner spinGender;

	@BindView(R.id.civ_profile)
	CircleImageView civProfile;

	/**
	 * gender stays null until a real spinner entry is picked, then holds its lower-case text such
	 * as "male". date_of_birth starts empty, which onSubmit reads as "picker not used".
	 */
	public String gender, date_of_birth = "", level;

	List<String> dataSpin;

	/**
	 * Filled by onSubmit and read again by showData, so the stored user is updated with exactly
	 * the values that were sent.
	 */
	Register data;

	/**
	 * Set by loadViews and used by showSpinner and by the photo upload callback.
	 */
	User user;

	private ProfilePresenter presenter;

	/**
	 * Kept apart from presenter so the upload has its own anonymous view and its own dialog.
	 */
	private ProfilePresenter changePicturePresenter;

	MaterialDialog changePictureDialog;

	OtherPresenter otherPresenter;

	MaterialDialog dialog;

	public static EditProfileFragment newInstance() {
		return new EditProfileFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter = new ProfilePresenter();
		changePicturePresenter = new ProfilePresenter();
		otherPresenter = new OtherPresenter();
		data = new Register();
		dataSpin = new ArrayList<>();
		// Paired with Bus.unregister in onDestroyView, so ChangePictureEvent reaches pictureEvent
		// only while the view exists.
		Bus.register(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// loadViews must run first, because showSpinner reads the user field that loadViews sets.
		loadViews();
		showSpinner();
	}

	private void loadViews() {
		// A stored user is required here, because its getters are called directly.
		user = PrefManager.getPref(context, PrefManager.PREF_USER, User.class);
		// Falls back to bg_testimoni when the photo can't be loaded.
		Picasso.with(context)
				.load(user.getPath_photo())
				.error(context.getResources().getDrawable(R.drawable.bg_testimoni))
				.into(civProfile);
		etName.setText(user.getName());
		etPhone.setText(user.getPhone_number());
		etPlace.setText(user.getPlace_of_birth());
		etAddress.setText(user.getAddress());
		tvTtl.setText(user.getDate_of_birth());
		etKlixid.setText(user.getKlix_id());
		etLevel.setText(user.getLevel());
	}

	@OnClick(R.id.rl_change_photo)
	void onPhotoProfile() {
		// The camera starts only when permission is granted, and storage too, since the photo is
		// written to DCIM/Camera. A refusal does nothing.
		getBaseActivity().cameraPermission(new OnPermissionListener() {
			@Override
			public void onResultPermission(boolean isGranted) {
				if (isGranted) getBaseActivity().storagePermission(new OnPermissionListener() {
					@Override
					public void onResultPermission(boolean granted) {
						if (granted) {
							Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(takePictureIntent, REQUEST_TAKE_CAMERA);
						}
					}
				});
			}
		});
	}

	@OnClick(R.id.iv_picker)
	void onDatePicker() {
		showDatePicker();
	}

	@OnClick(R.id.btn_submit)
	void onSubmit() {
		String name = etName.getText().toString();
		String place = etPlace.getText().toString();
		String address = etAddress.getText().toString();
		String phone = etPhone.getText().toString();
		String ttl = tvTtl.getText().toString();

		// Only the first empty field among name, address and place is flagged, in that order.
		if (TextUtils.isEmpty(name)) {
			etName.setError("Must not be empty");
		} else if (TextUtils.isEmpty(address)) {
			etAddress.setError("Must not be empty");
		} else if (TextUtils.isEmpty(place)) {
			etPlace.setError("Must not be empty");
		} else {
			// phone number and gender are optional
			if (TextUtils.isEmpty(phone)) phone = "";
			// gender is a field, so a spinner pick persists across submits. If nothing was ever
			// picked, it is null and is sent as an empty string.
			if (TextUtils.isEmpty(gender)) gender = "";

			data.setName(name);
			data.setPhone_number(phone);
			data.setGender(gender);
			data.setPlace_of_birth(place);
			// If the picker was not used, the text shown in tvTtl is sent as it is. Otherwise the
			// yyyy-MM-dd value from onDateSet is sent.
			if (date_of_birth.equals("")) {
				data.setDate_of_birth(ttl);
			}else{
				data.setDate_of_birth(date_of_birth);
			}
			data.setAddress(address);

			doEditProfile(data);
		}
	}

	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Opens on today's date. The month from Calendar is zero-based, which is what
		// DatePickerDialog takes.
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
		datePickerDialog.show();
	}

	private void doEditProfile(Register data) {
		// Attaching here, rather than at creation, makes this fragment the presenter's view only
		// after a submit passes validation.
		presenter.attachView(this);

		if (presenter.isViewAttached()) {
			presenter.editProfile(data);
		}
	}

	private String changeFormat(Date date) {
		// Four-digit year. For example, 5 March 1990 becomes "1990-03-05".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	private void showSpinner() {
		// Index 0 is a placeholder entry; selecting it leaves gender unchanged.
		dataSpin.add(0, "Gender");
		dataSpin.add("Male");
		dataSpin.add("Female");
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, dataSpin);
		spinGender.setAdapter(adapter);

		spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Compared by text. Choosing "Female" at position 2 sets gender to "female".
				if (!parent.getItemAtPosition(position).equals("Gender")) {
					gender = dataSpin.get(position).toLowerCase();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ArrayAdapter myAdap = (ArrayAdapter) spinGender.getAdapter();
		String gd = user.getGender();
		// stored gender is lower case, spinner entries are capitalized
		if (!TextUtils.isEmpty(gd)) {
			// Restores the stored choice: "male" becomes "Male", found at position 1. getPosition
			// returns -1 for text that is not in the list.
			String upper = Character.toUpperCase(gd.charAt(0)) + gd.substring(1);
			int spinnerPosition = myAdap.getPosition(upper);
			spinGender.setSelection(spinnerPosition);
		}
	}

	@Override
	public void showData(Response model) {
		// Re-reads the stored user and overwrites only the fields that were sent, so other fields
		// such as the photo path and level keep their stored values.
		User user = PrefManager.getPref(context, PrefManager.PREF_USER, User.class);

		user.setName(data.getName());
		user.setPhone_number(data.getPhone_number());
		user.setGender(data.getGender());
		user.setPlace_of_birth(data.getPlace_of_birth());
		user.setDate_of_birth(data.getDate_of_birth());
		user.setAddress(data.getAddress());

		PrefManager.savePref(context, PrefManager.PREF_USER, user);

		Toast.makeText(context, model.getMessage(), Toast.LENGTH_SHORT).show();

		// Posted before finishing, so subscribers can refresh from the saved user.
		Bus.post(new EditProfileEvent(true));
		getBaseActivity().finish();
	}

	@Override
	public void showProgress() {
		dialog = new MaterialDialog
				.Builder(context)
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

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// getInstance keeps the current time of day; only the year, month and date are replaced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, dayOfMonth);
		Date date = calendar.getTime();
		// Shown as "05 Mar 1990", with the month name in the device locale. date_of_birth holds
		// "1990-03-05".
		SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy");
		tvTtl.setText(sfd.format(date));
		date_of_birth = changeFormat(date);
	}

	@Subscribe
	public void pictureEvent(ChangePictureEvent event) {
		changePicture(event.getFilePath());
	}

	private void changePicture(File file) {
		String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1);
		// Sent as image/jpeg in a form part named "image", under the file's own name.
		RequestBody fBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
		MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), fBody);

		changePicturePresenter.attachView(new DataView<String>() {
			@Override
			public Context getContext() {
				return context;
			}

			@Override
			public void showData(String model) {
				// The returned string is stored as the new photo path. loadViews then reloads the
				// picture and every field from the stored user, replacing any unsaved edits.
				user.setPath_photo(model);
				PrefManager.savePref(context, PrefManager.PREF_USER, user);
				loadViews();
			}

			@Override
			public void showProgress() {
				changePictureDialog = new MaterialDialog
						.Builder(context)
						.title("Loading")
						.content("Menunggu ...")
						.progress(true, 0)
						.widgetColorRes(R.color.colorBlack)
						.cancelable(false)
						.show();
			}

			@Override
			public void hideProgress() {
				changePictureDialog.dismiss();
			}

			@Override
			public void isError(String error) {
				Log.e(TAG + ".error", error);
			}
		});

		if (changePicturePresenter.isViewAttached()) {
			changePicturePresenter.editImageProfile(image);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops event delivery once the view is gone, matching the register call in onViewCreated.
		Bus.unregister(this);
	}

	@Override
	protected int setLayoutView() {
		return R.layout.fragment_edit_profile;
	}
}
