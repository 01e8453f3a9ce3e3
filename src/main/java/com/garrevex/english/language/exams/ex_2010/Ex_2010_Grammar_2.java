/*
 * Runs a five-minute timed exercise where the learner types verb forms into five answer fields.
 * The prompts and hints come from static fields of Ex_2010_Start. Grading happens either on the
 * first press of the next button or when the countdown ends. calculate colours each field green or
 * red, stores a 0 or 1 per question in the LangExams preferences and shows the sum out of five.
 * After grading, verify writes the correct text into wrong fields. The button label, colour flags,
 * enabled states and timer deadline are saved across recreation and re-applied in
 * onRestoreInstanceState.
 */
package com.garrevex.english.language.exams.ex_2010;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2010_Grammar_2 extends AppCompatActivity {
    View tail; // Create a object of View

    /**
     * Five minutes: 5 × 60 × 1000 = 300000 ms, the length of every fresh countdown.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60 * 1000;

    private TextView mTextViewCountDown;
    private Button btnnext;
    private TextView marks;

    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is live; it is saved so a recreated activity knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and used both for the display and as the length of a
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer; after recreation it is used to work out how much time
     * passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Enabled state of each field, captured in onSaveInstanceState so that locked fields stay
     * locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8;

    /**
     * Per-field colour flags, where index n matches etxtn: yellow is set by verify, green and red
     * by calculate. Slots 2, 7 and 8 are never set true in this class.
     */
    private boolean yellow1=false, yellow2=false, yellow3=false, yellow4=false, yellow5=false, yellow6=false, yellow7=false;
    private boolean yellow8=false;
    private boolean green1,green2,green3,green4,green5,green6,green7;
    private boolean  green8=false;
    private boolean red1,red2,red3,red4,red5,red6,red7;
    private boolean red8=false;
    private EditText etxt1,etxt2,etxt3,etxt4,etxt5,etxt6,etxt7,etxt8;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1=(EditText) findViewById(R.id.etxt1);
        etxt2=(EditText) findViewById(R.id.etxt2);
        etxt3=(EditText) findViewById(R.id.etxt3);
        etxt4=(EditText) findViewById(R.id.etxt4);
        etxt5=(EditText) findViewById(R.id.etxt5);
        etxt6=(EditText) findViewById(R.id.etxt6);
        etxt7=(EditText) findViewById(R.id.etxt7);
        etxt8=(EditText) findViewById(R.id.etxt8);

        TextView t1 = (TextView) findViewById(R.id.txt1_1);
        TextView t2 = (TextView) findViewById(R.id.txt2_1);
        TextView t3 = (TextView) findViewById(R.id.txt3_1);
        TextView t4 = (TextView) findViewById(R.id.txt4_1);
        marks=(TextView) findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);
        Button exe=(Button) findViewById(R.id.exe);
        Button v=(Button) findViewById(R.id.verify);
        // Only fields 1, 3, 4, 5 and 6 take answers here; 2, 7 and 8 are hidden and disabled, so
        // they are never typed into or graded.
        etxt2.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt7.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the shown time freezes and
        // the fields stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Runs only on a fresh start; after recreation onRestoreInstanceState restarts the timer
        // from the saved deadline, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        tail=findViewById(R.id.tail);//Assign View object
        UIUtil.showKeyboard(Ex_2010_Grammar_2.this,etxt1);
        etxt1.requestFocus();
        // t4 is looked up but gets no text here; only three prompts and five hints are filled.
        t1.setText(Ex_2010_Start.gram_5);
        t2.setText(Ex_2010_Start.gram_6);
        t3.setText(Ex_2010_Start.gram_7);
        etxt1.setHint(Ex_2010_Start.verb_6);
        etxt3.setHint(Ex_2010_Start.verb_7);
        etxt4.setHint(Ex_2010_Start.verb_8);
        etxt5.setHint(Ex_2010_Start.verb_9);
        etxt6.setHint(Ex_2010_Start.verb_10);
    }

    /**
     * The button label doubles as the graded flag. The first press grades, stops the timer and
     * relabels the button; a press once it reads التالي moves on to Ex_2010_Prefix. The label is
     * saved and restored, so this state survives rotation.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2010_Prefix.class));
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
     * Leaves for the exams list without grading; the timer is cancelled only when onDestroy runs.
     */
    public void toexams(View view){
        startActivity(new Intent(this, LangExams.class));
    }
    public void verify(View v){
        // Correct answers are revealed only after grading or timeout. A field whose text is not
        // exactly equal (String.equals, so case- and space-sensitive) turns yellow and gets the
        // right answer written in. All fields are then locked.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equals(Ex_2010_Start.v6_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2010_Start.v6_ans);
                yellow1=true;
            }

            if (!etxt3.getText().toString().equals(Ex_2010_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2010_Start.v7_ans);
                yellow3=true;
            }

            if (!etxt4.getText().toString().equals(Ex_2010_Start.v8_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2010_Start.v8_ans);
                yellow4=true;
            }
            if (!etxt5.getText().toString().equals(Ex_2010_Start.v9_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(Ex_2010_Start.v9_ans);
                yellow5=true;
            }
            if (!etxt6.getText().toString().equals(Ex_2010_Start.v10_ans)) {
                etxt6.setBackgroundColor(Color.YELLOW);
                etxt6.setText(Ex_2010_Start.v10_ans);
                yellow6=true;
            }


            // Locking runs whenever the guard passes, even if every answer was right and nothing
            // turned yellow.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
            etxt5.setEnabled(false);
            etxt6.setEnabled(false);
            etxt7.setEnabled(false);
            etxt8.setEnabled(false);
        }
    }
    /**
     * Grades the five visible fields by exact String.equals against the Ex_2010_Start answers. The
     * two checks per field are complements, so each field gets exactly one of green or red and
     * writes 1 or 0 under its own key. The total is then read back from the preferences rather
     * than counted locally.
     */
    public void calculate() {
        //shared preference
        SharedPreferences sh = this.getSharedPreferences("LangExams", MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later, while commit
        // writes synchronously; either way the reads below see the new values.
        SharedPreferences.Editor myEdit = sh.edit();
        if (etxt1.getText().toString().equals(Ex_2010_Start.v6_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2010_Gram9", 1);
            green1=true;
            myEdit.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2010_Start.v6_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            myEdit.putInt("2010_Gram9", 0);
            red1=true;
            myEdit.apply();
        }

        if (etxt3.getText().toString().equals(Ex_2010_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2010_Gram10", 1);
            green3=true;
            myEdit.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2010_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            myEdit.putInt("2010_Gram10", 0);
            myEdit.apply();
            red3=true;
        }

        if (etxt4.getText().toString().equals(Ex_2010_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2010_Gram11", 1);
            myEdit.commit();
            green4=true;
        }
        if (!etxt4.getText().toString().equals(Ex_2010_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            myEdit.putInt("2010_Gram11", 0);
            myEdit.commit();
            red4=true;
        }
        if (etxt5.getText().toString().equals(Ex_2010_Start.v9_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2010_Gram12", 1);
            myEdit.commit();
            green5=true;
        }
        if (!etxt5.getText().toString().equals(Ex_2010_Start.v9_ans)) {
            etxt5.setBackgroundColor(Color.RED);
            myEdit.putInt("2010_Gram12", 0);
            myEdit.commit();
            red5=true;
        }
        if (etxt6.getText().toString().equals(Ex_2010_Start.v10_ans)) {
            etxt6.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2010_Gram13", 1);
            myEdit.commit();
            green6=true;
        }
        if (!etxt6.getText().toString().equals(Ex_2010_Start.v10_ans)) {
            etxt6.setBackgroundColor(Color.RED);
            myEdit.putInt("2010_Gram13", 0);
            myEdit.commit();
            red6=true;
        }




        // Missing keys default to 0. Example: fields 1, 4 and 6 right and 3, 5 wrong give a=1,
        // b=0, c=1, d=0, e=1, so f=3 and the label reads 3/5.
        int a = sh.getInt("2010_Gram9", 0);
        int b = sh.getInt("2010_Gram10", 0);
        int c = sh.getInt("2010_Gram11", 0);
        int d = sh.getInt("2010_Gram12", 0);
        int e = sh.getInt("2010_Gram13", 0);

        int f = a + b + c + d + e;

        marks.setText(Integer.toString(f) + "/5 درجة");
        // Fields lock once scored, so the answers can't change after grading.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

    }
    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records the matching
     * wall-clock deadline in mEndTime.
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
                // Time running out grades the exercise the same way the first next press does. The
                // label change then makes the next press navigate, and the Time Over text lets
                // verify run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts whole seconds to mm:ss, dropping fractions by integer division: 185400 ms gives 185
     * s, so 3 minutes and 5 seconds, shown as 03:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, each field's enabled state, every colour flag, the score text and the
     * button label. The label goes under the key التالي, and onRestoreInstanceState reads that
     * same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();
        edit5=etxt5.isEnabled();
        edit6=etxt6.isEnabled();
        edit7=etxt7.isEnabled();
        edit8=etxt8.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("edit7", edit7);
        outState.putBoolean("edit8", edit8);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("yellow7",yellow7);
        outState.putBoolean("yellow8",yellow8);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("green7",green7);
        outState.putBoolean("green8",green8);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
        outState.putBoolean("red7",red7);
        outState.putBoolean("red8",red8);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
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
        yellow7=savedInstanceState.getBoolean("yellow7");
        yellow8=savedInstanceState.getBoolean("yellow8");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        green7=savedInstanceState.getBoolean("green7");
        green8=savedInstanceState.getBoolean("green8");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        red7=savedInstanceState.getBoolean("red7");
        red8=savedInstanceState.getBoolean("red8");

        // The four colour passes run in order, so later ones overwrite earlier ones. A field
        // flagged both red and yellow ends yellow, red alone ends red, and green alone or yellow
        // alone keep their colour.
        if(yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            etxt4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)
            etxt5.setBackgroundColor(Color.YELLOW);
        if(yellow6 && !red6)
            etxt6.setBackgroundColor(Color.YELLOW);
        if(yellow7 && !red7)
            etxt7.setBackgroundColor(Color.YELLOW);
        if(yellow8 && !red8)
            etxt8.setBackgroundColor(Color.YELLOW);
        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if(green4)
            etxt4.setBackgroundColor(Color.GREEN);
        if(green5)
            etxt5.setBackgroundColor(Color.GREEN);
        if(green6)
            etxt6.setBackgroundColor(Color.GREEN);
        if(green7)
            etxt7.setBackgroundColor(Color.GREEN);
        if(green8)
            etxt8.setBackgroundColor(Color.GREEN);
        if(red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            etxt4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            etxt5.setBackgroundColor(Color.RED);
        if(red6 && !yellow6)
            etxt6.setBackgroundColor(Color.RED);
        if(red7 && !yellow7)
            etxt7.setBackgroundColor(Color.RED);
        if(red8 && !yellow8)
            etxt8.setBackgroundColor(Color.RED);
        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            etxt4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            etxt5.setBackgroundColor(Color.YELLOW);
        if(red6 && yellow6)
            etxt6.setBackgroundColor(Color.YELLOW);
        if(red7 && yellow7)
            etxt7.setBackgroundColor(Color.YELLOW);
        if(red8 && yellow8)
            etxt8.setBackgroundColor(Color.YELLOW);
        // Shows the saved remaining time first. If the timer was running, it is rebuilt from the
        // deadline: with 120000 ms left at save time and a restore 30000 ms later, 90000 ms remain
        // and the display reads 01:30.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        edit7=savedInstanceState.getBoolean("edit7");
        edit8=savedInstanceState.getBoolean("edit8");

        // Only disabling is re-applied; fields that were enabled keep the state onCreate gave
        // them, which leaves 2, 7 and 8 disabled either way.
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);
        if(!edit4)
            etxt4.setEnabled(false);
        if(!edit5)
            etxt5.setEnabled(false);
        if(!edit6)
            etxt6.setEnabled(false);
        if(!edit7)
            etxt7.setEnabled(false);
        if(!edit8)
            etxt8.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps the onFinish grading from running after the
        // screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
