package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.education.EducationDetailFragment;
import id.solroro.android.models.Education;

/**
 * Hosts EducationDetailFragment for one article; the fragment sets its own toolbar, whose Up goes
 * back.
 */
public class EducationDetailActivity extends BaseActivity {

    public static void start(Context context, Education education) {
        Intent intent = new Intent(context, EducationDetailActivity.class);
        intent.putExtra(EducationDetailFragment.TAG, education);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            Education education = getIntent().getParcelableExtra(EducationDetailFragment.TAG);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, EducationDetailFragment.newInstance(education)).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
