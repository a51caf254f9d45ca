/*
 * Checks, with Robolectric's application context, that a location saved through SpUtils reads back
 * as the same latitude and longitude strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void savedLocationIsReadBackAsLatitudeAndLongitude() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.saveLocation(context, "39.9", "116.4");
        assertEquals("39.9", SpUtils.getLatitude(context));
        assertEquals("116.4", SpUtils.getLongitude(context));
    }
}
