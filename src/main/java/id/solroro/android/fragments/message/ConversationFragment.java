/*
 * Displays a conversation list in a RecyclerView backed by ConversationAdapter, with a back
 * control that defers to the host activity. The adapter is created in onViewCreated from the
 * context alone; this class passes it no data.
 */
package id.solroro.android.fragments.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.adapters.message.ConversationAdapter;
import id.solroro.android.base.BaseFragment;

public class ConversationFragment extends BaseFragment {

	ConversationAdapter adapter;

	@BindView(R.id.rv_conversation)
	RecyclerView rvConversation;

	public static ConversationFragment newInstance(){
		return new ConversationFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A fresh adapter is made for every created view, so the list holds no state across view
		// re-creation.
		adapter = new ConversationAdapter(context);
		rvConversation.setAdapter(adapter);
		// With only a context, LinearLayoutManager lays items out vertically, top to bottom.
		rvConversation.setLayoutManager(new LinearLayoutManager(context));
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@OnClick(R.id.civ_back)
	void onBack(){
		// Back handling is left to the activity's onBackPressed.
		getBaseActivity().onBackPressed();
	}

	@Override
	protected int setLayoutView() {
		return R.layout.fragment_conversation;
	}
}
