/*
 * A base use case that stores its type; toString prints that type, so a null type throws there.
 */
package app.adapter;

import camerafeatures.UseCaseType;

/** A camera use case of a given type. */
public class CameraUseCase {
    public final UseCaseType type;

    public CameraUseCase(UseCaseType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
