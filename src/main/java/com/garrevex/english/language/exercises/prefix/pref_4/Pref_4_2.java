/*
 * Runs one timed drag-and-drop prefix exercise. The user long-presses one of five prefix labels
 * and drops it onto one of five target fields, each beside a base word, or types into a field. A
 * five-minute CountDownTimer starts on first creation. Either the next button's first press or the
 * timer's end scores the fields through calculate, which colours them, stores 1 or 0 per item in
 * shared preferences and shows the total. After scoring, verify fills wrong fields with the
 * correct prefix, and a second press of next opens the following exercise. Colours, enabled state,
 * the mark, the button label and the timer deadline are carried across rotation in the saved-state
 * bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_4;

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

public class Pref_4_2 extends AppCompatActivity {

    /**
     * Draggable prefix labels; a drop copies their text, and the labels themselves never change.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Drop targets, compared against p1_ans to p5_ans when scoring; being EditTexts, they can also
     * be typed into until disabled.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView text1, text2;
    /**
     * Expected prefix for each target, compared with exact, case-sensitive String.equals, so "Un"
     * or "un " scores as wrong. Paired with the pref words they give un+tidy, re+built, dis+agree,
     * over+come, im+possible.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View header, main;
    private TextView mTextViewCountDown;
    private TextView marks, txtcounter;
    private Button btnnext, btnexams;
    /**
     * Sum of the five stored item scores, 0 to 5, written by calculate; being static, it holds the
     * last computed value across instances.
     */
    public static int total_prefix;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; saved on rotation so
     * the remaining time can be recomputed from the clock rather than from the last tick.
     */
    private long mEndTime;

    /**
     * 300000 ms = 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each target, captured only in onSaveInstanceState and reapplied on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set when verify replaced a wrong field's text with the correct prefix.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Set by calculate; in one scoring pass each field gets exactly one of green or red, since the
     * two tests are complementary. None of the colour flags is ever cleared.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;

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

        text1.setText(R.string.exam_2006);
        pref1.setText("tidy");
        pref2.setText("built");
        pref3.setText("agree");
        pref4.setText("come");
        pref5.setText("possible");

        // The label order differs from the answer order, so the label in position i is not the
        // answer for target i.
        txt1.setText("un");
        txt2.setText("over");
        txt3.setText("im");
        txt4.setText("dis");
        txt5.setText("re");
        p1_ans = "un";
        p2_ans = "re";
        p3_ans = "dis";
        p4_ans = "over";
        p5_ans = "im";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick, using the initial mTimeLeftInMillis.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring and without showing Time Over, so
        // nothing is scored until next is pressed, and verify stays inert until then.
        mTextViewCountDown.setOnClickListener(view -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // If the activity has never started before...
        if (savedInstanceState == null) {
            startTimer();
        }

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
     * Two-step button: while its text differs from the label set after scoring, a press scores the
     * fields and switches the text; once switched, a press opens Pref_4_3. The timer is cancelled
     * after scoring so onFinish cannot score a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Pref_4_3.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    // open exams
    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));
    }

    //verify the answer
    public void verify(View view) {
        // Correct answers are revealed only after scoring or after the timer expired. Otherwise
        // this does nothing. A field that gets overwritten here is flagged yellow so its
        // colour survives rotation.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //paint the correct answer.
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

    //mark calculation
    public void calculate() {

        // Item scores live in the preferences file LangExe under one key per item, PrefExe_4_6 to
        // PrefExe_4_10.
        SharedPreferences sp = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.putInt("PrefExe_4_6", 1).apply();
            green1 = true;
        }
        // This test is the negation of the one above, so each field ends either green with score 1
        // or red with score 0.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_6", 0).apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_7", 1).apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_7", 0).apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_8", 1).apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_8", 0).apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_9", 1).apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_9", 0).apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_10", 1).apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_10", 0).apply();
            red5 = true;
        }
        // The total is read back from preferences rather than counted locally; e.g. with un, re
        // and dis correct and the other two wrong, 1+1+1+0+0 = 3, shown as "3/5 " followed by the
        // mark word.
        total_prefix = sp.getInt("PrefExe_4_6", 0) + sp.getInt("PrefExe_4_7", 0) + sp.getInt("PrefExe_4_8", 0)
                + sp.getInt("PrefExe_4_9", 0) + sp.getInt("PrefExe_4_10", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");
        // Disabling the targets freezes the scored answers; the enabled flag is saved and
        // reapplied on rotation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * A long press starts a system drag whose local state is the pressed label itself. The empty
     * ClipData carries nothing, because the drop handler reads the label's text from that view.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(clipData, myShadow, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns grey while a drag hovers over a target and back to
                    // white when it leaves or drops.
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label's id selects which prefix is copied and the receiving
                    // view's id selects the target, so exactly one setText runs per drop,
                    // replacing any earlier text. E.g. dragging txt1 onto tar3 sets tar3 to "un".
                    // The label is not removed, so one prefix can be dropped on several targets.
                    if (draggableItem.getId() == R.id.txt1) {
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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt2) {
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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt3) {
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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt4) {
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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId() == R.id.txt5) {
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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, makes
            // each target keep receiving events for the drag.
            return true;
        }
    };

    // to perform timer
    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restart after rotation keeps
        // the same end: with 120000 ms left, the end is now + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so onSaveInstanceState can save
        // it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On expiry the fields are scored as they stand and the button label is switched,
                // so the next press opens Pref_4_3 and verify becomes active.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 61500 ms → 61 s → 1 min 1 s → "01:01", and 999 ms shows
        // "00:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Save Instance State when rotating screen
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state and background colours are not part of the views' saved state, so they are
        // stored as explicit flags below.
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
        // The button text is saved under a key equal to the label string; restoring it tells next
        // and verify whether scoring already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    //Restore Instance State when rotating screen
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which skipped startTimer because a bundle exists; the timer
        // restarts below only if it was running.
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

        // The four colour passes run in this order, and the last matching one wins. A field
        // flagged both red and yellow ends yellow, green overrides a yellow-only flag, and a
        // red-only field ends red.
        if (yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);

        if (green1) tar1.setBackgroundColor(Color.GREEN);
        if (green2) tar2.setBackgroundColor(Color.GREEN);
        if (green3) tar3.setBackgroundColor(Color.GREEN);
        if (green4) tar4.setBackgroundColor(Color.GREEN);
        if (green5) tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Draws the saved remaining time. Time Over is not restored, so after expiry it is the
        // switched button label that keeps verify active.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved deadline, so time spent rotating still
            // counts: a deadline 60000 ms ahead when saved and a 400 ms rotation restart the timer
            // with 59600 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // setEnabled is only called to disable, leaving targets that were enabled in the state
        // onCreate gave them.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from scoring and writing preferences after this instance is
        // gone; on rotation the new instance starts its own timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
