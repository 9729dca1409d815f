package selection;

/**
 * What a selection is made for.
 */
public interface SelectionTarget {
}
