/*
 * Shows a course's directory and, on tap, resolves an entry's task into a playable address. The
 * directory comes from one Retrofit request, and the list's adapter is created only when that
 * reply arrives. A tap runs two requests in a row: a Retrofit call with the task id, the saved
 * account's token and the course id returns a media URI, then a plain OkHttp GET on that URI
 * returns a JSON list of play URLs. The first play URL is posted through EventManager; each step
 * that yields nothing ends in the same toast, while network failures stay silent.
 */
package com.talnezo.sdzxjy.discover.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.DirectoryListAdapter;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.CourseDirectoryBean;
import com.talnezo.sdzxjy.bean.MediaPlayUrl;
import com.talnezo.sdzxjy.bean.MediaUri;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.utils.StringUtils;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class DirectoryListFragment extends ParentFragment implements BaseQuickAdapter.OnItemClickListener{

    private String courseId;

    public DirectoryListFragment(String courseId) {
        this.courseId= courseId;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_directorylist,null);
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read in onActivityCreated; loadUrl needs its token, so taps rely on this having been loaded
     * first.
     */
    private User loadAccount;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded before the directory request, so the account is set before any list item can
        // exist to be tapped.
        loadAccount = AccountData.loadAccount(getActivity());
        loadData();
    }

    private DirectoryListAdapter adapter;
    /**
     * Builds the layout manager and a new adapter around the received list; onItemClick reads from
     * this adapter.
     */
    public void setRecycler(List<CourseDirectoryBean> dataBeanList){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DirectoryListAdapter(R.layout.item_directorylist,dataBeanList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadData(){
        // The course id is sent as both the first and third argument, with null in between.
        HttpRequest.getInstance().coursesDirectory(courseId,null,courseId).enqueue(new Callback<List<CourseDirectoryBean>>() {
            @Override
            public void onResponse(Call<List<CourseDirectoryBean>> call, Response<List<CourseDirectoryBean>> response) {
                Logger.e(response.body()+"    "+ (response.body() != null ? response.body().size() : 0));
                // isAdded keeps the list from being built once the fragment has left its activity;
                // a null body leaves the screen without a list.
                if (response.body() != null && isAdded()){
                    setRecycler(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<CourseDirectoryBean>> call, Throwable t) {

            }
        });
    }

    private void loadUrl(CourseDirectoryBean bean){
        Logger.e("获取视频播放url传值课程id，目录id: "+bean.getSeq()+"    "+bean.getTask().getId());
        // The task id, the account token and the course id together select the media entry.
        HttpRequest.getInstance().getMediaUri(bean.getTask().getId(), loadAccount.getToken(),courseId).enqueue(new Callback<MediaUri>() {
            @Override
            public void onResponse(Call<MediaUri> call, Response<MediaUri> response) {
                Logger.e("获取视频地址MediaUri："+ (response.body() != null ? response.body().getMediaUri() : null));
                // Only a non-empty media URI moves on to the second request; anything else shows
                // the toast in the else branch.
                if (response.body()!=null&&!StringUtils.isEmpty(response.body().getMediaUri())){
                    // A new OkHttpClient is built for each tap, and this request does not go
                    // through HttpRequest.
                    OkHttpClient client = new OkHttpClient();
                    //构建一个请求对象
                    Request request = new Request
                            .Builder()
                            .addHeader("Accept","application/vnd.edusoho.v2+json")
                            .url(response.body().getMediaUri())
                            .build();
                    //发送请求获取响应
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // Any exception while reading or parsing shows the same toast; finally
                            // closes the response on every path, and an unsuccessful status shows
                            // nothing at all.
                            try {
                                //判断请求是否成功
                                if (response.isSuccessful()){
                                    //打印服务端返回结果
                                    String responseStr = response.body().string();
                                    Logger.e("获取视频地址MediaPlayUrl  okhttp："+response.toString()+"   "+responseStr);

                                    Gson gson = new Gson();

                                    // Gson reads the body as a JSON array of MediaPlayUrl; a body
                                    // that is JSON null yields null, which goes to the toast
                                    // branch.
                                    List<MediaPlayUrl> playUrls = gson.fromJson(responseStr, new TypeToken<List<MediaPlayUrl>>(){}.getType());

                                    if (playUrls!=null&&playUrls.size()>0){
                                        // Only the first play URL is posted, e.g. with three
                                        // entries just index 0 is sent.
                                        EventManager.post(playUrls.get(0));
                                    }else {
                                        ToastUtil.showToast("未获取到播放地址，请检查是否加入课程");
                                    }

                                    Logger.e("获取视频地址MediaPlayUrl  okhttp："+playUrls);
                                }
                            }catch (Exception e){
                                ToastUtil.showToast("未获取到播放地址，请检查是否加入课程");
                            }finally {
                                response.close();
                            }
                        }
                    });
                }else {
                    ToastUtil.showToast("未获取到播放地址，请检查是否加入课程");
                }
            }

            // A failed media URI request shows no toast.
            @Override
            public void onFailure(Call<MediaUri> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter built in setRecycler, which holds the directory list.
        CourseDirectoryBean mBean = this.adapter.getData().get(position) ;
        // Entries with no task or an empty task id ignore taps and send no request.
        if (mBean!=null&&mBean.getTask()!=null&&!StringUtils.isEmpty(mBean.getTask().getId())){
            loadUrl(mBean);
        }
    }


}
