/*
 * Gives each app test a running app and backend. Before each test the shared BackendServer,
 * started once per run on a free loopback port, becomes the request domain through the api.base
 * property. After each test the launched screens are torn down and the static preference and
 * router state is reset. The helpers act as a user would and drive the main looper until things
 * settle: launch a screen, follow the intent it starts, wait for requests, read toasts and
 * dialogs, drag lists and deny permissions. Requests run on IO threads, so their results show up
 * only once waitFor or idle runs the main looper.
 */
package com.pelmelia.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.server.BackendServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rxhttp.RxHttp;

/**
 * Base of the app's tests: the app as the manifest joins it (Robolectric creates AppHolder), the
 * backend stand-in on a loopback port behind the api.base setting, and helpers that act as a user
 * would: launch a screen, wait for the network, follow the navigation, read toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server serves every test in the run; port 0 lets the system pick a free port.
     */
    protected static BackendServer server;
    /**
     * Every screen launched in this test, to be destroyed in closeApp.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Set before every test because goOffline may have pointed it elsewhere in the previous
        // one.
        System.setProperty("api.base", server.baseUrl());
        SPUtils.getInstance().clear();
    }

    @After
    public void closeApp() {
        for (ActivityController<?> controller : controllers) {
            try {
                // Steps each launched screen through pause, stop and destroy; a screen that has
                // already finished throws and is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or never resumed
            }
        }
        // Runs what teardown posted to the main thread before the stores are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode keeps the first application's preferences: start each test on a clean store.
        SPUtils.getInstance().clear();
        // ARouter keeps static state: reset it so the next test's AppHolder initialises it again.
        ARouter.openDebug();
        // destroy only acts in debug mode, hence openDebug just before it.
        ARouter.getInstance().destroy();
    }

    /** Stores what AcPswLogin stores after the server accepts the password; returns the token. */
    public static String logIn(String mobile, String password) {
        // blockingFirst waits on the test thread for the IO request, so the token is stored before
        // logIn returns; a failed login throws here.
        TokenBean token = RxHttp.postEncryptJson("/login-server/login/passWordLogin")
                .add("loginName", mobile)
                .add("passWord", password)
                .asResponse(TokenBean.class)
                .blockingFirst();
        // The token goes to MMKV and the flag to utilcode's preferences; closeApp clears only the
        // preferences, so the MMKV token stays until it is overwritten.
        MMKV.defaultMMKV().encode("token_data", token);
        SPUtils.getInstance().put("login_flag", true);
        return token.getToken();
    }

    /** Stores the logged-in user's profile as the home tab does once it has loaded. */
    public static void storeProfile() {
        MMKV.defaultMMKV().encode("user_model", RxHttp.postLogin("/educate-server/home/getLoginUserInfo")
                .asResponse(UserInfoBean.class)
                .blockingFirst());
    }

    protected AppHolder app() {
        return (AppHolder) RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the screen through create, start, resume and visible; the controller is kept
        // for teardown, and idle runs what the screen posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** Waits for the next activity the app starts, checks its class and launches it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("no activity was started", intent);
        // Only explicit intents pass: one with no component, or one naming another class, fails
        // the test with the intent shown.
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent + ", expected " + type.getName());
        }
        return launch(type, intent);
    }

    protected Intent nextIntent() {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand the intent out; getNextStartedActivity
        // consumes it, so each call yields a later start.
        waitFor(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests and routing run on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, polled every 10 ms; the condition is checked before the
        // deadline, so a success at the last moment still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round runs the main looper, so callbacks that IO threads posted are delivered
            // before the check.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the left button of the screen's title bar (the first part the bar holds). */
    protected static void clickLeftButton(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        idle();
    }

    /** Answers the runtime permission request that AndPermission's bridge screen makes: denied. */
    protected void denyPendingPermissions() {
        Intent intent = nextIntent();
        // The bridge screen is the one that asks for permissions, so it is launched from the
        // intent the request started.
        Activity bridge = launch(activityClass(intent), intent);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Drops the starts queued so far, so a following next() sees only what the denial leads
        // to.
        shadowOf(app()).clearNextStartedActivities();
        // Every requested permission is answered denied, under the bridge's own request code.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent; the class name is resolved by reflection.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts built with the app's custom view carry their text in t_text; plain toasts are
        // read through ShadowToast.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.t_text)).getText().toString();
    }

    protected static void waitForToast(String text) {
        // Compares only the latest toast, so an earlier match that has since been replaced does
        // not count.
        waitFor(() -> text.equals(toastText()));
    }

    /** The network goes down: from now on every request fails to connect (nothing listens there). */
    protected static void goOffline() {
        // Binding to port 0 takes a free loopback port, and the block then closes the socket, so
        // connections there are refused; startBackend restores api.base for the next test.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.base", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the toasts shown so far with the failure icon, oldest first. */
    protected static List<String> failureToasts() {
        // The failure icon is recognised by its drawable's constant state, which drawables loaded
        // from the same resource share.
        Drawable.ConstantState failure = RuntimeEnvironment.getApplication().getDrawable(R.drawable.ic_failure).getConstantState();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            ImageView icon = view == null ? null : view.findViewById(R.id.t_image);
            // Toasts without a view, or with a hidden icon or a different icon, are left out.
            if (icon != null && icon.getVisibility() == View.VISIBLE && failure.equals(icon.getDrawable().getConstantState())) {
                texts.add(((TextView) view.findViewById(R.id.t_text)).getText().toString());
            }
        }
        return texts;
    }

    /** Waits for a toast with the failure icon and this text. */
    protected static void waitForFailureToast(String text) {
        waitFor(() -> failureToasts().contains(text));
    }

    /** Waits until the given number of failure toasts tell of a connection that failed. */
    protected static void waitForNetworkFailures(int count) {
        try {
            // The count must match exactly: more connect failures than count never satisfy the
            // wait, which then times out.
            waitFor(() -> failureToasts().stream().filter(text -> text.startsWith("Failed to connect")).count() == count);
        } catch (AssertionError e) {
            // The timeout is rethrown with the failure toasts shown so far, to tell a missing
            // toast from an extra one.
            throw new AssertionError("expected " + count + " network failures, shown: " + failureToasts(), e);
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first shown view whose text is the given text. */
    protected static void clickText(View root, String text) {
        // The search is depth-first, so when several views show the text, the first one in child
        // order wins.
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    /**
     * A finger's drag down (or up) across the layout, past the end of its content until the header
     * or footer will reload; returns once that has finished and the layout is back in its place.
     */
    protected static void drag(SmartRefreshLayout layout, boolean down) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Each move goes a tenth of the height from the middle; e.g. a 1000 px layout moves 100 px
        // per step.
        float step = (down ? 1 : -1) * layout.getHeight() / 10f;
        long start = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up to 500 moves, each after 16 ms of looper time, about one frame; the moves stop as
        // soon as a release would reload.
        for (int i = 0; i < 500 && !reloads(layout.getState()); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            y += step;
            layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the drag started no reload", reloads(layout.getState()));
        // Each poll advances the looper by 100 ms, so the reload's animations and the finish the
        // screen triggers can run until the state is back to None.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return layout.getState() == RefreshState.None;
        });
        // A child still shifted means the header or footer did not slide back.
        for (int i = 0; i < layout.getChildCount(); i++) {
            assertEquals(0f, layout.getChildAt(i).getTranslationY(), 0f);
        }
    }

    /** Released now, the layout reloads (or already does: a list's end loads more by itself). */
    private static boolean reloads(RefreshState state) {
        return state.isReleaseToOpening || state.isOpening || state.isFinishing
                || state == RefreshState.RefreshReleased || state == RefreshState.LoadReleased;
    }

    /** The text view, as drawn, shows its whole text (call under native graphics: it measures). */
    protected static void assertWhole(TextView view) {
        Layout layout = view.getLayout();
        assertNotNull("not laid out: " + view.getText(), layout);
        // An ellipsis shows on the last line when text is cut, so a zero count there means nothing
        // was cut off.
        assertEquals("cut: " + view.getText(), 0, layout.getEllipsisCount(layout.getLineCount() - 1));
        assertTrue("too narrow: " + view.getText(), layout.getLineWidth(0) <= layout.getWidth());
    }

    protected static View findText(View view, String text) {
        // contentEquals compares a spanned text by its characters, and isShown needs the view and
        // all its ancestors to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
