/*
 * Shows a menu of four 2020 mock exams, with each exam's saved score read from the "TreaExams"
 * preferences and shown as a percentage beside its button. onCreate binds the views and calls
 * getdata to fill the labels. It then styles each button from its label text: a full mark gets a
 * different background and a zero score blanks the label. reset asks for confirmation; reseting
 * then writes "0" for all four keys and getdata refreshes the labels. The remaining handlers open
 * each exam's start screen or the home screen.
 */
package com.garrevex.english.literature.treasureisland;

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
import com.garrevex.english.literature.treasureisland.gazeera.ex_2020.Gaz_Tre_2020_Start;
import com.garrevex.english.literature.treasureisland.north.ex_2020.Nor_Tre_2020_Start;
import com.garrevex.english.literature.treasureisland.northkordfan.ex_2020.NKRD_Tre_2020_Start;
import com.garrevex.english.literature.treasureisland.sinar.ex_2020.Sin_Tre_2020_Start;

public class Mock_Tre_2020 extends AppCompatActivity {
    Button btngaz,btnnorth,btnsin,btnnkrd;
    TextView txtgaz,txtnorth,txtsin,txtnkrd;
    @SuppressLint("SourceLockedOrientationActivity")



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


        // Must run after the views are bound, since it writes into the labels; the checks below
        // read back the text it sets.
        getdata();




            // Styling keys off the label text, so it matches only when the stored score is exactly
            // "100.0"; a stored "100" would give "100 %" and the button would keep its plain
            // background.
            if(txtgaz.getText().toString().equals("100.0 %")){
               btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
            }
            if(txtsin.getText().toString().equals("100.0 %")){
                btnsin.setBackgroundResource(R.drawable.buttonshapefullmark);
            }
        if(txtnorth.getText().toString().equals("100.0 %")){
            btnnorth.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtnkrd.getText().toString().equals("100.0 %")){
            btnnkrd.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        // When a key is absent, getdata falls back to "0.0", which shows as "0.0 %"; blanking it
        // leaves an untaken exam with no score shown.
        if(txtgaz.getText().toString().equals("0.0 %")){

            txtgaz.setText("");

        }
        if(txtsin.getText().toString().equals("0.0 %")){

            txtsin.setText("");

        }
        if(txtnorth.getText().toString().equals("0.0 %")){
            txtnorth.setText("");


        }
        if(txtnkrd.getText().toString().equals("0.0 %")){

            txtnkrd.setText("");

        }

        // reseting stores "0" rather than "0.0", so after a reset the label reads "0 %"; these
        // checks blank that form too the next time onCreate runs.
        if(txtgaz.getText().toString().equals("0 %")){

            txtgaz.setText("");

        }
        if(txtsin.getText().toString().equals("0 %")){

            txtsin.setText("");

        }
        if(txtnorth.getText().toString().equals("0 %")){

            txtnorth.setText("");

        }
        if(txtnkrd.getText().toString().equals("0 %")){

            txtnkrd.setText("");

        }




    }
    /**
     * Reads each exam's score string, falling back to "0.0" when the key is absent, and appends "
     * %", so a stored "75.0" shows as "75.0 %". It does no styling, so calling it again leaves the
     * button backgrounds as they were.
     */
    public void getdata(){

        SharedPreferences sp = getSharedPreferences("TreaExams",MODE_PRIVATE);
        String gazcomp = sp.getString("Gaz_Tre_Ex2020","0.0");
        String Norcomp = sp.getString("Nor_Tre_Ex2020","0.0");
        String NKRDcomp = sp.getString("NKRD_Tre_Ex2020","0.0");
        String Sincomp = sp.getString("Sin_Tre_Ex2020","0.0");


        txtgaz.setText(gazcomp+" %");
        txtnorth.setText(Norcomp+" %");
        txtnkrd.setText(NKRDcomp+" %");
        txtsin.setText(Sincomp+" %");


    }
    /**
     * Overwrites all four scores with "0" and restores the normal background. apply writes to disk
     * in the background but updates the in-memory values at once, so a getdata called straight
     * after already sees the zeros.
     */
    private void reseting(){
        SharedPreferences sp = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor ed2=sp.edit();

        ed2.putString("Gaz_Tre_Ex2020","0");
        ed2.putString("Nor_Tre_Ex2020","0");
        ed2.putString("NKRD_Tre_Ex2020","0");
        ed2.putString("Sin_Tre_Ex2020","0");


        ed2.apply();
        btnnkrd.setBackgroundResource(R.drawable.buttonshape);
        btngaz.setBackgroundResource(R.drawable.buttonshape);
        btnsin.setBackgroundResource(R.drawable.buttonshape);
        btnnorth.setBackgroundResource(R.drawable.buttonshape);

    }
    public void reset(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Reset");
        alert.setMessage("Are you sure?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                // The scores must be zeroed before getdata reads them. The labels then read "0 %"
                // until onCreate runs again and blanks them.
                reseting();
                getdata();
            }


        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // close dialog
            }
        });
        alert.show();
    }

    /**
     * Keeps the screen on its current side: landscape stays landscape, still turning either way
     * round with the sensor, and any other orientation is held in portrait.
     */
    public void lockOri(){
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }


    /**
     * Each exam button opens its own start activity; this menu stays on the back stack beneath it.
     */
    public void toGaz2020(View view) {

        Intent i = new Intent(this,Gaz_Tre_2020_Start.class);
        startActivity(i);

    }
    public void toSinar2020(View view) {
        Intent i = new Intent(this, Sin_Tre_2020_Start.class);
        startActivity(i);

    }
    public void toNorth2020(View view) {

        Intent i = new Intent(this,Nor_Tre_2020_Start.class);
        startActivity(i);

    }
    public void toNkord2020(View view) {

        Intent i = new Intent(this,NKRD_Tre_2020_Start.class);
        startActivity(i);

    }
    /**
     * Starts a new TreasureIsland activity instead of finishing this one.
     */
    public void tohome(View view) {

        Intent i = new Intent(this,TreasureIsland.class);
        startActivity(i);

    }
}
