/*
 * Limited version of the chapter score screen that uses the same layout and preference file but
 * tracks only chapter 1. Buttons 2 to 14 get grey text, and tapping them shows a subscription
 * dialog instead of opening a chapter. Chapter 1's score is read, full-mark styled, blanked when
 * zero and resettable as in TreaExe. No registration check runs on resume or restart.
 */
package com.garrevex.english.literature.treasureisland.tutorials;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.TreasureIsland;

public class TreaExe_Demo extends AppCompatActivity {

    /**
     * All fourteen labels are bound, but only txtch1 is ever given text here. The rest keep
     * whatever text the layout sets.
     */
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14;
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // Grey text marks chapters 2 to 14 as unavailable, while chapter 1 keeps the layout's
        // colour.
        btnch2.setTextColor(Color.GRAY);
        btnch3.setTextColor(Color.GRAY);
        btnch4.setTextColor(Color.GRAY);
        btnch5.setTextColor(Color.GRAY);
        btnch6.setTextColor(Color.GRAY);
        btnch7.setTextColor(Color.GRAY);
        btnch8.setTextColor(Color.GRAY);
        btnch9.setTextColor(Color.GRAY);
        btnch10.setTextColor(Color.GRAY);
        btnch11.setTextColor(Color.GRAY);
        btnch12.setTextColor(Color.GRAY);
        btnch13.setTextColor(Color.GRAY);
        btnch14.setTextColor(Color.GRAY);


        // Must follow the bindings and precede the checks, which compare the label text getdata
        // wrote.
        getdata();

        // Same exact-text tests as TreaExe, for chapter 1 only. "100.0 %" gets the full-mark
        // background, and "0.0 %" (no stored score) or "0 %" (after a reset) becomes empty.
        if (txtch1.getText().toString().equals("100.0 %")) {
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if (txtch1.getText().toString().equals("0.0 %")) {
            txtch1.setText("");
        }

        if (txtch1.getText().toString().equals("0 %")) {
            txtch1.setText("");
        }
    }

    public void tohome(View view) {
        Intent ti = new Intent(this, TreasureIsland.class);
        startActivity(ti);
    }

    /**
     * Loads only the TreExeCh1 entry, defaulting to "0.0". A chapter 1 score saved by the full
     * screen shows here too, because both read the same "TreasCh" file.
     */
    public void getdata(){
        SharedPreferences SPCh= getSharedPreferences("TreasCh",0);
        String score_ch1 = SPCh.getString("TreExeCh1","0.0");
        txtch1.setText(score_ch1 + " %");
    }

    /**
     * Writes "0" for chapter 1 only and restores its plain button. The other chapters' stored
     * scores are left as they were, and unlike TreaExe it opens no other screen.
     */
    @SuppressLint("ApplySharedPref")
    private void reseting(){
        SharedPreferences SPCh= getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor ch= SPCh.edit();
        ch.putString("TreExeCh1","0");

        ch.apply();
        btnch1.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * Confirmation dialog. "Yes" clears chapter 1 and reloads its label, which then reads "0 %"
     * because blanking happens only in onCreate.
     */
    public void reset(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Reset");
        alertDialogBuilder.setMessage("Are you sure?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        reseting();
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
     * Same orientation lock as in TreaExe; nothing in this class calls it.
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
     * Shows the subscribe dialog built from R.layout.dialog_subscribe, with a fixed Arabic message
     * saying the other exercises need a subscription and the chapter 1 exercise can be tried. Each
     * call builds and shows a new dialog.
     */
    private void alertsub(){


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the AlertDialog attaches the view itself through
        // setView.
        View dialog_view=getLayoutInflater().inflate(R.layout.dialog_subscribe,null);
        Button back=dialog_view.findViewById(R.id.btnback);
        TextView score=dialog_view.findViewById(R.id.res);
        score.setText("اشترك في تطبيق eClass لتفعيل كل الامتحانات والتمارين\n يمكنك تجربة تمرين الفصل الأول");
        builder.setView(dialog_view);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The listener is attached after show(). The captured dialog variable is effectively
        // final, so the back button cancels that same instance.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.cancel();

            }
        });


    }

    /**
     * Only chapter 1 opens its start screen; toch_2 to toch_14 all route to alertsub.
     */
    public void toch_1(View view) {
        Intent cti = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_1.TreCh_1_Start.class);
        startActivity(cti);
    }
    public void toch_2(View view) {
        alertsub();
    }
    public void toch_3(View view) {
        alertsub();
    }
    public void toch_4(View view) {
        alertsub();
    }
    public void toch_5(View view) {
        alertsub();
    }
    public void toch_6(View view) {
        alertsub();
    }
    public void toch_7(View view) {
        alertsub();
    }
    public void toch_8(View view) {
        alertsub();
    }
    public void toch_9(View view) {
        alertsub();
    }
    public void toch_10(View view) {
        alertsub();
    }
    public void toch_11(View view) {
        alertsub();
    }
    public void toch_12(View view) {
        alertsub();
    }
    public void toch_13(View view) {
        alertsub();
    }
    public void toch_14(View view) {
        alertsub();
    }
}
