/*
 * Runs a timed three-question true/false quiz, with each question answered by one of two paired
 * radio buttons. onCreate fills in the question texts and starts a five-minute countdown. Grading
 * runs when the learner first presses the next button or when the countdown ends. It stores a
 * score of 2 or 0 per question in shared preferences, shows the total, colours the chosen answers
 * and locks them. A second press of the next button opens the following quiz page, and the
 * saved-state methods carry the timer, score, label and answer colours across activity recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_5 extends AppCompatActivity {
    TextView ques_1 , ques_2 , ques_3;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 , rbtn5 , rbtn6;
    /**
     * Enabled state of each radio button, captured on save so a graded, locked quiz stays locked
     * after recreation.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6;
    /**
     * Set by calculate for each chosen answer that scored, so onRestoreInstanceState can repaint
     * it green.
     */
    private boolean green1 , green2 , green3 , green4 , green5 , green6;
    /**
     * Set by calculate for each chosen answer that scored zero, so onRestoreInstanceState can
     * repaint it red.
     */
    private boolean red1 , red2 , red3 , red4 , red5 , red6 = false;
    private TextView ch_header;
    private Button btnnext , btnexe;
    View header;
    public static Dialog diol3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time, updated on every tick and used both for display and to restart the
     * timer.
     */
    private long mTimeLeftInMillis;

    /**
     * Wall-clock time at which the countdown ends, saved so a restore can subtract the time spent
     * during recreation.
     */
    private long mEndTime;
    private TextView marks;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    String q1 , q2 , q3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView) findViewById(R.id.ques_2);
        ques_3=(TextView) findViewById(R.id.ques_3);
        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        rbtn5=(RadioButton) findViewById(R.id.rbtn5);
        rbtn6=(RadioButton) findViewById(R.id.rbtn6);
        btnnext=(Button) findViewById(R.id.next);
        btnexe=(Button) findViewById(R.id.exe);
        // The chapter header text and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {}
        else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
            ch_header.setTextColor(-1);
        }
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        q1 = TreCh_1_Start.ThTF013;
        q2 = TreCh_1_Start.ThTF014;
        q3 = TreCh_1_Start.ThTF015;
        ques_1.setText(q1); ques_2.setText(q2);
        ques_3.setText(q3);
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading, so the quiz is then graded
        // only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when state was saved.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the three questions: buttons 2, 3 and 6 each earn 2 points and are painted green,
     * while buttons 1, 4 and 5 earn 0 and are painted red.
     */
    public void calculate(){
        SharedPreferences sharedPreferences=getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // All three keys are first reset to 0, so an unanswered question counts as 0 and no score
        // from an earlier attempt carries over.
        editor.putInt("Ch_1_TF_13",0);
        editor.putInt("Ch_1_TF_14",0);
        editor.putInt("Ch_1_TF_15",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_1_TF_13",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_13",2);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_1_TF_14",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_14",0);
            editor.apply();
            red4=true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_15",0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_15",2);
            editor.apply();
            green6=true;
        }
        // apply updates the in-memory preferences at once, so these reads already see the scores
        // just written. For example, choosing buttons 2, 3 and 5 gives 2 + 2 + 0 = 4.
        int x = sharedPreferences.getInt("Ch_1_TF_13",0) + sharedPreferences.getInt("Ch_1_TF_14",0) + sharedPreferences.getInt("Ch_1_TF_15",0);
        // The feedback toast appears whenever the first question has either answer chosen, right
        // or wrong; the third question works the same way below.
        if(rbtn1.isChecked()||rbtn2.isChecked()){ Toast.makeText(TreCh_1_TF_5.this , "Jim's father owned a small inn.",Toast.LENGTH_LONG).show(); }
        if(rbtn5.isChecked()||rbtn6.isChecked()){ Toast.makeText(TreCh_1_TF_5.this , "Jim Hawkins was twelve years old.",Toast.LENGTH_LONG).show(); }
        marks.setText(Integer.toString(x) + "  درجة");
        // Disabling every button locks the answers once graded; onSaveInstanceState records these
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button label acts as the state flag. Before grading, a press grades the quiz and
     * switches the label; once the label matches this string, a press opens the next page instead.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            Intent i = new Intent(this , TreCh_1_TF_6.class);
            startActivity(i);
        }else { calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", and TreaExe_Demo otherwise.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent intent = new Intent(TreCh_1_TF_5.this , TreaExe.class);
            startActivity(intent);}
        else {
            Intent intent = new Intent(TreCh_1_TF_5.this , TreaExe_Demo.class);
            startActivity(intent);}
    }
    private void startTimer() {
        // The end time is recorded so that a saved state can work out how much time remains after
        // recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second from whatever time is left, which is the full five minutes on first
        // start or the restored remainder.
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
                // When time runs out the quiz is graded as it stands and the label is switched, so
                // the next press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Splits the remaining milliseconds into minutes and seconds. For example, 125000 ms gives 125
     * s, which is shown as 02:05.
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
        outState.putString("mark" , marks.getText().toString());
        // The button label is stored under a key that equals the label string itself;
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("" + "التالي", btnnext.getText().toString());
        // The enabled flags are read from the buttons at save time, because calculate disables the
        // buttons but does not set these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps a graded quiz in its move-on state, so the next press
        // navigates instead of grading again.
        btnnext.setText(savedInstanceState.getString("" + "التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end time, so time spent during
            // recreation still counts against the learner.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        // Only disabling is restored, because the radio buttons start out enabled after the layout
        // is inflated.
        if (edit1==false){rbtn1.setEnabled(false);}
        if (edit2==false){rbtn2.setEnabled(false);}
        if (edit3==false){rbtn3.setEnabled(false);}
        if (edit4==false){rbtn4.setEnabled(false);}
        if (edit5==false){rbtn5.setEnabled(false);}
        if (edit6==false){rbtn6.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        // Colours are repainted from the flags calculate recorded, since the new views start
        // without the graded backgrounds. The red checks run after the green ones.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6){rbtn6.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
        if(red5){rbtn5.setBackgroundColor(Color.RED);}
        if(red6){rbtn6.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and the onFinish grading from running against an activity
        // that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
