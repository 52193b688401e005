package id.solroro.android.base;

import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * Base dialog: keeps the host activity as context (also after dismiss, for late permission
 * results) and gives its BaseActivity.
 */
public class BaseDialog extends DialogFragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
