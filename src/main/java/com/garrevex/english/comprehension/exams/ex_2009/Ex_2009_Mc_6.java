/*
 * Runs one timed multiple-choice question of the 2009 comprehension exam. onCreate fills the
 * question and four options from static fields of Ex_2009_Start and starts a four-minute
 * CountDownTimer. The first press of the next button, or the timer running out, goes through
 * calculate(), which grades the choice, stores 2 or 0 marks in shared preferences, colours the
 * options and locks them. A second press opens Ex_2009_Mc_7. The edit/green/red flags, remaining
 * time and deadline are saved and restored so that a recreated activity keeps the graded look and
 * the running clock.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Ex_2009_Mc_6 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Four minutes per question: 240000 ms shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS=240000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer, so that restoring can work out how much time is left.
     */
    private long mEndTime;

    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    /**
     * Static, so each openDialog call replaces the dialog that cancel(View) will close.
     */
    public static Dialog diol, diolMC1;

    String EX2009_MC_Q6, EX2009_MC_AN61, EX2009_MC_AN62, EX2009_MC_AN63, EX2009_MC_AN64 ;


    private Button btnnext,btnexe;

    View header;

    private TextView ch_header;

    /**
     * The green and red flags mirror the colours painted in calculate and are restored from them
     * after recreation. The edit flags are only filled while saving and restoring.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4=false;
    private boolean green4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = (RadioButton) this.findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) this.findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) this.findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) this.findViewById(R.id.rbtn4);


        ques = (TextView) this.findViewById(R.id.mc_ques1);

        marks = (TextView) this.findViewById(R.id.marks);

        btnnext = (Button) this.findViewById(R.id.next);


        // FLAG_SECURE keeps screenshots and screen recordings from capturing the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int currentOrientation = getResources().getConfiguration().orientation;

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The text is whatever the Ex_2009_Start static fields hold when onCreate runs.
        EX2009_MC_Q6 = Ex_2009_Start.MC_Q6;
        EX2009_MC_AN61 = Ex_2009_Start.MC_AN61;
        EX2009_MC_AN62 = Ex_2009_Start.MC_AN62;
        EX2009_MC_AN63 = Ex_2009_Start.MC_AN63;
        EX2009_MC_AN64 = Ex_2009_Start.MC_AN64;


        ques.setText(EX2009_MC_Q6);
        rbtn1.setText(EX2009_MC_AN61);
        rbtn2.setText(EX2009_MC_AN62);
        rbtn3.setText(EX2009_MC_AN63);
        rbtn4.setText(EX2009_MC_AN64);


        // Draws the starting value, so the label shows 04:00 instead of being empty until the
        // timer reports.
        updateCountDownText();

        // Tapping the clock freezes it without grading. The button label is unchanged, so next()
        // still grades on the following press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts only on a fresh launch. After recreation, onRestoreInstanceState restarts the
        // timer from the saved deadline, so the clock does not jump back to four minutes.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the checked option: option 1 is worth 2 marks and the others 0. The score goes to the
     * "CompreExams" preferences under this question's key and is then shown in marks. If nothing
     * is checked, the reset value 0 stands.
     */
    public void calculate(){

        SharedPreferences score_prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = score_prefs.edit();
        // Resets the key first, so a score from an earlier attempt never survives an unanswered
        // question.
        editor.putInt("2009_CMUCH_6", 0);
        editor.apply();

        // Option 1 is the only branch that writes 2. Every other checked option writes 0 and is
        // painted red.
        if (rbtn1.isChecked()) {

            editor.putInt("2009_CMUCH_6", 2);
            rbtn1.setBackgroundColor(0xFF00FF00);
            green1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(0xFFFF0000);
            editor.putInt("2009_CMUCH_6", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2009_CMUCH_6", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFFFF0000);
            editor.putInt("2009_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // For example, checking option 3 reads back 0.
        int score = score_prefs.getInt("2009_CMUCH_6", 0);

        // Option 1 is painted green whatever was chosen, so the right answer is shown next to a
        // red wrong pick.
        rbtn1.setBackgroundColor(0xFF00FF00);
        green1 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        // Locking the options stops a change after grading. onSaveInstanceState reads these
        // enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button works in two stages. While it shows its starting label, a press grades and
     * relabels it. Once it shows the label that calculate's callers set, a press moves on to the
     * next question.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {


            startActivity(new Intent(this, Ex_2009_Mc_7.class));


        } else {

            // Grading comes before the relabel, so the label only changes once marks and colours
            // are in place.
            calculate();

            btnnext.setText("التالي");


            // Stops the clock, so onFinish cannot grade a second time after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }

    }

    public void toexams(View v){


        openDialog();

    }

    /**
     * Records the absolute deadline and counts down from mTimeLeftInMillis with one-second ticks.
     */
    private void startTimer() {

        // For example, 90000 ms left at time T gives mEndTime = T + 90000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long MillisLeft) {
                // Keeps the field current, so onSaveInstanceState stores the latest remaining
                // time.
                mTimeLeftInMillis = MillisLeft;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out, the question is graded automatically and the button is
                // switched to moving on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds split into minutes and seconds. For example, 125400 ms gives 125 s, which
     * shows as 02:05.
     */
    private void updateCountDownText() {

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
        // The marks text and button label are saved, so a recreated screen still shows the score
        // and still moves on rather than grading again.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the widgets at save time, because calculate does not set
        // the edit flags.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Sets the frozen remaining time first, so the display is correct even when the timer is
        // not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline. For example, with 60000 ms left and
        // 3000 ms spent recreating, it restarts with about 57000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is applied after green. If an index carried both flags, red would win.
        if (green1){rbtn1.setBackgroundColor(0xFF00FF00);}
        if (green2){rbtn2.setBackgroundColor(0xFF00FF00);}
        if (green3){rbtn3.setBackgroundColor(0xFF00FF00);}
        if (green4){rbtn4.setBackgroundColor(0xFF00FF00);}

        if (red1){rbtn1.setBackgroundColor(0xFFFF0000);}
        if (red2){rbtn2.setBackgroundColor(0xFFFF0000);}
        if (red3){rbtn3.setBackgroundColor(0xFFFF0000);}
        if (red4){rbtn4.setBackgroundColor(0xFFFF0000);}


    }

    /**
     * Cancels the timer, so onFinish cannot call calculate on views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2009);
        diol.show();
    }

    /**
     * Closes the dialog most recently opened by openDialog in either instance. diol is null if
     * none has been opened.
     */
    public void cancel(View v){
        diol.cancel();
    }



}
