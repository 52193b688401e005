/*
 * Fills the profile screen from the user object stored in PrefManager and keeps it current. The
 * fragment registers on the Bus once its view exists, reloads the user whenever an
 * EditProfileEvent arrives, and unregisters when the view is destroyed. Three cards open the edit
 * and change-password screens or log out by clearing the preferences.
 */
package id.solroro.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.activitys.ChangePasswordActivity;
import id.solroro.android.activitys.EditProfileActivity;
import id.solroro.android.activitys.LoginActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.event.EditProfileEvent;
import id.solroro.android.models.User;
import id.solroro.android.service.bus.Bus;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.widget.KlixTextView;

import org.greenrobot.eventbus.Subscribe;

/**
 * The stored user's profile, with edit, change password and log out. Shows the user again when
 * EditProfileFragment posts EditProfileEvent.
 */
public class ProfileFragment extends BaseFragment {

    @BindView(R.id.tv_name) KlixTextView tvName;
    @BindView(R.id.tv_membership) KlixTextView tvMembership;
    @BindView(R.id.iv_profile) ImageView ivProfile;
    @BindView(R.id.tv_level) KlixTextView tvLevel;
    @BindView(R.id.tv_downline) KlixTextView tvDownline;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showUser();
        // This pairs with the unregister in onDestroyView, so each new view registers once.
        // EventBus throws if the same object is registered twice without unregistering in between.
        Bus.register(this);
    }

    private void showUser() {
        // Read fresh on each call, so after an edit the screen shows what was last saved under
        // PREF_USER.
        User user = PrefManager.getPref(context, PrefManager.PREF_USER, User.class);
        tvName.setText(user.getName());
        tvMembership.setText(user.getMember_status());
        tvLevel.setText(user.getLevel());
        tvDownline.setText(user.getDownline());
        Picasso.with(context).load(user.getPath_photo()).into(ivProfile);
    }

    /**
     * No thread mode is given, so this runs on the posting thread. Because it sets views, the
     * event must be posted where view access is allowed.
     */
    @Subscribe
    public void profileEvent(EditProfileEvent event) {
        showUser();
    }

    @OnClick(R.id.cv_logout)
    void doLogout() {
        // Preferences are cleared before LoginActivity starts, and finish removes this activity so
        // Back does not return to the profile.
        PrefManager.clear(context);
        LoginActivity.start(context);
        getActivity().finish();
    }

    @OnClick(R.id.cv_changepass)
    void onChangePassword() {
        ChangePasswordActivity.start(context);
    }

    @OnClick(R.id.cv_edit_profile)
    void onEditProfile() {
        EditProfileActivity.start(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, an event that arrives after the view is gone would reach showUser while
        // its view fields are unbound.
        Bus.unregister(this);
    }
}
