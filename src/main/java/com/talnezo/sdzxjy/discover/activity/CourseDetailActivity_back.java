/*
 * Shows one course's detail page: a background image that a video player can replace, a favorite
 * toggle, a join button, and three tabbed fragments (intro, directory, comments) under a
 * MagicIndicator bound to a ViewPager. setView loads the stored account, reads the course id from
 * the intent, builds the pager and then requests the course detail. The fetched detailBean is the
 * shared state: its response sets the favorite icon and join button, clicks read and change it,
 * and a paid join stores a local member record in it. A delivered MediaPlayUrl event starts
 * playback only when detailBean holds a member with a non-empty userId.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.CourseDetailBean;
import com.talnezo.sdzxjy.bean.JoinCreateOrderBean;
import com.talnezo.sdzxjy.bean.MediaPlayUrl;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.discover.fragment.CommentListFragment;
import com.talnezo.sdzxjy.discover.fragment.CourseAboutFragment;
import com.talnezo.sdzxjy.discover.fragment.DirectoryListFragment;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.utils.StringUtils;
import com.talnezo.sdzxjy.widget.ToastUtil;

import io.vov.vitamio.MediaPlayer;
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
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailActivity_back extends ParentActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.videoplayer)
    VideoView videoplayer;
    @BindView(R.id.img_courseBg)
    ImageView imgCourseBg;
    @BindView(R.id.img_shoucang)
    ImageView imgShoucang;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_zixun)
    LinearLayout llZixun;
    @BindView(R.id.btn_joinCourse)
    Button btnJoinCourse;
    /**
     * Read from the "courseBean" extra, so it is null when that extra is absent. It is passed to
     * all three fragments, the detail request and the order request.
     */
    private String courseBeanId;//课程id
    /**
     * Filled once by setViewPager in the same order as titles, so position 0 is the intro, 1 the
     * directory and 2 the comments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The indicator takes its count from titles.length while the pager counts fragments, so both
     * must stay at three entries.
     */
    private String[] titles = {"简介", "目录", "评价"};
    /**
     * Null until the detail response arrives with a body.
     */
    private CourseDetailBean detailBean;
    private User loadAccount;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_course_detail);
    }

    @Override
    protected void setView() {
        // Loaded first because loadData and both click guards read its token.
        loadAccount = AccountData.loadAccount(this);
        Logger.e("用户的token：" + loadAccount.getToken());
        courseBeanId = getIntent().getStringExtra("courseBean");
        et_search.setVisibility(View.GONE);
        tv_pageName.setVisibility(View.GONE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        // The pager is built before the request so the fragments exist even if the detail load
        // fails.
        setViewPager();
        loadData();

    }

    private void setViewPager() {
        //fragment
        fragments.add(new CourseAboutFragment(courseBeanId));
        fragments.add(new DirectoryListFragment(courseBeanId));
        fragments.add(new CommentListFragment(courseBeanId));
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ExPagerAdapter(getSupportFragmentManager()));

        //MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The colored title is wrapped in a badge view, which the navigator accepts as the
                // title view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_010101));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_0f81ff));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the second title selects page 1.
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

        // The navigator creates its title container only once it is attached to the indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // SHOW_DIVIDER_MIDDLE draws this 15dp-wide drawable only between titles, giving two gaps
        // among the three tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CourseDetailActivity_back.this, 15);
            }
        });

        //最重要的方法：将ViewPager和MagicIndicator组成联系
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void loadData() {
        Logger.e("课程id：" + courseBeanId);
        // This response is the only place detailBean is set. Favorite and join clicks and play
        // events read it, and do nothing until this response has arrived.
        HttpRequest.getInstance().getCourseDetail(loadAccount.getToken(), courseBeanId).enqueue(new Callback<CourseDetailBean>() {
            @Override
            public void onResponse(Call<CourseDetailBean> call, Response<CourseDetailBean> response) {
                cancelDialog();
                detailBean = response.body();
                // An error status gives no body: the screen keeps its layout and taps wait for a detail.
                if (detailBean == null) return;
                // The course's large picture fills the header until a video replaces it.
                ImageLoadUtils.loadImageView(mContext, detailBean.getCourse().getLargePicture(), imgCourseBg);
                Logger.e("判断是否加入，是否收藏： " + detailBean.isUserFavorited()+"   "+detailBean.getMember());
                //判断收藏状态
                if (detailBean.isUserFavorited()) {
                    imgShoucang.setImageResource(R.mipmap.collecticon);
                } else {
                    imgShoucang.setImageResource(R.mipmap.nocollecticon);
                }
                //判断加入状态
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
            public void onFailure(Call<CourseDetailBean> call, Throwable t) {
                cancelDialog();
                // Failures leave detailBean null, so later taps and play events are ignored.
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    /**
     * Inner class so it can serve the activity's fragments list by position.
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

    @OnClick({R.id.btn_joinCourse, R.id.img_header_back, R.id.ll_shoucang, R.id.ll_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shoucang:
                // Without a token, favoriting shows a toast and sends nothing.
                if (StringUtils.isEmpty(loadAccount.getToken())) {
                    ToastUtil.showToast(R.string.nullToken);
                    return;
                }
                if (detailBean == null) return;
                // The icon switches before the request runs. For example, favorited=true shows the
                // empty icon and calls unCollect.
                if (detailBean.isUserFavorited()) {
                    imgShoucang.setImageResource(R.mipmap.nocollecticon);
                    unCollect();
                } else {
                    imgShoucang.setImageResource(R.mipmap.collecticon);
                    collect();
                }
                // The flag is flipped after the branch has read the old value, so the next tap
                // reverses this one.
                detailBean.setUserFavorited(!detailBean.isUserFavorited());
                break;
            case R.id.img_header_back:
                finish();
                break;
            case R.id.btn_joinCourse:
                // Joining also requires a token.
                if (StringUtils.isEmpty(loadAccount.getToken())) {
                    ToastUtil.showToast(R.string.nullToken);
                    return;
                }
                // Join runs only when there is no member record or its userId is empty. Taps from
                // a joined user, or before the detail has arrived, do nothing.
                if (detailBean == null) return;
                if (detailBean.getMember() != null) {
                    if (StringUtils.isEmpty(detailBean.getMember().getUserId())) {
                        joinCourse();
                    }
                } else {
                    joinCourse();
                }
                break;

        }
    }

    //加入课程
    private void joinCourse() {

        // Creates an order of type "course" at the fetched course price. detailBean is non-null
        // here because both callers check it first.
        HttpRequest.getInstance().createOrder(loadAccount.getToken(), courseBeanId, detailBean.getCourse().getPrice(), "course").enqueue(new Callback<JoinCreateOrderBean>() {
            @Override
            public void onResponse(Call<JoinCreateOrderBean> call, Response<JoinCreateOrderBean> response) {
                Logger.e("申请加入课程" + response.body());
                // Only status "ok" with nothing left to pay counts as joined. A local MemberBean
                // holding the current user id is then stored, so later play events and join taps
                // see membership without reloading. An unpaid order changes nothing here, error
                // bodies show the server error message, and network failures are silent.
                if (response.body() != null && "ok".equals(response.body().getStatus()) && response.body().isPaid()) {
                    btnJoinCourse.setText(R.string.joinCoursed);
                    btnJoinCourse.setBackgroundResource(R.color.color_d4d4d4);
                    detailBean.setMember(new CourseDetailBean.MemberBean());
                    detailBean.getMember().setUserId(loadAccount.user.getId());
                } else if (response.body() != null && response.body().getError() != null) {
                    ToastUtil.showToast(response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<JoinCreateOrderBean> call, Throwable t) {

            }
        });
    }

    //取消收藏
    private void unCollect() {
    }

    //收藏课程
    private void collect() {
    }

    /**
     * 播放视频
     *
     */
    public void setVideo(String videoUrl) {
        // The background image is hidden and the player takes its place.
        imgCourseBg.setVisibility(View.GONE);
        videoplayer.setVisibility(View.VISIBLE);
        videoplayer.setVideoPath(videoUrl);
        // A new controller is attached on each call, so each event rebuilds the playback controls.
        videoplayer.setMediaController(new MediaController(this));
        videoplayer.requestFocus();
        videoplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback is set to normal speed once the stream is prepared.
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
    }

    /**
     * 播放视频的地址
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MediaPlayUrl message) {
        // For example, a detail whose member has userId "" ignores the event, the same as a
        // missing detail or member.
        if (detailBean != null && detailBean.getMember()!=null){
            if (!StringUtils.isEmpty(detailBean.getMember().getUserId())){
                setVideo(message.getSrc());
                Logger.e("播放地址："+message.getSrc());
            }
        }
    }


}
