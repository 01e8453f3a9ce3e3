/*
 * Shows one timed multiple-choice question from chapter 13, grades it, and then moves on to
 * TreCh_13_Mc_13. onCreate fills the question and the four RadioButtons from static strings of
 * TreCh_13_Start and starts a two-minute CountDownTimer. Grading happens on the first press of
 * next or when the timer finishes. calculate then stores the mark under the TreasCh
 * SharedPreferences, colors the choices and disables them. The next button's label doubles as
 * state: once it holds the post-grading label, a press navigates instead of grading.
 * onSaveInstanceState and onRestoreInstanceState carry the timer, mark, label, enabled states and
 * colors across recreation such as rotation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_12 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;
    String Ch_13_MC_Q12;
    String Ch_13_MC_AN121;
    String Ch_13_MC_AN122;
    String Ch_13_MC_AN123;
    String Ch_13_MC_AN124;
    private TextView ch_header;
    View header;
    private Button btnexe;
    public static Dialog diolMC1;

    /**
     * Full time per question: 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds; it starts at the full time and is updated on each tick, and
     * startTimer counts down from it, so a restart resumes rather than resets.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored screen can subtract
     * the time spent during recreation.
     */
    private long mEndTime;

    /**
     * The edit flags mirror each RadioButton's enabled state only while saving and restoring; the
     * red and green flags record which colors calculate painted so they can be repainted.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1,red2,red3,red4= false;
    private boolean green1,green2,green3,green4= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The chapter header is only looked up and styled outside landscape; in landscape
        // ch_header and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // The question and answers are copied once from static fields of TreCh_13_Start, so those
        // fields must already hold values when this screen opens.
        Ch_13_MC_Q12 = TreCh_13_Start.ThChMC_Q12;
        Ch_13_MC_AN121 = TreCh_13_Start.ThChMC_AN121;
        Ch_13_MC_AN122 = TreCh_13_Start.ThChMC_AN122;
        Ch_13_MC_AN123 = TreCh_13_Start.ThChMC_AN123;
        Ch_13_MC_AN124 = TreCh_13_Start.ThChMC_AN124;
        ques.setText(Ch_13_MC_Q12);
        rbtn1.setText(Ch_13_MC_AN121);
        rbtn2.setText(Ch_13_MC_AN122);
        rbtn3.setText(Ch_13_MC_AN123);
        rbtn4.setText(Ch_13_MC_AN124);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading, and mTimerRunning false also keeps it
        // from restarting after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted in onRestoreInstanceState instead, which runs after
        // onCreate, so only one timer is created.
        if(savedInstanceState==null){
            startTimer();
        }

    }

/**
 * Scores the selection: the Ch13_MUCH_12 key is first reset to 0, then each checked button writes
 * 0, or 2 for rbtn3, and if more than one were checked the last matching branch wins. apply
 * updates the in-memory preferences at once, so the getInt below sees the value just written; with
 * nothing checked the mark stays 0.
 */
public void calculate(){
    SharedPreferences sharedPref = getSharedPreferences("TreasCh",MODE_PRIVATE);
    SharedPreferences.Editor prefe = sharedPref.edit();
    prefe.putInt("Ch13_MUCH_12",0);
    prefe.apply();
    if(rbtn1.isChecked()){
        prefe.putInt("Ch13_MUCH_12",0);
        rbtn1.setBackgroundColor(Color.RED);
        red1=true;
        prefe.apply();

    }
    if(rbtn2.isChecked()){
        rbtn2.setBackgroundColor(Color.RED);
        prefe.putInt("Ch13_MUCH_12",0);
        red2=true;
        prefe.apply();

    }
    if(rbtn3.isChecked()){
        prefe.putInt("Ch13_MUCH_12",2);
        rbtn3.setBackgroundColor(Color.GREEN);
        prefe.apply();
        green3=true;
    }
    if(rbtn4.isChecked()){
        rbtn4.setBackgroundColor(Color.RED);
        prefe.putInt("Ch13_MUCH_12",0);
        prefe.apply();
        red4=true;
    }
    // Whatever was chosen, rbtn3 is painted green after the checks so it shows as the right
    // answer, while a wrong pick keeps its red.
    int result = sharedPref.getInt("Ch13_MUCH_12",0);
    rbtn3.setBackgroundColor(Color.GREEN);
    green3=true;
    marks.setText(Integer.toString(result)+"  درجة");
    // Disabling all choices locks the answer, and onSaveInstanceState reads these enabled states
    // back.
    rbtn1.setEnabled(false);
    rbtn2.setEnabled(false);
    rbtn3.setEnabled(false);
    rbtn4.setEnabled(false);

}
    /**
     * The first press grades, relabels the button and stops the timer; any press once the label
     * matches opens TreCh_13_Mc_13. The comparison uses the exact label text, so the literal here,
     * in the else branch and in onFinish must stay identical.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent n = new Intent(TreCh_13_Mc_12.this, TreCh_13_Mc_13.class);
            startActivity(n);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    /**
     * Opens TreaExe; the View parameter gives it the signature of a layout onClick handler.
     */
    public void toexams(View view) {
        final Intent intent=new Intent(this,TreaExe.class);
        startActivity(intent);
    }
    /**
     * Records the end time from the current remaining time, then counts mTimeLeftInMillis down
     * with one tick per second, each tick storing the remaining time and refreshing the label.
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
            // When time runs out the question is graded automatically and the button switches to
            // its navigation label, as a first press of next would do.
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
     * Integer division truncates: 75300 ms gives 75 s, shown as 01:15.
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

        // Saves what is needed to rebuild the screen; the button label is stored under the label
        // text itself as its key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are sampled at save time, so choices disabled by calculate stay disabled
        // after recreation.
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

        //تستخدم للأحتفاظ كل المعلومات في شريط العد التنازلي في حالة لتغيير وضعية الصفحة وبالتالي لا يتأثر بدورة حياة الأكتفتي
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Shows the saved remaining time first. If the timer was running, it is then recomputed
        // from the saved end time: 90000 ms left at save and 2000 ms spent recreating gives about
        // 88000, and the countdown restarts from there.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //تستخدم للأحتفاظ كل المعلومات بحالة التو وأيضاً الأسئلة في حالة تغيير وضعية الجهاز والصفحة أيضاً وبالتالي لا يتأثر بدورة حياة الأكتفتي.
        //ننشئ المعلومات دي هنا عن طريق أخذها من الfunction لrestoreInstanceState
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; buttons saved as enabled keep the layout's default state.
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
        red2= savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        // Greens are painted before reds, so a button with both flags would end up red; calculate
        // sets only green3 and red for the other checked buttons.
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


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views or grading after the screen
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
