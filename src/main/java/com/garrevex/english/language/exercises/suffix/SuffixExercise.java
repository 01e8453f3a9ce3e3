/*
 * Shows a saved score for each suffix exercise on a shared exercises layout and opens the chosen
 * exercise. onCreate binds fourteen label and button pairs and hides slots 8 to 14. It then calls
 * getdata, which copies each stored score from the "LangSuffixExe" preferences into its label with
 * " %" appended. After that, onCreate gives a different background to buttons whose label reads
 * exactly "100.0 %" and blanks labels that read "0.0 %" or "0 %". reset asks for confirmation; on
 * Yes, reseting writes "0" for all fourteen keys and restores the plain button background, and
 * getdata then refreshes the labels.
 */
package com.garrevex.english.language.exercises.suffix;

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
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.suffix.suffix_1.suffix_1_1;
import com.garrevex.english.language.exercises.suffix.suffix_2.suffix_2_1;
import com.garrevex.english.language.exercises.suffix.suffix_3.suffix_3_1;
import com.garrevex.english.language.exercises.suffix.suffix_4.suffix_4_1;
import com.garrevex.english.language.exercises.suffix.suffix_5.suffix_5_1;
import com.garrevex.english.language.exercises.suffix.suffix_6.suffix_6_1;
import com.garrevex.english.language.exercises.suffix.suffix_7.suffix_7_1;

public class SuffixExercise extends AppCompatActivity  {

    /**
     * onCreate looks these slot fields up by id, so getdata, reseting and every other method that
     * uses them must run after onCreate has bound them.
     */
    Button btnch1, btnch2, btnch3, btnch4, btnch5, btnch6, btnch7, btnch8, btnch9, btnch10, btnch11, btnch12, btnch13, btnch14,btnch15;
    TextView txtch1, txtch2, txtch3, txtch4, txtch5, txtch6, txtch7, txtch8, txtch9, txtch10, txtch11, txtch12, txtch13, txtch14,txtch15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           // The exercises layout is also used by SuffixExercise_Demo. Every id looked up below
           // must exist in it, or findViewById returns null and the later calls on that view
           // throw.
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


        // INVISIBLE hides slots 8 to 14 but keeps their layout space, so the first seven rows stay
        // in place; getdata still fills the hidden labels.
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


        // getdata must run before the checks below, because they compare the text it sets; for
        // example, a stored "100.0" becomes "100.0 %" and passes the full-mark test.
        getdata();
        // Matching is on the exact string, so a stored "100" renders "100 %" and keeps the normal
        // background. Only a value stored as "100.0" gets the full-mark drawable.
        if(txtch1.getText().toString().equals("100.0 %")){
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch2.getText().toString().equals("100.0 %")){
            btnch2.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch3.getText().toString().equals("100.0 %")){
            btnch3.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch4.getText().toString().equals("100.0 %")){
            btnch4.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch5.getText().toString().equals("100.0 %")){
            btnch5.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch6.getText().toString().equals("100.0 %")){
            btnch6.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch7.getText().toString().equals("100.0 %")){
            btnch7.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch8.getText().toString().equals("100.0 %")){
            btnch8.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch9.getText().toString().equals("100.0 %")){
            btnch9.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch10.getText().toString().equals("100.0 %")){
            btnch10.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch11.getText().toString().equals("100.0 %")){
            btnch11.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch12.getText().toString().equals("100.0 %")){
            btnch12.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch13.getText().toString().equals("100.0 %")){
            btnch13.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtch14.getText().toString().equals("100.0 %")){
            btnch14.setBackgroundResource(R.drawable.buttonshapefullmark);
        }


        // A missing key defaults to "0.0" in getdata, so an exercise with no saved score renders
        // "0.0 %" and is blanked here instead of showing a zero.
        if(txtch1.getText().toString().equals("0.0 %")){
            txtch1.setText("");
        }
        if(txtch2.getText().toString().equals("0.0 %")){
            txtch2.setText("");
        }
        if(txtch3.getText().toString().equals("0.0 %")){
            txtch3.setText("");
        }
        if(txtch4.getText().toString().equals("0.0 %")){
            txtch4.setText("");
        }
        if(txtch5.getText().toString().equals("0.0 %")){
            txtch5.setText("");
        }
        if(txtch6.getText().toString().equals("0.0 %")){
            txtch6.setText("");
        }
        if(txtch7.getText().toString().equals("0.0 %")){
            txtch7.setText("");
        }
        if(txtch8.getText().toString().equals("0.0 %")){
            txtch8.setText("");
        }
        if(txtch9.getText().toString().equals("0.0 %")){
            txtch9.setText("");
        }
        if(txtch10.getText().toString().equals("0.0 %")){
            txtch10.setText("");
        }
        if(txtch11.getText().toString().equals("0.0 %")){
            txtch11.setText("");
        }
        if(txtch12.getText().toString().equals("0.0 %")){
            txtch12.setText("");
        }
        if(txtch13.getText().toString().equals("0.0 %")){
            txtch13.setText("");
        }
        if(txtch14.getText().toString().equals("0.0 %")){
            txtch14.setText("");
        }


        // reseting writes "0", which renders "0 %", and this second pass blanks it so a reset
        // exercise looks like one never played. The blanking runs only in onCreate, so after a
        // reset the labels show "0 %" until the screen is created again.
        if(txtch1.getText().toString().equals("0 %")){
            txtch1.setText("");
        }
        if(txtch2.getText().toString().equals("0 %")){
            txtch2.setText("");
        }
        if(txtch3.getText().toString().equals("0 %")){
            txtch3.setText("");
        }
        if(txtch4.getText().toString().equals("0 %")){
            txtch4.setText("");
        }
        if(txtch5.getText().toString().equals("0 %")){
            txtch5.setText("");
        }
        if(txtch6.getText().toString().equals("0 %")){
            txtch6.setText("");
        }
        if(txtch7.getText().toString().equals("0 %")){
            txtch7.setText("");
        }
        if(txtch8.getText().toString().equals("0 %")){
            txtch8.setText("");
        }
        if(txtch9.getText().toString().equals("0 %")){
            txtch9.setText("");
        }
        if(txtch10.getText().toString().equals("0 %")){
            txtch10.setText("");
        }
        if(txtch11.getText().toString().equals("0 %")){
            txtch11.setText("");
        }
        if(txtch12.getText().toString().equals("0 %")){
            txtch12.setText("");
        }
        if(txtch13.getText().toString().equals("0 %")){
            txtch13.setText("");
        }
        if(txtch14.getText().toString().equals("0 %")){
            txtch14.setText("");
        }

        // Only the seven visible buttons get titles here; the hidden ones keep their existing
        // text.
        btnch1.setText("Suffix(1)");
        btnch2.setText("Suffix(2)");
        btnch3.setText("Suffix(3)");
        btnch4.setText("Suffix(4)");
        btnch5.setText("Suffix(5)");
        btnch6.setText("Suffix(6)");
        btnch7.setText("Suffix(7)");


          }

    /**
     * Opens the exercises list without finishing this activity, so this screen stays on the back
     * stack beneath it.
     */
    public void tohome(View v) {
        Intent intent=new Intent(SuffixExercise.this,Lang_Exercises.class);
        startActivity(intent);
    }
    /**
     * Reads all fourteen scores as strings, with "0.0" for any missing key, and sets each label to
     * that value plus " %". It only sets text; background changes and blanking happen in onCreate,
     * not here.
     */
    public void getdata() {
        SharedPreferences save;
        // SuffixExercise_Demo reads and resets the same store and the same keys for slots 1 and 6,
        // so progress and resets there affect this screen too.
        save = this.getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        String ww1 = save.getString("suffixExe_1", "0.0");
        String ww2 = save.getString("suffixExe_2", "0.0");
        String ww3 = save.getString("suffixExe_3", "0.0");
        String ww4 = save.getString("suffixExe_4", "0.0");
        String ww5 = save.getString("suffixExe_5", "0.0");
        String ww6 = save.getString("suffixExe_6", "0.0");
        String ww7 = save.getString("suffixExe_7", "0.0");
        String ww8 = save.getString("suffixExe_8", "0.0");
        String ww9 = save.getString("suffixExe_9", "0.0");
        String ww10 = save.getString("suffixExe_10", "0.0");
        String ww11 = save.getString("suffixExe_11", "0.0");
        String ww12 = save.getString("suffixExe_12", "0.0");
        String ww13 = save.getString("suffixExe_13", "0.0");
        String ww14 = save.getString("suffixExe_14", "0.0");
        txtch1.setText(ww1+" %");
        txtch2.setText(ww2+" %");
        txtch3.setText(ww3+" %");
        txtch4.setText(ww4+" %");
        txtch5.setText(ww5+" %");
        txtch6.setText(ww6+" %");
        txtch7.setText(ww7+" %");
        txtch8.setText(ww8+" %");
        txtch9.setText(ww9+" %");
        txtch10.setText(ww10+" %");
        txtch11.setText(ww11+" %");
        txtch12.setText(ww12+" %");
        txtch13.setText(ww13+" %");
        txtch14.setText(ww14+" %");
    }

    /**
     * Stores the string "0" for every slot instead of removing the keys, so getdata afterwards
     * shows "0 %" rather than the "0.0" default. Buttons return to the plain drawable because no
     * score is full any more.
     */
    private void reseting() {
        SharedPreferences save = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        editor.putString("suffixExe_1", "" + 0 + "");
        editor.putString("suffixExe_2", "" + 0 + "");
        editor.putString("suffixExe_3", "" + 0 + "");
        editor.putString("suffixExe_4", "" + 0 + "");
        editor.putString("suffixExe_5", "" + 0 + "");
        editor.putString("suffixExe_6", "" + 0 + "");
        editor.putString("suffixExe_7", "" + 0 + "");
        editor.putString("suffixExe_8", "" + 0 + "");
        editor.putString("suffixExe_9", "" + 0 + "");
        editor.putString("suffixExe_10", "" + 0 + "");
        editor.putString("suffixExe_11", "" + 0 + "");
        editor.putString("suffixExe_12", "" + 0 + "");
        editor.putString("suffixExe_13", "" + 0 + "");
        editor.putString("suffixExe_14", "" + 0 + "");

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in the reset dialog already sees the zeros.
        editor.apply();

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
     * Builds a Yes/No confirmation dialog. Only Yes clears the scores; No just dismisses the
     * dialog, because its listener does nothing.
     */
    public void reset(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        String positiveText = "Yes";
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // reseting must run before getdata so the labels are refreshed from the
                        // newly zeroed values.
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
     * Fixes the requested orientation to the one now in use. Landscape becomes sensor landscape,
     * which allows either landscape direction; any other value, including undefined, becomes
     * sensor portrait.
     */
    public void lockOri() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    /**
     * Each toexe_n for slots 1 to 7 calls start on the static Launch.mp, then opens the first
     * screen of exercise n. The new activity is pushed on top of this one, so Back returns here.
     */
    public void toexe_1(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_1_1.class);
        startActivity(intent);
    }
    public void toexe_2(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_2_1.class);
        startActivity(intent);
    }
    public void toexe_3(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_3_1.class);
        startActivity(intent);
    }
    public void toexe_4(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_4_1.class);
        startActivity(intent);    }
    public void toexe_5(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_5_1.class);
        startActivity(intent);
    }
    public void toexe_6(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_6_1.class);
        startActivity(intent);
    }
    public void toexe_7(View view) {
        com.garrevex.english.access.Launch.mp.start();
        Intent intent=new Intent(SuffixExercise.this,suffix_7_1.class);
        startActivity(intent);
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
