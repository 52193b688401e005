/*
 * Shows the comments of one article in a list and lets the user post a new comment or reply to an
 * existing one. The article id arrives in the arguments under the TAG key and is read in
 * onActivityCreated. By then onViewCreated has built the adapter and both presenters, so loadData
 * can fetch the list through presenter, which reports back through showData, showProgress and
 * hideProgress. Sending uses commentPresenter. Tapping reply on a row sets id_parent and shows the
 * reply banner, and id_parent decides whether a send is a new comment or a reply.
 */
package id.solroro.android.fragments.education;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.adapters.education.CommentEducationAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnReplyClickListener;
import id.solroro.android.models.Comment;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.EducationPresenter;
import id.solroro.android.view.DataView;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CommentEducationFragment extends BaseFragment implements DataView<List<Comment>>, OnReplyClickListener {

    private static final String TAG = "CommentEducationFragment";

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_keterangan_reply)
    TextView tvKeteranganReply;
    @BindView(R.id.ly_keterangan_reply)
    LinearLayout lyKeteranganReply;

    /**
     * Created in onViewCreated together with both presenters, so every method that uses them needs
     * the view to exist first.
     */
    CommentEducationAdapter adapter;
    EducationPresenter presenter;
    /**
     * Kept apart from presenter so loading and sending report to different views: presenter
     * reports to this fragment, commentPresenter to a new DataView attached on each send.
     */
    EducationPresenter commentPresenter;

    /**
     * dialog is driven by list loading and commentDialog by sending; each hideProgress dismisses
     * the dialog built by its own showProgress.
     */
    MaterialDialog dialog;
    MaterialDialog commentDialog;


    /**
     * Id of the comment being replied to, where 0 means a top-level comment. For example, tapping
     * reply on a row whose comment id is 12 sets this to 12, so the next send calls
     * sendComment(id_article, 12, text).
     */
    int id_parent = 0;
    /**
     * Stays 0 when the fragment has no arguments or no value under TAG.
     */
    int id_article = 0;
    /**
     * False until the first list arrives; showData uses it to decide whether old rows must be
     * cleared first.
     */
    boolean isReload = false;

    public CommentEducationFragment() {
        // Required empty public constructor
    }

    public static CommentEducationFragment newInstance() {
        return new CommentEducationFragment();
    }

    public static CommentEducationFragment newInstance(int id_article) {
        Bundle bundle = new Bundle();
        CommentEducationFragment fragment = new CommentEducationFragment();
        // The same TAG key is read back in onActivityCreated.
        bundle.putInt(TAG, id_article);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int setLayoutView() {
        return R.layout.fragment_comments;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CommentEducationAdapter(context);
        presenter = new EducationPresenter();
        commentPresenter = new EducationPresenter();
        rvComment.setAdapter(adapter);
        rvComment.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            id_article = getArguments().getInt(TAG, 0);
        }
        // Must follow the read of id_article, otherwise the list would be requested for article 0.
        loadData();
        initListener();
    }

    private void initListener() {
        adapter.setOnReplyClickListener(this);
    }

    private void loadData() {
        // Attaches again on every call, because loadData also runs after each successful send.
        presenter.attachView(this);
        if (presenter.isViewAttached()) presenter.listComment(id_article);
    }

    private boolean checkData() {
        // Only a zero-length string fails here, so text made only of spaces still passes.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            etComment.setError("Must not be empty");
            return false;
        }
        return true;
    }

    private void doAddComment() {
        // A fresh callback is attached on each send, so showData runs the reset steps that match
        // this kind of send.
        commentPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {
                if (response.isStatus()) {
                    loadData();
                    etComment.setText("");
                }
            }

            @Override
            public void showProgress() {
                commentDialog = new MaterialDialog.Builder(context)
                        .title("Loading")
                        .content("Menunggu ...")
                        .progress(true, 0)
                        .widgetColorRes(R.color.colorBlack)
                        .cancelable(false)
                        .show();
            }

            @Override
            public void hideProgress() {
                commentDialog.dismiss();
            }

            @Override
            public void isError(String error) {
                Log.e(TAG + ".errorAddComment", error);
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (commentPresenter.isViewAttached()) {
            // Parent id 0 marks a top-level comment.
            commentPresenter.sendComment(id_article, 0, etComment.getText().toString());
        }
    }

    private void doReplyComment() {
        commentPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {
                if (response.isStatus()) {
                    loadData();
                    // Reset only on success. On failure the reply target and banner stay, so the
                    // user can resend the same reply.
                    id_parent = 0;
                    lyKeteranganReply.setVisibility(View.GONE);
                    etComment.setText("");
                }
            }

            @Override
            public void showProgress() {
                commentDialog = new MaterialDialog.Builder(context)
                        .title("Loading")
                        .content("Menunggu ...")
                        .progress(true, 0)
                        .widgetColorRes(R.color.colorBlack)
                        .cancelable(false)
                        .show();
            }

            @Override
            public void hideProgress() {
                commentDialog.dismiss();
            }

            @Override
            public void isError(String error) {
                Log.e(TAG + ".errorReplyComment", error);
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (commentPresenter.isViewAttached()) {
            commentPresenter.sendComment(id_article, id_parent, etComment.getText().toString());
        }
    }

    @OnClick(R.id.civ_back)
    void onBack() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void showData(List<Comment> data) {
        // The first load only appends. Later loads come after a send and clear the rows first.
        // Example: 3 comments are shown, a send succeeds and the reload returns 4, so the list
        // shows 4 rows rather than 7.
        if (!isReload) {
            isReload = true;
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clear();
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        dialog = new MaterialDialog.Builder(context)
                .title("Loading")
                .content("Menunggu ...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorBlack)
                .cancelable(false)
                .show();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    @Override
    public void isError(String error) {
        Log.e(TAG + ".error", error);
    }

    @Override
    public void onReplyClick(int position) {
        // The position indexes the adapter's current rows. The comment id is kept for sending, and
        // the name is only shown in the banner.
        id_parent = adapter.getData(position).getId();
        lyKeteranganReply.setVisibility(View.VISIBLE);
        tvKeteranganReply.setText("Replying to " + adapter.getData(position).getName());
    }

    @OnClick(R.id.iv_close)
    void onCloseReply() {
        lyKeteranganReply.setVisibility(View.GONE);
        id_parent = 0;
    }

    @OnClick(R.id.btn_reply)
    void onAddComment() {
        if (!checkData()) return;

        // Routes by the reply target set in onReplyClick or cleared in onCloseReply.
        if (id_parent == 0) {
            doAddComment();
        } else {
            doReplyComment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
        commentPresenter.detachView();
    }
}
