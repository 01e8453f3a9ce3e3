/*
 * Runs a timed, three-blank fill-in exercise: onCreate shows question text taken from static
 * fields of Ch_12_Start and starts a six-minute countdown. The learner's answers are scored either
 * by the first press of the next button or by the timer running out. calculate() colors each
 * field, writes 2 or 0 points per question to the "ThingsCh" preferences and shows the total.
 * verify() can then reveal expected answers in yellow, and a second press of next moves on to
 * Ch_12_Mc_1. Field colors, edit locks, marks, button label and timer deadline are saved and
 * restored across recreation such as rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_12_Qus_2 extends AppCompatActivity {
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    private Button btnnext, btnexe,btnverify;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Full exercise time: 360000 ms is 360 s, or six minutes.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Remaining time, refreshed on every tick and saved on recreation; it starts at the full six
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    /**
     * The edit flags hold whether each answer field was still editable when state was saved. The
     * yellow flags mark fields whose expected answer was revealed by verify().
     */
    private boolean edit1,edit2,edit3,yellow1,yellow2;
    /**
     * Per-field result flags set by calculate(). A field ends with exactly one of its green/red
     * pair set, and they are restored to recolor the fields after recreation.
     */
    private boolean green1,green2,
            green3,red1,red2,red3;
    private boolean yellow3=false;
    /**
     * Wall-clock deadline in epoch milliseconds, so a restored timer can subtract the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    private TextView marks;
    private TextView ch_header;
    View tail;
    View header;
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);
        ques_1_1=(TextView)findViewById(R.id.q1_1);
        ques_2_1=(TextView)findViewById(R.id.q2_1);
        ques_3_1=(TextView)findViewById(R.id.q3_1);
        ques_3_2=(TextView)findViewById(R.id.q3_2);
        ques_2_2=(TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        final Window window = getWindow();
        // FLAG_SECURE keeps screenshots and screen recording from capturing this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter title and header color are set only when the device is not in landscape
        // orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header= findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            //-------Setting background-color of Ch. TOP HEADER-----//
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        //----------key board-----//
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1=Ch_12_Start.ThCh_q4;
        q2=Ch_12_Start.ThCh_q5;
        q3=Ch_12_Start.ThCh_q6;
        q1_1=Ch_12_Start.ThCh_q4_1;
        q1_2=Ch_12_Start.ThCh_q4_2;
        q2_1=Ch_12_Start.ThCh_q5_1;
        q2_2=Ch_12_Start.ThCh_q5_2;
        q3_1=Ch_12_Start.ThCh_q6_1;
        q3_2=Ch_12_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Expected answers, compared ignoring case. The second blank accepts either of two
        // spellings.
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";
        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // Shows the starting time, 06:00, before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops the timer without scoring, so the answers stay open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // from the saved deadline if it was running.
        if (savedInstanceState == null)
            startTimer();

    }
    /**
     * Scores the three fields. Each field gets one of two complementary branches: green, 2 points
     * and a green flag, or red, 0 points and a red flag. The total is then read back from
     * preferences, and all fields are locked.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int total = 0, N = 3;

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) ){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q4",2);
            green1=true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)) ){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q4",0);
            editor.apply();
            red1=true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)  ){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q5",2);
            editor.apply();
            green2=true;
        }
        if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))  ){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q5",0);
            editor.apply();
            red2=true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) ){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q6",2);
            green3=true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) ){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q6",0);
            red3=true;
            editor.apply();
        }

        // apply() updates the in-memory preferences at once, so these reads return the values just
        // written. For example, first and third correct and second wrong gives 2+0+2 = 4, shown as
        // "4/6" plus the label.
        total=prefs.getInt("Ch12_Q4",0)+
                prefs.getInt("Ch12_Q5",0)+
                prefs.getInt("Ch12_Q6",0);

        marks.setText(Integer.toString(total) + "/" + N * 2 + " " + "درجة");

        // Locking the fields keeps answers from changing after scoring; the locked state is saved
        // in onSaveInstanceState.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Only acts once scoring has happened, detected by the next button's post-scoring label or the
     * "Time Over" text. It then overwrites each wrong field with the expected answer and paints it
     * yellow.
     */
    public void verify(View view) {
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1=true;
            }
            if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))  ){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2=true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3=true;
            }
        }
    }
    /**
     * Two-step button: the first press scores, stops the timer and relabels the button, and a
     * press with that label opens the next exercise.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent exercise = new Intent(this, Ch_12_Mc_1.class);
            startActivity(exercise);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the ThingExe activity.
     */
    public void toexams(View v){
        Intent exercise = new Intent(this, ThingExe.class);
        startActivity(exercise);
    } private void startTimer() {
        // The deadline is recorded before the timer starts so that a later restore can compute the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, so the display updates once per second.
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
                // Timing out scores the answers automatically and relabels the button, so the next
                // press navigates and verify() becomes active.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Converts remaining milliseconds to mm:ss using whole seconds, e.g. 95000 ms is 95 s, shown
     * as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves timer values, each field's enabled state, every color flag, the marks text and the
     * next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-scoring label text, and is read
        // back with that same key.
        outState.putString("التالي",btnnext.getText().toString());

    }
    /**
     * Restores flags and repaints the fields. Later color steps override earlier ones: green is
     * applied over yellow, and a field both red and revealed ends yellow. For example, a wrong
     * first answer that was then revealed ends yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        if(yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        // Only re-disables fields. Fields that were enabled keep the state the freshly created
        // views already have.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if(edit1==false){
            etxt1.setEnabled(false);
        }
        if(edit2==false){
            etxt2.setEnabled(false);
        }
        if(edit3==false){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes with the deadline minus the current time, so time spent during
        // recreation is counted. For example, if the deadline was 90 s away and 2 s passed, 88 s
        // remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from calling back into this destroyed
        // activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
