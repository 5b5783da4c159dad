package unnamed;

/**
 * Implements CompatImpl with an empty body and adds nothing.
 */
public class CompatImplV4 implements CompatImpl {

}
