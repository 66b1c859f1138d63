package belreza.com.alarma;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Edits the stored alarm number. Save returns RESULT_OK so that SettingsActivity reloads its fields.
 */
public class EditActivity extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button save;
    EditText numAlarma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit);
        prefs = getSharedPreferences("Preferences",MODE_PRIVATE);
        editor=prefs.edit();

        save=findViewById(R.id.saveBtn);
        numAlarma=findViewById(R.id.numalarma);
        numAlarma.setText(prefs.getString("numalarma",""));

        /* Evento producido al hacer click en el botón de guardar. Se guarda el número y se retorna.*/
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(numAlarma.length()==10){
                    editor.putString("numalarma",numAlarma.getText().toString());
                    editor.commit();
                    setResult(RESULT_OK);
                    finish();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Verifique que no haya campos vacios.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
