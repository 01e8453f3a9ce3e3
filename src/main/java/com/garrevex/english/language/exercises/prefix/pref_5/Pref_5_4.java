/*
 * Runs a timed drag-and-drop exercise in which five prefix labels are dropped onto five answer
 * fields, which are then graded, revealed and totalled. onCreate fills the labels and word views,
 * sets the expected answers and starts a five-minute countdown; a long press on a label starts a
 * drag, and the drag listener copies that label's text into the field it lands on. Grading runs
 * from the first press of the next button or when the timer finishes, and it writes 0 or 1 per
 * field under PrefExe_5_16 to PrefExe_5_20 in the LangExe preferences before locking the fields.
 * The next button's text serves as the phase flag: once it shows the post-grading label, a further
 * press sums twenty item keys into a percentage dialog, and verify may reveal the correct answers.
 * Color flags, enabled state, the timer deadline and the button text are saved on recreation and
 * reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.language.exercises.prefix.pref_5;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * All exercise state lives in these fields, so every handler reads and updates the same views and
 * flags.
 */
public class Pref_5_4 extends AppCompatActivity {
    /**
     * txt1 to txt5 are the draggable prefix labels, pref1 to pref5 show the base words, and text1
     * is the heading; all are bound in onCreate.
     */
    TextView txt1, txt2, txt3, txt4, txt5,pref1, pref2, pref3, pref4, pref5, text1;
    /**
     * Milliseconds left on the countdown, updated on each tick and saved on recreation; mEndTime
     * is the wall-clock deadline used to recompute it after a restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active; it is saved so that onRestoreInstanceState knows whether
     * to restart the timer.
     */
    private boolean mTimerRunning ;
    /**
     * Five minutes: 300000 ms is shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks;
    private Button btnnext, btnexams;
    /**
     * Answer fields; drops fill them, and grading compares their text with p1_ans to p5_ans in the
     * same order.
     */
    EditText tar1, tar2, tar3,tar4, tar5;
    /**
     * T is the sum of twenty stored item scores, and total is the rounded percentage that next
     * derives from it.
     */
    double total, T;
    View main,header;
    /**
     * Copies of the fields' enabled state, filled only while saving and read only while restoring.
     */
    private boolean edit1, edit2,edit3,edit4,edit5;
    /**
     * Set by verify for a field that was wrong and had its answer revealed.
     */
    private boolean yellow1 = false, yellow2=false, yellow3=false, yellow4=false, yellow5= false;
    /**
     * Set by calculate for each wrong field; together with the green and yellow flags, these let
     * onRestoreInstanceState repaint backgrounds after recreation.
     */
    private boolean red1 = false, red2 =false, red3=false, red4=false, red5= false;
    private boolean green1 = false, green2 = false, green3=false, green4=false, green5= false;
    /**
     * Score out of five from the last calculate call, read back from preferences right after they
     * are written.
     */
    public static int total_prefix;

    /**
     * Expected text for tar1 to tar5; the comparison is an exact String.equals, so a different
     * case or an extra character counts as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        text1 = findViewById(R.id.text1);

        text1.setText(R.string.gexam_2015);
        // Base words shown beside the fields; they are fixed text and grading never reads them.
        pref1.setText("weight");
        pref2.setText("regular");
        pref3.setText("use");
        pref4.setText("advantage");
        pref5.setText("wise");



        // Labels are listed in a different order from the answers; for example, txt1 holds ir,
        // which is the answer for tar2.
        txt1.setText("ir");
        txt2.setText("un");
        txt3.setText("dis");
        txt4.setText("mis");
        txt5.setText("under");

        p1_ans = "under";
        p2_ans = "ir";
        p3_ans = "mis";
        p4_ans = "dis";
        p5_ans = "un";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnplay = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 at once, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown stops it without grading, so the exercise then ends only
                // through the next button.
                if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;}
        });
        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState restarts
        // it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();}


        // Each label starts a drag on long press and each field accepts drops; the same listener
        // instances serve all five of each.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Two-step handler keyed on the button text: the first press grades through calculate, stops
     * the timer and switches the label, and any later press shows the overall percentage.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            SharedPreferences prefs= getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            // Adds the item scores PrefExe_5_1 to PrefExe_5_20; keys never written count as 0, and
            // this activity itself writes only keys 16 to 20.
            T = prefs.getInt("PrefExe_5_1", 0) +
                    prefs.getInt("PrefExe_5_2", 0) +
                    prefs.getInt("PrefExe_5_3", 0) +
                    prefs.getInt("PrefExe_5_4", 0) +
                    prefs.getInt("PrefExe_5_5", 0) +
                    prefs.getInt("PrefExe_5_6", 0) +
                    prefs.getInt("PrefExe_5_7", 0) +
                    prefs.getInt("PrefExe_5_8", 0) +
                    prefs.getInt("PrefExe_5_9", 0) +
                    prefs.getInt("PrefExe_5_10", 0) +
                    prefs.getInt("PrefExe_5_11", 0) +
                    prefs.getInt("PrefExe_5_12", 0) +
                    prefs.getInt("PrefExe_5_13", 0) +
                    prefs.getInt("PrefExe_5_14", 0) +
                    prefs.getInt("PrefExe_5_15", 0) +
                    prefs.getInt("PrefExe_5_16", 0) +
                    prefs.getInt("PrefExe_5_17", 0) +
                    prefs.getInt("PrefExe_5_18", 0)+
                    prefs.getInt("PrefExe_5_19", 0) +
                    prefs.getInt("PrefExe_5_20", 0);

            // T is a double, so the division is not truncated: with T = 17, 17 / 20 = 0.85, which
            // times 100 is 85 and is shown as 85.0%.
            total = (double) Math.round((T / 20) * 100);

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View mview = getLayoutInflater().inflate(R.layout.dialog_result, null);
            Button bt_back = mview.findViewById(R.id.btnback);
            TextView ed_res = mview.findViewById(R.id.res);
            builder.setView(mview);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            ed_res.setText(Double.toString(total)+"%");
            bt_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Pressing back stores the percentage as a string under PrefExe_5 and then
                    // opens PrefixExercise.
                    SharedPreferences sharedPreferences = getSharedPreferences("LangExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("PrefExe_5", String.valueOf(total));
                    editor.apply();

                    Intent launch = new Intent(Pref_5_4.this, PrefixExercise.class);
                    startActivity(launch);
                }
            });


        }else {
            // Grades and locks the fields; the new button label then marks grading as done, which
            // also lets verify act.
            calculate();
            btnnext.setText("التالي");
            // Canceling here keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;}
    }


    /**
     * Leaves for PrefixExercise without grading or writing any scores.
     */
    public void toexams(View view){
        Intent i = new Intent(Pref_5_4.this, PrefixExercise.class);
        startActivity(i);
    }


    /**
     * Correct answers are revealed only after grading or after time runs out. Before that, the
     * call does nothing.
     */
    public void verify (View view){
        // The countdown shows Time Over only after onFinish has run, and onFinish also grades, so
        // either condition means grading has already happened.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A correct field keeps its text and the green set during grading.
            if (tar1.getText().toString().equals(p1_ans)) {

            } else {
                // A wrong field turns yellow and shows the expected prefix in place of the red
                // background set by calculate.
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (tar2.getText().toString().equals(p2_ans)) {

            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (tar3.getText().toString().equals(p3_ans)) {

            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(p4_ans)) {

            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(p5_ans)) {

            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // The fields are then locked, so answers cannot change after this call.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    // function to calculate the marks
    public void calculate(){
        // For each field, this writes 1 under its own key if the text equals the answer and 0
        // otherwise, paints the field green or red, and sets the matching flag; exactly one of the
        // two checks matches for each field.
        SharedPreferences prefixFrag;
        prefixFrag = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = prefixFrag.edit();

        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor3.putInt("PrefExe_5_16", 1);
            // apply updates the in-memory preferences at once, so the getInt calls below already
            // see these values before the disk write finishes.
            editor3.apply();
            green1 = true;}

        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor3.putInt("PrefExe_5_16", 0);
            editor3.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor3.putInt("PrefExe_5_17", 1);
            editor3.apply();
            green2 = true;}

        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor3.putInt("PrefExe_5_17", 0);
            editor3.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor3.putInt("PrefExe_5_18", 1);
            editor3.apply();
            green3 = true;}

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor3.putInt("PrefExe_5_18", 0);
            editor3.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor3.putInt("PrefExe_5_19", 1);
            editor3.apply();
            green4 = true;}

        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor3.putInt("PrefExe_5_19", 0);
            editor3.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor3.putInt("PrefExe_5_20", 1);
            editor3.apply();
            green5 = true;}

        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor3.putInt("PrefExe_5_20", 0);
            editor3.apply();
            red5 = true;
        }
        // Example: if tar1, tar2 and tar5 match, the five keys hold 1, 1, 0, 0, 1 and total_prefix
        // is 3.
        total_prefix = prefixFrag.getInt("PrefExe_5_16", 0) + prefixFrag.getInt("PrefExe_5_17", 0)+
                prefixFrag.getInt("PrefExe_5_18", 0)+ prefixFrag.getInt("PrefExe_5_19", 0)+
                prefixFrag.getInt("PrefExe_5_20", 0);

        // The text after /5 is a fixed label string.
        marks.setText( Integer.toString(total_prefix)+ "/5 درجة");
        // Locking the fields stops edits after grading; the enabled state is saved and reapplied
        // on recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //  *****************************************************time functions****************************************************
    private void startTimer(){
        // The deadline is stored so that a restore can compute the real time left, including the
        // time spent while the activity was recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second from the current remaining time, so a restarted timer resumes
        // instead of going back to five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever the fields hold is graded, with empty fields
                // counting as wrong, and the button switches so that the next press shows the
                // result.
                mTimerRunning = false;
                // verify checks for this exact text.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 61500 ms is 61 s, which gives 01:01,
        // and leftover milliseconds are dropped.
        int minutes = (int) (mTimeLeftInMillis/1000) /60;
        int seconds = (int) (mTimeLeftInMillis/1000) %60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // long click on a prefix starts dragging it
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the dragged label is identified through the local state
            // instead.
            ClipData dragData = ClipData.newPlainText("","");

            // The shadow is a snapshot of the pressed label.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            // the dragged view itself is passed as local state for the drop target
            v.startDrag(dragData,myShadow, v, 0);
            // Returning true consumes the long press.
            return true;
        }
    };

    // dropping a prefix on a target field copies its text there
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view1 = (View) event.getLocalState();
            int action = event.getAction();
            switch (action){
                // On a drop, the source label's id picks which text to copy and the target's id
                // picks which field receives it, replacing any earlier text.
                case DragEvent.ACTION_DROP: {
                    // Resets the gray background set while a drag is over a field.
                    main.setBackgroundColor(Color.WHITE);
                    if (view1.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1) tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt1.getText());
                        // The label is animated to its own current x and y over 700 ms, so it
                        // stays where it was.
                        view1.animate().x(view1.getX()).y(view1.getY())
                                .setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt2.getText());
                        view1.animate().x(view1.getX()).y(view1.getY())
                                .setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt3.getText());
                        view1.animate().x(view1.getX()).y(view1.getY())
                                .setDuration(700).start();

                    }
                    if (view1.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt4.getText());
                        view1.animate().x(view1.getX()).y(view1.getY())
                                .setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt5.getText());
                        view1.animate().x(view1.getX()).y(view1.getY())
                                .setDuration(700).start();
                    }
                        // This break ends the drop case; without it, control would fall into the
                        // entered case and turn the layout gray.
                        break;
                    }
                // The whole layout, not only the field, turns gray while a drag is over any
                // target.
                case DragEvent.ACTION_DRAG_ENTERED: {
                    main.setBackgroundColor(Color.GRAY);
                    break;
                }
                // This is the last case, so it needs no break.
                case DragEvent.ACTION_DRAG_EXITED: {
                        main.setBackgroundColor(Color.WHITE);
                }
            }
            // Returning true for every event of a label drag, including the drag start, keeps each
            // target receiving the later drag events.
            return true;
        }
    };

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the live fields here, because edit1 to edit5 are not updated
        // anywhere else.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        // Saved even when the timer is stopped, but read back only if timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored under a key equal to its post-grading label; restoring it
        // keeps the phase that next and verify depend on.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // Yellow on a field with no red flag is painted first, so the later steps can still
        // override it.
        if (yellow1 && !red1)tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)tar5.setBackgroundColor(Color.YELLOW);

        // Green then overrides an earlier yellow on the same field.
        if (green1)tar1.setBackgroundColor(Color.GREEN);
        if (green2)tar2.setBackgroundColor(Color.GREEN);
        if (green3)tar3.setBackgroundColor(Color.GREEN);
        if (green4)tar4.setBackgroundColor(Color.GREEN);
        if (green5)tar5.setBackgroundColor(Color.GREEN);

        // Red shows only for fields that were graded wrong and not yet revealed.
        if (red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

        // A field graded red and then revealed by verify ends yellow, which matches what verify
        // painted.
        if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time right away; if the timer restarts, its first tick
        // replaces this value.
        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with the deadline 120000 ms after the save and a restore 20000 ms later,
            // 100000 ms are left, shown as 01:40; if the deadline has passed, the value is zero or
            // negative and the restarted timer finishes at once, grading the fields.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        // Fields are only ever disabled here; a saved true leaves the field as the new layout
        // created it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1)tar1.setEnabled(false);
        if (!edit2)tar2.setEnabled(false);
        if (!edit3)tar3.setEnabled(false);
        if (!edit4)tar4.setEnabled(false);
        if (!edit5)tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Canceling keeps ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
