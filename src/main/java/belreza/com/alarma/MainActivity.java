package belreza.com.alarma;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Activation screen. Once the typed key matches the code derived from the alarm number, "login" is
 * stored and later launches go straight to AlarmActivity.
 */
public class MainActivity extends Activity
{
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private Button guardar;
    private EditText numero,clave;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activacion);
        // Same file name as SettingsActivity uses; mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences("Preferences",0);
        editor=prefs.edit();

        /* Revisa si no se ha ingresado previamente. Si ya se ha ingresado, pasa a la Actividad de Alarma sin mostrar la actividad de activación.*/
        if(Boolean.valueOf(prefs.getBoolean("login", false))){
            // finish() does not stop onCreate, so the views, the listener and the permission
            // request below still run before the activity closes.
            goToNext();
        }

        numero=(EditText) findViewById(R.id.numalarma);
        clave=(EditText) findViewById(R.id.numsms1);
        guardar=(Button) findViewById(R.id.buttonGuardar);

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateField()) {
                    // Se arma el código de 8 caracteres hexadecimales a partir del número.
                    String digits = getValuesString(numero.getText().toString(),0,3, true)+
                            getValuesString(numero.getText().toString(),3,6,true)+
                            getValuesString(numero.getText().toString(),6,8,false)+
                            getValuesString(numero.getText().toString(),8,10,false);
                    // Each of the four parts gives exactly two hex characters. For example,
                    // 3001234567: "300" sums to 3 giving "03", "123" sums to 6 giving "06", 45 is
                    // "2d", and 67 is "43", so the result is "03062D43".
                    digits=digits.toUpperCase();
                    // Si el primer carácter del código es 0, se descarta
                    if(digits.charAt(0)=='0'){
                        // Only one leading zero is removed, so "03062D43" becomes "3062D43". The
                        // key to type is therefore 7 or 8 characters long.
                        digits=digits.substring(1,digits.length()).toUpperCase();
                    }

                    // Validar y guardar.
                    if (validatePass(digits)) {
                        // Only the number is saved; the typed key is not stored.
                        editor.putBoolean("login", true);
                        editor.putString("numalarma", numero.getText().toString());
                        editor.commit();

                        goToNext();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Datos incorrectos, veriquelos y vuelva a intentarlo", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Verifique la información e intentelo de nuevo.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /* Realiza la solicitud de permisos a SMS, teléfono y ubicación*/
        requestpermissons();
    }

    /**
     * Pide los permisos al usuario
     */
    public void requestpermissons(){
        String[] mPermission={
                Manifest.permission.SEND_SMS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        if(! hasPermissions(MainActivity.this, mPermission)){
            ActivityCompat.requestPermissions(this,mPermission,0);}

    }

    /**
     * Chequea si un conjunto de permisos ya han sido agregados.
     * @param context Contexto Actual
     * @param permissions Lista de permisos
     * @return {true} si todos los permisos fueron otorgados satisfactoriamente, en caso contrario {false}
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context, a null array or an empty array all count as granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Revisa que todos los campos se encuentren diligenciados correctamente.
     * @return {true} si todos los campos son llenados sin problemas, en caso contrario {false}
     */
    private boolean validateField(){
        boolean valid=true;
        // length() counts characters, so any 10 characters pass here. Non-numeric text fails
        // later, in parseInt.
        if(numero.length()!=10) {valid=false;}
        if(clave.length()<1) {valid=false;}
        return valid;
    }

    /**
     * Se pasa a la siguiente actividad.
     */
    void goToNext(){
        Intent myIntent = new Intent(this, AlarmActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Obtiene un substrin con los valores y lo convierte a hexadecimal.
     * @param data  String de datos.
     * @param init Entero con la posición inicial
     * @param end Entero con la posición final
     * @param sum Booleano, si {true} se suman los dígitos y se convierte en hexadecimal, de otro modo, retorna el substring convertido a hexadecimal.
     * @return Retorna String con el valor en hexadecimal.
     */
    String getValuesString(String data, int init, int end, Boolean sum){
        // Callers pass fixed ranges within a 10-character string, which validateField ensures.
        // parseInt throws NumberFormatException on a slice that is not a number.
        String value=data.substring(init,end);
        long valueLong = Integer.parseInt(value);
        return convertHexa(valueLong,sum);
    }

    /**
     * Convierte enteros a hexadecimal
     * @param data Entero largo.
     * @param sum Booleano, si {true} se suman los dígitos y se convierte en hexadecimal, de otro modo, retorna el valor convertido a hexadecimal.
     * @return String con el valor en hexadecimal
     */
    String convertHexa(long data, Boolean sum){
        if(sum) {data = sumValues(data);}
        String output= Long.toHexString(data);
        // Pads a single digit to two. A three-digit sum is at most 27 ("1b") and a two-digit slice
        // at most 99 ("63"), so every part is exactly two characters.
        if(output.length()==1) output="0"+output;

        return String.valueOf(output);
    }

    /**
     * Suma los dígitos decimales de un valor.
     * @param data Valor cuyos dígitos se quieren sumar
     * @return Valor de la suma
     */
    int sumValues(long data){
        int sum=0;
        String auxString=String.valueOf(data);
        for (int i = 0; i < auxString.length(); i++) {
            sum = sum + Character.digit(auxString.charAt(i), 10);
        }
        return sum;
    }

    /**
     * Valida los códigos ingresados.
     * @param digits String con los primeros digitos del código.
     * @return {true} si los digitos pasados por el usuario son correctos, en caso contrario {false}
     */
    private boolean validatePass(String digits){
        // Both sides are uppercased, so the comparison ignores letter case.
        if(digits.equals(clave.getText().toString().toUpperCase())) return true;
        else return false;
    }

}
