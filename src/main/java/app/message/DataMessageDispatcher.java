/*
 * Routes one push intent. CommandParser decides, from the command extra, whether the intent is a
 * command result; a command runs synchronously through TaskRunner on this thread before returning.
 * Otherwise the intent's extras become the message map for the service.
 */
package app.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.heytap.msp.push.service.DataMessageCallbackService;

import java.util.HashMap;
import java.util.Map;

import app.command.CommandMessage;
import app.dispatch.TaskRunner;
import app.processor.CommandParser;

/**
 * Hands an intent from the push service on: a command result to TaskRunner type 17, anything else
 * as a data message (its string extras) to the service's processMessage.
 */
public final class DataMessageDispatcher {
    public static void dispatch(Context context, Intent intent, DataMessageCallbackService service) {
        CommandParser parser = new CommandParser();
        CommandMessage command = parser.parse(intent);
        if (command != null) {
            new TaskRunner(17, command, parser).run();
            return;
        }
        Map<String, String> message = new HashMap<>();
        Bundle extras = intent.getExtras();
        // An intent without extras still leads to a call with an empty map.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String extras are copied; ints, arrays or bundles are dropped.
                if (value instanceof String) {
                    message.put(key, (String) value);
                }
            }
        }
        service.processMessage(context, message);
    }
}
