/*
 * A limited version of the same score screen, with one exam open and three locked. onCreate binds
 * the same layout, greys the text of three buttons and loads only the "Gaz_TFA_Ex2020" score
 * through getdata; a full score also sets a flag in the "translate" preferences. Clicking the open
 * button starts its activity, and the three greyed buttons open a subscribe dialog instead. Reset
 * clears only that one key, and the back key is disabled.
 */
package com.garrevex.english.literature.thingsfallapart;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020.Gaz_TFA_2020_Start;

public class Mock_TFA_2020_Demo extends AppCompatActivity {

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

        // Grey text marks the three buttons whose handlers show the subscribe dialog. Their labels
        // are never filled here, so they keep the layout's text.
        btnnkrd.setTextColor(Color.GRAY);

        btnsin.setTextColor(Color.GRAY);

        btnnorth.setTextColor(Color.GRAY);

        getdata();
        // A full mark, the exact text "100.0 %" built by getdata, also stores true under
        // "TFAMExamtxt2020" in the separate "translate" file each time the screen is created.
        if (txtgaz.getText().toString().equals("100.0 %")) {
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
            SharedPreferences.Editor editor = getSharedPreferences("translate", MODE_PRIVATE).edit();
            editor.putBoolean("TFAMExamtxt2020", true);
            editor.apply();
        }
        // Both zero forms are blanked: "0.0" is the default for a missing key, and "0" is what
        // reset stores.
        if  (txtgaz.getText().toString().equals("0.0 %")) {
            txtgaz.setText("");
        }
        if (txtgaz.getText().toString().equals("0 %")) {
            txtgaz.setText("");
        }

    }

    public void getdata() {
        SharedPreferences preferences = getSharedPreferences("TFAExams", MODE_PRIVATE);
        String savedgaz = preferences.getString("Gaz_TFA_Ex2020", "0.0");
        txtgaz.setText(savedgaz + " %");


    }

    /**
     * Only the one key changes, so any other scores stored in "TFAExams" stay as they are.
     */
    private void reseting() {
        SharedPreferences.Editor editor = getSharedPreferences("TFAExams", MODE_PRIVATE).edit();
        editor.putString("Gaz_TFA_Ex2020", "0");
        editor.apply();
        btngaz.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * On Yes, reseting writes "0" and getdata reloads it, so the label reads "0 %" until onCreate
     * runs again.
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
     * Builds a custom dialog from dialog_subscribe, replaces the text of its res view with a fixed
     * message, and wires btnback to cancel the dialog after it is shown.
     */
    private void alertsub() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewinflated = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button exbtn = viewinflated.findViewById(R.id.btnback);
        TextView txt = viewinflated.findViewById(R.id.res);
        txt.setText("اشترك في تطبيق eClass لتفعيل كل الامتحانات والتمارين\n يمكنك تجربة امتحان ولاية الجزيرة");
        builder.setView(viewinflated);
        AlertDialog alrt = builder.create();
        alrt.show();
        exbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alrt.cancel();
            }
        });
    }

    public void toGaz2020(View view) {
        Launch.mp.start();
        Intent toGaztfa = new Intent(this, Gaz_TFA_2020_Start.class);
        startActivity(toGaztfa);
    }

    /**
     * The three locked handlers share alertsub instead of starting an activity.
     */
    public void toSinar2020(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toNorth2020(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toNkord2020(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void tohome(View view) {
        Launch.mp.start();
        Intent tohome = new Intent(this, ThingsFallApart.class);
        startActivity(tohome);
    }
    /**
     * No call to super, so the back key does nothing here; the user leaves only through tohome or
     * the open exam button.
     */
    @Override
    public void onBackPressed() {

    }
}
