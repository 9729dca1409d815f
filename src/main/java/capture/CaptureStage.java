/*
 * The shared mutable state of the capture node: listeners write the request, the images and the
 * result here for the node to read.
 */
package capture;

import android.media.Image;

import android.hardware.camera2.TotalCaptureResult;

import pipeline.CaptureInput;

import java.util.ArrayDeque;

/**
 * The capture node: its input, its readers, the request being served and the images and result
 * it received for it.
 */
public final class CaptureStage {
    /** The number of images a request may produce. */
    public final int maxImages;
    public CaptureInput input;
    public NodeHolder primaryReader;
    public NodeHolder secondaryReader;
    /** The request being served, null when none. */
    public Object currentRequest;
    /** The last failure sent for a request. */
    public Object lastError;
    /**
     * Overwritten by each completed capture, so only the newest result is kept.
     */
    public TotalCaptureResult lastResult;
    /**
     * A plain deque with no locking.
     */
    public final ArrayDeque<Image> images = new ArrayDeque<>();

    public CaptureStage(int maxImages) {
        this.maxImages = maxImages;
    }
}
