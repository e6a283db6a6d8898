/*
 * Tests the two recording screens, which share one list in SharedPreferences keyed by the chat
 * account. seed() writes real empty files and registers their durations and frames with
 * Robolectric's media shadows, so each screen can show duration, date and thumbnail. Tests then
 * use manage mode, select rows, delete them, and check the stored list and the files on disk; they
 * also play a pair in PlayViedeoActivity.
 */
package com.evdaria.app.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evdaria.app.AppRun;
import com.evdaria.app.R;
import com.evdaria.app.expert.ExpertMyVideoActivity;
import com.evdaria.app.home.video.PlayViedeoActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.syralio.oceans.pagingload.PagingLoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的录像（25）和专家的录像（32）：列表、管理、删除选中的、播放两路录像。 */
@RunWith(RobolectricTestRunner.class)
public class RecordedCallsTest {
    /**
     * DAY is one day in milliseconds; T0 is the fixed millisecond base for both the file names and
     * the modification times.
     */
    private static final long DAY = 86400000L, T0 = 1700000000000L;
    /**
     * Grows with every seeded pair, so file names from repeated seed calls never clash; otherwise
     * the createNewFile assertion would fail.
     */
    private static int chat;

    @Before
    public void setUp() {
        AVChatKit.setAccount("13800138000"); // 云信登录后记下的账号，录像列表按它存放
    }

    @Test
    public void myRecordedCallsListDeleteAndPlay() throws Exception {
        recordings(MyVideoActivity.class);
    }

    @Test
    public void expertRecordedCallsListDeleteAndPlay() throws Exception {
        recordings(ExpertMyVideoActivity.class);
    }

    @Test
    public void deletesOnlyTheSelectedRecordings() throws Exception {
        deletion(MyVideoActivity.class, "请选择要删除的录像！");
        deletion(ExpertMyVideoActivity.class, "请选择要删除的视频！");
    }

    private void recordings(Class<? extends Activity> screen) throws Exception {
        // Two recordings of 90 s and 5 s, shown as 01:30 and 00:05, dated T0 and T0 + one day.
        List<String> saved = seed(90, 5);
        Activity a = AppRun.launch(screen);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertTrue(AppRun.texts(a).endsWith("管理 | 时长：01:30 | " + f.format(T0) + " | 时长：00:05 | " + f.format(T0 + DAY)));
        Bitmap thumb = ((BitmapDrawable) ((ImageView) row(a, 1).findViewById(R.id.iv_pic)).getDrawable()).getBitmap();
        // Frames are 40 + index wide, so the second row's thumbnail is 41.
        assertEquals(41, thumb.getWidth());
        row(a, 0).performClick();
        Activity play = AppRun.followNext();
        assertEquals(PlayViedeoActivity.class, play.getClass());
        String[] pair = saved.get(0).split(",");
        // The first file of the pair plays in the large view and the second in the small one;
        // onPrepared must start each.
        int[] views = {R.id.video_view, R.id.small_video_view};
        for (int i = 0; i < 2; i++) {
            ShadowVideoView video = shadowOf((VideoView) play.findViewById(views[i]));
            assertEquals(pair[i], video.getVideoPath());
            video.getOnPreparedListener().onPrepared(null);
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
        AppRun.click(a, "管理");
        assertTrue(AppRun.texts(a).contains("完成 | 时长"));
        // Deleting the second row keeps only the first entry and removes that row's files from
        // disk.
        select(a, 1);
        AppRun.click(a, "删除");
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(saved.subList(0, 1), saved());
        assertFalse(new File(saved.get(1).split(",")[1]).exists());
        assertTrue(AppRun.texts(a).endsWith("管理 | 时长：01:30 | " + f.format(T0)));
    }

    private void deletion(Class<? extends Activity> screen, String none) throws Exception {
        List<String> saved = seed(1, 2, 3, 4);
        // 第四条的主录像删不掉（同名的目录里还有文件）
        File stuck = new File(saved.get(3).split(",")[0]);
        // The file becomes a non-empty directory of the same name, so File.delete on it returns
        // false.
        assertTrue(stuck.delete() && stuck.mkdir() && new File(stuck, "x").createNewFile());
        Activity a = AppRun.launch(screen);
        AppRun.click(a, "管理");
        // Deleting with nothing selected shows this screen's own prompt.
        AppRun.click(a, "删除");
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        select(a, 0);
        select(a, 2);
        // A second click toggles row 2 back off, so only row 0 is deleted.
        select(a, 2);
        AppRun.click(a, "删除");
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(saved.subList(1, 4), saved());
        for (String path : saved.get(0).split(",")) assertFalse(path, new File(path).exists());
        for (String path : saved.get(2).split(",")) assertTrue(path, new File(path).exists());
        // 删过之后再管理：新的第一条没有被选中，点一下就选中它
        AppRun.click(a, "管理");
        select(a, 0);
        AppRun.click(a, "删除");
        assertEquals(saved.subList(2, 4), saved());
        AppRun.click(a, "管理");
        select(a, 1);
        // Row 1 is now the stuck recording, so deleting it fails and the list stays as it was.
        AppRun.click(a, "删除");
        assertEquals("删除失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(saved.subList(2, 4), saved());
    }

    /** 录像列表里存好的通话录像：每条是主录像和小窗录像两个文件，媒体信息由“设备”给出 */
    private static List<String> seed(int... seconds) throws Exception {
        // Each pair is one file named after the expert account and one named after the parent
        // account, in the app's avchat_record folder.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("avchat_record");
        dir.mkdirs();
        SharedPreferences.Editor sp = prefs().edit().clear().putInt("EnvironNums", seconds.length);
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < seconds.length; i++) {
            File main = new File(dir, (T0 + ++chat) + "-13900139001.mp4"), small = new File(dir, (T0 + chat) + "-13800138000.mp4");
            for (File file : Arrays.asList(main, small)) {
                assertTrue(file.createNewFile());
                file.setLastModified(T0 + i * DAY);
            }
            // The duration is registered in milliseconds and the frame at time 1, both only for
            // the main file.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.getPath()), new ShadowMediaPlayer.MediaInfo(seconds[i] * 1000, 0));
            ShadowMediaMetadataRetriever.addFrame(main.getPath(), 1, Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888));
            saved.add(main.getPath() + "," + small.getPath());
            sp.putString("item_" + i, saved.get(i));
        }
        // commit writes synchronously, so the list is in place before the screen is launched.
        sp.commit();
        return saved;
    }

    private static List<String> saved() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < prefs().getInt("EnvironNums", 0); i++) list.add(prefs().getString("item_" + i, null));
        return list;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", 0);
    }

    private static View row(Activity a, int i) {
        RecyclerView list = ((PagingLoadView) a.findViewById(R.id.pagingloadview)).getRecyclerView();
        // Returns the row's view at an adapter position inside the PagingLoadView's RecyclerView.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void select(Activity a, int i) {
        // Each click on iv_select toggles that row's selection.
        row(a, i).findViewById(R.id.iv_select).performClick();
    }
}
