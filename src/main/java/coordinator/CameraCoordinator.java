package coordinator;

/** Coordinates the cameras used together; the capture set-up only carries it. */
public interface CameraCoordinator {
}
