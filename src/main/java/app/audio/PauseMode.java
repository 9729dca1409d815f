/*
 * Names three pause behaviours: none, pause only, and pause with resume.
 */
package app.audio;

public enum PauseMode {
    NONE,
    PAUSE,
    PAUSE_RESUME;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
