package collection;

/** The array-backed PeriodList. */
public final class RegularPeriodList extends PeriodList {
    public static final RegularPeriodList EMPTY = new RegularPeriodList(new Object[0]);

    RegularPeriodList(Object[] elements) {
        super(elements);
    }
}
