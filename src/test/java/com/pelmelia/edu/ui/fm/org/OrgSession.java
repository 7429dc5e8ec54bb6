/*
 * Helpers shared by the organisation screen tests: tapping a bottom-bar tab, finding a fragment of
 * a given class anywhere in an activity's fragment tree, and building a one-item picked-photo list
 * backed by a real image file. The fragment search walks each manager's fragments in order and
 * goes into child managers depth-first, so the first match in that order wins.
 */
package com.pelmelia.edu.ui.fm.org;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelmelia.edu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;


/** What the organisation tests share: a signed-in user as the login flow leaves it, and a picked photo. */
public final class OrgSession {

    public static final String STUDENT = "13800000001";
    public static final String TEACHER = "13800000002";

    private OrgSession() {
    }

    /**
     * An index past the last child makes getChildAt give null, so performClick throws a
     * NullPointerException; work the click posts still needs the main looper to run afterwards.
     */
    public static void bottomTab(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
    }

    /** The screen's fragment of this class, however deep it is nested. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The search starts at the support manager, so fragments added through the platform
        // FragmentManager are never found.
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment of the type is returned without looking inside it; otherwise its whole
            // child subtree is searched before the next sibling.
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        // Null when no fragment at any depth matches, which includes a manager with no fragments.
        return null;
    }

    /** A photo as PictureSelector hands it back: its compressed copy is a small real image file. */
    public static List<LocalMedia> photo(Context context) throws Exception {
        // A new temp file on every call, removed when the JVM exits.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        // The resource's bytes are copied as they are, so the file is a real decodable image.
        try (InputStream in = context.getResources().openRawResource(R.mipmap.icon_add_image);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        LocalMedia media = new LocalMedia();
        // Only the compressed flag and compressPath are set; path and cutPath stay unset.
        media.setCompressed(true);
        media.setCompressPath(file.getAbsolutePath());
        return Collections.singletonList(media);
    }
}
