/*
 * A timed five-question suffix exercise. The learner long-presses a suffix label and drops it on
 * one of five answer fields beside base words, or types into a field. A five-minute CountDownTimer
 * runs. Its finish, or the first press of next(), calls calculate(), which colours each field
 * green or red, stores a 0 or 1 per question in the "LangSuffixExe" preferences under
 * suffixExe_5_6 to suffixExe_5_10, shows the count out of five and locks the fields. That call
 * also sets the next button's Arabic label, which later decides how next() and verify() behave.
 * Colour flags, enabled states, timer values and labels are saved and reapplied when the activity
 * is recreated.
 */
package com.garrevex.english.language.exercises.suffix.suffix_5;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_5_2 extends AppCompatActivity {
    TextView text1, text2;
    View header;
    /**
     * Base-word labels. A matching drop or verify() hides one so the field beside it shows the
     * word alone.
     */
    TextView pref1, pref2, pref3, pref4, pref5;

    /**
     * Answer fields, one per base word in the same order. calculate() and verify() read their text
     * and compare it to the expected word, ignoring case.
     */
    EditText tar1, tar2, tar3, tar4, tar5;

    View main;
    /**
     * Draggable suffix labels. The long-click listener starts a drag with the label itself as
     * local state.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Suffix each base word takes, in pref1..pref5 order, for example cure takes able. This is the
     * same pairing the drop handler checks.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexams;
    /**
     * 5 × 60 × 1000 = 300000 ms, which updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60 * 1000;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Counts down on each tick. It is saved across recreation and read back by
     * updateCountDownText() and startTimer().
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the timer should end. After recreation the remaining time is worked out
     * from this and the current clock, not from the last tick.
     */
    private long mEndTime;
    /**
     * Per-field flags for revealed by verify (yellow), judged right (green) and judged wrong
     * (red). The code repaints backgrounds from them in onRestoreInstanceState.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    /**
     * Enabled state of each answer field, captured in onSaveInstanceState so that locked fields
     * stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * T is the sum of ten 0/1 question scores and total is that sum as a rounded percentage.
     * next() computes both.
     */
    double total, T;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        // Base words that the five answer fields must extend.
        pref1.setText("cure");
        pref2.setText("decide");
        pref3.setText("creative");
        pref4.setText("excite");
        pref5.setText("fame");

        // Suffix labels are in a different order from the base words, so the label in each row is
        // not that row's match.
        txt1.setText("ing");
        txt2.setText("able");
        txt3.setText("ous");
        txt4.setText("sion");
        txt5.setText("ity");


        p1_ans = "able";
        p2_ans = "sion";
        p3_ans = "ity";
        p4_ans = "ing";
        p5_ans = "ous";

        main = findViewById(R.id.mainlayout);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // Shows 05:00 before any tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. onFinish then never runs, so the
        // exercise is graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Starts the timer only on first creation. After recreation onRestoreInstanceState
        // restarts it from the saved end time, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();

        }
        // Each suffix label can start a drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each answer field accepts drops. The listener works out which field it is from the id of
        // the view it receives.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * Starts a drag with empty clip data and flags 0. The drop handler needs only the dragged
     * label, passed as local state, to know which suffix was dropped. Returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view){
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(view);
            view.startDrag(clipData,shadowBuilder,view,0);
            return true;
        }
    };
    /**
     * One listener for all five fields. The dragged suffix is identified by the local state's id
     * and the receiving field by v's id. The main layout turns gray while a drag is over a field.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view=(View) event.getLocalState();
            // Other actions, including ACTION_DRAG_STARTED, only reach the final return true.
            // Android sends further drag events to a view only after it has returned true for the
            // start event.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Clears the hover colour, because a drop ends the hover over this field.
                    main.setBackgroundColor(Color.WHITE);
                    // dropping a suffix on its own base word hides the word and shows the joined form as a hint
                    if (view.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1){
                            // A suffix dropped on a field it does not match is written as the
                            // field's text, replacing whatever was there. For example, "ing" on
                            // tar1 gives "ing", which calculate() scores as wrong against
                            // "curable".
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }

                        // "ing" on tar4 (excite) is the matching pair.
                        if (v.getId()==R.id.tar4){
                            pref4.setVisibility(View.INVISIBLE);
                            tar4.setText("exciteing");
                            tar4.setText("");
                            // The field ends up empty with the joined form only as a hint.
                            // calculate() reads the text, not the hint, so this field scores 0
                            // unless the learner types the word.
                            tar4.setHint("exciteing");
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label over 700 ms to the coordinates it already has, so the
                        // source label stays where it is. This runs after any drop of this label.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    // "able" matches tar1 (cure), so that drop hides cure and shows the joined
                    // form as a hint.
                    if (view.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1){
                            pref1.setVisibility(View.INVISIBLE);
                            tar1.setText("cureable");
                            tar1.setText("");
                            tar1.setHint("cureable");
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }

                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    // "ous" matches tar5 (fame).
                    if (view.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }

                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            pref5.setVisibility(View.INVISIBLE);
                            tar5.setText("fameous");
                            tar5.setText("");
                            tar5.setHint("fameous");
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    // "sion" matches tar2 (decide).
                    if (view.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            pref2.setVisibility(View.INVISIBLE);
                            tar2.setText("decidesion");
                            tar2.setText("");
                            tar2.setHint("decidesion");
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }

                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    // "ity" matches tar3 (creative).
                    if (view.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            pref3.setVisibility(View.INVISIBLE);
                            tar3.setText("creativeity");
                            tar3.setText("");
                            tar3.setHint("creativeity");
                        }

                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Every event that carries a View as local state is reported as handled.
            return true;
        }
    };

    /**
     * Works in two steps decided by the button label. While the label is anything other than the
     * Arabic text, a press grades the exercise and sets that text. Once the label equals it, a
     * press shows the overall percentage in a dialog.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            SharedPreferences pref1 = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
            // Sums ten per-question scores with default 0. This class writes only suffixExe_5_6 to
            // suffixExe_5_10, so any key never written counts as 0.
            T = pref1.getInt("suffixExe_5_1", 0) + pref1.getInt("suffixExe_5_2", 0)
                    + pref1.getInt("suffixExe_5_3", 0) + pref1.getInt("suffixExe_5_4", 0)
                    + pref1.getInt("suffixExe_5_5", 0) + pref1.getInt("suffixExe_5_6", 0)
                    + pref1.getInt("suffixExe_5_7", 0) + pref1.getInt("suffixExe_5_8", 0)
                    + pref1.getInt("suffixExe_5_9", 0) + pref1.getInt("suffixExe_5_10", 0);
            // T is a double, so the division is not integer division. For example, T = 7 gives 0.7
            // × 100 = 70. Math.round then removes any floating-point residue, and the dialog shows
            // "70.0%".
            total = (T / 10) * 100;

            total = Math.round(total);
            AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View myView = inflater.inflate(R.layout.dialog_result, null);
            myDialog.setView(myView);

            AlertDialog dialog = myDialog.create();
            // The dialog is shown before its text is filled in. The result view belongs to the
            // inflated layout the dialog displays, so setting its text afterwards still shows.
            dialog.show();

            Button btnback = (Button) myView.findViewById(R.id.btnback);
            TextView res = (TextView) myView.findViewById(R.id.res);



            res.setText(Double.toString(total) + "" + "%");
            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences preferences = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stores the percentage as a string, for example "70.0", only when the back
                    // button is pressed. If the dialog is dismissed another way, nothing is
                    // stored.
                    editor.putString("suffixExe_5", String.valueOf(total));
                    editor.apply();
                    Intent intent = new Intent(suffix_5_2.this, SuffixExercise.class);
                    startActivity(intent);
                }
            });
        } else {
            // Grades first, then sets the label that the next press and verify() check. Cancelling
            // the timer stops onFinish from grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exercise list without grading or storing anything.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, SuffixExercise.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only after grading or time-out. Before that, a press does
        // nothing. Each wrong field is overwritten with the expected word and marked yellow. The
        // score saved by calculate() is not touched.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The expected word is the correct spelling, for example cure + able gives curable.
            // Text that differs, including an empty field or a field that shows only a hint, is
            // revealed.
            if (!tar1.getText().toString().equalsIgnoreCase("curable")) {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setVisibility(View.INVISIBLE);
                tar1.setText("curable");
                // Recorded so the yellow colour can be reapplied after recreation. The red flag
                // set by calculate() stays true as well, which is why onRestoreInstanceState
                // treats red plus yellow as yellow.
                yellow1 = true;
            }
            if (!tar2.getText().toString().equalsIgnoreCase("decision")) {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setVisibility(View.INVISIBLE);
                tar2.setText("decision");
                yellow2 = true;
            }
            if (!tar3.getText().toString().equalsIgnoreCase("creativity")) {
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setVisibility(View.INVISIBLE);
                tar3.setText("creativity");
                yellow3 = true;
            }
            if (!tar4.getText().toString().equalsIgnoreCase("exciting")) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setVisibility(View.INVISIBLE);
                tar4.setText("exciting");
                yellow4 = true;
            }
            if (!tar5.getText().toString().equalsIgnoreCase("famous")) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setVisibility(View.INVISIBLE);
                tar5.setText("famous");
                yellow5 = true;
            }

            // Runs only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Static, so it is shared by every instance. It holds the count from the latest calculate()
     * call.
     */
    public static int total_prefix;

    /**
     * For each field, exactly one of the paired opposite checks runs, so each question key is
     * always rewritten with 1 or 0 and every field is coloured. SharedPreferences.apply updates
     * the in-memory values at once, so the getInt reads below already see the new scores.
     */
    public void calculate() {
        SharedPreferences pref3 = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref3.edit();
        if (tar1.getText().toString().equalsIgnoreCase("curable")) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equalsIgnoreCase("curable")) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equalsIgnoreCase("decision")) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equalsIgnoreCase("decision")) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equalsIgnoreCase("creativity")) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equalsIgnoreCase("creativity")) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equalsIgnoreCase("exciting")) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equalsIgnoreCase("exciting")) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equalsIgnoreCase("famous")) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equalsIgnoreCase("famous")) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_10", 0);
            editor.apply();
            red5 = true;
        }


        // For example, three right answers give 3, shown as "3/5" followed by an Arabic word.
        total_prefix = pref3.getInt("suffixExe_5_6", 0) + pref3.getInt("suffixExe_5_7", 0)
                + pref3.getInt("suffixExe_5_8", 0) + pref3.getInt("suffixExe_5_9", 0)
                + pref3.getInt("suffixExe_5_10", 0);
        marks.setText(Integer.toString(total_prefix) + "/5" + " " + "درجة");
        // Locks answering. onSaveInstanceState captures this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Counts down from whatever mTimeLeftInMillis holds, so after recreation it continues from the
     * remaining time instead of five minutes. It ticks once per second.
     */
    private void startTimer() {
        // Wall-clock end time, saved so a later restore can work out how much time is left.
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
                mTimerRunning = false;

                // Sets the "Time Over" text before grading. verify() checks for this text as one
                // of its two conditions for revealing answers.
                mTextViewCountDown.setText("Time Over");
                // Grades automatically when time runs out, then sets the label so the next press
                // shows the percentage.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 299500 ms is 299 s, which gives 4 minutes and
        // 59 seconds and shows "04:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads each field's live enabled state, so fields locked by calculate() or verify() are
        // stored as not editable.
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
        // The end time is saved so the remaining time can be recomputed from the clock on restore.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic label text itself. Saving the button's current label keeps the
        // grading step and verify()'s condition across recreation.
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

        // Colour order: yellow alone gives yellow, green overrides it, red alone gives red, and
        // red with yellow ends as yellow. For example, a field graded wrong and then revealed has
        // both red1 and yellow1 set, so it ends yellow.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time. If the timer was running, the value is recomputed below
        // and the timer restarts.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time 60 s ahead at save, restored 10 s later, leaves 50000 ms.
            // If the end has already passed, the value is zero or negative and the new
            // CountDownTimer finishes at once, which grades the exercise.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables fields. Fields that were editable are left as the layout created them.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
