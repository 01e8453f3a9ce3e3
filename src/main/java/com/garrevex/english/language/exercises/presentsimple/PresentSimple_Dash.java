/*
 * Shows a score dashboard for a set of present simple exercises, with one button and one
 * percentage label for each exercise slot. onCreate binds fourteen button and label pairs, hides
 * slots 8 to 14, and titles the first seven buttons. It then calls getdata, which fills each label
 * from the private "LangExe" preferences. Finally it inspects that label text to highlight full
 * marks and blank out zero scores. A confirmed reset writes "0" to every score key, restores the
 * plain button backgrounds and reloads the labels; buttons 1 to 3 open their exercise screens.
 */
package com.garrevex.english.language.exercises.presentsimple;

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
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.presentsimple.clue_1.Clue_1;
import com.garrevex.english.language.exercises.presentsimple.clue_2.Clue_2;
import com.garrevex.english.language.exercises.presentsimple.exams_1.Exams_1;

public class PresentSimple_Dash extends AppCompatActivity {
    /**
     * Button n and label n belong to exercise slot n, whose score is stored under the key
     * PresSimpExe_n in the "LangExe" preferences.
     */
    Button btnch1, btnch2, btnch3, btnch4, btnch5, btnch6, btnch7, btnch8, btnch9, btnch10, btnch11, btnch12, btnch13, btnch14, btnch15;
    TextView txtch1, txtch2, txtch3, txtch4, txtch5, txtch6, txtch7, txtch8, txtch9, txtch10, txtch11, txtch12, txtch13, txtch14, txtch15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, because those lookups
        // search only the content view already set.
        setContentView(R.layout.tesnses);


        txtch1 = findViewById(R.id.txtch1);
        txtch2 = findViewById(R.id.txtch2);
        txtch3 = findViewById(R.id.txtch3);
        txtch4 = findViewById(R.id.txtch4);
        txtch5 = findViewById(R.id.txtch5);
        txtch6 = findViewById(R.id.txtch6);
        txtch7 = findViewById(R.id.txtch7);
        txtch8 = findViewById(R.id.txtch8);
        txtch9 = findViewById(R.id.txtch9);
        txtch10 = findViewById(R.id.txtch10);
        txtch11 = findViewById(R.id.txtch11);
        txtch12 = findViewById(R.id.txtch12);
        txtch13 = findViewById(R.id.txtch13);
        txtch14 = findViewById(R.id.txtch14);


        btnch1 = findViewById(R.id.btnch1);
        btnch2 = findViewById(R.id.btnch2);
        btnch3 = findViewById(R.id.btnch3);
        btnch4 = findViewById(R.id.btnch4);
        btnch5 = findViewById(R.id.btnch5);
        btnch6 = findViewById(R.id.btnch6);
        btnch7 = findViewById(R.id.btnch7);
        btnch8 = findViewById(R.id.btnch8);
        btnch9 = findViewById(R.id.btnch9);
        btnch10 = findViewById(R.id.btnch10);
        btnch11 = findViewById(R.id.btnch11);
        btnch12 = findViewById(R.id.btnch12);
        btnch13 = findViewById(R.id.btnch13);
        btnch14 = findViewById(R.id.btnch14);


        // INVISIBLE hides slots 8 to 14 but keeps the space they take in the layout, unlike GONE.
        // getdata still writes their labels, and the checks below still run on them.
        btnch8.setVisibility(View.INVISIBLE);
        btnch9.setVisibility(View.INVISIBLE);
        btnch10.setVisibility(View.INVISIBLE);
        btnch11.setVisibility(View.INVISIBLE);
        btnch12.setVisibility(View.INVISIBLE);
        btnch13.setVisibility(View.INVISIBLE);
        btnch14.setVisibility(View.INVISIBLE);

        txtch8.setVisibility(View.INVISIBLE);
        txtch9.setVisibility(View.INVISIBLE);
        txtch10.setVisibility(View.INVISIBLE);
        txtch11.setVisibility(View.INVISIBLE);
        txtch12.setVisibility(View.INVISIBLE);
        txtch13.setVisibility(View.INVISIBLE);
        txtch14.setVisibility(View.INVISIBLE);


        // The first three buttons are titled for the clue word and past exam screens they open.
        // Buttons 4 to 7 get only a numbered heading.
        btnch1.setText("Clue Words(1)\n كلمات الدلالة");
        btnch2.setText("Clue Words(2)\n كلمات الدلالة");
        btnch3.setText("Ex_Exams\n امتحانات سابقة");
        btnch4.setText("Present Simple(4)");
        btnch5.setText("Present Simple(5)");
        btnch6.setText("Present Simple(6)");
        btnch7.setText("Present Simple(7)");

        // This must run before the checks below, since they compare the exact label text that
        // getdata writes.
        getdata();

        // full marks get the highlighted button background
        if (txtch1.getText().toString().equals("100.0 %")) {
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch2.getText().toString().equals("100.0 %")) {
            btnch2.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch3.getText().toString().equals("100.0 %")) {
            btnch3.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch4.getText().toString().equals("100.0 %")) {
            btnch4.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch5.getText().toString().equals("100.0 %")) {
            btnch5.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch6.getText().toString().equals("100.0 %")) {
            btnch6.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch7.getText().toString().equals("100.0 %")) {
            btnch7.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch8.getText().toString().equals("100.0 %")) {
            btnch8.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch9.getText().toString().equals("100.0 %")) {
            btnch9.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch10.getText().toString().equals("100.0 %")) {
            btnch10.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch11.getText().toString().equals("100.0 %")) {
            btnch11.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch12.getText().toString().equals("100.0 %")) {
            btnch12.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch13.getText().toString().equals("100.0 %")) {
            btnch13.setBackgroundResource(R.drawable.buttonshapefullmark);

        }
        if (txtch14.getText().toString().equals("100.0 %")) {
            btnch14.setBackgroundResource(R.drawable.buttonshapefullmark);

        }


        // zero scores are shown as blank
        if (txtch1.getText().toString().equals("0.0 %")) {
            txtch1.setText("");
        }if (txtch2.getText().toString().equals("0.0 %")) {
            txtch2.setText("");
        }if (txtch3.getText().toString().equals("0.0 %")) {
            txtch3.setText("");
        }if (txtch4.getText().toString().equals("0.0 %")) {
            txtch4.setText("");
        }if (txtch5.getText().toString().equals("0.0 %")) {
            txtch5.setText("");
        }if (txtch6.getText().toString().equals("0.0 %")) {
            txtch6.setText("");
        }if (txtch7.getText().toString().equals("0.0 %")) {
            txtch7.setText("");
        }if (txtch8.getText().toString().equals("0.0 %")) {
            txtch8.setText("");
        }if (txtch9.getText().toString().equals("0.0 %")) {
            txtch9.setText("");
        }if (txtch10.getText().toString().equals("0.0 %")) {
            txtch10.setText("");
        }if (txtch11.getText().toString().equals("0.0 %")) {
            txtch11.setText("");
        }if (txtch12.getText().toString().equals("0.0 %")) {
            txtch12.setText("");
        }if (txtch13.getText().toString().equals("0.0 %")) {
            txtch13.setText("");
        }if (txtch14.getText().toString().equals("0.0 %")) {
            txtch14.setText("");
        }



        // This second pass catches "0 %", the text a key shows after reseting stores "0". A key
        // that was never written falls back to "0.0" and is cleared by the pass above.
        if (txtch1.getText().toString().equals("0 %")) {
            txtch1.setText("");
        }if (txtch2.getText().toString().equals("0 %")) {
            txtch2.setText("");
        }if (txtch3.getText().toString().equals("0 %")) {
            txtch3.setText("");
        }if (txtch4.getText().toString().equals("0 %")) {
            txtch4.setText("");
        }if (txtch5.getText().toString().equals("0 %")) {
            txtch5.setText("");
        }if (txtch6.getText().toString().equals("0 %")) {
            txtch6.setText("");
        }if (txtch7.getText().toString().equals("0 %")) {
            txtch7.setText("");
        }if (txtch8.getText().toString().equals("0 %")) {
            txtch8.setText("");
        }if (txtch9.getText().toString().equals("0 %")) {
            txtch9.setText("");
        }if (txtch10.getText().toString().equals("0 %")) {
            txtch10.setText("");
        }if (txtch11.getText().toString().equals("0 %")) {
            txtch11.setText("");
        }if (txtch12.getText().toString().equals("0 %")) {
            txtch12.setText("");
        }if (txtch13.getText().toString().equals("0 %")) {
            txtch13.setText("");
        }if (txtch14.getText().toString().equals("0 %")) {
            txtch14.setText("");
        }




    }

    /**
     * Opens the exercise list screen. The unused View parameter matches the public void(View)
     * signature Android requires for a click handler named in a layout's onClick attribute.
     */
    public void tohome(View view) {
        startActivity(new Intent(PresentSimple_Dash.this, Lang_Exercises.class));
    }

    /**
     * Reads the fourteen score strings from the private "LangExe" preferences and writes each one
     * to its label with " %" appended. For example, a stored "85.5" shows as "85.5 %", and a
     * missing key shows "0.0 %". getString throws ClassCastException if a key holds a value that
     * is not a String. The highlight and blank rules are applied by the caller, not here.
     */
    public void getdata() {
        SharedPreferences sh = getSharedPreferences("LangExe", MODE_PRIVATE);
        String s1 = sh.getString("PresSimpExe_1", "0.0");
        String s2 = sh.getString("PresSimpExe_2", "0.0");
        String s3 = sh.getString("PresSimpExe_3", "0.0");

        String s4 = sh.getString("PresSimpExe_4", "0.0");
        String s5 = sh.getString("PresSimpExe_5", "0.0");
        String s6 = sh.getString("PresSimpExe_6", "0.0");
        String s7 = sh.getString("PresSimpExe_7", "0.0");
        String s8 = sh.getString("PresSimpExe_8", "0.0");


        String s9 = sh.getString("PresSimpExe_9", "0.0");
        String s10 = sh.getString("PresSimpExe_10", "0.0");
        String s11 = sh.getString("PresSimpExe_11", "0.0");
        String s12 = sh.getString("PresSimpExe_12", "0.0");
        String s13 = sh.getString("PresSimpExe_13", "0.0");
        String s14 = sh.getString("PresSimpExe_14", "0.0");


        txtch1.setText(s1 + " %");
        txtch2.setText(s2 + " %");
        txtch3.setText(s3 + " %");

        txtch4.setText(s4 + " %");
        txtch5.setText(s5 + " %");
        txtch6.setText(s6 + " %");
        txtch7.setText(s7 + " %");
        txtch8.setText(s8 + " %");

        txtch9.setText(s9 + " %");
        txtch10.setText(s10 + " %");
        txtch11.setText(s11 + " %");
        txtch12.setText(s12 + " %");
        txtch13.setText(s13 + " %");
        txtch14.setText(s14 + " %");

    }

    /**
     * Overwrites every score key with "0" rather than removing it, so later reads return "0" and
     * not the "0.0" default. It also puts each button back on the plain background, undoing any
     * full-mark highlight.
     */
    private void reseting() {
        SharedPreferences sh = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor myedit = sh.edit();
        myedit.putString("PresSimpExe_1", "0");
        myedit.putString("PresSimpExe_2", "0");
        myedit.putString("PresSimpExe_3", "0");
        myedit.putString("PresSimpExe_4", "0");
        myedit.putString("PresSimpExe_5", "0");
        myedit.putString("PresSimpExe_6", "0");
        myedit.putString("PresSimpExe_7", "0");
        myedit.putString("PresSimpExe_8", "0");
        myedit.putString("PresSimpExe_9", "0");
        myedit.putString("PresSimpExe_10", "0");
        myedit.putString("PresSimpExe_11", "0");
        myedit.putString("PresSimpExe_12", "0");
        myedit.putString("PresSimpExe_13", "0");
        myedit.putString("PresSimpExe_14", "0");


        // apply updates the in-memory preferences at once and writes to disk in the background.
        // This is why a getdata call straight after it already reads the zeros.
        myedit.apply();
        btnch1.setBackgroundResource(R.drawable.buttonshape);
        btnch2.setBackgroundResource(R.drawable.buttonshape);
        btnch3.setBackgroundResource(R.drawable.buttonshape);
        btnch4.setBackgroundResource(R.drawable.buttonshape);
        btnch5.setBackgroundResource(R.drawable.buttonshape);
        btnch6.setBackgroundResource(R.drawable.buttonshape);
        btnch7.setBackgroundResource(R.drawable.buttonshape);
        btnch8.setBackgroundResource(R.drawable.buttonshape);
        btnch9.setBackgroundResource(R.drawable.buttonshape);
        btnch10.setBackgroundResource(R.drawable.buttonshape);
        btnch11.setBackgroundResource(R.drawable.buttonshape);
        btnch12.setBackgroundResource(R.drawable.buttonshape);
        btnch13.setBackgroundResource(R.drawable.buttonshape);
        btnch14.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * Asks for confirmation before wiping the scores. Nothing changes until the user taps Yes.
     */
    public void reset(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PresentSimple_Dash.this);


        alert.setTitle("Reset");
        alert.setMessage("Are you sure?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The order matters: the scores are reset first, so that getdata then reads the
                // new zeros into the labels.
                reseting();
                getdata();
            }
        });

        // The No listener does nothing, and AlertDialog dismisses itself when either button is
        // tapped, so declining leaves the stored scores and the screen unchanged.
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();

    }

    /**
     * Pins the screen to its current orientation family. Landscape maps to sensor landscape, which
     * can still flip 180 degrees but cannot turn to portrait. Any other value, including an
     * undefined orientation, falls to sensor portrait.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    /**
     * Starts Launch.mp, then opens the first clue words exercise.
     */
    public void toexe_1(View view) {
        Launch.mp.start();
        startActivity(new Intent(PresentSimple_Dash.this, Clue_1.class));

    }

    /**
     * Starts Launch.mp, then opens the second clue words exercise.
     */
    public void toexe_2(View view) {
        Launch.mp.start();
        startActivity(new Intent(PresentSimple_Dash.this, Clue_2.class));

    }

    /**
     * Starts Launch.mp, then opens the past exams screen.
     */
    public void toexe_3(View view) {
        Launch.mp.start();
        startActivity(new Intent(PresentSimple_Dash.this, Exams_1.class));

    }

    public void toexe_4(View view) {

    }

    public void toexe_5(View view) {
    }

    public void toexe_6(View view) {
    }

    public void toexe_7(View view) {
    }

    public void toexe_8(View view) {
    }

    public void toexe_9(View view) {
    }

    public void toexe_10(View view) {
    }

    public void toexe_11(View view) {
    }

    public void toexe_12(View view) {
    }

    public void toexe_13(View view) {
    }

    public void toexe_14(View view) {
    }
}
