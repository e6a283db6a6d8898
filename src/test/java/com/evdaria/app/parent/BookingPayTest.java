/*
 * Runs the parent-side booking and payment screens against BackendServer, started before each
 * test, and closes screens after it. The doctor-page test checks which time slots may be booked
 * and where each click leads. The pay-page test drives the WebView bridge and reads the WeChat
 * PayReq back from the Intent started toward an installed WeChat package. It then replays result
 * Intents into WXPayEntryActivity. A fixed-input test pins the request signature, and the last
 * test opens a clip from the video list.
 */
package com.evdaria.app.parent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.evdaria.app.AppRun;
import com.evdaria.app.R;
import com.evdaria.app.entity.WxPayBean;
import com.evdaria.app.home.DoctorInfoActivity;
import com.evdaria.app.home.PayOrderActivity;
import com.evdaria.app.home.VideoPianDuanActivity;
import com.evdaria.app.pay.WxPay;
import com.evdaria.app.wxapi.WXPayEntryActivity;
import com.evdaria.backend.BackendServer;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.syralio.oceans.pagingload.PagingLoadView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.evdaria.app.AppRun.waitFor;
import static com.evdaria.app.parent.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingPayTest {
    @Before
    public void reset() {
        BackendServer.start(null);
    }

    @After
    public void close() {
        closeAll();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void doctorSlotsBookOnlyAFreeSlotWhenLoggedIn() throws Exception {
        Activity d = open(DoctorInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("ExpertId", "1001"));
        View root = d.getWindow().getDecorView();
        // 专家信息、时段和视频片段是三个请求，到达的先后不定
        assertTrue(waitFor(() -> rows(root, R.id.recycler_view) == 4 && rows(root, R.id.recycler_video) == 2
                && AppRun.texts(d).contains("王丽 | 市妇幼保健院 | 儿童保健科主任医师")));
        RecyclerView slots = d.findViewById(R.id.recycler_view);
        // While logged out, booking a free slot only opens LoginActivity.
        book(slots, 1);
        assertEquals("LoginActivity", next());
        AppRun.loginParent("13800138000");
        // After login, row 3 shows no places left and row 0 is already past; both answer with a
        // toast and start nothing, which next() returning null confirms.
        assertEquals("0个名额", text(row(slots, 3), R.id.tv_people_num));
        book(slots, 3);
        assertEquals("对不起，专家的连线名额已满", toast());
        book(slots, 0);
        assertEquals("对不起，专家的上线时间已过", toast());
        assertNull(next());
        book(slots, 1);
        Intent pay = AppRun.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1001", pay.getStringExtra("expert_id"));
        // The weekday extra uses LocalDate's ISO numbering, Monday 1 to Sunday 7, so booking on a
        // Wednesday sends 3.
        assertEquals(LocalDate.now().getDayOfWeek().getValue(), pay.getIntExtra("weekday", 0));
        row(d.findViewById(R.id.recycler_video), 0).performClick();
        assertEquals(BackendServer.BASE + "upload/video/1001-1.mp4", AppRun.nextStarted().getStringExtra("path"));
    }

    /**
     * Clicks the row's booking button and idles so the resulting toast or started screen is in
     * place before the caller checks it.
     */
    private static void book(RecyclerView slots, int i) {
        row(slots, i).findViewById(R.id.tv_yuyue).performClick();
        AppRun.idle(50);
    }

    @Test
    public void payPageSendsSignedPayReqAndPaidAnswerGoesBackToMain() throws Exception {
        AppRun.loginParent("13800138000");
        installWeChat();
        PayOrderActivity p = open(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("expert_id", "1001").putExtra("weekday", 5));
        WebView w = web(p);
        // The page URL carries both extras and the saved login token as query parameters.
        assertEquals("https://www.parenting-app.example/diary3/order/turnAppVideo?phoneType=android&expert_id=1001&weekday=5&token=" + token(), url(w));
        js(w, "wxPay", "30", "20009");
        assertEquals("微信支付", toast());
        PayReq req = payReq();
        assertEquals("1900000109", req.partnerId);
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", req.packageValue);
        // Only the shape of the signature is checked here, since the prepay id is only checked by
        // prefix; the fixed-input test checks an exact value.
        assertTrue(req.sign.matches("[0-9A-F]{32}"));

        // A cancel result for the same prepay id must leave the app where it is. Only ERR_OK shows
        // the success toast and restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, which is
        // tested by masking that bit out of the flags.
        open(WXPayEntryActivity.class, fromWeChat(req.prepayId, PayResp.ErrCode.ERR_USER_CANCEL));
        assertNull("取消支付不回首页", next());
        open(WXPayEntryActivity.class, fromWeChat(req.prepayId, PayResp.ErrCode.ERR_OK));
        assertEquals("支付成功！", toast());
        Intent main = AppRun.nextStarted();
        assertEquals("com.evdaria.app.MainActivity", main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        js(w, "backMain");
        assertEquals("MainActivity", next());
        assertTrue(p.isFinishing());
        // The RxBus singleton outlives the activity, so the page is removed from it to keep its
        // handlers from receiving events posted later.
        RxBus.get().unregister(p);
    }

    @Test
    public void payReqSignIsUpperMd5OfFieldsInKeyOrderWithApiKey() {
        installWeChat();
        // Single quotes are swapped for double so the JSON fits in a Java string; timeStamp is a
        // JSON number that the request must carry as the string "1412000000".
        WxPayBean bean = new Gson().fromJson(("{'partnerId':'1900000109','prepayId':'wx201410272009395522657a690389285100',"
                + "'nonceStr':'5K8264ILTKCH16CQ2502SI8ZNMTM67VS','timeStamp':1412000000}").replace('\'', '"'), WxPayBean.class);
        new WxPay(open(Activity.class)).pay(bean);
        PayReq req = payReq();
        assertEquals("1412000000", req.timeStamp);
        // MD5("appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&key=YOUR_WECHAT_API_KEY")，大写
        assertEquals("3E7F1D5BC61C77BCA93B0525AFD10325", req.sign);
    }

    @Test
    public void videoClipsListNewestFirstAndOnePlays() throws Exception {
        Activity v = open(VideoPianDuanActivity.class);
        RecyclerView rv = ((PagingLoadView) v.findViewById(R.id.pagingloadview)).getRecyclerView();
        // The list loads asynchronously, so the test waits until the adapter holds the three clips
        // before reading rows.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 3));
        View first = row(rv, 0);
        assertEquals("王丽 市妇幼保健院 内容：宝宝发烧的家庭护理", text(first, R.id.tv_expert_name) + " "
                + text(first, R.id.tv_unit_name) + " " + text(first, R.id.tv_content));
        assertEquals("陈明", text(row(rv, 1), R.id.tv_expert_name));
        first.performClick();
        Activity clip = open(started());
        assertEquals(BackendServer.BASE + "upload/video/1001-1.mp4", shadowOf((VideoView) clip.findViewById(R.id.video_view)).getVideoPath());
    }

    /** 装上微信的替身包：SDK 从它的 meta-data 找支付界面，支付请求就以 Intent 发给它。 */
    private static void installWeChat() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.tencent.mm";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.metaData = new Bundle();
        pi.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayStandIn");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
    }

    /** 发给微信的支付请求。 */
    private static PayReq payReq() {
        Intent i = started();
        // Fails unless the last started Intent targets the installed WeChat package;
        // PayReq.fromBundle then rebuilds the request from that Intent's extras.
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(i.getExtras());
        return req;
    }

    /** 微信回给 App 的支付结果（带校验和，像微信发来的一样）。 */
    private static Intent fromWeChat(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // content, sdk and the package name are sent as their own extras and also passed to the
        // call that fills _mmessage_checksum, so each must match in both places.
        String content = "weixin://pay/result";
        int sdk = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }
}
