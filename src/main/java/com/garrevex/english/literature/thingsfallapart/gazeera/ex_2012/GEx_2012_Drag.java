/*
 * Runs a timed exam in which six labels are dragged into six answer fields, then graded and
 * optionally revealed. onCreate reads the prompt texts, drag texts and expected answers from
 * static fields of GEx_2012_Start, shows them, and starts a five-minute countdown on a fresh
 * launch. Grading happens in calculate, which runs either from the first press of the next button
 * or when the timer finishes. Both paths set the next button to the same marker text, and next and
 * verify test that text to know the exam has ended. Timer, colour flags, lock state, mark text and
 * button text are carried across activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012;

import android.annotation.SuppressLint;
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

public class GEx_2012_Drag extends AppCompatActivity {

    /************** مؤقت الامتحان ***************/
    private static final long START_TIME_IN_MILLIS = 300000;
    /************** مؤقت الامتحان ***************/
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Prompt and drag strings are copied from GEx_2012_Start statics in onCreate, so those statics
     * must be filled before this activity is started.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    /**
     * Expected answers are compared with String.equals against the whole field text, so case,
     * spacing and punctuation must match exactly. A null answer never equals the text, so that
     * field is graded wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private Button btnnext, btnexams, btnveriy;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved with the state, and decides in onRestoreInstanceState whether a new timer is started.
     */
    private boolean mTimerRunning;
    private TextView mTextViewCountDown, marks;
    /**
     * Overwritten on every tick, so it holds the last reported remaining time when the state is
     * saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. After recreation the remaining time is
     * recomputed from it, so time that passed while the activity was being rebuilt still counts.
     */
    private long mEndTime;
    /**
     * Score from 0 to 6 written by calculate. It is public and static so other classes can read it
     * after grading.
     */
    public static int total_drag;
    /**
     * Snapshot of each answer field's enabled state, taken only in onSaveInstanceState and used to
     * re-lock fields after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify when a field's text was replaced with the expected answer. These flags exist
     * so the colours can be repainted after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Red and green flags record calculate's result per field. Each run sets exactly one of the
     * pair for every field.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    TextView main1, main2, main3, main4, main5, main6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txtcounter;
    /**
     * Root layout whose background turns blue while a drag is over a target field and white again
     * on drop or exit.
     */
    View main;

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.drag_exam);


        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE stops screenshots and screen recording of this window's content.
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

        // main views show the drag strings and sec views show the base strings. The txt labels'
        // text is not set here, and it is their text that a drop copies into a field.
        base_1 = GEx_2012_Start.Things_S1;
        base_2 = GEx_2012_Start.Things_S2;
        base_3 = GEx_2012_Start.Things_S3;
        base_4 = GEx_2012_Start.Things_S4;
        base_5 = GEx_2012_Start.Things_S5;
        base_6 = GEx_2012_Start.Things_S6;

        drag_1 = GEx_2012_Start.Things_a;
        drag_2 = GEx_2012_Start.Things_b;
        drag_3 = GEx_2012_Start.Things_c;
        drag_4 = GEx_2012_Start.Things_d;
        drag_5 = GEx_2012_Start.Things_e;
        drag_6 = GEx_2012_Start.Things_f;

        p1_ans = GEx_2012_Start.p1_ans;
        p2_ans = GEx_2012_Start.p2_ans;
        p3_ans = GEx_2012_Start.p3_ans;
        p4_ans = GEx_2012_Start.p4_ans;
        p5_ans = GEx_2012_Start.p5_ans;
        p6_ans = GEx_2012_Start.p6_ans;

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

        // Shows 05:00 before the first tick. On recreation, onRestoreInstanceState later
        // overwrites this with the saved remaining time.
        updateCountDownText();

        // المؤقت
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer without grading. A cancelled
                // CountDownTimer does not call onFinish, so the text stays at the last shown time
                // rather than "Time Over".
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time when it was running, so only one timer ticks.
        if (savedInstanceState == null) {
            startTimer();
        }
        // A long press on a label starts the drag. The six answer fields below are the only views
        // given the drop listener.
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
     * Two-stage button. While its text differs from the marker, a press grades the exam, sets the
     * marker and stops the timer; once the marker is showing, a press opens the report screen. The
     * marker string here must stay identical to the ones set in this method and in onFinish, and
     * the one tested in verify.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, GEx_2012_Report.class));
        else {
            calculate();
            // From here on, next opens the report and verify is allowed to reveal answers.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list screen. Nothing in this method ends this activity.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, GThingExams.class));
    }

    // Once the exam has ended, shows the correct answer in yellow for every wrong field
    public void verify(View view) {

        // Answers are revealed only after the exam has ended, either graded through next or timed
        // out. The fields are locked only in that case.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field whose text differs from its expected answer is overwritten with that
            // answer and painted yellow; matching fields keep their existing colour. After
            // calculate these are exactly the red fields. A second call changes nothing, because
            // every field then matches.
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
            // Locks the fields so the revealed answers cannot be edited or replaced by a drop.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    /**
     * Grades all six fields. A correct field turns green and stores 1 under EX2012_D1..D6 in the
     * "GThingsExams" preferences; a wrong field turns red and stores 0. The stored values are then
     * summed into total_drag and the marks text, and the fields are locked.
     */
    public void calculate() {

        // Each field's result is persisted in preferences, and the total is read back from them.
        SharedPreferences sp = this.getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // The two checks for each field are complementary, so exactly one branch runs and the
        // stored value is always overwritten with 0 or 1.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2012_D1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the values written here.
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_D1", 0);
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2012_D2", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_D2", 0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2012_D3", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_D3", 0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2012_D4", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_D4",0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2012_D5", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_D5", 0);
            edit.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2012_D6", 1);
            edit.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_D6", 0);
            edit.apply();
            red6 = true;
        }
        // Missing keys count as 0. Example: if fields 1, 2 and 4 match, the sum is 1+1+0+1+0+0 = 3
        // and marks shows "3/6" followed by the suffix.
        total_drag = sp.getInt("EX2012_D1", 0) + sp.getInt("EX2012_D2", 0)
                + sp.getInt("EX2012_D3", 0) + sp.getInt("EX2012_D4", 0)
                + sp.getInt("EX2012_D5", 0) + sp.getInt("EX2012_D6", 0);
        marks.setText(Integer.toString(total_drag) + "/6 درجة");
        // Locking after grading keeps the shown colours and score consistent with the field text.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**************************** المؤقت ***************************/
    private void startTimer() {

        // mEndTime is set before the timer starts so that a save during the countdown has a valid
        // end time to restore from.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from the current remaining time, not from the constant, so a restarted timer
        // resumes where the saved one stopped. It ticks about once per 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeping the remaining time in the field is what lets onSaveInstanceState persist
                // it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // The "Time Over" text is one of the two conditions verify accepts. Grading and
                // then setting the marker makes the next press open the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts whole remaining seconds into minutes and seconds. Example: 125400 ms becomes 125 s,
     * which gives 2 min 5 s and "02:05". Integer division drops the leftover milliseconds, so
     * anything under 1000 ms shows 00:00.
     */
    private void updateCountDownText() {

        int minutes = ((int) (mTimeLeftInMillis / 1000)) / 60;
        int seconds = ((int) (mTimeLeftInMillis / 1000)) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    /*********************** دالة حفظ الحالة **************************/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read at save time. Fields locked by calculate or verify save as false.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();
        // These keys must match the reads in onRestoreInstanceState; a key that is missing there
        // reads back as 0 or false.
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
        // The button text is saved under a key equal to the marker string itself, and restored
        // from the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so the values restored here replace onCreate's
        // defaults.
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text preserves whether the exam has ended, so next and verify
        // behave as before the recreation.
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
        // Repaint order matters: yellow-only fields first, then green, then red-only, and last
        // fields that are both red and yellow. Example: a field graded wrong and then revealed has
        // red1 and yellow1 true, so the red-only step skips it and the final step paints it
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
        if (yellow6 && !red6)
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
        if (green6)
            tar6.setBackgroundColor(Color.GREEN);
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
        if (red6 && !yellow6)
            tar6.setBackgroundColor(Color.RED);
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
        if (red6 && yellow6)
            tar6.setBackgroundColor(Color.YELLOW);

        // Shows the restored remaining time. After a timeout this replaces the "Time Over" text
        // with the formatted value, so verify then depends on the restored button text.
        updateCountDownText();


        // The remaining time is recomputed from the saved end time. Example: saved with endTime
        // 120000 ms ahead and restored 5000 ms later, the new timer gets 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only fields that were locked are disabled again; the rest keep the enabled state they
        // were created with.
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
        if (!edit6)
            tar6.setEnabled(false);
    }

    // الأحداث المطلوبة//
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty because the drop handler identifies the dragged label from
            // the local state, not from the clip.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Passing v as the local state lets the drop listener read the label's id and text.
            // Returning true marks the long press as handled.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Shared by all six answer fields. In onDrag, v is the field receiving the event and the local
     * state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            final int action = event.getAction();


            switch (action) {

                // Root turns blue when a label drag enters any field, and white again on drop or
                // exit.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block checks the target's id, so only the field the label was
                    // dropped on receives its text. A later drop on the same field replaces its
                    // text, and one label can be dropped on several fields.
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
                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt1.getText());
                        // Animates the label to the coordinates it already has, so it stays in
                        // place and can be dragged again.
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
                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt2.getText());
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
                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt3.getText());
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
                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt4.getText());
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
                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt6) {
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
                        if (v.getId() == R.id.tar6)
                            tar6.setText(txt6.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                // Resets the highlight when the drag leaves a field without dropping.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }


            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later drag events, including the drop.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against this destroyed instance. This
        // matters during recreation, when the new instance starts its own timer from the saved end
        // time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
