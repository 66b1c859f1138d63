/*
 * Shows and edits the alarm settings kept in the "Preferences" store: alarm number, key, delay
 * time and the anti-entry flag. onCreate fills the fields from storage, builds the time picker,
 * commits "first" as false, and wires three listeners. The edit button opens EditActivity for a
 * result and reloads the fields when it returns OK. Save checks the fields, commits all four
 * values and closes the screen. A picked time is written into the field and also staged on the
 * shared editor, so it reaches storage only when something later commits that editor.
 */
package belreza.com.alarma;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.hamsa.twosteppickerdialog.OnStepDataRequestedListener;
import com.hamsa.twosteppickerdialog.OnStepPickListener;
import com.hamsa.twosteppickerdialog.TwoStepPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends Activity {
    ImageButton edit;
    Button save;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    EditText numAlarma,numClave,time;
    CheckBox antiEntry;
    /**
     * Built once by configPicker during onCreate, before the time field's click listener can show
     * it.
     */
    TwoStepPickerDialog timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        prefs = getSharedPreferences("Preferences",MODE_PRIVATE);
        editor=prefs.edit();

        edit=findViewById(R.id.editBtn);
        save=findViewById(R.id.saveBtn);
        numAlarma=findViewById(R.id.numalarma);
        numClave=findViewById(R.id.clave);
        antiEntry=findViewById(R.id.checkBoxAntiEntry);
        time=findViewById(R.id.time);
        loadValues();

        configPicker();

        editor.putBoolean("first",false);
        editor.commit();

        /* Evento producido al hacer click en el botón de editar. Se abre la actividad de edición.*/
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, EditActivity.class);
                    // Request code 1 must match the check in onActivityResult, or returning from
                    // editing will not reload the fields.
                    startActivityForResult(intent, 1);
            }
        });

        /* Evento producido al hacer click en el botón de guardar. Se cierra la actividad guardando todos los valores
        * en las SharedPreferences. */
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateField()){
                    editor.putString("numalarma",numAlarma.getText().toString());
                    editor.putString("clave",numClave.getText().toString());
                    editor.putString("time",time.getText().toString());
                    editor.putBoolean("antiEntryCheck",antiEntry.isChecked());
                    // commit writes synchronously, so the saved values are already stored when
                    // finish closes the screen.
                    editor.commit();
                    finish();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Verifique que no haya campos vacios.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.show();
            }
        });
    }

    /**
     * Carga valores correspondientes a las SharedPreferences.
     */
    private void loadValues(){
        // A missing key gives empty text, so on a fresh store the fields start empty and save is
        // refused until they are filled.
        numAlarma.setText(prefs.getString("numalarma",""));
        numClave.setText(prefs.getString("clave",""));
        antiEntry.setChecked(prefs.getBoolean("antiEntryCheck",false));
        time.setText(prefs.getString("time",""));
    }

    /**
     * Válida que todos los campos necesarios se encuentren llenos y correctos.
     * @return {true} Si todos los campos están llenos y son correctos. En caso contrario {false}
     */
    private boolean validateField(){
        boolean valid=true;
        // The number must be exactly 10 characters, for example "3001234567". The key must be
        // exactly 4, for example "1A2B". Only their lengths are checked, not their characters.
        if(numAlarma.length()!=10) {valid=false;}
        if(numClave.length()!=4) {valid=false;}
        // The time is required only when anti-entry is checked. Otherwise an empty time still
        // passes.
        if(antiEntry.isChecked()){
            if(time.length()==0) valid=false;
        }
        return valid;
    }

    /**
     * Evento producido al retornar de la actividad de editar.
     * @param requestCode Código de petición en Integer.
     * @param resultCode Código de resultado en Integer.
     * @param data El intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                // Any other result code leaves the fields as the user left them.
                loadValues();
            }
        }
    }

    private void configPicker(){
        final List<String> baseData = new ArrayList<>();
        // The base list holds "1" through "59", so base index 0 means 1.
        for (int i = 1; i < 60; i++) {
            baseData.add(String.valueOf(i));
        }
        final List<String> timeData = new ArrayList<>();
        timeData.add("Segundos");
        timeData.add("Minutos");

        timePicker = new TwoStepPickerDialog.Builder(this)
                .withBaseData(baseData)
                .withOkButton("Aceptar")
                .withCancelButton("Cancelar")
                .withBaseOnLeft(false)
                .withInitialBaseSelected(0)
                .withInitialStepSelected(0)
                .withOnStepDataRequested(new OnStepDataRequestedListener() {
                    @Override
                    public List<String> onStepDataRequest(int base) {
                        // Every base offers the same two units, in the order given above.
                        return timeData;
                    }
                })
                .withDialogListener(new OnStepPickListener() {
                    @Override
                    public void onStepPicked(int base, int index) {
                        // For example, base 4 and index 1 give "5 Minutos".
                        editor.putString("time",baseData.get(base)+" "+timeData.get(index));
                        time.setText(baseData.get(base)+" "+timeData.get(index));
                    }

                    @Override
                    public void onDismissed() {
                    }
                })
                .build();
    }
}
