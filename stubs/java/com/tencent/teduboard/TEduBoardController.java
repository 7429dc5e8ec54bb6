// Stand-in for the whiteboard SDK (a whiteboard renderer, not rebuilt): a board that holds no
// drawing; init reports onTEBInit to its callbacks on the main thread, as the SDK does once the
// board is ready.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {

    private final List<TEduBoardCallback> mCallbacks = new ArrayList<>();
    private final View mRenderView;

    public TEduBoardController(Context context) {
        mRenderView = new View(context);
        mRenderView.setBackgroundColor(Color.WHITE);
    }

    /**
     * The view the board draws in (here a blank white page), for the app to place in its layout.
     */
    public View getBoardRenderView() {
        return mRenderView;
    }

    public void addCallback(TEduBoardCallback callback) {
        mCallbacks.add(callback);
    }

    public void init() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TEduBoardCallback callback : mCallbacks) {
                callback.onTEBInit();
            }
        });
    }

    /**
     * Closes the board; its callbacks hear nothing more.
     */
    public void uninit() {
        mCallbacks.clear();
    }

    public static class TEduBoardTranscodeFileResult {
    }

    public interface TEduBoardCallback {

        void onTEBInit();

        void onTEBAddBoard(List<String> boardList, String fileId);

        void onTEBDeleteBoard(List<String> boardList, String fileId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBSnapshot(String path, int code, String msg);

        void onTEBSetBackgroundImage(String url);

        void onTEBRectSelected();

        void onTEBAddImageElement(String url);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBAddImagesFile(String fileId);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBFileTranscodeProgress(String path, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int code, String msg);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBSyncData(String data);

        void onTEBHistroyDataSyncCompleted();

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBRefresh();

        void onTEBH5PPTStatusChanged(int status, String fileId, String message);

        void onTEBH5FileStatusChanged(String fileId, int status);
    }
}
