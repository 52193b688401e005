/*
 * Offers video or audio playback for one curriculum entry, or starts a download when nothing is
 * stored locally. The factory methods pack the entity, item, type and optional origin into
 * arguments, and onCreateDialog copies them into fields before it builds a full-width window with
 * no title. The click handlers read those fields, dismiss the dialog and choose a route. With no
 * stored path, OFFLINE type asks for a download and STREAMING type plays the remote file. With a
 * stored path, the local file is played, except that STREAMING video still plays the remote file.
 * Playback starts only after the host activity reports that audio permission is granted.
 */
package id.solroro.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.base.BaseDialog;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.event.DownloadEvent;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.service.bus.Bus;
import id.solroro.android.utility.Constant.ConstCurriculum;

public class CurriculumDialog extends BaseDialog {

    private static final String TAG = "CurriculumDialog";

    /**
     * type picks the OFFLINE or STREAMING route in both click handlers, and from is passed on
     * unchanged to DownloadDialog or DownloadEvent; both stay 0 when the argument is absent.
     */
    int type, from = 0;
    CurriculumEntity data;
    CurriculumItem dataItem;

    /**
     * This factory stores no origin, so onCreateDialog reads the default 0 for from.
     */
    public static CurriculumDialog newInstance(CurriculumEntity data, CurriculumItem dataItem, int type) {
        Bundle args = new Bundle();
        args.putParcelable(TAG + ".data", data);
        args.putParcelable(TAG + ".dataItem", dataItem);
        args.putInt(TAG + ".type", type);
        CurriculumDialog fragment = new CurriculumDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static CurriculumDialog newInstance(CurriculumEntity data, CurriculumItem dataItem, int type, int from) {
        Bundle args = new Bundle();
        args.putParcelable(TAG + ".data", data);
        args.putParcelable(TAG + ".dataItem", dataItem);
        args.putInt(TAG + ".type", type);
        args.putInt(TAG + ".from", from);
        CurriculumDialog fragment = new CurriculumDialog();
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
        View v = inflater.inflate(R.layout.dialog_curriculum, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fields are filled here, before the dialog exists, and the click handlers rely on
        // them; with no arguments, data stays null and both handlers take the no-local-file route.
        if (getArguments() != null) {
            data = getArguments().getParcelable(TAG + ".data");
            dataItem = getArguments().getParcelable(TAG + ".dataItem");
            type = getArguments().getInt(TAG + ".type", 0);
            from = getArguments().getInt(TAG + ".from", 0);
        }
        return setupDialog();
    }

    /**
     * The title feature is requested on the fresh Dialog, before any content is set, as Android
     * requires; setLayout then spans the screen width and wraps the height.
     */
    private Dialog setupDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x4000));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @OnClick(R.id.btn_video)
    void onVideo() {
        // The dialog is dismissed first, so it is already closed when the permission prompt or the
        // next dialog appears.
        getDialog().dismiss();
        // A null entity, a null path and an empty path all count as no stored video.
        if (data == null || data.getPathVideo() == null || data.getPathVideo().equals("")) {
            if (type == ConstCurriculum.OFFLINE) {
                // The item's whole video file goes to DownloadDialog so the user can pick one of
                // its variants; the activity's fragment manager shows it because this dialog has
                // just been dismissed.
                DownloadDialog.newInstance(dataItem.getVideo().getFile(), dataItem, from).show(getActivity().getSupportFragmentManager(), "dialogdownload");
            } else if (type == ConstCurriculum.STREAMING) {
                // The grant arrives through a callback, so VideoActivity starts only when
                // isGranted is true; a refusal ends the click with nothing shown.
                getBaseActivity().audioPermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean isGranted) {
                        if (isGranted) {
                            VideoActivity.start(context, ConstCurriculum.STREAMING, dataItem.getVideo().getFile().getMiddle());
                        }
                    }
                });
            }
        } else {
            // Each branch here is a single statement without braces, so a type that is neither
            // OFFLINE nor STREAMING does nothing.
            if (type == ConstCurriculum.OFFLINE)
                getBaseActivity().audioPermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean isGranted) {
                        if (isGranted) {
                            VideoActivity.start(context, ConstCurriculum.OFFLINE, data.getPathVideo());
                        }
                    }
                });
            else if (type == ConstCurriculum.STREAMING)
                getBaseActivity().audioPermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean isGranted) {
                        if (isGranted) {
                            VideoActivity.start(context, ConstCurriculum.STREAMING, dataItem.getVideo().getFile().getMiddle());
                        }
                    }
                });
        }
    }

    @OnClick(R.id.btn_audio)
    void onAudio() {
        getDialog().dismiss();
        // The same emptiness rule as for video: null entity, null path or empty string means no
        // stored audio.
        if (data == null || data.getPathAudio() == null || data.getPathAudio().equals("")) {
            if (type == ConstCurriculum.OFFLINE) {
                // Audio has no variant picker, so the download request goes straight onto the bus
                // with the origin, the item and its audio.
                Bus.post(new DownloadEvent(from, dataItem, dataItem.getAudio()));
            } else if (type == ConstCurriculum.STREAMING) {
                getBaseActivity().audioPermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean isGranted) {
                        if (isGranted) {
                            // Streamed audio is also played by VideoActivity, using the audio's
                            // path_file.
                            VideoActivity.start(context, ConstCurriculum.STREAMING, dataItem.getAudio().getPath_file());
                        }
                    }
                });
            }
        } else {
            // Unlike video, a stored audio path is always played in OFFLINE mode, whatever the
            // type.
            getBaseActivity().audioPermission(new OnPermissionListener() {
                @Override
                public void onResultPermission(boolean isGranted) {
                    if (isGranted) {
                        VideoActivity.start(context, ConstCurriculum.OFFLINE, data.getPathAudio());
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
