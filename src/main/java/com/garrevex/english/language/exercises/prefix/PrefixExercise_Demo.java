/*
 * Trial version of the prefix exercise menu that uses the same layout, preferences file and keys
 * as the full menu, but with only exercise 1 playable and tracked. onCreate binds the fourteen
 * label and button pairs, greys the text of buttons 2 to 7 and hides rows 8 to 14. getdata fills
 * only the first label, from PrefExe_1. A full score on exercise 1 also sets the boolean
 * LangPrefixEx1 in the "translate" preferences. toexe_1 opens Pref_1_1, while toexe_2 to toexe_7
 * show a subscription dialog instead of an exercise.
 */
package com.garrevex.english.language.exercises.prefix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.prefix.pref_1.Pref_1_1;

/**
 * The fields mirror the full menu's, so the shared layout's ids bind the same way.
 */
public class PrefixExercise_Demo extends AppCompatActivity {
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14,txtch15;
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14,btnch15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercises);


        txtch1 = (TextView) findViewById(R.id.txtch1);
        txtch2 = (TextView)findViewById(R.id.txtch2);
        txtch3 = (TextView)findViewById(R.id.txtch3);
        txtch4 = (TextView)findViewById(R.id.txtch4);
        txtch5 = (TextView)findViewById(R.id.txtch5);
        txtch6 = (TextView)findViewById(R.id.txtch6);
        txtch7 = (TextView)findViewById(R.id.txtch7);
        txtch8 = (TextView)findViewById(R.id.txtch8);
        txtch9 = (TextView)findViewById(R.id.txtch9);
        txtch10 = (TextView)findViewById(R.id.txtch10);
        txtch11 = (TextView)findViewById(R.id.txtch11);
        txtch12 = (TextView)findViewById(R.id.txtch12);
        txtch13 = (TextView)findViewById(R.id.txtch13);
        txtch14 = (TextView)findViewById(R.id.txtch14);

        btnch1 = (Button) findViewById(R.id.btnch1);
        btnch2 = (Button)findViewById(R.id.btnch2);
        btnch3 = (Button)findViewById(R.id.btnch3);
        btnch4 = (Button)findViewById(R.id.btnch4);
        btnch5 = (Button)findViewById(R.id.btnch5);
        btnch6 = (Button)findViewById(R.id.btnch6);
        btnch7 = (Button)findViewById(R.id.btnch7);
        btnch8 = (Button)findViewById(R.id.btnch8);
        btnch9 = (Button)findViewById(R.id.btnch9);
        btnch10 = (Button)findViewById(R.id.btnch10);
        btnch11 = (Button)findViewById(R.id.btnch11);
        btnch12 = (Button)findViewById(R.id.btnch12);
        btnch13 = (Button)findViewById(R.id.btnch13);
        btnch14 = (Button)findViewById(R.id.btnch14);

        // Grey text is the only change made to buttons 2 to 7; their handlers show alertsub
        // instead of an exercise.
        btnch2.setTextColor(Color.GRAY);
        btnch3.setTextColor(Color.GRAY);
        btnch4.setTextColor(Color.GRAY);
        btnch5.setTextColor(Color.GRAY);
        btnch6.setTextColor(Color.GRAY);
        btnch7.setTextColor(Color.GRAY);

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

        btnch1.setText("Prefix(1)");
        btnch2.setText("Prefix(2)");
        btnch3.setText("Prefix(3)");
        btnch4.setText("Prefix(4)");
        btnch5.setText("Prefix(5)");
        btnch6.setText("Prefix(6)");
        btnch7.setText("Prefix(7)");

        // Only label 1 is filled and tested below; labels 2 to 7 keep whatever text the layout
        // gives them.
        getdata();

        if(txtch1.getText().toString().equals("100.0 %")){
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);

            // Records the full mark as a flag in the separate "translate" file. It is written
            // again on each onCreate while the score stays "100.0", and reseting does not clear
            // it.
            SharedPreferences pref = getSharedPreferences("translate", Context.MODE_PRIVATE);
            SharedPreferences.Editor p = pref.edit();
            p.putBoolean("LangPrefixEx1",true);
            p.apply();
        }

        // Same blanking as the full menu: "0.0 %" comes from the missing-key default, "0 %" from
        // the "0" that reseting stores.
        if(txtch1.getText().toString().equals("0.0 %")){
            txtch1.setText("");
        }
        if(txtch1.getText().toString().equals("0 %")){
            txtch1.setText("");
        }
    }

    public void tohome(View v){

        Intent i = new Intent(this, Lang_Exercises.class);
        startActivity(i);

    }

    /**
     * Reads only PrefExe_1, with "0.0" when it is absent; the other keys in "LangExe" are not read
     * here.
     */
    public void getdata(){
        SharedPreferences pref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        String n1 = pref.getString("PrefExe_1", "0.0");


        txtch1.setText(n1+" %");


    }


    /**
     * Clears only PrefExe_1 and button 1's background, so the stored scores for exercises 2 to 14
     * in the shared "LangExe" file are kept.
     */
    private void reseting(){
        SharedPreferences pref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor p = pref.edit();

        p.putString("PrefExe_1","0");

        p.apply();


        btnch1.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Yes resets and then reloads label 1, in that order; No has an empty listener and only closes
     * the dialog.
     */
    public void reset(View v){

        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("Reset");
        ad.setMessage("Are you sure?");
        ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        ad.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        ad.show();
    }



    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Builds a custom dialog from dialog_subscribe, which must contain btnback and res. It is
     * inflated with a null root and setView places it inside the dialog. The message view gets a
     * fixed string.
     */
    private void alertsub(){
        AlertDialog.Builder builder = new AlertDialog.Builder(PrefixExercise_Demo.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_subscribe, null);
        Button btn = (Button)dialogView.findViewById(R.id.btnback);
        TextView txt = (TextView)dialogView.findViewById(R.id.res);

        txt.setText("\u0627\u0634\u062a\u0631\u0643 \u0641\u064a \u062a\u0637\u0628\u064a\u0642 eClass \u0644\u062a\u0641\u0639\u064a\u0644 \u0643\u0644 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646\u0627\u062a \u0648\u0627\u0644\u062a\u0645\u0627\u0631\u064a\u0646\n \u064a\u0645\u0643\u0646\u0643 \u062a\u062c\u0631\u0628\u0629 \u0627\u0644\u062a\u0645\u0631\u064a\u0646 \u0627\u0644\u0623\u0648\u0644");

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The listener is attached after show, which still works because the views exist from the
        // moment they are inflated.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener can capture alertDialog because the local is never
                // reassigned.
                alertDialog.cancel();
            }
        });
    }

    /**
     * Calls start on Launch.mp, then opens Pref_1_1; this is the only exercise activity that this
     * version starts.
     */
    public void toexe_1(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_1_1.class);
        startActivity(i);
    }

    /**
     * Calls start on Launch.mp, then shows the subscription dialog instead of opening exercise 2;
     * toexe_3 to toexe_7 do the same.
     */
    public void toexe_2(View v){
        Launch.mp.start();
        alertsub();

    }

    public void toexe_3(View v){
        Launch.mp.start();
        alertsub();
    }

    public void toexe_4(View v){
        Launch.mp.start();
        alertsub();
    }

    public void toexe_5(View v){
        Launch.mp.start();
        alertsub();
    }

    public void toexe_6(View v){
        Launch.mp.start();
        alertsub();
    }

    public void toexe_7(View v){
        Launch.mp.start();
        alertsub();
    }

    public void toexe_8(View v){


    }
    public void toexe_9(View v){


    }

    public void toexe_10(View v){


    }

    public void toexe_11(View v){


    }

    public void toexe_12(View v){


    }

    public void toexe_13(View v){


    }

    public void toexe_14(View v){


    }
}
