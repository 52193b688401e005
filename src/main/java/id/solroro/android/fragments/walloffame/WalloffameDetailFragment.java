/*
 * Shows one Founder's photo, name, level and description, and plays that person's video on
 * request. newInstance(Founder) puts the Founder into the arguments as a Parcelable under TAG.
 * onActivityCreated reads it back and fills the views, after onViewCreated has installed the
 * layout's toolbar as the activity's action bar. The video button checks for a URL, asks the base
 * activity for audio permission, and starts VideoActivity in streaming mode only when permission
 * is granted.
 */
package id.solroro.android.fragments.walloffame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.models.Founder;
import id.solroro.android.utility.Constant.ConstCurriculum;

public class WalloffameDetailFragment extends BaseFragment{

    public static final String TAG = WalloffameDetailFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_profile_level)
    TextView tvProfileLevel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private Founder data;

    /**
     * With no arguments, data stays the empty Founder that onActivityCreated creates.
     */
    public static WalloffameDetailFragment newInstance(){
        return new WalloffameDetailFragment();
    }

    public static WalloffameDetailFragment newInstance(Founder founder){
        Bundle args = new Bundle();
        WalloffameDetailFragment f = new WalloffameDetailFragment();
        args.putParcelable(TAG, founder);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_walloffame_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // Both casts require an AppCompatActivity host; the action bar is read back after
        // setSupportActionBar so that the title and up-button settings apply to this toolbar.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(""); // disable title
            actionBar.setDisplayHomeAsUpEnabled(true); // enable back button
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts from an empty Founder for the case with no arguments; when arguments exist,
        // whatever is stored under TAG replaces it.
        data = new Founder();
        if (getArguments() != null) data = getArguments().getParcelable(TAG);
        initData();
    }

    private void initData(){
        // Picasso loads the picture asynchronously into ivPhoto, while the text fields below are
        // set at once.
        Picasso.with(context).load(data.getProfile_picture()).into(ivPhoto);
        tvName.setText(data.getName());
        tvDesc.setText(data.getShort_description());
        tvProfileLevel.setText(data.getLevel_of_member());
    }

    @OnClick(R.id.btn_video)
    void onVideo(){
        // Only a null URL counts as no video and shows a short toast; any other value, including
        // an empty string, goes on to the permission request.
        if (data.getUrl_video() == null) {
            Toast.makeText(context, "Tidak ada video", Toast.LENGTH_SHORT).show();
        }else {
            // The callback runs once the permission result is known; a refusal ends the action
            // with nothing shown.
            getBaseActivity().audioPermission(new OnPermissionListener() {
                @Override
                public void onResultPermission(boolean isGranted) {
                    // VideoActivity starts only after a grant, with the streaming mode constant
                    // and the stored video URL.
                    if (isGranted)
                        VideoActivity.start(context, ConstCurriculum.STREAMING, data.getUrl_video());
                }
            });
        }
    }

}
