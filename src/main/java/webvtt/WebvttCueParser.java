/*
 * Static parsers that feed WebvttCueBuilder. parseCueSettingsList splits a settings line into
 * name:value pairs and sets builder fields through parseLine, parseAnchor, parseAlignment and
 * parsePercentage, logging and skipping anything it cannot use. parseCueText walks the markup
 * once, copying text into a SpannableStringBuilder and decoding four entities. It keeps a stack of
 * open tags with their start offsets, so closing a b, i or u tag spans all the text written since
 * it opened.
 */
package webvtt;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.List;

/** Parses WebVTT cue settings and cue text. */
public final class WebvttCueParser {
    private static final String TAG = "WebvttCueParser";

    private WebvttCueParser() {
    }

    /** Applies settings such as "line:10% align:start position:20% size:50% vertical:rl". */
    public static void parseCueSettingsList(String settings, WebvttCueBuilder builder) {
        // Trimming first keeps leading blanks from yielding an empty token. Runs of spaces or tabs
        // separate the settings.
        for (String setting : settings.trim().split("[ \\t]+")) {
            int colon = setting.indexOf(':');
            // Tokens with no colon, or with an empty name, are ignored without a log.
            if (colon <= 0) {
                continue;
            }
            String name = setting.substring(0, colon);
            String value = setting.substring(colon + 1);
            try {
                switch (name) {
                    case "line":
                        parseLine(value, builder);
                        break;
                    case "align":
                        builder.textAlignment = parseAlignment(value);
                        break;
                    case "position":
                        int comma = value.indexOf(',');
                        // An anchor after a comma, as in 20%,line-left, is set before the number
                        // is parsed, so it remains even if the percentage is rejected.
                        if (comma != -1) {
                            builder.positionAnchor = parseAnchor(value.substring(comma + 1));
                            value = value.substring(0, comma);
                        }
                        builder.position = parsePercentage(value);
                        break;
                    case "size":
                        builder.size = parsePercentage(value);
                        break;
                    case "vertical":
                        // Any value other than rl or lr leaves the earlier vertical setting in
                        // place.
                        builder.verticalType = "rl".equals(value) ? 1 : "lr".equals(value) ? 2 : builder.verticalType;
                        break;
                    default:
                        Log.w(TAG, "Unknown cue setting " + name + ":" + value);
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "Skipping bad cue setting: " + setting);
            }
        }
    }

    /**
     * Returns the cue text without its tags, with the character entities decoded and the text of
     * b, i and u tags bold, italic and underlined. Styles and the cue id are accepted for the
     * signature; other tags carry no styling here.
     */
    public static CharSequence parseCueText(List<Object> styles, String id, String markup) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Parallel stacks: a tag name and the text length at the moment it opened are always
        // pushed and popped together.
        ArrayDeque<String> openTags = new ArrayDeque<>();
        ArrayDeque<Integer> openStarts = new ArrayDeque<>();
        int i = 0;
        while (i < markup.length()) {
            char c = markup.charAt(i);
            if (c == '<') {
                int end = markup.indexOf('>', i);
                String tag = markup.substring(i + 1, end == -1 ? markup.length() : end);
                // A '<' with no closing '>' takes the rest of the markup as its tag.
                i = end == -1 ? markup.length() : end + 1;
                if (tag.startsWith("/")) {
                    String name = tag.substring(1).trim();
                    // A close also pops every tag opened after the named one, styling each up to
                    // this point, and a close for a tag that is not open is dropped. Example:
                    // <b>x<i>y</b>z makes y italic, xy bold and z plain.
                    while (openTags.contains(name)) {
                        String open = openTags.pop();
                        applyStyle(text, open, openStarts.pop());
                        if (open.equals(name)) {
                            break;
                        }
                    }
                } else if (!tag.isEmpty() && !Character.isDigit(tag.charAt(0))) {
                    // The name stops at the first space, tab or dot, so c.loud stores c and v Bob
                    // stores v.
                    openTags.push(tag.split("[ \\t.]", 2)[0]);
                    openStarts.push(text.length());
                }
            } else if (c == '&') {
                int end = markup.indexOf(';', i);
                String entity = end == -1 ? "" : markup.substring(i + 1, end);
                String decoded = entity.equals("lt") ? "<" : entity.equals("gt") ? ">"
                        : entity.equals("amp") ? "&" : entity.equals("nbsp") ? " " : null;
                // With no ';' or an unknown name, the '&' is kept as text and the scan moves on
                // one character, so what follows is copied unchanged.
                if (decoded == null) {
                    text.append(c);
                    i++;
                } else {
                    text.append(decoded);
                    i = end + 1;
                }
            } else {
                text.append(c);
                i++;
            }
        }
        // Tags that are never closed are styled to the end of the text.
        while (!openTags.isEmpty()) {
            applyStyle(text, openTags.pop(), openStarts.pop());
        }
        return text;
    }

    private static void applyStyle(SpannableStringBuilder text, String tag, int start) {
        Object span = tag.equals("b") ? new StyleSpan(Typeface.BOLD) : tag.equals("i") ? new StyleSpan(Typeface.ITALIC)
                : tag.equals("u") ? new UnderlineSpan() : null;
        if (span != null) {
            // Exclusive ends keep the span from growing over characters appended later.
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void parseLine(String value, WebvttCueBuilder builder) {
        int comma = value.indexOf(',');
        if (comma != -1) {
            builder.lineAnchor = parseAnchor(value.substring(comma + 1));
            value = value.substring(0, comma);
        }
        if (value.endsWith("%")) {
            builder.line = parsePercentage(value);
            builder.lineType = 0;
        } else {
            builder.line = Integer.parseInt(value);
            builder.lineType = 1;
        }
    }

    private static int parseAnchor(String value) {
        switch (value) {
            case "start":
            case "line-left":
                return 0;
            case "end":
            case "line-right":
                return 2;
            // Any other word, including center or middle, gives 1.
            default:
                return 1;
        }
    }

    private static int parseAlignment(String value) {
        switch (value) {
            case "start":
                return WebvttCueBuilder.ALIGN_START;
            case "left":
                return WebvttCueBuilder.ALIGN_LEFT;
            case "end":
                return WebvttCueBuilder.ALIGN_END;
            case "right":
                return WebvttCueBuilder.ALIGN_RIGHT;
            // Unknown values fall back to center, which is also the builder's default.
            default:
                return WebvttCueBuilder.ALIGN_CENTER;
        }
    }

    private static float parsePercentage(String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException("Percentages must end with %");
        }
        // Example: 50% gives 0.5, while 50 without a % throws.
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
    }
}
