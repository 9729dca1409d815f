package widget.scroll;

/**
 * Speed ramp of an auto-scroll. The ramp value rises from 0 to 0.5 over rampUpDuration after
 * start; after a stop it goes on from 1 - velocity to 1 over elapsed ms. The speed factor
 * 4v(1 - v) is thus 0 at rest, 1 at full speed and 0 again once the stop ramp ends. targetX and
 * targetY are the wanted speeds in px/ms.
 */
public final class ScrollState {
    public long startTime;
    /** When the stop was requested, or -1 while running. */
    public long lastTime;
    /** Time of the last computed step. */
    public long deltaTime;
    public int rampUpDuration;
    /** Longest stop ramp. */
    public int maxDuration;
    /** Length of the current stop ramp. */
    public int elapsed;
    public float targetX;
    public float targetY;
    /** Ramp value when the stop was requested. */
    public float velocity;

    public void start(long now) {
        startTime = now;
        lastTime = -1L;
        deltaTime = now;
        velocity = 0.5f;
    }

    /** The ramp value at now. */
    public float computeSpeed(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (lastTime < 0 || now < lastTime) {
            return 0.5f * clamp01((now - startTime) / (float) rampUpDuration);
        }
        float stopProgress = elapsed == 0 ? 1.0f : clamp01((now - lastTime) / (float) elapsed);
        return (1.0f - velocity) + velocity * stopProgress;
    }

    public boolean isFinished(long now) {
        return lastTime > 0 && now > lastTime + elapsed;
    }

    /** Pixels to scroll on Y since the last step, and marks now as the last step. */
    public int computeDeltaY(long now) {
        float value = computeSpeed(now);
        float factor = 4.0f * value * (1.0f - value);
        long sinceLast = now - deltaTime;
        deltaTime = now;
        return (int) (sinceLast * factor * targetY);
    }

    private static float clamp01(float value) {
        return value < 0.0f ? 0.0f : (value > 1.0f ? 1.0f : value);
    }
}
