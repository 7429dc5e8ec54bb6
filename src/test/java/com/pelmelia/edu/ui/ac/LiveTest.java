/*
 * Base for live-class tests. signIn logs this device's user in as the app does, while otherUser
 * creates a second TICManager client for the other side, logs it in and records what it receives.
 * Its chat messages, the users whose video it is told is available, and the users it saw quit are
 * kept in received, otherSeesVideo and otherSawQuit for tests to wait on. The IM group map is
 * emptied before each test. After each test, the screens registered with live are finished and the
 * second client quits and logs out. await turns a TIC callback into a wait, and row, settled and
 * typeAndSend drive the live screens' lists and dialogs.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.ChatMsgApt;
import com.pelmelia.edu.live.TICClassroomOption;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.TokenBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.function.Consumer;

import rxhttp.RxHttp;

/**
 * Live classes: this device's user logged in as the app stores it, and the other side of the
 * class as a second TIC client in the same in-process IM/TRTC cloud.
 */
public abstract class LiveTest extends AppTest {

    /**
     * User ids; otherSends gives the teacher id a teacher nickname and any other id a student one.
     */
    protected static final String STUDENT = "10001";
    protected static final String TEACHER = "10002";

    /** The other user's client and the chat messages (JSON ChatMsgBean) it received. */
    protected TICManager other;
    /**
     * Set by otherUser and used as the sender in otherSends, so otherUser must run before
     * otherSends.
     */
    private String otherId;
    protected final List<ChatMsgBean> received = new ArrayList<>();
    /** Users whose video the other client is told is on, and users it saw leave the class. */
    protected final Set<String> otherSeesVideo = new HashSet<>();
    protected final List<String> otherSawQuit = new ArrayList<>();
    /**
     * The screens registered through live; leaveTheClass finishes each of them.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void emptyTheCloud() {
        // IM groups outlive a test (the owner only quits); each test opens its class afresh.
        groups().clear();
    }

    /**
     * Reads V2TIMManager's private static GROUPS field by reflection; joins shows that it is keyed
     * by the class id as a string. Any reflection failure becomes an IllegalStateException that
     * fails the test.
     */
    private static Map<?, ?> groups() {
        try {
            Field groups = V2TIMManager.class.getDeclaredField("GROUPS");
            groups.setAccessible(true);
            return (Map<?, ?>) groups.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void leaveTheClass() {
        // Leaving as a user does: the screen finishes and quits the class.
        for (Activity screen : screens) {
            screen.finish();
        }
        // other stays null when a test never calls otherUser, and then there is no second client
        // to quit or log out.
        if (other != null) {
            other.quitClassroom(true, null);
            other.logout(null);
        }
        // idle runs the finishes and quits queued above before the test ends.
        idle();
    }

    protected <T extends Activity> T live(T screen) {
        screens.add(screen);
        return screen;
    }

    /**
     * A user who consented at the first start (so the app started its SDKs) logs in as the
     * password login does; the profile is stored as the home page does.
     */
    protected void signIn(String mobile, String password) {
        // The consent flag is stored before initSdk, and the SDKs are started before logIn, in the
        // order a consenting first start takes.
        SPUtils.getInstance().put("privacy_flag", true);
        app().initSdk();
        logIn(mobile, password);
        storeProfile();
    }

    /** The other user's client, logged in and listening for messages. */
    protected TICManager otherUser(String userId) {
        // The listeners are added only after await has seen a successful login, so anything sent
        // to this user earlier is not recorded.
        otherId = userId;
        other = new TICManager();
        other.init(app(), TICManager.SDK_APP_ID);
        await(cb -> other.login(userId, GenerateUserSig.genUserSig(userId), cb));
        other.addIMMessageListener(new TICManager.TICMessageListener() {
            @Override
            public void onTICRecvMessage(TIMMessage message) {
                // Only onTICRecvMessage records anything: its text is parsed as ChatMsgBean JSON
                // and appended, while the other message callbacks ignore theirs.
                received.add(GsonUtils.fromJson(message.getText(), ChatMsgBean.class));
            }

            @Override
            public void onTICRecvTextMessage(String fromUser, String text) {
            }

            @Override
            public void onTICRecvCustomMessage(String fromUser, byte[] data) {
            }

            @Override
            public void onTICRecvGroupTextMessage(String fromUser, String text) {
            }

            @Override
            public void onTICRecvGroupCustomMessage(String fromUser, byte[] data) {
            }
        });
        other.addEventListener(new TICManager.TICEventListener() {
            @Override
            public void onTICVideoDisconnect(int errCode, String errMsg) {
            }

            @Override
            public void onTICUserVideoAvailable(String userId, boolean available) {
                // The set follows the latest availability per user: true adds the id, false
                // removes it, and repeats collapse.
                if (available) {
                    otherSeesVideo.add(userId);
                } else {
                    otherSeesVideo.remove(userId);
                }
            }

            @Override
            public void onTICUserAudioAvailable(String userId, boolean available) {
            }

            @Override
            public void onTICUserSubStreamAvailable(String userId, boolean available) {
            }

            @Override
            public void onTICMemberJoin(List<String> userList) {
            }

            @Override
            public void onTICMemberQuit(List<String> userList) {
                // Quits are appended in the order they arrive, and repeats are kept.
                otherSawQuit.addAll(userList);
            }

            @Override
            public void onTICClassroomDestroy() {
            }
        });
        return other;
    }

    /** The other client joins the class once it is open. */
    protected void otherJoins(int classId) {
        joins(other, classId);
    }

    /** A client joins the class once it is open. */
    protected static void joins(TICManager client, int classId) {
        // Waits until the class's group exists, keyed by the id as text (class 3001 waits for
        // "3001"), so a join never runs before the class is open.
        waitFor(() -> groups().containsKey(String.valueOf(classId)));
        TICClassroomOption option = new TICClassroomOption();
        option.classId = classId;
        await(cb -> client.joinClassroom(option, cb));
    }

    /** Sends a ChatMsgBean from the other user: to userId, or to the class when userId is null. */
    protected void otherSends(String userId, String msgType, String message) {
        ChatMsgBean bean = new ChatMsgBean();
        bean.setMsgType(msgType);
        bean.setMessage(message);
        bean.setUserId(otherId);
        // The nickname depends only on whether the sender is TEACHER.
        bean.setNickName(TEACHER.equals(otherId) ? "王老师" : "学员小明");
        String json = GsonUtils.toJson(bean);
        // A null userId sends to the class group; any other id gets a direct message.
        await(cb -> {
            if (userId == null) {
                other.sendGroupTextMessage(json, cb);
            } else {
                other.sendTextMessage(userId, json, cb);
            }
        });
    }

    /** Runs a TIC call and waits for its success. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static void await(Consumer<TICManager.TICCallback> call) {
        // The one-element array lets the callback set a flag the lambda can read. waitFor polls
        // it, and onError calls fail with the module, code and message.
        boolean[] done = new boolean[1];
        call.accept(new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                fail(module + " " + errCode + " " + errMsg);
            }
        });
        waitFor(() -> done[0]);
    }

    /** The token the password login answers, without storing it. */
    protected static String token(String mobile, String password) {
        // Posts the password login directly through RxHttp and blocks for the first answer; the
        // token is returned and not stored here.
        return RxHttp.postEncryptJson("/login-server/login/passWordLogin")
                .add("loginName", mobile).add("passWord", password)
                .asResponse(TokenBean.class).blockingFirst().getToken();
    }

    /** The chat list of the live screen's chat tab. */
    protected static List<ChatMsgBean> chat(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.chat_recycle);
        // The chat list's adapter is cast to ChatMsgApt, and its data list is returned.
        return ((ChatMsgApt) list.getAdapter()).getData();
    }

    /** Waits for the other client to receive a message of this type, and returns it. */
    protected ChatMsgBean otherReceives(String msgType) {
        // Only the newest message is compared. For example, if received ends with a different type
        // after the wanted one, the wait goes on.
        waitFor(() -> last(received) != null && msgType.equals(last(received).getMsgType()));
        return last(received);
    }

    protected static ChatMsgBean last(List<ChatMsgBean> messages) {
        // Returns null for an empty list, and otherReceives checks for that before reading the
        // type.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Taps a list row. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** A list row's view, once the list has it and is laid out. */
    protected static View row(RecyclerView list, int position) {
        // The data, not the item count: an empty list counts its empty view as an item.
        waitFor(() -> list.getAdapter() != null && (list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount()) > position);
        // The list is measured and laid out at a fixed 1080 by 1920 so that the row's view holder
        // is bound; without layout, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        return row.itemView;
    }

    /** Waits until the loading dialog of a request has closed. */
    protected static void settled() {
        // dialog() is read on each poll, so the wait ends when no dialog exists or the current one
        // is hidden.
        waitFor(() -> dialog() == null || !dialog().isShowing());
    }

    /** Types into the comment dialog that is showing and taps 发送. */
    protected static void typeAndSend(String text) {
        // The input and send views are looked up in whatever dialog() returns, so the comment
        // dialog must be the one showing.
        EditText input = dialog().findViewById(R.id.et_input_message);
        input.setText(text);
        dialog().findViewById(R.id.tv_send_message).performClick();
        idle();
    }
}
