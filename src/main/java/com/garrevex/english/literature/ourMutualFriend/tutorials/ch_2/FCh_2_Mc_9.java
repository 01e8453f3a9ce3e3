/*
 * Presents chapter 2 multiple-choice question 9, filling its text and four options from static
 * fields of FCh_2_Start, and counts down two minutes. calculate grades the choice when the timer
 * ends or on the first press of the next button. It writes 1 or 0 to the OMF_exe preferences under
 * this question's key, paints the chosen option, always marks option 1 green and disables all
 * four. Once graded, the next button's new label makes the following press open question 10.
 * Countdown, mark, label and option states are carried across recreation in the instance-state
 * bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_9 extends AppCompatActivity {
    public static Dialog diolMC1;
    View header;
    TextView marks;
    String Ch_2_MC_Q9, Ch_2_MC_AN91, Ch_2_MC_AN92, Ch_2_MC_AN93, Ch_2_MC_AN94;
    TextView ques;
    private Button btnnext, btnexe;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private TextView ch_header;

    /**
     * 120000 ms per question, displayed as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Tells a recreated activity whether the countdown was still going and must be started again.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Instant, in System.currentTimeMillis terms, at which the countdown reaches zero. It is used
     * to deduct time lost during recreation.
     */
    private long mEndTime;


    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState and applied on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate for each option it colours, so that the colours can be repainted on the
     * recreated views.
     */
    private boolean green1, green2, green3;
    private boolean green4 = false;
    private boolean red1, red2, red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1= findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3= findViewById(R.id.rbtn3);
        rbtn4= findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // The secure flag blocks screenshots and hides the window content in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // 2 equals Configuration.ORIENTATION_LANDSCAPE. The header is only filled in the other
        // orientations.
        if(getResources().getConfiguration().orientation != 2){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);

        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question depends on FCh_2_Start having set these static fields first.
        Ch_2_MC_Q9=FCh_2_Start.ThChMC_Q9;
        Ch_2_MC_AN91=FCh_2_Start.ThChMC_AN91;
        Ch_2_MC_AN92=FCh_2_Start.ThChMC_AN92;
        Ch_2_MC_AN93=FCh_2_Start.ThChMC_AN93;
        Ch_2_MC_AN94=FCh_2_Start.ThChMC_AN94;

        ques.setText(Ch_2_MC_Q9);
        rbtn1.setText(Ch_2_MC_AN91);
        rbtn2.setText(Ch_2_MC_AN92);
        rbtn3.setText(Ch_2_MC_AN93);
        rbtn4.setText(Ch_2_MC_AN94);

        updateCountDownText();

        // A tap here halts the countdown but does not grade. Grading then waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When restoring, the timer is restarted by onRestoreInstanceState from the saved end time
        // instead.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    /**
     * Option 1 is the only correct answer. Resetting the key to 0 first means an unanswered
     * question scores 0, and each checked option overwrites the value.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_2_MC_AN9", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_2_MC_AN9", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN9", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_2_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN9", 0);
            editor.apply();
            red4=true;
        }
        // The value written via apply is already visible to this read. For example, option 1
        // checked gives 1, while option 2, 3, 4 or nothing gives 0.
        int ans_marks = prefs.getInt("Ch_2_MC_AN9", 0);
        // always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(ans_marks) + "  درجة");
        // All options are disabled so the graded answer cannot change. This state is what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view){
        // Before grading, this comparison fails and the press grades; once the label has been set,
        // the press opens question 10.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent i = new Intent(FCh_2_Mc_9.this,FCh_2_Mc_10.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // The timer is stopped after grading so its onFinish cannot grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        Intent i=new Intent(FCh_2_Mc_9.this, OMF_exe.class);
        startActivity(i);
    }
    private void startTimer() {
        // Saves when the countdown will end. For example, 120000 ms left at time T means an end of
        // T + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Starts from the remaining time rather than the full two minutes, with one tick per
        // second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the question is graded and the label changed, leaving the
                // button only to navigate.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Minutes and seconds come from whole seconds: 59999 ms gives 59 s, shown as 00:59.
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
        // The key used for the label is the same text as the label shown after grading.
        outState.putString("التالي", btnnext.getText().toString());

        // Taken from the views because calculate disables the views rather than setting these
        // fields.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        // Bringing back the label and mark keeps an already graded question from being graded
        // again.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Uses the saved end instant so recreation time counts. An end of T + 60000 restored
            // at T + 5000 leaves 55000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, never re-enabled.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied after green ones, so red wins on an option that has both.
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }



    }

    @Override
    protected void onDestroy() {
        // Keeps ticks and the onFinish grading from running after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
