/*
 * A five-question fill-in exam screen that shows prompts and hints from static fields of
 * Ex_2008_Start, runs a five-minute countdown, and scores answers by exact string match against
 * that class's answer fields. Scoring happens in calculate, reached either from the first press of
 * next or from the timer's onFinish. It stores a 0 or 1 per question in the "LangExams"
 * preferences, shows the total out of five, locks the fields and relabels next so its second press
 * opens Ex_2008_Prefix. verify, allowed only after scoring, writes the correct answer in yellow
 * over each wrong one. Colors, enabled states, labels and timer survive recreation through the
 * saved bundle.
 */
package com.garrevex.english.language.exams.ex_2008;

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

public class Ex_2008_Grammar_2 extends AppCompatActivity {

    /**
     * The layout has eight answer fields; only etxt1 to etxt5 are answered and scored here, while
     * etxt6 to etxt8 are hidden and disabled in onCreate.
     */
    private EditText etxt1,etxt2,etxt3,etxt4,etxt5,etxt6,etxt7,etxt8;
    private Button btnnext;
    private TextView marks;
    /**
     * Snapshot of each field's enabled state, filled in onSaveInstanceState and read back on
     * restore so locked answers stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8;
    /**
     * Set by verify when a field held a wrong answer and was overwritten with the correct one; all
     * eight start false, as Java boolean fields do, and indexes 6 to 8 are never set true here.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,yellow7,yellow8 = false;
    /**
     * Set by calculate for each wrong answer; combined with the yellow flags on restore to pick
     * the field color.
     */
    private boolean red1,red2,red3,red4,red5,red6,red7,red8 = false;
    /**
     * Set by calculate for each correct answer and replayed as a green background on restore.
     */
    private boolean green1,green2,green3,green4,green5,green6,green7,green8 =false;



    //TIMER
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer runs, which is why every cancel call checks for null first.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown ticks; cleared when it finishes, when next scores, or when the
     * counter is tapped, and saved so restore knows whether to restart it.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown should end, set in startTimer as now plus the time
     * left; restore uses it to account for time spent during recreation.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick and used both for the display and as the length of any
     * restarted timer.
     */
    private long mTimeLeftInMillis;
    /**
     * 300000 ms / 1000 = 300 s = 5 minutes, first displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header,tail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        // Reset to the full five minutes on every creation; on recreation onRestoreInstanceState
        // runs later and overwrites it with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;


        mTextViewCountDown = findViewById(R.id.txtcounter);


        etxt1= (EditText) findViewById(R.id.etxt1);
        etxt2= (EditText) findViewById(R.id.etxt2);
        etxt3= (EditText) findViewById(R.id.etxt3);
        etxt4= (EditText) findViewById(R.id.etxt4);
        etxt5= (EditText) findViewById(R.id.etxt5);
        etxt6= (EditText) findViewById(R.id.etxt6);
        etxt7= (EditText) findViewById(R.id.etxt7);
        etxt8= (EditText) findViewById(R.id.etxt8);


        TextView txt1 = (TextView)findViewById(R.id.txt1_1);
        TextView txt2 = (TextView)findViewById(R.id.txt2_1);
        TextView txt3 = (TextView)findViewById(R.id.txt3_1);
        TextView txt4 = (TextView)findViewById(R.id.txt4_1);

        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        Button btnexe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button)findViewById(R.id.verify);


        // This page only uses the first five fields
        txt4.setEnabled(false);
        etxt7.setEnabled(false);
        etxt6.setEnabled(false);
        etxt8.setEnabled(false);



        // INVISIBLE keeps the space these views take in the layout, unlike GONE.
        txt4.setVisibility(View.INVISIBLE);
        etxt7.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);

        // Renders the current remaining time into the counter, 05:00 on a fresh start.
        updateCountDownText();


        // Tapping the counter stops the countdown without scoring; onFinish then never fires, so
        // answers stay open until next is pressed, and the cleared running flag keeps restore from
        // restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it, and only if it was running, so the clock isn't reset to five minutes.
        if(savedInstanceState==null){
            startTimer();
        }

        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Opens the soft keyboard on the first answer field, and the focus request that follows
        // makes typing land there.
        UIUtil.showKeyboard(Ex_2008_Grammar_2.this, etxt1);

        etxt1.requestFocus();


        tail = findViewById(R.id.tail);

        //text


        txt1.setText(Ex_2008_Start.gram_4);
        txt2.setText(Ex_2008_Start.gram_5);
        txt3.setText(Ex_2008_Start.gram_6);


        // Hints show while each field is empty; etxt5 takes verb_7 while etxt1 to etxt4 take
        // verb_8 to verb_11 in order.
        etxt1.setHint(Ex_2008_Start.verb_8);
        etxt2.setHint(Ex_2008_Start.verb_9);
        etxt3.setHint(Ex_2008_Start.verb_10);
        etxt4.setHint(Ex_2008_Start.verb_11);
        etxt5.setHint(Ex_2008_Start.verb_7);

    }



    /**
     * The button text doubles as the scored flag: a press under any other label scores, relabels
     * and stops the timer, and once the label is the post-scoring text a press opens
     * Ex_2008_Prefix instead.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){

        startActivity(new Intent(this, Ex_2008_Prefix.class));

        }
        else{
            // Scoring comes before the relabel, so a second tap can only navigate, never rescore.
            calculate();

            btnnext.setText("التالي");

            // Cancelling here keeps onFinish from calling calculate and relabelling again once the
            // answers are already scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    /**
     * Opens the exam list screen without finishing this one.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Acts only after scoring, shown by the post-scoring label or the "Time Over" counter text; an
     * earlier press does nothing.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each wrong answer is replaced by the expected string and marked yellow, while
            // correct ones keep their green. Example: a wrong etxt2 turns from red to yellow with
            // the correct text, and yellow2 plus the earlier red2 make restore show yellow.
            if(!etxt1.getText().toString().equals(Ex_2008_Start.v7_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2008_Start.v7_ans);
                yellow1 =true;
            }

            if(!etxt2.getText().toString().equals(Ex_2008_Start.v8_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2008_Start.v8_ans);
                yellow2 =true;

            }

            if(!etxt3.getText().toString().equals(Ex_2008_Start.v9_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2008_Start.v9_ans);
                yellow3 =true;

            }

            if(!etxt4.getText().toString().equals(Ex_2008_Start.v10_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2008_Start.v10_ans);
                yellow4 =true;

            }
            if(!etxt5.getText().toString().equals(Ex_2008_Start.v11_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(Ex_2008_Start.v11_ans);
                yellow5 =true;

            }


            // Locking runs only when the check above passes, so pressing verify early leaves the
            // answers open until scoring.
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
     * Compares each of the five fields with Ex_2008_Start's answers, writes 1 or 0 under keys
     * 2008_Gram9 to 2008_Gram13 in the private "LangExams" preferences, then sums those keys for
     * the mark. The text can't change between the paired checks, so each field gets exactly one
     * color and one flag.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Score each answer and store the result
        if (etxt1.getText().toString().equals(Ex_2008_Start.v7_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Gram9", 1);
            green1 =true;
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the later getInt calls already see this value; fields 4 and 5 use commit,
            // which writes synchronously.
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2008_Start.v7_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2008_Gram9", 0);
            red1=true;
            editor.apply();
        }


        if (etxt2.getText().toString().equals(Ex_2008_Start.v8_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Gram10", 1);
            editor.apply();
            green2 =true;

        }
        if (!etxt2.getText().toString().equals(Ex_2008_Start.v8_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2008_Gram10", 0);
            editor.apply();
            red2 =true;

        }


        if (etxt3.getText().toString().equals(Ex_2008_Start.v9_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Gram11", 1);
            green3 =true;
            editor.apply();

            }
        if (!etxt3.getText().toString().equals(Ex_2008_Start.v9_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2008_Gram11", 0);
            editor.apply();
            red3 =true;
        }


        if (etxt4.getText().toString().equals(Ex_2008_Start.v10_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Gram12", 1);
            editor.commit();
            green4=true;

        }
        if (!etxt4.getText().toString().equals(Ex_2008_Start.v10_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2008_Gram12", 0);
            editor.commit();
            red4 =true;

        }

        if (etxt5.getText().toString().equals(Ex_2008_Start.v11_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Gram13", 1);
            editor.commit();
            green5 =true;

        }
        if (!etxt5.getText().toString().equals(Ex_2008_Start.v11_ans)) {
            etxt5.setBackgroundColor(Color.RED);
            editor.putInt("2008_Gram13", 0);
            editor.commit();
            red5 =true;

        }




        // Example: fields 1, 3 and 4 right gives 1 + 0 + 1 + 1 + 0 = 3, shown as 3/5 followed by
        // the label text.
        int mark = prefs.getInt("2008_Gram9",0) + prefs.getInt("2008_Gram10",0)
                +prefs.getInt("2008_Gram11",0) + prefs.getInt("2008_Gram12",0)
                +prefs.getInt("2008_Gram13",0)
                ;
        String supportMark = Integer.toString(mark);

        marks.setText(supportMark+"/5 درجة");

        // Locks every field, hidden ones included, so answers can't change after scoring and only
        // verify rewrites them.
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
     * Records the absolute end time before starting, so a restore can work out how much ran out
     * while the activity was recreated; the new timer lasts the current remaining time and ticks
     * each second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each tick stores the remaining time for saving and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The counter reads "Time Over" before calculate runs; together with the relabel
                // this lets verify act and makes next's following press navigate.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");



            }
        }.start();

    }




    /**
     * Whole seconds, truncated: 125999 ms gives 125 s, so 125 / 60 = 2 minutes and 125 % 60 = 5
     * seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads each part to two digits, formatted in the default locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }





    /**
     * Reads the enabled state straight from the views, so locks set by onCreate, calculate or
     * verify all survive recreation; then saves timer, color flags, end time, mark text and next
     * label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();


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


        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("yellow7", yellow7);
        outState.putBoolean("yellow8", yellow8);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("green7", green7);
        outState.putBoolean("green8", green8);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putBoolean("red7", red7);
        outState.putBoolean("red8", red8);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The next label is saved under a key spelled like the post-scoring label, and restore
        // reads the same key; this label tells next and verify whether scoring has happened.
        outState.putString("التالي",btnnext.getText().toString());


    }


    /**
     * Runs after onCreate on recreation, so the saved state overrides the fresh five-minute value
     * and default colors.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // Restoring the label restores the scored or unscored stage for next and verify.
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

        // Colors are applied in a fixed order where later blocks win: yellow alone, then green,
        // then red alone, then red with yellow. A wrong answer before verify has only red and ends
        // red; after verify it has both and ends yellow.
        if (yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4&&!red4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&&!red5){
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6&&!red6){
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7&&!red7){
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8&&!red8){
            etxt8.setBackgroundColor(Color.YELLOW);
        }

        // verify never marks a correct answer yellow, because its text already matches, so green
        // fields have no competing flag.
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            etxt5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            etxt6.setBackgroundColor(Color.GREEN);
        }
        if (green7){
            etxt7.setBackgroundColor(Color.GREEN);
        }
        if (green8){
            etxt8.setBackgroundColor(Color.GREEN);
        }

        if (red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4&&!yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red5&&!yellow5){
            etxt5.setBackgroundColor(Color.RED);
        }
        if (red6&&!yellow6){
            etxt6.setBackgroundColor(Color.RED);
        }
        if (red7&&!yellow7){
            etxt7.setBackgroundColor(Color.RED);
        }
        if (red8&&!yellow8){
            etxt8.setBackgroundColor(Color.RED);
        }

        // Red plus yellow means the answer was scored wrong and then corrected by verify, so the
        // corrected text keeps its yellow mark.
        if (red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4&&yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (red5&&yellow5){
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (red6&&yellow6){
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (red7&&yellow7){
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (red8&&yellow8){
            etxt8.setBackgroundColor(Color.YELLOW);
        }



        // Shows the saved remaining time; when the timer is not restarted below, this value stays
        // on the counter.
        updateCountDownText();


        // The saved end time minus now gives the true remaining time: with 01:00 left and 2 s
        // spent recreating, the timer restarts at about 58 s, and startTimer sets a new end time
        // from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Restore only disables; a field saved as enabled keeps the state the layout and onCreate
        // gave it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7");
        edit8 = savedInstanceState.getBoolean("edit8");


        if(edit1==false){
            etxt1.setEnabled(false);
        }
        if(edit2==false){
            etxt2.setEnabled(false);
        }
        if(edit3==false){
            etxt3.setEnabled(false);
        }
        if(edit4==false){
            etxt4.setEnabled(false);
        }
        if(edit5==false){
            etxt5.setEnabled(false);
        }
        if(edit6==false){
            etxt6.setEnabled(false);
        }
        if(edit7==false){
            etxt7.setEnabled(false);
        }
        if(edit8==false){
            etxt8.setEnabled(false);
        }



    }

    /**
     * Cancelling stops ticks and the onFinish scoring from touching this activity's views once it
     * is destroyed; a recreated activity restarts its own timer from the saved end time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
