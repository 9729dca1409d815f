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
    public Object readKey(String str) {
        return Boolean.valueOf(str);
    }

    @Override
    public String serialize(Object obj) {
        return String.valueOf(obj);
    }
}
