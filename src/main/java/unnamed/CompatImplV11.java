package unnamed;

/**
 * Implements CompatImpl and declares no fields or methods itself.
 */
public class CompatImplV11 implements CompatImpl {

}
