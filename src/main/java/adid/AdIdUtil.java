/*
 * Empty helper class; AdIdInfoFetcher holds one and only calls getClass on it.
 */
package adid;

final class AdIdUtil {
}
