/*
 * Runs a timed drag-and-drop exercise with five items. Five word labels and five sentences come
 * from static fields of Ex_2011_Start, and the user long-presses a label and drops it on one of
 * five EditText targets to copy its text there. A five-minute CountDownTimer runs alongside, and
 * grading happens either on the first press of the next button or when the timer finishes. Both
 * paths call calculate, which colors each target green or red, stores a 1 or 0 per item in
 * SharedPreferences and shows the summed mark; afterwards verify can reveal the expected answers
 * in yellow. The color and lock flags, the mark, the button label and the timer's end time are
 * kept in the instance state bundle, so a recreated activity shows the same graded view and
 * resumes the countdown.
 */
package com.garrevex.english.language.exams.ex_2011;

import android.content.ClipData;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

/**
 * Holds the state of one exercise screen; each numbered field group (txtN, tarN, prefN and the
 * flag sets) refers to item N, from 1 to 5.
 */
public class Ex_2011_Prefix extends AppCompatActivity {
    /**
     * Sum of the five stored per-item scores, so it ranges from 0 to 5. Only calculate assigns it,
     * and being static it keeps the last computed value after this activity is gone.
     */
    public static int total_prefix;
    /**
     * Draggable word labels; a drop copies their text into a target.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txtcounter;
    /**
     * Answer targets. calculate and verify compare their text with p1_ans to p5_ans by exact
     * string equality, so a target counts as correct only if it holds exactly that string.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    /**
     * Base words with fixed text, set once in onCreate and not read by grading.
     */
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    private TextView marks;
    private Button btnexams;
    private Button btnnext;
    /**
     * 300000 ms is five minutes, so a fresh timer first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View main, header;
    /**
     * Milliseconds left, updated on each tick. It is both the displayed value and the saved value,
     * and startTimer counts down from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so time that passes while the activity is
     * being recreated is still subtracted.
     */
    private long mEndTime;
    /**
     * True from startTimer until the timer finishes or is cancelled; a restore restarts the
     * countdown only when this was saved as true.
     */
    private boolean mTimerRunning;
    /**
     * Per-target color flags. yellowN means verify replaced the target's text with the answer;
     * greenN and redN record calculate's result. None is cleared once set, and they exist to
     * repaint backgrounds after recreation.
     */
    private boolean yellow5 = false, red5 = false, green5 = false;
    /**
     * Scratch copies of the targets' enabled state, filled on save and read back on restore to
     * re-lock graded targets.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private boolean yellow1, yellow2, yellow3, yellow4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.prefix_last);
            // Lookups must follow setContentView, since findViewById searches the layout it
            // inflated.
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
            pref1.setText("tell");
            pref2.setText("understand");
            pref3.setText("digestion");
            pref4.setText("crowded");
            pref5.setText("fortunate");
            final TextView txtSen1 = findViewById(R.id.txt1_1);
            final TextView txtSen2 = findViewById(R.id.txt2_1);
            final TextView txtSen3 = findViewById(R.id.txt3_1);
            final TextView txtSen4 = findViewById(R.id.txt4_1);
            final TextView txtSen5 = findViewById(R.id.txt5_1);
            main = findViewById(R.id.mainlayout);
            mTextViewCountDown = findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);
            btnnext = findViewById(R.id.next);
            final Button exeButton = findViewById(R.id.exe);
            final Button verifyButton = findViewById(R.id.verify);
            // Labels and sentences are read from static fields of Ex_2011_Start on every creation,
            // so those fields must already hold values when this screen opens.
            txt1.setText(Ex_2011_Start.prefix_1);
            txt2.setText(Ex_2011_Start.prefix_2);
            txt3.setText(Ex_2011_Start.prefix_3);
            txt4.setText(Ex_2011_Start.prefix_4);
            txt5.setText(Ex_2011_Start.prefix_5);
            txtSen1.setText(Ex_2011_Start.Prefix_sen_1);
            txtSen2.setText(Ex_2011_Start.Prefix_sen_2);
            txtSen3.setText(Ex_2011_Start.Prefix_sen_3);
            txtSen4.setText(Ex_2011_Start.Prefix_sen_4);
            txtSen5.setText(Ex_2011_Start.Prefix_sen_5);
            // FLAG_SECURE keeps the window out of screenshots and screen recordings and hides its
            // content in the recent-apps view.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


            // Shows the starting value before any tick arrives.
            updateCountDownText();
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This stops the countdown without grading, and clears mTimerRunning.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });

            // On a fresh start the countdown is launched here. On recreation the bundle is
            // non-null, and onRestoreInstanceState, which runs after onCreate, decides whether to
            // restart from the saved end time, so the timer is not started twice.
            if (savedInstanceState == null)
                startTimer();

            // Only the labels start drags, and only the targets listen for them.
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
         * Two-stage handler. The first press grades through calculate and switches the button
         * label, and every later press opens Ex_2011_Suffix. The test is against the exact label
         * string, so the text set here and in onFinish must equal the one compared.
         */
        public void next(View view) {
            if (btnnext.getText().toString().equals("التالي")) {
                Intent nex = new Intent(Ex_2011_Prefix.this, Ex_2011_Suffix.class);
                startActivity(nex);
            } else {
                calculate();
                btnnext.setText("التالي");
                // Cancelling after grading stops onFinish from later setting Time Over and grading
                // a second time.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        }

        /**
         * Opens LangExams without finishing this activity, so its countdown continues while it is
         * in the background.
         */
        public void toexams(View view) {
            Intent exams = new Intent(Ex_2011_Prefix.this, LangExams.class);
            startActivity(exams);
        }

        /**
         * Reveals answers only after grading, detected either by the button label or by the
         * counter reading Time Over; before that a press does nothing. A matching target keeps its
         * green color. Every other target is painted yellow, overwritten with its expected answer
         * and marked in yellowN, so a later restore shows yellow even though calculate also set
         * redN.
         */
        public void verify(View view) {
            if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
                if (!tar1.getText().toString().equals(Ex_2011_Start.p1_ans)) {
                    tar1.setBackgroundColor(Color.YELLOW);
                    tar1.setText(Ex_2011_Start.p1_ans);
                    yellow1 = true;
                }
                if (!tar2.getText().toString().equals(Ex_2011_Start.p2_ans)) {
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(Ex_2011_Start.p2_ans);
                    yellow2 = true;
                }
                if (!tar3.getText().toString().equals(Ex_2011_Start.p3_ans)) {
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(Ex_2011_Start.p3_ans);
                    yellow3 = true;
                }
                if (!tar4.getText().toString().equals(Ex_2011_Start.p4_ans)) {
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(Ex_2011_Start.p4_ans);
                    yellow4 = true;
                }
                if (!tar5.getText().toString().equals(Ex_2011_Start.p5_ans)) {
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(Ex_2011_Start.p5_ans);
                    yellow5 = true;
                }
                // The targets are locked only when answers are revealed.
                tar1.setEnabled(false);
                tar2.setEnabled(false);
                tar3.setEnabled(false);
                tar4.setEnabled(false);
                tar5.setEnabled(false);
            }
        }

        /**
         * Grades each target by exact equality with its expected answer and writes 1 or 0 under
         * the keys 2011_Prefix1 to 2011_Prefix5, so each run overwrites the scores stored earlier.
         * Each target has a pair of opposite checks, so exactly one of its green or red branches
         * runs. Example: if targets 1, 3 and 4 match, the stored values are 1, 0, 1, 1, 0 and the
         * mark reads 3 out of 5.
         */
        public void calculate() {
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences pref = getSharedPreferences("LangExams", 0);
            SharedPreferences.Editor editor = pref.edit();
            if (tar1.getText().toString().equals(Ex_2011_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.GREEN);
                editor.putInt("2011_Prefix1", 1);
                // apply updates the in-memory copy at once and writes to disk in the background,
                // which is why the getInt calls below already see the new values.
                editor.apply();
                green1 = true;
            }
            if (!tar1.getText().toString().equals(Ex_2011_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.RED);
                editor.putInt("2011_Prefix1", 0);
                editor.apply();
                red1 = true;
            }
            if (tar2.getText().toString().equals(Ex_2011_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.GREEN);
                editor.putInt("2011_Prefix2", 1);
                editor.apply();
                green2 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2011_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.RED);
                editor.putInt("2011_Prefix2", 0);
                editor.apply();
                red2 = true;
            }
            if (tar3.getText().toString().equals(Ex_2011_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.GREEN);
                editor.putInt("2011_Prefix3", 1);
                editor.apply();
                green3 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2011_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.RED);
                editor.putInt("2011_Prefix3", 0);
                editor.apply();
                red3 = true;
            }
            if (tar4.getText().toString().equals(Ex_2011_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.GREEN);
                editor.putInt("2011_Prefix4", 1);
                editor.apply();
                green4 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2011_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.RED);
                editor.putInt("2011_Prefix4", 0);
                editor.apply();
                red4 = true;
            }
            if (tar5.getText().toString().equals(Ex_2011_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.GREEN);
                editor.putInt("2011_Prefix5", 1);
                editor.apply();
                green5 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2011_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.RED);
                editor.putInt("2011_Prefix5", 0);
                editor.apply();
                red5 = true;
            }
            // The total is summed from the stored values rather than counted from flags, so it
            // equals what was persisted; any missing key counts as 0.
            total_prefix = pref.getInt("2011_Prefix1", 0) + pref.getInt("2011_Prefix2", 0) + pref.getInt("2011_Prefix3", 0) + pref.getInt("2011_Prefix4", 0) + pref.getInt("2011_Prefix5", 0);
            marks.setText(Integer.toString(total_prefix) + "/5 درجة");
            // Disabling the targets stops further edits of graded answers; onSaveInstanceState
            // reads this enabled state to restore the lock.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);

        }

        /**
         * Starts a drag from a label with empty clip data. The label view itself is passed as
         * local state, which is how dragListener tells which word was dropped. Returning true
         * consumes the long press.
         */
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                return true;
            }
        };

        /**
         * This listener is attached only to the five targets. It returns true for every event of a
         * label drag, including ACTION_DRAG_STARTED, which the platform requires before it will
         * deliver the later enter, exit and drop events.
         */
        View.OnDragListener dragListener = new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Drags from the long-click listener pass a View as local state. Other drags, such
                // as text dragged out of a target, are left to the target's own handling.
                if (!(event.getLocalState() instanceof View)) {
                    return false;
                }
                View view = (View) event.getLocalState();
                // ENTERED and EXITED tint the whole main layout rather than the target: gray while
                // the drag is over any target, white again when it leaves or is dropped.
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_ENTERED:
                        main.setBackgroundColor(Color.GRAY);
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        main.setBackgroundColor(Color.WHITE);
                        break;

                    case DragEvent.ACTION_DROP:
                        main.setBackgroundColor(Color.WHITE);

                        // Copy the dragged word into whichever target field it was dropped on
                        if (view.getId() == R.id.txt1) {
                            if (v.getId() == R.id.tar1) {
                                tar1.setText(txt1.getText());
                            }
                            if (v.getId() == R.id.tar2) {
                                tar2.setText(txt1.getText());
                            }
                            if (v.getId() == R.id.tar3) {
                                tar3.setText(txt1.getText());
                            }
                            if (v.getId() == R.id.tar4) {
                                tar4.setText(txt1.getText());
                            }
                            if (v.getId() == R.id.tar5) {
                                tar5.setText(txt1.getText());
                            }
                            // The label is animated to the coordinates it already has, so it stays
                            // where it was.
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt2) {
                            if (v.getId() == R.id.tar1) {
                                tar1.setText(txt2.getText());
                            }
                            if (v.getId() == R.id.tar2) {
                                tar2.setText(txt2.getText());
                            }
                            if (v.getId() == R.id.tar3) {
                                tar3.setText(txt2.getText());
                            }
                            if (v.getId() == R.id.tar4) {
                                tar4.setText(txt2.getText());
                            }
                            if (v.getId() == R.id.tar5) {
                                tar5.setText(txt2.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt3) {
                            if (v.getId() == R.id.tar1) {
                                tar1.setText(txt3.getText());
                            }
                            if (v.getId() == R.id.tar2) {
                                tar2.setText(txt3.getText());
                            }
                            if (v.getId() == R.id.tar3) {
                                tar3.setText(txt3.getText());
                            }
                            if (v.getId() == R.id.tar4) {
                                tar4.setText(txt3.getText());
                            }
                            if (v.getId() == R.id.tar5) {
                                tar5.setText(txt3.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt4) {
                            if (v.getId() == R.id.tar1) {
                                tar1.setText(txt4.getText());
                            }
                            if (v.getId() == R.id.tar2) {
                                tar2.setText(txt4.getText());
                            }
                            if (v.getId() == R.id.tar3) {
                                tar3.setText(txt4.getText());
                            }
                            if (v.getId() == R.id.tar4) {
                                tar4.setText(txt4.getText());
                            }
                            if (v.getId() == R.id.tar5) {
                                tar5.setText(txt4.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt5) {
                            if (v.getId() == R.id.tar1) {
                                tar1.setText(txt5.getText());
                            }
                            if (v.getId() == R.id.tar2) {
                                tar2.setText(txt5.getText());
                            }
                            if (v.getId() == R.id.tar3) {
                                tar3.setText(txt5.getText());
                            }
                            if (v.getId() == R.id.tar4) {
                                tar4.setText(txt5.getText());
                            }
                            if (v.getId() == R.id.tar5) {
                                tar5.setText(txt5.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        };

        /**
         * Counts down from mTimeLeftInMillis with a tick each second, so calling it after a
         * restore resumes with the remainder rather than the full five minutes. mEndTime is fixed
         * here from the current wall clock, and ticks only update mTimeLeftInMillis.
         */
        private void startTimer() {
            mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
            mTimerRunning = true;
            // The timer is kept in a field so that next, the counter click and onDestroy can
            // cancel it.
            mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeLeftInMillis = millisUntilFinished;
                    updateCountDownText();
                }

                @Override
                public void onFinish() {
                    // On expiry the counter is set to Time Over, which verify also accepts as the
                    // sign that grading is done. The answers are then graded, and the button
                    // switches to its navigation label.
                    mTimerRunning = false;
                    mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("التالي");
                }
            }.start();
        }

        /**
         * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction.
         * Example: 125400 ms is 125 s, which gives 2 minutes and 5 seconds and shows as 02:05.
         */
        private void updateCountDownText() {
            long millisUntilFinished = mTimeLeftInMillis;
            int minutes = (int) (millisUntilFinished / 1000) / 60;
            int seconds = (int) (millisUntilFinished / 1000) % 60;

            // The default locale is passed so the digits follow the device's number format.
            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            mTextViewCountDown.setText(timeLeftFormatted);
        }

        /**
         * Saves the targets' enabled state, the color flags, the remaining and end times, the mark
         * text and the button label, which onRestoreInstanceState uses to rebuild the graded view.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Enabled state is read at save time because calculate and verify change it without
            // touching edit1 to edit5.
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

            outState.putLong("endTime", mEndTime);
            outState.putString("mark", marks.getText().toString());
            // The button label is stored under a key equal to the navigation label text, and
            // onRestoreInstanceState reads that same key.
            outState.putString("التالي", btnnext.getText().toString());
        }

        /**
         * Runs after onCreate, so the views it repaints already exist and onCreate has not started
         * a timer.
         */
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

            // Colors are applied in a fixed order in which later steps win. Per target the result
            // is yellow when yellowN is set, except green when greenN is set and redN is not; red
            // when only redN is set; green when only greenN is set. Example: a wrong answer that
            // was later revealed has both redN and yellowN, so the last block paints it yellow.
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


            // The counter is drawn from the saved remainder before that is recomputed from the end
            // time, so the restarted timer's ticks bring it up to date.
            updateCountDownText();
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                // Remaining time is measured against the wall clock. Example: if 90 s were left at
                // save and recreation took 2 s, the timer restarts with about 88 s.
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");
            edit5 = savedInstanceState.getBoolean("edit5");
            // Only disabling is applied; a target saved as enabled is left in whatever state the
            // recreated view has.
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
        // Cancelling stops onTick and onFinish from running calculate and updating views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
