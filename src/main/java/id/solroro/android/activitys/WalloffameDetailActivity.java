package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.walloffame.WalloffameDetailFragment;
import id.solroro.android.models.Founder;

/**
 * Hosts WalloffameDetailFragment for one profile; the fragment's toolbar is the action bar, and
 * Up goes back.
 */
public class WalloffameDetailActivity extends BaseActivity {

    public static void start(Context context, Founder founder) {
        Intent intent = new Intent(context, WalloffameDetailActivity.class);
        intent.putExtra("founder", founder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            Founder founder = getIntent().getParcelableExtra("founder");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, WalloffameDetailFragment.newInstance(founder)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
