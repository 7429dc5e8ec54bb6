package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;

/** The student's live class, with the teacher as a second client in the same cloud. */
public class AcLookLiveTest extends LiveTest {

    /** The teacher opens room 3001 and goes live; the student enters it from the organisation's classes. */
    private AcLookLive studentJoins() {
        signIn("13800000001", "abc123");
        otherUser(TEACHER);
        await(cb -> other.createClassroom(3001, 1, cb));
        otherJoins(3001);
        other.getTRTCClound().startLocalPreview(true, new TXCloudVideoView(app()));
        AcOrganization org = launch(AcOrganization.class,
                new Intent(app(), AcOrganization.class).putExtra("mechanism_Id", "201"));
        clickRow(org.findViewById(R.id.org_clazz_recycle), 0);
        AcLookLive look = live(next(AcLookLive.class));
        waitFor(() -> app().getTIC().getBoardController() != null);
        return look;
    }

    @Test
    public void joinAndSeeTheClass() {
        AcLookLive look = studentJoins();
        assertEquals("英语口语直播课", look.titleBar.getCenterTextView().getText().toString());
        TRTCCloud trtc = app().getTIC().getTRTCClound();
        waitFor(() -> trtc.getRemoteView(TEACHER) != null);
        assertSame(look.txCloudVideo, trtc.getRemoteView(TEACHER));
        assertTrue(look.mVpCloudView.findViewById(R.id.cloud_view) == look.txCloudVideo);
        View board = app().getTIC().getBoardController().getBoardRenderView();
        waitFor(() -> board.getParent() != null);
        assertSame(look.mVpBoardView.findViewById(R.id.board_view), board.getParent());
        waitFor(() -> findText(look.getWindow().getDecorView(), "启明教育") != null);
        assertTrue(findText(look.commonTab, "详情").isShown());
        assertTrue(findText(look.commonTab, "聊天室").isShown());
    }

    @Test
    public void monitor() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        AcLookLive look = studentJoins();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
        for (int q : new int[]{android.media.CamcorderProfile.QUALITY_LOW, android.media.CamcorderProfile.QUALITY_HIGH}) {
            org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, q, org.robolectric.shadows.ShadowCamcorderProfile.createProfile(
                    0, q, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        }
        look.cameraView.addCameraListener(new com.otaliastudios.cameraview.CameraListener() {
            @Override
            public void onCameraError(com.otaliastudios.cameraview.CameraException e) {
                e.printStackTrace(System.out);
            }
        });
        look.cameraView.open();
        System.out.println("PREVIEW " + look.cameraView.getPreview() + " ENGINE " + look.cameraView.getEngine());
        waitFor(() -> look.cameraView.isOpened());
    }
}
