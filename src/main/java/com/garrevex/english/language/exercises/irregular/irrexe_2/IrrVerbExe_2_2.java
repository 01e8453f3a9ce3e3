/*
 * Runs one timed drill of three irregular verbs: the learner types the past and past participle of
 * each base form into six fields during a five-minute countdown. Marking happens on the first
 * press of the next button or when the timer ends. calculate colours each field green or red,
 * stores 1 or 0 per field in the "LangExe" preferences and shows the total. After marking, verify
 * fills wrong fields with the answer in yellow. The button label holds the marked state, and
 * flags, label and timer deadline go into the instance-state bundle so a recreated screen looks
 * the same.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_2;

import android.annotation.SuppressLint;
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

public class IrrVerbExe_2_2 extends AppCompatActivity {

    View header;
    View tail;
    private TextView mTextViewCountDown;
    private TextView marks , base1 , base2 , base3;

    private EditText past1 , past2 , past3;
    private EditText pp1 , pp2 , pp3;

    String past1_ans , past2_ans , past3_ans , pp1_ans , pp2_ans , pp3_ans;

    private Button btnnext;

    /**
     * Five minutes (300000 / 1000 / 60), shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline set by startTimer; it is saved so a recreated activity can take the
     * remaining time from the real clock, not from the last tick.
     */
    private long mEndTime;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshot of each answer field's enabled state, taken only when state is saved. The order is
     * past1 to past3, then pp1 to pp3.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6;

    /**
     * Per-field flags in the same order. All start false, as Java booleans do, and are only ever
     * set to true. yellow marks a field corrected by verify, and red or green gives the result
     * from calculate. onRestoreInstanceState rebuilds the backgrounds from these flags.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 , yellow5 , yellow6 = false;
    private boolean red1 , red2 , red3 , red4 , red5 , red6 = false;
    private boolean green1 , green2 , green3 , green4 , green5 , green6 = false;

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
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
        Button btn = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the countdown stops it for good. Because mTimerRunning is cleared, a rotation
        // will not restart it and onFinish never marks, so marking is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with the saved
        // deadline. Starting it here as well would run two timers.
        if(savedInstanceState==null){
            startTimer();
        }


        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();


        tail = findViewById(R.id.tail);


        // Set The Questions
        base1.setText("drive");
        base2.setText("eat");
        base3.setText("feel");

        // Input is lowercased before comparison, so these must stay lowercase; past3 and pp3 both
        // expect "felt".
        past1_ans = "drove";
        past2_ans = "ate";
        past3_ans = "felt";
        pp1_ans = "driven";
        pp2_ans = "eaten";
        pp3_ans = "felt";
    }

    /**
     * Two-step button keyed on its label: the first press marks and switches the label, and a
     * press with that label opens the next exercise.
     */
    public void next(View v){

        if( btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, IrrVerbExe_2_3.class);
            startActivity(intent);
        } else {
            // The timer is cancelled after marking because a live timer would reach onFinish and
            // call calculate again, re-marking fields that verify may have overwritten.
            calculate(); // save mark
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View v){
        Intent i=new Intent(IrrVerbExe_2_2.this, IrregularVerbsExercises.class);
        startActivity(i);
    }


    public void verify(View v){

        // Answers are only revealed after marking or after the timer set "Time Over". Before that,
        // this leaves the fields open, with no colours or corrections.
        if( btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {
            // The match ignores case but spaces count: "drove " is wrong. A wrong
            // field is overwritten with the answer and flagged yellow.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1 = true;
            }
            if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2 = true;
            }
            if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3 = true;
            }
            if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4 = true;
            }
            if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5 = true;
            }
            if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6 = true;
            }
            // Fields are locked so a revealed answer can't be edited. Running verify again changes
            // nothing, because each corrected field now matches its answer.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }

    }

    /**
     * Each field is tested twice with opposite conditions, so exactly one branch runs: green and
     * 1, or red and 0, under that field's own key. Example: "Drove" lowercases to "drove" and
     * scores 1, but "drove " with a trailing space scores 0.
     */
    public void calculate(){



        // Every marking overwrites all six keys, so only the latest attempt is kept.
        SharedPreferences pref = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor ed=pref.edit();



        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            ed.putInt("pastexe_2_4", 1);
            green1=true;

            // apply updates memory at once and writes to disk in the background, while commit,
            // used for the PP keys, writes synchronously. Either way the reads below see the new
            // values.
            ed.apply();

        }
        if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            ed.putInt("pastexe_2_4", 0);
            red1=true;

            ed.apply();

        }
        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            ed.putInt("pastexe_2_5", 1);
            ed.apply();
            green2=true;

        }
        if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            ed.putInt("pastexe_2_5", 0);
            ed.apply();
            red2=true;

        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            ed.putInt("pastexe_2_6", 1);
            green3=true;
            ed.apply();

        }
        if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            ed.putInt("pastexe_2_6", 0);
            ed.apply();
            red3=true;

        }
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            ed.putInt("PPexe_2_4", 1);
            ed.commit();
            green4=true;

        }
        if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            ed.putInt("PPexe_2_4", 0);
            ed.commit();
            red4=true;
        }
        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            ed.putInt("PPexe_2_5", 1);
            ed.commit();
            green5=true;

        }
        if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            ed.putInt("PPexe_2_5", 0);
            ed.commit();
            red5=true;
        }
        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            ed.putInt("PPexe_2_6", 1);
            ed.commit();
            green6=true;

        }
        if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            ed.putInt("PPexe_2_6", 0);
            ed.commit();
            red6=true;
        }



        // The total is read back from preferences rather than counted in a local variable; this
        // works because apply and commit update the in-memory values first. Example: all past
        // forms right and participles "drived", "eaten", "felt" give 3 + 2 = 5, shown as "5/6"
        // plus the suffix.
        int s = 0;
        s += pref.getInt("pastexe_2_4", 0);
        s += pref.getInt("pastexe_2_5", 0);
        s += pref.getInt("pastexe_2_6", 0);
        s += pref.getInt("PPexe_2_4", 0);
        s += pref.getInt("PPexe_2_5", 0);
        s += pref.getInt("PPexe_2_6", 0);

        marks.setText(Integer.toString(s)+"/6 درجة");

        // Locking here also ends input when marking was triggered by the timer.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);


    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds. It serves a fresh start (300000) and also
     * a resume after recreation.
     */
    private void startTimer() {
        // Example: now = 1000000 with 300000 left gives a deadline of 1300000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this current means onSaveInstanceState always stores the latest
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is set before marking, and verify accepts it as a sign that marking
                // is done. The label flip then matches a first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Truncating integer division gives mm:ss. Examples: 125999 ms is 125 s, shown as "02:05"; 999
     * ms is shown as "00:00".
     */
    private void updateCountDownText() {
        long mil=(mTimeLeftInMillis);
        int minutes = (int) (mil / 1000) / 60;
        int seconds = (int) (mil / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time, so they reflect both marking and
        // verify.
        edit1=past1.isEnabled();edit2=past2.isEnabled();edit3=past3.isEnabled();
        edit4=pp1.isEnabled();edit5=pp2.isEnabled();edit6=pp3.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);outState.putBoolean("edit5",edit5);outState.putBoolean("edit6",edit6);

        outState.putBoolean("yellow1",yellow1);outState.putBoolean("yellow2",yellow2);outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);outState.putBoolean("yellow5",yellow5);outState.putBoolean("yellow6",yellow6);

        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);outState.putBoolean("green5",green5);outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);outState.putBoolean("red5",red5);outState.putBoolean("red6",red6);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // After recreation, this restored label decides whether next navigates and whether verify
        // is open.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1=savedInstanceState.getBoolean("yellow1");yellow2=savedInstanceState.getBoolean("yellow2");yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");yellow5=savedInstanceState.getBoolean("yellow5");yellow6=savedInstanceState.getBoolean("yellow6");

        green1=savedInstanceState.getBoolean("green1");green2=savedInstanceState.getBoolean("green2");green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");green5=savedInstanceState.getBoolean("green5");green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");red2=savedInstanceState.getBoolean("red2");red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");red5=savedInstanceState.getBoolean("red5");red6=savedInstanceState.getBoolean("red6");

        // Colours are applied in layers, and the last matching rule wins. Red with yellow shows
        // yellow, red alone shows red, otherwise green, otherwise a lone yellow. Example: a field
        // marked red and then corrected by verify ends up yellow.
        if(yellow1 && !red1) past1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2) past2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) past3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4) pp1.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5) pp2.setBackgroundColor(Color.YELLOW);
        if(yellow6 && !red6) pp3.setBackgroundColor(Color.YELLOW);

        if(green1) past1.setBackgroundColor(Color.GREEN);
        if(green2) past2.setBackgroundColor(Color.GREEN);
        if(green3) past3.setBackgroundColor(Color.GREEN);
        if(green4) pp1.setBackgroundColor(Color.GREEN);
        if(green5) pp2.setBackgroundColor(Color.GREEN);
        if(green6) pp3.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1) past1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) past2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) past3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4) pp1.setBackgroundColor(Color.RED);
        if(red5 && !yellow5) pp2.setBackgroundColor(Color.RED);
        if(red6 && !yellow6) pp3.setBackgroundColor(Color.RED);

        if(red1 && yellow1) past1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) past2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) past3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4) pp1.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5) pp2.setBackgroundColor(Color.YELLOW);
        if(red6 && yellow6) pp3.setBackgroundColor(Color.YELLOW);


        // This shows the saved time. If the timer had finished, it replaces "Time Over" with the
        // time from the last tick, and then only the restored label keeps verify open.
        updateCountDownText();

        if (mTimerRunning) {
            // Time spent during recreation still counts: a deadline of 1300000 restored at 1250000
            // leaves 50000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");edit2=savedInstanceState.getBoolean("edit2");edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");edit5=savedInstanceState.getBoolean("edit5");edit6=savedInstanceState.getBoolean("edit6");

        // Only disabling is restored; fields saved as enabled keep the state the freshly inflated
        // layout gives them.
        if(edit1==false) past1.setEnabled(false);if(edit2==false) past2.setEnabled(false);if(edit3==false) past3.setEnabled(false);
        if(edit4==false) pp1.setEnabled(false);if(edit5==false) pp2.setEnabled(false);if(edit6==false) pp3.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        // This instance's timer is cancelled so it can't tick or call calculate on a destroyed
        // screen. After a rotation the new instance runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
