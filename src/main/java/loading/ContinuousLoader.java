package loading;

/** Something that loads media bit by bit (a period or one of its sample stream wrappers). */
public interface ContinuousLoader {
}
