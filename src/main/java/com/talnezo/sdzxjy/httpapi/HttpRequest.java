/*
 * Builds one shared Retrofit client for a school HTTP API and exposes it as a typed service whose
 * methods map to that API's endpoints. The getInstance method creates the client on first use with
 * double-checked locking, taking the base URL from the system property api.baseUrl, and uses Gson
 * to turn JSON bodies into the bean types named in each method's Call. Callers get the same
 * service instance every time. Each declared method returns a Call that sends nothing until the
 * caller runs execute or enqueue on it.
 */
package com.talnezo.sdzxjy.httpapi;

import com.talnezo.sdzxjy.bean.AnnouncementsBean;
import com.talnezo.sdzxjy.bean.ArticlesBean;
import com.talnezo.sdzxjy.bean.ChangeUserInfoBean;
import com.talnezo.sdzxjy.bean.CouponsBean;
import com.talnezo.sdzxjy.bean.CourseAboutBean;
import com.talnezo.sdzxjy.bean.CourseCommentBean;
import com.talnezo.sdzxjy.bean.CourseDetailBean;
import com.talnezo.sdzxjy.bean.CourseDirectoryBean;
import com.talnezo.sdzxjy.bean.CourseTeacherBean;
import com.talnezo.sdzxjy.bean.CourseTypeListBean;
import com.talnezo.sdzxjy.bean.FuwuhaoBean;
import com.talnezo.sdzxjy.bean.GetPayOrderBean;
import com.talnezo.sdzxjy.bean.GetStudyCourseBean;
import com.talnezo.sdzxjy.bean.HomeBannerBean;
import com.talnezo.sdzxjy.bean.HomeCourseBean;
import com.talnezo.sdzxjy.bean.HuiFuListBean;
import com.talnezo.sdzxjy.bean.HuiYuanCreateOrder;
import com.talnezo.sdzxjy.bean.HuiYuanOrderInfo;
import com.talnezo.sdzxjy.bean.HuiYuanStatus;
import com.talnezo.sdzxjy.bean.JoinCreateOrderBean;
import com.talnezo.sdzxjy.bean.MediaUri;
import com.talnezo.sdzxjy.bean.MyCollectCourses;
import com.talnezo.sdzxjy.bean.OrderBean;
import com.talnezo.sdzxjy.bean.OrderPayBean;
import com.talnezo.sdzxjy.bean.OrderYouHuiBean;
import com.talnezo.sdzxjy.bean.ParentBean;
import com.talnezo.sdzxjy.bean.SearchCourseBean;
import com.talnezo.sdzxjy.bean.UserInfoBean;
import com.talnezo.sdzxjy.bean.WendaListBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
* @Description: 网络请求
*/
public class HttpRequest {
	
	/**
	 * Read once when the class initialises, so setting api.baseUrl after HttpRequest has loaded
	 * has no effect. Retrofit requires the base URL to end in a slash; the default does. Relative
	 * paths such as api/articles are appended to it. Paths with a leading slash, such as
	 * /mapi_v2/User/getUserInfo, resolve against the host root and drop any path part of the base
	 * URL.
	 */
	private static final String baseUrl = System.getProperty("api.baseUrl", "https://www.school-api.example/");
	/**
	 * Built once from retrofit and handed to every caller. It stays null until the first
	 * getInstance call, and also serves as the flag that getInstance checks to decide whether the
	 * client is already built: it is set last, so a caller that sees it set gets a usable service.
	 */
	private static volatile IRetrofitServer iServer;

	/**
	 * Written only inside the synchronized block, before the volatile write to iServer. Any thread
	 * that then reads iServer as non-null also sees this value.
	 */
	private static Retrofit retrofit = null;
	
	/**
	 * Returns the same generated service on every call; only the first call or calls racing with
	 * it pay for building the client.
	 */
	public static IRetrofitServer getInstance() {
			
		// Fast path: once the service is published, callers return it without taking the lock.
		if (iServer == null) {
            synchronized (HttpRequest.class) {
                // Checked again under the lock because another thread may have built the client
                // while this one waited. Without this check, a second client would be built and
                // would replace the first.
                if (iServer == null) {
                	// The Gson converter maps JSON response bodies onto the bean classes and List
                	// types declared as each method's Call result.
                	retrofit = new Retrofit.Builder()
        					.baseUrl(baseUrl)
        					.addConverterFactory(GsonConverterFactory.create())
        					.build();
                	// Retrofit returns a proxy implementing the interface. Each method's
                	// annotations are parsed when that method is first invoked, so a malformed
                	// declaration fails at its first call rather than here.
                	iServer = retrofit.create(IRetrofitServer.class);
                }
            }
        }
		
		// Non-null here, because either the fast path saw it set or the locked block has just
		// assigned it.
		return iServer;
	}
	
	
	
	public interface IRetrofitServer{
		
		//首页公告列表
		@GET("api/mobileschools/announcements")
		Call<AnnouncementsBean> getAnnouncements(
				@Query("offset") String offset
				);
		//获取公众号列表
		@GET("api/mobileschools/apps")
		Call<List<FuwuhaoBean>> getFuwuhao(@Header("Auth-Token") String usertoken);
		
		//文章列表
		@GET("api/articles")
		Call<ArticlesBean> getArticles(@Header("auth-Token")String authtoken,
				@Query("offset") String offset);
		
		//获取课程类别
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/categories/course")
		Call<List<CourseTypeListBean>> getCourseListType();
		
		//获取课程列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/course_sets?limit=10&sort=-studentNum&type=normal")
		Call<SearchCourseBean> getTypeCourseList(@Query("categoryId") String categoryId,@Query("offset") String offset);
		
		//获取首页课程列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/app/channels")
		Call<List<HomeCourseBean>> getHomeCourse();
		
		//获取首页轮播图
		@GET("mapi_v2/School/getSchoolBanner")
		Call<List<HomeBannerBean>> getSchoolBanner();
		
		//搜索课程列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/course_sets?limit=10")
		Call<SearchCourseBean> searchCourseListType(@Header("token") String token,@Query("offset") String offset,@Query("title") String title);
			
		//获取课程主页顶部信息
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/course_sets/{id}")
		Call<CourseAboutBean> courseAbout(@Path("id") String courseId);
		
		//发送短信验证码
		@FormUrlEncoded
		@POST("mapi_v2/User/smsSend")
		Call<ParentBean> getPhoneCode(@Field("phoneNumber") String phoneNumber);
		
		//注册
		@FormUrlEncoded
		@POST("mapi_v2/User/regist")
		Call<ParentBean> getRegist(@Field("password") String password,@Field("nickname") String nickname,@Field("phone") String phone,@Field("smsCode") String smsCode);
				
		//获取课程详情
		@FormUrlEncoded
		@POST("mapi_v2/Course/getCourse")
		Call<CourseDetailBean> getCourseDetail(@Header("token") String token,@Field("courseId") String courseId);
				
		//收藏课程
		@FormUrlEncoded
		@POST("mapi_v2/Course/favoriteCourse")
		Call<ParentBean> favoriteCourse(@Header("token") String token,@Field("courseId") String courseId);
		
		//取消收藏课程
		@FormUrlEncoded
		@POST("mapi_v2/Course/unFavoriteCourse")
		Call<ParentBean> unFavoriteCourse(@Header("token") String token,@Field("courseId") String courseId);
		
		//获取课程评价列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/course_sets/{id}/reviews?limit=10")
		Call<CourseCommentBean> getComment(@Path("id") String course_id,@Query("offset") String offset);
		
		//获取用户信息
		@GET("/mapi_v2/User/getUserInfo")
		Call<UserInfoBean> getUserInfo(@Query("userId") String userId);
		
		//修改用户信息
		@FormUrlEncoded
		@POST("mapi_v2/User/updateUserProfile")
		Call<ChangeUserInfoBean> changeUserInfo(@Header("token") String token,@Field("profile[nickname]") String nickname,
				@Field("profile[gender]") String gender,@Field("profile[email]") String email,
				@Field("profile[signature]") String signature,
				@Field("fileId") String fileId);		
		
		//修改用户头像
		@Multipart
		@POST("mapi_v2/User/uploadAvatar")
		Call<ResponseBody> changeUserIcon(@Header("token") String  token,@Part("uploadFile\"; filename=\"test.jpg\"") RequestBody file);
		
		//获取课程目录列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/courses/{id}/items")
		Call<List<CourseDirectoryBean>> coursesDirectory(@Path("id") String courseId,@Header("X-Auth-Token") String token,@Query("onlyPublished") String onlyPublished);
		
		//获取课程老师
		@GET("/mapi_v2/User/getCourseTeachers?courseId=10")
		Call<List<CourseTeacherBean>> getCourseTeachers();
					
		//获取学习的课程列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/me/courses?offset=0&limit=1000")
		Call<GetStudyCourseBean> getStudyCourse(@Header("X-Auth-Token") String token);
		
		//已收藏的课程列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/me/favorite_course_sets?limit=20")
		Call<MyCollectCourses> collectCourses(@Header("X-Auth-Token") String token,@Query("offset") String offset);
		
		//退出学习
		@GET("mapi_v2/Course/unLearnCourse")
		Call<ParentBean> quitStudyCourse(@Header("token") String token,@Query("courseId") String courseId);
		
		//提交反馈
		@FormUrlEncoded
		@POST("mapi_v2/School/sendSuggestion")
		Call<ParentBean> feedBack(@Header("token") String token,@Field("info") String info,@Field("type") String type,
				@Field("contact") String contact);
		
		//获取订单号
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@FormUrlEncoded
		@POST("api/orders")
		Call<OrderBean> getOrderBean(@Header("X-Auth-Token") String token,@Field("targetId") String targetId,@Field("targetType") String targetType,@Field("couponCode") String couponCode);
	
		//获取学习提问列表
		@GET("api/chaos_threads/getThreads?offset=0&limit=1000")
		Call<List<WendaListBean>> getWenda(@Header("X-Auth-Token") String token);
		
		//获取学习会员状态
		@GET("mapi_v2/School/getSchoolVipList")
		Call<HuiYuanStatus> getSchoolVipList(@Header("token") String token,@Query("userId") String userId);

		//获取回复列表
		@GET("api/chaos_threads_posts/getThreadPosts?limit=1000&offser=0")
		Call<List<HuiFuListBean>> getHuiFu(@Header("X-Auth-Token") String token);
		
		//获取课程播放链接
		@GET("api/lessons/{id}")
		Call<MediaUri> getMediaUri(@Path("id") String lessonId,@Header("X-Auth-Token") String token,@Query("hls_encryption") String hls_encryption);
		
		//获取会员订单号
		@FormUrlEncoded
		@POST("mapi_v2/Order/createOrder")
		Call<HuiYuanCreateOrder> huiYuanCreateOrder(@Header("token") String token,@Field("targetType") String targetType,@Field("targetId") String targetId,
				@Field("payment") String payment,@Field("unitType") String unitType,@Field("duration") String duration,@Field("totalPrice") String totalPrice,
				@Field("couponCode") String couponCode);
		
		//获取会员订单信息
		@FormUrlEncoded
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@POST("api/order_info")
		Call<HuiYuanOrderInfo> huiYuanOrderInfo(@Header("X-Auth-Token") String token,@Field("targetType") String targetType,@Field("targetId") String targetId);
		
		
		//创建支付接口
		@FormUrlEncoded
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@POST("api/pay_center")
		Call<OrderPayBean> orderPayBean(@Header("X-Auth-Token") String token,@Field("orderId") String orderId,@Field("targetType") String targetType,@Field("payment") String payment);
		
		//创建订单接口
		@FormUrlEncoded
		@POST("mapi_v2/Order/createOrder")
		Call<JoinCreateOrderBean> createOrder(@Header("token") String token,@Field("targetId") String targetId,@Field("totalPrice") String totalPrice,@Field("targetType") String targetType);
	
		
		//获取优惠券列表
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@GET("api/me/coupons")
		Call<List<CouponsBean>> getCoupons(@Header("X-Auth-Token") String token);
		
		
		//获取优惠券信息
		@FormUrlEncoded
		@Headers("Accept:application/vnd.edusoho.v2+json")
		@POST("api/order_info")
		Call<OrderYouHuiBean> getYouHui(@Header("X-Auth-Token") String token,@Field("targetId") String targetId,@Field("targetType") String targetType);
	
		
		//获取去付款接口
		@FormUrlEncoded
		@POST("mapi_v2/Order/getPayOrder")
		Call<GetPayOrderBean> getPayOrder(@Header("token") String token,@Field("targetId") String targetId,@Field("targetType") String targetType);	
	}
}
