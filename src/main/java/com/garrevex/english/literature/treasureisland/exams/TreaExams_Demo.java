/*
 * Shows the board of Treasure Island exams, with one button per year from 2011 to 2019 and a label
 * showing the stored 2019 score. onCreate binds the views, greys out 2012 to 2018 and hides 2011.
 * It then calls getdata to read the 2019 percentage from the "TreaExams" preferences before the
 * full-mark and empty-score checks run, so that order matters. Only the 2019 button opens an exam,
 * and every other year shows the same dialog from alertsub. reset asks for confirmation, then
 * reseting writes "0" back and getdata refreshes the label.
 */
package com.garrevex.english.literature.treasureisland.exams;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.ex_2019.Ex_2019_Start;

public class TreaExams_Demo extends AppCompatActivity {

    Button btn2019,btn2018, btn2017, btn2016, btn2015, btn2014, btn2013, btn2012, btn2011;
    public static ProgressDialog dialog;
    /**
     * Score labels, of which only txt2019 is ever filled from storage.
     */
    TextView txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.litera_exams_board);
        btn2019 = (Button)findViewById( R.id.btn2019 );
        btn2018 = (Button)findViewById( R.id.btn2018 );
        btn2017 = (Button)findViewById( R.id.btn2017 );
        btn2016 = (Button)findViewById( R.id.btn2016 );
        btn2015 = (Button)findViewById( R.id.btn2015 );
        btn2014 = (Button)findViewById( R.id.btn2014 );
        btn2013 = (Button)findViewById( R.id.btn2013 );
        btn2012 = (Button)findViewById( R.id.btn2012 );
        btn2011 = (Button)findViewById( R.id.btn2011 );
        txt2019 = (TextView) findViewById( R.id.txt2019);
        txt2018 = (TextView) findViewById( R.id.txt2018);
        txt2017 = (TextView) findViewById( R.id.txt2017);
        txt2016 = (TextView) findViewById( R.id.txt2016);
        txt2015 = (TextView) findViewById( R.id.txt2015);
        txt2014 = (TextView) findViewById( R.id.txt2014);
        txt2013 = (TextView) findViewById( R.id.txt2013);
        txt2012 = (TextView) findViewById( R.id.txt2012);
        txt2011 = (TextView) findViewById( R.id.txt2011);

        // Years 2012 to 2018 stay clickable but greyed; their handlers open the alertsub dialog
        // instead of an exam.
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);
        // For 2011 neither the button nor the score is shown.
        btn2011.setVisibility( View.INVISIBLE);
        txt2011.setVisibility( View.INVISIBLE);
        // Must run before the checks below, which compare the text it sets.
        getdata();


        // A stored score of "100.0" gives exactly this text, so the button gets the full-mark
        // shape and a flag is recorded in the separate "translate" preferences file.
        if (txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundResource( R.drawable.buttonshapefullmark);

            SharedPreferences.Editor editor = getSharedPreferences("translate", Context.MODE_PRIVATE).edit();
            editor.putBoolean("TreExamtxt2019", true);
            editor.apply();

        }

        // "0.0 %" is what getdata shows when nothing was stored (default "0.0"); the label is
        // blanked so an exam not yet taken shows no score.
        if (txt2019.getText().toString().equals("0.0 %")){
            txt2019.setText( "" );
        }

        // "0 %" is what appears after reseting stores "0"; it is blanked here in onCreate, so
        // right after a reset the label reads "0 %" until the activity is created again.
        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText( "" );
        }

    }


    public void tohome(View view) {
        startActivity(new Intent( this,  TreasureIsland.class));
    }


    /**
     * Reads the stored 2019 value as text and appends " %", showing it exactly as stored without
     * number formatting.
     */
    public void getdata(){

        SharedPreferences ff = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        String out_2019 = ff.getString("TreEx2019", "0.0");
        txt2019.setText(out_2019 + " %");


    }

    /**
     * Overwrites the 2019 score with "0" and restores the normal button shape.
     */
    private void reseting(){


        SharedPreferences.Editor edit = getSharedPreferences("TreaExams", MODE_PRIVATE).edit();
        edit.putString("TreEx2019", "0");
        edit.apply();

        btn2019.setBackgroundResource( R.drawable.buttonshape);

    }


    /**
     * Nothing changes unless the user picks Yes; then the score is cleared and the label reread.
     */
    public void reset(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( "Reset" );
        builder.setMessage("Are you sure?");
        builder.setPositiveButton( "Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                reseting();
                getdata();


            }


        } );

        builder.setNegativeButton( "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        } );
        builder.show();


    }


    /**
     * Pins the screen to the sensor-driven variant of the current orientation, so rotation stays
     * within landscape or within portrait.
     */
    public void lockOri(){
        if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE );

        }
        else
        { setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
        }
    }

    /**
     * Builds a new dialog from dialog_subscribe on each call; the back button inside it cancels
     * that dialog instance.
     */
    private void alertsub(){

        AlertDialog.Builder builder = new AlertDialog.Builder(TreaExams_Demo.this);

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater() ;
        View dialogLayout = inflater.inflate(R.layout.dialog_subscribe, null);
        Button btnback = (Button)dialogLayout.findViewById( R.id.btnback );
        TextView res = (TextView) dialogLayout.findViewById( R.id.res );

        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.show();
        btnback.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        } );

    }


    /**
     * The only year whose button starts an exam.
     */
    public void toexam_2019(View view) {

        startActivity( new Intent(this, Ex_2019_Start.class));
    }

    /**
     * 2018 down to 2011 all show the same dialog rather than an exam.
     */
    public void toexam_2018(View view) {

        alertsub();
    }

    public void toexam_2017(View view) {

        alertsub();

    }

    public void toexam_2016(View view) {

        alertsub();
    }

    public void toexam_2015(View view) {

        alertsub();
    }

    public void toexam_2014(View view) {

        alertsub();
    }

    public void toexam_2013(View view) {

        alertsub();
    }

    public void toexam_2012(View view) {

        alertsub();
    }

    public void toexam_2011(View view) {

        alertsub();
    }


}
