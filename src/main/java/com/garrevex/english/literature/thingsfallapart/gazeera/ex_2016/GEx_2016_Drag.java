/*
 * Runs a timed six-item matching exercise: six labels can be long-pressed and dropped onto six
 * editable answer fields, which copies the label's text into the field. The prompt texts, option
 * texts and expected answers are copied from static fields of GEx_2016_Start in onCreate. Grading
 * happens on the first press of the next button or when the five-minute CountDownTimer finishes.
 * calculate() colours each field, stores a 1 or 0 per item in SharedPreferences, sums them into
 * total_drag and locks the fields. The next button's label doubles as the graded flag that next()
 * and verify() test, and onSaveInstanceState/onRestoreInstanceState carry colours, lock state,
 * score text and the timer's end time across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2016_Drag extends AppCompatActivity {

    /**
     * The next button's text is read back as state: once it shows the label written after grading,
     * next() opens the report instead of grading again.
     */
    private Button btnexams,btnveriy,btnnext;
    View main;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time. It starts at the full 300000 ms (5 minutes), is updated on each one-second
     * tick and is recomputed from mEndTime after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Snapshot of each answer field's enabled state, filled only in onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Per-field colour flags: green and red are set by calculate(), yellow by verify(). They only
     * feed the colour replay in onRestoreInstanceState, and calculate() sets one of green or red
     * without clearing the other.
     */
    private boolean red1,green1,yellow1;
    private boolean red2,green2,yellow2;
    private boolean red3,green3,yellow3;
    private boolean red4,green4,yellow4;
    private boolean red5,green5,yellow5;
    private boolean red6, yellow6 = false,green6;

    /**
     * base_* are shown in sec1-sec6 and drag_* in main1-main6. The p*_ans strings are what each
     * answer field must hold exactly to count as correct.
     */
    String base_1, base_2,base_3,base_4,base_5,base_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;

    /**
     * Wall-clock time at which the countdown ends. It is saved so a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;

    /**
     * Draggable source labels; a long press starts a drag that carries the label view itself as
     * local state.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView txtcounter;

    /**
     * Drop targets that are also answer fields; as EditTexts they can be typed into as well, until
     * grading disables them.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;

    /**
     * Sum of the six stored item scores, from 0 to 6, written only by calculate().
     */
    public static int total_drag;
    private TextView marks;
    private TextView mTextViewCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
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

        // The exercise content is copied once here, so later changes to GEx_2016_Start's static
        // fields are not seen by this instance.
        base_1 = GEx_2016_Start.Things_S1;
        base_2 = GEx_2016_Start.Things_S2;
        base_3 = GEx_2016_Start.Things_S3;
        base_4 = GEx_2016_Start.Things_S4;
        base_5 = GEx_2016_Start.Things_S5;
        base_6 = GEx_2016_Start.Things_S6;

        drag_1 = GEx_2016_Start.Things_a;
        drag_2 = GEx_2016_Start.Things_b;
        drag_3 = GEx_2016_Start.Things_c;
        drag_4 = GEx_2016_Start.Things_d;
        drag_5 = GEx_2016_Start.Things_e;
        drag_6 = GEx_2016_Start.Things_f;

        p1_ans = GEx_2016_Start.p1_ans;
        p2_ans = GEx_2016_Start.p2_ans;
        p3_ans = GEx_2016_Start.p3_ans;
        p4_ans = GEx_2016_Start.p4_ans;
        p5_ans = GEx_2016_Start.p5_ans;
        p6_ans = GEx_2016_Start.p6_ans;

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

        // Shows the starting value, 05:00 on a fresh start, so the counter is filled before the
        // timer's first callback.
        updateCountDownText();

        // Tapping the counter cancels the countdown without grading. onFinish then never runs, so
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins a new countdown. On recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running, so a rotation does not reset the
        // five minutes.
        if (savedInstanceState == null) { startTimer();}

        // Any label can be dropped on any field. The same label may be used more than once, since
        // dragging it does not remove it.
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
     * Click handler for the next button. The first press grades and stops the timer, and the label
     * written here turns later presses into navigation to GEx_2016_Report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){startActivity(new Intent(this,GEx_2016_Report.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled after grading so that onFinish cannot run calculate() a
            // second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens GThingExams without grading or finishing this activity, so the countdown is not
     * stopped here.
     */
    public void toexams(View view) {
       startActivity(new Intent(this,GThingExams.class));
    }

    /**
     * Answers are revealed only after grading or after time ran out. Every field not holding its
     * expected answer turns yellow and gets that answer written into it. The fields are then
     * disabled.
     */
    public void verify(View view) {
        // Both texts are compared exactly, and the click does nothing before grading while time is
        // left. Revealing answers changes neither the stored scores nor total_drag, since only
        // calculate() writes them.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            if (!tar6.getText().toString().equals(p6_ans)){
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }
            tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);
            tar4.setEnabled(false);tar5.setEnabled(false);tar6.setEnabled(false);
        }

    }

    /**
     * Grades each field with an exact, case- and whitespace-sensitive String.equals against its
     * expected answer. A match paints the field green and stores 1 under EX2016_D1..D6; anything
     * else, including an empty field, paints it red and stores 0. The sum is then read back from
     * the same preferences.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The two checks for each field are complements, so exactly one of them runs per field.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the new values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D5", 0);
            editor.apply();
            red5 = true;
        }

        if (tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D6", 0);
            editor.apply();
            red6 = true;
        }

        // Example: fields 1, 2, 4 and 5 correct and fields 3 and 6 wrong gives 1+1+0+1+1+0 = 4.
        // Every key was just written above, so the default 0 only acts as a fallback.
        total_drag = prefs.getInt("EX2016_D1", 0)+prefs.getInt("EX2016_D2", 0)
        +prefs.getInt("EX2016_D3", 0)+prefs.getInt("EX2016_D4", 0)+prefs.getInt("EX2016_D5", 0)
        +prefs.getInt("EX2016_D6", 0);

        // With total_drag = 4, the marks view shows 4/6 followed by the suffix literal.
        marks.setText(Integer.toString(total_drag)+ "/6 درجة");

        // Disabling the fields blocks further typing into the graded answers. onSaveInstanceState
        // records this so it survives recreation.
        tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false);
        tar4.setEnabled(false); tar5.setEnabled(false); tar6.setEnabled(false);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis, which holds the full time on a fresh start or
     * what is left after recreation, ticking every 1000 ms.
     */
    private void startTimer() {
        // The end time is fixed when the timer starts, so a restore can compute the remaining time
        // from the clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState save it and
                // updateCountDownText format it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out runs the same grading as the first next press and sets the same button
                // label, so next() then opens the report. The counter text set here is one of the
                // two conditions verify() accepts.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Formats mTimeLeftInMillis as zero-padded minutes and seconds. Integer division drops the
     * sub-second part, and the default locale decides which digit characters appear.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Example: 125999 ms gives 125 whole seconds, so 125/60 = 2 minutes and 125%60 = 5
        // seconds, shown as 02:05.
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a drag from a source label. The clip data is empty; the dragged view goes in as local
     * state, which is how the drop handler learns which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            view.startDrag(clipData,shadow,view,0);

            // Returning true marks the long click as consumed.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            // Only the label's id is used from it; the dropped text is read through the matching
            // txt field.
            View v = (View) event.getLocalState();
            switch (event.getAction())
            {
                // A drop replaces whatever the field held with the dragged label's text. It also
                // resets the whole layout to white, so the layout does not stay blue after a drop.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block compares the receiving view's id with all six fields, so
                    // one drop onto a field runs exactly one setText.
                    if (v.getId() == R.id.txt1)
                    {
                        if (view.getId()==R.id.tar1){ tar1.setText(txt1.getText()); }
                        if (view.getId()==R.id.tar2){ tar2.setText(txt1.getText()); }
                        if (view.getId()==R.id.tar3){ tar3.setText(txt1.getText()); }
                        if (view.getId()==R.id.tar4){ tar4.setText(txt1.getText()); }
                        if (view.getId()==R.id.tar5){ tar5.setText(txt1.getText()); }
                        if (view.getId()==R.id.tar6){ tar6.setText(txt1.getText()); }
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (v.getId() == R.id.txt2)
                    {
                        if (view.getId()==R.id.tar1){ tar1.setText(txt2.getText()); }
                        if (view.getId()==R.id.tar2){ tar2.setText(txt2.getText()); }
                        if (view.getId()==R.id.tar3){ tar3.setText(txt2.getText()); }
                        if (view.getId()==R.id.tar4){ tar4.setText(txt2.getText()); }
                        if (view.getId()==R.id.tar5){ tar5.setText(txt2.getText()); }
                        if (view.getId()==R.id.tar6){ tar6.setText(txt2.getText()); }
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (v.getId() == R.id.txt3)
                    {
                        if (view.getId()==R.id.tar1){ tar1.setText(txt3.getText()); }
                        if (view.getId()==R.id.tar2){ tar2.setText(txt3.getText()); }
                        if (view.getId()==R.id.tar3){ tar3.setText(txt3.getText()); }
                        if (view.getId()==R.id.tar4){ tar4.setText(txt3.getText()); }
                        if (view.getId()==R.id.tar5){ tar5.setText(txt3.getText()); }
                        if (view.getId()==R.id.tar6){ tar6.setText(txt3.getText()); }
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (v.getId() == R.id.txt4)
                    {
                        if (view.getId()==R.id.tar1){ tar1.setText(txt4.getText()); }
                        if (view.getId()==R.id.tar2){ tar2.setText(txt4.getText()); }
                        if (view.getId()==R.id.tar3){ tar3.setText(txt4.getText()); }
                        if (view.getId()==R.id.tar4){ tar4.setText(txt4.getText()); }
                        if (view.getId()==R.id.tar5){ tar5.setText(txt4.getText()); }
                        if (view.getId()==R.id.tar6){ tar6.setText(txt4.getText()); }
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (v.getId() == R.id.txt5)
                    {
                        if (view.getId()==R.id.tar1){ tar1.setText(txt5.getText()); }
                        if (view.getId()==R.id.tar2){ tar2.setText(txt5.getText()); }
                        if (view.getId()==R.id.tar3){ tar3.setText(txt5.getText()); }
                        if (view.getId()==R.id.tar4){ tar4.setText(txt5.getText()); }
                        if (view.getId()==R.id.tar5){ tar5.setText(txt5.getText()); }
                        if (view.getId()==R.id.tar6){ tar6.setText(txt5.getText()); }
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (v.getId() == R.id.txt6)
                    {
                        if (view.getId()==R.id.tar1){ tar1.setText(txt6.getText()); }
                        if (view.getId()==R.id.tar2){ tar2.setText(txt6.getText()); }
                        if (view.getId()==R.id.tar3){ tar3.setText(txt6.getText()); }
                        if (view.getId()==R.id.tar4){ tar4.setText(txt6.getText()); }
                        if (view.getId()==R.id.tar5){ tar5.setText(txt6.getText()); }
                        if (view.getId()==R.id.tar6){ tar6.setText(txt6.getText()); }
                        v.animate()
                                .x(v.getX())
                                .y(v.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
                // Entering any field tints the whole main layout blue, not just the field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                // Leaving a field without dropping restores the white background.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // field receiving the enter, exit and drop events that follow.
            return true;
        }
    };

    /**
     * Saves what the restore needs beyond the views' own state: timer state and end time, the
     * fields' enabled state, the colour flags, the score text and the next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the fields now, so it reflects grading or verify() having
        // locked them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key spelled as the post-grading label itself.
        // onRestoreInstanceState reads the same key, so both must change together.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation, so it overrides the fresh views and the timer display set
     * up there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores the graded state that next() and verify() test.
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

        // The four passes replay colours with a fixed precedence: red and yellow together give
        // yellow, red alone gives red, otherwise green if set, otherwise yellow if set. Example:
        // item 3 graded wrong and then revealed has red3 and yellow3 true, so only the last pass
        // paints it, yellow.
        if (yellow1&&!red1){tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2&&!red2){tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3&&!red3){tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4&&!red4){tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5&&!red5){tar5.setBackgroundColor(Color.YELLOW);}
        if (yellow6&&!red6){tar6.setBackgroundColor(Color.YELLOW);}

        // Green is applied after the yellow-only pass, so it wins over that pass for a field that
        // is not red.
        if (green1){tar1.setBackgroundColor(Color.GREEN);}
        if (green2){tar2.setBackgroundColor(Color.GREEN);}
        if (green3){tar3.setBackgroundColor(Color.GREEN);}
        if (green4){tar4.setBackgroundColor(Color.GREEN);}
        if (green5){tar5.setBackgroundColor(Color.GREEN);}
        if (green6){tar6.setBackgroundColor(Color.GREEN);}

        if (red1&&!yellow1){tar1.setBackgroundColor(Color.RED);}
        if (red2&&!yellow2){tar2.setBackgroundColor(Color.RED);}
        if (red3&&!yellow3){tar3.setBackgroundColor(Color.RED);}
        if (red4&&!yellow4){tar4.setBackgroundColor(Color.RED);}
        if (red5&&!yellow5){tar5.setBackgroundColor(Color.RED);}
        if (red6&&!yellow6){tar6.setBackgroundColor(Color.RED);}

        if (red1&&yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if (red2&&yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if (red3&&yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if (red4&&yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if (red5&&yellow5){tar5.setBackgroundColor(Color.YELLOW);}
        if (red6&&yellow6) {tar6.setBackgroundColor(Color.YELLOW);}

        // Shows the saved remaining time first. If the timer was running, it is then restarted
        // from the saved end time and its ticks take over the display.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with 120000 ms left at save and 3000 ms spent recreating, 117000 ms remain,
            // so time spent away still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // This only disables fields; a field saved as editable keeps whatever state onCreate left
        // it in.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}
        if (!edit6){tar6.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's ticks and its onFinish from updating this activity's views
        // or running calculate() after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
