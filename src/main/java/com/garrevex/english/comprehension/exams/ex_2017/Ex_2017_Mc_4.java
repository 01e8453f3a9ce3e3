/*
 * Shows the fourth timed multiple-choice question of the 2017 comprehension exam, with texts
 * copied from Ex_2017_Start static fields and a four-minute countdown started only on a fresh
 * launch. The next button works in two steps: the first tap, like the timer's onFinish, runs
 * calculate(), which writes the mark under its own SharedPreferences key, colours and disables the
 * answers, and changes the label; the following tap opens Ex_2017_Mc_5. Countdown, mark text,
 * label, enabled states and colour flags are saved and replayed across recreation, with remaining
 * time recomputed from the stored end time.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2017_Mc_4 extends AppCompatActivity {
    String EX2017_MC_Q4;
    String EX2017_MC_AN41;
    String EX2017_MC_AN42;
    String EX2017_MC_AN43;
    String EX2017_MC_AN44;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    TextView ques;
    View header;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    /**
     * Static, shared by all instances of this activity, and overwritten by each openDialog() call.
     */
    public static Dialog diol;
    TextView marks;
    private static final long START_TIME_IN_MILLIS = 240000; //pour 4min

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Updated on every tick and written to the saved state; starts at the four-minute value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown, letting a restore subtract time spent during recreation.
     */
    private long mEndTime;

    /**
     * Snapshot of each answer's enabled state, taken when state is saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Red marks set by calculate() for a wrong checked answer, replayed on restore.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    /**
     * Green marks for the expected answer, replayed on restore.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        //Initialisation
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);//pour la question
        marks=findViewById(R.id.marks);
        btnnext =findViewById(R.id.next); //pour le prochain
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe =findViewById(R.id.exe);

        //changing the colour for the button
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        //changing the text
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

        //rajaouter EX2017_MC_Q4 EX2017_MC_AN41, EX2017_MC_AN42, EX2017_MC_AN43, EX2017_MC_AN44
        EX2017_MC_Q4 = Ex_2017_Start.MC_Q4;// dans Ex_2017_Start      passer MC_Q4 à nouvelle variable EX2017_MC_Q4
        EX2017_MC_AN41 = Ex_2017_Start.MC_AN41;   //dans Ex_2017_Start      passer MC_AN41 à nouvelle variable EX2017_MC_AN41
        EX2017_MC_AN42 = Ex_2017_Start.MC_AN42;   //dans Ex_2017_Start      passer MC_AN42 à nouvelle variable EX2017_MC_AN42
        EX2017_MC_AN43 = Ex_2017_Start.MC_AN43;   //dans Ex_2017_Start      passer MC_AN43 à nouvelle variable EX2017_MC_AN43
        EX2017_MC_AN44 = Ex_2017_Start.MC_AN44;   //dans Ex_2017_Start      passer MC_AN44 à nouvelle variable EX2017_MC_AN44

        //EX2017_MC_Q4 stocké dans ques
        ques.setText(EX2017_MC_Q4);

        //EX2017_MC_AN41, EX2017_MC_AN42, EX2017_MC_AN43, EX2017_MC_AN44 stocké dans le rbtn1,rbtn2,rbtn3,rbtn4
        rbtn1.setText(EX2017_MC_AN41);
        rbtn2.setText(EX2017_MC_AN42);
        rbtn3.setText(EX2017_MC_AN43);
        rbtn4.setText(EX2017_MC_AN44);


        // Fills the counter with 04:00 before the timer runs; a restore replaces it with the saved
        // value.
        updateCountDownText();

        // This stops the countdown without grading, and clearing mTimerRunning also prevents a
        // restart after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { //clicking on mTextViewCountDown stops the timer
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A restore restarts the timer itself from the saved end time, so starting one here too
        // would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Here only the first answer is correct: it stores 2, while any other checked answer, or none,
     * leaves 0. apply() updates the in-memory preferences at once, so the later getInt returns the
     * value just set. Example: second answer checked gives a red second button, a green first
     * button and a mark of 0.
     */
    public void calculate() {



        SharedPreferences sharedPrefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        // Clearing to 0 first keeps a stale mark from surviving when nothing is checked.
        editor.putInt("2017_CMUCH_4", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("2017_CMUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_4", 0);
            red2=true;
            editor.apply();

        }

        if(rbtn3.isChecked()){
            editor.putInt("2017_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_4", 0);
            editor.apply();
            red4 =true;
        }

        int score = sharedPrefs.getInt("2017_CMUCH_4", 0);
        // The first button is always painted green after grading, so the expected answer is
        // visible next to a red wrong choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        // The displayed mark is the value read back from preferences, followed by a fixed suffix.
        marks.setText(Integer.toString(score)+"  "+"درجة");

        //disable
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    //redirection for the next
    public void next(View v)
    {

        // The label decides the action: once grading has set it, a tap opens Ex_2017_Mc_5,
        // otherwise the tap grades.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent Ex_2017_Mc_3 = new Intent(this, Ex_2017_Mc_5.class);
            startActivity(Ex_2017_Mc_3);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Stops the timer so its onFinish cannot grade and recolour a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Shows the reading passage dialog; the countdown keeps running behind it.
     */
    public void toexams(View v)
    {
        openDialog();
    }


    /**
     * mEndTime is fixed before the timer starts so a restore can compute the true remaining time.
     * Each one-second tick refreshes the display.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { //1s

            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value is what lets onSaveInstanceState keep the remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");   //when time is over it will display "Time Over"

                // Expiry grades the current choice, and the label change makes the next tap
                // advance.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }


    /**
     * Example: 240000 ms is 240 s, so 4 minutes 0 seconds, shown as 04:00; partial seconds are
     * truncated.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);//countdown
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same text the label takes after grading, and restoring it keeps next() on
        // the right branch.
        outState.putString("التالي", btnnext.getText().toString());

        //enable parameters
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);


        //green
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);


        //red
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

        // The mark text is restored as saved, without reading the preferences again.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();



        // Example: end time 30000 ms ahead at save and 1000 ms spent recreating gives about 29000
        // ms for the new timer. updateCountDownText above showed the pre-correction value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //enable
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling needs replaying, since a freshly inflated layout has every answer
        // enabled.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }
        //green
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        //red
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        //green

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        //red


        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    //passage
    public void openDialog()
    {
        // Builds a fresh dialog with the 2017 passage layout each time and keeps it for
        // cancel(View).
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2017);
        diol.show();}

    //cancel
    public void cancel(View v)
    {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending tick or onFinish from touching a destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
