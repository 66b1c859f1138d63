package belreza.com.alarma;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Screen after activation. Opens the settings by itself until SettingsActivity has opened once.
 */
public class AlarmActivity extends Activity
{
    SharedPreferences prefs;
    private Button settings;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm);
        prefs = getSharedPreferences("Preferences",MODE_PRIVATE);

        settings=findViewById(R.id.settingsBtn);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSettings();
            }
        });

        /* SettingsActivity pone "first" en false al abrirse; mientras no se haya abierto, se abre aquí.*/
        if(prefs.getBoolean("first", true)){
            goToSettings();
        }
    }

    /**
     * Se pasa a la actividad de configuración.
     */
    void goToSettings(){
        startActivity(new Intent(this, SettingsActivity.class));
    }
}
