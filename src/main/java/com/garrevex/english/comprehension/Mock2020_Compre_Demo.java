/*
 * A restricted version of the 2020 comprehension screen that reuses the same mock2020 layout,
 * where only the GCompreEx2020 score is loaded and only toGaz2020 opens an exam. The other three
 * buttons get gray text, and their handlers show a subscribe dialog from alertsub instead. When
 * the loaded score is exactly "100.0", onCreate also stores true under mocompExamtxt2020 in the
 * translate preferences. reset clears only that one score, and the back button is ignored.
 */
package com.garrevex.english.comprehension;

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
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.comprehension.gazeera.ex_2020.Gaz_Compr_2020_Start;

public class Mock2020_Compre_Demo extends AppCompatActivity {


    /**
     * All four labels come from the shared layout, but only txtgaz is filled; the other three keep
     * whatever text the layout gives them.
     */
    TextView txtgaz, txtsin, txtnorth , txtnkrd ;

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

        //blocking
        btnnkrd.setTextColor(Color.GRAY);
        btnsin.setTextColor(Color.GRAY);
        btnnorth.setTextColor(Color.GRAY);

        // Runs before the checks that read txtgaz; a missing key gives "0.0 %", which is blanked
        // below.
        getdata();


        // A score of 100.0 both marks the button and stores the flag, and the flag is written
        // again on every onCreate while the score stays at 100.0.
        if(txtgaz.getText().toString().equals("100.0 %")) {
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
            //store that the exam was completed
            SharedPreferences info = getSharedPreferences("translate", MODE_PRIVATE);
            SharedPreferences.Editor editor = info.edit();
            editor.putBoolean("mocompExamtxt2020",true);
            editor.apply();

        }

        //remove zero
        if(txtgaz.getText().toString().equals("0.0 %"))
            txtgaz.setText("");


    }



    public void getdata()
    {
        // Reads the same CompreExams file and key as the full screen, so both screens show the
        // same stored score.
        SharedPreferences preferences = getSharedPreferences("CompreExams",0);

        String gaz=  preferences.getString("GCompreEx2020","0.0");

        txtgaz.setText(gaz+" %");


    }


    /**
     * Writes "0", so txtgaz shows "0 %" once reset calls getdata; the mocompExamtxt2020 flag is
     * left as it was.
     */
    private void reseting()
    {
        SharedPreferences preferences = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor marks = preferences.edit();

        marks.putString("GCompreEx2020","0");
        marks.apply();

        // buttons
        btngaz.setBackgroundResource(R.drawable.buttonshape);

    }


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



    public void lockOri()
    {if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
    }




    /**
     * Inflates dialog_subscribe, puts the message on its res TextView and wires btnback to cancel
     * the dialog. alertDialog is final so that the anonymous listener can reach it.
     */
    private void alertsub()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_subscribe,null);
        Button btn =(Button)view.findViewById(R.id.btnback);
        TextView active = (TextView)view.findViewById(R.id.res);
        active.setText("اشترك في تطبيق eClass لتفعيل كل الامتحانات والتمارين\n يمكنك تجربة امتحان ولاية الجزيرة");
        alert.setView(view);
        final AlertDialog alertDialog =alert.create();
        alertDialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }




    public void toGaz2020(View view)
    {
        Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre_Demo.this,Gaz_Compr_2020_Start.class);
        startActivity(intent);

    }

    /**
     * This handler and the next two call Launch.mp.start() like the other handlers, but they open
     * the subscribe dialog instead of starting an exam activity.
     */
    public void toSinar2020(View view)
    {
        Launch.mp.start();
        alertsub();

    }

    public void toNorth2020(View view)
    {
        Launch.mp.start();
        alertsub();

    }

    public void toNkord2020(View view)
    {
        Launch.mp.start();
       alertsub();

    }


    public void tohome(View view)
    {
        Launch.mp.start();
        Intent intent = new Intent(Mock2020_Compre_Demo.this, Comprehension.class);
        startActivity(intent);

    }

    /**
     * The body is empty and does not call super.onBackPressed(), so pressing back leaves this
     * screen open; tohome is the way out offered here.
     */
    @Override
    public void onBackPressed() {


    }
}
