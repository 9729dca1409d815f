/*
 * Maps each EventType ordinal to a case number from 1 to 5 in declaration order. A slot left at 0
 * matches no case.
 */
package analytics.event;

/**
 * Ordinal lookup table used when switching over {@link EventType}.
 */
public abstract class EventTypeMap {
    public static final int[] switchMap = new int[EventType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            switchMap[EventType.APP_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EventType.APP_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EventType.APP_PAGE_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EventType.APP_PAGE_CLOSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EventType.APP_CLICK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
