/*
 * Timing state for one auto-scroll. start resets it, and computeDeltaY is then called for each
 * step. stopTime, stopValue and effectiveRampDown are public fields; no method here sets them
 * except start's reset, and the stop ramp begins once they are set. isFinished reports when that
 * ramp has run out.
 */
package widget.scroll;

/**
 * Speed ramp of an auto-scroll. The ramp value rises from 0 to 0.5 over rampUpDuration after
 * start; after a stop it goes on from 1 - stopValue to 1 over effectiveRampDown ms. The speed factor
 * 4v(1 - v) is thus 0 at rest, 1 at full speed and 0 again once the stop ramp ends. targetX and
 * targetY are the wanted speeds in px/ms.
 */
public final class ScrollState {
    public long startTime;
    /** When the stop was requested, or -1 while running. */
    public long stopTime;
    /** Time of the last computed step. */
    public long deltaTime;
    public int rampUpDuration;
    /** Longest stop ramp. */
    public int rampDownDuration;
    /** Length of the current stop ramp. */
    public int effectiveRampDown;
    public float targetX;
    public float targetY;
    /** Ramp value when the stop was requested. */
    public float stopValue;

    public void start(long now) {
        startTime = now;
        stopTime = -1L;
        deltaTime = now;
        // A value of 0.5 makes the stop ramp begin at the running peak.
        stopValue = 0.5f;
    }

    /** The ramp value at now. */
    public float rampValueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            // Example: a rampUpDuration of 500 and 250 ms after start gives 0.25, so the speed
            // factor is 4 × 0.25 × 0.75 = 0.75.
            return 0.5f * clamp01((now - startTime) / (float) rampUpDuration);
        }
        // A zero-length stop ramp jumps straight to progress 1, value 1 and factor 0, which also
        // avoids dividing by zero.
        float stopProgress = effectiveRampDown == 0 ? 1.0f : clamp01((now - stopTime) / (float) effectiveRampDown);
        return (1.0f - stopValue) + stopValue * stopProgress;
    }

    public boolean isFinished(long now) {
        // Requires a positive stopTime, so a running state with stopTime -1 never counts as
        // finished.
        return stopTime > 0 && now > stopTime + effectiveRampDown;
    }

    /** Pixels to scroll on Y since the last step, and marks now as the last step. */
    public int computeDeltaY(long now) {
        float value = rampValueAt(now);
        float factor = 4.0f * value * (1.0f - value);
        long sinceLast = now - deltaTime;
        deltaTime = now;
        // The cast truncates toward zero. The lost fraction is not carried into the next step,
        // because deltaTime has already moved on.
        return (int) (sinceLast * factor * targetY);
    }

    private static float clamp01(float value) {
        return value < 0.0f ? 0.0f : (value > 1.0f ? 1.0f : value);
    }
}
