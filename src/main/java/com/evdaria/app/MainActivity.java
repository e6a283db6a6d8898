/*
 * Hosts the main screen: a view pager of five fragments tied to a bottom bar, with login checks on
 * some tabs, a startup permission request and event-bus page switching. initView adds the
 * fragments in tab order, so list index, pager page and bottom-bar position always match. RxBus
 * registration in initView is paired with unregistering in onDestroy. Between those calls
 * changePage answers "change_page" events, and the activity posts "refrsh" events on resume and
 * when tab 0 is tapped. The back key does nothing while the current tab's WebView has history;
 * otherwise it takes two presses within 2.5 s to leave.
 */
package com.evdaria.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.syralio.oceans.adapters.LazyFPagerAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.LoginActivity;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityMainBinding;
import com.evdaria.app.home.BabyCePingFragment;
import com.evdaria.app.home.HomeFragment;
import com.evdaria.app.mine.MineFragment;
import com.evdaria.app.quickcheck.QuickCheckFragment;
import com.evdaria.app.videoline.VideoLineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBindingsActivity<ActivityMainBinding>
{
    /**
     * Kept as fields so onBackPressed can ask each tab's WebView whether it can go back; the home
     * fragment has no such field because tab 0 is never checked.
     */
    private QuickCheckFragment quickCheckFragment;
    private VideoLineFragment videoLineFragment;
    private BabyCePingFragment testWebFragment;
    private MineFragment mineFragment;

    @Override
    public void initView() {
        RxBus.get().register(this);

        // Add order sets the tab positions: 0 HomeFragment, 1 QuickCheckFragment, 2
        // VideoLineFragment, 3 BabyCePingFragment, 4 MineFragment. onBackPressed and changePage
        // depend on this order.
        HomeFragment homeFragment = new HomeFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(homeFragment);

        quickCheckFragment = new QuickCheckFragment();
        list.add(quickCheckFragment);

        videoLineFragment = new VideoLineFragment();
        list.add(videoLineFragment);

        testWebFragment = new BabyCePingFragment();
        list.add(testWebFragment);

        mineFragment = new MineFragment();
        list.add(mineFragment);

        LazyFPagerAdapter adapter = new LazyFPagerAdapter(getSupportFragmentManager(), list);
        mDataBing.viewPager.setAdapter(adapter);
        mDataBing.bottomBar.setUpWithViewPager(mDataBing.viewPager);
        mDataBing.bottomBar.selectItem(0);
        // Returning true stops the tab change. For positions 2 to 4 a logged-out user is sent to
        // LoginActivity and stays on the current tab; any other click switches both bar and pager
        // here and returns false.
        mDataBing.bottomBar.setOnItemTabClickListener((position, view) -> {
            if(position==0){
                // Tapping home posts refrsh with an empty payload, even when home is already
                // selected.
                RxBus.get().post("refrsh","");
            }

            if(position==2||position==3||position==4){
                if(!checkLogin()){
                    return true;
                }
            }

            mDataBing.bottomBar.selectItem(position);
            mDataBing.viewPager.setCurrentItem(position);
            return false;
        });

        // Asks for storage, camera and microphone at startup; the granted and denied callbacks do
        // nothing, and mRationale decides whether a repeated request goes ahead.
        AndPermission
                .with(this)
                .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA,android.Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {

                })
                .rationale(mRationale)
                .start();

        homeFragment.setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this activity posts refrsh with payload "0", unlike the empty payload
        // sent on home-tab taps.
        RxBus.get().post("refrsh","0");
    }

    /**
     * Confirming continues the pending permission request through executor.execute(); cancelling
     * ends it through executor.cancel().
     */
    private Rationale mRationale = (context, permissions, executor) -> {
        // 这里使用一个Dialog询问用户是否继续授权。
        AlertDialog mDialog = new AlertDialog.Builder(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        mDialog.setTitle("请开启权限，否则部分功能将无法使用？");
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE,"确定", (dialog, which) -> {
            dialog.dismiss();
            executor.execute();
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", (dialog, which) -> {
            // 如果用户不授权权限，请一定要执行cancel()，告诉系统取消授权。
            dialog.dismiss();
            executor.cancel();
        });
        mDialog.show();
    };

    /**
     * When logged out, this opens LoginActivity as a side effect before returning false.
     */
    private boolean checkLogin(){
        if(!AccountHepler.getInstance().isLogin(this)){
            goActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {
             @com.hwangjr.rxbus.annotation.Tag("change_page")               })
    public void changePage(String id) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and nothing checks
        // the range, so the id must be a tab index from 0 to 4.
        int cur=Integer.parseInt(id);
        if(cur==0){
            RxBus.get().post("refrsh","");
        }
        mDataBing.bottomBar.selectItem(cur);
        mDataBing.viewPager.setCurrentItem(cur);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Positions 1 to 4 hold WebView tabs. While that WebView can go back, the press is ignored
        // here and the activity stays open.
        int pos=mDataBing.bottomBar.lastSelectedItemPos;
        boolean ready2quit=true;
        if(pos==1){
            if(quickCheckFragment.getWebView().canGoBack()){
                ready2quit=false;
            }
        }else if(pos==2){
            if(videoLineFragment.getWebView().canGoBack()){
                ready2quit=false;
            }
        }else if(pos==3){
            if(testWebFragment.getWebView().canGoBack()){
                ready2quit=false;
            }
        }else if(pos==4){
            if(mineFragment.getWebView().canGoBack()){
                ready2quit=false;
            }
        }
        if(ready2quit){
            long tm=System.currentTimeMillis();
            // A press more than 2500 ms after the last recorded one only stores its time and shows
            // a toast. For example, presses at 10000 ms and 11500 ms differ by 1500, so the second
            // calls super. lastBackTime starts at 0, so the first press never exits.
            if(tm-lastBackTime>2500L) {
                lastBackTime=tm;
                toast("再按一次退出App！");
            }else{
                super.onBackPressed();
            }
        }
    }

    private long lastBackTime=0L;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
