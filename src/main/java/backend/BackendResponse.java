/*
 * Immutable value pairing a response status with a wait in milliseconds before the next request. A
 * null status is rejected with NullPointerException, and equals and hashCode both use the status
 * and the wait.
 */
package backend;

public final class BackendResponse {
    public final ResponseStatus status;
    public final long nextRequestWaitMillis;

    public BackendResponse(ResponseStatus status, long nextRequestWaitMillis) {
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            BackendResponse response = (BackendResponse) o;
            return this.status.equals(response.status) && this.nextRequestWaitMillis == response.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The long wait is folded into an int by XOR of its high and low halves; a wait of 1 folds
        // to 1, then is XORed with the status part.
        int h = (1000003 ^ status.hashCode()) * 1000003;
        long j = this.nextRequestWaitMillis;
        return h ^ (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
