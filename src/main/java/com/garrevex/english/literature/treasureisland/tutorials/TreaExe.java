/*
 * Shows the saved exercise score for each of the fourteen chapters and lets the user open a
 * chapter, go home, or wipe every score. Scores are strings in the "TreasCh" preferences under
 * keys TreExeCh1 to TreExeCh14. getdata copies them into the labels, and onCreate then compares
 * the label text to restyle full-mark buttons and blank zero scores. reseting overwrites the
 * stored scores and restores the plain button look. reseting, onResume and onRestart each check
 * the "Register" preferences and the static TreasureIsland.reg_TI to decide whether to open
 * TreaExe_Demo.
 */
package com.garrevex.english.literature.treasureisland.tutorials;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.TreasureIsland;

public class TreaExe extends AppCompatActivity {

    /**
     * Label N shows the score stored under key TreExeChN. getdata writes these labels, and
     * onCreate reads them back for its text comparisons.
     */
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14;
    /**
     * Button N gets the full-mark background when label N reads exactly "100.0 %". reseting sets
     * all fourteen back to buttonshape.
     */
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.treaexe);

        txtch1=findViewById(R.id.txtch1);
        txtch2=findViewById(R.id.txtch2);
        txtch3=findViewById(R.id.txtch3);
        txtch4=findViewById(R.id.txtch4);
        txtch5=findViewById(R.id.txtch5);
        txtch6=findViewById(R.id.txtch6);
        txtch7=findViewById(R.id.txtch7);
        txtch8=findViewById(R.id.txtch8);
        txtch9=findViewById(R.id.txtch9);
        txtch10=findViewById(R.id.txtch10);
        txtch11=findViewById(R.id.txtch11);
        txtch12=findViewById(R.id.txtch12);
        txtch13=findViewById(R.id.txtch13);
        txtch14=findViewById(R.id.txtch14);

        btnch1=findViewById(R.id.btnch1);
        btnch2=findViewById(R.id.btnch2);
        btnch3=findViewById(R.id.btnch3);
        btnch4=findViewById(R.id.btnch4);
        btnch5=findViewById(R.id.btnch5);
        btnch6=findViewById(R.id.btnch6);
        btnch7=findViewById(R.id.btnch7);
        btnch8=findViewById(R.id.btnch8);
        btnch9=findViewById(R.id.btnch9);
        btnch10=findViewById(R.id.btnch10);
        btnch11=findViewById(R.id.btnch11);
        btnch12=findViewById(R.id.btnch12);
        btnch13=findViewById(R.id.btnch13);
        btnch14=findViewById(R.id.btnch14);

        // Must run after every label is bound and before the checks below, because those checks
        // read the text getdata just wrote rather than the stored values.
        getdata();

        // The match is on exact label text, so only a stored "100.0" earns the full-mark
        // background. A stored "100" would give "100 %" and leave the button plain.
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


        // Zero scores are shown as an empty label. "0.0 %" comes from a chapter with no stored
        // score, because getdata falls back to "0.0".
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
        // This second pass catches "0 %", the text produced by the "0" that reseting stores. Both
        // blanking passes live only in onCreate, and getdata by itself never blanks a label.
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
     * Opens the TreasureIsland screen with a new intent. This activity is not finished, so it
     * stays on the back stack.
     */
    public void tohome(View view) {
        Intent ti = new Intent(this, TreasureIsland.class);
        startActivity(ti);
    }

    /**
     * Reads all fourteen chapter scores and writes each into its label with " %" appended. A key
     * that was never written yields "0.0", shown as "0.0 %". The stored string is shown as is,
     * with no number parsing, so "87.5" appears as "87.5 %". The label fields must already be
     * bound by onCreate before this runs.
     */
    public void getdata(){
        // Mode 0 is Context.MODE_PRIVATE. reseting uses the same file name and keys, so the two
        // must stay in step.
        SharedPreferences SPCh= getSharedPreferences("TreasCh",0);
        String score_ch1 = SPCh.getString("TreExeCh1","0.0");
        String score_ch2 = SPCh.getString("TreExeCh2","0.0");
        String score_ch3 = SPCh.getString("TreExeCh3","0.0");
        String score_ch4 = SPCh.getString("TreExeCh4","0.0");
        String score_ch5 = SPCh.getString("TreExeCh5","0.0");
        String score_ch6 = SPCh.getString("TreExeCh6","0.0");
        String score_ch7 = SPCh.getString("TreExeCh7","0.0");
        String score_ch8 = SPCh.getString("TreExeCh8","0.0");
        String score_ch9 = SPCh.getString("TreExeCh9","0.0");
        String score_ch10 = SPCh.getString("TreExeCh10","0.0");
        String score_ch11 = SPCh.getString("TreExeCh11","0.0");
        String score_ch12 = SPCh.getString("TreExeCh12","0.0");
        String score_ch13 = SPCh.getString("TreExeCh13","0.0");
        String score_ch14 = SPCh.getString("TreExeCh14","0.0");

        // Plain concatenation: the text is the stored string plus " %", which is exactly the form
        // onCreate's equals checks compare against.
        txtch1.setText(score_ch1 + " %");
        txtch2.setText(score_ch2 + " %");
        txtch3.setText(score_ch3 + " %");
        txtch4.setText(score_ch4 + " %");
        txtch5.setText(score_ch5 + " %");
        txtch6.setText(score_ch6 + " %");
        txtch7.setText(score_ch7 + " %");
        txtch8.setText(score_ch8 + " %");
        txtch9.setText(score_ch9 + " %");
        txtch10.setText(score_ch10 + " %");
        txtch11.setText(score_ch11 + " %");
        txtch12.setText(score_ch12 + " %");
        txtch13.setText(score_ch13 + " %");
        txtch14.setText(score_ch14 + " %");
    }

    /**
     * Clears every chapter score, restores the plain button look, then decides whether to move to
     * the demo screen. It writes "0", not the "0.0" default that getdata uses, so a reset chapter
     * shows "0 %" rather than "0.0 %".
     */
    @SuppressLint("ApplySharedPref")
    private void reseting(){
        SharedPreferences SPCh= getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor ch= SPCh.edit();
        ch.putString("TreExeCh1","0");
        ch.putString("TreExeCh2","0");
        ch.putString("TreExeCh3","0");
        ch.putString("TreExeCh4","0");
        ch.putString("TreExeCh5","0");
        ch.putString("TreExeCh6","0");
        ch.putString("TreExeCh7","0");
        ch.putString("TreExeCh8","0");
        ch.putString("TreExeCh9","0");
        ch.putString("TreExeCh10","0");
        ch.putString("TreExeCh11","0");
        ch.putString("TreExeCh12","0");
        ch.putString("TreExeCh13","0");
        ch.putString("TreExeCh14","0");
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The getdata call that follows in the dialog therefore already reads the zeros.
        ch.apply();
        // Undoes any full-mark background onCreate set. getdata never touches buttons, so without
        // this they would keep the full-mark look after their scores are cleared.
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

        // Routing check shared with onResume and onRestart. A "reg_main" value of "0.0", which
        // includes a missing key, opens TreaExe_Demo. Otherwise the demo opens only when
        // TreasureIsland.reg_TI equals "DoNotGoToMain".
        SharedPreferences Register= getSharedPreferences("Register",0);
        String myTreasure = Register.getString("reg_main","0.0");
        if (myTreasure.equals("0.0")) {
            Intent ti = new Intent(this, TreaExe_Demo.class);
            startActivity(ti);
        }
        else{
            // reg_TI is read from TreasureIsland's static field at call time, so whatever value it
            // holds at that moment decides the route.
            if (TreasureIsland.reg_TI.equals("DoNotGoToMain")) {
                Intent ti = new Intent(this, TreaExe_Demo.class);
                startActivity(ti);
            }
        }

    }

    /**
     * Runs after onCreate and on every return to the foreground, so this routing check also
     * happens the first time the screen is shown. Starting TreaExe_Demo does not finish this
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences Register= getSharedPreferences("Register",0);
        String myTreasure = Register.getString("reg_main","0.0");
        if (myTreasure.equals("0.0")) {
            Intent ti = new Intent(this, TreaExe_Demo.class);
            startActivity(ti);
        }
        else{
            if (TreasureIsland.reg_TI.equals("DoNotGoToMain")) {
                Intent ti = new Intent(this, TreaExe_Demo.class);
                startActivity(ti);
            }
        }
    }
    /**
     * Runs when the stopped activity starts again and is followed by onResume. It repeats the same
     * registration check.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SharedPreferences Register= getSharedPreferences("Register",0);
        String myTreasure = Register.getString("reg_main","0.0");
        if (myTreasure.equals("0.0")) {
            Intent ti = new Intent(this, TreaExe_Demo.class);
            startActivity(ti);
        }
        else{
            if (TreasureIsland.reg_TI.equals("DoNotGoToMain")) {
                Intent ti = new Intent(this, TreaExe_Demo.class);
                startActivity(ti);
            }
        }
    }

    /**
     * Asks for confirmation before wiping scores. Only "Yes" calls reseting followed by getdata,
     * while "No" just dismisses the dialog. The public (View) signature is the form a layout
     * android:onClick handler takes.
     */
    public void reset(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Reset");
        alertDialogBuilder.setMessage("Are you sure?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {                            reseting();
                        // Reloads the labels from the zeros just stored. It neither blanks them
                        // nor changes button backgrounds.
                        getdata();
                    }
                });
        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    /**
     * Locks the screen to its current orientation class while still letting the sensor flip it 180
     * degrees. Landscape stays landscape, and any other value, including undefined, falls to
     * portrait. Nothing in this class calls it.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            os();
        }else {
            oo();
        }
    }

    private void os(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
    private void oo(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }



    /**
     * Each toch_N starts the TreCh_N_Start activity of chapter N with a plain intent carrying no
     * extras. This activity stays underneath.
     */
    public void toch_1(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_1.TreCh_1_Start.class);
        startActivity(cti);
    }
    public void toch_2(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.class);
        startActivity(cti);
    }
    public void toch_3(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_3.TreCh_3_Start.class);
        startActivity(cti);
    }
    public void toch_4(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_4.TreCh_4_Start.class);
        startActivity(cti);
    }
    public void toch_5(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_5.TreCh_5_Start.class);
        startActivity(cti);
    }
    public void toch_6(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_6.TreCh_6_Start.class);
        startActivity(cti);
    }
    public void toch_7(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_7.TreCh_7_Start.class);
        startActivity(cti);
    }
    public void toch_8(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_8.TreCh_8_Start.class);
        startActivity(cti);
    }
    public void toch_9(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_9.TreCh_9_Start.class);
        startActivity(cti);
    }
    public void toch_10(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_10.TreCh_10_Start.class);
        startActivity(cti);
    }
    public void toch_11(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_11.TreCh_11_Start.class);
        startActivity(cti);
    }
    public void toch_12(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Start.class);
        startActivity(cti);
    }
    public void toch_13(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_13.TreCh_13_Start.class);
        startActivity(cti);
    }
    public void toch_14(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_14.TreCh_14_Start.class);
        startActivity(cti);
    }
}
