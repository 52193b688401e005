package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.WalloffameFragment;

/**
 * Hosts WalloffameFragment in fl_content; a level's members replace it there.
 */
public class WalloffameActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalloffameActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, WalloffameFragment.newInstance()).commit();
        }
    }
}
