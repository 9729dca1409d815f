/*
 * Mutable holder of a command result: command code, content, response code and two extra strings.
 */
package app.command;

/**
 * A command result from the push service (TaskRunner type 17).
 */
public final class CommandMessage {
    public int command;
    public String content;
    public int responseCode;
    public String extra;
    public String extraInfo;
}
