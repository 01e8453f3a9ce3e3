/*
 * Runs one timed irregular-verb drill: three base verbs are shown and the learner types the past
 * and past participle of each into six fields before a five-minute countdown ends. The first press
 * of the next button, or the timer finishing, calls calculate, which colours each field green or
 * red, stores a 0 or 1 per field in the "LangExe" preferences and shows their sum as the mark. The
 * button label then switches, so the next press opens IrrVerbExe_5_2 instead of grading again.
 * verify reveals correct answers in yellow only after that grading. Colour flags, field locks,
 * label, mark and timer end time are saved and reapplied when the activity is recreated.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_5_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header,tail;
    private TextView marks;
    private boolean mTimerRunning;
    /**
     * Remaining countdown in milliseconds, updated on each tick and saved for restore; it starts
     * at START_TIME_IN_MILLIS, 300000 ms, which is shown as 05:00.
     */
    private long mTimeLeftInMillis;
    /**
     * Per-field flags numbered 1 to 3 for past1..past3 and 4 to 6 for pp1..pp3: green and red hold
     * calculate's verdict, yellow marks an answer revealed by verify, and edit holds whether the
     * field was still enabled when state was saved.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,green1,green2,
            green3,green4,green5,green6,red1,red2,red3,red4,red5,red6,edit1,edit2,edit3,edit4,edit5,
            edit6;
    /**
     * Wall-clock time in ms at which the countdown should end; after recreation the remaining time
     * is derived from it, so the time spent during recreation still counts.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    private EditText past1, past2, past3, pp1, pp2, pp3;
    private TextView base1, base2, base3;
    private Button btnnext;
    /**
     * Expected forms, compared against the lower-cased input, so each must itself be lower case or
     * it could never match.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;
    public IrrVerbExe_5_1()
    {
        mTimeLeftInMillis=START_TIME_IN_MILLIS;
        yellow6=false;
        red6=false;
        green6=false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        past1 = findViewById(R.id.past1);
        past2 = findViewById(R.id.past2);
        past3 = findViewById(R.id.past3);
        pp1 = findViewById(R.id.pp1);
        pp2 = findViewById(R.id.pp2);
        pp3 = findViewById(R.id.pp3);
        base1 = findViewById(R.id.base1);
        base2 = findViewById(R.id.base2);
        base3 = findViewById(R.id.base3);
        btnnext = findViewById(R.id.next);
Button mexe=findViewById(R.id.exe);
Button m=findViewById(R.id.verify);

        updateCountDownText();
        // Tapping the countdown stops it for good on this screen: mTimerRunning becomes false, so
        // a later restore does not restart it, and onFinish never runs to grade automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time;
        // starting one here as well would leave a second timer ticking.
        if(savedInstanceState==null)
            startTimer();

        // block screenshots and screen recording of the exercise
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Opens the soft keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(IrrVerbExe_5_1.this, past1);

        past1.requestFocus();


        tail = findViewById(R.id.tail);


        // Typed answers are lower-cased and compared with equals. Spaces count:
        // "saw " is graded wrong.
        base1.setText("see");
        base2.setText("sell");
        base3.setText("send");
        past1_ans = "saw";
        past2_ans = "sold";
        past3_ans = "sent";
        pp1_ans = "seen";
        pp2_ans = "sold";
        pp3_ans = "sent";

    }






    /**
     * The button label acts as a two-state flag: any other label means grade now, the label set
     * below means go on to the next exercise. The label is saved in onSaveInstanceState, so this
     * state survives recreation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, IrrVerbExe_5_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops the countdown so onFinish cannot later run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, IrregularVerbsExercises.class));
    }
    public void  verify(View v)
    {


        // Correct answers are revealed only after grading or after time runs out. "Time Over" must
        // match the text set in onFinish. Then all fields are locked below.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field, judged with the same lower-cased exact match as calculate, is
            // turned yellow and overwritten with its correct form, and its yellow flag is set so a
            // restore keeps it yellow; fields already correct keep their green.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1=true;
            }
            if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2=true;
            }
            if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3=true;
            }
            if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4=true;
            }
            if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5=true;
            }
            if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6=true;
            }

            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);

            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
}

    /**
     * Grades all six fields. For each one, exactly one of the paired equal and not-equal checks
     * runs, so the field ends green with 1 stored under its own key or red with 0 stored,
     * replacing any earlier result for that key. An empty field counts as wrong.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            edit.putInt("pastexe_5_1", 1);
            green1=true;
            edit.apply();
        }

        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            edit.putInt("pastexe_5_1", 0);
            red1=true;
            edit.apply();
        }

        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            edit.putInt("pastexe_5_2", 1);

            edit.apply();
            green2=true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            edit.putInt("pastexe_5_2", 0);
            edit.apply();
            red2=true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            edit.putInt("pastexe_5_3", 1);
            green3=true;
            edit.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            edit.putInt("pastexe_5_3", 0);
            edit.apply();
            red3=true;
        }
        // From here commit writes synchronously while the earlier apply calls write in the
        // background, but both update the in-memory values at once, so the reads for the mark
        // below see all six results.
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            edit.putInt("PPexe_5_1", 1);
            edit.commit();
            green4=true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            edit.putInt("PPexe_5_1", 0);
            edit.commit();
            red4=true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            edit.putInt("PPexe_5_2", 1);
            edit.commit();
            green5=true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            edit.putInt("PPexe_5_2", 0);
            edit.commit();
            red5=true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            edit.putInt("PPexe_5_3", 1);
            edit.commit();
            green6=true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            edit.putInt("PPexe_5_3", 0);
            edit.commit();
            red6=true;
        }

        // The mark is read back from the preferences rather than counted locally. For example,
        // correct saw, sold, sent and seen with wrong participles for sell and send gives
        // 1+1+1+1+0+0 = 4, shown as "4/6 " followed by the label.
        int mark = pref.getInt("pastexe_5_1", 0) + pref.getInt("pastexe_5_2", 0) + pref.getInt("pastexe_5_3", 0) + pref.getInt("PPexe_5_1", 0) + pref.getInt("PPexe_5_2", 0) + pref.getInt("PPexe_5_3", 0);
        marks.setText(Integer.toString(mark) +"/6 "+"درجة");
        // Locks every field once graded; onSaveInstanceState records these locks as the edit flags
        // so they can be reapplied after recreation.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);

        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }

    /**
     * Records the wall-clock end before starting so a restore can recompute how much time is left.
     * Ticks come every 1000 ms, starting from whatever mTimeLeftInMillis holds: 300000 on a fresh
     * start, the recomputed remainder after a restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remainder current means onSaveInstanceState always saves an
                // up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, whatever has been typed is graded, and the label switch then
                // makes the next press navigate instead of grading again.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Integer division splits the remainder into minutes and seconds. For example, 125000 ms is
     * 125 s, giving 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Reads the current enabled state of each field into the edit flags before saving, so fields
     * locked by calculate or verify stay locked after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=past1.isEnabled();

        edit2=past2.isEnabled();
        edit3=past3.isEnabled();
        edit4=pp1.isEnabled();
        edit5=pp2.isEnabled();
        edit6=pp3.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);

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

        outState.putLong("endTime", mEndTime);
        // The mark and button label are saved as displayed text, since calculate, which produces
        // them, is not run again on restore.
        outState.putString("mark", marks.getText().toString());
        // The key is the label string itself; onRestoreInstanceState reads the same key, so the
        // two must stay identical.
        outState.putString("التالي", btnnext.getText().toString());




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        yellow6=savedInstanceState.getBoolean("yellow6");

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

        // The four passes run in order so that, for each field, red with yellow ends yellow, green
        // without red ends green, red without yellow ends red and yellow alone ends yellow, which
        // matches what verify and calculate last painted.
        if (yellow1 && red1==false)
        {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2==false)
        {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3==false)
        {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && red4==false)
        {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && red5==false)
        {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && red6==false)
        {
            pp3.setBackgroundColor(Color.YELLOW);

        }

        if (green1)
        {
            past1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            past2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            past3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            pp1.setBackgroundColor(Color.GREEN);
        }
        if (green5)
        {
            pp2.setBackgroundColor(Color.GREEN);
        }
        if (green6)
        {
            pp3.setBackgroundColor(Color.GREEN);
        }


        if (red1 && yellow1==false)
        {
            past1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2==false)
        {
            past2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3==false)
        {
            past3.setBackgroundColor(Color.RED);
        }
        if (red4 && yellow4==false)
        {
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5 && yellow5==false)
        {
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6 && yellow6==false)
        {
            pp3.setBackgroundColor(Color.RED);
        }


        if (red1 && yellow1 )
        {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2 )
        {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3 )
        {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4 )
        {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5 )
        {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6 )
        {
            pp3.setBackgroundColor(Color.YELLOW);
        }




        // This first shows the saved remainder. If the timer was running, the remainder is then
        // recomputed from the end time and the timer restarted, and its ticks refresh the display.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time saved 200000 ms ahead with 1000 ms lost to recreation
            // leaves 199000 ms, shown as 03:19.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Only disabling is reapplied; fields saved as enabled are left as the new layout creates
        // them.
        if (!edit1)
        {
            past1.setEnabled(false);
        }
        if (!edit2)
        {
            past2.setEnabled(false);
        }
        if (!edit3)
        {
            past3.setEnabled(false);
        }
        if (!edit4)
        {
            pp1.setEnabled(false);
        }
        if (!edit5)
        {
            pp2.setEnabled(false);
        }
        if (!edit6)
        {
            pp3.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from ticking, or running calculate from onFinish,
        // against the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
