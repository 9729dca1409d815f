/*
 * Groups unrelated static helpers: reading the stored push mode, building a command-result message
 * and broadcasting it to the app's own package, deriving an AES key from an app key, and testing
 * an auto-track flag in a bit mask. uploadKeyBytes yields the 16-byte MD5 digest, which aesKey can
 * wrap as a 128-bit AES key.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.ArrayList;

/**
 * Static helpers of the push and analytics SDKs.
 */
public final class SdkUtils {
    /** Action of the broadcast that hands a command result to the app's own receiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    /** The push mode stored in "mipush_extra" under "push_mode"; 1 is the hybrid mode. */
    public static int getPushMode(Context context) {
        // Reads the app-private preference file; the result is 0 when the key has never been
        // stored.
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getInt("push_mode", 0);
    }

    public static MiPushCommandMessage newCommandMessage(String command, ArrayList arguments, long resultCode, String reason, String category, String autoMarkPkgs) {
        // Each argument is copied straight into the message's public fields with no checks, so
        // nulls pass through unchanged.
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.command = command;
        message.commandArguments = arguments;
        message.resultCode = resultCode;
        message.reason = reason;
        message.category = category;
        message.autoMarkPkgs = autoMarkPkgs;
        return message;
    }

    /** Broadcasts the command result to the app's own package. */
    public static void sendCommandResult(Context context, MiPushCommandMessage message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        // Setting the package restricts delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_command", message);
        context.sendBroadcast(intent);
    }

    /** Key bytes of the analytics upload key: the MD5 digest of the app key. */
    public static byte[] uploadKeyBytes(String appKey) throws java.security.NoSuchAlgorithmException, java.io.UnsupportedEncodingException {
        // A null appKey throws NullPointerException on getBytes.
        return java.security.MessageDigest.getInstance("MD5").digest(appKey.getBytes("UTF-8"));
    }

    /** The AES key made of the given bytes. */
    public static javax.crypto.spec.SecretKeySpec aesKey(byte[] key) {
        return new javax.crypto.spec.SecretKeySpec(key, "AES");
    }

    /** Whether auto-tracking of the event type is on in the SDK's config mask. */
    public static boolean isAutoTrackEnabled(analytics.event.EventType type) {
        analytics.CdpConfigOptions config = analytics.AbstractDataApi.config;
        // Every bit of the type's value must be set in the mask. For value 4, a mask of 6 gives 6
        // & 4 = 4, which passes, while a mask of 2 gives 0, which fails. A null config counts as
        // off.
        return config != null && (config.autoTrackEventType & type.getEventValue()) == type.getEventValue();
    }
}
