/*
 * Shows a menu of irregular-verb exercise chapters, puts each chapter's saved score next to its
 * button, and opens the chosen exercise. onCreate binds the views, hides chapters 8 to 14, then
 * calls getdata. getdata reads the strings keyed IrrExe_1 to IrrExe_14 from the LangExe
 * preferences and writes them into the labels with a " %" suffix, and the checks that follow read
 * that label text back. A score of "100.0 %" gives the button a different background, and zero
 * scores are blanked. reset asks for confirmation, then reseting overwrites each of the fourteen
 * scores with "0" and getdata redraws the labels.
 */
package com.garrevex.english.language.exercises.irregular;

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
import com.garrevex.english.language.exercises.irregular.irrexe_1.IrrVerbExe_1_1;
import com.garrevex.english.language.exercises.irregular.irrexe_2.IrrVerbExe_2_1;
import com.garrevex.english.language.exercises.irregular.irrexe_3.IrrVerbExe_3_1;
import com.garrevex.english.language.exercises.irregular.irrexe_4.IrrVerbExe_4_1;
import com.garrevex.english.language.exercises.irregular.irrexe_5.IrrVerbExe_5_1;
import com.garrevex.english.language.exercises.irregular.irrexe_6.IrrVerbExe_6_1;
import com.garrevex.english.language.exercises.irregular.irrexe_7.IrrVerbExe_7_1;

public class IrregularVerbsExercises extends AppCompatActivity {
    /**
     * Score labels and chapter buttons are paired by number, so txtchN shows the score for btnchN.
     * onCreate binds numbers 1 to 14 from R.layout.exercises, and every later method touches only
     * those fourteen pairs.
     */
    TextView txtch1, txtch2, txtch3, txtch4, txtch5,
            txtch6, txtch7, txtch8, txtch9, txtch10,
            txtch11, txtch12, txtch13, txtch14, txtch15;
    Button btnch1, btnch2, btnch3, btnch4, btnch5,
            btnch6, btnch7, btnch8, btnch9, btnch10,
            btnch11, btnch12, btnch13, btnch14 ,btnch15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercises);
        txtch1 = (TextView) findViewById(R.id.txtch1);
        txtch2 = (TextView) findViewById(R.id.txtch2);
        txtch3 = (TextView) findViewById(R.id.txtch3);
        txtch4 = (TextView) findViewById(R.id.txtch4);
        txtch5 = (TextView) findViewById(R.id.txtch5);
        txtch6 = (TextView) findViewById(R.id.txtch6);
        txtch7 = (TextView) findViewById(R.id.txtch7);
        txtch8 = (TextView) findViewById(R.id.txtch8);
        txtch9 = (TextView) findViewById(R.id.txtch9);
        txtch10 = (TextView) findViewById(R.id.txtch10);
        txtch11 = (TextView) findViewById(R.id.txtch11);
        txtch12 = (TextView) findViewById(R.id.txtch12);
        txtch13 = (TextView) findViewById(R.id.txtch13);
        txtch14 = (TextView) findViewById(R.id.txtch14);
        btnch1 = (Button) findViewById(R.id.btnch1);
        btnch2 = findViewById(R.id.btnch2);
        btnch3 = (Button) findViewById(R.id.btnch3);
        btnch4 = (Button) findViewById(R.id.btnch4);
        btnch5 = (Button) findViewById(R.id.btnch5);
        btnch6 = (Button) findViewById(R.id.btnch6);
        btnch7 = (Button) findViewById(R.id.btnch7);
        btnch8 = (Button) findViewById(R.id.btnch8);
        btnch9 = (Button) findViewById(R.id.btnch9);
        btnch10 = (Button) findViewById(R.id.btnch10);
        btnch11 = (Button) findViewById(R.id.btnch11);
        btnch12 = (Button) findViewById(R.id.btnch12);
        btnch13 = (Button) findViewById(R.id.btnch13);
        btnch14 = (Button) findViewById(R.id.btnch14);
        // Only chapters 1 to 7 have exercises to open, so the views for 8 to 14 are hidden.
        // INVISIBLE still keeps their space in the layout, unlike GONE.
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

        // These labels replace any button text set in the layout, and only the seven visible
        // buttons get one.
        btnch1.setText("Verbs(1)");
        btnch2.setText("Verbs(2)");
        btnch3.setText("Verbs(3)");
        btnch4.setText("Verbs(4)");
        btnch5.setText("Verbs(5)");
        btnch6.setText("Verbs(6)");
        btnch7.setText("Verbs(7)");
        // getdata must run after the views are bound because it writes into them. It must also run
        // before the checks below, because they compare against the text it has just set.
        getdata();
        // The match is on exact strings, so only a stored value of "100.0" counts as full. For
        // example "100" becomes "100 %" and keeps the normal background.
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
        // A key that was never saved falls back to "0.0" in getdata, which shows as "0.0 %". That
        // text is cleared so an untried chapter shows no score.
        if (txtch1.getText().toString().equals("0.0 %")) {
            txtch1.setText("");
        }
        if (txtch2.getText().toString().equals("0.0 %")) {
            txtch2.setText("");
        }
        if (txtch3.getText().toString().equals("0.0 %")) {
            txtch3.setText("");
        }
        if (txtch4.getText().toString().equals("0.0 %")) {
            txtch4.setText("");
        }
        if (txtch5.getText().toString().equals("0.0 %")) {
            txtch5.setText("");
        }
        if (txtch6.getText().toString().equals("0.0 %")) {
            txtch6.setText("");
        }
        if (txtch7.getText().toString().equals("0.0 %")) {
            txtch7.setText("");
        }
        if (txtch8.getText().toString().equals("0.0 %")) {
            txtch8.setText("");
        }
        if (txtch9.getText().toString().equals("0.0 %")) {
            txtch9.setText("");
        }
        if (txtch10.getText().toString().equals("0.0 %")) {
            txtch10.setText("");
        }
        if (txtch11.getText().toString().equals("0.0 %")) {
            txtch11.setText("");
        }
        if (txtch12.getText().toString().equals("0.0 %")) {
            txtch12.setText("");
        }
        if (txtch13.getText().toString().equals("0.0 %")) {
            txtch13.setText("");
        }
        if (txtch14.getText().toString().equals("0.0 %")) {
            txtch14.setText("");
        }
        // reseting stores "0" rather than "0.0", which shows as "0 %". This second group of checks
        // blanks that form too.
        if (txtch1.getText().toString().equals("0 %")) {
            txtch1.setText("");
        }
        if (txtch2.getText().toString().equals("0 %")) {
            txtch2.setText("");
        }
        if (txtch3.getText().toString().equals("0 %")) {
            txtch3.setText("");
        }
        if (txtch4.getText().toString().equals("0 %")) {
            txtch4.setText("");
        }
        if (txtch5.getText().toString().equals("0 %")) {
            txtch5.setText("");
        }
        if (txtch6.getText().toString().equals("0 %")) {
            txtch6.setText("");
        }
        if (txtch7.getText().toString().equals("0 %")) {
            txtch7.setText("");
        }
        if (txtch8.getText().toString().equals("0 %")) {
            txtch8.setText("");
        }
        if (txtch9.getText().toString().equals("0 %")) {
            txtch9.setText("");
        }
        if (txtch10.getText().toString().equals("0 %")) {
            txtch10.setText("");
        }
        if (txtch11.getText().toString().equals("0 %")) {
            txtch11.setText("");
        }
        if (txtch12.getText().toString().equals("0 %")) {
            txtch12.setText("");
        }
        if (txtch13.getText().toString().equals("0 %")) {
            txtch13.setText("");
        }
        if (txtch14.getText().toString().equals("0 %")) {
            txtch14.setText("");
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It opens the exercise list screen and does
     * not finish this activity here.
     */
    public void tohome(View view) {
        startActivity(new Intent(this, Lang_Exercises.class));
    }

    /**
     * Fills labels 1 to 14 from the "LangExe" preferences, appending " %" to each stored string as
     * it is. For example "85.5" becomes "85.5 %". An absent key gives "0.0 %". No blanking or
     * background change happens in this method.
     */
    public void getdata() {
        SharedPreferences prefs = getSharedPreferences("LangExe", MODE_PRIVATE);
        String p1 = prefs.getString("IrrExe_1", "0.0");
        String p2 = prefs.getString("IrrExe_2", "0.0");
        String p3 = prefs.getString("IrrExe_3", "0.0");
        String p4 = prefs.getString("IrrExe_4", "0.0");
        String p5 = prefs.getString("IrrExe_5", "0.0");
        String p6 = prefs.getString("IrrExe_6", "0.0");
        String p7 = prefs.getString("IrrExe_7", "0.0");
        String p8 = prefs.getString("IrrExe_8", "0.0");
        String p9 = prefs.getString("IrrExe_9", "0.0");
        String p10 = prefs.getString("IrrExe_10", "0.0");
        String p11 = prefs.getString("IrrExe_11", "0.0");
        String p12 = prefs.getString("IrrExe_12", "0.0");
        String p13 = prefs.getString("IrrExe_13", "0.0");
        String p14 = prefs.getString("IrrExe_14", "0.0");
        txtch1.setText(p1 + " %");
        txtch2.setText(p2 + " %");
        txtch3.setText(p3 + " %");
        txtch4.setText(p4 + " %");
        txtch5.setText(p5 + " %");
        txtch6.setText(p6 + " %");
        txtch7.setText(p7 + " %");
        txtch8.setText(p8 + " %");
        txtch9.setText(p9 + " %");
        txtch10.setText(p10 + " %");
        txtch11.setText(p11 + " %");
        txtch12.setText(p12 + " %");
        txtch13.setText(p13 + " %");
        txtch14.setText(p14 + " %");
    }

    private void reseting() {
        // Every chapter key is written in one editor. apply() updates the in-memory preferences at
        // once and saves to disk in the background, so a getdata call right after sees the new
        // values.
        SharedPreferences.Editor edit = getSharedPreferences("LangExe", MODE_PRIVATE).edit();
        edit.putString("IrrExe_1", "0");
        edit.putString("IrrExe_2", "0");
        edit.putString("IrrExe_3", "0");
        edit.putString("IrrExe_4", "0");
        edit.putString("IrrExe_5", "0");
        edit.putString("IrrExe_6", "0");
        edit.putString("IrrExe_7", "0");
        edit.putString("IrrExe_8", "0");
        edit.putString("IrrExe_9", "0");
        edit.putString("IrrExe_10", "0");
        edit.putString("IrrExe_11", "0");
        edit.putString("IrrExe_12", "0");
        edit.putString("IrrExe_13", "0");
        edit.putString("IrrExe_14", "0");
        edit.apply();
        // onCreate's full-mark check does not run again after a reset, so each button's plain
        // background is restored here by hand.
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

    public void reset(View view) {
        // Only the "Yes" button changes anything. It resets first and then reloads, so the labels
        // show the values just written: "0 %" for each chapter, because reseting stored "0". The
        // blanking in onCreate is not repeated on this path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                reseting();
                getdata();
            }
        });
        // The "No" listener has an empty body, so choosing it only closes the dialog.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        builder.show();


    }

    /**
     * Locks the screen to the orientation it has now. The SENSOR_ variants still allow a
     * 180-degree flip within that orientation. Any value other than landscape, including an
     * undefined one, takes the portrait branch.
     */
    public void lockOri() {
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Each toexe_N handler calls start() on Launch.mp before opening exercise N. Handlers 1 to 7
     * differ only in the activity class they start.
     */
    public void toexe_1(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_1_1.class));
    }

    public void toexe_2(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_2_1.class));
    }

    public void toexe_3(View view) {

        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_3_1.class));
    }

    public void toexe_4(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_4_1.class));
    }

    public void toexe_5(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_5_1.class));
    }

    public void toexe_6(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_6_1.class));
    }

    public void toexe_7(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_7_1.class));
    }

    /**
     * Handlers 8 to 14 have empty bodies and belong to the buttons that onCreate makes invisible,
     * and an invisible view receives no clicks.
     */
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
