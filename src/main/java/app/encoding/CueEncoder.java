/*
 * Serializes a list of Caption cues with DataOutputStream into one byte array, in a fixed field
 * order that a reader must follow exactly. The optional text and bitmap each come after a presence
 * flag, and the PNG after its byte length. A cue without text or bitmap takes 38 bytes, so one
 * such cue gives 8 + 4 + 38 = 50 bytes.
 */
package app.encoding;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import text.Caption;

/**
 * Encodes cues into sample bytes: the duration and the cue count, then for each cue its text,
 * its bitmap as PNG, its alignment (ordinal, -1 if none) and its placement values.
 */
public final class CueEncoder {
    private CueEncoder() {
    }

    public static byte[] encode(long durationUs, List<?> cues) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (Object item : cues) {
                // Items that are not Caption throw ClassCastException.
                Caption cue = (Caption) item;
                out.writeBoolean(cue.text != null);
                if (cue.text != null) {
                    // writeUTF fails beyond 65535 encoded bytes, and that IOException ends up as
                    // an IllegalStateException.
                    out.writeUTF(cue.text.toString());
                }
                out.writeBoolean(cue.bitmap != null);
                if (cue.bitmap != null) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    cue.bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                    out.writeInt(png.size());
                    png.writeTo(out);
                }
                out.writeInt(cue.textAlignment == null ? -1 : cue.textAlignment.ordinal());
                out.writeFloat(cue.line);
                out.writeInt(cue.lineType);
                out.writeInt(cue.lineAnchor);
                out.writeFloat(cue.position);
                out.writeInt(cue.positionAnchor);
                out.writeFloat(cue.size);
                out.writeFloat(cue.bitmapHeight);
                out.writeInt(cue.verticalType);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read only after the try block has closed the stream.
        return bytes.toByteArray();
    }
}
