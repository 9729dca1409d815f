package profile;

import java.io.Serializable;

/** Receives the outcome of a profile installation. */
public interface InstallCallback {
    /** A diagnostic that is not a result, such as a compressed profile. */
    void logCompressedDiagnostic();

    /** The final result code, with the exception behind it if any. */
    void reportResultCode(int resultCode, Serializable exception);
}
