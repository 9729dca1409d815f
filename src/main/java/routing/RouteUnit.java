/*
 * Immutable value of a name, a priority and a weight. The constructor does no checks, so null
 * names and negative numbers are stored as given.
 */
package routing;

/**
 * A unit requests can be routed to: its name, priority (higher goes first) and weight within its
 * priority group.
 */
public final class RouteUnit {
    public final String name;
    public final int priority;
    public final int weight;

    public RouteUnit(String name, int priority, int weight) {
        this.name = name;
        this.priority = priority;
        this.weight = weight;
    }
}
