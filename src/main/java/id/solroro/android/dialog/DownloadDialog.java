/*
 * Lets the user pick a high, medium or low variant of a curriculum video file and posts a download
 * request on the bus. Arguments are read into fields in onCreateDialog; onCreateView binds the
 * views and only then attaches the radio-group listener, which needs rgLevel bound. Choosing low
 * hides the notice panel and the other choices show it. Download posts an event carrying the
 * chosen variant, the origin, the item and its video, then dismisses, while cancel only dismisses.
 */
package id.solroro.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.base.BaseDialog;
import id.solroro.android.event.DownloadEvent;
import id.solroro.android.models.CurriculumFile;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.service.bus.Bus;

public class DownloadDialog extends BaseDialog {

    private static final String TAG = "DownloadDialog";

    @BindView(R.id.rb_high)
    AppCompatRadioButton rbHigh;
    @BindView(R.id.rb_medium)
    AppCompatRadioButton rbMedium;
    @BindView(R.id.rb_low)
    AppCompatRadioButton rbLow;
    @BindView(R.id.rg_level)
    RadioGroup rgLevel;
    @BindView(R.id.rl_notify)
    RelativeLayout rlNotify;

    CurriculumFile data;
    CurriculumItem item;
    /**
     * from is passed unchanged into every DownloadEvent and stays 0 when the argument is absent.
     */
    int from = 0;

    /**
     * With no arguments, onCreateDialog reads nothing, so data and item stay null.
     */
    public static DownloadDialog newInstance() {
        return new DownloadDialog();
    }

    /**
     * This factory stores no item, so item stays null after onCreateDialog.
     */
    public static DownloadDialog newInstance(CurriculumFile file, int from) {
        Bundle args = new Bundle();
        args.putParcelable(TAG + ".data", file);
        args.putInt(TAG + ".from", from);
        DownloadDialog fragment = new DownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static DownloadDialog newInstance(CurriculumFile file, CurriculumItem item, int from) {
        Bundle args = new Bundle();
        args.putParcelable(TAG + ".data", file);
        args.putParcelable(TAG + ".item", item);
        args.putInt(TAG + ".from", from);
        DownloadDialog fragment = new DownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_download, container, false);
        ButterKnife.bind(this, v);
        // This must follow ButterKnife.bind, because rgLevel and rlNotify are null until binding.
        initListener();
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing item key yields null, and a missing from key yields 0.
        if (getArguments() != null) {
            data = getArguments().getParcelable(TAG + ".data");
            item = getArguments().getParcelable(TAG + ".item");
            from = getArguments().getInt(TAG + ".from", 0);
        }
        return setupDialog();
    }

    private void initListener() {
        // The listener fires only when the checked button changes, so the panel's starting
        // visibility comes from the layout; for example, checking rb_medium shows rlNotify and
        // checking rb_low then hides it.
        rgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_low == checkedId) {
                    rlNotify.setVisibility(View.GONE);
                } else {
                    rlNotify.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private Dialog setupDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the same window setup as in CurriculumDialog: no title, full width and wrapped
        // height.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x4000));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @OnClick(R.id.cv_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R.id.cv_download)
    void onDownload() {
        // The buttons are checked in the order high, medium, low, and the first checked one wins;
        // if none is checked, nothing is posted but the dialog still closes.
        if (rbHigh.isChecked()) {
            Bus.post(new DownloadEvent(data.getHigh(), from, item, item.getVideo()));
        } else if (rbMedium.isChecked()) {
            Bus.post(new DownloadEvent(data.getMiddle(), from, item, item.getVideo()));
        } else if (rbLow.isChecked()) {
            Bus.post(new DownloadEvent(data.getLow(), from, item, item.getVideo()));
        }
        // Dismissal runs on every path, including the one where no variant is posted.
        dismiss();
    }

}
