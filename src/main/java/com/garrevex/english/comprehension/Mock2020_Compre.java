/*
 * Shows the stored 2020 comprehension scores for four exams and lets the user open each exam, go
 * home, or clear all four scores. onCreate first sends users without the "ok" registration value
 * to Mock2020_Compre_Demo. It then calls getdata, which copies each score from the CompreExams
 * preferences into its TextView with a " %" suffix; the later checks read those texts, so getdata
 * must run first. A 100.0 score gives its button the full-mark background, and zero scores are
 * blanked. reset asks for confirmation, then reseting overwrites the scores with "0" and getdata
 * redraws the texts.
 */
package com.garrevex.english.comprehension;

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
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.comprehension.gazeera.ex_2020.Gaz_Compr_2020_Start;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Compr_2020_Start;
import com.garrevex.english.comprehension.north.ex_2020.Nor_Compr_2020_Start;
import com.garrevex.english.comprehension.sinar.ex_2020.Sin_Compr_2020_Start;

public class Mock2020_Compre extends AppCompatActivity {

    /**
     * Score labels that getdata fills with the stored value plus " %"; onCreate compares their
     * text to exact strings, so that format and those checks must stay in step.
     */
    TextView txtgaz, txtsin, txtnorth , txtnkrd ;

    /**
     * One button per score; its background marks a full score, and reseting sets it back to the
     * plain shape.
     */
    Button btngaz , btnsin , btnnorth , btnnkrd ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock2020);


        btnnkrd = (Button)findViewById(R.id.btnnkrd);
        btngaz = (Button)findViewById(R.id.btngaz);
        btnsin = (Button)findViewById(R.id.btnsin);
        btnnorth = (Button)findViewById(R.id.btnnorth);
        txtgaz = (TextView) findViewById(R.id.txtgaz);
        txtsin =(TextView) findViewById(R.id.txtsin);
        txtnorth = (TextView)findViewById(R.id.txtnorth);
        txtnkrd = (TextView)findViewById(R.id.txtnkrd);


        // A missing reg_main key reads as "0.0", which is not "ok", so a device that never stored
        // it counts as unregistered.
        SharedPreferences logginInfo = getSharedPreferences("Register",MODE_PRIVATE);
        String reged = logginInfo.getString("reg_main","0.0");


        // startActivity does not end this activity, so the rest of onCreate still runs and this
        // screen stays below the demo in the back stack.
        if(!reged.equals("ok"))
            startActivity(new Intent(Mock2020_Compre.this,Mock2020_Compre_Demo.class));


        // Must run before the checks below, which compare the text it writes: a stored "100.0"
        // shows as "100.0 %" and earns the full-mark background, while a key never written falls
        // back to "0.0", shows "0.0 %" and is then blanked.
        getdata();

        //chek full mark
        if(txtgaz.getText().toString().equals("100.0 %"))
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
        if(txtsin.getText().toString().equals("100.0 %"))
            btnsin.setBackgroundResource(R.drawable.buttonshapefullmark);
        if(txtnorth.getText().toString().equals("100.0 %"))
            btnnorth.setBackgroundResource(R.drawable.buttonshapefullmark);
        if(txtnkrd.getText().toString().equals("100.0 %"))
            btnnkrd.setBackgroundResource(R.drawable.buttonshapefullmark);




        //remove zero
        if(txtgaz.getText().toString().equals("0.0 %"))
            txtgaz.setText("");
        // Only an exact match is blanked; any other text, such as "50.0 %", stays as shown.
        if(txtsin.getText().toString().equals("0.0 %"))
            txtsin.setText("");
        if(txtnorth.getText().toString().equals("0.0 %"))
            txtnorth.setText("");
        if(txtnkrd.getText().toString().equals("0.0 %"))
            txtnkrd.setText("");

        //remove zero left by a reset
        if(txtgaz.getText().toString().equals("0 %"))
            txtgaz.setText("");
        if(txtsin.getText().toString().equals("0 %"))
            txtsin.setText("");
        if(txtnorth.getText().toString().equals("0 %"))
            txtnorth.setText("");
        if(txtnkrd.getText().toString().equals("0 %"))
            txtnkrd.setText("");





    }





    public void getdata()
    {
        // Mode 0 is MODE_PRIVATE; reseting writes the same CompreExams file and keys, and the
        // "0.0" default covers exams with no stored score.
        SharedPreferences preferences = getSharedPreferences("CompreExams",0);

        String gaz=  preferences.getString("GCompreEx2020","0.0");
        String north = preferences.getString("NorthCompreEx2020","0.0");
        String nkrd =  preferences.getString("NKRDCompreEx2020","0.0");
        String sin = preferences.getString("SinCompreEx2020","0.0");



        // The " %" suffix is what the string checks in onCreate depend on.
        txtgaz.setText(gaz+" %");
        txtnorth.setText(north+" %");
        txtnkrd.setText(nkrd+" %");
        txtsin.setText(sin+" %");


    }






    /**
     * Writes "0" to all four keys rather than removing them, so the next getdata reads "0" instead
     * of its "0.0" default. Backgrounds are reset here because getdata only sets text and would
     * otherwise leave a full-mark background in place.
     */
    private void reseting()
    {
        SharedPreferences preferences = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor marks = preferences.edit();

        marks.putString("GCompreEx2020","0");
        marks.putString("NorthCompreEx2020","0");
        marks.putString("NKRDCompreEx2020","0");
        marks.putString("SinCompreEx2020","0");
        // apply updates the in-memory preferences at once and saves to disk in the background, so
        // the getdata call that follows in reset already sees the zeros.
        marks.apply();

        // buttons
        btnnkrd.setBackgroundResource(R.drawable.buttonshape);
        btngaz.setBackgroundResource(R.drawable.buttonshape);
        btnsin.setBackgroundResource(R.drawable.buttonshape);
        btnnorth.setBackgroundResource(R.drawable.buttonshape);

    }


    /**
     * Click handler for the tapped View; nothing changes until Yes is chosen, which runs reseting
     * and then getdata, while No just lets the dialog close.
     */
    public void reset(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        builder.show();

    }


    /**
     * Pins the screen to the sensor-driven variant of whichever orientation, landscape or
     * portrait, is current when it is called.
     */
    public void lockOri()
    {if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
    }










    /**
     * Each to* handler calls Launch.mp.start() before starting its target; the four exam handlers
     * differ only in the Start class they open.
     */
    public void toGaz2020(View view)
    {
        Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre.this,Gaz_Compr_2020_Start.class);
        startActivity(intent);

    }

    public void toSinar2020(View view)
    {
       Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre.this,Sin_Compr_2020_Start.class);
        startActivity(intent);

    }

    public void toNorth2020(View view)
    {
        Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre.this,Nor_Compr_2020_Start.class);
        startActivity(intent);

    }

    public void toNkord2020(View view)
    {
        Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre.this,NKRD_Compr_2020_Start.class);
        startActivity(intent);

    }




    /**
     * Starts Comprehension on top of this activity rather than finishing this screen.
     */
    public void tohome(View view)
    {
        Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre.this, Comprehension.class);
        startActivity(intent);

    }

}
