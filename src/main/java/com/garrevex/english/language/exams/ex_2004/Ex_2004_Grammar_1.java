/*
 * Runs a timed, six-blank grammar exercise whose sentences, hints and expected answers come from
 * the statically imported exam start class. A five-minute countdown starts on first creation, and
 * grading happens either when the user presses the next button or when the timer finishes. Grading
 * colours each blank green or red, stores a 1 or 0 per blank in shared preferences and sums those
 * six values into the mark. After grading, the next button's label doubles as the "already graded"
 * flag that next() and verify() test. Colours, enabled states, the mark, the label and the timer
 * are carried across configuration changes through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2004;

import static com.garrevex.english.language.exams.ex_2004.Ex_2004_Start.*;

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

/**
 * Only blanks 1, 3, 4, 5, 7 and 8 are graded; 2 and 6 are hidden in onCreate and never compared.
 */
public class Ex_2004_Grammar_1 extends AppCompatActivity {
    private Button btnnext;
    private TextView marks;
    /**
     * The edit flags are filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState, recording which blanks were still enabled.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8;
    private EditText etxt1,etxt2,etxt3,etxt4,etxt5,etxt6,etxt7,etxt8;
    /**
     * Per-blank colour flags, indexed like etxt1..etxt8: yellow means the expected answer was
     * revealed by verify(). Indices 2 and 6 are never set true by any method here, so their
     * restore branches do nothing.
     */
    private boolean yellow1 = false;
    private boolean yellow2 = false;
    private boolean yellow3 = false;
    private boolean yellow4 = false;
    private boolean yellow5 = false;
    private boolean yellow6 = false;
    private boolean yellow7 = false;
    private boolean yellow8 = false;
    /**
     * Set by calculate(): green for an exact match, red otherwise. Only the restore code reads
     * them back.
     */
    private boolean green1,green2,green3,green4,green5,green6,green7,green8;
    private boolean red1,red2,red3,red4,red5,red6,red7,red8;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time in milliseconds. onTick updates it, and updateCountDownText() formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant the countdown should reach zero, saved so a restored activity can
     * recompute the remaining time.
     */
    private long mEndTime;
    View header,tail;
    /**
     * 300000 ms is 300 s, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        etxt5 = findViewById(R.id.etxt5);
        etxt6 = findViewById(R.id.etxt6);
        etxt7 = findViewById(R.id.etxt7);
        etxt8 = findViewById(R.id.etxt8);

        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);

        marks=findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Blanks 2 and 6 get no hint and no answer check, so they are made both uneditable and
        // invisible.
        etxt2.setEnabled(false);
        etxt6.setEnabled(false);

        etxt2.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);



        updateCountDownText();
        // Tapping the countdown stops it for good without grading. Nothing restarts it except a
        // restore, and that only runs when mTimerRunning was true.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved end time
        // instead, so starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
        // while the exercise is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        tail=findViewById(R.id.tail);

        txt1.setText(gram_1);
        txt2.setText(gram_2);
        txt3.setText(gram_3);
        txt4.setText(gram_4);

        // The hints map onto the graded blanks only, verb_1..verb_6 going to fields 1, 3, 4, 5, 7
        // and 8 in that order.
        etxt1.setHint(verb_1);
        etxt3.setHint(verb_2);
        etxt4.setHint(verb_3);
        etxt5.setHint(verb_4);
        etxt7.setHint(verb_5);
        etxt8.setHint(verb_6);

        // Opens the soft keyboard on the first blank so the user can type at once.
        UIUtil.showKeyboard(Ex_2004_Grammar_1.this, etxt1);
        etxt1.requestFocus();

    }

    /**
     * Acts in two steps: the first press grades and stops the timer, and a later press opens the
     * second grammar page.
     */
    public void next(View view) {
        // The label set after grading is the state flag. onFinish and onRestoreInstanceState set
        // the same text, so after a timeout or a rotation the next press navigates.
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_2004_Grammar_2.class);
            startActivity(intent);}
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
     * Leaves the exercise for the exam list without grading or stopping the timer. onDestroy
     * cancels the timer only when this activity is destroyed.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }

    /**
     * Reveals the expected answers in yellow, but only once grading has happened or the time has
     * run out. Before that, the click does nothing.
     */
    public void verify(View view) {

        // Both conditions are read from displayed text: the next button's label after grading, or
        // the exact string "Time Over" that onFinish writes.
        if (btnnext.getText().toString().equals("التالي")||(mTextViewCountDown.getText().toString().equals("Time Over")))
        {
            // Only mismatched blanks are overwritten. Since grading already disabled the fields,
            // these are the ones calculate() coloured red, so yellow normally goes with red.
            if(!etxt1.getText().toString().equals(v1_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v1_ans);
                yellow1 = true;
            }
            if(!etxt3.getText().toString().equals(v2_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v2_ans);
                yellow3 = true;
            }
            if(!etxt4.getText().toString().equals(v3_ans)){
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(v3_ans);
                yellow4 = true;
            }
            if(!etxt5.getText().toString().equals(v4_ans)){
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(v4_ans);
                yellow5 = true;
            }

            if(!etxt7.getText().toString().equals(v5_ans)){
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(v5_ans);
                yellow7 = true;
            }
            if(!etxt8.getText().toString().equals(v6_ans)){
                etxt8.setBackgroundColor(Color.YELLOW);
                etxt8.setText(v6_ans);
                yellow8 =true;
            }


                // These fields are disabled only when the check above passed.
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
     * Grades each of the six blanks by exact, case- and whitespace-sensitive string equality. It
     * writes 1 or 0 under a per-blank key, reads the six keys back to total the mark, then locks
     * every field.
     */
    public void calculate(){
        SharedPreferences pref = Ex_2004_Grammar_1.this.getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        // Each blank is tested twice with opposite conditions, so exactly one colour, one flag and
        // one stored value are set per blank.
        if(etxt1.getText().toString().equals(v1_ans)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Gram1",1);
            green1 = true;
            editor.apply();

        }
        if(!etxt1.getText().toString().equals(v1_ans)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2004_Gram1",0);
            red1 = true;
            editor.apply();
        }
        if(etxt3.getText().toString().equals(v2_ans)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Gram3",1);
            green3 = true;
            editor.apply();

        }
        if(!etxt3.getText().toString().equals(v2_ans)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2004_Gram3",0);
            editor.apply();
            red3 = true;
        }

        if(etxt4.getText().toString().equals(v3_ans)){
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Gram4",1);
            // Both apply() and commit() update the in-memory preferences at once, so the getInt
            // calls below see every value written above.
            editor.commit();
            green4 = true;
        }
        if(!etxt4.getText().toString().equals(v3_ans)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2004_Gram4",0);
            editor.commit();
            red4 = true;
        }
        if(etxt5.getText().toString().equals(v4_ans)){
            etxt5.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Gram5",1);
            editor.commit();
            green5 = true;
        }
        if(!etxt5.getText().toString().equals(v4_ans)){
            etxt5.setBackgroundColor(Color.RED);
            editor.putInt("2004_Gram5",0);
            editor.commit();
            red5 = true;
        }
        if(etxt7.getText().toString().equals(v5_ans)){
            etxt7.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Gram7",1);
            editor.commit();
            green7 = true;
        }
        if(!etxt7.getText().toString().equals(v5_ans)){
            etxt7.setBackgroundColor(Color.RED);
            editor.putInt("2004_Gram7",0);
            editor.commit();
            red7 = true;
        }
        if(etxt8.getText().toString().equals(v6_ans)){
            etxt8.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Gram8",1);
            editor.commit();
            green8 = true;
        }
        if(!etxt8.getText().toString().equals(v6_ans)){
            etxt8.setBackgroundColor(Color.RED);
            editor.putInt("2004_Gram8",0);
            editor.commit();
            red8 = true;
        }
        // All six keys have just been rewritten, so older runs cannot leak in. For example,
        // correct answers in blanks 1, 4 and 5 give 1+0+1+1+0+0 = 3.
        int totalMarks = pref.getInt("2004_Gram1", 0)+
                pref.getInt("2004_Gram3", 0)+
                pref.getInt("2004_Gram4", 0)+
                pref.getInt("2004_Gram5", 0)+
                pref.getInt("2004_Gram7", 0)+
                pref.getInt("2004_Gram8", 0);


        // With the three correct answers from the example above, the mark reads "3/6" followed by
        // the unit word.
        marks.setText(Integer.toString(totalMarks)+"/6 درجة");
        // Locking the fields keeps the graded text fixed, so a later verify() compares against the
        // same input that was scored.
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
     * Builds a fresh timer from the current mTimeLeftInMillis, so the same method serves both the
     * first start and a restart after restore.
     */
    private void startTimer() {
        // Recording the absolute end lets a restore measure time that passed while the activity
        // was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining time and refreshes the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out follows the same path as a manual submit: the "Time Over" text enables
                // verify(), calculate() grades, and the label switch makes the next press
                // navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }



    /**
     * Integer division truncates: 125400 ms becomes 125 s, shown as 02:05. The default locale
     * picks the digits used.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
        }

    /**
     * Saves the UI state the framework does not restore on its own in this screen: colour flags,
     * remaining time, end time, the mark text and the next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

      // Enabled states are sampled now rather than kept up to date elsewhere.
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

        // mEndTime is saved even when stopped. The restore code only uses it when the timer was
        // running.
        outState.putLong("endTime", mEndTime);

        String mark = marks.getText().toString();
        outState.putString("mark",mark);

        String button = btnnext.getText().toString();
        // The button label is stored under a key that is itself the post-grading label text. The
        // restore code reads it back with the same key.
        outState.putString("التالي",button);

    }

    /**
     * Restores the saved state in a fixed order: texts, flags, colours, timer, then enabled
     * states.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String marked = savedInstanceState.getString("mark");
        // A missing key returns null here. The code assumes onSaveInstanceState always wrote it.
        marks.setText(marked);

        String button = savedInstanceState.getString("التالي");
        btnnext.setText(button);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        yellow7 = savedInstanceState.getBoolean("yellow7");
        yellow8 = savedInstanceState.getBoolean("yellow8");


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        green7 = savedInstanceState.getBoolean("green7");
        green8 = savedInstanceState.getBoolean("green8");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        red7 = savedInstanceState.getBoolean("red7");
        red8 = savedInstanceState.getBoolean("red8");


        // The colour passes run in order and later ones override earlier ones. For a blank that is
        // both red and yellow, the last pass leaves it yellow. A blank that is only red ends red,
        // and one that is only green ends green.
        if (yellow1 && !red1 ){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2 ){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3 ){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4 ){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5 ){
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6 ){
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7 && !red7 ){
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8 && !red8 ){
            etxt8.setBackgroundColor(Color.YELLOW);
        }


        // A green blank that also has yellow without red ends green, because this pass runs after
        // the first yellow pass.
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4 ){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (green5 ){
            etxt5.setBackgroundColor(Color.GREEN);
        }
        if (green6 ){
            etxt6.setBackgroundColor(Color.GREEN);
        }
        if (green7 ){
            etxt7.setBackgroundColor(Color.GREEN);
        }
        if (green8 ){
            etxt8.setBackgroundColor(Color.GREEN);
        }

        // Red is applied only when the answer was not revealed, so revealed blanks do not flash
        // back to red.
        if (red1 && !yellow1 ){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2 ){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3 ){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4 ){
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5 ){
            etxt5.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6 ){
            etxt6.setBackgroundColor(Color.RED);
        }
        if (red7 && !yellow7 ){
            etxt7.setBackgroundColor(Color.RED);
        }
        if (red8 && !yellow8 ){
            etxt8.setBackgroundColor(Color.RED);
        }

        // This final pass makes the revealed answer's yellow win over the red it also carries.
        if (red1 && yellow1 ){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2 ){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3 ){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4 ){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5 ){
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6 ){
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (red7 && yellow7 ){
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (red8 && yellow8 ){
            etxt8.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the saved remaining time first, so a stopped timer still shows the value it had
        // when it stopped.
        updateCountDownText();

        // Only a running countdown is resumed. One stopped by grading, time-out or a tap stays
        // stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is taken from the saved end instant. For example, an end 90000 ms
            // away with 2000 ms spent recreating restarts at 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        // These flags can only disable fields. onCreate leaves every blank except 2 and 6 enabled,
        // and nothing here re-enables one.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7");
        edit8 = savedInstanceState.getBoolean("edit8");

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
        if (!edit5){
            etxt5.setEnabled(false);
        }
        if (!edit6){
            etxt6.setEnabled(false);
        }
        if (!edit7){
            etxt7.setEnabled(false);
        }
        if (!edit8){
            etxt8.setEnabled(false);
        }


    }

    /**
     * Cancelling stops further ticks. Without it, onFinish could later run calculate() against
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
