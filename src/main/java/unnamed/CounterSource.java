package unnamed;

/**
 * The counter type that ContextCounter and DefaultCounter implement.
 */
public interface CounterSource {
}
