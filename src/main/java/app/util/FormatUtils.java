/*
 * Gives a fresh random UUID in its 36-character dashed text form.
 */
package app.util;

import java.util.UUID;

public class FormatUtils {
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
}
