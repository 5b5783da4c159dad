package unnamed;

/**
 * The per-API-level implementation type that CompatImplBase, V4, V11 and V16 implement.
 */
public interface CompatImpl {
}
