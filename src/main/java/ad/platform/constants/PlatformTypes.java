/*
 * Lists the platform codes AbstractPlatform.Builder accepts, 0 through 2.
 */
package ad.platform.constants;

public class PlatformTypes {
    public static final int[] platformTypes = new int[]{0, 1, 2};
}
