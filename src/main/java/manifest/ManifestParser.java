/*
 * Pulls a SmoothStreamingMedia document through an XmlPullParser. parse checks the root and reads
 * its attributes, then hands each direct StreamIndex child to parseStreamIndex. parseStreamIndex
 * gathers the quality level bitrates and expands the chunk elements into start times. The small
 * helpers read required and optional attributes and turn number text into longs, so every missing
 * or malformed required value ends in a ParseFailure.
 */
package manifest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mediacommon.ParseFailure;

/** Parses a SmoothStreamingMedia document into a Manifest. */
public final class ManifestParser {
    private final String baseUri;

    public ManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    /** Reads the document from its root element; missing required attributes fail the parse. */
    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Skips everything before the first start tag; a document with no start tag fails.
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new ParseFailure("No SmoothStreamingMedia element in " + baseUri, null);
            }
        }
        if (!"SmoothStreamingMedia".equals(parser.getName())) {
            throw new ParseFailure("Unexpected root element " + parser.getName() + " in " + baseUri, null);
        }
        int major = (int) requiredLong(parser, "MajorVersion");
        int minor = (int) requiredLong(parser, "MinorVersion");
        // TimeScale defaults to 10,000,000 ticks per second.
        long timescale = optionalLong(parser, "TimeScale", 10_000_000L);
        long duration = requiredLong(parser, "Duration");
        // parseBoolean gives false for a missing value or any value other than true, so IsLive may
        // be omitted.
        boolean isLive = Boolean.parseBoolean(parser.getAttributeValue(null, "IsLive"));
        List<Manifest.StreamElement> elements = new ArrayList<>();
        // Only StreamIndex elements one level below the root are taken; deeper elements with that
        // name are ignored.
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == depth + 1
                    && "StreamIndex".equals(parser.getName())) {
                elements.add(parseStreamIndex(parser));
            }
        }
        return new Manifest(major, minor, timescale, duration, isLive, elements);
    }

    private Manifest.StreamElement parseStreamIndex(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String type = required(parser, "Type");
        String name = parser.getAttributeValue(null, "Name");
        String url = required(parser, "Url");
        List<Integer> bitrates = new ArrayList<>();
        List<Long> startTimes = new ArrayList<>();
        long nextTime = 0;
        int depth = parser.getDepth();
        // Stops at this element's own end tag, found by depth, so the end tags of nested elements
        // do not end the loop.
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("QualityLevel".equals(parser.getName())) {
                bitrates.add((int) requiredLong(parser, "Bitrate"));
            } else if ("c".equals(parser.getName())) {
                // A chunk without t starts where the previous one ended; r repeats it.
                long start = optionalLong(parser, "t", nextTime);
                // When d is missing, every repeat gets the same start time.
                long chunkDuration = optionalLong(parser, "d", 0);
                long repeat = optionalLong(parser, "r", 1);
                // E.g. t=0 d=20 r=3 adds 0, 20 and 40 and sets nextTime to 60; r=0 adds no start
                // and sets nextTime to start.
                for (long i = 0; i < repeat; i++) {
                    startTimes.add(start + i * chunkDuration);
                }
                nextTime = start + repeat * chunkDuration;
            }
        }
        int[] rates = new int[bitrates.size()];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = bitrates.get(i);
        }
        long[] times = new long[startTimes.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = startTimes.get(i);
        }
        return new Manifest.StreamElement(type, name, url, rates, times);
    }

    /**
     * The null namespace matches attributes that have no namespace prefix.
     */
    private static String required(XmlPullParser parser, String name) throws ParseFailure {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw new ParseFailure("Missing required field: " + name, null);
        }
        return value;
    }

    /**
     * A missing attribute and a bad number both raise ParseFailure.
     */
    private static long requiredLong(XmlPullParser parser, String name) throws ParseFailure {
        return parseLong(required(parser, name));
    }

    private static long optionalLong(XmlPullParser parser, String name, long defaultValue) throws ParseFailure {
        String value = parser.getAttributeValue(null, name);
        return value == null ? defaultValue : parseLong(value);
    }

    /**
     * Wraps NumberFormatException so that callers see one ParseFailure type for every bad value.
     */
    private static long parseLong(String value) throws ParseFailure {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ParseFailure("Bad number: " + value, e);
        }
    }
}
