package app.config;

/** How strongly an option set on a capture request must be kept. */
public enum Priority {
    /** The option must be applied as given. */
    REQUIRED
}
