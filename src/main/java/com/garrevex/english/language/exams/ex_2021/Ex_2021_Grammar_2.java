/*
 * Runs a timed grammar screen with four fill-in answers, whose prompts, hints and expected answers
 * come from static fields of Ex_2021_Start. A five-minute CountDownTimer runs alongside. Either
 * the next button or the timer's finish calls calculate, which colours each field green or red,
 * stores a 1 or 0 per question in the "LangExams" preferences and shows the sum. The next button's
 * label doubles as a graded flag that next and verify check. Colours, locked fields, the label,
 * the mark text and the timer deadline survive recreation through the saved-state bundle.
 */
package com.garrevex.english.language.exams.ex_2021;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2021_Grammar_2 extends AppCompatActivity {
    /**
     * Five minutes in milliseconds; updateCountDownText turns 300000 into 300 seconds, shown as
     * 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private Button btnnext;
    private TextView marks,mTextViewCountDown;
    View header,tail;
    private CountDownTimer mCountDownTimer;
    /**
     * Per-field flags record which colour each answer field got (yellow from verify, green or red
     * from calculate) and whether it was still editable, so onRestoreInstanceState can repaint and
     * lock the fields after recreation.
     */
    private boolean mTimerRunning,yellow1,yellow2,yellow3,yellow4,green1,green2,green3,green4,
            red1,red2,red3,red4,edit1,edit2,edit3,edit4;
    /**
     * Remaining time, refreshed on every tick and saved in the bundle; it starts at the full
     * limit.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the timer should end, set in startTimer, so a restored activity can work
     * out how much time is really left after the pause.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);etxt2 = findViewById(R.id.etxt2);etxt3 = findViewById(R.id.etxt3);etxt4 = findViewById(R.id.etxt4);
        final TextView txt1 = findViewById(R.id.txt1_1),txt2 = findViewById(R.id.txt2_1),
                txt3 = findViewById(R.id.txt3_1),txt4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe), verify = findViewById(R.id.verify);

        // Keeps the soft keyboard open for typing the answers.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown stops the timer without grading, and clearing
                // mTimerRunning means a recreation will not restart it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved deadline, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        /***********ممنوع التصوير*************/
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //show keyboard automatically
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail=findViewById(R.id.tail);
        // The prompts and the hint in each empty field are items 5 to 8 from Ex_2021_Start,
        // matching the answers v5_ans to v8_ans used when grading.
        txt1.setText(Ex_2021_Start.gram_5); txt2.setText(Ex_2021_Start.gram_6); txt3.setText(Ex_2021_Start.gram_7); txt4.setText(Ex_2021_Start.gram_8);
        etxt1.setHint(Ex_2021_Start.verb_5); etxt2.setHint(Ex_2021_Start.verb_6); etxt3.setHint(Ex_2021_Start.verb_7); etxt4.setHint(Ex_2021_Start.verb_8);
    }

    public void next(View view) {
        // The first press grades, stops the timer and sets the label, and only a later press,
        // seeing that label, leaves for Ex_2021_Prefix.
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_2021_Prefix.class);
            startActivity(intent);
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
    public void toexams(View view) {
        // Picks the full or the demo exam list from the "reg_main" entry: only the exact value
        // "ok" opens LangExams, and a missing entry falls back to "0.0", which opens the demo.
        SharedPreferences Register=getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg=Register.getString("reg_main","0.0");
        if (reg.equals("ok")){
            Intent intent = new Intent(this, LangExams.class);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this, LangExams_Demo.class);
            startActivity(intent);}
    }

    public void verify(View view) {
        // Correct answers are revealed only after grading or time-out. Before that, the fields are
        // left open.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
        // Each field whose text differs from the expected answer is overwritten with that answer
        // and painted yellow; its red flag from calculate stays set, which onRestoreInstanceState
        // uses to keep it yellow.
        if (!(etxt1.getText().toString().equals(Ex_2021_Start.v5_ans))){
            etxt1.setBackgroundColor(0xffffff00); etxt1.setText(Ex_2021_Start.v5_ans);
            yellow1=true;}
        if (!(etxt2.getText().toString().equals(Ex_2021_Start.v6_ans))){
            etxt2.setBackgroundColor(0xffffff00); etxt2.setText(Ex_2021_Start.v6_ans);
            yellow2=true;}
        if (!(etxt3.getText().toString().equals(Ex_2021_Start.v7_ans))){
            etxt3.setBackgroundColor(0xffffff00); etxt3.setText(Ex_2021_Start.v7_ans);
            yellow3=true;}
        if (!(etxt4.getText().toString().equals(Ex_2021_Start.v8_ans))){
            etxt4.setBackgroundColor(0xffffff00); etxt4.setText(Ex_2021_Start.v8_ans);
            yellow4=true;}
            // The fields are locked whether or not any answer was replaced.
            etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);etxt4.setEnabled(false);
        }
    }
    public void calculate() {
        // Scores are kept under "2021_Gram5" to "2021_Gram8", and each is overwritten on every
        // grading, so grading twice never adds up.
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // For each field exactly one of the two paired checks matches, so every field gets one
        // colour and one stored score; String.equals is exact, so a difference in case or an extra
        // space counts as wrong.
        if (etxt1.getText().toString().equals(Ex_2021_Start.v5_ans)) {
            etxt1.setBackgroundColor(0xff00ff00);
            editor.putInt("2021_Gram5", 1); green1=true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().equals(Ex_2021_Start.v5_ans))) {
            etxt1.setBackgroundColor(0xffff0000);
            editor.putInt("2021_Gram5", 0); red1=true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2021_Start.v6_ans)) {
            etxt2.setBackgroundColor(0xff00ff00);
            editor.putInt("2021_Gram6", 1);
            editor.apply(); green2=true;
        }
        if (!(etxt2.getText().toString().equals(Ex_2021_Start.v6_ans))) {
            etxt2.setBackgroundColor(0xffff0000);
            editor.putInt("2021_Gram6", 0);
            editor.apply(); red2=true;
        }
        if (etxt3.getText().toString().equals(Ex_2021_Start.v7_ans)) {
            etxt3.setBackgroundColor(0xff00ff00);
            editor.putInt("2021_Gram7", 1); green3=true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().equals(Ex_2021_Start.v7_ans))) {
            etxt3.setBackgroundColor(0xffff0000);
            editor.putInt("2021_Gram7", 0);
            editor.apply(); red3=true;
        }
        if (etxt4.getText().toString().equals(Ex_2021_Start.v8_ans)) {
            etxt4.setBackgroundColor(0xff00ff00);
            editor.putInt("2021_Gram8", 1); green4=true;
            editor.apply();
        }
        if (!(etxt4.getText().toString().equals(Ex_2021_Start.v8_ans))) {
            etxt4.setBackgroundColor(0xffff0000);
            editor.putInt("2021_Gram8", 0);
            editor.apply(); red4=true;
        }
        //MARKS
        int mark5=prefs.getInt("2021_Gram5",0);
        int mark6=prefs.getInt("2021_Gram6",0);
        int mark7=prefs.getInt("2021_Gram7",0);
        int mark8=prefs.getInt("2021_Gram8",0);
        int total=mark5+mark6+mark7+mark8;
        marks.setText(Integer.toString(total)+"/4 درجة");
        // Locking stops edits after grading, so the colours keep matching the stored scores.
        etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);etxt4.setEnabled(false);
    }
    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer continues
        // from where it stood rather than from five minutes.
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
                // A time-out grades just as the next button does, and the "Time Over" text also
                // lets verify reveal the answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125900 ms gives 125 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle SaveInstanceState) {
        super.onSaveInstanceState(SaveInstanceState);
        // The edit flags are only refreshed here, and they capture whether grading or verify has
        // already locked each field.
        edit1=etxt1.isEnabled();edit2=etxt2.isEnabled();edit3=etxt3.isEnabled();edit4=etxt4.isEnabled();
        SaveInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        SaveInstanceState.putBoolean("timerRunning", mTimerRunning);
        SaveInstanceState.putBoolean("edit1", edit1);SaveInstanceState.putBoolean("edit2", edit2);SaveInstanceState.putBoolean("edit3", edit3);SaveInstanceState.putBoolean("edit4", edit4);
        SaveInstanceState.putBoolean("yellow1", yellow1);SaveInstanceState.putBoolean("yellow2", yellow2);SaveInstanceState.putBoolean("yellow3", yellow3);SaveInstanceState.putBoolean("yellow4", yellow4);
        SaveInstanceState.putBoolean("green1", green1);SaveInstanceState.putBoolean("green2", green2);SaveInstanceState.putBoolean("green3", green3);SaveInstanceState.putBoolean("green4", green4);
        SaveInstanceState.putBoolean("red1", red1);SaveInstanceState.putBoolean("red2", red2);SaveInstanceState.putBoolean("red3", red3);SaveInstanceState.putBoolean("red4", red4);
        SaveInstanceState.putLong("endTime", mEndTime);
        SaveInstanceState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the next label itself; restoring it also
        // restores the graded state that next and verify check.
        SaveInstanceState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle SavedInstanceState) {
        super.onRestoreInstanceState(SavedInstanceState);
        marks.setText(SavedInstanceState.getString("mark"));
        btnnext.setText(SavedInstanceState.getString("التالي"));
        mTimeLeftInMillis = SavedInstanceState.getLong("millisLeft");
        mTimerRunning = SavedInstanceState.getBoolean("timerRunning");
        yellow1 = SavedInstanceState.getBoolean("yellow1"); yellow2 = SavedInstanceState.getBoolean("yellow2");yellow3 = SavedInstanceState.getBoolean("yellow3"); yellow4 = SavedInstanceState.getBoolean("yellow4");
         green1 = SavedInstanceState.getBoolean("green1"); green2 = SavedInstanceState.getBoolean("green2");green3 = SavedInstanceState.getBoolean("green3"); green4 = SavedInstanceState.getBoolean("green4");
         red1 = SavedInstanceState.getBoolean("red1"); red2 = SavedInstanceState.getBoolean("red2");red3 = SavedInstanceState.getBoolean("red3"); red4 = SavedInstanceState.getBoolean("red4");
        //yellow
        if (yellow1&&!red1){etxt1.setBackgroundColor(0xffffff00);}
        if (yellow2&&!red2){etxt2.setBackgroundColor(0xffffff00);}
        if (yellow3&&!red3){etxt3.setBackgroundColor(0xffffff00);}
        if (yellow4&&!red4){etxt4.setBackgroundColor(0xffffff00);}
        //green
        if (green1){etxt1.setBackgroundColor(0xff00ff00);}
        if (green2){etxt2.setBackgroundColor(0xff00ff00);}
        if (green3){etxt3.setBackgroundColor(0xff00ff00);}
        if (green4){etxt4.setBackgroundColor(0xff00ff00);}
        //red
        if (red1&&!yellow1){etxt1.setBackgroundColor(0xffff0000);}
        if (red2&&!(yellow2)){etxt2.setBackgroundColor(0xffff0000);}
        if (red3&&!yellow3){etxt3.setBackgroundColor(0xffff0000);}
        if (red4&&!yellow4){etxt4.setBackgroundColor(0xffff0000);}
        //red+yellow
        if (red1&&yellow1){etxt1.setBackgroundColor(0xffffff00);}
        if (red2&&yellow2){etxt2.setBackgroundColor(0xffffff00);}
        if (red3&&yellow3){etxt3.setBackgroundColor(0xffffff00);}
        if (red4&&yellow4){etxt4.setBackgroundColor(0xffffff00);}

        updateCountDownText();
        // A running timer is rebuilt from the saved deadline, not from millisLeft, so time spent
        // during recreation is counted: a deadline 120000 ms ahead, restored 5000 ms later,
        // resumes with 115000 ms.
        if (mTimerRunning) {
            mEndTime = SavedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = SavedInstanceState.getBoolean("edit1"); edit2 = SavedInstanceState.getBoolean("edit2");edit3 = SavedInstanceState.getBoolean("edit3"); edit4 = SavedInstanceState.getBoolean("edit4");
        // Fields that were locked before recreation are locked again; the others keep their
        // default enabled state.
        if (!edit1){etxt1.setEnabled(false);}
        if (!edit2){etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}
        if (!edit4){etxt4.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or a late onFinish from running against the views of this
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
