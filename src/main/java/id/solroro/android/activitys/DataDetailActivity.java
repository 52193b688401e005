package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.data.DataDetailFragment;

/**
 * Hosts DataDetailFragment for one data item in fl_content. The fragment sets its own toolbar as
 * the action bar; its Up arrow goes back.
 */
public class DataDetailActivity extends BaseActivity {
    private static final String DATA_ID = "data_id";

    public static void start(Context context, int dataId) {
        Intent intent = new Intent(context, DataDetailActivity.class);
        intent.putExtra(DATA_ID, dataId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, DataDetailFragment.newInstance(getIntent().getIntExtra(DATA_ID, 0)))
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
