/*
 * Hosts the four main tabs. Fragments for discover, course types, chat and profile live together
 * in one container and are shown or hidden as the bottom bar changes tab. The shared header
 * inherited from ParentActivity is reconfigured for each tab. The header's right icons open
 * search, online consultation or friend notifications, depending on the selected tab.
 * Friend-status events arriving on the main thread either update matching local contact records or
 * trigger a profile fetch that inserts a new one.
 */
package com.talnezo.sdzxjy.base;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.bean.UserInfoBean;
import com.talnezo.sdzxjy.bean.eventbean.HXFriendChange;
import com.talnezo.sdzxjy.chat.activity.FriendsNotifyActivity;
import com.talnezo.sdzxjy.chat.fragment.ChatListFragment;
import com.talnezo.sdzxjy.course.activity.SearchCourseActivity;
import com.talnezo.sdzxjy.course.fragment.CourseTypeListFragment;
import com.talnezo.sdzxjy.discover.activity.WebActivity;
import com.talnezo.sdzxjy.discover.fragment.DiscoverFragment;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.mine.fragment.MineFragment;
import com.talnezo.sdzxjy.utils.Constant;
import com.talnezo.sdzxjy.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends ParentActivity {

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    /**
     * Indexed 0 to 3 in tab order; initFragment fills it before any tab callback can read it.
     */
    private Fragment[] fragments;

    @Override
    protected void setContentLayout() {
        // setContentView must come first so that contentContainer exists when initFragment adds
        // the fragments to it.
        setContentView(R.layout.activity_main);
        initFragment();
    }

    /**
     * This runs from setContentLayout, before the header views are bound. Every fragment is added
     * once, tagged with its index, and only index 0 is shown; a recreated activity reuses the
     * fragments the manager restored. Indexes follow the bar's tab order, which onViewClicked
     * relies on through getCurrentTabPosition.
     */
    private void initFragment() {
        fragments = new Fragment[4];
        if (getSupportFragmentManager().findFragmentByTag("0") != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
            return;
        }
        fragments[0] = new DiscoverFragment();
        fragments[1] = new CourseTypeListFragment();
        fragments[2] = new ChatListFragment();
        fragments[3] = new MineFragment();
        // Adding all four and hiding all but the first in one transaction keeps the container from
        // ever showing two tabs at once.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contentContainer, fragments[0], "0")
                .add(R.id.contentContainer, fragments[1], "1")
                .add(R.id.contentContainer, fragments[2], "2")
                .add(R.id.contentContainer, fragments[3], "3")
                .hide(fragments[1])
                .hide(fragments[2])
                .hide(fragments[3])
                .show(fragments[0])
                .commit();
    }

    @Override
    protected void setView() {
        // This closes the loading dialog that ParentActivity.onCreate opened. Later cancelDialog
        // calls in loadData do nothing once the dialog is null.
        cancelDialog();
        // The header is shared, so each case sets the visibility of every header view it relies on
        // rather than inheriting the previous tab's state. It then shows only its own fragment.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    case R.id.tab_home:
                        // Home uses the back view as a logo slot and shows both right icons. In
                        // onViewClicked, icon 1 opens search and icon 2, at position 0, opens the
                        // consultation page.
                        img_back.setVisibility(View.VISIBLE);
                        img_rightImg1.setVisibility(View.VISIBLE);
                        img_rightImg2.setVisibility(View.VISIBLE);
                        tv_pageName.setVisibility(View.INVISIBLE);
                        img_back.setImageResource(R.mipmap.home_discoverlogo);
                        et_search.setVisibility(View.INVISIBLE);
                        getSupportFragmentManager().beginTransaction()
                                .hide(fragments[1])
                                .hide(fragments[2])
                                .hide(fragments[3])
                                .show(fragments[0])
                                .commit();
                        break;
                    case R.id.tab_course:
                        // The course tab keeps only a white title and hides both right icons.
                        img_back.setVisibility(View.INVISIBLE);
                        et_search.setVisibility(View.INVISIBLE);
                        img_rightImg1.setVisibility(View.INVISIBLE);
                        img_rightImg2.setVisibility(View.INVISIBLE);
                        tv_pageName.setVisibility(View.VISIBLE);
                        tv_pageName.setText(R.string.courseType);
                        tv_pageName.setTextColor(getResources().getColor(R.color.color_ffffff));
                        getSupportFragmentManager().beginTransaction()
                                .hide(fragments[0])
                                .hide(fragments[2])
                                .hide(fragments[3])
                                .show(fragments[1])
                                .commit();
                        break;
                    case R.id.tab_chat:
                        img_back.setVisibility(View.INVISIBLE);
                        et_search.setVisibility(View.INVISIBLE);
                        img_rightImg1.setVisibility(View.INVISIBLE);
                        // Only the second right icon stays, swapped to a bell image; a tap on it
                        // at position 2 opens friend notifications.
                        img_rightImg2.setVisibility(View.VISIBLE);
                        img_rightImg2.setImageResource(R.mipmap.lingdang);
                        tv_pageName.setVisibility(View.VISIBLE);
                        tv_pageName.setText(R.string.contacts);
                        tv_pageName.setTextColor(getResources().getColor(R.color.color_ffffff));
                        getSupportFragmentManager().beginTransaction()
                                .hide(fragments[0])
                                .hide(fragments[1])
                                .hide(fragments[3])
                                .show(fragments[2])
                                .commit();
                        break;
                    case R.id.tab_mine:
                        // The profile tab hides every header view that the other tabs toggle.
                        img_back.setVisibility(View.INVISIBLE);
                        et_search.setVisibility(View.INVISIBLE);
                        img_rightImg1.setVisibility(View.INVISIBLE);
                        img_rightImg2.setVisibility(View.INVISIBLE);
                        tv_pageName.setVisibility(View.INVISIBLE);
                        getSupportFragmentManager().beginTransaction()
                                .hide(fragments[0])
                                .hide(fragments[1])
                                .hide(fragments[2])
                                .show(fragments[3])
                                .commit();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.img_header_rightImg1, R.id.img_header_rightImg2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_rightImg1:
                startActivity(new Intent(mContext, SearchCourseActivity.class));
                break;
            case R.id.img_header_rightImg2:
                // The position is read at tap time instead of being tracked, so the action follows
                // whatever tab the bar has selected. Positions match the fragment indexes 0 to 3.
                int currentTabPosition = bottomBar.getCurrentTabPosition();
                LogUtil.e(currentTabPosition + "   tab选择的位置。");
                switch (currentTabPosition) {
                    case 0://发现页，跳转至在线客服
                        // The URL from Constant.baiduShangQiao and the title 在线咨询 travel as the
                        // webViewUrl and webViewName extras.
                        startActivity(new Intent(mContext, WebActivity.class).putExtra("webViewUrl",Constant.baiduShangQiao).putExtra("webViewName","在线咨询"));
                        break;
                    case 1:
                        break;
                    case 2://环信，跳转至好友通知
                        startActivity(new Intent(mContext, FriendsNotifyActivity.class));
                        break;
                    case 3:
                        break;
                }
                break;
        }
    }


    /**
     * Runs on the main thread. Every stored contact whose user id equals the event's user name
     * gets the new status and is updated in the database. If none matches, the profile is fetched
     * and saved as a new contact instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(HXFriendChange event) {
        String userName = event.getUserName();
        String status = event.getStatus();
        HXConstDao hxConstDao = App.getInstance().getDaoSession().getHXConstDao();
        List<HXConst> hxConsts = hxConstDao.loadAll();
        // Set on any match; if several records share the id, all of them are updated, not only the
        // first.
        boolean isContent = false;
        if (hxConsts != null) {
            for (int i = 0; i < hxConsts.size(); i++) {
                HXConst hxConst = hxConsts.get(i);
                if (userName.equals(hxConst.getUserId())) {//本地存在，刷新数据库
                    isContent = true;
                    hxConst.setStatus(status);
                    App.getInstance().getDaoSession().getHXConstDao().update(hxConst);
                }
            }
        }
        if (!isContent) {//本地不存在，直接插入中数据库中
            // The event name carries a 3dpedu prefix that the user info request does not take. For
            // example, 3dpedu123 becomes 123 for the lookup, and loadData puts the prefix back on
            // the saved id.
            loadData(userName.replace("3dpedu", ""), status);
        }
    }

    /**
     * Fetches the user's profile asynchronously and saves it as a contact with the given status.
     * Both callbacks close the progress dialog, and nothing is stored on failure or on an empty
     * response.
     */
    private void loadData(String userId, String status) {
        HttpRequest.getInstance().getUserInfo(userId).enqueue(new retrofit2.Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                cancelDialog();
                // A body without an about field is treated like a missing body, so no contact is
                // saved for it.
                if (response != null && response.body() != null && response.body().getAbout() != null) {
                    UserInfoBean body = response.body();
                    HXConst hxConst = new HXConst();
                    // The prefix is restored so later events, which carry prefixed names, match
                    // this record in messageEvent.
                    hxConst.setUserId("3dpedu" + body.getId());
                    hxConst.setAvatar(body.getMediumAvatar());
                    hxConst.setNickName(body.getNickname());
                    hxConst.setStatus(status);
                    // greenDAO's save inserts or updates depending on the entity's key.
                    App.getInstance().getDaoSession().getHXConstDao().save(hxConst);
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable throwable) {
                cancelDialog();
            }
        });
    }

}
