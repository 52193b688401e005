package id.solroro.android.fragments;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;

/**
 * The distributor screen; the API has no distributor endpoint, so it shows its title only.
 */
public class DistributorFragment extends BaseFragment {

    public static DistributorFragment newInstance() {
        return new DistributorFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_distributor;
    }
}
