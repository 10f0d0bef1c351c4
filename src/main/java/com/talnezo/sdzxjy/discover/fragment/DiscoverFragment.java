/*
 * Fills a discovery home screen from three independent network requests: rotating banner images,
 * two rows of four courses plus a third group heading, and a horizontal strip of teacher images.
 * Each reply is dropped if the fragment is no longer added. Otherwise a bad or short body shows a
 * load-failure toast, and a good one is stored and drawn into the ButterKnife-bound views. The
 * click handlers then read those stored lists by position to open detail, category, web or teacher
 * screens. The banner turns only while the fragment is resumed.
 */
package com.talnezo.sdzxjy.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.CourseTeacherBean;
import com.talnezo.sdzxjy.bean.HomeBannerBean;
import com.talnezo.sdzxjy.bean.HomeCourseBean;
import com.talnezo.sdzxjy.course.activity.CourseTypeActivity;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;
import com.talnezo.sdzxjy.discover.activity.CourseTeachersActivity;
import com.talnezo.sdzxjy.discover.activity.PrintWebActivity;
import com.talnezo.sdzxjy.discover.activity.TeachersDetailActivity;
import com.talnezo.sdzxjy.discover.activity.WebActivity;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.utils.LogUtil;
import com.talnezo.sdzxjy.utils.StringUtils;
import com.talnezo.sdzxjy.widget.BannerImageHolderView;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the banner's item listener so that taps on a banner page arrive in onItemClick with
 * the page's index.
 */
public class DiscoverFragment extends ParentFragment implements OnItemClickListener {


    //顶部轮播Banner
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Image URLs in the same order as bannerBeans, so a page index from the banner also indexes
     * bannerBeans; this list is the page data handed to the banner.
     */
    private ArrayList<String> bannerImgPath = new ArrayList<>();
    /**
     * Stays null until the first banner reply with a non-null body; onItemClick reads it by
     * position.
     */
    private List<HomeBannerBean> bannerBeans;
    @BindView(R.id.tv_basiccourse)
    TextView tvBasiccourse;

    @BindView(R.id.img_courseBg1)
    ImageView imgCourseBg1;

    @BindView(R.id.tv_basiccourse1)
    TextView tvBasiccourse1;
    @BindView(R.id.tv_courseName1)
    TextView tvCourseName1;
    @BindView(R.id.tv_coursePrice1)
    TextView tvCoursePrice1;
    @BindView(R.id.tv_courseJoinCount1)
    TextView tvCourseJoinCount1;

    @BindView(R.id.img_courseBg2)
    ImageView imgCourseBg2;
    @BindView(R.id.tv_courseName2)
    TextView tvCourseName2;
    @BindView(R.id.tv_coursePrice2)
    TextView tvCoursePrice2;
    @BindView(R.id.tv_courseJoinCount2)
    TextView tvCourseJoinCount2;

    @BindView(R.id.img_courseBg3)
    ImageView imgCourseBg3;
    @BindView(R.id.tv_courseName3)
    TextView tvCourseName3;
    @BindView(R.id.tv_coursePrice3)
    TextView tvCoursePrice3;
    @BindView(R.id.tv_courseJoinCount3)
    TextView tvCourseJoinCount3;

    @BindView(R.id.img_courseBg4)
    ImageView imgCourseBg4;
    @BindView(R.id.tv_courseName4)
    TextView tvCourseName4;
    @BindView(R.id.tv_coursePrice4)
    TextView tvCoursePrice4;
    @BindView(R.id.tv_courseJoinCount4)
    TextView tvCourseJoinCount4;

    @BindView(R.id.tv_basiccourse2)
    TextView tvBasiccourse2;
    @BindView(R.id.tv_basiccourse3)
    TextView tvBasiccourse3;

    @BindView(R.id.img_courseBg5)
    ImageView imgCourseBg5;
    @BindView(R.id.tv_courseName5)
    TextView tvCourseName5;
    @BindView(R.id.tv_coursePrice5)
    TextView tvCoursePrice5;
    @BindView(R.id.tv_courseJoinCount5)
    TextView tvCourseJoinCount5;

    @BindView(R.id.img_courseBg6)
    ImageView imgCourseBg6;
    @BindView(R.id.tv_courseName6)
    TextView tvCourseName6;
    @BindView(R.id.tv_coursePrice6)
    TextView tvCoursePrice6;
    @BindView(R.id.tv_courseJoinCount6)
    TextView tvCourseJoinCount6;

    @BindView(R.id.img_courseBg7)
    ImageView imgCourseBg7;
    @BindView(R.id.tv_courseName7)
    TextView tvCourseName7;
    @BindView(R.id.tv_coursePrice7)
    TextView tvCoursePrice7;
    @BindView(R.id.tv_courseJoinCount7)
    TextView tvCourseJoinCount7;

    @BindView(R.id.img_courseBg8)
    ImageView imgCourseBg8;
    @BindView(R.id.tv_courseName8)
    TextView tvCourseName8;
    @BindView(R.id.tv_coursePrice8)
    TextView tvCoursePrice8;
    @BindView(R.id.tv_courseJoinCount8)
    TextView tvCourseJoinCount8;


    /**
     * The eight course cards, each a click target that onCourseClicked maps to one group and item
     * index; cards 1–4 come from group 0 and cards 5–8 from group 1.
     */
    @BindView(R.id.ll_courseLayout1)
    LinearLayout llCourseLayout1;
    @BindView(R.id.ll_courseLayout2)
    LinearLayout llCourseLayout2;
    @BindView(R.id.ll_courseLayout3)
    LinearLayout llCourseLayout3;
    @BindView(R.id.ll_courseLayout4)
    LinearLayout llCourseLayout4;
    @BindView(R.id.ll_courseLayout5)
    LinearLayout llCourseLayout5;
    @BindView(R.id.ll_courseLayout6)
    LinearLayout llCourseLayout6;
    @BindView(R.id.ll_courseLayout7)
    LinearLayout llCourseLayout7;
    @BindView(R.id.ll_courseLayout8)
    LinearLayout llCourseLayout8;

    /**
     * Assigned only after a course reply passes the size check in loadData, so once non-null it
     * holds at least three groups, the first two with at least four courses.
     */
    private List<HomeCourseBean> courseBeans;

    /**
     * Container to which setCourseTeacher appends one ImageView per teacher; the layout provides
     * no teacher views of its own.
     */
    @BindView(R.id.ll_addScrollCourse)
    LinearLayout llAddScrollCourse;

    @BindView(R.id.tv_vocationalcollege)
    TextView tvVocationalcollege;
    @BindView(R.id.tv_masterdoctor)
    TextView tvMasterdoctor;
    @BindView(R.id.tv_devicemanager)
    TextView tvDevicemanager;

    /**
     * Account read when the activity is created, and read again on the device-manager click so a
     * login made since then counts.
     */
    private User loadAccount;


    @Override
    public View createView(LayoutInflater inflater) {

        // A null root means the layout's top-level layout_ attributes are not resolved against a
        // parent at inflate time.
        return inflater.inflate(R.layout.fragment_discover, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three requests start at once, and their replies may arrive in any order, since each
        // callback fills only its own part of the screen.
        loadAccount = AccountData.loadAccount(getActivity());
        loadData();
    }

    private void loadData() {
        //首页轮播请求
        HttpRequest.getInstance().getSchoolBanner().enqueue(new Callback<List<HomeBannerBean>>() {
            @Override
            public void onResponse(Call<List<HomeBannerBean>> call, Response<List<HomeBannerBean>> response) {
                // A reply after the user has left finds no views to fill.
                if (!isAdded()) return;
                // Stored in a field rather than a local because onItemClick needs the beans behind
                // each banner page later.
                bannerBeans = response.body();
                if (bannerBeans == null) {
                    ToastUtil.showToast(R.string.loadDataFail);
                    return;
                }
                // Paths of an earlier view's load go, so they line up with this bannerBeans.
                bannerImgPath.clear();
                for (int i = 0; i < bannerBeans.size(); i++) {
                    final HomeBannerBean bannerBean = bannerBeans.get(i);
                    // After the clear, index i always equals the list size, so this appends, and
                    // path i belongs to bean i.
                    bannerImgPath.add(i, bannerBean.getUrl());
                }
                // Runs only after the path list is rebuilt, so the banner gets this reply's full
                // set of pages.
                setBanner();
            }

            @Override
            public void onFailure(Call<List<HomeBannerBean>> call, Throwable t) {
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });

        //课程数据请求
        HttpRequest.getInstance().getHomeCourse().enqueue(new Callback<List<HomeCourseBean>>() {
            @Override
            public void onResponse(Call<List<HomeCourseBean>> call, Response<List<HomeCourseBean>> response) {
                if (!isAdded()) return;
                List<HomeCourseBean> body = response.body();
                // setCourse needs three groups, the first two of four courses each.
                if (body == null || body.size() < 3 || body.get(0).getData().size() < 4 || body.get(1).getData().size() < 4) {
                    ToastUtil.showToast(R.string.loadDataFail);
                    return;
                }
                LogUtil.e(body.toString());
                // Stored before drawing so the click handlers can map a tapped card back to its
                // course id and category.
                courseBeans = body;
                setCourse(courseBeans);
            }

            @Override
            public void onFailure(Call<List<HomeCourseBean>> call, Throwable t) {
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });

        //授课老师数据请求
        HttpRequest.getInstance().getCourseTeachers().enqueue(new Callback<List<CourseTeacherBean>>() {
            @Override
            public void onResponse(Call<List<CourseTeacherBean>> call, Response<List<CourseTeacherBean>> response) {
                if (!isAdded()) return;
                List<CourseTeacherBean> body = response.body();
                if (body == null) {
                    ToastUtil.showToast(R.string.loadDataFail);
                    return;
                }
                LogUtil.e(body.toString());
                // A null body stops here, but an empty list passes and simply adds no images.
                setCourseTeacher(body);
            }

            @Override
            public void onFailure(Call<List<CourseTeacherBean>> call, Throwable t) {
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    /**
     * Creates one fixed-size, clickable ImageView per teacher, in list order, and appends it to
     * llAddScrollCourse; each view opens that teacher's detail screen.
     */
    private void setCourseTeacher(List<CourseTeacherBean> body) {
        for (int i = 0; i < body.size(); i++) {
            final CourseTeacherBean courseTeacherBean = body.get(i);
            ImageView imageView = new ImageView(getActivity());
            // LayoutParams sizes are raw pixels, so every image is 450 px wide and 2000 px tall
            // whatever the screen density, with 20 px between images.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(450, 2000);
            params.rightMargin = 20;
            imageView.setLayoutParams(params);
            // FIT_START scales the image to fit while keeping its aspect ratio and pins it to the
            // top-left, so a short avatar leaves the rest of the 2000 px height empty.
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            ImageLoadUtils.loadImageView(getActivity(), courseTeacherBean.getLargeAvatar(), imageView);
            llAddScrollCourse.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured per loop pass, so each listener sends its own teacher
                    // under the "CourseTeacherBean" extra key.
                    startActivity(new Intent(getActivity(), TeachersDetailActivity.class).putExtra("CourseTeacherBean",courseTeacherBean));
                }
            });
        }
    }

    /**
     * Writes group 0 into cards 1–4 and group 1 into cards 5–8, then only the title of group 2. It
     * relies on the size check in loadData for the fixed get(0..3) indexes.
     */
    private void setCourse(List<HomeCourseBean> courseBeans) {
        HomeCourseBean homeCourseBean = courseBeans.get(0);
        tvBasiccourse1.setText(homeCourseBean.getTitle());
        HomeCourseBean.DataBean dataBean1 = homeCourseBean.getData().get(0);
        HomeCourseBean.DataBean dataBean2 = homeCourseBean.getData().get(1);
        HomeCourseBean.DataBean dataBean3 = homeCourseBean.getData().get(2);
        HomeCourseBean.DataBean dataBean4 = homeCourseBean.getData().get(3);
        ImageLoadUtils.loadImageView(getActivity(), dataBean1.getCover().getMiddle(), imgCourseBg1);
        ImageLoadUtils.loadImageView(getActivity(), dataBean2.getCover().getMiddle(), imgCourseBg2);
        ImageLoadUtils.loadImageView(getActivity(), dataBean3.getCover().getMiddle(), imgCourseBg3);
        ImageLoadUtils.loadImageView(getActivity(), dataBean4.getCover().getMiddle(), imgCourseBg4);
        tvCourseName1.setText(dataBean1.getTitle());
        tvCourseName2.setText(dataBean2.getTitle());
        tvCourseName3.setText(dataBean3.getTitle());
        tvCourseName4.setText(dataBean4.getTitle());
        //判断是否是免费课程
        if (dataBean1.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice1.setText("免费");
            tvCoursePrice1.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice1.setText(dataBean1.getMinCoursePrice() + " 元 ");
        }

        if (dataBean2.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice2.setText("免费");
            tvCoursePrice2.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice2.setText(dataBean2.getMinCoursePrice() + " 元 ");
        }

        if (dataBean3.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice3.setText("免费");
            tvCoursePrice3.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice3.setText(dataBean3.getMinCoursePrice() + " 元 ");
        }

        if (dataBean4.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice4.setText("免费");
            tvCoursePrice4.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice4.setText(dataBean4.getMinCoursePrice() + " 元 ");
        }
        // The count is concatenated as is, so a studentNum of 35 shows "35 人参与 ".
        tvCourseJoinCount1.setText(dataBean1.getStudentNum()+" 人参与 ");
        tvCourseJoinCount2.setText(dataBean2.getStudentNum()+" 人参与 ");
        tvCourseJoinCount3.setText(dataBean3.getStudentNum()+" 人参与 ");
        tvCourseJoinCount4.setText(dataBean4.getStudentNum()+" 人参与 ");
        //第二排课程
        HomeCourseBean homeCourseBean2 = courseBeans.get(1);
        tvBasiccourse2.setText(homeCourseBean2.getTitle());
        HomeCourseBean.DataBean dataBean5 = homeCourseBean2.getData().get(0);
        HomeCourseBean.DataBean dataBean6 = homeCourseBean2.getData().get(1);
        HomeCourseBean.DataBean dataBean7 = homeCourseBean2.getData().get(2);
        HomeCourseBean.DataBean dataBean8 = homeCourseBean2.getData().get(3);
        ImageLoadUtils.loadImageView(getActivity(), dataBean5.getCover().getMiddle(), imgCourseBg5);
        ImageLoadUtils.loadImageView(getActivity(), dataBean6.getCover().getMiddle(), imgCourseBg6);
        ImageLoadUtils.loadImageView(getActivity(), dataBean7.getCover().getMiddle(), imgCourseBg7);
        ImageLoadUtils.loadImageView(getActivity(), dataBean8.getCover().getMiddle(), imgCourseBg8);
        tvCourseName5.setText(dataBean5.getTitle());
        tvCourseName6.setText(dataBean6.getTitle());
        tvCourseName7.setText(dataBean7.getTitle());
        tvCourseName8.setText(dataBean8.getTitle());

        //判断是否是免费课程
        if (dataBean5.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice5.setText("免费");
            tvCoursePrice5.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice5.setText(dataBean5.getMinCoursePrice() + " 元 ");
        }

        if (dataBean6.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice6.setText("免费");
            tvCoursePrice6.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice6.setText(dataBean6.getMinCoursePrice() + " 元 ");
        }

        if (dataBean7.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice7.setText("免费");
            tvCoursePrice7.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice7.setText(dataBean7.getMinCoursePrice() + " 元 ");
        }

        if (dataBean8.getMinCoursePrice().equals("0.00")) {
            tvCoursePrice8.setText("免费");
            tvCoursePrice8.setTextColor(getResources().getColor(R.color.color_0f81ff));
        } else {
            tvCoursePrice8.setText(dataBean8.getMinCoursePrice() + " 元 ");
        }

        tvCourseJoinCount5.setText(dataBean5.getStudentNum()+" 人参与 ");
        tvCourseJoinCount6.setText(dataBean6.getStudentNum()+" 人参与 ");
        tvCourseJoinCount7.setText(dataBean7.getStudentNum()+" 人参与 ");
        tvCourseJoinCount8.setText(dataBean8.getStudentNum()+" 人参与 ");

        // The third group's courses are not drawn here; its header opens a separate screen through
        // tv_basiccourse3 in onCourseClicked.
        HomeCourseBean homeCourseBean3 = courseBeans.get(2);
        tvBasiccourse3.setText(homeCourseBean3.getTitle());


    }


    /**
     * 设置顶部的轮播banner
     */
    private void setBanner() {

        // Passes bannerImgPath itself as the page data, and each page is drawn by a new
        // BannerImageHolderView; taps come back to this fragment's onItemClick.
        convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolderView>() {
            @Override
            public BannerImageHolderView createHolder() {
                return new BannerImageHolderView();
            }
        }, bannerImgPath).setOnItemClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        //开始播放
        convenientBanner.startTurning(2500);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        convenientBanner.stopTurning();
    }


    /**
     * Handles the four fixed entry labels: three open WebActivity with a fixed URL and page title,
     * and the device-manager label opens PrintWebActivity only when a token is present.
     */
    @OnClick({R.id.tv_masterdoctor, R.id.tv_vocationalcollege, R.id.tv_devicemanager, R.id.tv_basiccourse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_masterdoctor:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webViewUrl", "http://learning.example/page/abroad").putExtra("webViewName", "硕士博士"));
                break;
            case R.id.tv_vocationalcollege:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webViewUrl", "http://learning.example/page/professional").putExtra("webViewName", "职业院校"));
                break;
            case R.id.tv_devicemanager:
                // Re-read here instead of trusting the copy from onActivityCreated, because the
                // user may have logged in or out since then.
                loadAccount = AccountData.loadAccount(getActivity());
                if (StringUtils.isEmpty(loadAccount.getToken())) {
                    // With no token, the toast is the only feedback and no screen opens.
                    ToastUtil.showToast(R.string.nullToken);
                } else {
                    startActivity(new Intent(getActivity(),PrintWebActivity.class));
                }
                break;
            case R.id.tv_basiccourse:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webViewUrl", "http://learning.example/page/training").putExtra("webViewName", "基础培训"));
                break;
        }
    }


    /**
     * The position is the banner page index, which matches bannerBeans because the path list was
     * built from it in the same order.
     */
    @Override
    public void onItemClick(int position) {
        HomeBannerBean homeBannerBean = bannerBeans.get(position);
        // Only the "webview" action does anything: the bean's params are opened as the web page
        // URL. Any other action leaves the tap without effect.
        if ("webview".equals(homeBannerBean.getAction())) {
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webViewUrl", homeBannerBean.getParams()));
        }
    }

    /**
     * Maps each course card and group header to a screen: cards open CourseDetailActivity with one
     * course id, and headers open a category or teacher list for their group.
     */
    @OnClick({R.id.ll_courseLayout1, R.id.ll_courseLayout2, R.id.ll_courseLayout3,
            R.id.ll_courseLayout4, R.id.ll_courseLayout5, R.id.ll_courseLayout6,
            R.id.ll_courseLayout7, R.id.ll_courseLayout8,
            R.id.tv_basiccourse1, R.id.tv_basiccourse2, R.id.tv_basiccourse3
    })
    public void onCourseClicked(View view) {
        // Null means no course reply has passed the check yet, for example while the request is
        // still running or after it failed, so a toast asks the user to retry.
        if (courseBeans == null || courseBeans.size() < 2) {
            ToastUtil.showToast("暂无数据，退出重试");
        } else {
            switch (view.getId()) {
                case R.id.ll_courseLayout1:
                    // Only the course id is sent, under the "courseBean" key; for example, card 6
                    // sends the id of group 1, item 1.
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(0).getData().get(0).getId()));
                    break;
                case R.id.ll_courseLayout2:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(0).getData().get(1).getId()));
                    break;
                case R.id.ll_courseLayout3:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(0).getData().get(2).getId()));
                    break;
                case R.id.ll_courseLayout4:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(0).getData().get(3).getId()));
                    break;
                case R.id.ll_courseLayout5:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(1).getData().get(0).getId()));
                    break;
                case R.id.ll_courseLayout6:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(1).getData().get(1).getId()));
                    break;
                case R.id.ll_courseLayout7:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(1).getData().get(2).getId()));
                    break;
                case R.id.ll_courseLayout8:
                    startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseBean", courseBeans.get(1).getData().get(3).getId()));
                    break;
                case R.id.tv_basiccourse1:
                    // The first two headers send the group's title as the page name and its
                    // category id as the type for CourseTypeActivity.
                    startActivity(new Intent(getActivity(), CourseTypeActivity.class).putExtra("pageName", courseBeans.get(0).getTitle()).putExtra("typeId", courseBeans.get(0).getCategoryId()));
                    break;
                case R.id.tv_basiccourse2:
                    startActivity(new Intent(getActivity(), CourseTypeActivity.class).putExtra("pageName", courseBeans.get(1).getTitle()).putExtra("typeId", courseBeans.get(1).getCategoryId()));
                    break;
                case R.id.tv_basiccourse3:
                    // The third header sends the same two extras but opens CourseTeachersActivity
                    // instead of the category screen.
                    startActivity(new Intent(getActivity(), CourseTeachersActivity.class).putExtra("pageName", courseBeans.get(2).getTitle()).putExtra("typeId", courseBeans.get(2).getCategoryId()));
                    break;
            }
        }
    }
}
