/*
 * Shows another multiple-choice question from the same set, built like the first. Its text and
 * four options come from Ex_2019_Start statics, and a two-minute countdown runs while the user
 * chooses. calculate() runs once, from the next button or when the timer ends. It saves 0 or 1
 * under "2019_MUCH_2" in the "KTreExams" preferences, where the second option is the one that
 * scores. It also paints the options and disables them. After scoring, the next button opens
 * Ex_2019_Mc_3. Timer, mark, label, enabled states and colour flags are saved to the bundle and
 * restored after recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2019_Mc_2 extends AppCompatActivity {
    private CountDownTimer mCountDownTimer;
    /**
     * Time still to run in ms, replaced on every tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used on restore to work out how much time is left.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 2*60*1000;
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2019_MC_Q2,EX2019_MC_AN21,EX2019_MC_AN22,EX2019_MC_AN23,EX2019_MC_AN24;

    private TextView ch_header;
    /**
     * Enabled-state copies used only while state is saved or restored.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Which backgrounds were painted green or red, because the views do not keep these colours
     * across recreation by themselves.
     */
    private boolean green1,green2,green3,green4 = false;
    private boolean red1,red2,red3,red4 = false;

    private Button btnnext,btnexe;
    View header;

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

        // FLAG_SECURE blocks screenshots of this window and keeps it off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header is styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2019);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe=findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);//btn Exams

        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // The texts are read from Ex_2019_Start statics as they stand when onCreate runs.
        EX2019_MC_Q2 = Ex_2019_Start.ThChMC_Q2;
        EX2019_MC_AN21 = Ex_2019_Start.ThChMC_AN21;
        EX2019_MC_AN22 = Ex_2019_Start.ThChMC_AN22;
        EX2019_MC_AN23 = Ex_2019_Start.ThChMC_AN23;
        EX2019_MC_AN24 = Ex_2019_Start.ThChMC_AN24;

        ques.setText(EX2019_MC_Q2);
        rbtn1.setText(EX2019_MC_AN21);
        rbtn2.setText(EX2019_MC_AN22);
        rbtn3.setText(EX2019_MC_AN23);
        rbtn4.setText(EX2019_MC_AN24);

        // Shows the full "02:00" before any tick arrives.
        updateCountDownText();

        // A tap on the counter stops the timer but scores nothing; the next press still goes to
        // calculate() because the label is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation onRestoreInstanceState restarts the timer, and it runs after onCreate,
        // so only a fresh start begins the timer here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the selection, shows the mark and locks the options.
     */
    public void calculate()
    {
        final SharedPreferences sp=getSharedPreferences("KTreExams",MODE_PRIVATE);
        int score;
        final SharedPreferences.Editor spe=sp.edit();
        // A stored 0 is the default result when no option is checked.
        spe.putInt("2019_MUCH_2",0);
        spe.apply();
        if (rbtn1.isChecked()) {
            spe.putInt("2019_MUCH_2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            spe.apply();
        }
        // Only the second option writes 1 and turns green; the others write 0 and turn red.
        // Example: with the third option checked, the stored value is 0 and marks reads "0
        // marks".
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            spe.putInt("2019_MUCH_2",1);
            green2 = true;
            spe.apply();
        }
        if (rbtn3.isChecked()) {
            spe.putInt("2019_MUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            spe.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            spe.putInt("2019_MUCH_2",0);
            spe.apply();
            red4 = true;
        }
        // The read sees the value just written, because apply() updates the in-memory preferences
        // before the disk write finishes.
        score=sp.getInt("2019_MUCH_2",0);
        // The second option is painted green no matter which option was checked, so the scoring
        // option is always shown.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * If the label is "Next", the question is already scored and the press moves on; any other
     * label makes this press score the question and relabel the button.
     */
    public void next(View view) {


        if("Next".equals(btnnext.getText().toString())) {
            Intent i = new Intent(Ex_2019_Mc_2.this, Ex_2019_Mc_3.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("Next");
            // Stopping the timer here means onFinish cannot score the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view) {
        Intent i=new Intent(Ex_2019_Mc_2.this,KTreExams.class);
        startActivity(i);
    }
    /**
     * Counts down from the current remaining time in one-second steps and records the matching end
     * time, so it works for both the first start and a restore.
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
                // When time expires, the current selection is scored and the label becomes "Next".
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }
    /**
     * Example: 61000 ms is 61 s, which is 1 minute and 1 second, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outstate)
    {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putLong("endTime",mEndTime);
        // Keeping the mark text and label means a scored question stays scored after rotation.
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("next",btnnext.getText().toString());

        // Enabled states come from the views, which calculate() disabled.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle outstate)
    {
        super.onRestoreInstanceState(outstate);
        mTimeLeftInMillis=outstate.getLong("millisLeft");
        mTimerRunning=outstate.getBoolean("timerRunning");
        marks.setText(outstate.getString("mark"));
        btnnext.setText(outstate.getString("next"));
        updateCountDownText();
        if(mTimerRunning)
        {
            // If the timer was running, the time left is the saved end time minus the current
            // time. Example: 45000 ms after a start with 120000 ms total, the countdown resumes
            // from 75000 ms.
            mEndTime=outstate.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1 = outstate.getBoolean("edit1");
        edit2 = outstate.getBoolean("edit2");
        edit3 = outstate.getBoolean("edit3");
        edit4 = outstate.getBoolean("edit4");

        // Only disabling is done here, because new views start out enabled.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = outstate.getBoolean("green1");
        green2 = outstate.getBoolean("green2");
        green3 = outstate.getBoolean("green3");
        green4 = outstate.getBoolean("green4");

        red1 = outstate.getBoolean("red1");
        red2 = outstate.getBoolean("red2");
        red3 = outstate.getBoolean("red3");
        red4 = outstate.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button carrying both flags ends up red.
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
        // Cancelling stops further ticks from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
