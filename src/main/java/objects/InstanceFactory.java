/*
 * Factory that returns a new instance on each call.
 */
package objects;

/** Creates a new instance of one type (a JSON object constructor). */
public interface InstanceFactory {
    Object construct();
}
