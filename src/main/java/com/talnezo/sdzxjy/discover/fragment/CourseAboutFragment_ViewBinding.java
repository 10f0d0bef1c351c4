/*
 * Binds CourseAboutFragment's ten view fields to views found by id under a given root view, and
 * clears them again in unbind. The constructor does all lookups at once, so the fragment's fields
 * are ready as soon as it returns; unbind nulls the same ten fields and can be called only once.
 */
package com.talnezo.sdzxjy.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnezo.sdzxjy.R;

public class CourseAboutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private CourseAboutFragment target;

  @UiThread
  public CourseAboutFragment_ViewBinding(CourseAboutFragment target, View source) {
    this.target = target;

    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvRatingBarNum = Utils.findRequiredViewAsType(source, R.id.tv_ratingBarNum, "field 'tvRatingBarNum'", TextView.class);
    target.tvCountLearn = Utils.findRequiredViewAsType(source, R.id.tv_countLearn, "field 'tvCountLearn'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseAbout = Utils.findRequiredViewAsType(source, R.id.tv_courseAbout, "field 'tvCourseAbout'", TextView.class);
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_userIcon, "field 'imgUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_userType, "field 'tvUserType'", TextView.class);
    target.tvCourseMubiao = Utils.findRequiredViewAsType(source, R.id.tv_courseMubiao, "field 'tvCourseMubiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAboutFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they are not held
    // through these fields after unbinding.
    target.tvCourseName = null;
    target.ratingBar = null;
    target.tvRatingBarNum = null;
    target.tvCountLearn = null;
    target.tvCoursePrice = null;
    target.tvCourseAbout = null;
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.tvCourseMubiao = null;
  }
}
