package app.audio;

/**
 * Declaration order fixes each constant's ordinal. Reordering changes ordinal() and compareTo.
 */
public enum PauseMode {
    NONE,
    PAUSE,
    PAUSE_RESUME;

    private static final c6.a_2 $ENTRIES = com.bumptech.glide.d_2.E(values());
}
