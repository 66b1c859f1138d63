/*
 * Walks the edit flow from end to end. The settings screen's edit button starts EditActivity for a
 * result with request code 1. A number that is not ten characters long is refused with a toast and
 * not stored. A ten-character number is saved, returns RESULT_OK and, once that result is passed
 * back, shows up in the settings screen's numalarma field.
 */
package belreza.com.alarma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Test
    public void savedNumberShowsInTheSettings() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.editBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // receiveResult below finds this request again by the same intent, so its code 1 reaches
        // SettingsActivity's result handling.
        assertEquals(1, started.requestCode);

        EditActivity edit = Robolectric.buildActivity(EditActivity.class, started.intent).setup().get();
        EditText number = edit.findViewById(R.id.numalarma);
        // Five characters fails EditActivity's check for a length of exactly 10, so save shows the
        // toast and commits nothing.
        number.setText("12345");
        edit.findViewById(R.id.saveBtn).performClick();
        assertEquals("Verifique que no haya campos vacios.", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.getSharedPreferences("Preferences", 0).contains("numalarma"));

        number.setText("3009876543");
        edit.findViewById(R.id.saveBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The result is not passed back by itself in this test, so it is handed to the settings
        // screen here; the next line checks that the saved number was reloaded into its field.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("3009876543", ((EditText) settings.findViewById(R.id.numalarma)).getText().toString());
    }
}
