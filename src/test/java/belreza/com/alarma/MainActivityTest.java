/*
 * Tests the MainActivity form, which takes a number and a key and is submitted with buttonGuardar.
 * Each kind of refusal shows its own toast, and the activity asks for four permissions when it
 * starts. setUp builds a fresh activity before each test, and submit fills both fields, clicks the
 * button and returns the text of the latest toast.
 */
package belreza.com.alarma;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.SEND_SMS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private String submit(String number, String key) {
        // Resetting first keeps a toast from an earlier submit from being read as this submit's
        // result.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.numalarma)).setText(number);
        ((EditText) activity.findViewById(R.id.numsms1)).setText(key);
        activity.findViewById(R.id.buttonGuardar).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wrongKeyIsRefusedAndStoresNothing() {
        // Drops any activities queued during setUp, so the assertNull below sees only what this
        // submit started.
        shadowOf(activity).clearNextStartedActivities();
        // A ten-digit number with key ZZZZ is complete but is still refused with the wrong-data
        // message.
        assertEquals("Datos incorrectos, veriquelos y vuelva a intentarlo", submit("3001234567", "ZZZZ"));
        // An empty map means the refusal wrote no key at all to the Preferences file.
        assertTrue(activity.getSharedPreferences("Preferences", 0).getAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void incompleteDataIsRefused() {
        // With a nine-digit number or an empty key, the refusal uses the incomplete-data message
        // instead of the wrong-data one, even with the same key ZZZZ.
        assertEquals("Verifique la información e intentelo de nuevo.", submit("300123456", "ZZZZ"));
        assertEquals("Verifique la información e intentelo de nuevo.", submit("3001234567", ""));
    }

    @Test
    public void asksForThePermissionsOnStart() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both request code 0 and the order of the four permissions are checked, so changing
        // either one in MainActivity breaks this test.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] {SEND_SMS, CALL_PHONE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                request.requestedPermissions);
    }
}
