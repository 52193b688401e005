/*
 * Base for the app's screens: onCreateView inflates the layout id that a subclass returns from
 * setLayoutView and binds its annotated views with ButterKnife, and onDestroyView releases that
 * binding. onAttach keeps the host as context for subclasses, and the move methods swap screens
 * inside the host activity's fl_content container.
 */
package id.solroro.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import id.solroro.android.R;

/**
 * Base fragment that inflates setLayoutView() and binds its views.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private Unbinder unbinder;

    protected abstract int setLayoutView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(setLayoutView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a later onDestroyView with no new onCreateView skip
        // unbind, which would throw once the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Pushes the fragment onto the activity's fl_content, so Back returns to this one.
     */
    public void moveFragment(Fragment fragment) {
        // The fragment's simple class name is both its tag and its back stack entry name, e.g.
        // "ProfileFragment". commit is asynchronous, so the swap happens on a later main-thread
        // pass.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    public void moveFragmentWithAnimation(Fragment fragment) {
        // Fade in and fade out are used both for the forward move and for the Back (pop) move.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }
}
