/*
 * Combines an IM manager and a TRTCCloud into one classroom client. The constructor forwards IM
 * kick-offs, received messages, group membership changes and TRTC room and stream events to three
 * listener lists. Calls need this order: init, login, then createClassroom or joinClassroom, and
 * finally quitClassroom. joinClassroom uses the user id saved by login and the app id and context
 * from init. The state shared between these calls is the logged-in user, the current group id, the
 * pending join callback and the board.
 */
package com.pelmelia.edu.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live classroom: IM login, the class's IM group, its TRTC room and, optionally, its whiteboard.
 * Listener and callback calls arrive on the main thread. getInstance() is this device's manager;
 * every other instance is another user's client in this process.
 */
public class TICManager {

    /**
     * The same value GenerateUserSig signs with, so the id passed to init and the one inside each
     * UserSig agree.
     */
    public static final int SDK_APP_ID = GenerateUserSig.SDKAPPID;
    /**
     * The module names go first in TICCallback.onError: TIC for this class's own checks, IMSDK for
     * IM failures, TRTC for a failed room entry.
     */
    private static final String MODULE_TIC = "TIC";
    private static final String MODULE_IMSDK = "IMSDK";
    private static final String MODULE_TRTC = "TRTC";

    /**
     * Created by the first getInstance() call and kept for the life of the process.
     */
    private static TICManager sInstance;

    private final V2TIMManager mIm;
    /**
     * Each TICManager makes its own TRTCCloud, and its listener is set only once, in the
     * constructor.
     */
    private final TRTCCloud mTrtcCloud = new TRTCCloud();
    /**
     * Non-null only between a join made with a board callback and the next quitClassroom.
     */
    private TEduBoardController mBoard;
    /**
     * Both this and mSdkAppId are set by init. Until then mContext is null and mSdkAppId is 0.
     */
    private Context mContext;
    private int mSdkAppId;
    /**
     * Set only after an IM login succeeds and cleared only after a logout succeeds. joinClassroom
     * hands it to TRTC, so a join before login enters the room with a null user id.
     */
    private String mUserId;
    /**
     * Set only when joinGroup succeeds and cleared first thing in quitClassroom. Null means "not
     * in a class", which quitClassroom and sendGroupTextMessage check.
     */
    private String mGroupId;
    /**
     * The join still waiting for TRTC's onEnterRoom. It is held from joinGroup's success until
     * that callback, then dropped.
     */
    private TICCallback mJoinCallback;

    /**
     * Copy-on-write lists: each delivery iterates a snapshot, so a listener can add or remove
     * listeners during an event without a ConcurrentModificationException.
     */
    private final List<TICIMStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();
    private final List<TICEventListener> mEventListeners = new CopyOnWriteArrayList<>();
    private final List<TICMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();

    public static TICManager getInstance() {
        if (sInstance == null) {
            // The device's manager is built around V2TIMManager.getInstance() on first use and
            // reused after that.
            sInstance = new TICManager(V2TIMManager.getInstance());
        }
        return sInstance;
    }

    /**
     * Another user's client, sharing the in-process IM and TRTC cloud with getInstance().
     */
    public TICManager() {
        this(new V2TIMManager());
    }

    /**
     * Every IM and TRTC listener is registered here exactly once. Listeners added later through
     * the add methods receive events with no further registration.
     */
    private TICManager(V2TIMManager im) {
        mIm = im;
        mIm.addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (TICIMStatusListener listener : mStatusListeners) {
                    listener.onTICForceOffline();
                }
            }
        });
        mIm.addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(TIMMessage msg) {
                for (TICMessageListener listener : mMessageListeners) {
                    listener.onTICRecvMessage(msg);
                    // A message with no group id is treated as one-to-one, and any other as a
                    // group message. Each listener gets onTICRecvMessage first, then one of the
                    // two text callbacks.
                    if (msg.getGroupId() == null) {
                        listener.onTICRecvTextMessage(msg.getSender(), msg.getText());
                    } else {
                        listener.onTICRecvGroupTextMessage(msg.getSender(), msg.getText());
                    }
                }
            }
        });
        mIm.addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<String> userIDs) {
                for (TICEventListener listener : mEventListeners) {
                    // Only the user list reaches the listeners; groupID is not passed on.
                    listener.onTICMemberJoin(userIDs);
                }
            }

            @Override
            public void onMemberLeave(String groupID, List<String> userIDs) {
                for (TICEventListener listener : mEventListeners) {
                    listener.onTICMemberQuit(userIDs);
                }
            }
        });
        mTrtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // A positive result counts as success. Zero or a negative result goes to onError,
                // with the result cast to int as the code.
                if (result > 0) {
                    // The class id is parsed back from mGroupId, which joinClassroom built from
                    // the int classId, so for class 42 the callback gets 42.
                    mJoinCallback.onSuccess(Integer.valueOf(mGroupId));
                } else {
                    mJoinCallback.onError(MODULE_TRTC, (int) result, "enter room failed");
                }
                // Cleared after answering, so each join is answered once.
                mJoinCallback = null;
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                for (TICEventListener listener : mEventListeners) {
                    listener.onTICUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                for (TICEventListener listener : mEventListeners) {
                    listener.onTICUserAudioAvailable(userId, available);
                }
            }
        });
    }

    /**
     * Sets the app id the rooms are entered with (without it joinClassroom fails in TRTC) and the
     * context the whiteboard is made in.
     */
    public void init(Context context, int sdkAppId) {
        mContext = context;
        mSdkAppId = sdkAppId;
    }

    public void login(String userId, String userSig, TICCallback callback) {
        // mUserId is set only on success, before the caller's callback runs, and that callback
        // receives userId as its data.
        mIm.login(userId, userSig, imCallback(callback, userId, () -> mUserId = userId));
    }

    public void logout(TICCallback callback) {
        // On success mUserId is cleared and the callback gets null data. On failure the user id
        // stays in place.
        mIm.logout(imCallback(callback, null, () -> mUserId = null));
    }

    /**
     * Creates the class's IM group, owned by the logged-in user. Fails with 10021 when someone
     * else created it and 10025 when this user did. scene is not used: the in-process cloud has
     * one kind of room.
     */
    public void createClassroom(int classId, int scene, TICCallback callback) {
        // The group id is the class id in decimal: class 42 becomes group "42", which is the same
        // id joinClassroom joins.
        mIm.createGroup(String.valueOf(classId), new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                // Answers with the class id the caller passed, not with the group id the IM
                // returns.
                callback.onSuccess(classId);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE_IMSDK, code, desc);
            }
        });
    }

    /**
     * Joins the IM group, then the TRTC room; the callback succeeds once the room is entered.
     */
    public void joinClassroom(TICClassroomOption option, TICCallback callback) {
        // The same decimal form as in createClassroom, so a class created there is the group
        // joined here.
        String groupId = String.valueOf(option.classId);
        mIm.joinGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The group id is recorded before TRTC is entered. If room entry then fails, the
                // manager still counts as in class, and quitClassroom is needed to leave the
                // group.
                mGroupId = groupId;
                if (option.boardCallback != null) {
                    // The board is made with the context from init and started before the room is
                    // entered. Without a board callback, no board is created.
                    mBoard = new TEduBoardController(mContext);
                    mBoard.addCallback(option.boardCallback);
                    mBoard.init();
                }
                // Kept for onEnterRoom to answer later. A second join before that callback
                // replaces it, and only the newer caller is answered.
                mJoinCallback = callback;
                TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
                params.sdkAppId = mSdkAppId;
                params.userId = mUserId;
                // TRTC gets the numeric classId itself, while IM uses its string form, so both
                // refer to the same class.
                params.roomId = option.classId;
                mTrtcCloud.enterRoom(params);
            }

            @Override
            public void onError(int code, String desc) {
                // A failed joinGroup leaves mGroupId, the board and TRTC untouched and reports the
                // error with module IMSDK.
                callback.onError(MODULE_IMSDK, code, desc);
            }
        });
    }

    /**
     * Leaves the room and the group. The stand-in board keeps no drawing, so clearBoard has
     * nothing to clear. callback may be null.
     */
    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        if (mGroupId == null) {
            // Not in a class: the error is posted to the main thread, so this caller is also
            // answered after the call returns, not during it.
            post(() -> {
                if (callback != null) {
                    callback.onError(MODULE_TIC, Error.ERR_NOT_IN_CLASS, Error.ERR_MSG_NOT_IN_CLASS);
                }
            });
            return;
        }
        // TRTC and the board are released, and mGroupId is cleared, before the IM group is left.
        // The manager is therefore out of class even if quitGroup then fails.
        mTrtcCloud.exitRoom();
        if (mBoard != null) {
            mBoard.uninit();
            mBoard = null;
        }
        // Copied to a local because mGroupId is cleared before quitGroup runs. Success answers
        // with null data.
        String groupId = mGroupId;
        mGroupId = null;
        mIm.quitGroup(groupId, imCallback(callback, null, null));
    }

    /**
     * One-to-one text message.
     */
    public void sendTextMessage(String userId, String text, TICCallback callback) {
        // On success the callback receives the TIMMessage that was sent.
        mIm.sendC2CTextMessage(text, userId, messageCallback(callback));
    }

    /**
     * Text message to the current classroom's group.
     */
    public void sendGroupTextMessage(String text, TICCallback callback) {
        if (mGroupId == null) {
            // The same not-in-class error as in quitClassroom, posted on the main thread.
            post(() -> callback.onError(MODULE_TIC, Error.ERR_NOT_IN_CLASS, Error.ERR_MSG_NOT_IN_CLASS));
            return;
        }
        mIm.sendGroupTextMessage(text, mGroupId, messageCallback(callback));
    }

    /**
     * The classroom's whiteboard, or null outside a class joined with a board callback.
     */
    public TEduBoardController getBoardController() {
        return mBoard;
    }

    public TRTCCloud getTRTCClound() {
        return mTrtcCloud;
    }

    public void addIMStatusListener(TICIMStatusListener listener) {
        // Adding the same listener twice makes it receive each event twice; a remove takes out
        // only one of the two entries.
        mStatusListeners.add(listener);
    }

    public void removeIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    public void addEventListener(TICEventListener listener) {
        mEventListeners.add(listener);
    }

    public void removeEventListener(TICEventListener listener) {
        mEventListeners.remove(listener);
    }

    public void addIMMessageListener(TICMessageListener listener) {
        mMessageListeners.add(listener);
    }

    public void removeIMMessageListener(TICMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    /**
     * Runs onDone (if any) and answers callback (if any) with data on IM success.
     */
    private V2TIMCallback imCallback(TICCallback callback, Object data, Runnable onDone) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // onDone runs before the caller is answered, so state such as mUserId is already
                // updated when the callback sees success. Errors skip onDone and leave the state
                // unchanged.
                if (onDone != null) {
                    onDone.run();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE_IMSDK, code, desc);
                }
            }
        };
    }

    /**
     * Both message sends need a non-null callback, because this one answers it with no null check.
     */
    private V2TIMValueCallback<TIMMessage> messageCallback(TICCallback callback) {
        return new V2TIMValueCallback<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage msg) {
                callback.onSuccess(msg);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE_IMSDK, code, desc);
            }
        };
    }

    private void post(Runnable runnable) {
        // A new main-looper Handler each time. The posted runnable runs on the main thread after
        // the current call has returned.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * T is the type of the success data: the class id for create and join, the user id for login,
     * the sent message for the sends, and null for logout and quit.
     */
    public interface TICCallback<T> {
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    public interface TICIMStatusListener {
        /**
         * The same user logged in on another device.
         */
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    public interface TICEventListener {
        void onTICVideoDisconnect(int errCode, String errMsg);

        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICMemberJoin(List<String> userList);

        void onTICMemberQuit(List<String> userList);

        void onTICClassroomDestroy();
    }

    public interface TICMessageListener {
        /**
         * Every received message, before its text is passed to one of the methods below.
         */
        void onTICRecvMessage(TIMMessage message);

        void onTICRecvTextMessage(String fromUser, String text);

        void onTICRecvCustomMessage(String fromUser, byte[] data);

        void onTICRecvGroupTextMessage(String fromUser, String text);

        void onTICRecvGroupCustomMessage(String fromUser, byte[] data);
    }
}
