/*
 * Shows the logged-in account's WendaListBean items in a pull-to-refresh list. Once the activity
 * is created, setView wires the refresh layout and adapter and runs the first loadData. Each swipe
 * refresh runs loadData again. loadData sends the stored token in an asynchronous request. When a
 * response arrives, it stops the spinner, puts the load-more footer in its end state and swaps in
 * the rows if the body has any. A failed request stops the spinner and shows a toast.
 */
package com.talnezo.sdzxjy.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.FaqiAdapter;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.WendaListBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqiFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private FaqiAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_wenda, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup happens here because setView dereferences the bound views and mContext, which must
        // be available by the time the activity is created.
        setView();
    }

    private void setView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts from an empty mutable list, which loadData later clears and refills
        // in place.
        adapter = new FaqiAdapter(new ArrayList<>());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load more is tied to this RecyclerView, but each response calls loadMoreEnd, so the
        // footer settles in its no-more-data state after every fetch.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // The account is read from storage on every call, so a refresh sends whatever token is
        // currently saved.
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().getWenda(user.getToken()).enqueue(new Callback<List<WendaListBean>>() {
            @Override
            public void onResponse(Call<List<WendaListBean>> call, Response<List<WendaListBean>> response) {
                try {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);

                    // A null or empty body leaves the current rows untouched: if five rows are
                    // showing and a refresh returns an empty list, the five stay.
                    if (response == null || response.body() == null || response.body() == null || response.body().size() == 0) {

                    } else {
                        // Clearing before addData makes a refresh replace rather than append: five
                        // old rows plus three new ones leave three, not eight.
                        adapter.getData().clear();
                        adapter.addData(response.body());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<List<WendaListBean>> call, Throwable throwable) {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtil.showToast(R.string.loadDataFail);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the full request; there is no page offset, so each pull fetches the
        // whole list again.
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
