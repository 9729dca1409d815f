/*
 * Carries what the capture node takes in: fixed size and formats, the request and error edges, and
 * the surfaces.
 */
package pipeline;

import android.util.Size;

import capture.SurfaceSpec;

import processing.Edge;

import java.util.ArrayList;

/** What the capture node takes in: size, formats, surfaces and its request and error edges. */
public final class CaptureInput {
    public final Size size;
    public final int inputFormat;
    public final ArrayList<Integer> outputFormats;
    /**
     * Marks input from a virtual camera.
     */
    public final boolean virtualCamera;
    /**
     * Capture requests arrive on this edge; failures arrive on errorEdge.
     */
    public final Edge requestEdge;
    public final Edge errorEdge;
    /**
     * The surfaces are not set by the constructor; they are filled in later, and any of them may
     * stay null.
     */
    public SurfaceSpec surface;
    public SurfaceSpec secondarySurface;
    public SurfaceSpec postviewSurface;

    public CaptureInput(Size size, int inputFormat, ArrayList<Integer> outputFormats, boolean virtualCamera,
            Edge requestEdge, Edge errorEdge) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
        this.virtualCamera = virtualCamera;
        this.requestEdge = requestEdge;
        this.errorEdge = errorEdge;
    }
}
