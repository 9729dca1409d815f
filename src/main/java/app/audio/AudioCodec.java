/*
 * Lists the audio codecs, each paired with a lower-camel-case string that getValue returns, and
 * keeps a kotlin EnumEntries list built from values().
 */
package app.audio;

public enum AudioCodec {
    AacLc("aacLc"),
    AacEld("aacEld"),
    AacHe("aacHe"),
    AmrNb("amrNb"),
    AmrWb("amrWb"),
    Flac("flac"),
    Pcm16bits("pcm16bits"),
    Opus("opus"),
    Wav("wav");

    private final String value;

    public final String getValue() {
        return value;
    }

    AudioCodec(String value) {
        this.value = value;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
