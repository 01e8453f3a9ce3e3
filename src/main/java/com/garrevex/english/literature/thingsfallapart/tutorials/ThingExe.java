/*
 * Runs the chapter dashboard for the exercise section. It reads a stored score string for each of
 * 24 chapters from the "ThingsCh" preferences, writes it into the matching TextView with " %"
 * appended, and then restyles buttons and blanks labels by comparing that displayed text against
 * fixed strings. Button btnchN and TextView txtchN go with preference key Ch_ex_N and with the
 * toch_N handler, which opens chapter N's start screen. onCreate, onRestart and onResume each read
 * "reg_main" from the "Register" preferences and open ThingExe_Demo when it is unset or when
 * ThingsFallApart.reg_TFA holds the marker string. A confirmed reset overwrites all 24 scores with
 * "0" and reloads the labels.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials;

import android.app.AlertDialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_1.Ch_1_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_10.Ch_10_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_11.Ch_11_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_12.Ch_12_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_13.Ch_13_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_14.Ch_14_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_15.Ch_15_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_16.Ch_16_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_17.Ch_17_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_18.Ch_18_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_19.Ch_19_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_2.Ch_2_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_20.Ch_20_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_21.Ch_21_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_22.Ch_22_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_23.Ch_23_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_24.Ch_24_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_3.Ch_3_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_4.Ch_4_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_7.Ch_7_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_8.Ch_8_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_9.Ch_9_Start;

/**
 * The activity's only state is the 48 view references bound in onCreate. getdata and reseting
 * dereference them, so neither may run before onCreate has bound them.
 */
public class ThingExe extends AppCompatActivity {
    /**
     * Chapter buttons, where suffix N means chapter N. onCreate gives a button whose label reads
     * exactly "100.0 %" the buttonshapefullmark background, and reseting replaces any background
     * with a transparent colour.
     */
    Button btnch1, btnch2, btnch3, btnch4, btnch5, btnch6, btnch7, btnch8, btnch9, btnch10, btnch11, btnch12, btnch13,
            btnch14, btnch15, btnch16, btnch17, btnch18, btnch19, btnch20, btnch21, btnch22, btnch23, btnch24;
    /**
     * Chapter score labels. After getdata each one holds the stored string plus " %", and onCreate
     * then compares that exact text, so the stored format decides both the highlighting and the
     * blanking.
     */
    TextView txtch1, txtch2, txtch3, txtch4, txtch5, txtch6, txtch7, txtch8, txtch9, txtch10, txtch11, txtch12, txtch13,
            txtch14, txtch15, txtch16, txtch17, txtch18, txtch19, txtch20, txtch21, txtch22, txtch23, txtch24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the dashboard layout that every findViewById below searches. An id absent from
        // it leaves the field null, and the first setText or getText on that field then throws.
        setContentView(R.layout.dashboard);


        // Labels are bound first, and the buttons next. Both sets must be bound before getdata and
        // the highlight pass run a few steps later.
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
        txtch15 = (TextView) findViewById(R.id.txtch15);
        txtch16 = (TextView) findViewById(R.id.txtch16);
        txtch17 = (TextView) findViewById(R.id.txtch17);
        txtch18 = (TextView) findViewById(R.id.txtch18);
        txtch19 = (TextView) findViewById(R.id.txtch19);
        txtch20 = (TextView) findViewById(R.id.txtch20);
        txtch21 = (TextView) findViewById(R.id.txtch21);
        txtch22 = (TextView) findViewById(R.id.txtch22);
        txtch23 = (TextView) findViewById(R.id.txtch23);
        txtch24 = (TextView) findViewById(R.id.txtch24);

        btnch1 = (Button) findViewById(R.id.btnch1);
        btnch2 = (Button) findViewById(R.id.btnch2);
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
        btnch15 = (Button) findViewById(R.id.btnch15);
        btnch16 = (Button) findViewById(R.id.btnch16);
        btnch17 = (Button) findViewById(R.id.btnch17);
        btnch18 = (Button) findViewById(R.id.btnch18);
        btnch19 = (Button) findViewById(R.id.btnch19);
        btnch20 = (Button) findViewById(R.id.btnch20);
        btnch21 = (Button) findViewById(R.id.btnch21);
        btnch22 = (Button) findViewById(R.id.btnch22);
        btnch23 = (Button) findViewById(R.id.btnch23);
        btnch24 = (Button) findViewById(R.id.btnch24);




        // Fills all 24 labels from the stored scores. The three comparison passes below read the
        // text this call just set, so they must stay after it.
        getdata();

        // The match is on the exact string. A stored "100.0" becomes "100.0 %" and gets the
        // full-mark background, but a stored "100" would show "100 %" and not match. Only the
        // background changes here; the label keeps its text.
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
        if (txtch15.getText().toString().equals("100.0 %")) {
            btnch15.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch16.getText().toString().equals("100.0 %")) {
            btnch16.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch17.getText().toString().equals("100.0 %")) {
            btnch17.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch18.getText().toString().equals("100.0 %")) {
            btnch18.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch19.getText().toString().equals("100.0 %")) {
            btnch19.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch20.getText().toString().equals("100.0 %")) {
            btnch20.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch21.getText().toString().equals("100.0 %")) {
            btnch21.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch22.getText().toString().equals("100.0 %")) {
            btnch22.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch23.getText().toString().equals("100.0 %")) {
            btnch23.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch24.getText().toString().equals("100.0 %")) {
            btnch24.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        // Hides scores equal to the read default. A chapter with no Ch_ex key reads "0.0", shows
        // "0.0 %", and ends up with an empty label. A stored "42.5" shows "42.5 %" and is neither
        // blanked nor highlighted.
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
        if (txtch15.getText().toString().equals("0.0 %")) {
            txtch15.setText("");
        }
        if (txtch16.getText().toString().equals("0.0 %")) {
            txtch16.setText("");
        }
        if (txtch17.getText().toString().equals("0.0 %")) {
            txtch17.setText("");
        }
        if (txtch18.getText().toString().equals("0.0 %")) {
            txtch18.setText("");
        }
        if (txtch19.getText().toString().equals("0.0 %")) {
            txtch19.setText("");
        }
        if (txtch20.getText().toString().equals("0.0 %")) {
            txtch20.setText("");
        }
        if (txtch21.getText().toString().equals("0.0 %")) {
            txtch21.setText("");
        }
        if (txtch22.getText().toString().equals("0.0 %")) {
            txtch22.setText("");
        }
        if (txtch23.getText().toString().equals("0.0 %")) {
            txtch23.setText("");
        }
        if (txtch24.getText().toString().equals("0.0 %")) {
            txtch24.setText("");
        }

        // This second blanking pass catches the "0" that reseting stores, so a chapter reset on an
        // earlier visit also shows an empty label. The pass runs only in onCreate. After the reset
        // dialog calls getdata, the labels keep "0 %" until onCreate runs again.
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
        if (txtch15.getText().toString().equals("0 %")) {
            txtch15.setText("");
        }
        if (txtch16.getText().toString().equals("0 %")) {
            txtch16.setText("");
        }
        if (txtch17.getText().toString().equals("0 %")) {
            txtch17.setText("");
        }
        if (txtch18.getText().toString().equals("0 %")) {
            txtch18.setText("");
        }
        if (txtch19.getText().toString().equals("0 %")) {
            txtch19.setText("");
        }
        if (txtch20.getText().toString().equals("0 %")) {
            txtch20.setText("");
        }
        if (txtch21.getText().toString().equals("0 %")) {
            txtch21.setText("");
        }
        if (txtch22.getText().toString().equals("0 %")) {
            txtch22.setText("");
        }
        if (txtch23.getText().toString().equals("0 %")) {
            txtch23.setText("");
        }
        if (txtch24.getText().toString().equals("0 %")) {
            txtch24.setText("");
        }

        // Registration gate. An unset reg_main falls back to "0.0", which sends the user to
        // ThingExe_Demo. The static ThingsFallApart.reg_TFA marker sends them there too, even when
        // reg_main is set. This activity is not finished, so it stays on the back stack under the
        // demo screen.
        SharedPreferences hh = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = hh.getString("reg_main", "0.0");

        if (reg.equals("0.0")) {
            // Both branches start the same screen. The else-if only matters when reg_main holds
            // something other than "0.0".
            startActivity(new Intent(this, ThingExe_Demo.class));
        } else if (ThingsFallApart.reg_TFA.equals("DoNotGoToMain")) {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }

    }

    @Override
    protected void onResume() {
        // Repeats the gate each time the activity comes to the foreground. onResume also follows
        // onCreate and onRestart in the lifecycle, so a first launch or a return from the
        // background runs the check twice, and each passing check calls startActivity.
        super.onResume();

        SharedPreferences hh = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = hh.getString("reg_main", "0.0");

        if (reg.equals("0.0")) {
            startActivity(new Intent(this, ThingExe_Demo.class));
        } else if (ThingsFallApart.reg_TFA.equals("DoNotGoToMain")) {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }

    }

    @Override
    protected void onRestart() {
        // Runs the same gate when the stopped activity is brought back. Neither this method nor
        // onResume calls getdata, so scores saved by a chapter screen appear on the labels only
        // after the activity is created again.
        super.onRestart();


        SharedPreferences hh = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = hh.getString("reg_main", "0.0");

        if (reg.equals("0.0")) {
            startActivity(new Intent(this, ThingExe_Demo.class));
        } else if (ThingsFallApart.reg_TFA.equals("DoNotGoToMain")) {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }


    }

    /**
     * Opens the ThingsFallApart screen with a plain intent, and this activity keeps running
     * underneath it. The single View parameter matches the signature of an android:onClick handler
     * declared in a layout.
     */
    public void tohome(View v) {
        startActivity(new Intent(this, ThingsFallApart.class));
    }

    /**
     * Reads all 24 scores as strings from the "ThingsCh" preferences. A missing key returns "0.0".
     * Values are shown as stored, with " %" appended and no number parsing, so whatever format the
     * chapter screens saved is exactly what the comparisons in onCreate see.
     */
    public void getdata() {
        SharedPreferences ch = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);

        String b1 = ch.getString("Ch_ex_1", "0.0");
        String b2 = ch.getString("Ch_ex_2", "0.0");
        String b3 = ch.getString("Ch_ex_3", "0.0");
        String b4 = ch.getString("Ch_ex_4", "0.0");
        String b5 = ch.getString("Ch_ex_5", "0.0");
        String b6 = ch.getString("Ch_ex_6", "0.0");
        String b7 = ch.getString("Ch_ex_7", "0.0");
        String b8 = ch.getString("Ch_ex_8", "0.0");
        String b9 = ch.getString("Ch_ex_9", "0.0");
        String b10 = ch.getString("Ch_ex_10", "0.0");
        String b11 = ch.getString("Ch_ex_11", "0.0");
        String b12 = ch.getString("Ch_ex_12", "0.0");
        String b13 = ch.getString("Ch_ex_13", "0.0");
        String b14 = ch.getString("Ch_ex_14", "0.0");
        String b15 = ch.getString("Ch_ex_15", "0.0");
        String b16 = ch.getString("Ch_ex_16", "0.0");
        String b17 = ch.getString("Ch_ex_17", "0.0");
        String b18 = ch.getString("Ch_ex_18", "0.0");
        String b19 = ch.getString("Ch_ex_19", "0.0");
        String b20 = ch.getString("Ch_ex_20", "0.0");
        String b21 = ch.getString("Ch_ex_21", "0.0");
        String b22 = ch.getString("Ch_ex_22", "0.0");
        String b23 = ch.getString("Ch_ex_23", "0.0");
        String b24 = ch.getString("Ch_ex_24", "0.0");

        // Each label receives its own chapter's value. If two labels were swapped here,
        // highlighting would follow the label's text and mark the wrong button.
        txtch1.setText(b1 + " %");
        txtch2.setText(b2 + " %");
        txtch3.setText(b3 + " %");
        txtch4.setText(b4 + " %");
        txtch5.setText(b5 + " %");
        txtch6.setText(b6 + " %");
        txtch7.setText(b7 + " %");
        txtch8.setText(b8 + " %");
        txtch9.setText(b9 + " %");
        txtch10.setText(b10 + " %");
        txtch11.setText(b11 + " %");
        txtch12.setText(b12 + " %");
        txtch13.setText(b13 + " %");
        txtch14.setText(b14 + " %");
        txtch15.setText(b15 + " %");
        txtch16.setText(b16 + " %");
        txtch17.setText(b17 + " %");
        txtch18.setText(b18 + " %");
        txtch19.setText(b19 + " %");
        txtch20.setText(b20 + " %");
        txtch21.setText(b21 + " %");
        txtch22.setText(b22 + " %");
        txtch23.setText(b23 + " %");
        txtch24.setText(b24 + " %");

    }

    /**
     * Overwrites every chapter score with "0" rather than the "0.0" read default. After a reset,
     * getdata therefore shows "0 %" instead of "0.0 %".
     */
    private void reseting(){

        SharedPreferences ch_c = getSharedPreferences("ThingsCh",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = ch_c.edit();

        // Each key matches one read in getdata. A key left out here would keep its old score
        // through a reset.
        ed.putString("Ch_ex_1", "0");
        ed.putString("Ch_ex_2", "0");
        ed.putString("Ch_ex_3", "0");
        ed.putString("Ch_ex_4", "0");
        ed.putString("Ch_ex_5", "0");
        ed.putString("Ch_ex_6", "0");
        ed.putString("Ch_ex_7", "0");
        ed.putString("Ch_ex_8", "0");
        ed.putString("Ch_ex_9", "0");
        ed.putString("Ch_ex_10", "0");
        ed.putString("Ch_ex_11", "0");
        ed.putString("Ch_ex_12", "0");
        ed.putString("Ch_ex_13", "0");
        ed.putString("Ch_ex_14", "0");
        ed.putString("Ch_ex_15", "0");
        ed.putString("Ch_ex_16", "0");
        ed.putString("Ch_ex_17", "0");
        ed.putString("Ch_ex_18", "0");
        ed.putString("Ch_ex_19", "0");
        ed.putString("Ch_ex_20", "0");
        ed.putString("Ch_ex_21", "0");
        ed.putString("Ch_ex_22", "0");
        ed.putString("Ch_ex_23", "0");
        ed.putString("Ch_ex_24", "0");

        // apply updates the in-memory preferences at once and writes to disk in the background.
        // That is why the getdata call that follows in the reset dialog already reads the zeros.
        ed.apply();


        // Replaces each button's background, including the full-mark drawable, with a transparent
        // colour. Any earlier background is dropped, not restored.
        btnch1.setBackgroundColor(Color.TRANSPARENT);
        btnch2.setBackgroundColor(Color.TRANSPARENT);
        btnch3.setBackgroundColor(Color.TRANSPARENT);
        btnch4.setBackgroundColor(Color.TRANSPARENT);
        btnch5.setBackgroundColor(Color.TRANSPARENT);
        btnch6.setBackgroundColor(Color.TRANSPARENT);
        btnch7.setBackgroundColor(Color.TRANSPARENT);
        btnch8.setBackgroundColor(Color.TRANSPARENT);
        btnch9.setBackgroundColor(Color.TRANSPARENT);
        btnch10.setBackgroundColor(Color.TRANSPARENT);
        btnch11.setBackgroundColor(Color.TRANSPARENT);
        btnch12.setBackgroundColor(Color.TRANSPARENT);
        btnch13.setBackgroundColor(Color.TRANSPARENT);
        btnch14.setBackgroundColor(Color.TRANSPARENT);
        btnch15.setBackgroundColor(Color.TRANSPARENT);
        btnch16.setBackgroundColor(Color.TRANSPARENT);
        btnch17.setBackgroundColor(Color.TRANSPARENT);
        btnch18.setBackgroundColor(Color.TRANSPARENT);
        btnch19.setBackgroundColor(Color.TRANSPARENT);
        btnch20.setBackgroundColor(Color.TRANSPARENT);
        btnch21.setBackgroundColor(Color.TRANSPARENT);
        btnch22.setBackgroundColor(Color.TRANSPARENT);
        btnch23.setBackgroundColor(Color.TRANSPARENT);
        btnch24.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Asks for confirmation before erasing progress. Yes clears the stored scores and the button
     * backgrounds and then reloads the labels; getdata has to come second so that it reads what
     * reseting wrote.
     */
    public void reset(View v){
        AlertDialog.Builder bd = new AlertDialog.Builder(this);
        bd.setTitle("Reset");
        bd.setMessage("Are you sure?");
        bd.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });

        // The No listener is empty, so choosing it only closes the dialog, and stored scores and
        // views stay as they were.
        bd.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // show builds and displays the dialog and returns at once. The listeners run later on the
        // main thread, after a tap, not inside reset.
        bd.show();

    }

    ///---------- Making Landscape Portrait over 360 Angle ----------///
    public void lockOri(){
        // Keeps the current orientation family but lets the sensor choose either direction within
        // it. For example, a landscape screen may turn 180 degrees to the opposite landscape but
        // not to portrait. Any value that is not landscape, including undefined, maps to sensor
        // portrait.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
    ///---------- Making Landscape Portrait over 360 Angle ----------///


    public void toch_1(View v){
        // Launch.mp.start() runs before the chapter's start screen opens. Each toch_N handler
        // below repeats this pair for chapter N, and none of them finish this activity, so Back
        // returns to the dashboard.
        Launch.mp.start();
        startActivity(new Intent(this,Ch_1_Start.class));
    }

    public void toch_2(View v){
        Launch.mp.start();
        // The number in the handler name, the intent target and the btnch/txtch pair all use the
        // same chapter index. Keep them in step when editing.
        startActivity(new Intent(this,Ch_2_Start.class));
    }

    public void toch_3(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_3_Start.class));
    }

    public void toch_4(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_4_Start.class));
    }

    public void toch_5(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_5_Start.class));
    }

    public void toch_6(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_6_Start.class));
    }

    public void toch_7(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_7_Start.class));
    }

    public void toch_8(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_8_Start.class));
    }

    public void toch_9(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_9_Start.class));
    }

    public void toch_10(View v){
        Launch.mp.start();
        // Two-digit chapters follow the same pattern. Their start classes come from packages named
        // ch_10 through ch_24.
        startActivity(new Intent(this,Ch_10_Start.class));
    }

    public void toch_11(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_11_Start.class));
    }

    public void toch_12(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_12_Start.class));
    }

    public void toch_13(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_13_Start.class));
    }

    public void toch_14(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_14_Start.class));
    }

    public void toch_15(View v){
        Launch.mp.start();
        // Returning from a chapter screen passes through onRestart and onResume but not getdata,
        // so a new score from that chapter shows only after onCreate runs again.
        startActivity(new Intent(this,Ch_15_Start.class));
    }

    public void toch_16(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_16_Start.class));
    }

    public void toch_17(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_17_Start.class));
    }

    public void toch_18(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_18_Start.class));
    }

    public void toch_19(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_19_Start.class));
    }

    public void toch_20(View v){
        Launch.mp.start();
        // A label that reads "100.0 %" on a later onCreate gives btnch20 the full-mark background,
        // the same as the other chapters.
        startActivity(new Intent(this,Ch_20_Start.class));
    }

    public void toch_21(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_21_Start.class));
    }

    public void toch_22(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_22_Start.class));
    }

    public void toch_23(View v){
        Launch.mp.start();
        startActivity(new Intent(this,Ch_23_Start.class));
    }

    public void toch_24(View v){
        Launch.mp.start();
        // The last chapter handler. Adding a chapter would need a button, a label, a Ch_ex key in
        // getdata and in reseting, a handler and an import, all with the next index.
        startActivity(new Intent(this,Ch_24_Start.class));
    }

}
