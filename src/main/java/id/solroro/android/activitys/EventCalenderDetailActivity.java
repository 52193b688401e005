package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.eventcalender.EventCalenderDetailFragment;

/**
 * Hosts EventCalenderDetailFragment for one event id; the fragment sets its own toolbar, whose Up
 * goes back.
 */
public class EventCalenderDetailActivity extends BaseActivity {

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, EventCalenderDetailActivity.class);
        intent.putExtra(EventCalenderDetailFragment.TAG, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            int id = getIntent().getIntExtra(EventCalenderDetailFragment.TAG, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, EventCalenderDetailFragment.newInstance(id)).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
