/*
 * Runs a timed grammar exercise with three fill-in verb blanks. The sentences, verb hints and
 * accepted answers come from static fields of Ex_2018_Start. A five-minute countdown starts on
 * first creation. Grading happens when the next button is pressed or when the timer finishes: each
 * blank turns green or red, a 0 or 1 per item is stored in the "LangExams" preferences, and the
 * score out of 3 is shown. The next button's label doubles as the "graded" flag that next and
 * verify check. Colour flags, enabled state, label, score and timer end time are saved and
 * restored across recreation.
 */
package com.garrevex.english.language.exams.ex_2018;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2018_Grammar_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis ;
    /**
     * 300000 ms is five minutes; onCreate copies it into mTimeLeftInMillis before the first
     * display and timer start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks ;
    private Button btnnext ;
    private EditText etxt1,etxt2,etxt3,etxt4;
    /**
     * Per-blank flags that let onRestoreInstanceState repaint backgrounds and re-lock fields. The
     * green and red flags are set by calculate, the yellow flags by verify, and the edit flags are
     * captured in onSaveInstanceState. The fourth set belongs to a field this screen hides.
     */
    private boolean edit1,edit2,edit3,edit4,yellow1,yellow2,yellow3,yellow4,green1,green2,green3,green4,red1,red2,red3,red4;
    /**
     * Wall-clock time at which the countdown should end, so a recreated activity can work out how
     * much time is left.
     */
    private long mEndTime;
    View header,tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        // Only the fourth blank's flags are reset here, because no code path ever sets them; the
        // other flags start false as fields.
        yellow4 = false; red4 = false; green4 = false;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // The layout has a fourth answer field, but this exercise uses only three, so it is
        // disabled and hidden.
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so grading then waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
             }
        });
        // On recreation the bundle is non-null and onRestoreInstanceState restarts the timer from
        // the saved end time, which avoids starting a second, fresh timer.
        if (savedInstanceState == null) {
            startTimer();
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        txt1_1.setText(Ex_2018_Start.gram_5);
        txt2_1.setText(Ex_2018_Start.gram_6);
        txt3_1.setText(Ex_2018_Start.gram_7);
        etxt1.setHint(Ex_2018_Start.verb_5);
        etxt2.setHint(Ex_2018_Start.verb_6);
        etxt3.setHint(Ex_2018_Start.verb_7);

    }

    public void next (View view){
        // The button label is the state: before grading it grades, and after grading, once the
        // label has been set, it navigates to Ex_2018_Prefix.
        if(btnnext.getText().toString().equals("التالي")){
            Intent nextpage = new Intent(Ex_2018_Grammar_2.this, Ex_2018_Prefix.class);
            startActivity(nextpage);
        }
        else {calculate();btnnext.setText("التالي"); if (mCountDownTimer != null) mCountDownTimer.cancel();
            mTimerRunning = false;}
    }
    public void toexams(View view){
        Intent next = new Intent(Ex_2018_Grammar_2.this, LangExams.class);
        startActivity(next);
    }
    // Once the exercise is over, wrong answers are replaced by the correct ones and marked yellow
    public void verify(View view){
        // Answers are revealed only after grading or after time ran out. The fields are then
        // locked.
        if(btnnext.getText().toString().equals("التالي") ||( mTextViewCountDown.getText().toString().equals("Time Over")))
        {if ((etxt1.getText().toString().equals(Ex_2018_Start.v5_ans)) ) {}
        else {etxt1.setBackgroundColor(Color.YELLOW); etxt1.setText(Ex_2018_Start.v5_ans); yellow1 = true;}
        // Each blank that does not match its answer is overwritten with the correct answer and
        // flagged yellow. A wrong blank therefore ends up with both red, from grading, and yellow
        // set.
        if ((etxt2.getText().toString().equals(Ex_2018_Start.v6_ans)) ) {}
        else {etxt2.setBackgroundColor(Color.YELLOW); etxt2.setText(Ex_2018_Start.v6_ans); yellow2 = true;
        }
        // The third blank accepts either v7_ans or v8_ans, but v7_ans is the one revealed.
        if (!((etxt3.getText().toString().equals(Ex_2018_Start.v7_ans))||etxt3.getText().toString().equals(Ex_2018_Start.v8_ans)))
        { etxt3.setBackgroundColor(Color.YELLOW); etxt3.setText(Ex_2018_Start.v7_ans); yellow3 = true;}
        etxt1.setEnabled(false); etxt2.setEnabled(false); etxt3.setEnabled(false); etxt4.setEnabled(false);}
    }
    public void calculate (){
        SharedPreferences pref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Each blank gets exactly one of its two branches, so every key is rewritten with 0 or 1
        // on each call. Stale scores from an earlier attempt are never summed.
        if ((etxt1.getText().toString().equals(Ex_2018_Start.v5_ans)) )
        {etxt1.setBackgroundColor(Color.GREEN); edit.putInt("2018_Gram5", 1); green1 = true;edit.apply();}
        if (!(etxt1.getText().toString().equals(Ex_2018_Start.v5_ans)) )
        {etxt1.setBackgroundColor(Color.RED); edit.putInt("2018_Gram5", 0); red1 = true; edit.apply();}
        if ((etxt2.getText().toString().equals(Ex_2018_Start.v6_ans)) )
        {etxt2.setBackgroundColor(Color.GREEN); edit.putInt("2018_Gram6", 1); edit.apply();green2 = true;}
        if (!(etxt2.getText().toString().equals(Ex_2018_Start.v6_ans)) )
        {etxt2.setBackgroundColor(Color.RED); edit.putInt("2018_Gram6", 0);edit.apply(); red2 = true;
        }
        if ((etxt3.getText().toString().equals(Ex_2018_Start.v7_ans))||etxt3.getText().toString().equals(Ex_2018_Start.v8_ans))
        {etxt3.setBackgroundColor(Color.GREEN); edit.putInt("2018_Gram7", 1); green3 = true; edit.apply();}
        if (!((etxt3.getText().toString().equals(Ex_2018_Start.v7_ans))||etxt3.getText().toString().equals(Ex_2018_Start.v8_ans)))
        {etxt3.setBackgroundColor(Color.RED); edit.putInt("2018_Gram7", 0);edit.apply();red3 = true;}
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, if blanks one and three are right, the score is 1 + 0 + 1 = 2,
        // shown as "2/3".
        int markss = pref.getInt("2018_Gram5", 0)+pref.getInt("2018_Gram6", 0)+pref.getInt("2018_Gram7", 0);
        marks.setText(Integer.toString(markss)+"/3 درجة"); etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);etxt4.setEnabled(false);
    }

    private void startTimer() {
        // Recording the absolute end time lets onRestoreInstanceState subtract the current time
        // rather than trust a stale remaining-millis value.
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
                // On expiry the exercise is graded automatically and the label is switched. Both
                // the "Time Over" text and the label then satisfy verify's gate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate(); btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // The value is truncated to whole seconds before splitting; for example, 125000 ms gives
        // 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read only now, at save time, because graded or revealed blanks were
        // disabled and must stay locked after recreation.
        edit1 = (etxt1.isEnabled()); edit2 = (etxt2.isEnabled()); edit3 = (etxt3.isEnabled()); edit4 = (etxt4.isEnabled());
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1); outState.putBoolean("edit2", edit2); outState.putBoolean("edit3", edit3); outState.putBoolean("edit4", edit4);
        outState.putBoolean("yellow1", yellow1); outState.putBoolean("yellow2", yellow2); outState.putBoolean("yellow3", yellow3);outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1", green1); outState.putBoolean("green2", green2); outState.putBoolean("green3", green3);outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1); outState.putBoolean("red2", red2); outState.putBoolean("red3", red3);outState.putBoolean("red4", red4);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same Arabic text as the graded label; it stores the label itself so next
        // and verify keep working after recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1"); yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");  yellow4 = savedInstanceState.getBoolean("yellow4");
        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3"); green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3"); red4 = savedInstanceState.getBoolean("red4");
        // The colour rules run in order, and the last one that matches decides the final colour. A
        // blank that is yellow but not red stays yellow, green comes next, and red applies only
        // when it is not yellow. Red together with yellow ends as yellow, because the revealed
        // answer replaced the wrong one.
        if (yellow1 == true &&( red1 == false)){etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 == true &&( red2 == false)){etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 == true &&( red3 == false)){etxt3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 == true &&( red4 == false)){etxt4.setBackgroundColor(Color.YELLOW);}
        if (green1 == true){etxt1.setBackgroundColor(Color.GREEN); }
        if (green2 == true){etxt2.setBackgroundColor(Color.GREEN); }
        if (green3 == true){etxt3.setBackgroundColor(Color.GREEN); }
        if (green4 == true){etxt4.setBackgroundColor(Color.GREEN); }

        if (red1 == true &&( yellow1 == false)){etxt1.setBackgroundColor(Color.RED); }
        if (red2 == true &&( yellow2 == false)){etxt2.setBackgroundColor(Color.RED); }
        if (red3 == true &&( yellow3 == false)){etxt3.setBackgroundColor(Color.RED); }
        if (red4 == true &&( yellow4 == false)){etxt4.setBackgroundColor(Color.RED); }
        if (red1==true && yellow1 == true){etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2==true && yellow2 == true){etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3==true && yellow3 == true){etxt3.setBackgroundColor(Color.YELLOW);}
        if (red4==true && yellow4 == true){etxt4.setBackgroundColor(Color.YELLOW);}
        // This first shows the saved millisLeft value; if the timer was running, it is recomputed
        // just below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved end time; for example, an end time 40000 ms
            // after now restarts the countdown at 00:40.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");edit3 = savedInstanceState.getBoolean("edit3");edit4 = savedInstanceState.getBoolean("edit4");
        // Fields are only ever disabled here, never re-enabled, so blanks that were editable keep
        // their default enabled state.
        if (edit1 == false) {etxt1.setEnabled(false);} if (edit2 == false) {etxt2.setEnabled(false);}  if (edit3 == false) {etxt3.setEnabled(false);}
        if (edit4 == false) {etxt4.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its tick or finish callbacks cannot update views or grade
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
