/*
 * Tests WebVTT-in-MP4 sample parsing through MultiTypeHolder(11), using boxes built by hand. A
 * vttc box holds an optional sttg settings box and a payl text box; a vtte box is an empty cue and
 * adds nothing. Each parse must give exactly one TimedCues whose cues are Caption objects. The
 * tests check the text, the style spans, line and alignment settings, the default positions, and
 * failure on a truncated box.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import mediacommon.ParseFailure;
import subtitle.OutputOptions;
import subtitle.TimedCues;
import text.Caption;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderMediaTest {

    /**
     * ByteBuffer writes big-endian, so the first four bytes hold the total size including the
     * 8-byte header. An empty vtte box is 8 bytes. type must be exactly four ASCII letters, or the
     * written size no longer matches the bytes.
     */
    private static byte[] box(String type, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).putInt(8 + payload.length)
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(payload).array();
    }

    private static byte[] box(String type, String payload) {
        return box(type, payload.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Output arrives through the callback, and exactly one TimedCues per sample is required.
     */
    private static TimedCues parse(byte[] sample) {
        List<TimedCues> out = new ArrayList<>();
        new MultiTypeHolder(11).parse(sample, 0, sample.length, new OutputOptions(), value -> out.add((TimedCues) value));
        assertEquals(1, out.size());
        return out.get(0);
    }

    @Test
    public void mp4WebvttSampleGivesOneCuePerVttcBox() {
        // The first cue carries settings and markup: &amp; decodes to & and <b> tags leave no
        // text. The vtte box between the two vttc boxes adds no cue.
        byte[] sample = concat(
                box("vttc", concat(box("sttg", "line:10% align:start"), box("payl", "Hi &amp; <b>bye</b>"))),
                box("vtte", new byte[0]),
                box("vttc", box("payl", "second")));

        TimedCues cues = parse(sample);

        // The sample itself carries no timing, so the start time is TIME_UNSET.
        assertEquals(TimedCues.TIME_UNSET, cues.startTimeUs);
        assertEquals(2, cues.cues.size());
        Caption first = (Caption) cues.cues.get(0);
        assertEquals("Hi & bye", first.text.toString());
        // line:10% becomes the fraction 0.1, and align:start maps to ALIGN_NORMAL. With no
        // position setting, the position is 0.5.
        assertEquals(0.1f, first.line, 1e-6);
        assertEquals(0, first.lineType);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, first.textAlignment);
        assertEquals(0.5f, first.position, 0f);
        Caption second = (Caption) cues.cues.get(1);
        assertEquals("second", second.text.toString());
        assertEquals(0.5f, second.position, 0f);
    }

    @Test
    public void cueTextKeepsBoldItalicAndUnderline() {
        // <b> and <i> become StyleSpans. The class tag <c.red> adds no span checked here, and <u>
        // becomes an UnderlineSpan.
        Spanned text = (Spanned) ((Caption) parse(box("vttc", box("payl", "<b>Hello</b> <i>there</i> <c.red><u>you</u></c>")))
                .cues.get(0)).text;
        assertEquals("Hello there you", text.toString());
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, styles.length);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals("Hello", text.subSequence(text.getSpanStart(styles[0]), text.getSpanEnd(styles[0])).toString());
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        assertEquals("there", text.subSequence(text.getSpanStart(styles[1]), text.getSpanEnd(styles[1])).toString());
        UnderlineSpan[] underlines = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, underlines.length);
        // "Hello there " is 12 characters long, so the underline on "you" starts at offset 12.
        assertEquals(12, text.getSpanStart(underlines[0]));
    }

    @Test
    public void unsetPositionIsZeroForLeftOneForRightAndHalfOtherwise() {
        // Pairs each alignment with the expected default position: left gives 0, right gives 1,
        // and start, end and middle give 0.5. aligns[i] is passed as the message, so a failure
        // names the case.
        String[] aligns = {"left", "right", "start", "end", "middle"};
        float[] positions = {0f, 1f, 0.5f, 0.5f, 0.5f};
        for (int i = 0; i < aligns.length; i++) {
            Caption cue = (Caption) parse(box("vttc", concat(box("sttg", "align:" + aligns[i]), box("payl", "x"))))
                    .cues.get(0);
            assertEquals(aligns[i], positions[i], cue.position, 0f);
        }
    }

    @Test
    public void truncatedTopLevelBoxFails() {
        try {
            // The header claims an 8-byte box, but only its 4-byte size field is present. fail()
            // throws an Error, so this catch of Exception never swallows it.
            parse(new byte[] {0, 0, 0, 8});
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ParseFailure);
        }
    }
}
