/*
 * Shows one timed multiple-choice question whose text and four answers come from static fields of
 * FCh_1_Start, under a two-minute countdown. Grading runs once, either when next is pressed before
 * the button is relabelled or when the timer finishes. calculate stores 1 or 0 under "Ch_1_MC_AN6"
 * in the "OMF_exe" preferences, colours the answers and disables them. The relabelled Next button
 * then opens FCh_1_Mc_7. Timer, mark, button label, enabled states and colour flags survive
 * recreation through the instance-state Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView mTextViewCountDown;
    private Button btnnext,btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    private long mEndTime;
    public static Dialog diolMC1;
    private TextView ch_header;
    /**
     * Filled only at save time from each button's enabled state; restore disables a button whose
     * flag is false.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which backgrounds calculate painted so onRestoreInstanceState can repaint them on the
     * new views.
     */
    private boolean green1,green2,green3,red1,red2,red3;
    private boolean red4 = false;
    private boolean green4 = false;
    String Ch_1_MC_Q6, Ch_1_MC_AN61, Ch_1_MC_AN62, Ch_1_MC_AN63, Ch_1_MC_AN64;
View header;

    /**
     * 120000 ms is two minutes, formatted as 02:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Set before updateCountDownText below so the first frame shows 02:00 rather than 00:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // Header views are looked up only outside landscape, so in landscape ch_header and header
        // stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1); // Added title programmatically
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be filled by FCh_1_Start before this activity starts,
        // or the question and answers show null text.
        Ch_1_MC_Q6=FCh_1_Start.ThChMC_Q6;
        Ch_1_MC_AN61=FCh_1_Start.ThChMC_AN61;
        Ch_1_MC_AN62=FCh_1_Start.ThChMC_AN62;
        Ch_1_MC_AN63=FCh_1_Start.ThChMC_AN63;
        Ch_1_MC_AN64=FCh_1_Start.ThChMC_AN64;

        ques.setText(Ch_1_MC_Q6);
        rbtn1.setText(Ch_1_MC_AN61);
        rbtn2.setText(Ch_1_MC_AN62);
        rbtn3.setText(Ch_1_MC_AN63);
        rbtn4.setText(Ch_1_MC_AN64);

        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the display freezes at its last
        // value, onFinish never runs, and grading waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored mark, then for each checked button writes its score and paints it. Only
     * rbtn3 writes 1, so the mark read back is 1 when the third answer was chosen and 0 otherwise,
     * including when nothing is checked. rbtn3 is then painted green whatever was chosen, and all
     * four buttons are disabled so the answer cannot change.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Starting from 0 means that, when no button is checked, a score from an earlier attempt
        // is not read back.
        editor.putInt("Ch_1_MC_AN6",0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_1_MC_AN6",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            editor.apply();
        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN6",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_1_MC_AN6",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN6",0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write happens later.
        int m1 = sharedPreferences.getInt("Ch_1_MC_AN6", 0);


        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        // Example: choosing the third answer shows "1  درجة", and choosing any other shows "0
        // درجة".
        marks.setText(Integer.toString(m1)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button has two roles keyed on its label. Before grading, pressing it grades, relabels it
     * and stops the timer. Once it carries the label string, set here or by onFinish, pressing it
     * opens FCh_1_Mc_7. The literal compared here must match the one set below and in onFinish.
     */
    public void next(View view)
    {
        if("التالي".equals(btnnext.getText().toString()))
        {startActivity(new Intent(this,FCh_1_Mc_7.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens OMF_exe when OurMutualFriend.reg_OMF equals "GoToMain", otherwise OMF_EXE_Demo; equals
     * is called on reg_OMF, so it must not be null here.
     */
    public void toexams(View view)
    {

        if (OurMutualFriend.reg_OMF.equals("GoToMain")) {
            startActivity(new Intent(this,OMF_exe.class));
        }
        else
        {
            startActivity(new Intent(this,OMF_EXE_Demo.class));
        }
    }


    /**
     * Saves the absolute end time before starting, so a recreated activity can work out the
     * remaining time from the wall clock. It counts down mTimeLeftInMillis in one-second ticks.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded as if next had been pressed, and the relabel
                // lets the following press move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Example: 95000 ms is 95 s, which gives minutes 1 and seconds 35, shown as 01:35. Integer
     * division drops any partial second.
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

        // endTime is used on restore only when the timer was running, in place of millisLeft.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String m=marks.getText().toString();
        outState.putString("mark", m);
        String b=btnnext.getText().toString();
        // The label string itself serves as the key, and onRestoreInstanceState reads the same
        // key.
        outState.putString("التالي", b);
              // Enabled states are sampled here rather than tracked, so they show whether
              // calculate has run.
              edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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
         String m= savedInstanceState.getString("mark");
         marks.setText(m);
        String b= savedInstanceState.getString("التالي");
        btnnext.setText(b);
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so the time spent while the
        // activity was recreated still counts. Example: an end time 60000 ms after saving,
        // restored 2000 ms later, gives 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is needed, because the freshly inflated buttons start enabled.
        if(edit1==false) {
            rbtn1.setEnabled(false);
        }
        if(edit2==false) {
            rbtn2.setEnabled(false);
        }
        if(edit3==false) {
            rbtn3.setEnabled(false);
        }
        if(edit4==false) {
            rbtn4.setEnabled(false);
        }
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a button with both flags set ends red.
        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views, or grading,
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
