/*
 * Runs the student's live-class screen against a second client that plays the teacher in the same
 * cloud room. Most tests start with studentJoins: the teacher's client creates room 3001, joins it
 * and publishes video, and then the student enters through the organisation's class list. Each
 * test then has the teacher act through otherSends or its own screen, and waits until the
 * student's screen, the TRTC cloud of the app's TIC manager or the chat list changes. The monitor
 * and clock-in tests also call the server directly with each side's token, so they can compare
 * what the screen sent with what the server recorded. One test swaps the TIC manager singleton by
 * reflection, so one process can hold the teacher's phone and the student's phone at the same
 * time.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.pelmelia.edu.R;
import com.pelmelia.edu.api.ApiService;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.pelmelia.edu.model.LearningRecordBean;
import com.pelmelia.edu.model.RecordBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.LiveControlUtils;
import com.pelmelia.edu.weight.InputMsgDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import rxhttp.RxHttp;

/** The student's live class, with the teacher as a second client in the same cloud. */
public class AcLookLiveTest extends LiveTest {

    /** The teacher opens room 3001 and goes live; the student enters it from the organisation's classes. */
    private AcLookLive studentJoins() {
        // The student is signed in before the teacher's client is set up, and every later check on
        // the app's TIC manager sees the student's side.
        signIn("13800000001", "abc123");
        otherUser(TEACHER);
        // The room must exist before either side joins, so the test blocks until the teacher's
        // client has created room 3001.
        await(cb -> other.createClassroom(3001, 1, cb));
        otherJoins(3001);
        // The teacher's local preview is the video that the student's client must later show as
        // the TEACHER remote view.
        other.getTRTCClound().startLocalPreview(true, new TXCloudVideoView(app()));
        // Organisation "201" goes in as the mechanism_Id extra, and row 0 of its class list is the
        // entry that leads into room 3001.
        AcOrganization org = launch(AcOrganization.class,
                new Intent(app(), AcOrganization.class).putExtra("mechanism_Id", "201"));
        clickRow(org.findViewById(R.id.org_clazz_recycle), 0);
        AcLookLive look = live(next(AcLookLive.class));
        // Entry counts as done only when the whiteboard controller exists, because the tests read
        // the board and the chat straight after this returns.
        waitFor(() -> app().getTIC().getBoardController() != null);
        return look;
    }

    /** A phone with a front camera the student allowed the app to use. */
    private void frontCamera() {
        // Under Robolectric the camera exists only through shadows, so this grants the permission
        // and registers camera 0 as front-facing.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        // Both the low and the high quality profile are added for camera 0, so a request for
        // either quality finds one; the profile values are fixed.
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(
                    0, quality, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        }
    }

    /** Opens a monitor (type "1") or clock-in (type "0") as the teacher's app does. */
    private static String teacherOpens(String token, String millis, String type) {
        // Blocks until the server answers and returns the body as a String, which callers use as
        // the monitor id. frequency is in milliseconds: "3000" gives a 3 s monitor interval and
        // "300000" a 5-minute clock-in.
        return RxHttp.get(ApiService.API_OPEN_LIVE_MONITOR).addHeader("tlh-auth-token-key", token)
                .add("liveId", "3001").add("frequency", millis).add("type", type)
                .asResponse(String.class).blockingFirst();
    }

    private static void teacherCloses(String token, String monitorId) {
        // Closes the monitor or clock-in by the id that teacherOpens returned; the response is
        // read only so the call blocks until the close is done.
        RxHttp.get(ApiService.API_CLOSE_LIVE_MONITOR).addHeader("tlh-auth-token-key", token)
                .add("onlyMonitorId", monitorId).asResponse(String.class).blockingFirst();
    }

    private static UserInfoBean teacherInfo() {
        // A minimal sender profile with user id 10002, used as the teacher in the open and close
        // notices that LiveControlUtils sends.
        return GsonUtils.fromJson("{\"userId\":\"10002\",\"nickName\":\"王老师\"}", UserInfoBean.class);
    }

    /** The student's answers to a monitor, as the server counts them. */
    private static int answers(long since, String studentToken) {
        LearningRecordBean grade = RxHttp.get("/educate-server/home/queryMyStudyGrade")
                .addHeader("tlh-auth-token-key", studentToken).asResponse(LearningRecordBean.class).blockingFirst();
        // Returns 0 when no record matches, so a poll such as answers(...) >= 2 keeps waiting
        // instead of failing on null.
        return record(grade.getLiveMonitorList(), since) == null ? 0 : record(grade.getLiveMonitorList(), since).getSendNum();
    }

    private static RecordBean record(List<RecordBean> records, long since) {
        for (RecordBean record : records) {
            // Three filters: the record is for room 3001, it started no earlier than since, and it
            // has at least one send. Records left by earlier runs are skipped because they started
            // before since, and a monitor that is open but not yet answered has sendNum 0 and does
            // not count.
            if ("3001".equals(record.getRoomId()) && record.getStartTime() >= since && record.getSendNum() > 0) {
                return record;
            }
        }
        // Null means nothing matched; callers either treat it as zero answers or expect a record
        // to be there.
        return null;
    }

    @Test
    public void joinAndSeeTheClass() {
        AcLookLive look = studentJoins();
        assertEquals("英语口语直播课", look.titleBar.getCenterTextView().getText().toString());
        TRTCCloud trtc = app().getTIC().getTRTCClound();
        // The teacher's remote view arrives only after the cloud reports the stream, so the test
        // waits before it compares views.
        waitFor(() -> trtc.getRemoteView(TEACHER) != null);
        // The teacher's video must be shown in the cloud_view slot of the video pager.
        assertSame(look.mVpCloudView.findViewById(R.id.cloud_view), trtc.getRemoteView(TEACHER));
        View board = app().getTIC().getBoardController().getBoardRenderView();
        // The board render view is attached asynchronously; the test checks that it lands inside
        // board_view.
        waitFor(() -> board.getParent() != null);
        assertSame(look.mVpBoardView.findViewById(R.id.board_view), board.getParent());
        assertTrue(findText(look.commonTab, "详情").isShown());
        assertTrue(findText(look.commonTab, "聊天室").isShown());
        // The organisation's details load after entry, so the test only waits for their text to
        // appear somewhere in the window.
        waitFor(() -> findText(look.getWindow().getDecorView(), "启明教育") != null);
    }

    @Test
    public void chatBothWays() {
        AcLookLive look = studentJoins();
        // A null target sends the text to the whole class rather than to one student.
        otherSends(null, "text", "同学们好");
        waitFor(() -> chat(look).size() == 1);
        assertEquals("同学们好", chat(look).get(0).getMessage());

        // Opening the arrow shows liveContentView, where the comment entry sits.
        look.ivOpenArrow.performClick();
        idle();
        assertTrue(look.liveContentView.isShown());
        look.tvOpenCommentDialog.performClick();
        idle();
        typeAndSend("老师好");
        assertEquals("老师好", otherReceives("text").getMessage());
        // The message that reaches the teacher carries the student's user id, not only the text.
        assertEquals(STUDENT, last(received).getUserId());
        // The student's own message is added to its chat list as well, so the list grows from one
        // to two.
        waitFor(() -> chat(look).size() == 2);
    }

    @Test
    public void aBanStopsSending() {
        AcLookLive look = studentJoins();
        otherSends(null, "shutUptrue", "老师开启了禁言");
        waitFor(() -> chat(look).size() == 1);
        look.tvOpenCommentDialog.performClick();
        idle();
        // While the ban holds, tapping the comment entry shows a toast and opens no input dialog.
        assertEquals("你已经被老师禁言", toastText());
        assertFalse(dialog() instanceof InputMsgDialog);
        // The toast is reset so that the next check can only pass on a toast raised by the second
        // entry point.
        ShadowToast.reset();
        // open_comment_view is a second way into the comment dialog, and the ban must block it
        // too.
        look.findViewById(R.id.open_comment_view).performClick();
        idle();
        assertEquals("你已经被老师禁言", toastText());

        otherSends(null, "shutUpfalse", "老师关闭了禁言");
        waitFor(() -> chat(look).size() == 2);
        look.tvOpenCommentDialog.performClick();
        idle();
        // After shutUpfalse, the same tap opens the input dialog again.
        assertTrue(dialog() instanceof InputMsgDialog && dialog().isShowing());
    }

    @Test
    public void anInviteStartsCoHostingUntilTheTeacherEndsIt() {
        AcLookLive look = studentJoins();
        TRTCCloud trtc = app().getTIC().getTRTCClound();
        // A targeted "join" invite makes the student's phone start its camera preview and
        // microphone without any prompt.
        otherSends(STUDENT, "join", "王老师邀请学员小明连麦");
        waitFor(trtc::isLocalPreviewStarted);
        assertTrue(trtc.isLocalAudioStarted());
        assertSame(look.mLocalVideoView, trtc.getLocalView());
        // The student's own video is shown inside liveContentView.
        assertSame(look.liveContentView, look.mLocalVideoView.getParent());
        waitFor(() -> otherSeesVideo.contains(STUDENT));

        // mutetrue aimed at the student mutes the microphone but does not stop it.
        otherSends(STUDENT, "mutetrue", "学员小明已被禁音");
        waitFor(trtc::isLocalAudioMuted);
        // dieVideo is sent with no target and ends the co-hosting of every student.
        otherSends(null, "dieVideo", "老师关闭了所有连麦");
        waitFor(() -> !trtc.isLocalPreviewStarted());
        assertFalse(trtc.isLocalAudioStarted());
        // Ending co-hosting also detaches the local video view from the layout.
        assertNull(look.mLocalVideoView.getParent());
        waitFor(() -> !otherSeesVideo.contains(STUDENT));
        // Unmutes the local audio before the test ends.
        trtc.muteLocalAudio(false);
    }

    @Test
    public void theTeachersMicButtonMutesAndUnmutesACoHostingStudent() throws Exception {
        // The teacher's phone opens room 3001 from 我的直播.
        signIn("13800000002", "teach123");
        clickRow(launch(AcLiveRoom.class, new Intent(app(), AcLiveRoom.class).putExtra("mechanism_Id", "201"))
                .liveRoomRecycle, 0);
        // The teacher's screen now holds the TIC manager that was current at sign-in.
        AcOpenLive open = live(next(AcOpenLive.class));
        // The student's phone: a TIC manager of its own, then the student enters the class.
        Field device = TICManager.class.getDeclaredField("sInstance");
        device.setAccessible(true);
        Object teachersPhone = device.get(null);
        device.set(null, new TICManager());
        try {
            studentCoHostsAndIsMutedThenUnmuted(open);
        } finally {
            // Restored in finally, so later tests find the teacher's manager even if the student
            // steps throw.
            device.set(null, teachersPhone);
        }
    }

    private void studentCoHostsAndIsMutedThenUnmuted(AcOpenLive open) {
        signIn("13800000001", "abc123");
        AcOrganization org = launch(AcOrganization.class,
                new Intent(app(), AcOrganization.class).putExtra("mechanism_Id", "201"));
        clickRow(org.findViewById(R.id.org_clazz_recycle), 0);
        AcLookLive look = live(next(AcLookLive.class));
        TRTCCloud student = app().getTIC().getTRTCClound();
        waitFor(() -> app().getTIC().getBoardController() != null);
        // The student sends a message first, so the teacher's chat list has a row 0 to act on.
        look.tvOpenCommentDialog.performClick();
        idle();
        typeAndSend("老师好");

        // The teacher invites the student to co-host, then mutes and unmutes them on their tile.
        clickRow(open.findViewById(R.id.chat_recycle), 0);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(student::isLocalAudioStarted);
        // Once the student publishes, the teacher's first student tile carries the mic button that
        // mutes and unmutes them.
        View mic = row(open.liveStudenRecycle, 0).findViewById(R.id.iv_open_mic);
        mic.performClick();
        waitFor(student::isLocalAudioMuted);
        // The teacher also bans the student's chat; unmuting the mic leaves that ban.
        clickRow(open.findViewById(R.id.chat_recycle), 0);
        dialog().findViewById(R.id.sv_jinyan).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        // The ban must reach the student before the mic is unmuted, or the last check would not
        // show that unmuting leaves the ban in place.
        waitFor(() -> "shutUptrue".equals(last(chat(look)).getMsgType()));
        // A second tap on the same mic button unmutes, and the student sees a notice ending in
        // 已被取消禁音.
        mic.performClick();
        waitFor(() -> last(chat(look)).getMessage().endsWith("已被取消禁音"));
        assertFalse(student.isLocalAudioMuted());
        assertTrue(student.isLocalAudioStarted());
        look.tvOpenCommentDialog.performClick();
        idle();
        // The chat ban is still in force after the unmute.
        assertEquals("你已经被老师禁言", toastText());
    }

    @Test
    public void monitorAndClockInAreRecordedAndShowInTheLearningRecord() {
        // The camera must exist before entry, because answering a monitor needs cameraView to
        // open.
        frontCamera();
        // Taken before anything is sent; the server records are filtered to this moment.
        long start = System.currentTimeMillis();
        AcLookLive look = studentJoins();
        String teacher = token("13800000002", "teach123");
        String student = token("13800000001", "abc123");

        // Type "1" is a monitor with a 3000 ms interval. The server's answer is the id that the
        // notice and the later close use.
        String monitorId = teacherOpens(teacher, "3000", "1");
        LiveControlUtils.sendOpenMonitor(other, "Testing", teacherInfo(), monitorId, 3000);
        // The monitor icon, the spread view and the opened camera together show that the screen is
        // answering.
        waitFor(() -> look.ivMonitorIcon.isShown() && look.spreadView.isShown() && look.cameraView.isOpened());
        // The first answer comes once the camera is open, the next one on the interval.
        waitFor(() -> answers(start, student) >= 2);
        teacherCloses(teacher, monitorId);
        LiveControlUtils.sendCloseMonitor(other, "Testinged", teacherInfo(), "", 3000);
        waitFor(() -> !look.ivMonitorIcon.isShown() && !look.spreadView.isShown() && !look.cameraView.isOpened());

        // Type "0" is a clock-in whose window is 300000 ms, the 5 minutes named in the dialog
        // text.
        String clockInId = teacherOpens(teacher, "300000", "0");
        LiveControlUtils.sendOpenMonitor(other, "Signin", teacherInfo(), clockInId, 300000);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("老师发起了打卡，请在5分钟内完成", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // button1 is the positive button of the clock-in dialog.
        dialog().findViewById(android.R.id.button1).performClick();
        waitForToast("打卡成功");
        teacherCloses(teacher, clockInId);

        AcLearningRecord learning = launch(AcLearningRecord.class);
        waitFor(() -> learning.mLearningRecordBean != null);
        // Tab 1 lists the monitor records. Every send must also have succeeded.
        clickRow(learning.recordTypeRecycle, 1);
        RecordBean live = record(learning.mLearningRecordApt.getData(), start);
        assertTrue(live.getSendNum() >= 2 && live.getSuccessNum() == live.getSendNum());
        // Tab 2 lists the clock-in records, where exactly one success is expected.
        clickRow(learning.recordTypeRecycle, 2);
        assertEquals(1, record(learning.mLearningRecordApt.getData(), start).getSuccessNum());
    }

    @Test
    public void aMonitorOpenOnEntryIsAnsweredAndAClockInWindowCloses() {
        frontCamera();
        long start = System.currentTimeMillis();
        String teacher = token("13800000002", "teach123");
        // The monitor is opened on the server before the student enters, so the screen must find
        // it on entry rather than through a notice.
        String monitorId = teacherOpens(teacher, "300000", "1");
        try {
            AcLookLive look = studentJoins();
            waitFor(() -> look.ivMonitorIcon.isShown() && look.cameraView.isOpened());
            // The interval is 300000 ms, so only the answer made on entry can arrive during the
            // test and the count stays at exactly 1.
            waitFor(() -> answers(start, token("13800000001", "abc123")) == 1);

            // A clock-in is open as long as the notice says; then its dialog closes.
            LiveControlUtils.sendOpenMonitor(other, "Signin", teacherInfo(), "1", 500);
            waitFor(() -> dialog() != null && dialog().isShowing());
            waitFor(() -> !dialog().isShowing());
        } finally {
            // Closed in finally, so a failed test does not leave room 3001 with an open monitor
            // for the next one.
            teacherCloses(teacher, monitorId);
        }
    }

    @Test
    public void leavingQuitsTheClass() {
        AcLookLive look = studentJoins();
        clickLeftButton(look);
        // Leaving through the left title button finishes the screen.
        assertTrue(look.isFinishing());
        // Robolectric does not move a finishing activity through its lifecycle by itself, so
        // onStop is called here before the test checks the quit and the released board and view.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(look);
        idle();
        waitFor(() -> otherSawQuit.contains(STUDENT));
        assertNull(app().getTIC().getBoardController());
        assertNull(app().getTIC().getTRTCClound().getRemoteView(TEACHER));
    }

    @Test
    public void beingPutOfflineClosesTheClass() {
        AcLookLive look = studentJoins();
        // A second login as STUDENT from another TIC manager makes the cloud put the first login
        // offline.
        TICManager elsewhere = new TICManager();
        await(cb -> elsewhere.login(STUDENT, GenerateUserSig.genUserSig(STUDENT), cb));
        waitForToast("您已被踢下线，请检查后重新登录");
        assertTrue(look.isFinishing());
        // The second session is logged out so it does not stay signed in after the test.
        elsewhere.logout(null);
    }
}
