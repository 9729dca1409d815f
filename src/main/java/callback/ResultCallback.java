/*
 * A callback that receives either a serializable payload or an SQLite error map together with the
 * name of the operation that failed.
 */
package callback;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Receives the outcome of an operation: a payload, or an SQLite error with its details.
 */
public interface ResultCallback {
    void setPayload(Serializable payload);

    void recordSqliteError(HashMap<Object, Object> errorProvider, String operation);
}
