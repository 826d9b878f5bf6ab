/*
 * Runs the SDK once under Robolectric against a server on port 8080, using the API key from
 * property key and clicking the positive button of the dialog that init shows; the success
 * callback then sends the text and image given in properties text and image.
 */
package com.selnovan.parentalai;

import android.app.*;
import com.selnovan.parentalai.config.ParentalAIConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ParentalAI.init(Robolectric.setupActivity(Activity.class), new ParentalAIConfig(System.getProperty("key"),
                "http://127.0.0.1:8080/ingest", "http://127.0.0.1:8080/auth", true), () -> {
            ParentalAI.sendTextIncident("example", System.getProperty("text"));
            ParentalAI.sendImageIncident("example", System.getProperty("image"));
        }, () -> System.out.println("Declined."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Nothing is asserted; the sleep gives requests time to end and their logs to print.
        Thread.sleep(3000);
    }
}
