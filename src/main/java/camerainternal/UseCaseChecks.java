/*
 * Static checks on use cases.
 */
package camerainternal;

import app.adapter.CameraUseCase;

import camerafeatures.UseCaseType;

/** Checks on use cases. */
public final class UseCaseChecks {
    private UseCaseChecks() {
    }

    public static boolean isVideoCapture(CameraUseCase useCase) {
        // Compares the use case's type field with the enum constant, so a null type gives false.
        return useCase.type == UseCaseType.VIDEO_CAPTURE;
    }
}
