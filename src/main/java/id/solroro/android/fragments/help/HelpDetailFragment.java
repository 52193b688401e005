/*
 * Shows a help page with its toolbar title taken from the title_help string, and a back control
 * that goes through the host activity's back handling.
 */
package id.solroro.android.fragments.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.widget.KlixTextView;

public class HelpDetailFragment extends BaseFragment {

    @BindView(R.id.tv_title_toolbar)
    KlixTextView tvTitleToolbar;

    public static HelpDetailFragment newInstance() {
        return new HelpDetailFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the string through the context field that BaseFragment provides.
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_help));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.civ_back)
    void onBack() {
        // Delegates to the activity's onBackPressed, so the activity decides whether to pop a
        // fragment or finish.
        getBaseActivity().onBackPressed();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_help_detail;
    }
}
