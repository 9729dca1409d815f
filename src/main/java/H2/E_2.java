package H2;

/** A decoded resource of type Z; a type only here. */
public interface E_2<Z> {
}
