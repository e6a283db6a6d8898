/*
 * Keeps the signed-in account's state in one private SharedPreferences file and tells
 * LoginStateChangeable observers when that state changes. Every reader and writer reopens the file
 * through getDefaultSp, so values persist across screens and restarts, and any instance sees the
 * same data. loginAccount writes the token, phone, password and Yunxin token and raises the login
 * flag, then notifies observers with onLogin. logout blanks those same keys and drops the flag,
 * then calls onLogout. Expert details, user type and the notification switch are written
 * separately and survive a logout.
 */
package com.evdaria.app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.syralio.oceans.global.account.LoginStateChangeable;
import com.syralio.oceans.ob.Dispatcher;
import com.syralio.oceans.ob.SuperObservableManager;

/**
 * @Description: 帐号帮助类
 */
public class AccountHepler {

    /**
     * Name of the preferences file; each key constant below is a key inside it.
     */
    public static final String ACCOUNT_DATA = "ACCOUNT_DATA";
    public static final String UID = "UID";
    public static final String TOKEN = "token";
    public static final String PASSWORD = "password";
    public static final String YunXinToken = "yunxin_token";
    public static final String USER_NAME = "user_name";
    public static final String PHONE_NUM = "phone_num";
    public static final String LOGIN_STATE = "loginState";
    public static final String UserType = "user_type";
    public static final String ExpertName = "expertname";
    public static final String ExpertId = "expertid";
    public static final String UnitNmae = "unitname";
    public static final String HEADPIC = "headpic";
    /**
     * Kept private, so the switch is only reached through saveNotifySetting and getNotifySetting.
     */
    private static final String MSGNOTIFY = "msgnotify";

    private AccountHepler() {
    }

    private static AccountHepler instance;

    /**
     * Creates the one instance on the first call. The second null check inside the class lock
     * stops two threads that both passed the first check from each building one. The class has no
     * instance fields, so any instance behaves the same.
     */
    public static AccountHepler getInstance() {
        if (instance == null) {
            synchronized (AccountHepler.class) {
                if (instance == null) {
                    instance = new AccountHepler();
                }
            }
        }
        return instance;
    }

    /**
     * Reads only the stored flag, with no token check. It is false if nothing was ever saved, and
     * after logout.
     */
    public boolean isLogin(Context context) {
        return getDefaultSp(context).getBoolean(LOGIN_STATE, false);
    }

    /**
     * Static so the static notify-setting methods can use it; MODE_PRIVATE keeps the file to this
     * app.
     */
    public static SharedPreferences getDefaultSp(Context context) {
        return context.getSharedPreferences(ACCOUNT_DATA, Context.MODE_PRIVATE);
    }

    /**
     * 保存专家信息
     *
     * @param entityName
     * @param expert_name
     * @param expert_id
     * @param context
     */
    public void saveExpertInfo(String entityName, String expert_name, String expert_id, Context context) {
        // commit() writes synchronously, so the three values are stored before this method
        // returns.
        getDefaultSp(context)
                .edit()
                .putString(UnitNmae, entityName)
                .putString(ExpertName, expert_name)
                .putString(ExpertId, expert_id)
                .commit();
    }

    public String getUnitNmae(Context context) {
        return getDefaultSp(context).getString(UnitNmae, "");
    }

    public String getExpertName(Context context) {
        return getDefaultSp(context).getString(ExpertName, "");
    }

    public String getExpertId(Context context) {
        return getDefaultSp(context).getString(ExpertId, "");
    }

    @SuppressLint("ApplySharedPref")
    public void loginAccount(Context context, String phoneNum, String password, String token, String yxtoken) {
        // The commit finishes before observers are told, so an onLogin handler that reads getToken
        // or isLogin sees the new values.
        getDefaultSp(context)
                .edit()
                .putString(TOKEN, token)
                .putString(PHONE_NUM, phoneNum)
                .putBoolean(LOGIN_STATE, true)
                .putString(PASSWORD, password)
                .putString(YunXinToken, yxtoken)
                .commit();

        SuperObservableManager.notify(LoginStateChangeable.class, LoginStateChangeable::onLogin);
    }

    public void saveUserType(Context context, int userType) {
        getDefaultSp(context).edit().putInt(UserType, userType).commit();
    }

    /**
     * Defaults to 0, the value ChoiceShenFenActivity saves for an ordinary user.
     */
    public int getUserType(Context context) {
        return getDefaultSp(context).getInt(UserType, 0);
    }

    public String getYunXinToken(Context context) {
        return getDefaultSp(context).getString(YunXinToken, "");
    }

    public String getPassword(Context context) {
        return getDefaultSp(context).getString(PASSWORD, "");
    }

    public String getPhoneNum(Context context) {
        return getDefaultSp(context).getString(PHONE_NUM, "");
    }

    public String getHeadPic(Context context) {
        return getDefaultSp(context).getString(HEADPIC, "");
    }

    public String getUserName(Context context) {
        return getDefaultSp(context).getString(USER_NAME, "");
    }

    public String getToken(Context context) {
        return getDefaultSp(context).getString(TOKEN, "");
    }

    /**
     * Nothing in this class stores UID, USER_NAME or HEADPIC, so until such a key is written these
     * getters return "".
     */
    public String getUid(Context context) {
        return getDefaultSp(context).getString(UID, "");
    }

    @SuppressLint("ApplySharedPref")
    public void logout(Context context) {
        // Keys are overwritten with "" rather than removed. Because the getters default to "",
        // this reads the same as never set.
        getDefaultSp(context)
                .edit()
                .putString(TOKEN, "")
                .putString(PHONE_NUM, "")
                .putBoolean(LOGIN_STATE, false)
                .putString(PASSWORD, "")
                .putString(YunXinToken, "")
                .commit();

        // Sent only after the commit, mirroring the order in loginAccount.
        SuperObservableManager.notify(LoginStateChangeable.class, new Dispatcher<LoginStateChangeable>() {
            @Override
            public void call(LoginStateChangeable changeable) {
                changeable.onLogout();
            }
        });
    }

    /**
     * 保存新消息通知 开关配置
     *
     * @param context
     * @param isOpen
     */
    public static void saveNotifySetting(Context context, boolean isOpen) {
        getDefaultSp(context).edit().putBoolean(MSGNOTIFY, isOpen).commit();
    }

    /**
     * 获取新消息通知 开关配置
     */
    public static boolean getNotifySetting(Context context) {
        // Defaults to true, so notifications count as on until saveNotifySetting(false) is called.
        return getDefaultSp(context).getBoolean(MSGNOTIFY, true);
    }
}
