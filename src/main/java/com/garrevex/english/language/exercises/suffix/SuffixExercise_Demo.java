/*
 * Presents the suffix exercise screen with only exercises 1 and 6 playable, and reads and resets
 * only their scores in the same "LangSuffixExe" store that SuffixExercise uses. onCreate binds all
 * fourteen slots, hides slots 8 to 14 and calls getdata to fill labels 1 and 6. It then restyles
 * or blanks those two labels the same way the other screen does. Buttons 2 to 5 and 7 get gray
 * text, and their click handlers show a dialog built by alertsub instead of opening an exercise. A
 * full score on exercise 1 also sets a flag in a separate preferences file.
 */
package com.garrevex.english.language.exercises.suffix;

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
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.suffix.suffix_1.suffix_1_1;
import com.garrevex.english.language.exercises.suffix.suffix_6.suffix_6_1;

public class SuffixExercise_Demo extends AppCompatActivity  {

    Button btnch1, btnch2, btnch3, btnch4, btnch5, btnch6, btnch7, btnch8, btnch9, btnch10, btnch11, btnch12, btnch13, btnch14,btnch15;
    TextView txtch1, txtch2, txtch3, txtch4, txtch5, txtch6, txtch7, txtch8, txtch9, txtch10, txtch11, txtch12, txtch13, txtch14,txtch15;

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


        // Slots 8 to 14 are hidden but keep their space, leaving seven rows. This class never
        // writes labels 2 to 5 and 7, so they keep their layout text.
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


        getdata();
        // When exercise 1 reads "100.0 %", the boolean LangSuffixEx1 is set to true in the
        // "translate" preferences. This runs on every creation that finds a full score, and
        // nothing here, reset included, sets it back to false.
        if(txtch1.getText().toString().equals("100.0 %")){
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
            SharedPreferences save;
            save = this.getSharedPreferences("translate", MODE_PRIVATE);
            SharedPreferences.Editor editor = save.edit();
            editor.putBoolean("LangSuffixEx1", true);
            editor.apply();
        }
        if(txtch6.getText().toString().equals("100.0 %")){
            btnch6.setBackgroundResource(R.drawable.buttonshapefullmark);
        }



        // Only labels 1 and 6 are checked, because they are the only ones getdata fills; an
        // unplayed exercise shows the "0.0" default and is blanked here.
        if(txtch1.getText().toString().equals("0.0 %")){
            txtch1.setText("");
        }
        if(txtch6.getText().toString().equals("0.0 %")){
            txtch6.setText("");
        }


        // This pass handles the "0" that reseting writes, so after the screen is recreated a reset
        // exercise shows an empty label.
        if(txtch1.getText().toString().equals("0 %")){
            txtch1.setText("");
        }
        if(txtch6.getText().toString().equals("0 %")){
            txtch6.setText("");
        }


        btnch1.setText("Suffix(1)");
        btnch2.setText("Suffix(2)");
        btnch3.setText("Suffix(3)");
        btnch4.setText("Suffix(4)");
        btnch5.setText("Suffix(5)");
        btnch6.setText("Suffix(6)");
        btnch7.setText("Suffix(7)");

        // Gray text marks the five exercises whose handlers below show the alertsub dialog;
        // buttons 1 and 6 keep their normal color.
        btnch2.setTextColor(Color.GRAY);
        btnch3.setTextColor(Color.GRAY);
        btnch4.setTextColor(Color.GRAY);
        btnch5.setTextColor(Color.GRAY);
        btnch7.setTextColor(Color.GRAY);


    }

    /**
     * Returns to the exercises list and leaves this activity on the back stack.
     */
    public void tohome(View v) {
        Intent intent=new Intent(SuffixExercise_Demo.this,Lang_Exercises.class);
        startActivity(intent);
    }
    /**
     * Reads only keys suffixExe_1 and suffixExe_6, with "0.0" as the default, so this screen never
     * shows stored scores for other exercises even when they exist.
     */
    public void getdata() {
        SharedPreferences save;
        save = this.getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        String ww1 = save.getString("suffixExe_1", "0.0");
        String ww6 = save.getString("suffixExe_6", "0.0");

        txtch1.setText(ww1+" %");
        txtch6.setText(ww6+" %");

    }

    /**
     * Zeroes only exercises 1 and 6 in the shared store and leaves keys 2 to 5 and 7 to 14
     * untouched, so their scores survive a reset here. The LangSuffixEx1 flag is not cleared.
     */
    private void reseting() {
        SharedPreferences save = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        editor.putString("suffixExe_1", "" + 0 + "");
        editor.putString("suffixExe_6", "" + 0 + "");


        editor.apply();

        btnch1.setBackgroundResource(R.drawable.buttonshape);
        btnch6.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * Yes runs reseting and then getdata, so labels 1 and 6 show "0 %" until the screen is
     * recreated; No does nothing.
     */
    public void reset(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        String positiveText = "Yes";
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        reseting();
                        getdata();
                    }
                });

        String negativeText = "No";
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Same orientation lock as in SuffixExercise: landscape maps to sensor landscape, and anything
     * else maps to sensor portrait.
     */
    public void lockOri() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
    //alert to subscribe
    private void alertsub() {
        // Inflates dialog_subscribe with no parent, since the AlertDialog attaches it through
        // setView, then fills its text view with a fixed message.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_subscribe, null);
        final Button btnback = dialogView.findViewById(R.id.btnback);
        TextView res = dialogView.findViewById(R.id.res);
        res.setText("اشترك في تطبيق StudyPlus لتفعيل كل الامتحانات والتمارين\n" +
                " يمكنك تجربة التمرين الأول والسادس");
        b.setView(dialogView);
        // dialog is final so the back button's anonymous listener can capture it. Setting that
        // listener after show still works, because clicks only arrive later, and cancel closes the
        // dialog.
        final AlertDialog dialog = b.create();
        dialog.show();
        btnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
    /**
     * Only toexe_1 and toexe_6 start an exercise activity. Every handler for slots 1 to 7 first
     * calls start on Launch.mp, including those that only show the alertsub dialog.
     */
    public void toexe_1(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise_Demo.this,suffix_1_1.class);
        startActivity(intent);
    }
    public void toexe_2(View view) {
        com.garrevex.english.access.Launch.mp.start();
        alertsub();
    }
    public void toexe_3(View view) {
        com.garrevex.english.access.Launch.mp.start();
        alertsub();
    }
    public void toexe_4(View view) {
        com.garrevex.english.access.Launch.mp.start();
        alertsub();
    }
    public void toexe_5(View view) {
        com.garrevex.english.access.Launch.mp.start();
        alertsub();
    }
    public void toexe_6(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise_Demo.this,suffix_6_1.class);
        startActivity(intent);
    }
    public void toexe_7(View view) {
        com.garrevex.english.access.Launch.mp.start();
        alertsub();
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
