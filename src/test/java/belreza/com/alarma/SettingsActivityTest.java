/*
 * Tests SettingsActivity against Preferences seeded with a number, a four-character key and a
 * delay of 15 Segundos. It covers loading the fields, saving a new key, and refusing a
 * three-character key or an empty delay. It also covers picking a delay with the two-step picker
 * dialog that opens from the time field.
 */
package belreza.com.alarma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SharedPreferences prefs;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        // The values are written before setupActivity because the activity loads them into its
        // fields while it is being set up.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0);
        prefs.edit().putString("numalarma", "3001234567").putString("clave", "1234")
                .putString("time", "15 Segundos").commit();
        activity = Robolectric.setupActivity(SettingsActivity.class);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsAndSavesTheValues() {
        assertEquals("3001234567", field(R.id.numalarma).getText().toString());
        assertEquals("15 Segundos", field(R.id.time).getText().toString());
        field(R.id.clave).setText("9876");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("9876", prefs.getString("clave", null));
        // With a default of true, this passes only if the save wrote antiEntryCheck as false while
        // its checkbox was left unclicked.
        assertFalse(prefs.getBoolean("antiEntryCheck", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAShortKeyAndAMissingDelay() {
        field(R.id.clave).setText("123");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("Verifique que no haya campos vacios.", ShadowToast.getTextOfLatestToast());
        // The key still equals the seeded 1234, so the refused save committed nothing.
        assertEquals("1234", prefs.getString("clave", null));

        field(R.id.clave).setText("9876");
        field(R.id.time).setText("");
        // Clicking the anti-entry checkbox does not get an empty delay accepted: the save is still
        // refused and the activity stays open.
        activity.findViewById(R.id.checkBoxAntiEntry).performClick();
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("1234", prefs.getString("clave", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedDelayIsShownAndSaved() {
        field(R.id.time).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the LinearLayout of the two pickers. Child 0 being the step picker
        // means SettingsActivity builds the dialog with the base list on the right.
        LinearLayout pickers = (LinearLayout) shadowOf(dialog).getView();
        NumberPicker step = (NumberPicker) pickers.getChildAt(0);
        NumberPicker base = (NumberPicker) pickers.getChildAt(1);
        // A max value of 58 with a minimum of 0 means the base list has 59 entries.
        assertEquals(58, base.getMaxValue());
        // Base position 4 together with step position 1 is expected to read as 5 Minutos.
        base.setValue(4);
        step.setValue(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a message on the main looper; idling runs
        // that message, so the pick listener fills the time field before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5 Minutos", field(R.id.time).getText().toString());

        activity.findViewById(R.id.saveBtn).performClick();
        // The delay is stored as the text shown in the field, not as picker positions.
        assertEquals("5 Minutos", prefs.getString("time", null));
    }
}
