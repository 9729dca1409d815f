/*
 * A use case whose type is fixed to IMAGE_CAPTURE by its no-argument constructor.
 */
package app.adapter;

import camerafeatures.UseCaseType;

/** The still image capture use case. */
public final class StillCaptureUseCase extends CameraUseCase {
    public StillCaptureUseCase() {
        super(UseCaseType.IMAGE_CAPTURE);
    }
}
