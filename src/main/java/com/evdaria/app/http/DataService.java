/*
 * Declares the app's Retrofit HTTP endpoints, each returning an RxJava Observable of the parsed
 * response. Most are form-encoded POSTs whose path is H5Url.Base_Url plus a suffix, and they carry
 * a user "token" or, for expert calls, an "expertToken" field. Responses wrapped in BaseBean carry
 * a status that DataReduceLiveData checks when it is the subscriber, since it implements the Rx
 * Observer. The one GET goes to an absolute WeChat OAuth address, so the base URL plays no part
 * there.
 */
package com.evdaria.app.http;

import com.evdaria.app.entity.AllVideoClipsEntity;
import com.evdaria.app.entity.ExpertInfoEntity;
import com.evdaria.app.entity.ExpertLoginEntity;
import com.evdaria.app.entity.ExpertLoginInfoEntity;
import com.evdaria.app.entity.ExpertOnLineListBean;
import com.evdaria.app.entity.ExpertOnLineTimeListEntity;
import com.evdaria.app.entity.ExpertTodayOrderBean;
import com.evdaria.app.entity.ExpertVideoClipsEntity;
import com.evdaria.app.entity.LoginEntity;
import com.evdaria.app.entity.OtherLoginEntity;
import com.evdaria.app.entity.SearchAnwserListBean;
import com.evdaria.app.entity.TodayOrderEntity;
import com.evdaria.app.entity.UpCountListBean;
import com.evdaria.app.entity.WxApiLoginEntity;
import com.evdaria.app.entity.WxPayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataService {
    // 手机号码登录
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "login/phoneNumLogin")
    Observable<LoginEntity> telLogin(@FieldMap Map<String, String> params);

    // 验证手机号是否存在
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "login/phoneNumExists")
    Observable<BaseBean> checkTel(@Field("phoneNum") String phoneNum);

    // 获取验证码
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "login/getSMSCode")
    Observable<BaseBean> getCode(@Field("phoneNum") String phoneNum, @Field("forWhat") int forWhat);

    // 用户注册
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "login/regPhoneUser")
    Observable<BaseBean> userRegister(@FieldMap Map<String, String> params);

    // 忘记密码
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "login/forgotPwd")
    Observable<BaseBean> changePassword(@FieldMap Map<String, String> params);

    // 微信预支付
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "weixinPrePay")
    Observable<BaseBean<WxPayBean>>
    weChatPay(@Field("token") String token, @Field("totalfee") int totalfee, @Field("phoneNumber") String phoneNumber);

    // 获取视频切片
    @POST(H5Url.Base_Url + "query/getAllVideoClips")
    Observable<BaseBean<List<AllVideoClipsEntity>>> getAllVideoClips();

    // 获取专家的视频切片
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "query/getExpertVideoClips")
    Observable<BaseBean<List<ExpertVideoClipsEntity>>> getExpertVideoClips(@Field("token") String token, @Field("expertId") String expertId);

    // 获取在线视频资源的专家列表
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "query/getVideoExpertList")
    Observable<BaseBean<ExpertOnLineListBean>> getExpertOnLineList(@Field("token") String token);

    // 获取专家可预约时间列表
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "query/getExpertVideoTime")
    Observable<BaseBean<List<ExpertOnLineTimeListEntity>>> getExpertOnLineTime(@Field("token") String token, @Field("expertId") String expertId);

    // 专家忘记密码
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "expert/forgotPwd")
    Observable<BaseBean> expertForgotPwd(@Field("loginName") String loginName, @Field("loginPwd") String loginPwd);

    // 获取专家具体信息
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "query/getExpertInfo")
    Observable<BaseBean<ExpertInfoEntity>> getExpertInfo(@Field("token") String token, @Field("expertId") String expertId);

    // 获取用户今日的预约信息
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "query/getUserVideoOrder")
    Observable<BaseBean<List<TodayOrderEntity>>> queryUserTodayOrder(@Field("token") String token);

    // 获取专家今日预约信息
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "expert/getExpertVideoOrder")
    Observable<BaseBean<List<ExpertTodayOrderBean>>> getExpertTodayOrder(@Field("expertToken") String token);

    // 获取专家今日预约信息
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "expert/getExpertVideoOrder")
    Observable<BaseBean<List<ExpertTodayOrderBean>>> yanhouOrder(@Field("expertToken") String token, @Field("order_id") String order_id);

    //专家登录接口
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "expert/expertLogin")
    Observable<ExpertLoginEntity<ExpertLoginInfoEntity>> expertLogin(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     */
    //微信授权返回 第三方登录接口获取token
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "login/thirdlogin")
    Observable<BaseBean<OtherLoginEntity>> wxLogin(@Field("openid") String openid, @Field("loginType") String loginType);

    //获取微信登录access_token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxApiLoginEntity>
    wxApiLogin(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * This endpoint and the next two return a plain string inside BaseBean. A status other than 1
     * still goes through DataReduceLiveData's error path when that class subscribes.
     */
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "baby/growth")
    Observable<BaseBean<String>>
    getBabyCePingUrl(@Field("token") String token);

    /**
     * Has the same shape as getBabyCePingUrl: one token field goes in, and a BaseBean holding a
     * string comes out.
     */
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "baby/babyinfo")
    Observable<BaseBean<String>>
    getBabyInfo(@Field("token") String token);

    /**
     * Uses the same single-token form. The returned string is the only data, and the bean's status
     * decides success.
     */
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "baby/growthrecords")
    Observable<BaseBean<String>>
    getRecordBabyDataUrl(@Field("token") String token);


    //问答列表接口
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "query/answerList")
    Observable<BaseBean<SearchAnwserListBean>> getAnwserList(@Field("sentence") String sentence, @Field("token") String token);

    // 获取专家的排队人数
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "orders/getUpCountPs")
    Observable<BaseBean<List<UpCountListBean>>> lineUpPeopleNum(@Field("expert_id") String expert_id);

    // 通话成功后上报排队计数
    @FormUrlEncoded
    @POST(H5Url.Base_Url + "orders/lineUpCount")
    Observable<BaseBean> callSuccess(@Field("order_id") String order_id, @Field("expert_id") String expert_id);
}
