package app.audio;

public enum RecordCommand {
    PAUSE(0),RECORD(1),STOP(2);

    private final int id;

    public final int getId() {
        return id;
    }

    /**
     * ids are stored explicitly, so reordering the constants does not change getId().
     */
    RecordCommand(int id) {
        this.id = id;
    }

    private static final c6.a_2 $ENTRIES = com.bumptech.glide.d_2.E(values());
}
