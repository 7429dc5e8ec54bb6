/*
 * Adapts the board controller's callback interface to a two-method listener. Init completion is
 * passed on as onTEBInitSuccess, and every reported error, whatever its origin, goes to
 * onTEBInitFail with its code and message. All other board events are accepted and ignored. The
 * listener is optional: it is set or replaced through setBoardListener, and with none set the
 * forwarded events are dropped.
 */
package com.pelmelia.edu.live;

import com.tencent.teduboard.TEduBoardController;

import java.util.List;

public class BoardCallback implements TEduBoardController.TEduBoardCallback {

    /**
     * Package-private and may be null; each forwarding method checks it before use.
     */
    OnTEBBoardListener mBoardListener;

    @Override
    public void onTEBInit() {
        if(mBoardListener != null){
            mBoardListener.onTEBInitSuccess();
        }
    }

    /**
     * Left empty, like the remaining overrides down to onTEBH5FileStatusChanged; these events
     * never reach the listener.
     */
    @Override
    public void onTEBAddBoard(List<String> list, String s) {

    }

    @Override
    public void onTEBDeleteBoard(List<String> list, String s) {

    }

    @Override
    public void onTEBUndoStatusChanged(boolean b) {

    }

    @Override
    public void onTEBRedoStatusChanged(boolean b) {

    }

    @Override
    public void onTEBError(int code, String msg) {
        // The print to standard output happens even when no listener is set.
        System.out.println("onTEBError");
        if(mBoardListener != null){
            // Errors reported after a successful init also arrive here, so the listener's fail
            // method is not limited to initialisation.
            mBoardListener.onTEBInitFail(code,msg);
        }
    }

    @Override
    public void onTEBWarning(int i, String s) {

    }

    @Override
    public void onTEBGotoStep(int i, int i1) {

    }

    @Override
    public void onTEBGotoBoard(String s, String s1) {

    }

    @Override
    public void onTEBSnapshot(String s, int i, String s1) {

    }

    @Override
    public void onTEBSetBackgroundImage(String s) {

    }

    @Override
    public void onTEBRectSelected() {

    }

    @Override
    public void onTEBAddImageElement(String s) {

    }

    @Override
    public void onTEBVideoStatusChanged(String s, int i, float v, float v1) {

    }

    @Override
    public void onTEBAddImagesFile(String s) {

    }

    @Override
    public void onTEBImageStatusChanged(String s, String s1, int i) {

    }

    @Override
    public void onTEBAddTranscodeFile(String s) {

    }

    @Override
    public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult teduBoardTranscodeFileResult) {

    }

    @Override
    public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {

    }

    @Override
    public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {

    }

    @Override
    public void onTEBDeleteFile(String s) {

    }

    @Override
    public void onTEBSwitchFile(String s) {

    }

    @Override
    public void onTEBSyncData(String s) {

    }

    @Override
    public void onTEBHistroyDataSyncCompleted() {

    }

    @Override
    public void onTEBBackgroundH5StatusChanged(String s, String s1, int i) {

    }

    @Override
    public void onTEBRefresh() {

    }

    @Override
    public void onTEBH5PPTStatusChanged(int i, String s, String s1) {

    }

    @Override
    public void onTEBH5FileStatusChanged(String s, int i) {

    }




    /**
     * Receivers only see init success and errors; no board, file or sync event is forwarded.
     */
    public interface OnTEBBoardListener {

        void onTEBInitFail(int errCode, String errMsg);

        void onTEBInitSuccess();
    }


    public OnTEBBoardListener getBoardListener() {
        return mBoardListener;
    }

    /**
     * Passing null stops forwarding to any listener.
     */
    public void setBoardListener(OnTEBBoardListener boardListener) {
        mBoardListener = boardListener;
    }
}
