/*
 * Parses a 32-bit MPEG audio frame header and computes the frame length in bytes. It uses the
 * version, layer, bitrate index, sampling-rate index and padding bit, and the fixed bitrate tables
 * are in kilobits per second.
 */
package extractor;

/** MPEG audio frame headers. */
public final class AudioHeaders {
    private static final int[] SAMPLING_RATE_V1 = {44100, 48000, 32000};
    private static final int[] BITRATE_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATE_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATE_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATE_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATE_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private AudioHeaders() {
    }

    /** Size in bytes of the frame the 4-byte header starts, or -1 when it is not a valid header. */
    public static int getFrameSize(int header) {
        // The top 11 bits, the frame sync, must all be set.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int rateIndex = (header >>> 10) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int samplingRate = SAMPLING_RATE_V1[rateIndex];
        if (version == 2) {
            samplingRate /= 2;
        } else if (version == 0) {
            samplingRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        if (layer == 3) {
            // Layer field 3 uses the 12000 formula counted in 4-byte slots. Version 3, bitrate
            // index 1 (32) and rate index 1 (48000) give (12000 * 32 / 48000) * 4 = 32 bytes.
            int bitrate = version == 3 ? BITRATE_V1_L1[bitrateIndex - 1] : BITRATE_V2_L1[bitrateIndex - 1];
            return (12000 * bitrate / samplingRate + padding) * 4;
        }
        int bitrate = version == 3
                ? (layer == 2 ? BITRATE_V1_L2[bitrateIndex - 1] : BITRATE_V1_L3[bitrateIndex - 1])
                : BITRATE_V2[bitrateIndex - 1];
        if (version == 3) {
            // Version 3, layer 1, bitrate index 9 (128) and rate index 0 (44100) give 144000 * 128
            // / 44100 = 417 bytes without padding.
            return 144000 * bitrate / samplingRate + padding;
        }
        return (layer == 1 ? 72000 : 144000) * bitrate / samplingRate + padding;
    }
}
