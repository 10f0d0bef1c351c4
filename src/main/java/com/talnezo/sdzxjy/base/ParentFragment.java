/*
 * Base fragment that gets its view from the subclass's createView, binds annotated views to it and
 * registers with EventManager; onDestroyView undoes both. It also keeps one lazily built progress
 * dialog that showDialog and cancelDialog share.
 */
package com.talnezo.sdzxjy.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.widget.DialogStyle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ParentFragment extends Fragment {

    public Activity mContext;
    Unbinder unbinder;
    private Dialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // mContext is set before createView runs, so subclasses can use it there.
        View view = createView(inflater);
        unbinder = ButterKnife.bind(this, view);
        EventManager.register(this);
        return view;
    }

    public abstract View createView(LayoutInflater inflater);

    /**
     * The first call only builds the dialog through DialogStyle and does not call show here; later
     * calls show it again only if one exists and is hidden.
     */
    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = DialogStyle.createProgressDialog(mContext);

        } else if (!progressDialog.isShowing()) {

            progressDialog.show();
        }
    }

    public void cancelDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Dropped after dismiss, so the next showDialog builds a new dialog rather than
            // reusing this one.
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with onCreateView: bindings and event registration are released before the
        // framework tears the view down.
        unbinder.unbind();
        EventManager.unregister(this);
        super.onDestroyView();
    }

    /**
     * Empty subscriber that accepts any event on the main thread; subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(Object event) {

    }
}
