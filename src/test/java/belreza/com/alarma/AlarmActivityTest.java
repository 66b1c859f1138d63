/*
 * Checks that AlarmActivity opens SettingsActivity by itself on its first start, and afterwards
 * only when its settings button is clicked.
 */
package belreza.com.alarma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    @Test
    public void opensTheSettingsUntilTheyHaveOpened() {
        AlarmActivity first = Robolectric.setupActivity(AlarmActivity.class);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Opening SettingsActivity once is what stops the automatic opening; the assertNull below
        // fails if it no longer clears the "first" flag in Preferences.
        Robolectric.setupActivity(SettingsActivity.class);
        AlarmActivity again = Robolectric.setupActivity(AlarmActivity.class);
        // Null means this second onCreate started no activity on its own.
        assertNull(shadowOf(again).getNextStartedActivity());
        again.findViewById(R.id.settingsBtn).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
