package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.Layout;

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

    private static TimedCues parse(byte[] sample) {
        List<TimedCues> out = new ArrayList<>();
        new MultiTypeHolder(11).parse(sample, 0, sample.length, new OutputOptions(), value -> out.add((TimedCues) value));
        assertEquals(1, out.size());
        return out.get(0);
    }

    @Test
    public void mp4WebvttSampleGivesOneCuePerVttcBox() {
        byte[] sample = concat(
                box("vttc", concat(box("sttg", "line:10% align:start"), box("payl", "Hi &amp; <b>bye</b>"))),
                box("vtte", new byte[0]),
                box("vttc", box("payl", "second")));

        TimedCues cues = parse(sample);

        assertEquals(TimedCues.TIME_UNSET, cues.startTimeUs);
        assertEquals(2, cues.cues.size());
        Caption first = (Caption) cues.cues.get(0);
        assertEquals("Hi & bye", first.text.toString());
        assertEquals(0.1f, first.line, 1e-6);
        assertEquals(0, first.lineType);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, first.textAlignment);
        assertEquals(0f, first.position, 0f);
        Caption second = (Caption) cues.cues.get(1);
        assertEquals("second", second.text.toString());
        assertEquals(0.5f, second.position, 0f);
    }

    @Test
    public void truncatedTopLevelBoxFails() {
        try {
            parse(new byte[] {0, 0, 0, 8});
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ParseFailure);
        }
    }
}
