/*
 * Runs the first page of the chapter 12 true/false quiz: three statements taken from
 * TreCh_12_Start's static fields, each answered with a pair of radio buttons, under a five-minute
 * countdown. The first press of the next button, or the timer running out, calls calculate. That
 * method scores each statement as 2 or 0 into the shared "TreasCh" preferences, colours the chosen
 * buttons, shows the page total and locks the answers. The button label then changes, so the next
 * press opens TreCh_12_TF_2. Timer position, mark text, button label, enabled state and colour
 * flags go through the saved instance state, so a recreated activity (for example after rotation)
 * resumes where it left off.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_TF_1 extends AppCompatActivity {
    TextView ques_1, ques_2,ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext,btnexe;
    String q1, q2,q3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    /**
     * mTimerRunning tracks whether a CountDownTimer is live. The edit flags hold each radio
     * button's enabled state only while saving and restoring.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * These colour flags are set by calculate and replayed in onRestoreInstanceState, so the
     * answer colours can be applied again after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * 60000 * 5 = 300000 ms, five minutes, first shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 60000*5;
    private TextView ch_header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the countdown should end. It lets the
     * time that passes during recreation be subtracted on restore.
     */
    private long mEndTime;
    public static Dialog diol3;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        rbtn5=(RadioButton)findViewById(R.id.rbtn5);
        rbtn6=(RadioButton)findViewById(R.id.rbtn6);

        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);

        // The header views are looked up and styled only outside landscape, so ch_header and
        // header are set only in that orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        q1=TreCh_12_Start.ThTF01;
        q2=TreCh_12_Start.ThTF02;
        q3=TreCh_12_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the countdown without grading. The page is then graded only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, which keeps
        // two timers from running.
        if(savedInstanceState==null)
          startTimer();
    }
    /**
     * Zeroes the three stored scores first, so a statement with neither button checked counts 0
     * rather than keeping an earlier attempt's value. rbtn1, rbtn3 and rbtn6 are the 2-point
     * answers, while rbtn2, rbtn4 and rbtn5 score 0. For example, checking rbtn1, rbtn4 and rbtn6
     * gives 2 + 0 + 2 = 4, out of a maximum of 6.
     */
    @SuppressLint("CommitPrefEdits")
    public void calculate() {
        SharedPreferences pref= getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch_12_TF_1", 0);
        editor.putInt("Ch_12_TF_2", 0);
        editor.putInt("Ch_12_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_TF_1", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_12_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_TF_2", 0);
            editor.apply();
            red4=true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_TF_3", 0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_TF_3", 2);
            editor.apply();
            green6=true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put even though the disk write happens later.
        int Ch_12_TF_1 = pref.getInt("Ch_12_TF_1", 0);
        int Ch_12_TF_2 = pref.getInt("Ch_12_TF_2", 0);
        int Ch_12_TF_3 = pref.getInt("Ch_12_TF_3", 0);
        int Ch_12_T0TAL = Ch_12_TF_1 + Ch_12_TF_2 + Ch_12_TF_3;


        // The explanation toast appears only when the third statement was answered, whichever way.
        if (rbtn5.isChecked() || rbtn6.isChecked()) {
            Toast.makeText(this, "Pirates became happy after John Silver told them that there is another ship will search for Mr Trelawney if he doesn't return in two months", Toast.LENGTH_LONG).show();
        }

        marks.setText(Integer.toString(Ch_12_T0TAL)+"  درجة");
        // Disabling every button locks the answers after grading. onSaveInstanceState records the
        // disabled state so it survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Two-stage handler: while the label differs from the one set after grading, a press grades
     * the page and stops the timer. Once that label is shown, a press opens the next page. The
     * label is compared as text, so it must match exactly the string set here and in onFinish.
     */
    public void next(View view){
        if("التالي".equals(btnnext.getText().toString())){
            Intent i=new Intent(this,TreCh_12_TF_2.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent i=new Intent(this, TreaExe.class);
        startActivity(i);
    }
    private void startTimer() {
        // Example: with 120000 ms left at time T, mEndTime becomes T + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so onSaveInstanceState stores the latest
                // value.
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
    private void updateCountDownText() {
        // Example: 185000 ms is 185 s, which gives 3 minutes and 5 seconds, shown as 03:05.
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
        // The mark text and button label are saved as displayed, so a graded page keeps its total
        // and its two-stage button state.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts. For example, an end time of T + 120000 restored at T + 5000
        // resumes with 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                 startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here, never enabled, so an ungraded page keeps its
        // layout's enabled state.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);
        if(edit5==false)
            rbtn5.setEnabled(false);
        if(edit6==false)
            rbtn6.setEnabled(false);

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

        // Green is applied before red, so a button with both flags would end up red.
        if(green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(green5==true)
            rbtn5.setBackgroundColor(Color.GREEN);
        if(green6==true)
            rbtn6.setBackgroundColor(Color.GREEN);

        if(red1==true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)
            rbtn4.setBackgroundColor(Color.RED);
        if(red5==true)
            rbtn5.setBackgroundColor(Color.RED);
        if(red6==true)
            rbtn6.setBackgroundColor(Color.RED);

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against the views of this destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
