/*
 * One row of a sectioned list: either a header holding a title and a course id, or an item
 * wrapping one ChildrenBean.
 */
package com.talnezo.sdzxjy.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseTypeSection extends SectionEntity<CourseTypeListBean.ChildrenBeanX.ChildrenBean> {


    private String courseId;

    public CourseTypeSection(boolean isHeader, String header, String courseId) {
        super(isHeader, header);
        this.courseId=courseId;
    }

    /**
     * Item rows leave courseId null unless setCourseId is called later.
     */
    public CourseTypeSection(CourseTypeListBean.ChildrenBeanX.ChildrenBean t) {
        super(t);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
