/*
 * Loads one event by id, shows its poster, texts and contact, and lets the user mark it as join or
 * absent. newInstance(int) stores the id in the arguments. onViewCreated creates two presenters
 * and sets the toolbar as the action bar; onActivityCreated then reads the id and asks the first
 * presenter for the detail, which arrives in showData and fills the views through initData. The
 * join and absent cards send a request through the second presenter, which has its own DataView.
 * Once a request succeeds, or the loaded event already has a status, statusAttend blocks further
 * requests and one card is hidden.
 */
package id.solroro.android.fragments.eventcalender;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.models.EventCalender;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.EventCalenderPresenter;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

public class EventCalenderDetailFragment extends BaseFragment implements DataView<EventCalender> {

    EventCalenderPresenter presenter;
    /**
     * A separate presenter for attend requests gets its own view callbacks, so the fragment stays
     * the detail presenter's view.
     */
    EventCalenderPresenter joinPresenter;
    /**
     * Stays 0 when no arguments were given, and that 0 is then sent as the event id.
     */
    int idEvent = 0;
    MaterialDialog dialog;
    public static final String TAG = "EventCalenderDetailFragment";

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_locate)
    TextView tvLocate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_detail_contact)
    TextView tvDetailContact;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;
    @BindView(R.id.cv_absent)
    CardView cvAbsent;
    @BindView(R.id.cv_join)
    CardView cvJoin;
    @BindView(R.id.ly_detail_contact)
    LinearLayout lyDetailContact;
    @BindView(R.id.tv_join)
    KlixTextView tvJoin;
    String phoneNumber;
    /**
     * Becomes true once an attend status is known, either from the loaded event or from a
     * successful request; onJoin and onAbsent send nothing while it is true.
     */
    boolean statusAttend = false;

    public static EventCalenderDetailFragment newInstance(){
        return new EventCalenderDetailFragment();
    }

    public static EventCalenderDetailFragment newInstance(int id){
        Bundle args = new Bundle();
        EventCalenderDetailFragment fragment = new EventCalenderDetailFragment();
        args.putInt(TAG,id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_event_calender_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new EventCalenderPresenter();
        joinPresenter = new EventCalenderPresenter();

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Clears the bar title; the event title is shown in tvTitle instead.
            actionBar.setTitle("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        idEvent = 0;

        if(getArguments() != null)
        {
            idEvent = getArguments().getInt(TAG,0);
        }


        loadData();
    }

    private void loadData(){
        presenter.attachView(this);
        if(presenter.isViewAttached())
        {
            // The result comes back through this fragment's DataView methods and ends in showData
            // and initData.
            presenter.showDetail(idEvent);
        }
    }


    /**
     * status is sent as given and also decides the view changes in showData; only the exact
     * lowercase "absent" and "join" change any view.
     */
    private void doAttend(String status){
        joinPresenter.attachView(new DataView<Response>() {
            @Override
            public void showProgress() {
                // Each showProgress call builds a new dialog into the shared dialog field, so
                // hideProgress dismisses whichever dialog was created last.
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
            public void isError(String message) {
                Log.e(TAG + ".errorAttend", message);
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showData(Response data) {

                // This is set before the views change, so any later tap on either card is ignored.
                statusAttend = true;

                // "absent" hides the join card. "join" relabels the join card "joined", hides the
                // absent card and reveals the contact row, which is the view that starts a call.
                if (status.equals("absent")) {
                    cvJoin.setVisibility(View.GONE);
                } else if (status.equals("join")) {
                    tvJoin.setText("joined");
                    cvAbsent.setVisibility(View.GONE);
                    lyDetailContact.setVisibility(View.VISIBLE);
                }
            }
        });

        if (joinPresenter.isViewAttached()) {
            joinPresenter.joinEvent(idEvent, status);
        }
    }

    private void initData(EventCalender eventCalender){

        // The raw contact is kept apart from the display text, which puts the contact person's
        // name in front, so onCall dials only the number.
        phoneNumber = eventCalender.getContact();

        String contact = eventCalender.getContact_person_name() + " " +  eventCalender.getContact();

        Picasso.with(context).load(eventCalender.getPoster()).into(ivPhoto);
        tvTitle.setText(eventCalender.getTitle());
        tvLocate.setText(eventCalender.getZona());
        tvContent.setText(eventCalender.getDescription());
        tvDate.setText(eventCalender.getDate());
        tvLocation.setText(eventCalender.getLocation());
        tvDetailContact.setText(contact);

        // The main layout and the app bar become visible only after every field has been filled.
        lyMain.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);

        // A null status leaves both cards visible and statusAttend false. This check ignores case,
        // while the one in doAttend does not.
        if (eventCalender.getStatus() != null) {

            statusAttend = true;

            if (eventCalender.getStatus().equalsIgnoreCase("absent")) {
                cvJoin.setVisibility(View.GONE);
            } else if (eventCalender.getStatus().equalsIgnoreCase("join")) {
                cvAbsent.setVisibility(View.GONE);
                tvJoin.setText("joined");
                lyDetailContact.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.ly_detail_contact)
    void onCall(){
        // The stored number is dialled only when the permission result is granted; if it is
        // denied, nothing happens.
        getBaseActivity().phonePermission(new OnPermissionListener() {
            @Override
            public void onResultPermission(boolean granted) {
                if (granted) {
                    getBaseActivity().dialPhone(phoneNumber);
                }
            }
        });
    }

    @OnClick(R.id.cv_join)
    void onJoin(){
        if(!statusAttend)
        {
            doAttend("join");
        }

    }

    @OnClick(R.id.cv_absent)
    void onAbsent(){
        if(!statusAttend)
        {
            doAttend("absent");
        }

    }

    @Override
    public void showData(EventCalender data) {
        initData(data);
    }

    @Override
    public void showProgress() {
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
        // Dismisses the dialog held in the shared field, so showProgress must have set it first.
        dialog.dismiss();
    }

    @Override
    public void isError(String message) {
        Log.e(TAG+".error",message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
        joinPresenter.detachView();
    }
}
