package com.pelmelia.edu.ui.fm.org;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import rxhttp.RxHttp;

/** What the organisation tests share: a signed-in user as the login flow leaves it, and a picked photo. */
public final class OrgSession {

    public static final String STUDENT = "13800000001";
    public static final String TEACHER = "13800000002";

    private OrgSession() {
    }

    /** Stores what AcPswLogin stores after a password login (token and flag, no user yet). */
    public static String signIn(String mobile, String password) {
        TokenBean token = RxHttp.postEncryptJson("/login-server/login/passWordLogin")
                .add("loginName", mobile).add("passWord", password)
                .asResponse(TokenBean.class).blockingFirst();
        SPUtils.getInstance().put("login_flag", true);
        MMKV.defaultMMKV().encode("token_data", token);
        return token.getToken();
    }

    /** Also stores the user as the home tab does once it has loaded. */
    public static void signInWithUser(String mobile, String password) {
        String token = signIn(mobile, password);
        MMKV.defaultMMKV().encode("user_model", RxHttp.get("/educate-server/home/getLoginUserInfo")
                .addHeader("tlh-auth-token-key", token).asResponse(UserInfoBean.class).blockingFirst());
    }

    public static void bottomTab(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
    }

    /** The screen's fragment of this class, however deep it is nested. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A photo as PictureSelector hands it back: its compressed copy is a small real image file. */
    public static List<LocalMedia> photo(Context context) throws Exception {
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (InputStream in = context.getResources().openRawResource(R.mipmap.icon_add_image);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(file.getAbsolutePath());
        return Collections.singletonList(media);
    }
}
