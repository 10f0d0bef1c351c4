/*
 * Binds the two switches of MsgNotifySettingActivity and its header back click to the views in a
 * layout, and undoes both on unbind.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity_ViewBinding;

public class MsgNotifySettingActivity_ViewBinding extends ParentActivity_ViewBinding {
    private MsgNotifySettingActivity target;

    private View view2131296410;

    @UiThread
    public MsgNotifySettingActivity_ViewBinding(MsgNotifySettingActivity target) {
        // Uses the window's decor view as the root in which views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgNotifySettingActivity_ViewBinding(final MsgNotifySettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Required lookups throw if the id is absent or if the view is not a Switch.
        target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'soundSwitch'", Switch.class);
        target.shakeSwitch = Utils.findRequiredViewAsType(source, R.id.shake_switch, "field 'shakeSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.img_header_back, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener.
        view2131296410 = view;
        // The debouncing listener drops a click that arrives too soon after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MsgNotifySettingActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.soundSwitch = null;
        target.shakeSwitch = null;

        view2131296410.setOnClickListener(null);
        view2131296410 = null;

        // The base binding then clears the views it bound.
        super.unbind();
    }
}
