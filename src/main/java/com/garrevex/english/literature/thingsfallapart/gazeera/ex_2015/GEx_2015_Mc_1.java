/*
 * Shows the first multiple-choice question of the 2015 exam, taken from GEx_2015_Start's static
 * fields, under a two-minute countdown. Scoring runs once, either from the first press of next or
 * when time runs out: calculate writes the mark to SharedPreferences, colours the options, shows
 * the mark and locks the options. The button's label then switches, and a second press opens
 * GEx_2015_Mc_2. The timer, the label, the mark, the colours and the enabled states are saved in
 * the Bundle and rebuilt after the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2015_Mc_1 extends AppCompatActivity {

    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    /**
     * This is true from startTimer until the end, next, or a tap on the counter. It is saved so
     * that a restore knows whether to restart the timer.
     */
    private boolean mTimerRunning;


    //These booleans for OnSaveInstance of buttons color
    private boolean green1;
    /**
     * Set by calculate and saved in the Bundle so that the colours can be painted again after
     * recreation.
     */
    private boolean green2;
    private boolean green3;
    private boolean green4;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private  boolean red4=false;

    /**
     * These are only taken from isEnabled when the state is saved, and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;



    /**
     * The wall-clock time in milliseconds at which the countdown should end. A restore subtracts
     * the current time from it to learn how much time is left.
     */
    private long mEndTime;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private TextView mTextViewCountDown;
    /**
     * 120000 ms is 120 s, which the counter shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS=120000L;

    RadioButton rbtn1, rbtn2,rbtn3, rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    String EX2015_MC_Q1;
    String EX2015_MC_AN11;
    String EX2015_MC_AN12;
    String EX2015_MC_AN13;
    String EX2015_MC_AN14;


    View header;
    private TextView ch_header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);


        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots and hides the screen's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header title and colour are set only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2015);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe=(Button) findViewById(R.id.exe);



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2015_MC_Q1 = GEx_2015_Start.ThingsMC_Q1;
        EX2015_MC_AN11 = GEx_2015_Start.ThingsMC_AN11;
        EX2015_MC_AN12 = GEx_2015_Start.ThingsMC_AN12;
        EX2015_MC_AN13 = GEx_2015_Start.ThingsMC_AN13;
        EX2015_MC_AN14 = GEx_2015_Start.ThingsMC_AN14;



        ques.setText(EX2015_MC_Q1);
        rbtn1.setText(EX2015_MC_AN11 );
        rbtn2.setText(EX2015_MC_AN12);
        rbtn3.setText(EX2015_MC_AN13);
        rbtn4.setText(EX2015_MC_AN14);



        // Shows the full time before the first tick. On recreation, onRestoreInstanceState updates
        // it again.
        updateCountDownText();

        // A tap on the counter stops the timer without scoring, so the answer is scored only when
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });




        // The timer starts only on a fresh create. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, which avoids two timers running at once.
        if (savedInstanceState == null) {

            startTimer();
        }


        
    }

    /**
     * Option three scores 1 and any other option, or none, scores 0. For example, if option two is
     * checked, 0 is stored, option two turns red, option three turns green, and the marks show "0
     * marks".
     */
    public void calculate(){

        SharedPreferences prefs = getSharedPreferences("GThingsExams",0);
        SharedPreferences.Editor EX2015_Mc_1 = prefs.edit();

        //Defaulting the SharedPreference to 0
        EX2015_Mc_1.putInt("EX2015_MC_AN1",0);
        // apply updates the in-memory preferences at once, so the getInt below already sees the
        // values written here.
        EX2015_Mc_1.apply();

        if (rbtn1.isChecked()) {
            EX2015_Mc_1.putInt("EX2015_MC_AN1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            EX2015_Mc_1.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            EX2015_Mc_1.putInt("EX2015_MC_AN1",0);
            red2=true;
            EX2015_Mc_1.apply();
        }

        if (rbtn3.isChecked()) {
            EX2015_Mc_1.putInt("EX2015_MC_AN1",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            EX2015_Mc_1.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            EX2015_Mc_1.putInt("EX2015_MC_AN1",0);
            EX2015_Mc_1.apply();
            red4=true;
        }
        // The mark is read back from the stored value, not from the branches above.
        int score = prefs.getInt("EX2015_MC_AN1",0);
        // Option three is painted green whatever was picked, which shows the answer that scores.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) + "  marks");

        // Locking the options stops the answer from changing after it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }



    public void next(View view) {


        // The label doubles as the state: calculate's caller sets it after scoring, so a later
        // click opens the next question. The label is restored after rotation, so this state
        // survives recreation.
        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(GEx_2015_Mc_1.this, GEx_2015_Mc_2.class);
            startActivity(intent);

        } else {

            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }

    }

    /**
     * The exam list is started on top of this screen; this activity is not finished.
     */
    public void toexams(View view){
        final Intent intent0 = new Intent(GEx_2015_Mc_1.this, GThingExams.class);
        startActivity(intent0);
    }

    /**
     * The end time is set from the time left, so a restart after rotation goes on from the
     * remainder rather than from 120 s.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long l) {
                // Keeping the remaining time on each tick means that saving the state captures it
                // to within a second.
                mTimeLeftInMillis = l;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out, the current choice is scored just as next would score it,
                // and the label switches.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 75000 ms is 75 s, which gives 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);


        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are sampled now, so options locked by calculate stay locked after
        // recreation.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();



        // The remaining time is worked out from the end time, so the time spent while recreating
        // counts. If the end has already passed, CountDownTimer finishes at once, which scores the
        // answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because newly inflated buttons start out enabled.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }if(edit2==false){
        rbtn2.setEnabled(false);
    }if(edit3==false){
        rbtn3.setEnabled(false);
    }if(edit4==false){
        rbtn4.setEnabled(false);
    }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if (green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4==true){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so red wins if a button has both flags.
        if (red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if (red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if (red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if (red4==true){rbtn4.setBackgroundColor(Color.RED);}



    }


    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from scoring on a destroyed screen. On rotation, the
        // saved end time lets the new instance carry on the countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
