package cameraconfig;

/** A set of config options. */
public interface Options {
    /** The value stored under the key, or the default when there is none. */
    <T> T retrieveOption(OptionKey<T> key, T defaultValue);
}
