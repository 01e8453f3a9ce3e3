/*
 * Runs a timed drag-and-drop exercise with five items: labels are long-pressed and dropped onto
 * five text targets, which then hold the dropped label's text. The prompt texts and expected
 * answers are copied from static fields of Ch_19_Start when the screen is created. A five-minute
 * CountDownTimer runs alongside, and grading happens either on the first press of the next button
 * or when the timer finishes. Both grading paths call calculate, relabel the next button and leave
 * the targets disabled, and that button label is what next and verify later test. Colour flags,
 * the timer's end time and the enabled state go into the instance-state bundle and are replayed on
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

import android.content.ClipData;
import android.content.ClipDescription;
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

public class Ch_19_Drag_1 extends AppCompatActivity {

    /**
     * btnnext's text is read back as state: once it equals the label set after grading, next
     * navigates instead of grading, and verify may reveal answers.
     */
    private Button btnnext, btnexams,btnveriy;
    /**
     * Copies of each target's enabled state, filled only while saving and restoring instance
     * state, so a graded, disabled target stays disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4,edit5, edit6;
    EditText tar1, tar2, tar3, tar4,tar5, tar6;
    View main;
    TextView main1, main2, main3, main4,main5, main6, sec1, sec2, sec3, sec4,sec5, sec6, txt1, txt2, txt3, txt4,txt5, txt6,
            txtcounter;
    private TextView marks;
    /**
     * base_ strings fill the sec views, drag_ strings fill the main views, and the p_ans strings
     * are the exact texts each target must hold to score. All are read once in onCreate, so later
     * changes to the source fields are not seen here.
     */
    String base_1, base_2, base_3, base_4,base_5, base_6, drag_1, drag_2, drag_3, drag_4,drag_5, drag_6,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Sum of the five stored item scores, from 0 to 5. calculate recomputes it from
     * SharedPreferences, not from the colours on screen.
     */
    public static int total_drag;

    //countdown
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick. It sets both the displayed mm:ss text and the length
     * of a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    //answer highlight states
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5,  yellow6 = false;
    private boolean red1, red2, red3, red4,red5,  red6 = false;
    private boolean green1, green2, green3, green4,green5,  green6 = false;
    /**
     * Wall-clock time at which the current run should end. Saving this, not just the remaining
     * time, lets a recreated screen subtract the time that passed while it was gone.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE treats the window content as secure, which keeps it out of screenshots and
        // off non-secure displays while the exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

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
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);


        // The ThCh fields are read at this point, so Ch_19_Start must have assigned them before
        // this screen opens. A null answer would make every equals comparison against it false.
        base_1 = Ch_19_Start.ThCh_S1;
        base_2 = Ch_19_Start.ThCh_S2;
        base_3 = Ch_19_Start.ThCh_S3;
        base_4 = Ch_19_Start.ThCh_S4;
        base_5 = Ch_19_Start.ThCh_S5;
        drag_1 = Ch_19_Start.ThCh_a;
        drag_2 = Ch_19_Start.ThCh_b;
        drag_3 = Ch_19_Start.ThCh_c;
        drag_4 = Ch_19_Start.ThCh_d;
        drag_5 = Ch_19_Start.ThCh_e;
        p1_ans = Ch_19_Start.ThChp1_ans;
        p2_ans = Ch_19_Start.ThChp2_ans;
        p3_ans = Ch_19_Start.ThChp3_ans;
        p4_ans = Ch_19_Start.ThChp4_ans;
        p5_ans = Ch_19_Start.ThChp5_ans;


        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the starting 05:00 before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown stops the clock without grading, and the last shown time stays on
        // screen. Clearing mTimerRunning also means a recreation will not restart it, while the
        // next button can still grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time only if it was running, so a stopped or finished clock stays stopped.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the txt views start drags, and the drag listener identifies the dropped label by
        // the view they pass along.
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


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data: the dropped text is read from the source view itself,
            // which startDrag hands over as the drag's local state.
            ClipData.Item item = new ClipData.Item("");
            String[] mime = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData("", mime, item);


            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * One listener serves all five targets. Returning true for every event of a label drag,
     * including ACTION_DRAG_STARTED, keeps this view receiving the later ENTERED, EXITED and DROP
     * events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            switch (action) {
                // Entering any target tints the whole main layout, not the target itself, and
                // exiting or dropping resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The target whose id matches v receives the full text of the dragged label and
                // loses whatever it held. Dropping a second label on the same target overwrites
                // the first, and each label can be dropped on several targets. For example,
                // dropping txt3 on tar2 sets tar2 to txt3's text. Nothing here checks correctness;
                // calculate does that.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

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
                        // The animation moves the label to the x and y it already has, so it stays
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

                // Drag end needs no work, and the return below still reports the event as handled.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }

            return true;
        }
    };

    /**
     * The first press grades: calculate scores and locks the targets, the label is switched, and
     * the clock is stopped. A later press opens Ch_19_TF_1 instead, as does any press after the
     * timer has already relabelled the button.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_19_TF_1.class);
            startActivity(intent);

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Clearing the flag stops a later recreation from restarting the timer after grading.
            mTimerRunning = false;


        }
    }

    /**
     * Opens ThingExe without grading and without stopping the timer.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }



    /**
     * Reveals the answers only after grading, or after the timer has shown "Time Over". Each wrong
     * target is overwritten with the expected answer and marked yellow. The targets are disabled
     * only when the answers are revealed.
     */
    public void verify(View v){
        if (btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over")) {

            // The comparisons use the current target text, so targets graded correct keep their
            // green background. Wrong ones, already red after grading, turn yellow and gain the
            // yellow flag alongside red.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans); yellow1 = true;}
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans); yellow2 = true;}
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans); yellow3 = true; }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans); yellow4 = true;}
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans); yellow5 = true;}

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Each target is compared with its answer by exact, case-sensitive String.equals, so extra
     * spaces or an empty target count as wrong. The two tests for each target are complementary:
     * every target ends either green with score 1 or red with score 0, never both.
     */
    public void calculate() {
        SharedPreferences scores = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = scores.edit();


        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D1", 1);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, which lets the getInt calls below read the new scores.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D5", 0);
            editor.apply();
            red5 = true;
        }


        // Missing keys default to 0. Example: if targets 1, 2 and 4 are correct, the sum is
        // 1+1+0+1+0 = 3 and the mark text is "3/5 " followed by the fixed suffix.
        total_drag = scores.getInt("Ch19_D1", 0) + scores.getInt("Ch19_D2", 0) + scores.getInt("Ch19_D3",0) +
                scores.getInt("Ch19_D4", 0) + scores.getInt("Ch19_D5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Disabling the targets stops further typing, and onSaveInstanceState records this as the
        // edit flags so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    // countdown set //
    private void startTimer() {
        // The end time comes from the remaining time, not from START_TIME_IN_MILLIS, so a
        // restarted timer keeps its shortened duration.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time and redraws mm:ss.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the display reads "Time Over", which verify accepts as leave to reveal
                // answers. The exercise is graded as it stands, just as a first next press would
                // grade it, without the user pressing anything.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Division truncates: 300000 ms gives 300 s, shown as 05:00, and 61500 ms gives 61 s,
        // shown as 01:01.
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, so targets locked by calculate or
        // verify are recorded as not editable.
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


        // Saved even when the timer is stopped, but read back only when timerRunning was true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself and restored
        // unchanged, so the graded state that next and verify test survives recreation.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, which on recreation has already filled the views but has not
        // started the timer.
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

        // The four passes run in order and later passes win. Green alone ends green, red alone
        // ends red, and red with yellow ends yellow, because the last pass repaints it.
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

        if (red1 && !yellow1 ) tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3 ) tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5 ) tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2 ) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3 ) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time at once; if the timer restarts below, its first tick
        // corrects the display.
        updateCountDownText();

        // Example: if the saved end time was 100000 ms ahead and recreation took 2000 ms, the
        // timer restarts with 98000 ms. If the end time has already passed, the remaining value is
        // zero or negative, and CountDownTimer finishes at once, which grades the exercise.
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


        // Restoring only ever disables, so targets that were still editable keep the enabled state
        // the layout gave them.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        // Cancelling drops pending ticks and onFinish, so a late finish cannot grade and write
        // scores for a screen that no longer exists.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
