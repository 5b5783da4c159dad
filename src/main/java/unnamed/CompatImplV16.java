package unnamed;

/**
 * An empty CompatImpl implementation with no members of its own.
 */
public class CompatImplV16  implements CompatImpl  {

}
