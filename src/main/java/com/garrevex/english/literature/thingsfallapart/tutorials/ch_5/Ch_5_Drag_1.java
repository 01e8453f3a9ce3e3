/*
 * Runs a timed matching exercise: six word labels can be long-pressed and dragged onto six text
 * fields, and each drop copies the label's text into the field. A five-minute countdown starts on
 * first creation. When it runs out, or when the next button is pressed before scoring, calculate
 * compares each field with its expected answer, colours it green or red, stores 1 or 0 per field
 * in shared preferences and shows the sum out of six. After scoring, the button's label changes so
 * the next press opens the following screen, and verify can then write in the expected answers.
 * Colour flags, field lock states, the remaining time, the mark text and the button label go
 * through the instance-state bundle, so a recreated screen shows the same result.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_S1;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_S2;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_S3;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_S4;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_S5;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_S6;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_a;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_b;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_c;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_d;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_e;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThCh_f;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThChp1_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThChp2_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThChp3_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThChp4_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThChp5_ans;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start.ThChp6_ans;

public class Ch_5_Drag_1 extends AppCompatActivity {

    /**
     * Prompt texts shown in sec1 to sec6, copied from Ch_5_Start's statics in onCreate.
     */
    String base_1,base_2,base_3,base_4,base_5,base_6;
    /**
     * Texts shown in main1 to main6, copied the same way in onCreate.
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Expected text for each target field. calculate and verify compare tarN's text with pN_ans by
     * exact, case-sensitive string equality, so an extra space or different letter case counts as
     * wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans, p6_ans;

    /**
     * Kept so next, the countdown text's click handler and onDestroy can cancel the running
     * countdown; each startTimer call replaces it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the countdown finishes or is cancelled. It is saved with the
     * state and decides whether onRestoreInstanceState starts a new countdown.
     */
    private boolean mTimerRunning;
    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;

    /**
     * Five minutes: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, set in startTimer as the current
     * time plus the time left. After recreation it is used to subtract the time spent while the
     * screen was gone.
     */
    private long mEndTime;
    /**
     * Updated on each tick, about once a second, so it trails the true remaining time by up to one
     * tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * Set by verify for a target whose text did not match and was overwritten with the answer;
     * restore reads these back to repaint yellow.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * Set by calculate for a mismatched target, which is painted red. A target that is scored
     * wrong and then verified has both its red and yellow flags set.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Set by calculate for a matching target. These flags only drive the colours; the pass or fail
     * values for the mark live in shared preferences.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;
    /**
     * Snapshot of each target's enabled state taken in onSaveInstanceState; a false value makes
     * restore lock that target again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        btnveriy = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);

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

        // The texts are read once here, so the values in Ch_5_Start at this moment decide both
        // what is shown and what counts as correct.
        base_1 = ThCh_S1; base_2 = ThCh_S2; base_3 = ThCh_S3; base_4 = ThCh_S4; base_5 = ThCh_S5; base_6 = ThCh_S6;
        drag_1 = ThCh_a; drag_2 = ThCh_b; drag_3 = ThCh_c; drag_4 = ThCh_d; drag_5 = ThCh_e; drag_6 = ThCh_f ;
        p1_ans = ThChp1_ans; p2_ans = ThChp2_ans; p3_ans = ThChp3_ans; p4_ans = ThChp4_ans; p5_ans = ThChp5_ans; p6_ans = ThChp6_ans;

        // This method sets no text on txt1 to txt6; whatever text those labels hold at drop time
        // is what a drop copies into a field.
        main1.setText(drag_1); main2.setText(drag_2); main3.setText(drag_3); main4.setText(drag_4); main5.setText(drag_5); main6.setText(drag_6);
        sec1.setText(base_1); sec2.setText(base_2); sec3.setText(base_3); sec4.setText(base_4); sec5.setText(base_5); sec6.setText(base_6);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring. onFinish then never runs, so scoring and
        // the label change can only happen later through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCountDownTimer is null only if no countdown was ever started.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the bundle is non-null and onRestoreInstanceState restarts the countdown
        // from the saved end time, so starting one here as well would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();

        }

        // Every label shares one long-click listener and every target shares one drag listener;
        // the listeners tell views apart by id.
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
     * Display views for the drag_ and base_ texts, filled once in onCreate and not read again.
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

    /**
     * Background view that the drag listener turns blue while a label hovers over any target, and
     * white when it leaves or is dropped.
     */
    View main;
    TextView txt1, txt2, txt3,txt4,txt5,txt6;
    private TextView marks;
    EditText tar1, tar2, tar3,tar4,tar5,tar6;
    /**
     * Sum of the six stored per-target results from the last calculate. Because it is static, the
     * value outlives this activity instance for the life of the process.
     */
    public static int total_drag = 0;

    /**
     * Two-stage button whose label, not a separate flag, records whether scoring has happened.
     * Before scoring, a press scores, changes the label and stops the countdown; after scoring,
     * the same press opens Ch_5_Voc_1. Because the label is saved and restored, the stage survives
     * recreation.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(Ch_5_Drag_1.this, Ch_5_Voc_1.class));

        } else {
            // calculate runs before the label changes, so the label only ever reads as scored once
            // the colours and the mark exist.
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time. By then verify may
            // have written the answers into the fields, and a second calculate would score them as
            // correct and overwrite the stored results.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens ThingExe without scoring and without stopping this screen's countdown.
     */
    public void toexams(View view) {

        startActivity(new Intent(Ch_5_Drag_1.this, ThingExe.class));

    }

    /**
     * Correct answers are revealed only after scoring, either through the button label or the
     * "Time Over" text. A target whose text doesn't match gets the answer written in and turns
     * yellow. All targets are then locked.
     */
    public void verify(View view) {

        // Example: if tar2 holds a word other than p2_ans after scoring, it turns yellow and shows
        // p2_ans. Its red flag from calculate stays set, which restore uses to keep it yellow.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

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

            // Locking runs inside the condition, so pressing verify before scoring leaves the
            // current entries open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    /**
     * Long-pressing a label starts a system drag. The ClipData is empty because the drop handler
     * identifies the source from the local state, which is the pressed label itself.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");

            // The shadow drawn under the finger is an image of the pressed label.
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(clipData, dragShadowBuilder, v, 0);
            // Returning true consumes the long press.
            return true;
        }
    };

    // Dropping a word onto a target field copies the word's text into that field
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();


            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // All six targets share one background view, so entering any target turns the
                // whole view blue.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DROP:

                    // The highlight set on entry is cleared here as well, since the drop ends the
                    // hover over this target.
                    main.setBackgroundColor(Color.WHITE);

                    // The source label picks the block and the receiving view picks the field. For
                    // example, dragging txt3 onto tar5 runs the txt3 block and sets tar5's text to
                    // txt3's text. A later drop onto the same field replaces that text, and one
                    // label can be copied into several fields because the label is neither hidden
                    // nor moved.
                    if (dragView.getId() == R.id.txt1) {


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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }

                        // The animation targets the label's own current x and y, so the label
                        // stays where it was.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt2) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt3) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt4) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt5) {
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
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt6) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

            }
            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, is what
            // keeps each target receiving the rest of the events for that drag.
            return true;
        }
    };

    /**
     * Each field gets a matching test and a non-matching test, so exactly one colour and one
     * stored value apply per field. apply() updates the in-memory preferences at once, which is
     * why the getInt reads below already see the new values. Example: if only tar1, tar3 and tar4
     * match, Ch5_D1, Ch5_D3 and Ch5_D4 hold 1 and the rest hold 0, and the mark reads 3/6 followed
     * by the appended word.
     */
    public void calculate() {

        // Mode 0 is MODE_PRIVATE. The file name ThingsCh and the Ch5_D keys are the shared
        // contract for these results with any other code that reads them.
        SharedPreferences SP = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor SPE = SP.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            SPE.putInt("Ch5_D1", 1);
            SPE.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            SPE.putInt("Ch5_D1", 0);
            SPE.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            SPE.putInt("Ch5_D2", 1);
            SPE.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            SPE.putInt("Ch5_D2", 0);
            SPE.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            SPE.putInt("Ch5_D3", 1);
            SPE.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            SPE.putInt("Ch5_D3", 0);
            SPE.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            SPE.putInt("Ch5_D4", 1);
            SPE.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            SPE.putInt("Ch5_D4", 0);
            SPE.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            SPE.putInt("Ch5_D5", 1);
            SPE.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            SPE.putInt("Ch5_D5", 0);
            SPE.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            SPE.putInt("Ch5_D6", 1);
            SPE.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            SPE.putInt("Ch5_D6", 0);
            SPE.apply();
            red6 = true;
        }


        // The mark is summed from the stored preferences, not from the colour flags; a key that is
        // missing counts as 0.
        total_drag = SP.getInt("Ch5_D1", 0) + SP.getInt("Ch5_D2", 0) + SP.getInt("Ch5_D3", 0) + SP.getInt("Ch5_D4", 0) + SP.getInt("Ch5_D5", 0)+ SP.getInt("Ch5_D6", 0);
        marks.setText(Integer.toString(total_drag) + "/6" + " " + "درجة");

        // Locking here makes the scored fields read-only, and onSaveInstanceState records this
        // through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);

    }

    /**
     * Counts down from mTimeLeftInMillis rather than from five minutes, so a restored screen
     * continues from its remaining time. The end time is fixed first so a later recreation can
     * recompute the remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remainder and redraws the text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time running out leaves the same state as a press on next before scoring: the
                // fields are scored and the button takes the post-scoring label.
                mTimerRunning = false;
                // verify accepts this text as one of its two signs that scoring is done.
                mTextViewCountDown.setText("Time Over");

                calculate();

                // Set after calculate, because next treats this label as proof that scoring
                // happened.
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Splits the remaining ms into whole minutes and leftover seconds, truncating. For example,
     * 61500 ms is 61 s, shown as 01:01, and 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Locale.getDefault() chooses the digit characters, so a locale with its own digits shows
        // the time in those digits.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what restore needs to rebuild the scored look: colour flags, locks, time and labels.
     * The fields' text is not put in this bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read straight from the views, so fields locked by calculate or verify
        // are recorded as false.
        edit1=tar1.isEnabled();edit2=tar2.isEnabled();edit3=tar3.isEnabled();edit4=tar4.isEnabled();edit5=tar5.isEnabled();edit6=tar6.isEnabled();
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

        // Saving the end time as well as the remainder lets restore count the time that passed
        // during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-scoring label text, and restore
        // reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Repaints each field from its flags in a fixed order where later steps win: yellow alone,
     * then green, then red alone, then red with yellow. A field scored wrong and then verified has
     * both red and yellow set, so it ends yellow; a field that was only scored wrong ends red.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getString returns null for a missing key, and setText(null) shows empty text.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Restored before updateCountDownText below, which shows the time as saved, before the
        // wall-clock correction.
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

        if (yellow1 == true && red1 == false) { tar1.setBackgroundColor(Color.YELLOW); }
        if (yellow2 == true && red2 == false) { tar2.setBackgroundColor(Color.YELLOW); }
        if (yellow3 == true && red3 == false) { tar3.setBackgroundColor(Color.YELLOW); }
        if (yellow4 == true && red4 == false) { tar4.setBackgroundColor(Color.YELLOW); }
        if (yellow5 == true && red5 == false) { tar5.setBackgroundColor(Color.YELLOW); }
        if (yellow6 == true && red6 == false) { tar5.setBackgroundColor(Color.YELLOW); }

        if (green1 == true) { tar1.setBackgroundColor(Color.GREEN); }
        if (green2 == true) { tar2.setBackgroundColor(Color.GREEN); }
        if (green3 == true) { tar3.setBackgroundColor(Color.GREEN); }
        if (green4 == true) { tar4.setBackgroundColor(Color.GREEN); }
        if (green5 == true) { tar5.setBackgroundColor(Color.GREEN); }
        if (green6 == true) { tar6.setBackgroundColor(Color.GREEN); }

        if (red1 == true && yellow1 == false) { tar1.setBackgroundColor(Color.RED); }
        if (red2 == true && yellow2 == false) { tar2.setBackgroundColor(Color.RED); }
        if (red3 == true && yellow3 == false) { tar3.setBackgroundColor(Color.RED); }
        if (red4 == true && yellow4 == false) { tar4.setBackgroundColor(Color.RED); }
        if (red5 == true && yellow5 == false) { tar5.setBackgroundColor(Color.RED); }
        if (red6 == true && yellow6 == false) { tar6.setBackgroundColor(Color.RED); }

        if (red1 == true && yellow1 == true) { tar1.setBackgroundColor(Color.YELLOW); }
        if (red2 == true && yellow2 == true) { tar2.setBackgroundColor(Color.YELLOW); }
        if (red3 == true && yellow3 == true) { tar3.setBackgroundColor(Color.YELLOW); }
        if (red4 == true && yellow4 == true) { tar4.setBackgroundColor(Color.YELLOW); }
        if (red5 == true && yellow5 == true) { tar5.setBackgroundColor(Color.YELLOW); }
        if (red6 == true && yellow6 == true) { tar6.setBackgroundColor(Color.YELLOW); }

        updateCountDownText();
        // A running countdown restarts from the saved end time minus the current time, so time
        // spent away counts. Example: if 120000 ms remained when saved and 5 s passed before
        // restore, the countdown resumes at 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied: a field saved as enabled is left in whatever enabled state it
        // has after recreation.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");


        if (edit1==false){ tar1.setEnabled(false); }
        if (edit2==false){ tar2.setEnabled(false); }
        if (edit3==false){ tar3.setEnabled(false); }
        if (edit4==false){ tar4.setEnabled(false); }
        if (edit5==false){ tar5.setEnabled(false); }
        if (edit6==false){ tar6.setEnabled(false); }



    }

    /**
     * Cancelling stops ticks from reaching this destroyed instance's views and keeps onFinish from
     * scoring after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
