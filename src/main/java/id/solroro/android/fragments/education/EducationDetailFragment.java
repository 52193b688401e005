/*
 * Shows one education article: its title, author line, content and thumbnail. The Education object
 * arrives parcelled under the TAG key. onViewCreated makes the toolbar the action bar and wires
 * the comment button. onActivityCreated reads the article and fills the views. initData stores the
 * article id, which the comment button passes to CommentEducationFragment.
 */
package id.solroro.android.fragments.education;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.models.Education;

public class EducationDetailFragment extends BaseFragment {
    public static final String TAG = "EducationDetailFragment";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set by initData, so it stays 0 until onActivityCreated has run.
     */
    int id = 0;

    public static EducationDetailFragment newInstance() {
        return new EducationDetailFragment();
    }

    public static EducationDetailFragment newInstance(Education education) {

        Bundle args = new Bundle();
        EducationDetailFragment fragment = new EducationDetailFragment();
        args.putParcelable(TAG, education);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_education_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        view.findViewById(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so it carries the value initData stored.
                moveFragment(CommentEducationFragment.newInstance(id));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Used as the article when there are no arguments, which is the case for the no-argument
        // newInstance.
        Education education = new Education();

        if (getArguments() != null) {
            education = getArguments().getParcelable(TAG);
        }

        initData(education);

    }

    private void initData(Education education) {
        id = education.getId();
        // Example: an author named Ana gives the line "Author: Ana".
        String author = "Author: " + education.getAuthor().getName();
        tvAuthor.setText(author);
        tvTitle.setText(education.getTitle());
        tvContent.setText(education.getContent());

        // Picasso loads the thumbnail in the background and places it into ivPhoto when ready.
        Picasso.with(context)
                .load(education.getThumbnail())
                .into(ivPhoto);
    }

}
