/*
 * Robolectric tests of the FmUser screen, reached through AcMain's fifth bottom tab. Each test
 * signs in through the shared session helpers, usually stores a profile, opens the tab and drives
 * its views: the name, the real-name entry, the avatar, the RecyclerView grid and the title bar's
 * first child. Each check looks at the next started activity, a toast, the stored user_model or a
 * count of network failures. Tests that change values on the server (avatar, nickname) set them
 * back with a direct request at the end, so later tests start from the same profile.
 */
package com.pelmelia.edu.ui.fm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.SessionTest;
import com.pelmelia.edu.ui.ac.AcCollection;
import com.pelmelia.edu.ui.ac.AcCourse;
import com.pelmelia.edu.ui.ac.AcFocusOn;
import com.pelmelia.edu.ui.ac.AcLearningRecord;
import com.pelmelia.edu.ui.ac.AcLogin;
import com.pelmelia.edu.ui.ac.AcMain;
import com.pelmelia.edu.ui.fm.org.OrgSession;
import com.pelmelia.edu.ui.ac.AcModifyNickname;
import com.pelmelia.edu.ui.ac.AcOrderList;
import com.pelmelia.edu.ui.ac.AcSetting;
import com.pelmelia.edu.ui.fm.FmMain;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import rxhttp.RxHttp;

/** 我的: the profile, the login guard, the avatar, real name, nickname, the grid and settings. */
public class FmUserTest extends SessionTest {

    /**
     * Set by openUserTab; everyEntryAsksAGuestToLogIn reads it to find the fragment again.
     */
    private AcMain main;

    private FmUser openUserTab() {
        main = launch(AcMain.class);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        // The lookup comes after idle() so that work posted by the tab click has run before FmMain
        // is asked for its child.
        idle();
        // FmUser is looked up as a child fragment of FmMain, not of the activity, hence the
        // two-step lookup.
        return main.findFragment(FmMain.class).findChildFragment(FmUser.class);
    }

    private FmUser openLoggedIn() {
        logIn("13800000001", "abc123");
        storeProfile();
        FmUser user = openUserTab();
        // The profile reaches the view asynchronously; the other tests rely on the name reading
        // 学员小明 at this point, and aNewNicknameIsSavedAndShown sets it back to that value.
        waitFor(() -> "学员小明".equals(name(user)));
        return user;
    }

    private static String name(FmUser user) {
        return ((TextView) user.getView().findViewById(R.id.tv_user_name)).getText().toString();
    }

    private void expectNext(Class<?> screen) {
        Intent intent = nextIntent();
        // Only the component class is compared; extras and flags are not checked.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void tapEntry(FmUser user, int position) {
        RecyclerView grid = user.getView().findViewById(R.id.user_recycle);
        // findViewHolderForAdapterPosition gives null for a position that is not bound, so the
        // entry must be laid out on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The shown dialog that holds the given view (the loading dialog may be newer). */
    private static Dialog popup(int viewId) {
        // Dismissed dialogs stay in ShadowDialog's list, so isShowing filters them out; the first
        // shown dialog holding the view wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no popup is shown");
    }

    @Test
    public void theProfileShowsWhenLoggedIn() {
        FmUser user = openLoggedIn();
        // The avatar loads asynchronously, so the test waits for a drawable instead of checking
        // once.
        waitFor(() -> ((ImageView) user.getView().findViewById(R.id.iv_user_icon)).getDrawable() != null);
    }

    @Test
    public void offlineTheProfileAvatarRealNameAndNicknameTellOfTheFailure() throws Exception {
        logIn("13800000001", "abc123");
        goOffline();
        FmUser user = openUserTab();
        // The home tab and this one both load the profile.
        waitForNetworkFailures(2);
        // No profile has loaded: the nickname has nothing to pass on.
        user.getView().findViewById(R.id.tv_user_name).performClick();
        idle();
        // With no profile loaded, a tap on the name must start nothing at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
        user.getView().findViewById(R.id.tv_real_name_authentication).performClick();
        Dialog popup = popup(R.id.bt_confirm);
        ((EditText) popup.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) popup.findViewById(R.id.et_real_code)).setText("11010119900101123X");
        popup.findViewById(R.id.bt_confirm).performClick();
        // Every request that fails raises the count by one: 3 after the real-name submit, 4 after
        // the avatar upload and 5 after the nickname save.
        waitForNetworkFailures(3);
        user.getView().findViewById(R.id.iv_user_icon).performClick();
        popup(R.id.tv_open_gallery).findViewById(R.id.tv_open_gallery).performClick();
        // The gallery choice must start an activity; its result is then handed straight to
        // PictureSelectionConfig.listener, as the picker would do on return.
        assertNotNull(nextIntent());
        // Only the file path is taken from OrgSession.photo; here it goes in as the path and cut
        // path, not the compress path.
        String photo = OrgSession.photo(app()).get(0).getCompressPath();
        LocalMedia media = new LocalMedia();
        media.setPath(photo);
        media.setCutPath(photo);
        media.setCut(true);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        waitForNetworkFailures(4);
        // AcModifyNickname is launched directly because the name tap above started nothing.
        AcModifyNickname modify = launch(AcModifyNickname.class);
        ((EditText) modify.findViewById(R.id.et_new_nike_name)).setText("小明同学");
        clickText(modify.findViewById(R.id.title_bar), "保存");
        waitForNetworkFailures(5);
    }

    @Test
    public void everyEntryAsksAGuestToLogIn() {
        // A user whose last login attempt failed.
        logIn("13800000001", "abc123");
        storeProfile();
        // With login_flag false, every entry must lead to AcLogin, even though a profile is
        // stored.
        SPUtils.getInstance().put("login_flag", false);
        View view = openUserTab().getView();
        view.findViewById(R.id.tv_user_name).performClick();
        expectNext(AcLogin.class);
        view.findViewById(R.id.tv_real_name_authentication).performClick();
        expectNext(AcLogin.class);
        ((ViewGroup) view.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        expectNext(AcLogin.class);
        tapEntry(main.findFragment(FmMain.class).findChildFragment(FmUser.class), 0);
        expectNext(AcLogin.class);
    }

    @Test
    public void theGridAndTheTitleBarOpenMyScreens() {
        FmUser user = openLoggedIn();
        // Grid positions 0 to 4 must open these screens in this order; the loop fails at the first
        // position that opens a different screen.
        Class<?>[] screens = {AcCollection.class, AcFocusOn.class, AcOrderList.class, AcCourse.class,
                AcLearningRecord.class};
        for (int i = 0; i < screens.length; i++) {
            tapEntry(user, i);
            expectNext(screens[i]);
        }
        ((ViewGroup) user.getView().findViewById(R.id.title_bar)).getChildAt(0).performClick();
        expectNext(AcSetting.class);
    }

    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        FmUser user = openLoggedIn();
        // The head image before the change, kept both to compare against and to restore at the
        // end.
        String before = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class).getHeadImg();
        user.getView().findViewById(R.id.iv_user_icon).performClick();
        popup(R.id.tv_open_gallery).findViewById(R.id.tv_open_gallery).performClick();
        assertNotNull(nextIntent());

        File picked = new File(app().getCacheDir(), "cut.png");
        // A real 400 by 400 PNG, so the upload carries bytes that decode as an image.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF5722);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCutPath(picked.getPath());
        media.setCut(true);
        // The listener is called directly with a media item that is marked cut and whose path and
        // cut path both name the file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        waitFor(() -> {
            UserInfoBean now = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
            // Both conditions are needed, because the old head image could also contain /files/.
            return !before.equals(now.getHeadImg()) && now.getHeadImg().contains("/files/");
        });
        // Puts the old head image back on the server and blocks until it answers, so later tests
        // see the original avatar.
        RxHttp.postLogin("/educate-server/app/userConfig/updateHeadImg").add("headImg", before)
                .add("userId", "10001").asResponse(String.class).blockingFirst();
    }

    @Test
    public void realNameNeedsBothFieldsAndIsRemembered() {
        FmUser user = openLoggedIn();
        View entry = user.getView().findViewById(R.id.tv_real_name_authentication);
        entry.performClick();
        Dialog popup = popup(R.id.bt_confirm);
        // With both fields empty, the name is asked for first.
        popup.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals("请输入姓名", toastText());

        entry.performClick();
        popup = popup(R.id.bt_confirm);
        ((EditText) popup.findViewById(R.id.et_real_name)).setText("张三");
        // With only the name filled in, the ID number is asked for next.
        popup.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals("请输入身份证号码", toastText());

        entry.performClick();
        popup = popup(R.id.bt_confirm);
        ((EditText) popup.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) popup.findViewById(R.id.et_real_code)).setText("11010119900101123X");
        popup.findViewById(R.id.bt_confirm).performClick();
        waitForToast("实名认证成功");

        // Reopening after success must show the confirmed values again, which shows they are kept.
        entry.performClick();
        popup = popup(R.id.bt_confirm);
        assertEquals("张三", ((EditText) popup.findViewById(R.id.et_real_name)).getText().toString());
        assertEquals("11010119900101123X", ((EditText) popup.findViewById(R.id.et_real_code)).getText().toString());
    }

    @Test
    public void aNewNicknameIsSavedAndShown() {
        FmUser user = openLoggedIn();
        user.getView().findViewById(R.id.tv_user_name).performClick();
        AcModifyNickname modify = next(AcModifyNickname.class);
        EditText field = modify.findViewById(R.id.et_new_nike_name);
        // The editor opens filled with the current nickname.
        assertEquals("学员小明", field.getText().toString());
        field.setText("小明同学");
        clickText(modify.findViewById(R.id.title_bar), "保存");
        // Saving finishes the editor; only then is the fragment expected to show the new name.
        waitFor(modify::isFinishing);
        waitFor(() -> "小明同学".equals(name(user)));
        // Sets the nickname back to 学员小明 with the screen's token, so openLoggedIn's wait still
        // matches in later tests.
        RxHttp.get("/educate-server/app/userConfig/updateNikeName").addHeader("tlh-auth-token-key", user.USER_TOKEN)
                .add("nikeName", "学员小明").asResponse(String.class).blockingFirst();
    }
}
