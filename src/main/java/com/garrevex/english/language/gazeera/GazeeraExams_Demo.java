/*
 * Demo board that reuses the full board's layout but tracks only the 2019 exam. onCreate hides the
 * 2011 and 2014 pairs, greys the other year buttons and loads the 2019 score through getdata. When
 * that score renders as "100.0 %", it marks the button and saves a flag in the "translate"
 * preferences. toexam_2019 starts that exam, while the other toexam_ handlers open a subscribe
 * dialog through alertsub. reset and reseting clear only the 2019 score, using the same file and
 * key the full board reads.
 */
package com.garrevex.english.language.gazeera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Start;

public class GazeeraExams_Demo extends AppCompatActivity {

    /**
     * There are no 2020 or 2021 fields, so those views in the shared layout are never looked up
     * here and keep whatever the layout sets.
     */
    Button  btn2012,btn2013,btn2011,btn2014,btn2015,btn2016,btn2017,btn2018,btn2019;
    TextView txt2012,txt2013,txt2011,txt2014,txt2015,txt2016,txt2017,txt2018,txt2019;
    CountDownTimer countDownTimer;
    public static ProgressDialog  dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);

        btn2019=findViewById(R.id.btn2019);
        btn2018=findViewById(R.id.btn2018);
        btn2017=findViewById(R.id.btn2017);
        btn2016=findViewById(R.id.btn2016);
        btn2015=findViewById(R.id.btn2015);
        btn2014=findViewById(R.id.btn2014);
        btn2013=findViewById(R.id.btn2013);
        btn2012=findViewById(R.id.btn2012);
        btn2011=findViewById(R.id.btn2011);


        txt2019=findViewById(R.id.txt2019);
        txt2018=findViewById(R.id.txt2018);
        txt2017=findViewById(R.id.txt2017);
        txt2016=findViewById(R.id.txt2016);
        txt2015=findViewById(R.id.txt2015);
        txt2014=findViewById(R.id.txt2014);
        txt2013=findViewById(R.id.txt2013);
        txt2012=findViewById(R.id.txt2012);
        txt2011=findViewById(R.id.txt2011);

        btn2011.setVisibility(View.INVISIBLE);
        btn2014.setVisibility(View.INVISIBLE);
        txt2011.setVisibility(View.INVISIBLE);
        txt2014.setVisibility(View.INVISIBLE);

        // Only the 2019 exam is available in the demo; the rest are greyed out
       btn2018.setTextColor(Color.GRAY);
       btn2017.setTextColor(Color.GRAY);
       btn2016.setTextColor(Color.GRAY);
       btn2015.setTextColor(Color.GRAY);
       btn2014.setTextColor(Color.GRAY);
       btn2013.setTextColor(Color.GRAY);
       btn2012.setTextColor(Color.GRAY);
       btn2011.setTextColor(Color.GRAY);


        getdata();
        // The check reads the label after getdata, so only a stored "100.0" matches; the
        // LangGazExamtxt2019 flag is then written as true on every onCreate that finds a full
        // mark.
        if(txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);

            SharedPreferences preferences =(getSharedPreferences("translate", MODE_PRIVATE));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LangGazExamtxt2019", true);
            editor.apply();





        }
        // The default "0.0" and the reset value "0" are blanked here, but only during onCreate.
        if(txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }
        if(txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }

    }


    public  void tohome (View view) {

        startActivity(new Intent(GazeeraExams_Demo.this, Language.class));
    }



    public void getdata() {
        // Same file and key as the full board's 2019 score, so a score stored by either activity
        // appears in both.
        SharedPreferences sharedp =GazeeraExams_Demo.this.getSharedPreferences("GazeeraExams", GazeeraExams_Demo.this.MODE_PRIVATE);
        String score2019 = sharedp.getString("GLangEx2019", "0.0");

        txt2019.setText(score2019+" %");
    }
    /*------------reset------------------*/

    private  void reseting(){
        // Only the 2019 score and button are reset; the "translate" flag saved in onCreate stays
        // as it is.
        SharedPreferences preferences = GazeeraExams_Demo.this.getSharedPreferences("GazeeraExams", GazeeraExams_Demo.this.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("GLangEx2019", "0");
        editor.apply();
        btn2019.setBackgroundResource(R.drawable.buttonshape);
    }


    public void reset(View view) {

        AlertDialog.Builder d = new AlertDialog.Builder(this);
        d.setTitle("Reset");
        d.setMessage("Are you sure?");
        d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        d.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog al = d.create();
        al.show();
    }

    /**
     * Requests the sensor-driven variant of the orientation the current configuration reports, so
     * the screen can turn between the two landscape sides, or the two portrait sides, but not
     * switch between landscape and portrait.
     */
    public  void lockOri(){
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
        }


    }
    /**
     * The dialog reference is final so the cancel button's listener can close it.
     */
    private void alertsub(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button buttonCancel = (Button) view.findViewById(R.id.btnback);
        TextView res=view.findViewById(R.id.res);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * This is the only exam the demo opens; the handlers below show the subscribe dialog instead
     * of starting an activity.
     */
    public  void toexam_2019(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams_Demo.this, Ex_2019_Start.class));
    }
    public  void toexam_2018(View view) {
        Launch.mp.start();
        alertsub();
    }
    public  void toexam_2017(View view) {
        Launch.mp.start();
        alertsub();
    }
    public  void toexam_2016(View view) {
        Launch.mp.start();
        alertsub();
    }
    public  void toexam_2015(View view) {
        Launch.mp.start();
        alertsub();
    }
    public  void toexam_2014(View view) {
        Launch.mp.start();
        alertsub();
    }
    public  void toexam_2013(View view) {
        Launch.mp.start();
        alertsub();
    }
    public  void toexam_2012(View view) {
        Launch.mp.start();
        alertsub();
    }
}
