package unnamed;

/**
 * Implementation of CompatImpl that adds no members of its own.
 */
public class CompatImplBase implements CompatImpl {

}
