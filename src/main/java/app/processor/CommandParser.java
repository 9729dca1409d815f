/*
 * Copies the push intent's command fields into a new CommandMessage.
 */
package app.processor;

import android.content.Intent;

import app.command.CommandMessage;

/**
 * Reads a command message from the intent the push service sends; null when it holds none.
 */
public final class CommandParser {
    public CommandMessage parse(Intent intent) {
        // The command extra alone decides; an intent without it is not treated as a command.
        if (!intent.hasExtra("command")) {
            return null;
        }
        CommandMessage message = new CommandMessage();
        message.command = intent.getIntExtra("command", 0);
        message.content = intent.getStringExtra("content");
        // Absent int extras default to 0, and absent strings to null.
        message.responseCode = intent.getIntExtra("code", 0);
        message.extra = intent.getStringExtra("extra");
        message.extraInfo = intent.getStringExtra("extraInfo");
        return message;
    }
}
