/*
 * Lists the tracked analytics events, each with an int flag value and a fixed name string.
 */
package analytics.event;

public enum EventType {
    /**
     * The values are distinct powers of two, so types can be combined into one int mask with
     * bitwise OR.
     */
    APP_START(1),
    APP_END(2),
    APP_PAGE_VIEW(4),
    APP_PAGE_CLOSE(8),
    APP_CLICK(16),
    ;

    EventType(int eventValue) {
        this.eventValue = eventValue;
    }

    private final int eventValue;

    public static String eventName(EventType eventType) {
        switch (eventType) {
            case APP_START:
                return "$AppStart";
            case APP_END:
                return "$AppEnd";
            case APP_PAGE_VIEW:
                return "$AppPageView";
            case APP_PAGE_CLOSE:
                return "$AppPageClose";
            case APP_CLICK:
                return "$AppClick";
        }
        // All five constants return above, so this line runs for none of them. A null argument
        // throws NullPointerException at the switch.
        return "";
    }

    public final int getEventValue() {
        return eventValue;
    }
}
