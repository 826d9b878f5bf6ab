/*
 * Tests onboarding and incident reporting under Robolectric against the local stub server. The
 * init helper builds a fresh activity and config, records callbacks into calls, clicks one dialog
 * button and runs the main looper. Send results are then checked by polling the ParentalAI log tag
 * with awaitLog.
 */
package com.selnovan.parentalai;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;

import android.app.*;
import com.selnovan.parentalai.config.ParentalAIConfig;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.ParentalServer;

// Static state lasts across methods: "a" runs before any onboarding.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ParentalAITest {
    private static String url;
    /**
     * JUnit makes a new instance for each test, so each starts with an empty list; Vector is
     * synchronized for adds from callback threads.
     */
    private final List<String> calls = new Vector<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the trailing slash lets init append ingest
        // or a path name.
        url = "http://127.0.0.1:" + ParentalServer.start(0, "key").getAddress().getPort() + "/";
    }

    private void init(String key, String auth, int button) {
        ParentalAI.init(Robolectric.setupActivity(Activity.class), new ParentalAIConfig(key, url + "ingest", url + auth, true),
                () -> calls.add("success"), () -> calls.add("decline"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void awaitLog(String regex) throws Exception {
        for (int i = 0; ShadowLog.getLogsForTag("ParentalAI").stream().noneMatch(log -> log.msg.matches(regex)); i++) {
            // Fails, with the regex as message, after 199 sleeps of 50 ms (about ten seconds)
            // without a match.
            assertTrue(regex, i < 199);
            Thread.sleep(50);
        }
    }

    @Test
    public void a_declinesAndFailures() throws Exception {
        // With a token set, the failure at the missing path comes from the stub's 404 answer.
        System.setProperty("google.idToken", "token");
        init("key", "auth", BUTTON_NEGATIVE);
        init("key", "missing", BUTTON_POSITIVE);
        awaitLog("Onboarding failed");
        System.clearProperty("google.idToken");
        init("key", "auth", BUTTON_POSITIVE);
        // Three inits give exactly two declines and no success.
        assertEquals(List.of("decline", "decline"), calls);
        assertThrows(IllegalStateException.class, () -> ParentalAI.sendTextIncident("test", "hi"));
    }

    @Test
    public void b_onboardsAndReports() throws Exception {
        System.setProperty("google.idToken", "token");
        init("key", "auth", BUTTON_POSITIVE);
        awaitLog("Onboarding complete.*");
        ParentalAI.sendTextIncident("test", "hi");
        ParentalAI.sendImageIncident("test", "aGk=");
        awaitLog(".*success=true.*contentType=text.*");
        awaitLog(".*success=true.*contentType=image.*");
        assertEquals(List.of("success"), calls);
        // The stub server expects key, so wrong gets 401 from ingest and the send logs
        // success=false.
        init("wrong", "auth", BUTTON_POSITIVE);
        ParentalAI.sendTextIncident("test", "hi");
        awaitLog(".*success=false.*");
    }
}
