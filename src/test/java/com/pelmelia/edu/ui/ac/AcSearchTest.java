/*
 * Submits search keys through the title bar's search box as a keyboard search action and checks
 * the result list. A matching key lists two courses and hides the empty view, a key with no match
 * empties the list and shows it, and an offline search counts as one network failure.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.StudentTest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;

/** Search: a submitted key lists the matching courses; no match shows the empty view. */
public class AcSearchTest extends StudentTest {

    @Test
    public void aKeyListsTheMatchingCoursesAndNoMatchShowsTheEmptyView() {
        logInStudent();
        AcSearch search = launch(AcSearch.class);
        RecyclerView results = search.findViewById(R.id.search_recycle);
        submit(search, "英语");
        // The adapter may not be set until the first answer arrives, so it is checked for null
        // before count is read.
        waitFor(() -> results.getAdapter() != null && count(results) == 2);
        assertFalse(showsEmptyView(results));

        submit(search, "量子力学");
        waitFor(() -> count(results) == 0);
        assertTrue(showsEmptyView(results));

        goOffline();
        submit(search, "英语");
        waitForNetworkFailures(1);
    }

    private static void submit(AcSearch search, String key) {
        EditText box = ((CommonTitleBar) search.findViewById(R.id.title_bar)).getCenterSearchEditText();
        box.setText(key);
        // The key is submitted as the keyboard's search action rather than by a button, and the
        // looper is idled so the request starts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }
}
