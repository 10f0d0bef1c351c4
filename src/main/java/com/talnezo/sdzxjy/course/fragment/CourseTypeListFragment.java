/*
 * Shows a two-level course category browser: a vertical list of top-level categories and a
 * three-column grid of the subcategories of the selected one. On creation it requests the category
 * tree once, and the response fills the left list and the grid for the first category. Tapping a
 * left item moves the white highlight to it and rebuilds the grid for that category. Tapping a
 * grid cell that is not a header opens the course list for that cell's name and id. The fetched
 * list is kept in a field so that both click handlers can index it by position.
 */
package com.talnezo.sdzxjy.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.CourseTypeListAdapter;
import com.talnezo.sdzxjy.adapters.CourseTypeSectionAdapter;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.CourseTypeListBean;
import com.talnezo.sdzxjy.bean.CourseTypeSection;
import com.talnezo.sdzxjy.course.activity.CourseTypeActivity;
import com.talnezo.sdzxjy.course.activity.SearchCourseActivity;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.GridViewDecoration;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseTypeListFragment extends ParentFragment {

    @BindView(R.id.devider)
    View devider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;

    /**
     * Category tree from the last successful request; it is null until the response arrives, and
     * the left list's click handler reads it by position.
     */
    private List<CourseTypeListBean> courseTypeListBean;
    /**
     * Left row that was last given the white selected background, so that the next tap can set it
     * back to grey.
     */
    private View clickLeftView;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_course_type_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        typeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        typeRecyclerView.addItemDecoration(new GridViewDecoration(14, 3));

        // The request runs asynchronously, so both lists and the field are filled only when the
        // callback fires.
        HttpRequest.getInstance().getCourseListType().enqueue(new Callback<List<CourseTypeListBean>>() {
            @Override
            public void onResponse(Call<List<CourseTypeListBean>> call, Response<List<CourseTypeListBean>> response) {
                // A null body makes the get(0) below throw, and so does an empty list; either is
                // caught and shown with the same toast as a network failure.
                try {
                    courseTypeListBean = response.body();
                    setRecycler();
                    // Before any tap, the grid shows the first category's subcategories.
                    setTypeRecycler(courseTypeListBean.get(0));
                } catch (Exception e) {
                    ToastUtil.showToast(R.string.loadDataFail);
                }
            }

            @Override
            public void onFailure(Call<List<CourseTypeListBean>> call, Throwable t) {
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    private void setRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final CourseTypeListAdapter courseTypeListAdapter = new CourseTypeListAdapter(R.layout.itme_coursetypename, courseTypeListBean, mContext);
        courseTypeListAdapter.openLoadAnimation();
        courseTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first row is set back to grey on every tap, whether or not it was the last
                // one tapped; the view may be null, for example when that row is not bound, hence
                // the check.
                View firstView = courseTypeListAdapter.getViewByPosition(recyclerView, 0, R.id.ll_courseTypeName);
                if (firstView != null) {
                    firstView.setBackgroundColor(getResources().getColor(R.color.color_f7fafc));
                }

                if (clickLeftView != null) {
                    clickLeftView.setBackgroundColor(getResources().getColor(R.color.color_f7fafc));
                }
                // The tapped row becomes the highlighted one, and the grid is rebuilt from the
                // category at the same position.
                clickLeftView = view;
                view.setBackgroundColor(getResources().getColor(R.color.color_ffffff));

                setTypeRecycler(courseTypeListBean.get(position));
            }
        });

        recyclerView.setAdapter(courseTypeListAdapter);
    }

    /**
     * Flattens one category into a sectioned list. Each child adds a header cell with its name and
     * id, then an "all" item that carries the child's own id, then any sub-items of that child.
     * For example, a child with two sub-items yields four entries: header, all, item, item.
     */
    private void setTypeRecycler(CourseTypeListBean dataBean) {
        List<CourseTypeSection> listSection = new ArrayList<>();
        List<CourseTypeListBean.ChildrenBeanX> childrens = dataBean.getChildren();
        for (int i = 0; i < childrens.size(); i++) {
            CourseTypeListBean.ChildrenBeanX childsBeanX = childrens.get(i);
            listSection.add(new CourseTypeSection(true, childsBeanX.getName(), childsBeanX.getId()));

            CourseTypeListBean.ChildrenBeanX.ChildrenBean childsBean = new CourseTypeListBean.ChildrenBeanX.ChildrenBean();
            childsBean.setName(getString(R.string.all));
            childsBean.setId(childsBeanX.getId());
            listSection.add(new CourseTypeSection(childsBean));

            // A child without sub-items still gets its header and its "all" entry.
            if (childsBeanX.getChildren() != null) {
                for (int j = 0; j < childsBeanX.getChildren().size(); j++) {
                    CourseTypeListBean.ChildrenBeanX.ChildrenBean bean = childsBeanX.getChildren().get(j);
                    listSection.add(new CourseTypeSection(bean));
                }
            }
        }
        // A new adapter is built on every call, so the click listener below reads this call's
        // listSection.
        CourseTypeSectionAdapter adapter = new CourseTypeSectionAdapter(R.layout.itme_coursesectiontypename, R.layout.itme_coursetypename, listSection);
        adapter.openLoadAnimation();
        typeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header cells do nothing when tapped; every other cell, "all" included, opens the
                // course list with that cell's name and id.
                if (!listSection.get(position).isHeader) {
                    startActivity(new Intent(getActivity(), CourseTypeActivity.class)
                            .putExtra("pageName", listSection.get(position).t.getName())
                            .putExtra("typeId", listSection.get(position).t.getId())
                    );
                }
            }
        });
    }

    /**
     * The search bar opens the separate search screen.
     */
    @OnClick(R.id.ll_searchCourse)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchCourseActivity.class));
    }
}
