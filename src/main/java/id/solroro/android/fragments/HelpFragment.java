/*
 * Shows the help screen with no back icon and a status bar painted in the primary dark color with
 * the light-status-bar flag added. Tapping the first help entry opens HelpDetailFragment through
 * the base fragment's moveFragment.
 */
package id.solroro.android.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.fragments.help.HelpDetailFragment;
import id.solroro.android.widget.CircleImageView;
import id.solroro.android.widget.KlixTextView;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.civ_back) CircleImageView civBack;
    @BindView(R.id.tv_title_toolbar) KlixTextView tvTitleToolbar;

    public static HelpFragment newInstance(){
        return new HelpFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_help;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_help));
        // These changes apply to the whole activity window, not only to this fragment's views.
        Window window = getActivity().getWindow();
        // A translucent status bar would ignore the color set below, and the bar background is
        // drawn only while the system is told to draw bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color can only be set from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The current flags are read and combined so flags set elsewhere on the decor view are
            // kept.
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            window.getDecorView().setSystemUiVisibility(visibility);
        }
        // The back icon is bound to a field only so it can be hidden here.
        civBack.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.ly_help1)
    void onHelpDetail(){
        moveFragment(HelpDetailFragment.newInstance());
    }

}
