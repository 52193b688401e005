/*
 * Marks the invitation deadlines of the events passed in arguments on a month calendar. When days
 * are selected, it lists the matching events, each with a button that opens its detail screen.
 * onViewCreated creates the empty lists; onActivityCreated fills data from the arguments, installs
 * the selection listener and decorates the days. calendarDays is built in the same order as data,
 * so an index into one names the same event in the other, and the listener relies on that pairing.
 */
package id.solroro.android.fragments.eventcalender;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.missmess.calendarview.CalendarDay;
import com.missmess.calendarview.DayDecor;
import com.missmess.calendarview.MonthView;
import com.missmess.calendarview.MonthViewPager;

import id.solroro.android.R;
import id.solroro.android.activitys.EventCalenderDetailActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.models.EventCalender;
import id.solroro.android.presenter.EventCalenderPresenter;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LastEventFragment extends BaseFragment {
    @BindView(R.id.mvp)
    MonthViewPager monthViewPager;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    private static final String TAG = "LastEventFragment";
    EventCalenderPresenter presenter;
    int idEvent = 0;
    List<EventCalender> data;

    /**
     * Holds one day per event, at the same index as that event in data.
     */
    List<CalendarDay> calendarDays;

    public LastEventFragment() {

    }

    public static LastEventFragment newInstance(){
        return new LastEventFragment();
    }

    /**
     * The list must be an ArrayList at runtime, because of the cast below; other List types throw
     * ClassCastException.
     */
    public static LastEventFragment newInstance(List<EventCalender> data) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(TAG,(ArrayList<EventCalender>) data);
        LastEventFragment fragment = new LastEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_last_event;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        data = new ArrayList<>();
        calendarDays = new ArrayList<>();
        presenter = new EventCalenderPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null)
        {
            data.addAll(getArguments().getParcelableArrayList(TAG));
            initListener();
            initEvent();
        }
    }

    private void initEvent(){
        List<String> dateParts = new ArrayList<>();
        DayDecor dayDecor = new DayDecor();

        for (EventCalender eventCalender : data) {
            // Each deadline needs at least three dash-separated numeric parts. The first three go
            // to CalendarDay in order, and fewer parts or a non-number throws.
            dateParts.addAll(Arrays.asList(eventCalender.getInvitation_deadline().split("-")));

            calendarDays.add(new CalendarDay(Integer.parseInt(dateParts.get(0)),
                    Integer.parseInt(dateParts.get(1)),
                    Integer.parseInt(dateParts.get(2))));

            // dateParts is reused for every event, so clearing keeps indexes 0 to 2 pointing at the
            // current deadline.
            dateParts.clear();

        }

        for (CalendarDay calendarDay : calendarDays) {
            // Every deadline gets the same decoration; a date shared by two events is put in
            // twice.
            dayDecor.putOne(calendarDay, 0xffaaaaaa, 1);
        }

        monthViewPager.setDecors(dayDecor);

    }

    private void initListener(){
        monthViewPager.setOnSelectionChangeListener(new MonthView.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(MonthView v, CalendarDay[] datesAllSelected, CalendarDay[] datesAdd, CalendarDay anchorDate, boolean isClick) {
                // Old rows are removed first, so the panel shows only events for the current
                // selection.
                llDetail.removeAllViews();
                // isSame turns true at the first idx whose day appears again later in the list,
                // and it stays true after that. While it is false, the first selected match is
                // shown and the loop stops; once it is true, every later selected match is added.
                // For example, with days A, B, A and A selected, idx 0 sets isSame and adds event
                // 0, and idx 2 adds event 2.
                boolean isSame = false;
                for (int idx = 0; idx < calendarDays.size(); idx++) {


                    for (int index = idx + 1; index < calendarDays.size(); index++) {
                        // Wrapping one day in a list turns contains into an equals check between
                        // the day at idx and a later day.
                        if (Arrays.asList(new CalendarDay[] { calendarDays.get(idx) }).contains(calendarDays.get(index))) {
                            isSame = true;
                            break;
                        }

                    }

                    // Selected days are matched by CalendarDay equality against this event's
                    // deadline day.
                    if (Arrays.asList(datesAllSelected).contains(calendarDays.get(idx))) {

                        if (!isSame) {
                            initListDetailEvent(data.get(idx));
                            break;
                        } else {
                            initListDetailEvent(data.get(idx));
                        }
                    }
                }
            }
        });
    }

    public void initListDetailEvent(EventCalender eventCalender){
        // The list has one element, so the loop below adds exactly one row per call.
        List<EventCalender> events = new ArrayList<>();
        events.add(eventCalender);

        for (final EventCalender item : events) {


            // llDetail is passed only for layout params; false leaves the adding to addView below.
            final View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_calendar, llDetail, false);

            KlixTextView tvEventName = layoutView.findViewById(R.id.tv_event_name);
            CardView btnDetailEvent = layoutView.findViewById(R.id.btn_detail_event);

            tvEventName.setText(item.getTitle());

            btnDetailEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is final, so each row's button opens the id of its own event.
                    EventCalenderDetailActivity.start(context,item.getId());
                }
            });

            llDetail.addView(layoutView);
        }
    }

}
