/*
 * Shows a menu of prefix exercises with each one's saved score and opens the chosen exercise.
 * onCreate binds fourteen label and button pairs, hides rows 8 to 14 and names buttons 1 to 7.
 * getdata then fills every label from the "LangExe" preferences as the stored string plus " %".
 * The label text is tested next: an exact "100.0 %" gives the button the full-mark background, and
 * "0.0 %" or "0 %" blanks the label. reset asks for confirmation, then reseting writes "0" to all
 * fourteen keys and restores plain backgrounds before getdata reloads the labels.
 */
package com.garrevex.english.language.exercises.prefix;

import android.content.Context;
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
import com.garrevex.english.language.exercises.prefix.pref_1.Pref_1_1;
import com.garrevex.english.language.exercises.prefix.pref_2.Pref_2_1;
import com.garrevex.english.language.exercises.prefix.pref_3.Pref_3_1;
import com.garrevex.english.language.exercises.prefix.pref_4.Pref_4_1;
import com.garrevex.english.language.exercises.prefix.pref_5.Pref_5_1;
import com.garrevex.english.language.exercises.prefix.pref_6.Pref_6_1;
import com.garrevex.english.language.exercises.prefix.pref_7.Pref_7_1;

/**
 * Holds one TextView and one Button per exercise slot, bound by matching layout ids, so index n
 * pairs label txtchn, button btnchn, preference key PrefExe_n and handler toexe_n.
 */
public class PrefixExercise extends AppCompatActivity {
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14,txtch15;
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14,btnch15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the shared exercises layout, which must define txtch1 to txtch14 and btnch1 to
        // btnch14; findViewById returns null for a missing id, and the later setText or
        // setVisibility calls would then throw.
        setContentView(R.layout.exercises);


        // Every view must be bound before getdata runs, because getdata writes all fourteen
        // labels, hidden ones included.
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




        // Rows 8 to 14 are made INVISIBLE rather than GONE, so they keep their space in the
        // layout; they are still filled and tested below like the visible rows.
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


        // Only the seven visible buttons get titles, and each number matches the Pref_n_1 activity
        // that toexe_n opens.
        btnch1.setText("Prefix(1)");
        btnch2.setText("Prefix(2)");
        btnch3.setText("Prefix(3)");
        btnch4.setText("Prefix(4)");
        btnch5.setText("Prefix(5)");
        btnch6.setText("Prefix(6)");
        btnch7.setText("Prefix(7)");

        // Must come before the checks below, since they read the label text that getdata sets, not
        // the preferences themselves.
        getdata();

        // The match is on exact text: a stored "100.0" becomes "100.0 %" and switches the button
        // to the full-mark background, while a stored "100" would give "100 %" and leave it
        // unchanged.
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
        }if(txtch5.getText().toString().equals("100.0 %")){
            btnch5.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch6.getText().toString().equals("100.0 %")){
            btnch6.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch7.getText().toString().equals("100.0 %")){
            btnch7.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch8.getText().toString().equals("100.0 %")){
            btnch8.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch9.getText().toString().equals("100.0 %")){
            btnch9.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch10.getText().toString().equals("100.0 %")){
            btnch10.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch11.getText().toString().equals("100.0 %")){
            btnch11.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch12.getText().toString().equals("100.0 %")){
            btnch12.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch13.getText().toString().equals("100.0 %")){
            btnch13.setBackgroundResource(R.drawable.buttonshapefullmark);
        }if(txtch14.getText().toString().equals("100.0 %")){
            btnch14.setBackgroundResource(R.drawable.buttonshapefullmark);
        }






        // Blanks labels that hold the default score: a key never written reads as "0.0", so its
        // label is "0.0 %" and is cleared here. These tests run after the full-mark ones and
        // change only label text, never backgrounds.
        if(txtch1.getText().toString().equals("0.0 %")){
            txtch1.setText("");
        }if(txtch2.getText().toString().equals("0.0 %")){
            txtch2.setText("");
        }if(txtch3.getText().toString().equals("0.0 %")){
            txtch3.setText("");
        }if(txtch4.getText().toString().equals("0.0 %")){
            txtch4.setText("");
        }
        if(txtch5.getText().toString().equals("0.0 %")){
            txtch5.setText("");
        }if(txtch6.getText().toString().equals("0.0 %")){
            txtch6.setText("");
        }if(txtch7.getText().toString().equals("0.0 %")){
            txtch7.setText("");
        }if(txtch8.getText().toString().equals("0.0 %")){
            txtch8.setText("");
        }
        if(txtch9.getText().toString().equals("0.0 %")){
            txtch9.setText("");
        }if(txtch10.getText().toString().equals("0.0 %")){
            txtch10.setText("");
        }if(txtch11.getText().toString().equals("0.0 %")){
            txtch11.setText("");
        }if(txtch12.getText().toString().equals("0.0 %")){
            txtch12.setText("");
        }
        if(txtch13.getText().toString().equals("0.0 %")){
            txtch13.setText("");
        }if(txtch14.getText().toString().equals("0.0 %")){
            txtch14.setText("");
        }
        // A second pass catches "0 %", the text shown once reseting has stored "0", so both forms
        // of zero appear as an empty label. The blanking passes run only here in onCreate, so
        // after a reset from the dialog the labels read "0 %" until the activity is created again.
        if(txtch1.getText().toString().equals("0 %")){
            txtch1.setText("");
        }if(txtch2.getText().toString().equals("0 %")){
            txtch2.setText("");
        }if(txtch3.getText().toString().equals("0 %")){
            txtch3.setText("");
        }if(txtch4.getText().toString().equals("0 %")){
            txtch4.setText("");
        }
        if(txtch5.getText().toString().equals("0 %")){
            txtch5.setText("");
        }if(txtch6.getText().toString().equals("0 %")){
            txtch6.setText("");
        }if(txtch7.getText().toString().equals("0 %")){
            txtch7.setText("");
        }if(txtch8.getText().toString().equals("0 %")){
            txtch8.setText("");
        }
        if(txtch9.getText().toString().equals("0 %")){
            txtch9.setText("");
        }if(txtch10.getText().toString().equals("0 %")){
            txtch10.setText("");
        }if(txtch11.getText().toString().equals("0 %")){
            txtch11.setText("");
        }if(txtch12.getText().toString().equals("0 %")){
            txtch12.setText("");
        }
        if(txtch13.getText().toString().equals("0 %")){
            txtch13.setText("");
        }if(txtch14.getText().toString().equals("0 %")){
            txtch14.setText("");
        }


    }

    /**
     * Starts Lang_Exercises with no intent flags and without calling finish on this activity.
     */
    public void tohome(View v){

        Intent i = new Intent(this, Lang_Exercises.class);
        startActivity(i);

    }

    /**
     * Reads keys PrefExe_1 to PrefExe_14 from the private "LangExe" preferences file, with "0.0"
     * when a key is absent, and shows each value as the raw string plus " %". Values are not
     * parsed, so any stored string appears as is. getString throws ClassCastException if a key
     * holds a non-string value.
     */
    public void getdata(){
        SharedPreferences pref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        String n1 = pref.getString("PrefExe_1", "0.0");
        String n2 = pref.getString("PrefExe_2", "0.0");
        String n3 = pref.getString("PrefExe_3", "0.0");
        String n4 = pref.getString("PrefExe_4", "0.0");
        String n5 = pref.getString("PrefExe_5", "0.0");
        String n6 = pref.getString("PrefExe_6", "0.0");
        String n7 = pref.getString("PrefExe_7", "0.0");
        String n8 = pref.getString("PrefExe_8", "0.0");
        String n9 = pref.getString("PrefExe_9", "0.0");
        String n10 = pref.getString("PrefExe_10", "0.0");
        String n11 = pref.getString("PrefExe_11", "0.0");
        String n12 = pref.getString("PrefExe_12", "0.0");
        String n13 = pref.getString("PrefExe_13", "0.0");
        String n14 = pref.getString("PrefExe_14", "0.0");


        txtch1.setText(n1+" %");
        txtch2.setText(n2+" %");
        txtch3.setText(n3+" %");
        txtch4.setText(n4+" %");
        txtch5.setText(n5+" %");
        txtch6.setText(n6+" %");
        txtch7.setText(n7+" %");
        txtch8.setText(n8+" %");
        txtch9.setText(n9+" %");
        txtch10.setText(n10+" %");
        txtch11.setText(n11+" %");
        txtch12.setText(n12+" %");
        txtch13.setText(n13+" %");
        txtch14.setText(n14+" %");




    }


    /**
     * Zeroes every score and restores the plain button background. It writes "0" rather than the
     * "0.0" default, so the next getdata shows "0 %".
     */
    private void reseting(){
        SharedPreferences pref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor p = pref.edit();

        p.putString("PrefExe_1","0");
        p.putString("PrefExe_2","0");
        p.putString("PrefExe_3","0");
        p.putString("PrefExe_4","0");
        p.putString("PrefExe_5","0");
        p.putString("PrefExe_6","0");
        p.putString("PrefExe_7","0");
        p.putString("PrefExe_8","0");
        p.putString("PrefExe_9","0");
        p.putString("PrefExe_10","0");
        p.putString("PrefExe_11","0");
        p.putString("PrefExe_12","0");
        p.putString("PrefExe_13","0");
        p.putString("PrefExe_14","0");

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in the dialog already reads the zeros.
        p.apply();


        // Undoes the full-mark background that onCreate may have set; getdata changes only label
        // text, so without this the buttons would stay marked.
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
     * Yes runs reseting and then getdata, in that order, so the labels reload from the values just
     * written. No has an empty listener, so the dialog only closes and nothing changes.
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



    /**
     * Fixes the screen to whichever axis the device is in now, landscape or portrait. The sensor
     * variants still let it turn 180 degrees within that axis.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Calls start on Launch.mp, then launches the first activity of prefix exercise 1; toexe_2 to
     * toexe_7 do the same for Pref_2_1 to Pref_7_1.
     */
    public void toexe_1(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_1_1.class);
        startActivity(i);
    }

    public void toexe_2(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_2_1.class);
        startActivity(i);

    }

    public void toexe_3(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_3_1.class);
        startActivity(i);
    }

    public void toexe_4(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_4_1.class);
        startActivity(i);
    }

    public void toexe_5(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_5_1.class);
        startActivity(i);
    }

    public void toexe_6(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_6_1.class);
        startActivity(i);
    }

    public void toexe_7(View v){
        Launch.mp.start();
        Intent i = new Intent(this,Pref_7_1.class);
        startActivity(i);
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
