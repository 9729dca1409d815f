/*
 * One method that runs a unit of work and returns its result as an Object.
 */
package app.sync;

/**
 * A unit of work run as a whole, for example inside one database transaction.
 */
public interface CriticalSection {
    Object execute();
}
