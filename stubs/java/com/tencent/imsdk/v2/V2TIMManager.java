// Stand-in for the IM SDK (an IM server, not rebuilt): the server lives in this process. Each
// V2TIMManager is one user's client; getInstance() is this device's. Messages and group changes
// reach the listeners of the other logged-in clients, on the main thread, so a teacher and a
// student in one JVM reach each other. Error codes are the IM service's: 6014 not logged in, 6017
// invalid parameter, 70003 invalid userSig, 10007 no permission, 10015 no such group, 10021 group id
// used by someone else, 10025 group id already used by you.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class V2TIMManager {

    static class Group {
        String owner;
        final Set<String> members = new LinkedHashSet<>();
    }

    /**
     * The server's state: logged-in user id to its client, and the groups by id.
     */
    static final Map<String, V2TIMManager> ONLINE = new HashMap<>();
    static final Map<String, Group> GROUPS = new HashMap<>();

    private static V2TIMManager sInstance;
    private static V2TIMGroupManager sGroupManager;

    String mLoginUser;
    private final List<V2TIMSDKListener> mSDKListeners = new ArrayList<>();
    private final List<V2TIMAdvancedMsgListener> mMsgListeners = new ArrayList<>();
    private final List<V2TIMGroupListener> mGroupListeners = new ArrayList<>();

    public static V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    /**
     * Group operations of this device's client.
     */
    public static V2TIMGroupManager getGroupManager() {
        if (sGroupManager == null) {
            sGroupManager = new V2TIMGroupManager(getInstance());
        }
        return sGroupManager;
    }

    /**
     * One more client in this process (another user's device).
     */
    public V2TIMManager() {
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        mSDKListeners.add(listener);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        mMsgListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        mGroupListeners.add(listener);
    }

    /**
     * Any non-empty userSig is accepted. A client already logged in as the same user is put
     * offline.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(70003, "invalid userSig"));
            return;
        }
        if (mLoginUser != null) {
            ONLINE.remove(mLoginUser);
        }
        V2TIMManager old = ONLINE.put(userID, this);
        if (old != null) {
            old.mLoginUser = null;
            post(() -> {
                for (V2TIMSDKListener listener : old.mSDKListeners) {
                    listener.onKickedOffline();
                }
            });
        }
        mLoginUser = userID;
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        if (mLoginUser != null) {
            ONLINE.remove(mLoginUser);
            mLoginUser = null;
        }
        post(callback::onSuccess);
    }

    /**
     * The creator owns the group and is its first member.
     */
    public void createGroup(String groupID, V2TIMValueCallback<String> callback) {
        // A null or empty groupID is used as the key as given here, while the SDK assigns a group
        // id itself when none is passed.
        Group group = GROUPS.get(groupID);
        if (mLoginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
        } else if (group != null) {
            boolean mine = mLoginUser.equals(group.owner);
            post(() -> callback.onError(mine ? 10025 : 10021, mine ? "group id has been used by yourself" : "group id has been used by others"));
        } else {
            group = new Group();
            group.owner = mLoginUser;
            group.members.add(mLoginUser);
            GROUPS.put(groupID, group);
            post(() -> callback.onSuccess(groupID));
        }
    }

    public void joinGroup(String groupID, V2TIMCallback callback) {
        Group group = GROUPS.get(groupID);
        if (mLoginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
        } else if (group == null) {
            post(() -> callback.onError(10015, "group not found"));
        } else {
            List<String> joined = Collections.singletonList(mLoginUser);
            // Joining a group one is already in succeeds quietly here; the IM service answers with
            // error 10013 instead.
            if (group.members.add(mLoginUser)) {
                tellGroup(group.members, joined, l -> l.onMemberEnter(groupID, joined));
            }
            post(callback::onSuccess);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Group group = GROUPS.get(groupID);
        if (mLoginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
        } else if (group == null || !group.members.remove(mLoginUser)) {
            post(() -> callback.onError(10007, "not a group member"));
        } else {
            List<String> left = Collections.singletonList(mLoginUser);
            tellGroup(group.members, left, l -> l.onMemberLeave(groupID, left));
            post(callback::onSuccess);
        }
    }

    /**
     * Reaches the receiver if it is logged in on a client in this process.
     */
    public void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<TIMMessage> callback) {
        if (mLoginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
        } else if (TextUtils.isEmpty(userID)) {
            post(() -> callback.onError(6017, "invalid parameter: empty userID"));
        } else {
            TIMMessage msg = new TIMMessage(mLoginUser, null, text);
            // A receiver who is not logged in never gets this message here, while the IM service
            // keeps it and delivers it as an offline message.
            deliver(Collections.singletonList(userID), msg);
            post(() -> callback.onSuccess(msg));
        }
    }

    /**
     * Reaches every other member of the group who is logged in.
     */
    public void sendGroupTextMessage(String text, String groupID, V2TIMValueCallback<TIMMessage> callback) {
        Group group = GROUPS.get(groupID);
        if (mLoginUser == null) {
            post(() -> callback.onError(6014, "not logged in"));
        } else if (group == null) {
            post(() -> callback.onError(10015, "group not found"));
        } else if (!group.members.contains(mLoginUser)) {
            post(() -> callback.onError(10007, "not a group member"));
        } else {
            TIMMessage msg = new TIMMessage(mLoginUser, groupID, text);
            List<String> others = new ArrayList<>(group.members);
            others.remove(mLoginUser);
            deliver(others, msg);
            post(() -> callback.onSuccess(msg));
        }
    }

    private static void deliver(Collection<String> userIDs, TIMMessage msg) {
        for (String userID : userIDs) {
            V2TIMManager client = ONLINE.get(userID);
            if (client != null) {
                post(() -> {
                    for (V2TIMAdvancedMsgListener listener : client.mMsgListeners) {
                        listener.onRecvNewMessage(msg);
                    }
                });
            }
        }
    }

    /**
     * Calls the group listeners of the logged-in clients among members, except those in skip.
     */
    static void tellGroup(Collection<String> members, Collection<String> skip, Consumer<V2TIMGroupListener> call) {
        for (String userID : members) {
            V2TIMManager client = ONLINE.get(userID);
            if (client != null && !skip.contains(userID)) {
                post(() -> {
                    for (V2TIMGroupListener listener : client.mGroupListeners) {
                        call.accept(listener);
                    }
                });
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
