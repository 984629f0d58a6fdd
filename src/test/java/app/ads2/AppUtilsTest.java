/*
 * Checks two AppUtils helpers: how an ad image path maps back to a package-like name, and that
 * randomInt draws from a range that includes both of its bounds.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void fileNameAndRandomRules() {
        // An ad image is named after its app's package, underscores for dots.
        assertEquals("com.example.app", AppUtils.getFileNameWithoutExtension("/ads/com_example_app.png"));
        // A name that only begins with a dot keeps that dot, so a hidden file is not cut down to
        // an empty name.
        assertEquals(".nomedia", AppUtils.getFileNameWithoutExtension("/ads/.nomedia"));

        boolean sawMin = false;
        boolean sawMax = false;
        // 400 draws from the four values 2 to 5 make it all but certain both ends turn up, which
        // proves the upper bound is included.
        for (int i = 0; i < 400; i++) {
            int r = AppUtils.randomInt(2, 5);
            assertTrue(r >= 2 && r <= 5);
            sawMin |= r == 2;
            sawMax |= r == 5;
        }
        assertTrue(sawMin && sawMax);
        // Equal bounds leave a single possible value.
        assertEquals(3, AppUtils.randomInt(3, 3));
    }
}
