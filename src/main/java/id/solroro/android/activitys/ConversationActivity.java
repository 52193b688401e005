/*
 * Shows the conversation screen by placing a ConversationFragment in fl_content. The fragment is
 * created only on a first launch and reattached if one is already there; after a restore the
 * fragment manager's own copy is kept.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.message.ConversationFragment;

public class ConversationActivity extends BaseActivity{

    public static void start(Context context){
        Intent start = new Intent(context, ConversationActivity.class);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        // A non-null bundle means a restore, where the fragment manager already rebuilds the
        // container.
        if(savedInstanceState == null){
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null){
                ConversationFragment converstation = ConversationFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        converstation, "").commit();
            }else{
                // Reuses the existing fragment rather than making a new instance.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            }
        }
    }
}
