/*
 * Holds the service's base address and the page addresses built from it. All of them are
 * compile-time constants, so DataService annotations can use them.
 */
package com.evdaria.app.http;

public class H5Url {

    /**
     * Every suffix starts without a slash, so this value must keep its trailing slash. Changing it
     * moves every endpoint and page.
     */
    public static final String Base_Url = "https://api.service.example/diary3/";

    // 专家个人信息页面
    public static final String Expert_Person_Info = Base_Url + "expert/expertIntro";
    // 用户个人中心
    public static final String User_Center = Base_Url + "baby/personal";
    // 专家预约
    public static final String Expert_YuYue = Base_Url + "expert/ordered";
    // 专家登录账号管理
    public static final String Expert_Acount_Manager = Base_Url + "expert/updatePwd";
    // 专家订单列表
    public static final String Expert_Order_List = Base_Url + "orders/expertOrder";
    // 支付页面
    public static final String Pay_Page = Base_Url + "order/turnAppVideo";
    // 支付成功
    public static final String Pay_Success = Base_Url + "order/videoTel";

    // 育儿指南
    public static final String YANGYU_ZHINAN = Base_Url + "orders/bringup";

    // 快速提问
    public static final String Quick_Qusertion = Base_Url + "orders/childcare";
}
