/*
 * Computes (badgeType.hashCode() + seed) * factor; for example, hash 5, seed 2 and factor 31 give
 * 217.
 */
package app.model2;

public final class HashUtils {
    public static int combineHash(BadgeType badgeType, int seed, int factor) {
        return (badgeType.hashCode() + seed) * factor;
    }
}
