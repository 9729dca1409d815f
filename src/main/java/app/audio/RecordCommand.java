/*
 * Recording commands, each carrying a fixed integer id that getId returns.
 */
package app.audio;

public enum RecordCommand {
    /**
     * The ids 0, 1 and 2 follow declaration order, so each id equals its ordinal.
     */
    PAUSE(0),RECORD(1),STOP(2);

    private final int id;

    public final int getId() {
        return id;
    }

    RecordCommand(int id) {
        this.id = id;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
