/*
 * Runs a timed five-item vocabulary matching exercise. Each of five English words is paired with
 * one of five lettered Arabic glosses: the user long-presses a label and drops it on an answer
 * field, which copies the label's text into that field. A five-minute countdown starts on first
 * creation. When it ends, or when the next button is first tapped, calculate() scores the fields,
 * colours them, stores per-item results in shared preferences and shows the total. The next
 * button's label doubles as the finished flag that next() and verify() read, and colour flags,
 * timer state and field enablement are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_1_Voc_2 extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, shown as 05:00 by updateCountDownText().
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * Root layout whose background colour signals that a label is hovering over an answer field.
     */
    View main;
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Score of the most recent calculate() call, 0 to 5; static, so it is shared by every instance
     * of this activity.
     */
    public static int total_drag;
    /**
     * Saved enabled state of each answer field; a field is disabled once scored or revealed, and
     * restoring must keep it disabled.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify() when a field's wrong answer was replaced with the correct one; used on
     * restore to repaint yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    /**
     * Green and red record calculate()'s verdict per field so the colours can be repainted after
     * recreation; each calculate() call sets exactly one of the two for each field.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown is due to end, so a restored timer can subtract
     * the time spent while the activity was gone.
     */
    private long mEndTime;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected text of answer fields 1 to 5; a field scores only on exact string equality, so any
     * extra characters or spaces make it wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Starts a drag of the pressed label with an empty clip and the label itself as local state;
     * the drag listener reads that local state to tell which label is being dropped.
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
    private Button btnveriy;
    /**
     * Installed on each answer field. It highlights the main layout while a label hovers over a
     * field and, on drop, copies the dragged label's text into the field it landed on.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the label that was long-pressed, as passed to startDrag() above.
            final View view = (View) event.getLocalState();

            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue, not the field under the pointer; exit and drop
                    // reset it to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    // Each block pairs one source label with the target field's id; for example,
                    // dropping txt3 on tar2 sets tar2's text to txt3's text, replacing whatever it
                    // held.
                    if (view.getId() == R.id.txt1) {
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

                        // The label is animated over 700 ms to the x and y it already has, so it
                        // stays where it was; the drop only copies text and leaves the label free
                        // for further drags.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the enter, exit and drop events for the whole drag.
            return true;
        }
    };

    /**
     * Binds views, fills in the five glosses and five words, and wires up drag handling. The timer
     * starts only on a fresh launch, because after recreation onRestoreInstanceState() restarts it
     * from the saved end time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        main1 = (TextView) findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "decide";
        base_2 = "voyage ";
        base_3 = "cabin";
        base_4 = "cloak";
        base_5 = "guide";
        drag_a = "(a)_ حجرة في السفينة ";
        drag_b = "(b)_ قرر";
        drag_c = "(c)_ عباءة  ";
        drag_d = "(d)_ يرشد ";
        drag_e = "(e)_ رحلة بحرية ";
        // The answer letters pair word 1 with gloss (b), word 2 with (e), and so on; changing a
        // word or a gloss means changing the matching answer letter here.
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "d";
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        // Draws the current remaining time immediately so the counter is not left blank before the
        // timer ticks.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring; the exercise then ends only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the five labels can start drags, and only the five answer fields accept them.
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
     * Two-step button. The first tap scores the exercise, sets the label that marks it finished
     * and cancels the timer; once that label is showing, a tap opens the next exercise instead.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent startintent = new Intent(this, FCh_1_Voc_3.class);
            startActivity(startintent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // The null check covers a recreated activity whose timer was not running, so
            // startTimer() was never called.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent startintent = new Intent(this, OMF_Voc.class);
        startActivity(startintent);
    }

    /**
     * Does nothing until the exercise has ended, recognised either by the next button's finished
     * label or by the counter's time-over text.
     */
    public void verify(View view) {
        // Once the exercise is over, wrong answers are replaced by the correct ones in yellow
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong or empty field is overwritten with its expected answer and painted
            // yellow, so after this call every field holds the correct text.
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
            // Disabled so revealed answers cannot be edited; onSaveInstanceState() records this
            // through isEnabled().
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores all five fields, marks each green or red, writes 1 or 0 per item to the OMF_Voc
     * preferences and shows the total. It runs from next() or when the countdown finishes.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The equal and not-equal tests are complementary, so each key gets exactly one write.
        // apply() updates the in-memory preferences at once, which lets the sum below read these
        // values back.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc6", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc7", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc8", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc9", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc10", 0);
            editor.apply();
            red5 = true;
        }
        // Sum of the five 0/1 results, so 0 to 5; for example, correct items 1, 3 and 4 give
        // 1+0+1+1+0 = 3, shown as 3/5.
        total_drag = prefs.getInt("Ch1_Voc6", 0) + prefs.getInt("Ch1_Voc7", 0) + prefs.getInt("Ch1_Voc8", 0) + prefs.getInt("Ch1_Voc9", 0) + prefs.getInt("Ch1_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Fields are locked after scoring so the shown mark cannot drift from their contents.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the absolute end time before starting, so saving state mid-countdown can resume from
     * it later; mTimeLeftInMillis must hold the duration still to run.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, storing the remaining time both for display and for saving.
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

    /**
     * Whole seconds are split into minutes and seconds; 61500 ms gives 61 s, that is 1 minute 1
     * second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleft = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeleft);
    }

    /**
     * Saves everything the views alone would lose: remaining and end time, whether the timer is
     * running, each field's enabled state and colour flags, the mark text and the next button's
     * label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // Mark and button label are saved as text; the label also carries the finished state that
        // next() and verify() test.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the flags and repaints colours in a fixed order where later calls win. Yellow goes
     * first for revealed-only fields, then green, then red for scored-wrong fields not revealed,
     * then yellow again for fields both scored wrong and revealed, since verify() runs after
     * calculate() has painted them red.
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

        // Shows the saved remaining time first; if the timer was running it is then recomputed
        // from the saved end time. For example, an end time 120000 ms away at save and a 2000 ms
        // gap leave 118000 ms to run.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only disabling is needed here; a field saved as enabled is left as it is.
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
        // Cancelling stops further ticks and an onFinish() that would otherwise score the views of
        // a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
