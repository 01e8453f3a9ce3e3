/*
 * Presents the fifth multiple-choice question of the chapter quiz with a two-minute countdown. The
 * question and four answers come from static fields of Ch_8_Start. The answer is scored by
 * calculate on the first press of the next button or when time runs out. Scoring writes 2 or 0
 * under "Ch_8_MC_AN5" in the "ThingsCh" preferences, marks choices red or green and disables them.
 * It also relabels the next button so the following press opens Ch_8_Mc_6. Timer progress, mark,
 * label, enabled states and colour flags are carried through recreation by the save and restore
 * callbacks.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Mc_5 extends AppCompatActivity {
    String Ch_8_MC_Q5,Ch_8_MC_AN51,Ch_8_MC_AN52,Ch_8_MC_AN53,Ch_8_MC_AN54;
    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    View header;
    private Button btnnext, btnexe;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    /**
     * Stays null when a restore finds no running timer, which is why each cancel is null-checked.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to charge time lost during recreation.
     */
    private long mEndTime;
    /**
     * Colour flags written by calculate and saved so the backgrounds can be repainted on restore.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4=false,green4=false;
    TextView marks,ques;
    /**
     * Saved enabled states; false marks a question that has already been scored.
     */
    private boolean edit1, edit2, edit3,edit4;

    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        getWindow().setFlags(LayoutParams.FLAG_SECURE,
                LayoutParams.FLAG_SECURE);
        // In landscape the header views are not looked up, so ch_header and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = (android.widget.Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Texts are taken from Ch_8_Start's static fields when the activity is created.
        Ch_8_MC_Q5 = Ch_8_Start.ThChMC_Q5;
        Ch_8_MC_AN51 = Ch_8_Start.ThChMC_AN51;
        Ch_8_MC_AN52 = Ch_8_Start.ThChMC_AN52;
        Ch_8_MC_AN53 = Ch_8_Start.ThChMC_AN53;
        Ch_8_MC_AN54 = Ch_8_Start.ThChMC_AN54;

        ques.setText(Ch_8_MC_Q5);
        rbtn1.setText(Ch_8_MC_AN51);
        rbtn2.setText(Ch_8_MC_AN52);
        rbtn3.setText(Ch_8_MC_AN53);
        rbtn4.setText(Ch_8_MC_AN54);

        updateCountDownText();
        // A tap cancels the countdown without scoring, and no later code restarts it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });





        // Only a fresh start launches the timer here, because restore restarts it from the saved
        // end instant when needed.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * After resetting the key to 0, every checked button stores its score, 2 for rbtn4 and 0 for
     * the rest, and gets a coloured background. The value is read back from the same
     * SharedPreferences, which reflects apply() immediately. If nothing is checked, the score
     * stays 0.
     */
    public void calculate() {
        SharedPreferences settings=getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putInt("Ch_8_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }



        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN5", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_8_MC_AN5", 2);
            editor.apply();
            green4=true;
        }

        // rbtn4 is always painted green, revealing the right answer. Example: rbtn2 checked leaves
        // rbtn2 red, rbtn4 green and a mark of 0.
        int Final=settings.getInt("Ch_8_MC_AN5",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(Final) +"  درجة");

        //make them disable to not allow user to change them
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    /**
     * The first press scores and relabels the button, and a press with the new label opens
     * Ch_8_Mc_6. The label may also come from onFinish or from restored state.
     */
    public void next(View v){

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ch_8_Mc_6.class);
            startActivity(intent);
        } else {


            calculate();

            btnnext.setText("التالي");
            // Without this cancel, the timer's onFinish would score the question again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    /**
     * Leaves for ThingExe without scoring the question.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Sets the end instant from the time still left, then ticks every second, storing the
     * remaining time and refreshing the display.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds only: 119999 ms gives 119 s, shown as 01:59.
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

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

    /**
     * Restores the display and restarts the countdown only when it was running at save time.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();



        // Remaining time is taken as the saved end instant minus now, e.g. 60000 ms left plus 2000
        // ms spent recreating leaves 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Buttons are only disabled here, never re-enabled.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Red is applied after green, so red wins if a button has both flags.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks or onFinish from touching this activity after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
