/*
 * A use case whose type is fixed to PREVIEW by its no-argument constructor.
 */
package app.adapter;

import camerafeatures.UseCaseType;

/** The preview use case. */
public final class PreviewUseCase extends CameraUseCase {
    public PreviewUseCase() {
        super(UseCaseType.PREVIEW);
    }
}
