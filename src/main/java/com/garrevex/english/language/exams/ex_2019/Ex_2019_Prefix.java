/*
 * Runs a timed drag-and-drop exercise: five label words, read from static fields of Ex_2019_Start,
 * are dragged onto five editable targets placed beside five sentences, then checked against that
 * class's answer fields. A five-minute CountDownTimer starts in onCreate. When it finishes, or
 * when the next button is first pressed, calculate runs: it colours each target green or red,
 * stores a 0 or 1 per item in the "LangExams" preferences and shows the total. The next button's
 * label doubles as the "already scored" flag that next and verify test. Colours, enabled states
 * and the timer survive activity recreation through onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.language.exams.ex_2019;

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
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

public class Ex_2019_Prefix extends AppCompatActivity {

    /**
     * txt1 to txt5 are the draggable source labels. txtcounter is never assigned; the countdown
     * view is held in mTextViewCountDown instead.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    private TextView marks;
    private Button btnnext, btnexams;
    /**
     * Public and static, so the last computed score for this section stays readable from other
     * classes after this activity has gone.
     */
    public static int total_prefix;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, the full time allowed for this section.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick. Together with mEndTime, it is what lets a recreated activity resume
     * the countdown instead of restarting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the countdown should reach zero. It is
     * saved so the remaining time can be recomputed after recreation.
     */
    private long mEndTime;
    /**
     * Snapshot of each target's enabled state, taken only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Per-target flag set by verify when that target was wrong and got the correct answer written
     * into it.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Per-target flag set by calculate when the target's text did not match its answer.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Per-target flag set by calculate when the target's text matched its answer exactly. A target
     * ends up with either green or red after scoring, never both.
     */
    private boolean green1, green2, green3, green4, green5 = false;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main, header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the question texts from Ex_2019_Start, wires the drag handlers, and starts the
        // timer only on a fresh launch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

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

        TextView pref1 = (TextView) findViewById(R.id.pref1);
        TextView pref2 = (TextView) findViewById(R.id.pref2);
        TextView pref3 = (TextView) findViewById(R.id.pref3);
        TextView pref4 = (TextView) findViewById(R.id.pref4);
        TextView pref5 = (TextView) findViewById(R.id.pref5);

        // These words are fixed in code. Only the labels and sentences come from Ex_2019_Start.
        pref1.setText("different");
        pref2.setText("pure");
        pref3.setText("visit");
        pref4.setText("inform");
        pref5.setText("productive");

        TextView sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);


        txt1.setText(Ex_2019_Start.prefix_1);
        txt2.setText(Ex_2019_Start.prefix_2);
        txt3.setText(Ex_2019_Start.prefix_3);
        txt4.setText(Ex_2019_Start.prefix_4);
        txt5.setText(Ex_2019_Start.prefix_5);

        sen1.setText(Ex_2019_Start.Prefix_sen_1);
        sen2.setText(Ex_2019_Start.Prefix_sen_2);
        sen3.setText(Ex_2019_Start.Prefix_sen_3);
        sen4.setText(Ex_2019_Start.Prefix_sen_4);
        sen5.setText(Ex_2019_Start.Prefix_sen_5);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick arrives, because mTimeLeftInMillis still holds
        // START_TIME_IN_MILLIS here.
        updateCountDownText();
        // Tapping the countdown stops the clock without scoring. The next button keeps its label,
        // so its first press still scores.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A recreated activity must not start a fresh five-minute timer here.
        // onRestoreInstanceState restarts it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only long-presses start a drag, so a plain tap on a label does nothing.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five targets share one listener, which uses the dropped-on view's id to decide which
        // target to write.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * Starts a drag of the pressed label, passing the label itself as local state. The drop
     * handler reads that view's id to know which word is being dragged.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty placeholder. The word's text is read from the source label
            // on drop, not from the clip.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            // Flags of 0 keep the drag inside this app's window.
            view.startDrag(dragData, dragShadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Every event of a label drag returns true. A target that returns false for ACTION_DRAG_STARTED
     * gets no further events for that drag, including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The drag's source label, which is one of txt1 to txt5.
            View vw = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // The whole layout turns grey while the drag hovers over any target, and goes back
                // to white when the drag leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop replaces whatever the target held with the source label's text. For
                // example, dropping txt3 onto tar5 sets tar5 to txt3's text, and txt3 stays
                // available for other targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each source block checks all five target ids. Only the one matching the view
                    // that received the drop gets written.
                    if (vw.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // Animation
                        vw.animate().x(vw.getX()).y(vw.getY())
                                .setDuration(700).start();
                    }

                    if (vw.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        // Animation
                        vw.animate().x(vw.getX()).y(vw.getY())
                                .setDuration(700).start();
                    }

                    if (vw.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        // Animation
                        vw.animate().x(vw.getX()).y(vw.getY())
                                .setDuration(700).start();
                    }

                    if (vw.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        // Animation
                        vw.animate().x(vw.getX()).y(vw.getY())
                                .setDuration(700).start();
                    }

                    if (vw.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        // Animation
                        vw.animate().x(vw.getX()).y(vw.getY())
                                .setDuration(700).start();
                    }
                    // Other actions, such as ACTION_DRAG_STARTED and ACTION_DRAG_ENDED, fall
                    // through to return true without changing anything.
                    break;
            }
            return true;
        }
    };

    /**
     * Two-step button that uses its own label as state. Before scoring, a press scores and stops
     * the timer. Once the label has been switched, the next press opens Ex_2019_Suffix. After a
     * timeout, onFinish has already switched the label, so the first press moves straight on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2019_Suffix.class));
        } else {
            calculate();
            // The label must change after calculate runs, because this exact text is what later
            // presses and verify test for.
            btnnext.setText("التالي");
            // Stops the countdown so that onFinish cannot call calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Chooses the exam list by a registration flag. Only the stored value "ok" opens LangExams. A
     * missing key reads as "0.0", so it falls through to LangExams_Demo.
     */
    public void toexams(View view) {
        SharedPreferences preferences1 = getSharedPreferences("Register", MODE_PRIVATE);
        String key1 = preferences1.getString("reg_main", "0.0");
        if (key1.equals("ok")) {
            startActivity(new Intent(Ex_2019_Prefix.this, LangExams.class));
        } else {
            startActivity(new Intent(Ex_2019_Prefix.this, LangExams_Demo.class));
        }
    }

    /**
     * Correct answers are revealed only after scoring, either by the button or by time running
     * out. Before that, this does nothing.
     */
    public void verify(View view) {
        // Scoring has happened if the next button shows its after-scoring label, or if onFinish
        // set the countdown text to "Time Over".
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A wrong target is overwritten with its correct answer and marked yellow. Correct
            // targets keep the green from calculate.
            if (!tar1.getText().toString().equals(Ex_2019_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2019_Start.p1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_2019_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.p2_ans);
                yellow2 = true;
            }


            if (!tar3.getText().toString().equals(Ex_2019_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.p3_ans);
                yellow3 = true;
            }


            if (!tar4.getText().toString().equals(Ex_2019_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2019_Start.p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_2019_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2019_Start.p5_ans);
                yellow5 = true;
            }
            // Targets are disabled so that the revealed answers cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores all five targets, saves each result, and shows the total. Both next and the timer's
     * onFinish call it.
     */
    public void calculate() {

        // Each item's result is kept under its own key in the "LangExams" preferences, so it
        // persists beyond this activity.
        SharedPreferences preferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // Matching is exact String.equals, so case, spacing and punctuation must match the answer.
        // Each target takes exactly one branch of the green/red pair.
        if (tar1.getText().toString().equals(Ex_2019_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Prefix1", 1);
            // apply() updates the in-memory preferences at once, which is why the getInt calls
            // below already see these values even though the disk write happens later.
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_2019_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Prefix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2019_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Prefix2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_2019_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Prefix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2019_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Prefix3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_2019_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Prefix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2019_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Prefix4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_2019_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Prefix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2019_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Prefix5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2019_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2019_Prefix5", 0);
            editor.apply();
            red5 = true;
        }

        // The total is read back from the stored values. For example, targets 1, 2 and 4 correct
        // gives 1+1+0+1+0 = 3, displayed as "3/5" followed by the unit text.
        total_prefix = preferences.getInt("2019_Prefix1", 0) +
                preferences.getInt("2019_Prefix2", 0) +
                preferences.getInt("2019_Prefix3", 0) +
                preferences.getInt("2019_Prefix4", 0) +
                preferences.getInt("2019_Prefix5", 0);

        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Targets are disabled after scoring, so answers can't change between scoring and verify.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a one-second-tick countdown from whatever mTimeLeftInMillis holds, which is five
     * minutes on first launch or the recomputed remainder after recreation. It records the
     * matching wall-clock end time first.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current is what onSaveInstanceState persists as
                // "millisLeft".
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify tests for this exact text, so changing it would stop verify from working
                // after a timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss. For example, 125400 ms gives 125 s, which shows as
     * 02:05. Integer division drops the leftover 400 ms.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled flags are read from the views at save time, so they reflect any disabling
        // done by calculate or verify.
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
        // The end time is saved rather than only the remaining time, so that time spent during
        // recreation still counts. For example, if the end time is 90 s away when restoring, the
        // timer resumes at 01:30.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Restoring this label restores the "scored" state that next and verify depend on.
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

        // Colour precedence per target: yellow only, then green, then red without yellow. Finally
        // red with yellow becomes yellow again. For example, target 2 scored wrong (red2) and then
        // revealed by verify (yellow2) ends up yellow, matching what it showed before recreation.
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


        // Shows the saved remaining time. If the timer was running, this is refreshed again by the
        // first tick after the restart below.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved wall-clock end rather than from
            // "millisLeft", so the clock keeps counting while the activity is being rebuilt.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is reapplied. Targets that were enabled keep the state given by the
        // layout.
        if (!edit1) {
            tar1.setEnabled(false);
        }
        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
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
