/*
 * Holds the HTTP endpoint addresses as string constants. Every entry except Wx_Api_Login is a
 * relative path joined onto Base_Url. Wx_Api_Login is the absolute WeChat OAuth token address.
 * These are compile-time constant expressions, so Java inlines them into the classes that use
 * them. After changing a value, those callers must be recompiled too.
 */
package com.evdaria.app.http;

/**
 * Base_Url ends with a slash, so each relative path added to it must not start with one.
 * MineFragment relies on the same rule when it appends "baby/personal" directly to Base_Url.
 */
public class Url {

    // 服务器地址
    public static final String Base_Url = "https://www.app-server.example/diary3/";

    //用户注册
    public static final String User_Register = Base_Url + "login/regPhoneUser";
    //发送验证码
    public static final String Get_Code = Base_Url + "login/getSMSCode";
    //判断该手机号是否存在
    public static final String Check_Tel = Base_Url + "login/phoneNumExists";
    //手机号登陆
    public static final String Tel_Login = Base_Url + "login/phoneNumLogin";
    //忘记密码
    public static final String Change_Password = Base_Url + "login/forgotPwd";
    //问题解答列表
    public static final String Search_Question_Anwser = Base_Url + "query/answerList";
    //微信登录
    public static final String Wx_Login = Base_Url + "login/thirdlogin";
    //微信返回
    public static final String Wx_Api_Login = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //微信支付预支付接口
    public static final String WeChat_Pay = Base_Url + "weixinPrePay";

    //获取在线专家排队人数
    public static final String Line_Up_People_Num = Base_Url + "orders/lineUpCount";

    //获取在线专家排队人数
    public static final String Line_Up_People_Num_PC = Base_Url + "orders/getUpCountPs";

    //获取在线专家信息
    public static final String Get_Expert_OnLine_List = Base_Url + "query/getVideoExpertList";


    //专家登录
    public static final String Expert_Login = Base_Url + "expert/expertLogin";
    //专家忘记密码
    public static final String ExpertForgotPassword = Base_Url + "expert/forgotPwd";
    //获取视频类型
    public static final String Get_All_Video = Base_Url + "query/getAllVideoClips";
    //获取专家在线服务时段
    public static final String Get_Expert_Online_Time = Base_Url + "query/getExpertVideoTime";
    //根据专家ID获取对应的视频时段
    public static final String Get_Expert_Video_Clips = Base_Url + "query/getExpertVideoClips";
    //用户查询自己的订单
    public static final String Query_User_Today_Order = Base_Url + "query/getUserVideoOrder";
    //获取专家今日排期
    public static final String Get_Expert_Today_Order = Base_Url + "expert/getExpertVideoOrder";
    //获取专家信息
    public static final String Get_Expert_Info = Base_Url + "query/getExpertInfo";
    //获取宝宝百分比
    public static final String Baby_CePing = Base_Url + "baby/growth";
    //获取宝宝信息
    public static final String Baby_Info = Base_Url + "baby/babyinfo";
    //添加宝宝信息
    public static final String RecordBaby_Data = Base_Url + "baby/growthrecords";


}
