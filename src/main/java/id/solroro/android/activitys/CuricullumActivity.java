/*
 * Hosts the curriculum screen as a CuricullumFragment in fl_content. On first creation the
 * fragment is created, or an existing one in the container is reattached; a restored activity
 * keeps whatever fragment the manager restores.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.CuricullumFragment;

public class CuricullumActivity extends BaseActivity{

    public static void start(Context context){
        Intent start = new Intent(context, CuricullumActivity.class);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curicullum);

        // Guarding on a null bundle keeps a restore from adding a duplicate fragment.
        if (savedInstanceState == null){
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null){
                CuricullumFragment curicullum = CuricullumFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        curicullum,"").commit();
            }else{
                // A fragment found in the container is attached again instead of replaced.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            }
        }

    }
}
