/*
 * Runs a content-moderation onboarding flow and then reports incidents to a server. init stores
 * the config, sets logging, and shows a consent dialog; on Continue, the last signed-in Google
 * account's ID token is posted to the auth endpoint, and the returned user id is kept.
 * sendTextIncident and sendImageIncident then post payloads to the ingest endpoint with the API
 * key. Network work runs on one background thread. Incidents must only be sent after onboarding
 * has succeeded.
 */
package com.selnovan.parentalai;

import android.app.AlertDialog;
import android.content.Context;

import com.selnovan.parentalai.config.ParentalAIConfig;
import com.selnovan.parentalai.internal.HttpClient;
import com.selnovan.parentalai.model.IngestionPayload;
import com.selnovan.parentalai.model.TokenRequest;
import com.selnovan.parentalai.model.User;
import com.selnovan.parentalai.util.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ParentalAI {

    /**
     * Set in init before the dialog appears, and read later by the background tasks.
     */
    private static ParentalAIConfig config;
    /**
     * Volatile because it is written on the executor thread and read on the caller's thread in
     * sendIncident; it stays null until onboarding succeeds.
     */
    private static volatile UUID userId;
    /**
     * A single thread, so onboarding and every incident post run one at a time, in the order they
     * were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void init(Context context, ParentalAIConfig cfg, Runnable onSuccess, Runnable onDecline) {
        config = cfg;
        Logger.setDebug(cfg.isDebug());

        new AlertDialog.Builder(context)
                .setTitle("Parental Moderation Notice")
                .setMessage("This app uses Selnovan Parental for content moderation. Would you like to continue?")
                .setPositiveButton("Continue", (dialog, which) -> {
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
                    // A missing account and a missing token both take the decline path, so
                    // onDecline covers failure as well as refusal.
                    if (account != null && account.getIdToken() != null) {
                        onboard(account.getIdToken(), onSuccess);
                    } else {
                        Logger.e("ParentalAI", "Google account not available or token missing.", null);
                        if (onDecline != null) onDecline.run();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    Logger.i("ParentalAI", "User declined onboarding.");
                    if (onDecline != null) onDecline.run();
                })
                .show();
    }

    private static void onboard(String idToken, Runnable onSuccess) {
        // On success, onSuccess runs on this executor thread, not the UI thread; on failure the
        // error is only logged and neither callback runs.
        executor.execute(() -> {
            try {
                User user = HttpClient.postJsonWithResponse(config.getAuthEndpoint(), new TokenRequest(idToken), User.class);
                userId = user.getId();
                Logger.d("ParentalAI", "Onboarding complete. UUID: " + userId);
                if (onSuccess != null) onSuccess.run();
            } catch (Exception e) {
                Logger.e("ParentalAI", "Onboarding failed", e);
            }
        });
    }

    public static void sendTextIncident(String platform, String rawContent) {
        sendIncident(platform, "text", rawContent, null);
    }

    public static void sendImageIncident(String platform, String rawImgBase64) {
        sendIncident(platform, "image", null, rawImgBase64);
    }

    private static void sendIncident(String platform, String contentType, String rawContent, String rawImg) {
        // Thrown synchronously on the caller's thread, for example if sending is tried before
        // onboarding has finished.
        if (userId == null || config == null) {
            throw new IllegalStateException("ParentalAI not initialized.");
        }

        IngestionPayload payload = new IngestionPayload(userId, platform, contentType, rawContent, rawImg);
        executor.execute(() -> {
            try {
                // A false result is only logged; nothing retries the send.
                boolean success = HttpClient.postJson(config.getIngestEndpoint(), payload, config.getApiKey());
                Logger.d("ParentalAI", "Sent incident (success=" + success + "): " + payload.toString());
            } catch (Exception e) {
                Logger.e("ParentalAI", "Failed to send incident", e);
            }
        });
    }

}
