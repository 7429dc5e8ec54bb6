/*
 * Makes an error that reaches RxJava's global handler fail the test. Before each test a handler
 * collects such errors; after each test the handler is reset, the collected errors are printed and
 * any error fails the test. It also offers a shared check that an agreement text holds two
 * clickable links and that each one opens the privacy policy screen.
 */
package com.pelmelia.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.ui.ac.ActPrivacyPolicy;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Base of the login and user-centre tests: an error no subscriber handled (which crashes the app
 * on a device) fails the test, and a user can be logged in as the login screens do it.
 */
public abstract class SessionTest extends AppTest {

    /**
     * A copy-on-write list, so errors added from Rx worker threads don't disturb the main thread's
     * later iteration over the list.
     */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void catchCrashes() {
        // Replaces the default handler, which would rethrow on whatever thread the error reached
        // it.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        // Resets before asserting, so a failing assertion still leaves the global handler cleared
        // for the next test.
        RxJavaPlugins.reset();
        crashes.forEach(Throwable::printStackTrace);
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /** The agreement text holds two links, and each opens the policy page. */
    protected void bothLinksOpenThePolicy(TextView terms) {
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two spans are expected; one more or one fewer fails before any click.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each click is made on the TextView itself, as a tap on that span would pass it.
            link.onClick(terms);
            next(ActPrivacyPolicy.class);
        }
    }
}
