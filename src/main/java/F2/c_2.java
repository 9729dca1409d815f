package F2;

/** Which data an encoder writes to the disk cache. */
public enum c_2 {
    SOURCE,
    TRANSFORMED,
    NONE
}
