/*
 * Presents one timed multiple-choice question. Its text and four options come from static strings
 * in FCh_4_Start, and a two-minute CountDownTimer starts on a fresh launch. Either the first press
 * of the next button or the timer's end calls calculate(), which writes 1 or 0 under "Ch_4_MC_AN3"
 * in the "OMF_exe" preferences, shows the mark and colors and disables the options. Once scored,
 * the button label changes and next() opens FCh_4_Mc_4 instead of scoring again. Timer state,
 * mark, label, enabled flags and colors survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_4_Mc_3 extends AppCompatActivity {

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Absolute end time of the countdown, kept so a restored activity can compute the time left
     * from the system clock.
     */
    private long mEndTime;

    /**
     * Time allowed for the question: 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    /**
     * Refreshed by each tick, so it is the value saved and later used to restart the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    RadioButton  rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    View header;
    private TextView ch_header;
    String Ch_4_MC_Q3, Ch_4_MC_AN31,Ch_4_MC_AN32,Ch_4_MC_AN33,Ch_4_MC_AN34;
    /**
     * editN mirrors whether option N is enabled, and redN and greenN whether calculate() colored
     * it; all of them go into the saved bundle.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4,green1,green2,green3,green4 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout. multi);

        rbtn1= (RadioButton)findViewById(R.id.rbtn1);
        rbtn2= (RadioButton)findViewById(R.id.rbtn2);
        rbtn3= (RadioButton)findViewById(R.id.rbtn3);
        rbtn4= (RadioButton)findViewById(R.id.rbtn4);
        ques= (TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                ,WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;

        // The header views are fetched only when not in landscape and stay null otherwise.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // code for portrait mode

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe=(Button) findViewById(R.id.exe);

        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        // These static fields of FCh_4_Start must already hold the third question's text when this
        // activity is created.
        Ch_4_MC_Q3 =FCh_4_Start.ThChMC_Q3;
        Ch_4_MC_AN31 =FCh_4_Start.ThChMC_AN31;
        Ch_4_MC_AN32 =FCh_4_Start.ThChMC_AN32;
        Ch_4_MC_AN33 =FCh_4_Start.ThChMC_AN33;
        Ch_4_MC_AN34 =FCh_4_Start.ThChMC_AN34;

        ques.setText(Ch_4_MC_Q3);
        rbtn1.setText(Ch_4_MC_AN31);
        rbtn2.setText(Ch_4_MC_AN32);
        rbtn3.setText(Ch_4_MC_AN33);
        rbtn4.setText(Ch_4_MC_AN34);


        // Shows the starting time 02:00 before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on the countdown cancels it without scoring, leaving next() as the only
                // way to score.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh launch starts the timer here, because onRestoreInstanceState restarts a
        // running timer after recreation and starting here too would make two.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    //calculate score
    public void calculate(){

        // Writing 0 first makes a question with no option checked score 0. Each checked option
        // then overwrites the key, and only rbtn2 stores 1. Example: rbtn4 checked gives 0 and a
        // red rbtn4, while rbtn2 checked gives 1 and a green rbtn2.
        SharedPreferences sharedpref= getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedpref.edit();


        editor.putInt("Ch_4_MC_AN3",0); editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_4_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply(); }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_MC_AN3",1);
            green2=true;
            editor.apply(); }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_4_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN3",0);
            editor.apply();
            red4=true;
        }

        // Because apply() updates the in-memory preferences immediately, this read returns the
        // value just written. rbtn2 is painted green regardless of the choice, showing the option
        // the code scores as 1.
        int ChMc=sharedpref.getInt("Ch_4_MC_AN3",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(ChMc)+"  درجة");

        // All options are disabled so the answer cannot change, and these states are saved for
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    public void next(View view){


        // The label doubles as the step marker: it equals this string only after scoring, and a
        // press then opens FCh_4_Mc_4. Otherwise a press scores the answer, sets the label and
        // cancels the timer.
        if("التالي".equals(btnnext.getText().toString())){

            Intent ne= new Intent(FCh_4_Mc_3.this, FCh_4_Mc_4.class);
            startActivity(ne);

        }else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;

        }

    }
    public void toexams(View view){

        Intent to= new Intent(FCh_4_Mc_3.this, OMF_exe.class);
        startActivity(to);

    }

    private void startTimer() {
        // The end time uses the current remaining time, so a restarted timer keeps the original
        // deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second. When time runs out, onFinish scores the answer and sets the label,
        // the same as pressing the button.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    private void updateCountDownText(){
        // Example: 61999 ms gives 61 whole seconds, so minutes 1, seconds 1 and the text 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key spelled the same as the label string and is read back
        // with that same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views when saving, whereas colors come from the flags
        // calculate() set.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // When the timer was running, the remaining time is recomputed from the saved end time.
        // Example: 80000 ms left and 20 s spent in recreation gives 60000 ms before startTimer()
        // runs again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // A saved false disables the option; a saved true leaves it in its layout state.
        edit1= savedInstanceState.getBoolean("edit1"); if(edit1==false){rbtn1.setEnabled(false) ;}
        edit2= savedInstanceState.getBoolean("edit2"); if(edit2==false){rbtn2.setEnabled(false) ;}
        edit3= savedInstanceState.getBoolean("edit3"); if(edit3==false){rbtn3.setEnabled(false) ;}
        edit4= savedInstanceState.getBoolean("edit4"); if(edit4==false){rbtn4.setEnabled(false) ;}

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");


        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");


        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);}


        // Red is painted after green, so an option with both flags ends up red.
        if(red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);}


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
