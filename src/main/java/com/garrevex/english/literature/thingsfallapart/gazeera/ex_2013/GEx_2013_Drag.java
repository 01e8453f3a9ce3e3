/*
 * Runs a timed six-item matching exercise: the user long-presses one of six labels, txt1 to txt6,
 * and drops it on one of six EditText targets, tar1 to tar6, which copies the label's text into
 * that target. The prompts, the items and the expected answers are copied in onCreate from static
 * fields of GEx_2013_Start. Scoring happens in calculate, called either by the first press of the
 * next button or by the timer's onFinish. calculate colours each target, stores a 0 or 1 per item
 * in the "GThingsExams" preferences and sums them into total_drag. After scoring, the next
 * button's new label makes a second press open the report and lets verify reveal the answers.
 * Timer state, colour flags, target enabled states and the two labels are saved in
 * onSaveInstanceState and reapplied in onRestoreInstanceState when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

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
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2013_Drag extends AppCompatActivity {

    /**
     * Full exam time: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Set true by startTimer and false when the timer finishes or is cancelled by a tap on the
     * countdown or by next; it is saved so a recreated activity knows whether to restart the
     * countdown.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time; each tick lowers it from the full time, and after recreation it is
     * recomputed from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; saving this rather than only the remaining
     * time lets a restore count the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    TextView txtcounter;
    /**
     * Draggable source labels; on a drop, a label's current text is what gets copied into a
     * target.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    /**
     * Drop targets; each is scored by exact string equality of its text with the matching p*_ans
     * value.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;
    /**
     * The main labels show the six items (drag_*), and the sec labels show the six prompts
     * (base_*).
     */
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    /**
     * Set by verify when a target's text differed from its answer and was overwritten with it;
     * onRestoreInstanceState uses these flags to recolour the target yellow.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;
    /**
     * Set by calculate for a wrong target; each call sets exactly one of red and green per item.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;
    /**
     * Set by calculate for a correct target; on restore, green takes precedence over a yellow-only
     * flag.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;
    private TextView marks;
    /**
     * Root layout; its background turns blue while a drag hovers over a target and white again on
     * exit or drop.
     */
    View main;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Expected text for each target, in the same order as tar1 to tar6.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Enabled state of each target, captured in onSaveInstanceState and used on restore to disable
     * again the targets that were disabled.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Sum of the six stored 0/1 item results, so always 0 to 6; because it is static, code that
     * has no reference to this activity can read it.
     */
    public static int total_drag;

    /**
     * Binds the views, fills the labels from GEx_2013_Start's static fields and wires the
     * listeners. Those fields are read only here, so they must be set before this activity is
     * launched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        btnveriy = (Button) findViewById(R.id.verify);
        // FLAG_SECURE marks the window as secure, which blocks screenshots and showing its content
        // on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        txt6 = (TextView) findViewById(R.id.txt6);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);
        base_1 = GEx_2013_Start.Things_S1;
        base_2 = GEx_2013_Start.Things_S2;
        base_3 = GEx_2013_Start.Things_S3;
        base_4 = GEx_2013_Start.Things_S4;
        base_5 = GEx_2013_Start.Things_S5;
        base_6 = GEx_2013_Start.Things_S6;
        drag_1 = GEx_2013_Start.Things_a;
        drag_2 = GEx_2013_Start.Things_b;
        drag_3 = GEx_2013_Start.Things_c;
        drag_4 = GEx_2013_Start.Things_d;
        drag_5 = GEx_2013_Start.Things_e;
        drag_6 = GEx_2013_Start.Things_f;
        p1_ans = GEx_2013_Start.p1_ans;
        p2_ans = GEx_2013_Start.p2_ans;
        p3_ans = GEx_2013_Start.p3_ans;
        p4_ans = GEx_2013_Start.p4_ans;
        p5_ans = GEx_2013_Start.p5_ans;
        p6_ans = GEx_2013_Start.p6_ans;
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);
        // Shows 05:00 at once instead of waiting up to a second for the first tick.
        updateCountDownText();
        // A tap on the countdown stops it without scoring; the label keeps the last time shown, so
        // verify's "Time Over" check cannot pass this way.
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
        // it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // The six labels share one long-click listener and the six targets share one drag
        // listener; both tell the views apart by id.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }

    /**
     * A two-state button whose state is its own text. While the text differs from the post-scoring
     * label, a press scores, changes the label and stops the timer; once it matches, a press opens
     * the report. The literal here must equal the one onFinish writes, and the restored button
     * text must carry it across recreation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent x = new Intent(this, GEx_2013_Report.class);
            startActivity(x);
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
     * Opens the exam list; the countdown is not cancelled here and keeps running while this
     * activity is in the back stack.
     */
    public void toexams(View v) {
        Intent x = new Intent(this, GThingExams.class);
        startActivity(x);
    }

    /**
     * Answers are revealed only after scoring, or once time ran out. The "Time Over" text must
     * match the text onFinish writes. The targets are disabled only when the answers are
     * revealed.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only targets whose text is wrong are overwritten; correct targets keep their green.
            // For example, a wrong item 1 that calculate made red becomes yellow and shows p1_ans,
            // leaving red1 and yellow1 both true, which restore maps back to yellow.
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
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * For each item, two complementary checks run, so exactly one of them fires. Each call
     * therefore writes every key EX2013_D1 to EX2013_D6 as 1 or 0, replacing any earlier attempt's
     * value rather than adding to it.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Exact, case-sensitive comparison of the target's whole text, so extra spaces or edits
        // typed into the target make the item wrong.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply puts the value into the in-memory preferences at once and writes it to disk in
            // the background, so the getInt reads below already see this call's results.
            editor.putInt("EX2013_D1", 1).apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_D1", 0).apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_D2", 1).apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_D2", 0).apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_D3", 1).apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_D3", 0).apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_D4", 1).apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_D4", 0).apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_D5", 1).apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_D5", 0).apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_D6", 1).apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_D6", 0).apply();
            red6 = true;
        }
        // Example: items 1, 3 and 4 correct gives 1+0+1+1+0+0 = 3, and marks shows "3/6" followed
        // by the suffix.
        total_drag = prefs.getInt("EX2013_D1", 0) + prefs.getInt("EX2013_D2", 0) + prefs.getInt("EX2013_D3", 0) + prefs.getInt("EX2013_D4", 0) + prefs.getInt("EX2013_D5", 0) + prefs.getInt("EX2013_D6", 0);
        marks.setText(Integer.toString(total_drag) + "/6"+" درجة");
        // Disabled targets are recorded as false by onSaveInstanceState, so they stay disabled
        // after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }



    /**
     * Starts a countdown from whatever time is left, ticking every 1000 ms; mEndTime is set first
     * so a save during the countdown can record where it will end.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time on each tick so a save or the next label update uses
                // it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Marks the timer stopped, writes the text verify checks, scores the answers, then
                // switches the button so next opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();

    }

    /**
     * Integer division truncates. For example, 125000 ms is 125 s, giving minutes 2 and seconds 5,
     * shown as "02:05"; 59999 ms shows "00:59". The default locale decides which digits are used.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Shared by all six targets, with the receiver being the target that got the event. On a drop,
     * the sender's id picks the label and the receiver's id picks the target, so any of the 36
     * pairs copies text. A later drop on the same target replaces its text, and one label can be
     * dropped on several targets.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View receiver, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View sender = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // Colours the whole layout rather than the target, so every target gives the same
                // highlight.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (sender.getId() == R.id.txt1) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }
                        // Animates the label over 700 ms to the x and y it already has.
                        sender.animate().x(sender.getX()).y(sender.getY()).setDuration(700).start();
                    }
                    if (sender.getId() == R.id.txt2) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }
                        sender.animate().x(sender.getX()).y(sender.getY()).setDuration(700).start();
                    }
                    if (sender.getId() == R.id.txt3) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }
                        sender.animate().x(sender.getX()).y(sender.getY()).setDuration(700).start();
                    }
                    if (sender.getId() == R.id.txt4) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        sender.animate().x(sender.getX()).y(sender.getY()).setDuration(700).start();
                    }
                    if (sender.getId() == R.id.txt5) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        sender.animate().x(sender.getX()).y(sender.getY()).setDuration(700).start();
                    }
                    if (sender.getId() == R.id.txt6) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (receiver.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        sender.animate().x(sender.getX()).y(sender.getY()).setDuration(700).start();
                    }
                    break;

                // Restores the white background when a drag leaves a target without dropping.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

            }
            // Returning true for every event of a label drag, including the start of a drag, keeps
            // the targets registered to receive the later enter, exit and drop events.
            return true;
        }

    };

    /**
     * The clip holds only empty text, because the drop handler reads the label from the local
     * state view. Flags 0 keep the drag inside this app's window, and returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // pass the dragged view itself as the local state
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder mShadow = new View.DragShadowBuilder(view);
            view.startDrag(dragData, mShadow, view, 0);
            return true;
        }
    };

    /**
     * Records the enabled state of each target just before saving, so a target disabled by
     * calculate or verify stays disabled after recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        // The remaining time and the end time are both kept: the first for a stopped timer's
        // display, the second to resume a running one.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same literal as the post-scoring label; the value is the button's current
        // text, either its layout label or the post-scoring one.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation and reapplies colours in a fixed order, with later blocks
     * overriding earlier ones. Green replaces a yellow-only flag, red-only shows red, and red plus
     * yellow shows yellow. For example, item 2 scored wrong and then revealed has red2 and yellow2
     * both true, so only the last block colours tar2, in yellow.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The marks text and the button label are restored first; the label is what tells next and
        // verify that scoring already happened.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            tar6.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            tar6.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once; for a running timer, the first tick replaces it
        // with the recomputed value. A stopped timer is not restarted, so its label shows the
        // saved time as mm:ss in place of any earlier text, and verify then depends on the
        // restored button label.
        updateCountDownText();
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the saved end time was 120000 ms ahead and recreation took 3000 ms, the
            // countdown resumes with 117000 ms, shown as 01:57.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disables; a target saved as enabled keeps whatever state the new layout gives it.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }
        if (edit6 == false) {
            tar6.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks and onFinish stop once the activity is destroyed. On
        // a configuration change, the new instance starts its own countdown from the saved end
        // time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
