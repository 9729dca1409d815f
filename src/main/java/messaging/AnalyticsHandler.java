/*
 * Runs the analytics uploader's messages on a dedicated background thread. Callers send what 3 to
 * flush once or what 5 to start a recurring flush; each what 5 run schedules the next one, and the
 * chain stops once AbstractDataApi.disabled is true.
 */
package messaging;

import analytics.AbstractDataApi;
import analytics.AnalyticsMessages;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The uploader's handler on its own thread: what 3 flushes now, what 5 flushes and schedules the
 * next what 5 after the flush interval unless the SDK is disabled.
 */
public final class AnalyticsHandler extends Handler {
    private final AnalyticsMessages messages;

    public AnalyticsHandler(AnalyticsMessages messages) {
        // The thread is started before Handler's constructor runs, since the handler must be bound
        // to the thread's looper.
        super(startThread());
        this.messages = messages;
    }

    private static android.os.Looper startThread() {
        HandlerThread thread = new HandlerThread("CdpAnalyticsMessagesThread");
        thread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper.
        return thread.getLooper();
    }

    /** Hands the message to the handler's thread. */
    public void dispatch(Message message) {
        sendMessage(message);
    }

    /** Sends the message after delay ms, replacing a pending one of the same what. */
    public void sendDelayed(Message message, int delay) {
        // Removing pending messages of the same what first keeps at most one pending what 5.
        removeMessages(message.what);
        sendMessageDelayed(message, delay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3 || msg.what == 5) {
            // Both whats flush the queued events on this handler's thread.
            AnalyticsMessages.flushEvents(messages);
        }
        // Only what 5 reschedules; the next flush comes after config.flushInterval ms, e.g. 15000
        // ms gives one flush every 15 s while enabled.
        if (msg.what == 5 && !AbstractDataApi.disabled) {
            Message next = Message.obtain();
            next.what = 5;
            sendDelayed(next, AbstractDataApi.config.flushInterval);
        }
    }
}
