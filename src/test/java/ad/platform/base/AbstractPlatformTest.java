/*
 * Checks that AbstractPlatform.Builder.build refuses an incomplete or out-of-range configuration.
 * Each case starts from a fully set builder, breaks exactly one field, and compares the thrown
 * message.
 */
package ad.platform.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractPlatformTest {

    private static AbstractPlatform.Builder complete() {
        return new AbstractPlatform.Builder().setUid("u").setFm("fm").setSdkAppId("app")
                .setPlatformAppId("platform_app").setCodeId("code");
    }

    private static void assertRefused(AbstractPlatform.Builder builder, String message) {
        try {
            builder.build();
            // fail throws an AssertionError, which is not an Exception, so a build that succeeds
            // is not swallowed by the catch below.
            fail("built without " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void refusesAMissingFieldOrAPlatformOutOfRange() {
        assertRefused(complete().setUid(null), "Lack uid");
        assertRefused(complete().setFm(null), "Lack fm");
        assertRefused(complete().setSdkAppId(null), "Lack sampleAppId");
        assertRefused(complete().setPlatformAppId(null), "Lack platformAppId");
        assertRefused(complete().setCodeId(null), "Lack codeId");
        // -1 and 3 are both refused, just outside the types 0 to 2 that the platform tests build.
        assertRefused(complete().setPlatform(-1), "Invalid target platform.");
        assertRefused(complete().setPlatform(3), "Invalid target platform.");
    }
}
