/*
 * Shows four stored scores and opens one activity per score button. onCreate binds four buttons
 * and four labels. getdata copies each score string from the "TFAExams" preferences into its label
 * with a " %" suffix, and onCreate then reads that label text back to mark full-score buttons and
 * blank zero scores. The reset handler asks for confirmation, overwrites all four keys with "0",
 * restores the plain button shape and reloads the labels. Each remaining click handler starts a
 * fixed activity.
 */
package com.garrevex.english.literature.thingsfallapart;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020.Gaz_TFA_2020_Start;
import com.garrevex.english.literature.thingsfallapart.north.ex_2020.Nor_TFA_2020_Start;
import com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020.NKRD_TFA_2020_Start;
import com.garrevex.english.literature.thingsfallapart.sinar.ex_2020.Sin_TFA_2020_Start;

public class Mock_TFA_2020 extends AppCompatActivity {

    /**
     * The labels hold the text that getdata writes, and onCreate reads this text back, so it is
     * the only score state the button checks see.
     */
    TextView txtgaz, txtsin, txtnorth, txtnkrd;
    Button btnnkrd, btngaz, btnsin, btnnorth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock2020);

        btnnkrd = findViewById(R.id.btnnkrd);
        btngaz = findViewById(R.id.btngaz);
        btnsin = findViewById(R.id.btnsin);
        btnnorth = findViewById(R.id.btnnorth);

        txtgaz = findViewById(R.id.txtgaz);
        txtsin = findViewById(R.id.txtsin);
        txtnorth = findViewById(R.id.txtnorth);
        txtnkrd = findViewById(R.id.txtnkrd);

        // getdata must run before the checks below because they compare the label text it sets; a
        // stored "100.0" becomes "100.0 %" and passes the full-mark test.
        getdata();
        // Only the exact text "100.0 %" counts as a full mark; a stored "100" would give "100 %"
        // and keep the default shape.
        if (txtgaz.getText().toString().equals("100.0 %")) {
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtsin.getText().toString().equals("100.0 %")) {
            btnsin.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtnorth.getText().toString().equals("100.0 %")) {
            btnnorth.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtnkrd.getText().toString().equals("100.0 %")) {
            btnnkrd.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        // A missing key falls back to "0.0" in getdata, so a score never saved shows "0.0 %",
        // which is cleared to an empty label here.
        if (txtgaz.getText().toString().equals("0.0 %")) {
            txtgaz.setText("");
        }
        if (txtsin.getText().toString().equals("0.0 %")) {

            txtsin.setText("");
        }
        if (txtnorth.getText().toString().equals("0.0 %")) {
            txtnorth.setText("");
        }
        if (txtnkrd.getText().toString().equals("0.0 %")) {
            txtnkrd.setText("");
        }
        // Reset stores "0" rather than "0.0", giving "0 %", so this second group of checks blanks
        // scores that were reset before the screen was created.
        if (txtgaz.getText().toString().equals("0 %")) {
            txtgaz.setText("");
        }
        if (txtsin.getText().toString().equals("0 %")) {

            txtsin.setText("");
        }
        if (txtnorth.getText().toString().equals("0 %")) {
            txtnorth.setText("");
        }
        if (txtnkrd.getText().toString().equals("0 %")) {
            txtnkrd.setText("");
        }

    }

    /**
     * Reads each score with default "0.0" and writes it to its label with a " %" suffix; the label
     * fields must already be bound, as onCreate does before calling this.
     */
    public void getdata() {
        SharedPreferences preferences = getSharedPreferences("TFAExams", MODE_PRIVATE);
        String savedgaz = preferences.getString("Gaz_TFA_Ex2020", "0.0");
        String savednorth = preferences.getString("Nor_TFA_Ex2020", "0.0");
        String savednkrd = preferences.getString("NKRD_TFA_Ex2020", "0.0");
        String savedsin = preferences.getString("Sin_TFA_Ex2020", "0.0");
        txtgaz.setText(savedgaz + " %");
        txtnorth.setText(savednorth + " %");
        txtnkrd.setText(savednkrd + " %");
        txtsin.setText(savedsin + " %");


    }

    /**
     * Writes "0" to all four score keys through apply and returns every button to the normal
     * shape, undoing any full-mark background.
     */
    private void reseting() {
        SharedPreferences.Editor editor = getSharedPreferences("TFAExams", MODE_PRIVATE).edit();
        editor.putString("Gaz_TFA_Ex2020", "0");
        editor.putString("Nor_TFA_Ex2020", "0");
        editor.putString("NKRD_TFA_Ex2020", "0");
        editor.putString("Sin_TFA_Ex2020", "0");
        editor.apply();
        btnnkrd.setBackgroundResource(R.drawable.buttonshape);
        btngaz.setBackgroundResource(R.drawable.buttonshape);
        btnsin.setBackgroundResource(R.drawable.buttonshape);
        btnnorth.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * On Yes, reseting runs before getdata; apply updates the in-memory preferences at once, so
     * getdata reads the new "0" values. The labels then show "0 %", because the blanking checks
     * run only in onCreate. No closes the dialog without changes.
     */
    public void reset(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Reset");
        alertDialog.setMessage("Are you sure?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();

    }

    public void lockOri() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Each score handler starts its own fixed activity, and tohome below does the same for the
     * home screen.
     */
    public void toGaz2020(View view) {
        Launch.mp.start();
        Intent toGaztfa = new Intent(this, Gaz_TFA_2020_Start.class);
        startActivity(toGaztfa);
    }

    public void toSinar2020(View view) {
        Launch.mp.start();
        Intent toSinartfa = new Intent(this, Sin_TFA_2020_Start.class);
        startActivity(toSinartfa);
    }

    public void toNorth2020(View view) {
        Launch.mp.start();
        Intent toNorthtfa = new Intent(this, Nor_TFA_2020_Start.class);
        startActivity(toNorthtfa);
    }

    public void toNkord2020(View view) {
        Launch.mp.start();
        Intent toNkordtfa = new Intent(this, NKRD_TFA_2020_Start.class);
        startActivity(toNkordtfa);
    }

    public void tohome(View view) {
        Launch.mp.start();
        Intent tohome = new Intent(this, ThingsFallApart.class);
        startActivity(tohome);
    }
}
