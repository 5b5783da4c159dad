package unnamed;

/**
 * The name the auth views and NewCardPayFragment use for Ids.
 */
public class ResIds extends Ids {
}
