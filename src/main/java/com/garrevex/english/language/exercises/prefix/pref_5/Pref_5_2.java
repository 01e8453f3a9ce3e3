/*
 * Runs a timed drag-and-drop prefix exercise with five prefix labels and five editable blanks
 * beside base words. Long-pressing a label and dropping it on a blank copies the label text into
 * that blank. Grading compares each blank with a fixed answer, colors it green or red, stores 1 or
 * 0 per blank in the "LangExe" shared preferences and shows the sum as a mark out of 5. A
 * five-minute countdown starts on fresh creation, and either the first press of the next button or
 * the timer running out grades and relabels the button, after which a press opens the next
 * exercise. Colors, locked blanks, timer and labels are carried across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_5;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * Holds all state in fields that the methods read and write directly, so grading and reveal act on
 * whatever text the blanks hold at that moment.
 */
public class Pref_5_2 extends AppCompatActivity {
    private Button btnnext, btnexams;
    TextView pref1, pref2, pref3, pref4, pref5, text1, text2, txt1, txt2, txt3, txt4, txt5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Per-blank flags: calculate sets red or green, verify sets yellow, and edit records whether
     * the blank was still enabled when state was saved. onRestoreInstanceState uses them to
     * repaint and relock the blanks. Within one instance they are only ever set to true, never
     * cleared.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, red1, red2, red3, red4, red5, yellow1, yellow2, yellow3
            , yellow4, yellow5, green1, green2, green3, green4, green5;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Remaining countdown in milliseconds: it starts at START_TIME_IN_MILLIS, is updated on each
     * tick and is recomputed from mEndTime after recreation.
     */
    private long mTimeLeftInMillis;
    View main;

    private boolean mTimerRunning;
    /**
     * Wall-clock deadline based on System.currentTimeMillis, recorded when the timer starts so
     * that time spent during recreation still counts down.
     */
    private long mEndTime;
    /**
     * Sum of the five stored 1/0 results from the last calculate call. It is static, so it belongs
     * to the class rather than to one screen instance.
     */
    public static int total_prefix;
    /**
     * Expected prefix for each blank by index: blank 1 must hold exactly p1_ans, and so on.
     * Matching is an exact, case-sensitive string comparison.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    private CountDownTimer mCountDownTimer;
    View header;

    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset for each instance; a recreated activity overwrites this value in
        // onRestoreInstanceState.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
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

        text1.setText(R.string.gexam_2017);
        pref1.setText("build");
        pref2.setText("head");
        pref3.setText("crowded");
        pref4.setText("legal");
        pref5.setText("credible");

        // The labels are listed in a different order from the answers, so label N does not belong
        // to blank N; for example the "re" label (txt4) is the answer for blank 1.
        txt1.setText("over");
        txt2.setText("il");
        txt3.setText("in");
        txt4.setText("re");
        txt5.setText("fore");

        p1_ans = "re";
        p2_ans = "fore";
        p3_ans = "over";
        p4_ans = "il";
        p5_ans = "in";

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        Button btnexams = findViewById(R.id.exe);
        Button btnv = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //show the initial time
        updateCountDownText();
        // Tapping the counter stops the countdown without grading or relabelling the button, so
        // the exercise then ends only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState
        // instead, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a label starts a drag, and dropping it onto a blank copies the label text
        // into that blank through dragListener.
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

    public void next(View v) {
        // The button label doubles as the exercise state. Before grading, a press grades and
        // relabels the button; once the button carries that label, a press opens Pref_5_3. The
        // timer's onFinish sets the same label, so after time runs out a single press moves on.
        // The check is an exact string match, so the text here must stay identical to the one set
        // in onFinish and below.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Pref_5_3.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View v) {
        Intent i = new Intent(this, PrefixExercise.class);
        startActivity(i);
    }

    /**
     * The drag carries an empty plain-text clip. The dragged label itself travels as local state,
     * which the drop handler uses to tell which label was dropped. Returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData mclip = ClipData.newPlainText("", "");
            View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);
            v.startDrag(mclip, myshadow, v, 0);
            return true;
        }
    };
    /**
     * Attached to all five blanks. Returning true, including for ACTION_DRAG_STARTED, keeps the
     * blank receiving the later events of that drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns gray while a label hovers over a blank, and turns
                    // back to white when the label leaves or is dropped.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each label branch copies its own text into whichever blank received the
                    // drop, replacing any earlier text. The label stays available, so the same
                    // prefix can be dropped on several blanks. Example: dropping txt4 ("re") on
                    // tar1 puts "re" in tar1, which calculate later grades as correct.
                    if (dragged.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to its current coordinates over 700 ms, so it stays
                        // where it was.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (dragged.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (dragged.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (dragged.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if (dragged.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }

    };


    /**
     * Reveals the answers only once grading has happened, through the button label or the "Time
     * Over" text. Each blank that does not match is overwritten with its answer and marked yellow.
     * The blanks are then disabled.
     */
    public void verify(View view) {
        // "Time Over" is written only by the timer's onFinish, and the button gets its label only
        // from next and onFinish, so answers stay hidden until grading has run.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A blank graded red and then revealed ends with both red and yellow set, and
            // onRestoreInstanceState uses that pair to keep it yellow. Correct blanks are left
            // green.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades all five blanks against the expected answers, paints each green or red, stores 1 or 0
     * per blank in the "LangExe" preferences, then sums the stored values into the mark. Called
     * from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences PrefExe = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor PrefExe_editor = PrefExe.edit();
        // The equal and not-equal checks for a blank exclude each other, so each call gives every
        // blank exactly one color and one stored value. An empty blank never matches, since every
        // answer is non-empty.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            PrefExe_editor.putInt("PrefExe_5_6", 1);
            PrefExe_editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            PrefExe_editor.putInt("PrefExe_5_6", 0);
            PrefExe_editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            PrefExe_editor.putInt("PrefExe_5_7", 1);
            PrefExe_editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            PrefExe_editor.putInt("PrefExe_5_7", 0);
            PrefExe_editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            PrefExe_editor.putInt("PrefExe_5_8", 1);
            PrefExe_editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            PrefExe_editor.putInt("PrefExe_5_8", 0);
            PrefExe_editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            PrefExe_editor.putInt("PrefExe_5_9", 1);
            PrefExe_editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            PrefExe_editor.putInt("PrefExe_5_9", 0);
            PrefExe_editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            PrefExe_editor.putInt("PrefExe_5_10", 1);
            PrefExe_editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            PrefExe_editor.putInt("PrefExe_5_10", 0);
            PrefExe_editor.apply();
            red5 = true;
        }
        // Example: blanks holding re, fore, over, il and an empty fifth store 1, 1, 1, 1, 0,
        // giving total_prefix 4 and a mark of "4/5" followed by the label text. The keys are
        // overwritten on every grading, so only the latest attempt counts.
        total_prefix = PrefExe.getInt("PrefExe_5_6", 0) +
                PrefExe.getInt("PrefExe_5_7", 0) + PrefExe.getInt("PrefExe_5_8", 0) +
                PrefExe.getInt("PrefExe_5_9", 0) + PrefExe.getInt("PrefExe_5_10", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Locks the blanks after grading; onSaveInstanceState records this enabled state in the
        // edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // The deadline is built from the current remaining time, so a restart after recreation
        // continues the countdown instead of resetting it to five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Ticks every 1000 ms, and each tick stores the remaining time so it can be displayed and
        // saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
        //responsible for showing time
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Enabled state is captured here because it is restored by hand later; false means grading
        // locked the blank.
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
        // Both the remaining time and the wall-clock deadline are saved. The deadline is used when
        // the timer was running, and the remaining time only for the display otherwise.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to that label and is read back with the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores the graded state that next and verify test.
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


        // Colors are applied in a fixed order, so the last matching rule wins: yellow alone, then
        // green, then red alone, then red with yellow. Example: a blank graded wrong and then
        // revealed has red1 and yellow1 true, so it skips the first and third rules and ends
        // yellow.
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


        // Shows the saved remaining time first. If the timer was not running, the counter keeps
        // this formatted value rather than any earlier "Time Over" text, and verify can still
        // unlock through the restored button label.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved deadline. Example: a deadline 90000 ms
            // ahead at save time and recreation 2000 ms later gives 88000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only locked blanks are changed; blanks that were enabled keep the default enabled state
        // from the new layout.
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
        // Cancelling stops tick and finish callbacks from reaching this activity's views after it
        // is destroyed. On recreation it also avoids leaving this timer running alongside the one
        // the new instance starts.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
