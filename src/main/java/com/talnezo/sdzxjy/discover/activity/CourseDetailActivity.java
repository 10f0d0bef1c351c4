/*
 * Shows one course's detail screen: a three-tab pager (intro, directory, comments) keyed by the
 * course id from the intent, a header that shows the course image or a video player, and join,
 * favorite and consult actions. setView loads the account, builds the pager and then requests the
 * course detail, whose response fills detailBean. The join, favorite and play handlers check
 * detailBean for null before using it. Joining creates an order: a paid order marks the user as a
 * member at once, otherwise a pay order is fetched and the pay screen opened. Play requests and
 * pay results arrive later as EventBus events handled on the main thread.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.CourseDetailBean;
import com.talnezo.sdzxjy.bean.GetPayOrderBean;
import com.talnezo.sdzxjy.bean.JoinCreateOrderBean;
import com.talnezo.sdzxjy.bean.MediaPlayUrl;
import com.talnezo.sdzxjy.bean.ParentBean;
import com.talnezo.sdzxjy.bean.eventbean.PayResultEvent;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.discover.fragment.CommentListFragment;
import com.talnezo.sdzxjy.discover.fragment.CourseAboutFragment;
import com.talnezo.sdzxjy.discover.fragment.DirectoryListFragment;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.Constant;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.utils.StringUtils;
import com.talnezo.sdzxjy.widget.ToastUtil;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CourseDetailActivity extends ParentActivity {

    /**
     * Pages in tab order; the index here must line up with the same index in titles, because the
     * pager counts fragments while the indicator counts titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"简介", "目录", "评价"};
    private User loadAccount;
    /**
     * Null until the detail request returns a body; after that its member and favorite fields are
     * also changed locally by the join, pay and favorite paths.
     */
    private CourseDetailBean detailBean;
    /**
     * Course id taken from the "courseBean" extra and shared by all three fragments and every
     * request made here.
     */
    private String courseBeanId;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_joinCourse)
    Button btnJoinCourse;
    @BindView(R.id.img_courseBg)
    ImageView imgCourseBg;
    @BindView(R.id.videoplayer)
    VideoView videoplayer;
    /**
     * frameLayout1 and frameLayout2 swap the header: setVideo hides 1 and shows 2 (the player),
     * while a detail response hides 2 again.
     */
    @BindView(R.id.frameLayout1)
    FrameLayout frameLayout1;
    @BindView(R.id.frameLayout2)
    FrameLayout frameLayout2;
    @BindView(R.id.img_header_back1)
    ImageView imgHeaderBack1;
    @BindView(R.id.img_header_back2)
    ImageView imgHeaderBack2;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_zixun)
    LinearLayout llZixun;
    @BindView(R.id.img_shoucang)
    ImageView imgShoucang;

    @Override
    protected void setContentLayout() {
        // Runs before setContentView, so the Vitamio check happens before the layout holding the
        // VideoView is inflated; the returned flag is not used.
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_course_detail);
    }

    @Override
    protected void setView() {

        // The account is read once here; its token goes into every request this screen sends.
        loadAccount = AccountData.loadAccount(this);
        courseBeanId = getIntent().getStringExtra("courseBean");
        // The shared header from the base class is reduced to a title: the search box and the
        // right-side items are hidden.
        et_search.setVisibility(View.INVISIBLE);
        tv_pageName.setText("课程详情");
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        setViewPager();
        loadData();

    }

    private void setViewPager() {
        // The fragments must be added before setAdapter below, since the adapter reads this list
        // directly.
        fragments.add(new CourseAboutFragment(courseBeanId));
        fragments.add(new DirectoryListFragment(courseBeanId));
        fragments.add(new CommentListFragment(courseBeanId));
        // With three pages a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ExPagerAdapter(getSupportFragmentManager()));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_010101));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_0f81ff));
                simplePagerTitleView.setText(titles[index]);
                // The dp-to-pixel result is passed to the TextView size setter, which reads its
                // argument as sp; at density 3.0, 4dp becomes 12 and the title is drawn at 12sp.
                simplePagerTitleView.setTextSize(UIUtil.dip2px(CourseDetailActivity.this, 4));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's click moves the pager to its own tab.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_0f81ff));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // A default ColorDrawable has color 0, so this divider adds 15dp of transparent space
        // between titles rather than a visible line.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CourseDetailActivity.this, 15);
            }

            @Override
            public int getIntrinsicHeight() {
                return UIUtil.dip2px(CourseDetailActivity.this, 0.5);
            }
        });

        // Binding makes pager scrolls and selections move the indicator line and title colors.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    private void loadData() {
        Logger.e("课程id：" + courseBeanId);
        // The request is sent even if the token is empty; the server decides what an anonymous
        // user gets.
        HttpRequest.getInstance().getCourseDetail(loadAccount.getToken(), courseBeanId).enqueue(new retrofit2.Callback<CourseDetailBean>() {
            @Override
            public void onResponse(Call<CourseDetailBean> call, Response<CourseDetailBean> response) {
                // The loading dialog is closed in both the response and failure paths.
                cancelDialog();
                detailBean = response.body();
                // An error status gives no body: the screen keeps its layout and taps wait for a detail.
                if (detailBean == null) return;
                // Hides the player area so the course image loaded next stays in view.
                frameLayout2.setVisibility(View.GONE);
                Logger.e(detailBean.getCourse() + "      " + detailBean.getCourse().getLargePicture());
                ImageLoadUtils.loadImageView(mContext, detailBean.getCourse().getLargePicture(), imgCourseBg);
                Logger.e("判断是否加入，是否收藏： " + detailBean.isUserFavorited() + "   " + detailBean.getMember());

                if (detailBean.isUserFavorited()) {
                    imgShoucang.setImageResource(R.mipmap.collecticon);
                } else {
                    imgShoucang.setImageResource(R.mipmap.nocollecticon);
                }

                // Three states: a null member leaves the button as in the layout; a member with an
                // empty user id shows the blue join label; any other member shows the grey joined
                // label.
                if (detailBean.getMember() != null) {
                    if (StringUtils.isEmpty(detailBean.getMember().getUserId())) {
                        btnJoinCourse.setText(R.string.joinCourse);
                        btnJoinCourse.setBackgroundResource(R.color.color_0f81ff);
                    } else {
                        btnJoinCourse.setText(R.string.joinCoursed);
                        btnJoinCourse.setBackgroundResource(R.color.color_d4d4d4);
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseDetailBean> call, Throwable throwable) {
                cancelDialog();
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    @OnClick({R.id.img_header_back, R.id.img_header_back1, R.id.img_header_back2, R.id.btn_joinCourse, R.id.ll_shoucang, R.id.ll_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
            case R.id.img_header_back1:
            case R.id.img_header_back2:
                finish();
                break;
            case R.id.btn_joinCourse:
                // With no token only a toast is shown. If a member exists, the order is created
                // only while its user id is empty, so an already joined course ignores taps. With
                // no member at all the order is created, and with no detail yet nothing happens.
                if (StringUtils.isEmpty(loadAccount.getToken())) {
                    ToastUtil.showToast(R.string.nullToken);
                } else if (detailBean != null && detailBean.getMember() != null) {
                    if (StringUtils.isEmpty(detailBean.getMember().getUserId())) {
                        joinCourse();
                    }
                } else if (detailBean != null) {
                    joinCourse();
                }

                break;
            case R.id.ll_shoucang:
                // The icon, the toast and the local flag all change before the request returns, so
                // the screen reflects the tap at once. Example: flag false leads to collect(), a
                // filled icon and the flag set to true, so the next tap calls unCollect().
                if (StringUtils.isEmpty(loadAccount.getToken())) {
                    ToastUtil.showToast(R.string.nullToken);
                } else if (detailBean != null) {
                    if (detailBean.isUserFavorited()) {
                        unCollect();
                        ToastUtil.showToast("取消收藏成功");
                        imgShoucang.setImageResource(R.mipmap.nocollecticon);
                    } else {
                        collect();
                        ToastUtil.showToast("收藏成功");
                        imgShoucang.setImageResource(R.mipmap.collecticon);
                    }
                    detailBean.setUserFavorited(!detailBean.isUserFavorited());
                }
                break;
            case R.id.ll_zixun:
                // Opens the consult page in WebActivity using the URL kept in Constant.
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("webViewUrl", Constant.baiduShangQiao)
                        .putExtra("webViewName", "在线咨询"));
                break;
        }
    }

    private void joinCourse() {
        // Only called after detailBean is known to be non-null; sends the course price with type
        // "course".
        HttpRequest.getInstance().createOrder(loadAccount.getToken(), courseBeanId, detailBean.getCourse().getPrice(), "course").enqueue(new retrofit2.Callback<JoinCreateOrderBean>() {
            @Override
            public void onResponse(Call<JoinCreateOrderBean> call, Response<JoinCreateOrderBean> response) {
                Logger.e("申请加入课程" + response.body());
                // An "ok" status with a paid order counts as joined right away. An "ok" status
                // without payment goes on to fetch a pay order. Any other body shows the server's
                // error message if it has one, and a network failure is ignored.
                if (response.body() != null && "ok".equals(response.body().getStatus())) {
                    if (response.body().isPaid()) {
                        btnJoinCourse.setText(R.string.joinCoursed);
                        btnJoinCourse.setBackgroundResource(R.color.color_d4d4d4);
                        // A fresh member carrying the current user's id is what messageEvent later
                        // checks before playing a lesson.
                        detailBean.setMember(new CourseDetailBean.MemberBean());
                        detailBean.getMember().setUserId(loadAccount.user.getId());
                    } else getPayOrder();
                } else if (response.body() != null && response.body().getError() != null) {
                    ToastUtil.showToast(response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<JoinCreateOrderBean> call, Throwable throwable) {

            }
        });
    }

    public void getPayOrder() {
        // The pay screen opens only when the body carries order info. The whole response and the
        // course id are handed to OrderPayActivity, and its outcome comes back through payEvent.
        HttpRequest.getInstance().getPayOrder(loadAccount.getToken(), courseBeanId, "course").enqueue(new retrofit2.Callback<GetPayOrderBean>() {
            @Override
            public void onResponse(Call<GetPayOrderBean> call, Response<GetPayOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getOrderInfo() != null) {
                        startActivity(new Intent(mContext, OrderPayActivity.class).putExtra("GetPayOrderBean", response.body()).putExtra("courseBeanId", courseBeanId));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPayOrderBean> call, Throwable throwable) {

            }
        });
    }

    private void collect() {
        // The result is not read; the icon and flag were already switched in onViewClicked.
        HttpRequest.getInstance().favoriteCourse(loadAccount.getToken(), detailBean.getCourse().getId()).enqueue(new retrofit2.Callback<ParentBean>() {
            @Override
            public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
            }

            @Override
            public void onFailure(Call<ParentBean> call, Throwable throwable) {

            }
        });
    }

    private void unCollect() {
        // Like collect(), the outcome is ignored because the UI was updated before the call.
        HttpRequest.getInstance().unFavoriteCourse(loadAccount.getToken(), detailBean.getCourse().getId()).enqueue(new retrofit2.Callback<ParentBean>() {
            @Override
            public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
            }

            @Override
            public void onFailure(Call<ParentBean> call, Throwable throwable) {

            }
        });
    }


    public void setVideo(String url, String name) {
        // Swaps the header from the course image to the player area before the new source is set.
        frameLayout1.setVisibility(View.GONE);
        frameLayout2.setVisibility(View.VISIBLE);
        videoplayer.setVideoPath(url);
        // A new controller is attached on every call, so each played lesson gets its own controls.
        MediaController mediaController = new MediaController(this);
        videoplayer.setMediaController(mediaController);
        videoplayer.requestFocus();
        videoplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //设置视频播放倍速
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });


    }


    /**
     * Serves the prebuilt fragment list by position instead of creating pages on demand.
     */
    public class ExPagerAdapter extends FragmentPagerAdapter {

        public ExPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MediaPlayUrl playUrl) {
        // A lesson plays only when the member has a non-empty user id. A member with an empty id
        // is silently ignored, and a missing member shows the login prompt. detailBean is assigned
        // only in the loadData response; an event before it is ignored.
        if (detailBean == null) return;
        if (detailBean.getMember()!=null){

            if (!StringUtils.isEmpty(detailBean.getMember().getUserId())) {
                setVideo(playUrl.getSrc(), playUrl.getName());
                // Logs the full source and the part before the first '?', so "a.mp4?t=1" logs as
                // "a.mp4".
                Logger.e("播放地址："+playUrl.getSrc()+"    "+playUrl.getSrc().split("\\?")[0]);
            }
        }else ToastUtil.showToast("请登录后加入课程重试");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayResultEvent payEvent) {

        if (payEvent.isSuccess()) {

            btnJoinCourse.setText(R.string.joinCoursed);
            btnJoinCourse.setBackgroundResource(R.color.color_d4d4d4);
            detailBean.setMember(new CourseDetailBean.MemberBean());
            detailBean.getMember().setUserId(loadAccount.user.getId());
        }
    }
}
