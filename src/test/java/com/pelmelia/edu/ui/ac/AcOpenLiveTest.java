/*
 * Runs the teacher's live-class screen, with a second client playing the student in the same room.
 * teacherOpens signs the teacher in, opens room 3001 from row 0 of the teacher's live rooms, and
 * then makes the student join. Control tiles are addressed by their position in
 * liveControlRecycle: 0 to 2 recording, 3 chat ban, 4 monitor, 5 clock-in and 6 end all
 * co-hosting. tileName reads each tile's label from the adapter, and the label flips with the
 * tile's state. monitorState asks the server with the teacher's token whether a monitor or a
 * clock-in is open.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.VideoControlApt;
import com.pelmelia.edu.api.ApiService;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.OpenLiveMonitorBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import rxhttp.RxHttp;

/** The teacher's live class, with a student as a second client in the same cloud. */
public class AcOpenLiveTest extends LiveTest {

    private AcLiveRoom myLiveRooms() {
        signIn("13800000002", "teach123");
        // Organisation "201" goes in as the mechanism_Id extra; the list then loads that
        // organisation's rooms for the teacher.
        return launch(AcLiveRoom.class, new Intent(app(), AcLiveRoom.class).putExtra("mechanism_Id", "201"));
    }

    /** The teacher opens room 3001 from 我的直播 and a student comes in. */
    private AcOpenLive teacherOpens() {
        clickRow(myLiveRooms().liveRoomRecycle, 0);
        AcOpenLive open = live(next(AcOpenLive.class));
        otherUser(STUDENT);
        // The student joins only after the teacher's screen is live, so the student finds a room
        // that already exists.
        otherJoins(3001);
        return open;
    }

    /** Taps control tile i. */
    private static void tile(AcOpenLive open, int i) {
        clickRow(open.liveControlRecycle, i);
    }

    private static String tileName(AcOpenLive open, int i) {
        // Reads the label from the adapter's data rather than from the view, so the check does not
        // depend on the row being laid out.
        return ((VideoControlApt) open.liveControlRecycle.getAdapter()).getData().get(i).getName();
    }

    private static OpenLiveMonitorBean monitorState(String path) {
        // A blocking GET for room 3001; the path chooses whether the monitor state or the clock-in
        // state is asked for.
        return RxHttp.get(path).addHeader("tlh-auth-token-key", token("13800000002", "teach123"))
                .add("liveId", "3001").asResponse(OpenLiveMonitorBean.class).blockingFirst();
    }

    @Test
    public void myLiveRoomsOpenTheClassroomOnce() {
        AcLiveRoom room = myLiveRooms();
        waitFor(() -> room.mTeacherLiveApt.getData().size() == 2);
        assertEquals("英语口语直播课", room.mTeacherLiveApt.getData().get(0).getLiveTitle());
        clickRow(room.liveRoomRecycle, 0);
        // A second tap on the same row is refused with a toast, and only one screen is started.
        clickRow(room.liveRoomRecycle, 0);
        assertEquals("请勿重复点击", toastText());
        // The started intent must carry the room id, the title and the teacher id that the class
        // screen needs.
        Intent intent = nextIntent();
        assertEquals(AcOpenLive.class.getName(), intent.getComponent().getClassName());
        assertEquals("3001", intent.getStringExtra("live_Id"));
        assertEquals("英语口语直播课", intent.getStringExtra("live_title"));
        assertEquals(TEACHER, intent.getStringExtra("teacher_Id"));
    }

    @Test
    public void myLiveRoomsTellOfANetworkFailure() {
        AcLiveRoom room = myLiveRooms();
        waitFor(() -> room.mTeacherLiveApt.getData().size() == 2);
        // Offline, both tapping a room and loading the list again report a network failure, and no
        // class screen is started.
        goOffline();
        clickRow(room.liveRoomRecycle, 0);
        waitForNetworkFailures(1);
        launch(AcLiveRoom.class, new Intent(app(), AcLiveRoom.class).putExtra("mechanism_Id", "201"));
        waitForNetworkFailures(2);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aClassWhoseRoomIsAlreadyCreatedIsJoined() {
        AcLiveRoom room = myLiveRooms();
        TICManager tic = app().getTIC();
        // The app's own TIC manager logs in and creates room 3001 before the tap, so the screen
        // finds the room already created and must still go live.
        await(cb -> tic.login(TEACHER, GenerateUserSig.genUserSig(TEACHER), cb));
        await(cb -> tic.createClassroom(3001, 1, cb));
        clickRow(room.liveRoomRecycle, 0);
        live(next(AcOpenLive.class));
        otherUser(STUDENT);
        otherJoins(3001);
        waitFor(() -> otherSeesVideo.contains(TEACHER));
    }

    @Test
    public void theClassOpensAndGoesLive() {
        AcOpenLive open = teacherOpens();
        TRTCCloud trtc = app().getTIC().getTRTCClound();
        // The teacher publishes camera and microphone as soon as the screen opens.
        assertTrue(trtc.isLocalPreviewStarted() && trtc.isLocalAudioStarted());
        assertSame(open.mVpCloudView.findViewById(R.id.cloud_view), trtc.getLocalView());
        waitFor(() -> otherSeesVideo.contains(TEACHER));
        assertEquals("英语口语直播课", open.titleBar.getCenterTextView().getText().toString());
        assertTrue(findText(open.commonTab, "详情").isShown() && findText(open.commonTab, "聊天室").isShown());
        waitFor(() -> findText(open.getWindow().getDecorView(), "启明教育") != null);
        // Seven control tiles, the last of them the one that ends every co-hosting.
        assertEquals(7, open.liveControlRecycle.getAdapter().getItemCount());
        assertEquals("结束连麦", tileName(open, 6));
    }

    @Test
    public void recordingTilesFollowTheRecordingState() {
        AcOpenLive open = teacherOpens();
        tile(open, 1);
        // Tile 1 before any recording has started is refused with 尚未开始录制.
        waitForToast("尚未开始录制");
        tile(open, 0);
        settled();
        tile(open, 0);
        // Tile 0 tapped again while recording reports that a recording is already running.
        waitForToast("正在录制中");
        // Cleared so that the last toast check cannot match a toast raised earlier.
        ShadowToast.reset();
        tile(open, 1);
        settled();
        tile(open, 2);
        settled();
        tile(open, 2);
        // Tile 2 tapped again after it has already run once reports that the recording has ended.
        waitForToast("录制已结束");
    }

    @Test
    public void banTileTellsTheWholeClass() {
        AcOpenLive open = teacherOpens();
        tile(open, 3);
        // The ban tile sends shutUptrue to the whole class, and its label flips to 关闭禁言.
        assertEquals("老师开启了禁言", otherReceives("shutUptrue").getMessage());
        waitForToast("开启禁言成功");
        assertEquals("关闭禁言", tileName(open, 3));
        tile(open, 3);
        assertEquals("老师关闭了禁言", otherReceives("shutUpfalse").getMessage());
        waitForToast("关闭禁言成功");
        assertEquals("开启禁言", tileName(open, 3));
        // Both ban notices are also added to the teacher's own chat list.
        assertEquals(2, chat(open).size());
    }

    @Test
    public void monitorAndClockInTilesOpenAndCloseAndTellTheClass() {
        AcOpenLive open = teacherOpens();
        tile(open, 4);
        // Tile 4 asks for a duration first; 2分钟 gives an interval of 120000 ms.
        clickText(dialog().getWindow().getDecorView(), "2分钟");
        ChatMsgBean testing = otherReceives("Testing");
        waitForToast("开启成功!");
        assertEquals("关闭监测", tileName(open, 4));
        OpenLiveMonitorBean monitor = monitorState(ApiService.API_QUERY_IS_OPEN_LIVE_MONITOR);
        // The notice text is the server's monitor id, a comma and the interval in ms, e.g. the id
        // followed by ",120000".
        assertEquals(monitor.getOnlyMonitorId() + ",120000", testing.getMessage());
        tile(open, 4);
        // The close notice names the monitor it closes.
        assertEquals(testing.getMessage(), otherReceives("Testinged").getMessage());
        waitForToast("关闭成功!");
        assertEquals("开启监测", tileName(open, 4));
        assertFalse(monitorState(ApiService.API_QUERY_IS_OPEN_LIVE_MONITOR).isIsOpenLiveMonitor());

        // Tile 5 opens a clock-in without asking for a duration; its notice carries the id
        // followed by ",300000".
        tile(open, 5);
        ChatMsgBean signin = otherReceives("Signin");
        assertEquals("关闭打卡", tileName(open, 5));
        assertEquals(monitorState(ApiService.API_QUERY_IS_OPEN_MONITOR).getOnlyMonitorId() + ",300000", signin.getMessage());
        tile(open, 5);
        // Signdie closes the clock-in with the same text as the Signin that opened it.
        assertEquals(signin.getMessage(), otherReceives("Signdie").getMessage());
        assertEquals("开启打卡", tileName(open, 5));
        assertFalse(monitorState(ApiService.API_QUERY_IS_OPEN_MONITOR).isIsOpenLiveMonitor());
    }

    @Test
    public void aStudentsVideoGetsATileThatEndsOrMutesTheirCoHosting() {
        AcOpenLive open = teacherOpens();
        TRTCCloud trtc = app().getTIC().getTRTCClound();
        // The student starts publishing, which gives them a tile in liveStudenRecycle.
        other.getTRTCClound().startLocalPreview(true, new TXCloudVideoView(app()));
        waitFor(() -> open.mOpenLiveApt.getData().size() == 1);
        View studentTile = row(open.liveStudenRecycle, 0);
        assertNotNull(trtc.getRemoteView(STUDENT));

        // The tile's mic button sends mutetrue to that student.
        studentTile.findViewById(R.id.iv_open_mic).performClick();
        assertEquals("mutetrue", otherReceives("mutetrue").getMsgType());
        // A second student's mic is muted on its own, not unmuted after the first one's.
        TICManager second = new TICManager();
        // A third client with user id 10003 joins the same room and publishes, so there are two
        // student tiles.
        second.init(app(), TICManager.SDK_APP_ID);
        await(cb -> second.login("10003", GenerateUserSig.genUserSig("10003"), cb));
        joins(second, 3001);
        second.getTRTCClound().startLocalPreview(true, new TXCloudVideoView(app()));
        waitFor(() -> open.mOpenLiveApt.getData().size() == 2);
        // Tile order is not fixed, so the second student's row is found by user id.
        int secondRow = "10003".equals(open.mOpenLiveApt.getData().get(0).getUserId()) ? 0 : 1;
        row(open.liveStudenRecycle, secondRow).findViewById(R.id.iv_open_mic).performClick();
        // Two mutetrue entries in the teacher's chat show that the second mute was sent for the
        // new student and did not undo the first.
        waitFor(() -> "mutetrue".equals(last(chat(open)).getMsgType()) && chat(open).size() == 2);
        // The second student stops publishing, leaves and logs out, and their tile goes away.
        second.getTRTCClound().stopLocalPreview();
        second.quitClassroom(false, null);
        second.logout(null);
        waitFor(() -> open.mOpenLiveApt.getData().size() == 1);
        studentTile = row(open.liveStudenRecycle, 0);
        // The camera button on a tile asks for confirmation, and button1 ends that student's
        // co-hosting.
        studentTile.findViewById(R.id.iv_open_camera).performClick();
        idle();
        dialog().findViewById(android.R.id.button1).performClick();
        assertEquals("王老师关闭连麦", otherReceives("joinover").getMessage());
        waitForToast("我结束了连麦");
        // Ending co-hosting mutes the student's remote audio, drops their view and removes their
        // tile.
        assertTrue(trtc.isRemoteAudioMuted(STUDENT));
        assertNull(trtc.getRemoteView(STUDENT));
        assertEquals(0, open.mOpenLiveApt.getData().size());

        // 结束连麦 ends every student's co-hosting.
        other.getTRTCClound().stopLocalPreview();
        other.getTRTCClound().startLocalPreview(true, new TXCloudVideoView(app()));
        waitFor(() -> open.mOpenLiveApt.getData().size() == 1);
        tile(open, 6);
        assertEquals("老师关闭了所有连麦", otherReceives("dieVideo").getMessage());
        waitFor(() -> open.mOpenLiveApt.getData().isEmpty());
    }

    @Test
    public void chatWithTheClassAndModerateAStudent() {
        AcOpenLive open = teacherOpens();
        // Two messages sent from the chat tab before the first send has answered each show once.
        open.findViewById(R.id.open_comment_view).performClick();
        for (String text : new String[]{"同学们好", "请打开课本"}) {
            ((EditText) dialog().findViewById(R.id.et_input_message)).setText(text);
            dialog().findViewById(R.id.tv_send_message).performClick();
        }
        // The student receives the later message last.
        assertEquals("请打开课本", otherReceives("text").getMessage());
        waitFor(() -> chat(open).size() == 2);
        // Each message appears once, in the order it was sent.
        assertEquals("同学们好", chat(open).get(0).getMessage());
        assertEquals("请打开课本", chat(open).get(1).getMessage());
        otherSends(null, "text", "老师好");
        waitFor(() -> chat(open).size() == 3);
        // The student's message is row 2 and shows the student's nickname.
        assertEquals("学员小明", chat(open).get(2).getNickName());

        RecyclerView chatList = open.findViewById(R.id.chat_recycle);
        clickRow(chatList, 2);
        // Confirming with no switch set invites the student to co-host.
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("王老师邀请学员小明连麦", otherReceives("join").getMessage());
        clickRow(chatList, 2);
        // sv_jinyan turns the same confirm into a chat ban on that student.
        dialog().findViewById(R.id.sv_jinyan).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("王老师老师禁言了学员小明", otherReceives("shutUptrue").getMessage());
        clickRow(chatList, 2);
        // sv_tichu turns it into a kick: the teacher gets 踢出成功 and the student quits the room.
        dialog().findViewById(R.id.sv_tichu).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForToast("踢出成功");
        waitFor(() -> otherSawQuit.contains(STUDENT));
    }

    @Test
    public void videoControlsPanelAndLeaving() {
        AcOpenLive open = teacherOpens();
        TRTCCloud trtc = app().getTIC().getTRTCClound();
        open.mVpCloudView.findViewById(R.id.switch_camera).performClick();
        // The camera starts at the front, so one switch leaves it facing back.
        assertFalse(trtc.isFrontCamera());
        open.mVpCloudView.findViewById(R.id.close_mic).performClick();
        // Closing the mic both stops local audio and sets it muted; a second tap undoes both.
        assertTrue(!trtc.isLocalAudioStarted() && trtc.isLocalAudioMuted());
        open.mVpCloudView.findViewById(R.id.close_mic).performClick();
        assertTrue(trtc.isLocalAudioStarted() && !trtc.isLocalAudioMuted());
        open.mVpCloudView.findViewById(R.id.close_camera).performClick();
        // The camera button pairs stopping the preview with muting local video in the same way.
        assertTrue(!trtc.isLocalPreviewStarted() && trtc.isLocalVideoMuted());
        open.mVpCloudView.findViewById(R.id.close_camera).performClick();
        assertTrue(trtc.isLocalPreviewStarted() && !trtc.isLocalVideoMuted());
        View fullScreen = open.mVpCloudView.findViewById(R.id.full_screen);
        fullScreen.performClick();
        // Full screen toggles the requested orientation between landscape and portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open.getRequestedOrientation());
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open.getRequestedOrientation());
        // Switches back, so the front camera is in use again for the rest of the test.
        trtc.switchCamera();

        open.ivOpenArrow.performClick();
        idle();
        // The open and close arrows swap liveContentView and openDetailView, so exactly one of
        // them is shown.
        assertTrue(open.liveContentView.isShown() && !open.openDetailView.isShown());
        open.ivCloseArrow.performClick();
        idle();
        assertTrue(!open.liveContentView.isShown() && open.openDetailView.isShown());

        clickLeftButton(open);
        // onStop is called by hand, because Robolectric does not stop a finishing activity by
        // itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(open);
        waitFor(() -> otherSawQuit.contains(TEACHER));
        assertFalse(trtc.isLocalPreviewStarted());
    }

    @Test
    public void beingPutOfflineClosesTheClass() {
        AcOpenLive open = teacherOpens();
        TICManager elsewhere = new TICManager();
        // A second login as TEACHER puts the screen's session offline, and the screen shows a
        // toast and finishes.
        await(cb -> elsewhere.login(TEACHER, GenerateUserSig.genUserSig(TEACHER), cb));
        waitForToast("您已被踢下线，请检查后重新登录");
        assertTrue(open.isFinishing());
        elsewhere.logout(null);
    }
}
