/*
 * Binds the views of a DiscoverFragment layout to that fragment's fields and wires their clicks,
 * in the ButterKnife generated-binding style. The constructor looks up each view by resource id in
 * the source view and stores it into the fragment. Four category text views forward clicks to
 * onViewClicked. Three more text views and eight course layouts forward clicks to onCourseClicked.
 * The clickable views are also kept in this class, so that unbind, which must be called once when
 * the fragment's views go away, can clear the fragment's fields and detach every listener.
 */
package com.talnezo.sdzxjy.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talnezo.sdzxjy.R;

/**
 * Implements Unbinder so the caller can keep this object as the handle that ends the binding; the
 * object is single-use, since unbind works only once.
 */
public class DiscoverFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound and set to null by unbind; that null state is how a second unbind call
     * is detected and rejected.
     */
    private DiscoverFragment target;

    /**
     * Private copies of the clickable views, separate from the fragment's fields; unbind clears
     * the fragment's fields first and still needs these references to remove the click listeners
     * afterwards.
     */
    private View tvBasiccourseView;
    private View tvVocationalcollegeView;
    private View tvMasterdoctorView;
    private View tvDevicemanagerView;
    private View tvBasiccourse1View;
    private View tvBasiccourse2View;
    private View tvBasiccourse3View;

    /**
     * Declared in the order 1, 2, 4, 3, 5 to 8, matching the constructor and unbind; each binding
     * is independent, so the order has no effect on behaviour.
     */
    private View llCourseLayout1View;
    private View llCourseLayout2View;
    private View llCourseLayout4View;
    private View llCourseLayout3View;
    private View llCourseLayout5View;
    private View llCourseLayout6View;
    private View llCourseLayout7View;
    private View llCourseLayout8View;

    /**
     * Must run on the main thread because it reads the view hierarchy and installs listeners; any
     * view missing from the layout makes construction fail before the binding is complete.
     */
    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        // Stored first so that unbind can later find the fragment; the listeners below capture the
        // constructor parameter instead of this field.
        this.target = target;

        // The banner is only assigned, with no listener; a required lookup fails with an exception
        // whose message includes the quoted description if the id is absent or the view is not a
        // ConvenientBanner.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        // One local variable is reused for every clickable view: it holds the raw View long enough
        // to be cast for the fragment field, saved for unbind, and given a listener.
        View view;
        // Looked up untyped and then cast in a separate step, because the same View is needed both
        // as a TextView for the fragment and as a plain View for the listener field.
        view = Utils.findRequiredView(source, R.id.tv_basiccourse, "field 'tvBasiccourse' and method 'onViewClicked'");
        target.tvBasiccourse = Utils.castView(view, R.id.tv_basiccourse, "field 'tvBasiccourse'", TextView.class);
        tvBasiccourseView = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid
        // double tap on any bound view reaches the fragment once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured constructor parameter, not this.target, so the
                // listener would keep calling the fragment after unbind cleared the field; that is
                // why unbind must also remove each listener.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the view above; all four category views share onViewClicked, so that
        // handler receives the tapped view as its argument and has to tell them apart from it.
        view = Utils.findRequiredView(source, R.id.tv_vocationalcollege, "field 'tvVocationalcollege' and method 'onViewClicked'");
        target.tvVocationalcollege = Utils.castView(view, R.id.tv_vocationalcollege, "field 'tvVocationalcollege'", TextView.class);
        tvVocationalcollegeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_masterdoctor, "field 'tvMasterdoctor' and method 'onViewClicked'");
        target.tvMasterdoctor = Utils.castView(view, R.id.tv_masterdoctor, "field 'tvMasterdoctor'", TextView.class);
        tvMasterdoctorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the four views routed to onViewClicked; everything bound after this with a
        // listener goes to onCourseClicked.
        view = Utils.findRequiredView(source, R.id.tv_devicemanager, "field 'tvDevicemanager' and method 'onViewClicked'");
        target.tvDevicemanager = Utils.castView(view, R.id.tv_devicemanager, "field 'tvDevicemanager'", TextView.class);
        tvDevicemanagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, clicks go to onCourseClicked; it is shared by eleven views (three text
        // views and eight layouts), so it too receives the clicked view as its only clue.
        view = Utils.findRequiredView(source, R.id.tv_basiccourse1, "field 'tvBasiccourse1' and method 'onCourseClicked'");
        target.tvBasiccourse1 = Utils.castView(view, R.id.tv_basiccourse1, "field 'tvBasiccourse1'", TextView.class);
        tvBasiccourse1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        // Image, name, price and join-count views for cards 1 to 4 are bound with no listeners;
        // they are only filled in or read by the fragment, and each one must exist in the layout
        // or construction throws.
        target.imgCourseBg1 = Utils.findRequiredViewAsType(source, R.id.img_courseBg1, "field 'imgCourseBg1'", ImageView.class);
        target.tvCourseName1 = Utils.findRequiredViewAsType(source, R.id.tv_courseName1, "field 'tvCourseName1'", TextView.class);
        target.tvCoursePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice1, "field 'tvCoursePrice1'", TextView.class);
        target.tvCourseJoinCount1 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount1, "field 'tvCourseJoinCount1'", TextView.class);
        target.imgCourseBg2 = Utils.findRequiredViewAsType(source, R.id.img_courseBg2, "field 'imgCourseBg2'", ImageView.class);
        target.tvCourseName2 = Utils.findRequiredViewAsType(source, R.id.tv_courseName2, "field 'tvCourseName2'", TextView.class);
        target.tvCoursePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice2, "field 'tvCoursePrice2'", TextView.class);
        target.tvCourseJoinCount2 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount2, "field 'tvCourseJoinCount2'", TextView.class);
        target.imgCourseBg3 = Utils.findRequiredViewAsType(source, R.id.img_courseBg3, "field 'imgCourseBg3'", ImageView.class);
        target.tvCourseName3 = Utils.findRequiredViewAsType(source, R.id.tv_courseName3, "field 'tvCourseName3'", TextView.class);
        target.tvCoursePrice3 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice3, "field 'tvCoursePrice3'", TextView.class);
        target.tvCourseJoinCount3 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount3, "field 'tvCourseJoinCount3'", TextView.class);
        target.imgCourseBg4 = Utils.findRequiredViewAsType(source, R.id.img_courseBg4, "field 'imgCourseBg4'", ImageView.class);
        target.tvCourseName4 = Utils.findRequiredViewAsType(source, R.id.tv_courseName4, "field 'tvCourseName4'", TextView.class);
        target.tvCoursePrice4 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice4, "field 'tvCoursePrice4'", TextView.class);
        target.tvCourseJoinCount4 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount4, "field 'tvCourseJoinCount4'", TextView.class);
        // Second course text view routed to onCourseClicked, bound between the groups of cards 1
        // to 4 and 5 to 8; its position in the sequence does not affect any other binding.
        view = Utils.findRequiredView(source, R.id.tv_basiccourse2, "field 'tvBasiccourse2' and method 'onCourseClicked'");
        target.tvBasiccourse2 = Utils.castView(view, R.id.tv_basiccourse2, "field 'tvBasiccourse2'", TextView.class);
        tvBasiccourse2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        // Cards 5 to 8 repeat the four-field pattern of cards 1 to 4; together the eight cards
        // account for thirty-two fields that unbind must also clear.
        target.imgCourseBg5 = Utils.findRequiredViewAsType(source, R.id.img_courseBg5, "field 'imgCourseBg5'", ImageView.class);
        target.tvCourseName5 = Utils.findRequiredViewAsType(source, R.id.tv_courseName5, "field 'tvCourseName5'", TextView.class);
        target.tvCoursePrice5 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice5, "field 'tvCoursePrice5'", TextView.class);
        target.tvCourseJoinCount5 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount5, "field 'tvCourseJoinCount5'", TextView.class);
        target.imgCourseBg6 = Utils.findRequiredViewAsType(source, R.id.img_courseBg6, "field 'imgCourseBg6'", ImageView.class);
        target.tvCourseName6 = Utils.findRequiredViewAsType(source, R.id.tv_courseName6, "field 'tvCourseName6'", TextView.class);
        target.tvCoursePrice6 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice6, "field 'tvCoursePrice6'", TextView.class);
        target.tvCourseJoinCount6 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount6, "field 'tvCourseJoinCount6'", TextView.class);
        target.imgCourseBg7 = Utils.findRequiredViewAsType(source, R.id.img_courseBg7, "field 'imgCourseBg7'", ImageView.class);
        target.tvCourseName7 = Utils.findRequiredViewAsType(source, R.id.tv_courseName7, "field 'tvCourseName7'", TextView.class);
        target.tvCoursePrice7 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice7, "field 'tvCoursePrice7'", TextView.class);
        target.tvCourseJoinCount7 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount7, "field 'tvCourseJoinCount7'", TextView.class);
        target.imgCourseBg8 = Utils.findRequiredViewAsType(source, R.id.img_courseBg8, "field 'imgCourseBg8'", ImageView.class);
        target.tvCourseName8 = Utils.findRequiredViewAsType(source, R.id.tv_courseName8, "field 'tvCourseName8'", TextView.class);
        target.tvCoursePrice8 = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice8, "field 'tvCoursePrice8'", TextView.class);
        target.tvCourseJoinCount8 = Utils.findRequiredViewAsType(source, R.id.tv_courseJoinCount8, "field 'tvCourseJoinCount8'", TextView.class);
        // Third and last course text view with a listener; like the other two, it is also saved in
        // its own field so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_basiccourse3, "field 'tvBasiccourse3' and method 'onCourseClicked'");
        target.tvBasiccourse3 = Utils.castView(view, R.id.tv_basiccourse3, "field 'tvBasiccourse3'", TextView.class);
        tvBasiccourse3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        // Bound without a listener and typed as LinearLayout, so the fragment can use it as a
        // container; a view of another type under this id fails the cast at construction.
        target.llAddScrollCourse = Utils.findRequiredViewAsType(source, R.id.ll_addScrollCourse, "field 'llAddScrollCourse'", LinearLayout.class);
        // The eight course layouts are clickable containers that all route to onCourseClicked,
        // each saved in a matching field here for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_courseLayout1, "field 'llCourseLayout1' and method 'onCourseClicked'");
        target.llCourseLayout1 = Utils.castView(view, R.id.ll_courseLayout1, "field 'llCourseLayout1'", LinearLayout.class);
        llCourseLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_courseLayout2, "field 'llCourseLayout2' and method 'onCourseClicked'");
        target.llCourseLayout2 = Utils.castView(view, R.id.ll_courseLayout2, "field 'llCourseLayout2'", LinearLayout.class);
        llCourseLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        // Layout 4 is bound before layout 3; swapping them would change nothing, because each
        // lookup and listener depends only on its own id.
        view = Utils.findRequiredView(source, R.id.ll_courseLayout4, "field 'llCourseLayout4' and method 'onCourseClicked'");
        target.llCourseLayout4 = Utils.castView(view, R.id.ll_courseLayout4, "field 'llCourseLayout4'", LinearLayout.class);
        llCourseLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_courseLayout3, "field 'llCourseLayout3' and method 'onCourseClicked'");
        target.llCourseLayout3 = Utils.castView(view, R.id.ll_courseLayout3, "field 'llCourseLayout3'", LinearLayout.class);
        llCourseLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_courseLayout5, "field 'llCourseLayout5' and method 'onCourseClicked'");
        target.llCourseLayout5 = Utils.castView(view, R.id.ll_courseLayout5, "field 'llCourseLayout5'", LinearLayout.class);
        llCourseLayout5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_courseLayout6, "field 'llCourseLayout6' and method 'onCourseClicked'");
        target.llCourseLayout6 = Utils.castView(view, R.id.ll_courseLayout6, "field 'llCourseLayout6'", LinearLayout.class);
        llCourseLayout6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_courseLayout7, "field 'llCourseLayout7' and method 'onCourseClicked'");
        target.llCourseLayout7 = Utils.castView(view, R.id.ll_courseLayout7, "field 'llCourseLayout7'", LinearLayout.class);
        llCourseLayout7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
        // Last binding; once the constructor returns, every fragment field listed in unbind is
        // non-null, which unbind relies on when it calls setOnClickListener without null checks.
        view = Utils.findRequiredView(source, R.id.ll_courseLayout8, "field 'llCourseLayout8' and method 'onCourseClicked'");
        target.llCourseLayout8 = Utils.castView(view, R.id.ll_courseLayout8, "field 'llCourseLayout8'", LinearLayout.class);
        llCourseLayout8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseClicked(p0);
            }
        });
    }

    /**
     * Releases the binding once: it clears the fragment's view fields and detaches the fifteen
     * listeners installed by the constructor; a second call throws instead of doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, because the assignments below still need
        // the fragment after this.target becomes null.
        DiscoverFragment target = this.target;
        // A null target means unbind already ran, so the method refuses to clear the fields again
        // or touch listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other work, so even if a later step threw, a repeat call would be
        // rejected rather than half-repeated.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old views, so the view
        // hierarchy can be collected while the fragment object lives on; any fragment code that
        // reads these fields after this point sees null.
        target.convenientBanner = null;
        target.tvBasiccourse = null;
        target.tvVocationalcollege = null;
        target.tvMasterdoctor = null;
        target.tvDevicemanager = null;
        target.tvBasiccourse1 = null;
        target.imgCourseBg1 = null;
        target.tvCourseName1 = null;
        target.tvCoursePrice1 = null;
        target.tvCourseJoinCount1 = null;
        target.imgCourseBg2 = null;
        target.tvCourseName2 = null;
        target.tvCoursePrice2 = null;
        target.tvCourseJoinCount2 = null;
        target.imgCourseBg3 = null;
        target.tvCourseName3 = null;
        target.tvCoursePrice3 = null;
        target.tvCourseJoinCount3 = null;
        target.imgCourseBg4 = null;
        target.tvCourseName4 = null;
        target.tvCoursePrice4 = null;
        target.tvCourseJoinCount4 = null;
        target.tvBasiccourse2 = null;
        target.imgCourseBg5 = null;
        target.tvCourseName5 = null;
        target.tvCoursePrice5 = null;
        target.tvCourseJoinCount5 = null;
        target.imgCourseBg6 = null;
        target.tvCourseName6 = null;
        target.tvCoursePrice6 = null;
        target.tvCourseJoinCount6 = null;
        target.imgCourseBg7 = null;
        target.tvCourseName7 = null;
        target.tvCoursePrice7 = null;
        target.tvCourseJoinCount7 = null;
        target.imgCourseBg8 = null;
        target.tvCourseName8 = null;
        target.tvCoursePrice8 = null;
        target.tvCourseJoinCount8 = null;
        target.tvBasiccourse3 = null;
        target.llAddScrollCourse = null;
        target.llCourseLayout1 = null;
        target.llCourseLayout2 = null;
        target.llCourseLayout4 = null;
        target.llCourseLayout3 = null;
        target.llCourseLayout5 = null;
        target.llCourseLayout6 = null;
        target.llCourseLayout7 = null;
        target.llCourseLayout8 = null;

        // Listener removal uses this class's private copies because the fragment's fields were
        // just set to null; these copies cannot be null here since the constructor assigned all of
        // them or failed.
        tvBasiccourseView.setOnClickListener(null);
        // Each private copy is cleared right after its listener is removed, so this binding object
        // holds no view once unbind returns.
        tvBasiccourseView = null;
        tvVocationalcollegeView.setOnClickListener(null);
        tvVocationalcollegeView = null;
        tvMasterdoctorView.setOnClickListener(null);
        tvMasterdoctorView = null;
        tvDevicemanagerView.setOnClickListener(null);
        tvDevicemanagerView = null;
        tvBasiccourse1View.setOnClickListener(null);
        tvBasiccourse1View = null;
        tvBasiccourse2View.setOnClickListener(null);
        tvBasiccourse2View = null;
        tvBasiccourse3View.setOnClickListener(null);
        tvBasiccourse3View = null;
        // The eight layout listeners are removed in the same 1, 2, 4, 3 order used when binding;
        // the order carries no meaning, only completeness does.
        llCourseLayout1View.setOnClickListener(null);
        llCourseLayout1View = null;
        llCourseLayout2View.setOnClickListener(null);
        llCourseLayout2View = null;
        llCourseLayout4View.setOnClickListener(null);
        llCourseLayout4View = null;
        llCourseLayout3View.setOnClickListener(null);
        llCourseLayout3View = null;
        llCourseLayout5View.setOnClickListener(null);
        llCourseLayout5View = null;
        llCourseLayout6View.setOnClickListener(null);
        llCourseLayout6View = null;
        llCourseLayout7View.setOnClickListener(null);
        llCourseLayout7View = null;
        // Final removal; after this, a tap on any formerly bound view no longer reaches
        // onViewClicked or onCourseClicked.
        llCourseLayout8View.setOnClickListener(null);
        llCourseLayout8View = null;
    }
}
