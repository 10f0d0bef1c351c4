/*
 * Fetches one course's details by id and fills a fixed set of views: title, HTML summary, price,
 * learning goals, learner count, rating, and the name, title and avatar of a teacher. The request
 * is sent once, from onActivityCreated, and every view update happens in the Retrofit callback. A
 * failed request changes nothing, so the views keep what the layout inflated.
 */
package com.talnezo.sdzxjy.discover.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.CourseAboutBean;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class CourseAboutFragment extends ParentFragment{

    private String courseId;

    public CourseAboutFragment(String courseId) {
        this.courseId= courseId;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_courseabout,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sent after the views are bound, since the callback writes straight into the bound
        // fields.
        loadData();
    }

    /**
     * These view fields are set by CourseAboutFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.img_userIcon)
    ImageView imgUserIcon;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_countLearn)
    TextView tvCountLearn;
    @BindView(R.id.tv_courseAbout)
    TextView tvCourseAbout;
    @BindView(R.id.tv_coursePrice)
    TextView tvCoursePrice;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_ratingBarNum)
    TextView tvRatingBarNum;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userType)
    TextView tvUserType;
    @BindView(R.id.tv_courseMubiao)
    TextView tvCourseMubiao;

    private void loadData(){
        HttpRequest.getInstance().courseAbout(courseId).enqueue(new Callback<CourseAboutBean>() {
            @Override
            public void onResponse(Call<CourseAboutBean> call, Response<CourseAboutBean> response) {
                // A reply without a body, or one after the user has left, fills nothing. Otherwise
                // the rating, the teacher list with its first entry, and the avatar are all read
                // without null checks.
                CourseAboutBean bean = response.body();
                if (bean == null || !isAdded()) return;
                // Logs the whole bean at error level through Logger.
                Logger.e("课程简介："+bean.toString());

                String title = bean.getTitle();//课程标题
                String summary = bean.getSummary();//课程描述
                String coursePrice = bean.getMinCoursePrice();//课程价格

                // Goals are joined one per line with a trailing newline, so ["A","B"] gives
                // "A\nB\n"; null or empty goals leave an empty string.
                String teachingObjective = "";
                if (bean.getGoals()!=null&&bean.getGoals().size()>0){
                    for ( String goals :bean.getGoals() ) {
                        teachingObjective = teachingObjective + goals+"\n";
                    };
                }

                String countLearn = bean.getStudentNum();//学过人数

                String ratingBarNum = bean.getRating();//课程评分

                // The rating text is cut to at most four characters, so "4.6667" becomes "4.66"
                // while "4.5" stays as it is; the cut text is both shown and parsed.
                if (ratingBarNum.length()>3){
                    ratingBarNum = ratingBarNum.substring(0,4);
                }
                // Non-numeric rating text makes parseFloat throw NumberFormatException, which
                // stops the rest of this update.
                float ratingBarNumFloat = Float.parseFloat(ratingBarNum);

                // Only the first teacher in the list is shown.
                CourseAboutBean.TeachersBean teachersBean = bean.getTeachers().get(0);

                String nickname = teachersBean.getNickname();//老师的名字
                String school = teachersBean.getTitle();//老师职位

                String userIcon = teachersBean.getAvatar().getMiddle();//老师头像

                tvCourseName.setText(title);//课程标题
                // The summary arrives as HTML; Html.fromHtml turns its tags into styled text
                // instead of showing them raw.
                tvCourseAbout.setText(Html.fromHtml(summary));
                tvCourseAbout.setTextColor(getResources().getColor(R.color.color_888888));
                // TextView.setTextSize(float) treats the value as scaled pixels, so this is 10sp.
                tvCourseAbout.setTextSize(10);
                // The price is shown with the yuan suffix, e.g. "99" becomes "99 元".
                tvCoursePrice.setText(coursePrice+" 元");//课程价格
                tvCourseMubiao.setText(teachingObjective);//学习目标
                // The learner count gets a suffix, e.g. "120" is shown as "120人学过".
                tvCountLearn.setText(countLearn+"人学过");//学过人数

                tvUserName.setText(nickname);//老师的名字
                tvUserType.setText(school);//老师职位
                tvRatingBarNum.setText(ratingBarNum);//课程评分

                ratingBar.setRating(ratingBarNumFloat);//设置评分条

                // The avatar URL is handed to ImageLoadUtils.loadCircularImageView together with
                // the target ImageView.
                ImageLoadUtils.loadCircularImageView(mContext,userIcon,imgUserIcon);
            }

            @Override
            public void onFailure(Call<CourseAboutBean> call, Throwable t) {

            }
        });
    }
}
