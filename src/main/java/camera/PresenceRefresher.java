/*
 * One no-argument, no-result call that asks the presence source to fetch its camera ids again.
 */
package camera;

/** Asks the camera presence source for a fresh id list. */
public interface PresenceRefresher {
    void refresh();
}
