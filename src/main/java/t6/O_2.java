package t6;

/**
 * A coroutine job of the app's own making.
 */
public interface O_2 extends kotlinx.coroutines.Job {
}
