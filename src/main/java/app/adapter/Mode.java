/*
 * Names a dynamic range with a string; because equals is not overridden, instances compare by
 * identity.
 */
package app.adapter;

/** The dynamic range an output is produced in. */
public final class Mode {
    /** Standard dynamic range. */
    public static final Mode DEFAULT = new Mode("SDR");

    public final String name;

    public Mode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
