/*
 * Boolean Store whose default is true and whose saved form is the boolean's text.
 */
package convert;

import analytics2.Store;

/**
 * Store of the first-install flag: true until something saves false. Also listed in
 * registry.ActivityListeners by the lifecycle set-up.
 */
public final class LogInterceptor implements Store {
    @Override
    public Object read() {
        return Boolean.TRUE;
    }

    @Override
    public Object parse(String text) {
        // Boolean.valueOf gives true only for "true", in any letter case, so any other saved text
        // reads as false.
        return Boolean.valueOf(text);
    }

    @Override
    public String serialize(Object value) {
        return String.valueOf(value);
    }
}
