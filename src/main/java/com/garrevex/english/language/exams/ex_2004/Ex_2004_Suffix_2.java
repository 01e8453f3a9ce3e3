/*
 * Runs a timed drag-and-drop suffix exercise. Ten word labels filled from static fields of
 * Ex_2004_Start can be dragged onto three active answer fields, each shown beside a sentence and a
 * stem word. A five-minute CountDownTimer starts in onCreate. When it finishes, or when the next
 * button is pressed first, calculate compares each field with the start class's expected answer,
 * colours it green or red, stores 0 or 1 per sentence in the "LangExams" preferences and shows the
 * sum out of 3. After marking, the button label changes so the next press opens Ex_2004_Word, and
 * verify may then reveal the answers. Colour flags, enabled states, timer values and labels go
 * into the instance-state bundle and are reapplied in onRestoreInstanceState, so a recreated
 * screen keeps its marked look.
 */
package com.garrevex.english.language.exams.ex_2004;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2004_Suffix_2 extends AppCompatActivity {

    /**
     * main is the layout whose background turns grey while a label hovers over a field and white
     * again on exit or drop.
     */
    View main, header;
    TextView ques, txt1, txt2, txt3, txt4, txt5,
            txt6, txt7, txt8, txt9, txt10;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView pref1, pref2, pref3, pref4, pref5;
    private Button btnnext;
    private TextView marks;
    /**
     * Holds the score from the latest calculate run, from 0 to 3; it is public static, so it
     * outlives this screen and other classes can read it.
     */
    public static int total_Suffix;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is 300 seconds, which updateCountDownText shows as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Saved in the bundle; onRestoreInstanceState restarts the timer only when this is true. It is
     * cleared by onFinish, by next and by tapping the counter.
     */
    private boolean mTimerRunning;
    /**
     * Replaced with the remaining time on every tick, so it always holds the value last shown on
     * the counter.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the timer should end. It is saved so a recreated screen can work
     * out the remaining time from the clock, counting the time spent while the screen was away.
     */
    private long mEndTime;
    /**
     * Filled only in onSaveInstanceState from the fields' enabled states; restore uses them to
     * disable fields again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private Button btnexams;
    /**
     * verify sets the yellow flags, while calculate sets green and red. Only indexes 1 to 3 are
     * ever set here, so 4 and 5 stay false.
     */
    private boolean yellow1 = false, yellow2 = false, yellow3 = false, yellow4 = false, yellow5 = false;
    private boolean green1 = false, green2 = false, green3 = false, green4 = false, green5 = false;
    private boolean red1 = false, red2 = false, red3 = false, red4 = false, red5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds ten labels and five sentence rows; the code below keeps three rows
        // active.
        setContentView(R.layout.suffix10input);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);
        txt7 = findViewById(R.id.txt7);
        txt8 = findViewById(R.id.txt8);
        txt9 = findViewById(R.id.txt9);
        txt10 = findViewById(R.id.txt10);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        ques = findViewById(R.id.ques);
        // The txtN_1 views hold the sentences. Only the first three get text below; the other two
        // are hidden.
        ques.setText(R.string.suffix_question);
        TextView sen6Text = findViewById(R.id.txt1_1);
        TextView sen7Text = findViewById(R.id.txt2_1);
        TextView sen8Text = findViewById(R.id.txt3_1);
        TextView sen9Text = findViewById(R.id.txt4_1);
        TextView Suffix_sen_10 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        // Stem words shown beside each answer field. The fourth and fifth are blank because their
        // rows are hidden.
        pref1.setText("happy");
        pref2.setText("play");
        pref3.setText("careful");
        pref4.setText("");
        pref5.setText("");

        // only three sentences are used here, so the fourth and fifth rows are hidden
        sen9Text.setEnabled(false);
        Suffix_sen_10.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        sen9Text.setVisibility(View.INVISIBLE);
        Suffix_sen_10.setVisibility(View.INVISIBLE);
        tar4.setVisibility(View.INVISIBLE);
        tar5.setVisibility(View.INVISIBLE);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        //------------------------------------------------- take the words from the previous class

        txt1.setText(Ex_2004_Start.suffix_1);
        txt2.setText(Ex_2004_Start.suffix_2);
        txt3.setText(Ex_2004_Start.suffix_3);
        txt4.setText(Ex_2004_Start.suffix_4);
        txt5.setText(Ex_2004_Start.suffix_5);
        txt6.setText(Ex_2004_Start.suffix_6);
        txt7.setText(Ex_2004_Start.suffix_7);
        txt8.setText(Ex_2004_Start.suffix_8);
        txt9.setText(Ex_2004_Start.suffix_9);
        txt10.setText(Ex_2004_Start.suffix_10);
        // Only three sentences are filled from the start class, matching the three answers that
        // calculate and verify check.
        sen6Text.setText(Ex_2004_Start.Suffix_sen_6);
        sen7Text.setText(Ex_2004_Start.Suffix_sen_7);
        sen8Text.setText(Ex_2004_Start.Suffix_sen_8);
        // FLAG_SECURE stops screenshots and screen recording of the exercise and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Fills the counter from mTimeLeftInMillis before the timer produces its first tick.
        updateCountDownText();

        // Tapping the counter cancels the timer, and nothing in this class starts it again. After
        // that, only the next button triggers marking, and the counter keeps the last time shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time, so the screen neither gets two timers nor resets to five
        // minutes.
        if (savedInstanceState == null)
            startTimer();
        // All ten labels can be dragged. The fourth and fifth fields also get the drop listener
        // even though they are hidden and disabled.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);
        txt7.setOnLongClickListener(longClickListener);
        txt8.setOnLongClickListener(longClickListener);
        txt9.setOnLongClickListener(longClickListener);
        txt10.setOnLongClickListener(longClickListener);
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Starts a drag with empty clip data. The label itself is passed as local state, which is how
     * dragListener knows which label was dropped. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData, myshadow, v, 0);
            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();
            // Only ENTERED, EXITED and DROP change anything; other actions, such as STARTED and
            // ENDED, fall through to the final return.
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    final int gray = Color.GRAY;
                    // The whole main layout turns grey while the drag is over any field, not only
                    // the field under the finger.
                    main.setBackgroundColor(gray);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On a drop, the source label's id picks one of ten blocks, and the target id
                // inside it picks the field that gets the label's text. That text replaces
                // whatever the field held before. Labels are never removed, so one word can fill
                // several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggedView.getId() == R.id.txt1) {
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
                        // Animates the label to the x and y it already has, so the label stays
                        // where it is over the 700 ms.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
                        // Dropping the fifth label on the first field also respells the first stem
                        // to "happi". No other drop sets it back, so it stays even if a different
                        // word is dropped there later.
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                            pref1.setText("happi");
                        }
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt6) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt6.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt6.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt6.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt6.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt6.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt7) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt7.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt7.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt7.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt7.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt7.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt8) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt8.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt8.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt8.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt8.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt8.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt9) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt9.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt9.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt9.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt9.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt9.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt10) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt10.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt10.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt10.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt10.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt10.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field registered for the rest of the drag; returning false at the start would
            // stop later ENTERED and DROP events from arriving.
            return true;
        }
    };

    /**
     * Two-state button. Before marking, the label differs from the post-marking text, so a press
     * marks the answers, switches the label and stops the timer. Once the label matches, which
     * onFinish also sets, a press opens Ex_2004_Word without finishing this screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2004_Word.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exams list. The timer is not cancelled here and keeps running until onDestroy.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Reveals answers only after marking or after "Time Over". Each wrong field is overwritten
     * with the expected answer and painted yellow, and the first row's stem is respelled to match.
     * All fields are then disabled.
     */
    public void verify(View view) {
        // Acts only after marking. Either the button already shows its post-marking label, or the
        // counter shows the text that onFinish writes.
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact and case-sensitive, so an empty field or one with extra
            // spaces counts as wrong and is replaced. The score and stored preferences are not
            // changed here.
            if (!tar1.getText().toString().equals(Ex_2004_Start.s6_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setText("happi");
                tar1.setText(Ex_2004_Start.s6_ans);
                // Remembered so onRestoreInstanceState can repaint the revealed field yellow,
                // taking precedence over its red.
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2004_Start.s7_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2004_Start.s7_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2004_Start.s8_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2004_Start.s8_ans);
                yellow3 = true;
            }
            // Disables all five fields so the revealed answers cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Marks each of the three fields with String.equals against the start class's answer. Each
     * pair of opposite tests gives every field exactly one colour, one stored 0 or 1 and one green
     * or red flag. Each run overwrites the three stored keys.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(Ex_2004_Start.s6_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Suffix6", 1);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt reads below already see the new values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2004_Start.s6_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2004_Suffix6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2004_Start.s7_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Suffix7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2004_Start.s7_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2004_Suffix7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2004_Start.s8_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_Suffix8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2004_Start.s8_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2004_Suffix8", 0);
            editor.apply();
            red3 = true;
        }
        // Sums the three stored results. For example, fields one and three right and field two
        // wrong give 1 + 0 + 1 = 2, shown as "2/3" with the label text.
        total_Suffix = sharedPreferences.getInt("2004_Suffix6", 0) + sharedPreferences.getInt("2004_Suffix7", 0)
                + sharedPreferences.getInt("2004_Suffix8", 0);
        marks.setText(Integer.toString(total_Suffix) + "/3 درجة");
        // Fields are disabled after marking so the marked answers stay as scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The end time comes from the clock plus whatever time is left, so a restart after recreation
     * continues from the saved remaining time. Ticks arrive about once per second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time so onSaveInstanceState saves the latest value.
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

    /**
     * Integer division truncates. For example, 125000 ms gives 125 s, so 2 minutes and 5 seconds,
     * shown as "02:05", and 59999 ms shows "00:59". Digits follow the default locale's formatting.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything the view hierarchy does not keep on its own: enabled states, colour flags,
     * timer values, the mark text and the button label. The label is stored under a key equal to
     * the post-marking label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read here, at save time, because calculate and verify change them
        // without updating the edit flags.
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
        // The end time lets a recreated screen subtract the time that passed while it was away.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Runs after onCreate only when a bundle exists, so the views are already found and onCreate
     * has skipped startTimer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label restores next's two-state behaviour, so a marked screen does not
        // mark again.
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

        // The colour passes run in order, and later ones override earlier ones. Green is painted
        // only for right answers. A field flagged both red and yellow, such as a wrong answer
        // revealed by verify, skips the first and third passes and ends yellow in the last pass.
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
        if (red4 && !yellow5)
            tar5.setBackgroundColor(Color.RED);
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);
        // Refreshes the counter from the restored remaining time. When the timer is not running,
        // it shows that last ticked time rather than "Time Over".
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved end minus now. For example, an end 40000 ms ahead gives
            // "00:40". If the end has already passed, the value is zero or negative and
            // CountDownTimer calls onFinish at once, so marking happens immediately.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Restored fields start enabled, apart from the fourth and fifth, which onCreate disables.
        // So the saved flags are only needed to disable fields again.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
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
        // Cancelling stops onTick and onFinish from running after destruction, including
        // calculate. A recreated screen starts its own timer from the bundle.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
