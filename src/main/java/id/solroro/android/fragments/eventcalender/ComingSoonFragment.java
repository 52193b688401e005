/*
 * Shows a list of calendar events, passed in through fragment arguments, in a vertical
 * RecyclerView, or a label when there are none. A factory packs the list into a Bundle under TAG.
 * onViewCreated builds the adapter and presenter. onActivityCreated runs after it in the fragment
 * lifecycle: it reads the list back, wires item clicks and fills the adapter. Tapping a row opens
 * the detail screen for that event's id, and the DataView callbacks toggle the progress bar and
 * log errors.
 */
package id.solroro.android.fragments.eventcalender;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import id.solroro.android.R;
import id.solroro.android.activitys.EventCalenderDetailActivity;
import id.solroro.android.adapters.eventcalender.EventCalenderAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.EventCalender;
import id.solroro.android.presenter.EventCalenderPresenter;
import id.solroro.android.view.DataView;

import java.util.ArrayList;
import java.util.List;

public class ComingSoonFragment extends BaseFragment implements DataView<List<EventCalender>> {

    EventCalenderAdapter adapter;
    EventCalenderPresenter presenter;

    public static final String TAG = "ComingSoonFragment";

    @BindView(R.id.rv_comingsoon)
    RecyclerView rvComingSoon;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    public static ComingSoonFragment newInstance() {
        return new ComingSoonFragment();
    }

    /**
     * The list must be an ArrayList at runtime, because it is cast before it is stored as
     * parcelables; any other List type throws ClassCastException.
     */
    public static ComingSoonFragment newInstance(List<EventCalender> data) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(TAG,(ArrayList<EventCalender>) data);
        ComingSoonFragment fragment = new ComingSoonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_comingsoon;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is set up here because the bound views exist only once the view is created,
        // and onActivityCreated needs adapter to be non-null.
        adapter = new EventCalenderAdapter(context);
        presenter = new EventCalenderPresenter();

        rvComingSoon.setLayoutManager(new LinearLayoutManager(context));
        rvComingSoon.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<EventCalender> events = new ArrayList<>();
        // With no arguments, as from the no-argument factory, nothing is loaded and no click
        // listener is set. Neither the list nor the no-data label changes.
        if(getArguments() != null)
        {
            // The parcelled events are copied into a fresh local list before they are handed to
            // the adapter.
            events.addAll(getArguments().getParcelableArrayList(TAG));
            initListener();
            showDatas(events);
        }

    }

    private void loadData(){
        presenter.attachView(this);

        if(presenter.isViewAttached())
        {
            presenter.getEventCalendar();
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position the adapter reports is mapped back to its event, and only that
                // event's id goes to the detail screen.
                EventCalenderDetailActivity.start(context,adapter.getData(position).getId());
            }
        });
    }

    private void showDatas(List<EventCalender> data){
        //show datas
        if (data != null && !data.isEmpty()) {
            adapter.addAll(data);
            // notifyDataSetChanged redraws every row, not only the ones just added.
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty list shows the no-data label.
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(List<EventCalender> data) {
        //show datas
        if (data != null && !data.isEmpty()) {
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void isError(String message) {
        // Errors are only logged, under TAG with an ".error" suffix; the user sees nothing and the
        // progress bar is left as it is.
        Log.e(TAG+".error",message);
    }
}
