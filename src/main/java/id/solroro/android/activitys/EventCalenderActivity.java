/*
 * Shows the event calendar by putting an EventCalenderFragment into fl_content. On first creation
 * it builds the fragment or reattaches one already there; a restored activity keeps the fragment
 * the manager brings back.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.EventCalenderFragment;

public class EventCalenderActivity extends BaseActivity{

    public static void start(Context context){
        Intent start = new Intent(context, EventCalenderActivity.class);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calender);

        // Only a first creation adds a fragment, so a restore does not stack a second one.
        if (savedInstanceState == null){
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null){
                EventCalenderFragment event = EventCalenderFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        event,"").commit();
            }else{
                // Reattaches the existing fragment instead of creating a new one.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            }
        }
    }
}
