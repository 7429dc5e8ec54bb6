package com.pelmelia.edu.ui;

import static org.junit.Assert.assertTrue;

import com.pelmelia.edu.AppTest;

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

    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        crashes.forEach(Throwable::printStackTrace);
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }
}
