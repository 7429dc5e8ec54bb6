/*
 * Starts the launcher screen from the manifest's launch intent. It covers the first-start terms
 * dialog with its two links, agreeing or declining, the stored consent, and routing to login or
 * main after permissions. Consent and login state are SPUtils flags, which the later-start tests
 * set before launching so that the dialog is skipped. Timing is measured on the main looper's
 * uptime clock, which advances only as the looper is idled.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelmelia.edu.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** The first start: the terms dialog, consent, permissions and routing. */
public class AcLaunchTest extends AppTest {

    private AcLaunch launchFromLauncher() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Confirms that the manifest makes this screen the launcher entry before starting it with
        // that very intent.
        assertEquals(AcLaunch.class.getName(), launch.getComponent().getClassName());
        return launch(AcLaunch.class, launch);
    }

    @Test
    public void agreeingStoresConsentAndRoutesToLoginAfterThePermissions() {
        // Granting these up front lets routing go on after consent without a denial step.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AcLaunch launch = launchFromLauncher();
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(android.R.id.title);
        assertEquals("服务协议与隐私政策", title.getText().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned terms = (Spanned) message.getText();
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each link must cover exactly its bracketed title, checked through the span's start and
        // end.
        assertEquals("《用户协议》", terms.subSequence(terms.getSpanStart(links[0]), terms.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", terms.subSequence(terms.getSpanStart(links[1]), terms.getSpanEnd(links[1])).toString());

        // The second link opens the policy screen; its back arrow closes it and the dialog stays
        // for the decision.
        links[1].onClick(message);
        ActPrivacyPolicy policy = next(ActPrivacyPolicy.class);
        clickLeftButton(policy);
        assertTrue(policy.isFinishing());

        // button1 is the dialog's positive button and button2 its negative one.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(SPUtils.getInstance().getBoolean("privacy_flag", false));
        // Login opens 2 s after the permissions are granted.
        long agreed = SystemClock.uptimeMillis();
        Intent[] started = new Intent[1];
        // Each poll advances the looper by 50 ms of simulated time until some screen starts; the
        // one-slot array lets the lambda pass the intent out.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return (started[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        assertEquals(AcLogin.class.getName(), started[0].getComponent().getClassName());
        // For example, if login starts on the 40th poll, 2000 ms of looper time has passed; any
        // fewer fails.
        assertTrue(SystemClock.uptimeMillis() - agreed >= 2000);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aDeniedPermissionIsRememberedAndLoginOpens() {
        SPUtils.getInstance().put("privacy_flag", true);
        AcLaunch launch = launchFromLauncher();
        assertNull("no terms dialog on a later start", dialog());
        denyPendingPermissions();
        next(AcLogin.class);
        // A denial stores a positive long under flag_48_hours.
        assertTrue(SPUtils.getInstance().getLong("flag_48_hours", 0L) > 0L);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aLoggedInUserGoesToMainAfterADenialAndOnStartsWithinTheInterval() {
        SPUtils.getInstance().put("privacy_flag", true);
        SPUtils.getInstance().put("login_flag", true);
        launchFromLauncher();
        // With login_flag set, a denial routes to main instead of login.
        denyPendingPermissions();
        assertEquals(AcMain.class.getName(), nextIntent().getComponent().getClassName());
        // A second start straight after, with the flag already stored, goes to main again without
        // denying anything.
        AcLaunch again = launchFromLauncher();
        assertEquals(AcMain.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineClosesTheApp() {
        AcLaunch launch = launchFromLauncher();
        dialog().findViewById(android.R.id.button2).performClick();
        idle();
        assertTrue(launch.isFinishing());
        // Declining stores no consent, so the dialog is shown again on the next start.
        assertFalse(SPUtils.getInstance().getBoolean("privacy_flag", false));
    }
}
