/*
 * Presents a second timed multiple-choice question built the same way as Nor_Tre_2020_Mc_1. Its
 * texts come from the Q2 and AN2x static fields of Nor_Tre_2020_Start, and it scores 1 only when
 * the third option is chosen. A two-minute countdown starts on a fresh creation. Its finish, or
 * the first press of the next button, calls calculate, which saves the mark under
 * Nor_Tre_2020_MUCH_2, colors and locks the options and shows the mark. After grading, the next
 * press opens Nor_Tre_2020_Mc_3. The timer, mark, label and per-option flags are kept across
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Nor_Tre_2020_Mc_2 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques, marks;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private Button btnnext,btnexe;

    private boolean mTimerRunning;
    /**
     * At 120000 ms, the first updateCountDownText call shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, kept so that a restore can work out how much time is
     * really left.
     */
    private long mEndTime;

    public static  Dialog diolMC1;

    /**
     * Temporary copies of each option's enabled state, used only while saving and restoring.
     */
    private boolean edit1,edit2,edit3,edit4 ;
    /**
     * Track which options calculate colored, so the colors can be reapplied after recreation.
     */
    private boolean green1,green2,green3 ;
    private boolean red1,red2,red3 ;
    private boolean red4 = false;
    private boolean green4 = false;

    View header;
    private TextView ch_header;

    String EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks);

        btnnext=(Button)findViewById(R.id.next);

        // Prevents screenshots and display on non-secure screens for this question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Only in portrait are the header text and color looked up and set.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){}
        else {
            ch_header =(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_Tre_EX2020);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);

        marks=(TextView) findViewById(R.id.marks);

        // The texts are copied at creation from static fields, so they reflect whatever
        // Nor_Tre_2020_Start holds at that moment.
        EX2020_MC_Q2 = Nor_Tre_2020_Start.ThChMC_Q2;
        EX2020_MC_AN21 = Nor_Tre_2020_Start.ThChMC_AN21;
        EX2020_MC_AN22 = Nor_Tre_2020_Start.ThChMC_AN22;
        EX2020_MC_AN23 = Nor_Tre_2020_Start.ThChMC_AN23;
        EX2020_MC_AN24 = Nor_Tre_2020_Start.ThChMC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);

        updateCountDownText();

        // Tapping the countdown halts it without grading; grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer back from onRestoreInstanceState instead of starting
        // a new two-minute run.
        if (savedInstanceState == null) {
            startTimer();}
    }

    /**
     * Writes the score for key Nor_Tre_2020_MUCH_2 and reads it back for display. For example,
     * with option 1 checked the key is reset to 0, option 1 is painted red, option 3 is painted
     * green, and the mark is 0. With option 3 checked the key becomes 1 and the mark shows 1.
     */
    public void calculate(){

        SharedPreferences tre_MUCH_1 =getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor Much1 = tre_MUCH_1.edit();

        //calculation for 1 point
        //setBackgroundColor(), set the color of the option if it is perfect.
        Much1.putInt("Nor_Tre_2020_MUCH_2", 0);
        // The reset ensures that an unanswered question stores 0 rather than an earlier value.
        Much1.apply();

        if (rbtn1 .isChecked()) {
            Much1.putInt("Nor_Tre_2020_MUCH_2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            Much1.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            Much1.putInt("Nor_Tre_2020_MUCH_2", 0);
            red2 = true;
            Much1.apply();
        }
        // Option 3 is the only branch that writes 1; the others write 0 and paint their choice
        // red.
        if (rbtn3.isChecked()) {
            Much1.putInt("Nor_Tre_2020_MUCH_2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            Much1.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            Much1.putInt("Nor_Tre_2020_MUCH_2", 0);
            Much1.apply();
            red4 = true;}

        // With apply(), the in-memory value changes immediately, so this read sees the value just
        // written.
        int much = tre_MUCH_1.getInt("Nor_Tre_2020_MUCH_2", 0);

        //To show the Perfect answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        // The flag lets onRestoreInstanceState repaint option 3 green after recreation.
        green3 = true;

        //Set the final mark of the question with the saved data.
        marks.setText(Integer.toString(much) + "  درجة");

        //To Cancel the option to make the question unEditable
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Grades on the first press, stops the timer and sets the label that this check compares
     * against. Once the label matches, a press opens Nor_Tre_2020_Mc_3. The saved label keeps this
     * step after rotation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(this, Nor_Tre_2020_Mc_3.class);
            startActivity(next);
        }

        else {
            this.calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }

    public void toexams(View view) {
        Intent i=new Intent(this, Mock_Tre_2020.class);
        startActivity(i);
    }

    /**
     * Stores the end time first so a save during the countdown has it, then ticks every second. On
     * finish the question is graded and the button relabeled, so the following press navigates.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current means the value saved on rotation matches
                // what is on screen.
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

    /**
     * For example, 61999 ms gives 61 whole seconds, so it shows 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        //all of the following just to save the compitance and logic of the application while changing the application orientation
        outState.putString("mark",marks.getText().toString());
        // The label string also serves as the Bundle key, read back only in
        // onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1" ,edit1);
        outState.putBoolean("edit2" ,edit2);
        outState.putBoolean("edit3" ,edit3);
        outState.putBoolean("edit4" ,edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    /**
     * Called after onCreate, which did not start a timer because a saved state was present; the
     * timer resumes here only if it was running when saved.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //all of the following just to save the compitance and logic of the application while changing the application orientation
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time at once; ticks from a resumed timer then overwrite it.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is recomputed from the saved end time; an end 50000 ms away at save and a
            // 1500 ms restart leaves 48500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // This only ever disables options, restoring the locked state that calculate left them in.
        if (edit1==false){rbtn1.setEnabled(false);}
        if (edit2==false){rbtn2.setEnabled(false);}
        if (edit3==false){rbtn3.setEnabled(false);}
        if (edit4==false){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green and would win on a shared button, but calculate flags option
        // 3 only green and the others only red.
        if (green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4==true){rbtn4.setBackgroundColor(Color.GREEN);}

        if (red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if (red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if (red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if (red4==true){rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * Stops the countdown so onFinish cannot run calculate after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
