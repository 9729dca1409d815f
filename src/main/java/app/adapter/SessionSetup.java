/*
 * Pairs a list of use cases with a set of required features; both are stored as given, not copied.
 */
package app.adapter;

import java.util.List;
import java.util.Set;

/** A session to set up: its use cases and the features it must have. */
public final class SessionSetup {
    public final List<CameraUseCase> useCases;
    public final Set<Object> requiredFeatures;

    public SessionSetup(List<CameraUseCase> useCases, Set<Object> requiredFeatures) {
        this.useCases = useCases;
        this.requiredFeatures = requiredFeatures;
    }
}
