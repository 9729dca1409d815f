/*
 * Reads an ID3v2 tag header, then walks its frames one by one and keeps only the frames the
 * predicate accepts. The bytes of each accepted frame are copied, and a frame whose id starts with
 * 'T' is also decoded to a string. Parsing stops without error at padding, at a frame that
 * overruns the tag, or at the tag end, so a damaged tag still yields the frames read before the
 * damage.
 */
package id3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import media.ParsableByteArray;
import mediacommon.TagMetadata;

/** Decodes the frames of an ID3v2 tag (versions 2.2 to 2.4) that the predicate accepts. */
public final class TagDecoder {
    private final FramePredicate predicate;

    public TagDecoder(FramePredicate predicate) {
        this.predicate = predicate;
    }

    /** Decodes the tag in the first size bytes of data; null when it is not a supported ID3 tag. */
    public TagMetadata decode(byte[] data, int size) {
        ParsableByteArray tag = new ParsableByteArray();
        tag.reset(data, size);
        // A tag needs at least the ten header bytes and must start with the three-byte signature
        // constant; otherwise the result is null.
        if (tag.bytesLeft() < 10 || tag.readUnsignedInt24() != 0x494433) {
            return null;
        }
        int majorVersion = tag.readUnsignedByte();
        tag.skipBytes(1);
        int flags = tag.readUnsignedByte();
        int tagSize = tag.readSynchSafeInt();
        // Only major versions 2 to 4 are decoded, and a version 2 tag with flag bit 0x40 set is
        // refused as well.
        if (majorVersion < 2 || majorVersion > 4 || (majorVersion == 2 && (flags & 0x40) != 0)) {
            return null;
        }
        // The body ends tagSize bytes after the ten-byte header but never past the supplied size;
        // e.g. size 100 and tagSize 500 give end 100.
        int end = Math.min(size, 10 + tagSize);
        if (majorVersion >= 3 && (flags & 0x40) != 0) {
            // Skip the extended header; its size excludes itself in 2.3 and includes itself in 2.4.
            int extendedSize = majorVersion == 4 ? tag.readSynchSafeInt() - 4 : tag.readInt();
            tag.skipBytes(extendedSize);
        }
        // Version 2 frame headers take 6 bytes (3-byte id, 3-byte size); later versions take 10
        // (4-byte id, 4-byte size, 2 flag bytes).
        int headerSize = majorVersion == 2 ? 6 : 10;
        List<TagMetadata.Entry> entries = new ArrayList<>();
        while (end - tag.getPosition() >= headerSize) {
            int id0 = tag.readUnsignedByte();
            int id1 = tag.readUnsignedByte();
            int id2 = tag.readUnsignedByte();
            // Version 2 ids have three characters, so the predicate gets 0 as the fourth.
            int id3 = majorVersion == 2 ? 0 : tag.readUnsignedByte();
            if (id0 == 0 && id1 == 0 && id2 == 0) {
                break; // padding
            }
            int frameSize = majorVersion == 2 ? tag.readUnsignedInt24()
                    : majorVersion == 4 ? tag.readSynchSafeInt() : tag.readInt();
            if (majorVersion >= 3) {
                tag.skipBytes(2); // frame flags
            }
            // A negative size, or one running past end, stops decoding rather than reading outside
            // the tag.
            if (frameSize < 0 || frameSize > end - tag.getPosition()) {
                break;
            }
            int frameStart = tag.getPosition();
            if (predicate.evaluate(majorVersion, id0, id1, id2, id3)) {
                String id = majorVersion == 2 ? "" + (char) id0 + (char) id1 + (char) id2
                        : "" + (char) id0 + (char) id1 + (char) id2 + (char) id3;
                byte[] frame = new byte[frameSize];
                tag.readBytes(0, frameSize, frame);
                // The extra size check matters because an empty frame has no encoding byte for
                // decodeText to read.
                String text = id.charAt(0) == 'T' && frameSize > 0 ? decodeText(frame) : null;
                entries.add(new TagMetadata.Entry(id, text, frame));
            }
            // Seeks from the recorded start, so the next header is found whether or not the frame
            // body was read.
            tag.setPosition(frameStart + frameSize);
        }
        return new TagMetadata(entries);
    }

    /** A text frame: an encoding byte (0 Latin-1, 1 UTF-16, 2 UTF-16BE, 3 UTF-8), then the text. */
    private static String decodeText(byte[] frame) {
        Charset charset = frame[0] == 1 ? StandardCharsets.UTF_16 : frame[0] == 2 ? StandardCharsets.UTF_16BE
                : frame[0] == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        String text = new String(frame, 1, frame.length - 1, charset);
        int nul = text.indexOf('\0');
        return nul == -1 ? text : text.substring(0, nul);
    }
}
