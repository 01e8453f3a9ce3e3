/*
 * Shows the seventh multiple-choice question of the 2017 exam under a four-minute countdown,
 * scores the chosen option into shared preferences, and then leads to GEx_2017_Report. onCreate
 * fills the question and its four options from static strings on GEx_2017_Start and starts the
 * timer on a fresh launch. Either the first press of next or the timer's onFinish calls calculate,
 * which scores, colours and locks the options. A second press of next, once the button carries the
 * label set after grading, opens the report. Colour and enabled flags are kept in fields so the
 * save and restore callbacks can repaint the options after a configuration change.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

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

public class GEx_2017_Mc_7  extends AppCompatActivity {
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    String EX2017_MC_Q7 ;
    String EX2017_MC_AN71;
    String EX2017_MC_AN72;
    String EX2017_MC_AN73;
    String EX2017_MC_AN74;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView ques;
    TextView marks;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 240000 ms is four minutes, first shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. startTimer sets it and it is saved, so
     * a restored instance can work out how much time really remains.
     */
    private long mEndTime;
    View header;
    /**
     * Enabled state of each option, captured in onSaveInstanceState; false means calculate has
     * already locked the question.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set when an option is painted green and replayed in onRestoreInstanceState, because
     * backgrounds set in code are not part of the views' restored state.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Set when calculate paints a chosen wrong option red, and replayed the same way as the green
     * flags.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        //==================واجهة مستخدم الاختيار
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Question and options are read from static fields on GEx_2017_Start, so those fields must
        // be filled before this screen opens.
        EX2017_MC_Q7 = GEx_2017_Start.MC_Q7;
        EX2017_MC_AN71 = GEx_2017_Start.MC_AN71;
        EX2017_MC_AN72 = GEx_2017_Start.MC_AN72;
        EX2017_MC_AN73 = GEx_2017_Start.MC_AN73;
        EX2017_MC_AN74 = GEx_2017_Start.MC_AN74;

        ques.setText(EX2017_MC_Q7);
        rbtn1.setText(EX2017_MC_AN71);
        rbtn2.setText(EX2017_MC_AN72);
        rbtn3.setText(EX2017_MC_AN73);
        rbtn4.setText(EX2017_MC_AN74);
        // Draws the starting time at once, because onTick first updates the text only after the
        // timer has begun.
        updateCountDownText();
//========زر: واجهة مستخدم
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown stops the timer without grading, and a cancelled timer
                // never reaches onFinish, so grading then waits for next.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //===========لكي لا يعاد تشغيل المؤقت عند الدوران
        if (savedInstanceState == null)
        {
            startTimer();
         }

    }


    public void calculate()
    {

        // The score is stored in the private GCompreExams preferences file under the key
        // 2017_CMUCH_7.
        SharedPreferences sharedPreferences = getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor mEdit = sharedPreferences.edit();

        // Resetting the key to 0 first means that a run with no option checked, or with a stale
        // score from an earlier attempt, ends at 0.
        mEdit.putInt("2017_CMUCH_7", 0).apply();

        if (rbtn1.isChecked())
        {
            mEdit.putInt("2017_CMUCH_7", 0).apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
        }
        // The second option is the only one that earns marks, worth 2 points.
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            mEdit.putInt("2017_CMUCH_7", 2).apply();
            green2 = true;
        }
        if (rbtn3.isChecked())
        {
            mEdit.putInt("2017_CMUCH_7", 0).apply();
            rbtn3.setBackgroundColor(Color.RED);
            red3 = true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            mEdit.putInt("2017_CMUCH_7", 0).apply();
            red4 = true;
        }

       // apply() updates the in-memory preferences at once, so this read sees the value just
       // written. For example, picking option 2 gives 2, and any other choice gives 0.
       int total = sharedPreferences.getInt("2017_CMUCH_7",0);
        // calculate always paints option 2 green so the right answer shows even after a wrong
        // pick, which keeps its own red background.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
       marks.setText(Integer.toString(total)  + "  درجة");
        // Locking all four options is what onSaveInstanceState later records as edit flags,
        // marking the question as graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
 //======================زر الانتقال
    public void next(View view)
    {
    // Two-phase button. The first press grades and relabels the button; the next press, now that
    // the label matches, opens the report.
    if (btnnext.getText().toString().equals("التالي")) {
        Intent intent = new Intent(this, GEx_2017_Report.class);
        startActivity(intent);
     } else {
        calculate();
        btnnext.setText("التالي");
        // Cancelling keeps onFinish from running calculate a second time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
    }
}
//========================زر عرض النص
    public void toexams(View view)
    {
        openDialog();

    }

    private void startTimer() {
        // The end time lets a restored instance compute the remaining time from the clock rather
        // than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time so it can be saved on
        // rotation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is graded automatically and the button is relabelled, so
                // a single press of next then opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Example: 75000 ms is 75 s, which gives 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and the button label are saved because the label decides which branch
        // next takes after a restore.
        outState.putString("mark", marks.getText().toString());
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

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end time. For example, rotating 30 s
            // after the start gives 240000 - 30000 = 210000 ms, so time spent during the restart
            // still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // These checks only disable; a saved true leaves the option at its default enabled state.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, but the two never meet on one option, because calculate only
        // ever flags option 2 green and never red.
        if (red1 ==true) {
            rbtn1.setBackgroundColor(Color.RED);;
        }
        if (red2 ==true) {
            rbtn2.setBackgroundColor(Color.RED);;
        }
        if (red3 ==true) {
            rbtn3.setBackgroundColor(Color.RED);;
        }
        if (red4 ==true) {
            rbtn4.setBackgroundColor(Color.RED);;
        }

    }

//=========================نافذة النص
public void openDialog() {
    // A new Dialog holding the 2017 passage layout is created on each call.
    diol = new Dialog(this);
    diol.setContentView(R.layout.gpassage_2017);
    diol.show();

}

    public void cancel(View view)
    {
        // Relies on openDialog having assigned diol first, since that is the only place it is set.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer's callbacks from updating views of an activity being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
