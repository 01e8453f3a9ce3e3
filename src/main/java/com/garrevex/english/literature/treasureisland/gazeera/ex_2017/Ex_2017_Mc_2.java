/*
 * Shows the second multiple-choice question with four radio-button answers and a two-minute
 * countdown, then grades it. onCreate reads the question and answers from Ex_2017_Start's static
 * fields and starts the timer only on a fresh launch. The first press of next, or the timer
 * expiring, calls calculate. calculate stores 0 or 1 under its own SharedPreferences key, marks
 * the answers green or red and disables them. The relabelled button then opens Ex_2017_Mc_3. The
 * instance-state bundle carries timer, mark, label and per-button flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2017_Mc_2 extends AppCompatActivity {
    /**
     * 120000 ms gives a 02:00 limit per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2017_MC_Q2;
    String EX2017_MC_AN21;
    String EX2017_MC_AN22;
    String EX2017_MC_AN23;
    String EX2017_MC_AN24;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    /**
     * Shows remaining time as mm:ss, or a fixed message once time runs out.
     */
    private TextView mTextViewCountDown;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock time, used after recreation to deduct the time spent away.
     */
    private long mEndTime;


    /**
     * Whether each answer was still enabled when state was saved; false after grading.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Records which checked answer was wrong so its red background can be reapplied.
     */
    private boolean red1,red2,red3,red4=false;
    /**
     * Records the correct answer's green background for restoring.
     */
    private boolean green1,green2,green3,green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // Keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // Outside landscape only; in landscape the header views are never looked up.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);

        }
        btnexe=findViewById(R.id.exe);


        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Texts come from Ex_2017_Start's static fields, which must be set before this screen
        // starts.
        EX2017_MC_Q2= Ex_2017_Start.ThChMC_Q2;
        EX2017_MC_AN21 =Ex_2017_Start.ThChMC_AN21;
        EX2017_MC_AN22 =Ex_2017_Start.ThChMC_AN22;
        EX2017_MC_AN23 =Ex_2017_Start.ThChMC_AN23;
        EX2017_MC_AN24 =Ex_2017_Start.ThChMC_AN24;


        ques.setText(EX2017_MC_Q2);
        rbtn1.setText(EX2017_MC_AN21);
        rbtn2.setText(EX2017_MC_AN22);
        rbtn3.setText(EX2017_MC_AN23);
        rbtn4.setText(EX2017_MC_AN24);

        updateCountDownText();

        // Stops the countdown on tap without grading or locking the answers.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored instance gets its timer from onRestoreInstanceState instead, so only one
        // runs.
        if (savedInstanceState==null)
            startTimer();

    }
    /**
     * Writes 0 first, then lets each checked button overwrite it; only the second answer writes 1.
     * The second answer is painted green, any other checked answer red, and every answer is
     * disabled.
     */
    public void calculate(){
        SharedPreferences sp =getSharedPreferences("GTreExams",0);
        final SharedPreferences.Editor editor = sp.edit();
        // Clears any earlier score so an unanswered question counts 0.
        editor.putInt("2017_MUCH_2", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_MUCH_2", 1);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("2017_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_2", 0);
            editor.apply();
            red4=true;
        }
        // apply() changes the in-memory copy immediately, so this returns the value written above.
        int score=sp.getInt("2017_MUCH_2",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // Shows the score with a fixed Arabic label after it.
        marks.setText(Integer.toString(score)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    /**
     * The label tells graded from ungraded: before grading it grades, relabels and stops the
     * timer; after grading it opens the third question.
     */
    public void next (View v){


        if(btnnext.getText().toString().equals("التالي")){
            Intent mainintent = new Intent(this,Ex_2017_Mc_3.class);
            startActivity(mainintent);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            // Prevents onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;

        }




    }
    /**
     * Returns to GTreExams.
     */
    public void toexams(View view){
        Intent mainintent = new Intent(this,GTreExams.class);
        startActivity(mainintent);
    }
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever remains, 120000 on a fresh start or less after a restore,
        // ticking each second.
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
                // Expiry grades the current selection just as next does.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // Integer division drops partial seconds: 59999 ms gives 59 s, shown as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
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
        // The label is kept so the grading state survives rotation.
        outState.putString("التالي",btnnext.getText().toString());

        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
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

        // Runs after onCreate, which has already filled the texts and skipped the timer for
        // restored instances.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // 60000 ms left and a 3 s gap leave 57000 ms for the new timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disables; the inflated layout supplies the enabled default.
        if (edit1==false)rbtn1.setEnabled(false);
        if (edit2==false)rbtn2.setEnabled(false);
        if (edit3==false)rbtn3.setEnabled(false);
        if (edit4==false)rbtn4.setEnabled(false);



        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Applying greens before reds lets a red flag win on the same button.
        if (green1==true)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2==true)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3==true)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4==true)rbtn4.setBackgroundColor(Color.GREEN);
        if (red1==true)rbtn1.setBackgroundColor(Color.RED);
        if (red2==true)rbtn2.setBackgroundColor(Color.RED);
        if (red3==true)rbtn3.setBackgroundColor(Color.RED);
        if (red4==true)rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
