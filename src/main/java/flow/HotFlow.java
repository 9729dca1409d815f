/*
 * Marker subtype of Flow that adds no methods of its own.
 */
package flow;

public interface HotFlow extends Flow {
}
