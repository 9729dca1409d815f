/*
 * Pairs one DataSource and one DataSink over a connection, and adds cancel.
 */
package stream;

/**
 * A connection with a source to read from and a sink to write to.
 */
public interface DuplexSocket {
    /** Closes the connection at once; pending reads and writes fail. */
    void cancel();

    DataSink getSink();

    DataSource getSource();
}
