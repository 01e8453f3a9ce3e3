/*
 * Shows the second multiple-choice question of the 2017 exam, reached from Ex_2017_Mc_1, with the
 * same two-minute timer and grading flow. onCreate loads the question and options from
 * Ex_2017_Start's static strings and starts the countdown on a fresh launch. onFinish or the first
 * tap on next calls calculate, which stores a 0 or 1 under "2017_MUCH_2" in the "TreaExams"
 * preferences, colours the options and disables them. After grading, the next button's label
 * switches and a second tap opens Ex_2017_Mc_3. Timer deadline, score text, button label and
 * per-option enabled and colour flags are carried across rotation in the saved-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2017_Mc_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexe;
    TextView marks,ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private static  final long START_TIME_IN_MILLIS=120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;



    /**
     * Remaining countdown time, starting at two minutes (120000 ms) on a fresh instance and
     * refreshed on every tick.
     */
    private  long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock milliseconds, saved so a recreated activity can work out how much
     * time is really left.
     */
    private long mEndTime;
    /**
     * Per-option flags saved across rotation: edit holds the enabled state, green and red hold
     * which colour calculate painted.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    private  boolean red4=false,green4=false;
    public static Dialog diolMC1;
    private TextView ch_header;
    String EX2017_MC_Q2,EX2017_MC_AN21,EX2017_MC_AN22,EX2017_MC_AN23,EX2017_MC_AN24;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1) ;
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are found and styled only outside landscape; in landscape ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header= (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2017);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // The question and answers come from static fields of Ex_2017_Start, as those fields stand
        // when this activity is created.
        EX2017_MC_Q2= Ex_2017_Start.ThChMC_Q2;
        EX2017_MC_AN21= Ex_2017_Start.ThChMC_AN21;
        EX2017_MC_AN22= Ex_2017_Start.ThChMC_AN22;
        EX2017_MC_AN23= Ex_2017_Start.ThChMC_AN23;
        EX2017_MC_AN24= Ex_2017_Start.ThChMC_AN24;


        ques.setText(EX2017_MC_Q2);
        rbtn1.setText(EX2017_MC_AN21);
        rbtn2.setText(EX2017_MC_AN22);
        rbtn3.setText(EX2017_MC_AN23);
        rbtn4.setText(EX2017_MC_AN24);
        updateCountDownText();
        // A tap on the countdown halts it without grading, so time stops and the answer stays open
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer from the saved deadline, so
        // it is not started here.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades option 1 as the correct answer. The score key is first reset to 0, then each checked
     * option writes 1 and is painted green for option 1, or writes 0 and is painted red for the
     * others. apply updates the in-memory preferences immediately, so getInt returns the last
     * write. Option 1 is then painted green in every case to show the answer. Example: option 4
     * checked gives 0 with option 4 red and option 1 green; option 1 checked gives 1.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Storing data into SharedPreferences
        editor.putInt("2017_MUCH_2" , 0);
        // Save the changes in SharedPreferences
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_2" , 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_2" , 0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt( "2017_MUCH_2" , 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt( "2017_MUCH_2" , 0);
            editor.apply();
            red4=true;
        }
        // With nothing checked only the initial 0 was written, so the score is 0.
        int result1 = preferences.getInt("2017_MUCH_2" , 0);


            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;



        marks.setText(Integer . toString(result1)+"  "+"درجة");
        // Disabled options lock the graded answer; their state is saved through the edit flags.
        rbtn1. setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
//كود الانتقال
    public void next(View view){
        // The button label tells the two phases apart: before grading a tap grades and relabels
        // the button, afterwards it opens the third question.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent open = new Intent(this, Ex_2017_Mc_3.class);
            startActivity(open);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        Intent openPage=new Intent(this,TreaExams.class);
        startActivity(openPage);
    }
    //كود العداد
    private void startTimer() {
        // Stores the deadline first so onSaveInstanceState can save it, then counts down in 1000
        // ms ticks, each copying the remaining time into mTimeLeftInMillis and redrawing it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Expiry grades whatever is checked and switches the button to open the next question,
            // matching a manual tap on next.
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }

        }.start();
    }
    /**
     * Whole minutes and seconds of the remaining time, with the fraction dropped: 59999 ms is 59
     * s, shown as "00:59".
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * The button text is saved under its Arabic label key, so the graded state returns with the
     * score text after rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);


        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are taken from the views at save time because calculate disables them
        // directly.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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
    /**
     * Runs after onCreate has rebuilt the views, restoring the timer, score text, button label and
     * option states.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved deadline, so time spent rotating is deducted; a
        // stopped one only shows its saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; options saved as enabled keep the layout's state.
        if (!edit1)
            rbtn1.setEnabled(false);


        if (!edit2)
            rbtn2.setEnabled(false);


        if (!edit3) {
            rbtn3.setEnabled(false);
        }


        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (green1 )
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 )
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4 )
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so an option with both flags ends up red.
        if (red1 )
            rbtn1.setBackgroundColor(Color.RED);
        if (red2 )
            rbtn2.setBackgroundColor(Color.RED);
        if (red3 )
            rbtn3.setBackgroundColor(Color.RED);

        if (red4 )
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
