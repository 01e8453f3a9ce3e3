/*
 * Shows three short written-answer questions on a six-minute countdown. The question texts come
 * from static fields of Nor_Tre_2020_Start, and the model answers are set in onCreate. calculate()
 * grades once, when the next button is tapped before grading or when the timer runs out: each
 * field scores 0 or 1 into "TreaExams", and the total out of 3 is shown. After grading, verify()
 * replaces wrong answers with model answers on yellow, and a second tap on next opens
 * Nor_Tre_2020_Mc_1. The timer, the label, the mark and the enabled and colour flags survive
 * configuration changes.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Nor_Tre_2020_Qus extends AppCompatActivity {
    /**
     * Question parts copied from Nor_Tre_2020_Start, plus model answers: calculate() searches the
     * typed text for answer1_1 and answer3_1, and verify() writes the *_4 texts into wrong fields.
     */
    String q1,q2,q3,answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer3_1,answer3_2,
            q1_1,q2_1,q2_2,q3_1,q3_2,q1_2,answer3_3,answer2_3,answer2_4,answer1_4,answer3_4;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_2_2,ques_3_1,ques_3_2,ques_1_2;
    private EditText etxt1,etxt2,etxt3;
    private TextView ch_header;
    private Button btnexe,btnnext,btnverify;
    View header,tail;
    /**
     * Enabled state of each answer field, captured from the views when state is saved; on restore
     * a false value disables the field.
     */
    private boolean edit1,edit2,edit3;
   /**
    * Green and red are set by calculate() and yellow by verify(); onRestoreInstanceState combines
    * all three to repaint each field.
    */
   private boolean green1,green2,green3,yellow2,yellow1,yellow3=false,red1,red2,red3;
    private TextView mTextViewCountDown,marks;
    /**
     * Six minutes: 360000 ms is 6 × 60 × 1000, which shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    public static Dialog diol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1= findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);
        etxt1 =findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and hides the screen content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // These lookups run only outside landscape, so in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
        ch_header= (TextView) findViewById(R.id.ch_header);
        ch_header.setText(R.string.Nor_Tre_EX2020);
        header = findViewById(R.id.header);
        header.setBackgroundResource(R.color.EX2020);
        }

        // Opens the soft keyboard on the first answer field at launch.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail= findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        // Read at creation, so Nor_Tre_2020_Start must have filled these static fields before this
        // activity opens.
        q1= Nor_Tre_2020_Start.ThCh_q1;
        q2 =Nor_Tre_2020_Start.ThCh_q2;
        q3=Nor_Tre_2020_Start.ThCh_q3;
        q1_1=Nor_Tre_2020_Start.ThCh_q1_1;
        q1_2=Nor_Tre_2020_Start.ThCh_q1_2;
        q2_1=Nor_Tre_2020_Start.ThCh_q2_1;
        q2_2=Nor_Tre_2020_Start.ThCh_q2_2;
        q3_1=Nor_Tre_2020_Start.ThCh_q3_1;
        q3_2=Nor_Tre_2020_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1="chest";answer1_2="";answer1_3="";answer1_4="a large wooden chest";
        answer2_1="afraid"; answer2_2="";answer2_3=" ";answer2_4="they were afraid of him.";
        answer3_1="697000";answer3_2="";answer3_3="";answer3_4="700000-3000=697000";

        updateCountDownText();

        // Tapping the countdown stops it without grading; because mTimerRunning becomes false,
        // onFinish never runs and a rotation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after a configuration change,
        // onRestoreInstanceState restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Judges each field by substring match and writes 0 or 1 under its own key in "TreaExams". The
     * three keys are read back and summed, so the mark runs from 0 to 3: right, wrong, right gives
     * 1 + 0 + 1 = 2. All three fields are then disabled, and onSaveInstanceState records this.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // contains() accepts extra words, and answer 1 is lower-cased first, so "the chest" and
        // "Chest" both score.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN); editor.putInt("Nor_Tre_2020_A1", 1);green1=true;editor.apply();
        }
        // The negated test gives each field exactly one of green or red.
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);editor.putInt("Nor_Tre_2020_A1", 0);red1=true;editor.apply();
        }

        // Case-sensitive: the text needs "afraid" plus one of "him", "ilver" or "John". So "they
        // were afraid of him" scores, but "Afraid of him" does not.
        if (etxt2.getText().toString().contains("afraid") &&(etxt2.getText().toString().contains("him")
        || etxt2.getText().toString().contains("ilver") || etxt2.getText().toString().contains("John"))) {
            etxt2.setBackgroundColor(Color.GREEN); editor.putInt("Nor_Tre_2020_A2", 1);editor.apply();green2=true;
        }
        // Reuses green2 instead of repeating the test, so any answer that did not turn green above
        // gets red.
        if(!green2) {
            etxt2.setBackgroundColor(Color.RED);editor.putInt("Nor_Tre_2020_A2", 0); editor.apply();red2=true;
        }
        // Needs the digits 697000 anywhere in the text, so "697000 pounds" scores while "697,000"
        // does not.
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN); editor.putInt("Nor_Tre_2020_A3", 1);green3=true;editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED); editor.putInt("Nor_Tre_2020_A3", 0); editor.apply();red3=true;
        }

        // Reads back what apply() has just put into the in-memory preferences.
        int ans1 = settings.getInt("Nor_Tre_2020_A1",0);
        int ans2 = settings.getInt("Nor_Tre_2020_A2",0);
        int ans3 = settings.getInt("Nor_Tre_2020_A3",0);
        int ans = ans1 + ans2 + ans3;
        marks.setText(Integer.toString(ans)+"/3 درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Acts only after grading, detected by the button label or the "Time Over" countdown text.
     * Each field that fails its check is overwritten with its full model answer and painted
     * yellow, while correct fields stay green. Fields 1 and 3 repeat calculate()'s test on the
     * current text; field 2 relies on green2.
     */
    public void verify(View view){

        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1))
            {etxt1.setBackgroundColor(Color.YELLOW); etxt1.setText(answer1_4); yellow1=true;}
            if (!green2 )
            {etxt2.setBackgroundColor(Color.YELLOW); etxt2.setText(answer2_4); yellow2=true;}
            if (!etxt3.getText().toString().contains(answer3_1))
            {etxt3.setBackgroundColor(Color.YELLOW); etxt3.setText(answer3_4); yellow3=true;}        }
    }
    /**
     * The button label works as the state flag: before grading, a tap grades and relabels;
     * afterwards it opens Nor_Tre_2020_Mc_1. Cancelling the timer keeps onFinish from grading a
     * second time.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Nor_Tre_2020_Mc_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens Mock_Tre_2020 without grading or cancelling this activity's timer.
     */
    public void toexams(View view){
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }

    /**
     * The end time is recorded before the timer starts so onSaveInstanceState can store it; ticks
     * come every 1000 ms.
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
                // On expiry the answers are graded and the button relabelled, the same end state
                // as a manual grade.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats whole seconds as mm:ss, for example 360000 ms → 360 s → 06:00 and 61999 ms → 61 s →
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The remaining time, running flag and end time let onRestoreInstanceState resume the
        // countdown.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        // Read from the views, so the values reflect whether calculate() has already disabled the
        // fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);

        savedInstanceState.putString("mark",marks.getText().toString());
        // The label is stored so that restoring it keeps next() and verify() on the post-grading
        // branch.
        savedInstanceState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Colours are replayed in a fixed order: yellow where not red, then green, then red where
        // not yellow, then yellow where both red and yellow. A wrong answer that verify() replaced
        // carries red and yellow and ends yellow, a correct one ends green, and an unverified
        // wrong one ends red.
        if (yellow1 && !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&& !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        if (green1)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }


        if (red1 && !yellow1)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&& !yellow2)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&& yellow2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        // Only disabling is replayed; a true value leaves the newly inflated field in its default
        // enabled state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {

            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Recomputes the remaining time from the saved end time. If that end has passed, the value
        // is not positive and the restarted timer finishes at once, which grades the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
