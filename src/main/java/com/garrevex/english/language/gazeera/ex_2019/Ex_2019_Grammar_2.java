/*
 * Runs a timed fill-in-the-blank grammar step. Prompts and verb hints come from static fields of
 * Ex_2019_Start, and the typed answers are checked against its shared v5_ans to v8_ans strings. A
 * five-minute CountDownTimer updates the counter text. When it finishes, or on the first press of
 * next(), calculate() colours each field green or red, stores 1 or 0 per item in
 * SharedPreferences, shows the sum and locks the fields. verify() then overwrites wrong answers
 * with the expected text in yellow. Colour flags, enabled states, label texts and the timer's end
 * time are saved on recreation and replayed in onRestoreInstanceState.
 */
package com.garrevex.english.language.gazeera.ex_2019;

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
import com.garrevex.english.language.gazeera.GazeeraExams;
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import static com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Start.v5_ans;
import static com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Start.v6_ans;
import static com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Start.v7_ans;
import static com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Start.v8_ans;

public class Ex_2019_Grammar_2 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private Button btnnext;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer is cancelled or finishes; saved so a recreated
     * activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    /**
     * Wall-clock instant the countdown reaches zero, so a restore can subtract the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    private EditText etxt1,etxt2,etxt3,etxt4;
    /**
     * Set by verify() when field i held a wrong answer and was overwritten with the expected one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    /**
     * Green and red flags are set by calculate(), one per field for each scoring run, and are kept
     * only so colours can be repainted after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState and used only to carry
     * that state through the Bundle.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * 300000 ms is 300 s, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header;
    View tail;
    /**
     * Sets the time left before onCreate runs, so the first updateCountDownText() shows the full
     * duration.
     */
    public Ex_2019_Grammar_2() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow4 = false;
        red4 = false;
        green4 = false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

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

        // Shows the starting time at once instead of waiting one second for the first tick.
        updateCountDownText();

        // Tapping the counter freezes the clock without scoring: onFinish never runs, so the
        // fields stay editable until next() is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; on recreation onRestoreInstanceState
        // restarts it when the saved flag says it was running, so two timers are never started.
        if(savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE blocks screenshots and display on non-secure screens while this window is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        // The texts are read from static fields of Ex_2019_Start, so this screen shows whatever
        // values they hold when it is created.
        txt1_1.setText(Ex_2019_Start.gram_5);
        txt2_1.setText(Ex_2019_Start.gram_6);
        txt3_1.setText(Ex_2019_Start.gram_7);
        // The fourth prompt and field are hidden, but etxt4 is still compared with v8_ans in
        // calculate() and verify().
        txt4_1.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_2019_Start.verb_5);
        etxt2.setHint(Ex_2019_Start.verb_6);
        etxt3.setHint(Ex_2019_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);

    }

    /**
     * Two-press button: the first press scores, stops the timer and relabels the button. Later
     * presses, detected by comparing the label text, open Ex_2019_Prefix. The label doubles as the
     * "already scored" state, so it is saved and restored.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ex_2019_Grammar_2.this, Ex_2019_Prefix.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Only the exact stored value "ok" under "reg_main" opens GazeeraExams; any other value,
     * including the default "0.0", opens the demo list.
     */
    public void toexams(View view) {

        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        String reg_main = prefs.getString("reg_main", "0.0");
        if (reg_main.equals("ok")) {
            Intent i = new Intent(Ex_2019_Grammar_2.this, GazeeraExams.class);
            startActivity(i);
        }else {
            Intent i = new Intent(Ex_2019_Grammar_2.this, GazeeraExams_Demo.class);
            startActivity(i);
        }
    }


    /**
     * Acts only after scoring, seen from the button label or the "Time Over" counter text. Fields
     * that already match keep their green colour; each other field is painted yellow and given the
     * expected text.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact String.equals, so case and spaces count: "Went " does not
            // match "went".
            if (!etxt1.getText().toString().equals(v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v7_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(v8_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(v8_ans);
                yellow4 = true;
            }

            // Fields are locked only when the reveal step runs.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    /**
     * Each field gets two complementary checks, so it always ends either green or red. Its 1 or 0
     * is stored under keys 2019_Gram5 to 2019_Gram8, which persist across sessions.
     */
    public void  calculate(){

        final SharedPreferences pref = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();


        // apply() updates the in-memory preferences immediately, so the getInt reads below already
        // see these values.
        if (etxt1.getText().toString().equals(v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram5", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram5", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram6", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram7", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram8", 1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(v8_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram8", 0);
            editor.apply();
            red4 = true;
        }

        // Example: fields 1 and 3 match while 2 and 4 do not, giving 1+0+1+0 = 2, shown as "2/3
        // marks".
        int m1 = pref.getInt("2019_Gram5", 0);
        int m2 = pref.getInt("2019_Gram6",0);
        int m3 = pref.getInt("2019_Gram7",0);
        int m4 = pref.getInt("2019_Gram8",0);
        int sum =  m1+ m2+ m3+ m4;
        marks.setText(Integer.toString(sum)+"/"+"3"+" marks");


        // Locking the fields here is what onSaveInstanceState later records as the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }


    /**
     * Computes the end time from the current mTimeLeftInMillis, so callers must set that value
     * first. The restore path sets it from the saved end time before calling.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeping the remaining time current means onSaveInstanceState stores the value
                // from the last tick.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }


            // Takes the same scoring path as the first press of next(). After a timeout, a single
            // press of next() advances, and the "Time Over" text also enables verify().
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which is 2 min 5 s, shown as "02:05". Integer division
        // drops partial seconds, so 999 ms shows 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The fields' current enabled state is read here so the restore step can re-lock fields
        // that were scored or revealed.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        // When the timer was running, restore replaces this value with one computed from endTime.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text; the restore step reads
        // the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // These blocks run in order and later ones overwrite earlier ones. A field scored red and
        // then revealed ends yellow, one scored green ends green, and one only scored red ends
        // red.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }


        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }




        // Redraws the counter from the restored remaining time. A saved "Time Over" text is
        // replaced by the formatted time, and verify() then relies on the restored button label.
        updateCountDownText();

        // Example: if the saved end was 120000 ms ahead at save time and recreation took 5000 ms,
        // the timer restarts with 115000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only fields saved as disabled are locked again; the others keep the enabled state they
        // have after inflation.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        if (!edit4){
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
