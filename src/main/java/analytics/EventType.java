/*
 * Two event kinds, each holding its lowercase name for getEventType. The constructor sets track to
 * true, so isTrack returns true for both.
 */
package analytics;

public enum EventType {
    TRACK("track"),
    TRACK_SIGNUP("track_signup");

    private boolean profile;
    private String eventType;
    private boolean track;

    EventType(String eventType) {
        this.eventType = eventType;
        this.track = true;
    }

    public final String getEventType() {
        return eventType;
    }

    public final boolean isTrack() {
        return track;
    }
}
