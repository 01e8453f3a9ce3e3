/*
 * Presents the third 2019 multiple-choice question, with its four answers copied from static
 * strings on GEx_2019_Start, under a two-minute countdown. Tapping the bottom button or letting
 * the timer run out calls calculate. calculate scores the choice 0 or 1 under EX2019_MC_AN3 in the
 * GThingsExams preferences, colours the answers and disables the radio buttons. Once graded, the
 * button reads "التالي" and the following tap opens GEx_2019_Mc_4. Remaining time, end time, mark,
 * label, enabled states and colour flags go into the saved state and are reapplied after
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class GEx_2019_Mc_3 extends AppCompatActivity {

    TextView marks;
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3 ,rbtn4;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    String EX2019_MC_Q3, EX2019_MC_AN31,EX2019_MC_AN32, EX2019_MC_AN33, EX2019_MC_AN34;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Clock time at which the countdown reaches zero; after recreation it yields the remaining
     * time net of the time spent away.
     */
    private long mEndTime;
    /**
     * Two minutes, 120000 ms, displayed as 02:00 initially.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Time left, refreshed on each tick and carried through saved state so a rotation resumes
     * rather than resets the countdown.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved-state mirrors: edit flags copy each button's enabled state at save time, and green/red
     * flags mark colours calculate painted; all begin false as boolean fields.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4=false;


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
        btnnext = (Button) findViewById(R.id.next);
        // Marking the window secure blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header title and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // The texts shown are the current values of the GEx_2019_Start static fields at creation
        // time.
        EX2019_MC_Q3 = GEx_2019_Start.ThingsMC_Q3;
        EX2019_MC_AN31 = GEx_2019_Start.ThingsMC_AN31;
        EX2019_MC_AN32 = GEx_2019_Start.ThingsMC_AN32;
        EX2019_MC_AN33 = GEx_2019_Start.ThingsMC_AN33;
        EX2019_MC_AN34 = GEx_2019_Start.ThingsMC_AN34;


        ques.setText(EX2019_MC_Q3);
        rbtn1.setText(EX2019_MC_AN31);
        rbtn2.setText(EX2019_MC_AN32);
        rbtn3.setText(EX2019_MC_AN33);
        rbtn4.setText(EX2019_MC_AN34);

        // Displays 02:00 immediately instead of waiting a second for the first tick.
        updateCountDownText();
        // A tap on the counter halts the countdown without scoring; grading then depends on the
        // button alone.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only when there is no saved state; after recreation the restore method
        // resumes it when needed.
        if (savedInstanceState == null) {
            startTimer();}



    }

    public void calculate(){

        // Resetting the score to 0 first means an unanswered question scores 0.
        SharedPreferences settings = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("EX2019_MC_AN3", 0);
        editor.apply();

        // Only rbtn3 writes 1, making option three the correct answer; every other checked option
        // is painted red and flagged.
        if (rbtn1.isChecked()) {
            editor.putInt("EX2019_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN3", 0);
            red2=true;

            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("EX2019_MC_AN3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("EX2019_MC_AN3", 0);
            editor.apply();
            red4=true;

        }

        // apply changes the in-memory preferences immediately, so getInt returns the new score:
        // rbtn3 checked shows "1  درجة", and rbtn4 checked shows "0  درجة".
        int result = settings.getInt("EX2019_MC_AN3", 0);


        // The correct answer is always highlighted after grading
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(result)+"  درجة") ;
        // Disabling every option freezes the answer after grading, and the saved enabled states
        // keep it frozen across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // The button shows "next" once the answer has been graded
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(GEx_2019_Mc_3.this, GEx_2019_Mc_4.class);
            startActivity(intent);


        }else{

            // Scores the answer, switches the label so the next tap navigates, and cancels the
            // timer so onFinish cannot score again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }

    }


    /**
     * Goes back to GThingExams when ThingsFallApart.reg_TFA is "GoToMain", and to GThingExams_Demo
     * for any other value.
     */
    public void toexams(View view) {
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent myIntent = new Intent(GEx_2019_Mc_3.this, GThingExams.class);
            startActivity(myIntent);
        }else{
            Intent myIntent = new Intent(GEx_2019_Mc_3.this, GThingExams_Demo.class);
            startActivity(myIntent);
        }
    }

    private void startTimer() {
        // On a fresh start the end is the current time plus 120000 ms; after a restore it is now
        // plus the recomputed remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires once per 1000 ms; storing millisUntilFinished each time means a save always
        // captures the latest remaining time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out scores the question by itself and sets the next-step label, so
                // one more tap opens the next question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    private void updateCountDownText() {
        // Example: 61000 ms is 61 s, giving 1 minute and 1 second, displayed as "01:01".
        int minutes = (int)  (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label text is saved under the key "التالي", matching the key used when restoring it.
        outState.putString("التالي", btnnext.getText().toString());


        // These values come from the views at save time, recording whether calculate has disabled
        // the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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


        // Shows the saved time left; a running timer then replaces it with a value computed from
        // the saved end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with the end 60000 ms ahead at save time and a 5000 ms gap before
            // restoring, 55000 ms remain and the counter resumes at 00:55.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only disables buttons; any saved as enabled stay as the layout created them.
        if ( edit1==false)
            rbtn1.setEnabled(false);
        if ( edit2==false)
            rbtn2.setEnabled(false);
        if ( edit3==false)
            rbtn3.setEnabled(false);
        if ( edit4==false)
            rbtn4.setEnabled(false);


        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a button carrying both flags ends up red.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer prevents late ticks or an onFinish grading call after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
