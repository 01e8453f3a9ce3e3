/*
 * Runs a timed five-item matching quiz in which the user long-presses a lettered chip and drags it
 * onto one of five answer slots, and the slot's text becomes the chip's text. Grading runs from
 * the next button's first press or when the five-minute countdown finishes. It colours each slot
 * green or red, writes 1 or 0 per item into the OMF_Voc preferences, and shows the total read back
 * from them. After grading or time-out, verify fills each wrong slot with its key letter in
 * yellow. Timer, colour flags, enabled states, score text and button label go into the instance
 * bundle and are rebuilt on recreation, with the countdown resumed from a stored wall-clock end
 * time.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_18;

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

public class FCh_18_Voc_3 extends AppCompatActivity {

    /**
     * The text of btnnext also serves as state: once it equals التالي, grading has run, next opens
     * the report, and verify is allowed to reveal answers.
     */
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved in the bundle, and onRestoreInstanceState restarts the countdown only when this is
     * true; finishing, grading and tapping the countdown text all clear it.
     */
    private boolean mTimerRunning;
    /**
     * Flags numbered 1 to 5 belong to slots tar1 to tar5 and record which colour each slot was
     * painted, so the backgrounds can be repainted after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    private boolean red1, red2, red3, red4, red5, red6;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Remaining countdown in milliseconds, updated on every tick and saved in the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, set in startTimer;
     * restoring subtracts the current time from it so time spent during recreation is counted.
     */
    private long mEndTime;
    private TextView marks;
    /**
     * Static, so it is shared by every instance of this class; calculate recomputes it from the
     * stored preferences rather than from the slots.
     */
    public static int total_drag = 0;
    private Button btnveriy;
    /**
     * Snapshot of each slot's enabled state, taken only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView main1, main2, main3, main4, main5;


    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d,drag_e ;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    TextView sec1, sec2, sec3, sec4, sec5;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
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

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        /*****************
         * Specify  your Answers Below *************************/
        base_1 = "trick";
        base_2 = "grip";
        base_3 = "struggled";
        base_4 = "edge";
        base_5 = "join";

        drag_a = "(a)_ حافة";
        drag_b = "(b)_الخدعة";
        drag_c = "(c)_انضم";
        drag_d = "(d)_قبضة ";
        drag_e = "(e)_ قاوم";

        // Each pN_ans is the letter of the drag_ label that belongs with base_N; for example tar1,
        // graded for base_1, counts as correct only when its text is exactly "b", the letter that
        // drag_b begins with.
        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "e";
        p4_ans = "a";
        p5_ans= "c";


        /**************************************************************/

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


        // Shows 05:00 before the first tick; on recreation this still shows the start value until
        // onRestoreInstanceState sets the saved remaining time.
        updateCountDownText();

        // Tapping the countdown stops it without grading; with mTimerRunning false a recreation
        // will not restart it, and because onFinish never runs, grading can then only come from
        // next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is null when startTimer has not run in this instance, for example
                // after recreation with the countdown already stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the countdown is not started here but resumed in onRestoreInstanceState
        // from the saved end time, so it does not restart at five minutes.
        if (savedInstanceState == null) {
            startTimer();

        }


        // A long press on any of the five chips starts a drag that carries the chip view itself.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);



        // The five slots share one drop handler, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Two-step handler keyed on the button's own label: the first press grades and relabels the
     * button, and the second press opens the report.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(FCh_18_Voc_3.this ,FCh_18_Report.class);
            startActivity(intent);
        }else {
            // Cancelling the countdown after grading keeps onFinish from calling calculate a
            // second time, and clearing mTimerRunning keeps a recreation from restarting it.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_Voc screen with no extras and does not finish this one.
     */
    public void toexams (View v){

        Intent intent = new Intent(FCh_18_Voc_3.this ,OMF_Voc.class);
        startActivity(intent);

    }

    public void verify (View v){

        // Answers are revealed only after grading or after the countdown text shows "Time Over".
        // The slots are disabled below only when answers are revealed.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each slot whose text differs from its key gets the key letter on a yellow
            // background, and its yellow flag lets onRestoreInstanceState repaint it; matching
            // slots keep the colour calculate gave them.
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


    //method to check for results, store them in preferences and show the score
    public void calculate() {
        // Scores live in the OMF_Voc preferences under one key per item, Ch18_Voc11 to Ch18_Voc15,
        // each holding 1 for correct or 0 for wrong.
        SharedPreferences myscore = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = myscore.edit();

        // Each slot is tested twice with opposite conditions, so exactly one of its green or red
        // branches runs; the comparison is exact, so a slot holding " b" or "B" is graded wrong
        // against "b".
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc11", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc12", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc13", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc13", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc14", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc15", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc15", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written; if three slots match, the sum is 3.
        total_drag = myscore.getInt("Ch18_Voc11", 0);
        total_drag += myscore.getInt("Ch18_Voc12", 0);
        total_drag += myscore.getInt("Ch18_Voc13", 0);
        total_drag += myscore.getInt("Ch18_Voc14", 0);
        total_drag += myscore.getInt("Ch18_Voc15",0);

        // With three correct items this shows "3/5 درجة".
        marks.setText(Integer.toString(total_drag) + "/"+"5"+" "+"درجة");

        //disable the editText after check
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries empty text; the drop handler reads the chip's text from the chip
            // view passed as local state instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Passing the chip as local state is what the drop handler's instanceof check and its
            // id switch rely on.
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press.
            return true;
        }
    };

    /**
     * One listener serves all five slots. v is the slot receiving the drop, and the local state is
     * the dragged chip. Returning true for every event of a label drag keeps the slot receiving the
     * rest of the drag. A drop replaces the slot's text, and one chip can be dropped into several
     * slots.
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
            final View target_drag_it = (View) event.getLocalState();

            // Entering and leaving a slot repaint the whole main layout rather than the slot
            // itself.
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // A drop also resets the layout to white, so it does not stay blue after the
                    // drag ends.
                    main.setBackgroundColor(Color.WHITE);
                    // The outer switch picks the chip by id and the inner switch picks the slot by
                    // id; for example txt2 dropped on tar4 sets tar4's text to txt2's text. A chip
                    // or slot with any other id changes nothing, yet the event is still reported
                    // as handled.
                    switch (target_drag_it.getId()){

                        case R.id.txt1:
                            switch (v.getId()){
                                case R.id.tar1:
                                    tar1.setText(txt1.getText());
                                    break;

                                case R.id.tar2:
                                    tar2.setText(txt1.getText());
                                    break;

                                case R.id.tar3:
                                    tar3.setText(txt1.getText());
                                    break;

                                case R.id.tar4:
                                    tar4.setText(txt1.getText());
                                    break;

                                case R.id.tar5:
                                    tar5.setText(txt1.getText());
                                    break;

                            }
                            // The animation targets the chip's current x and y, so the chip stays
                            // where it is over the 700 ms.
                            target_drag_it.animate().x(target_drag_it.getX()).y(target_drag_it.getY()).setDuration(700).start();

                            break;

                        case R.id.txt2:
                            switch (v.getId()){
                                case R.id.tar1:
                                    tar1.setText(txt2.getText());
                                    break;

                                case R.id.tar2:
                                    tar2.setText(txt2.getText());
                                    break;

                                case R.id.tar3:
                                    tar3.setText(txt2.getText());
                                    break;

                                case R.id.tar4:
                                    tar4.setText(txt2.getText());
                                    break;

                                case R.id.tar5:
                                    tar5.setText(txt2.getText());
                                    break;

                            }
                            target_drag_it.animate().x(target_drag_it.getX()).y(target_drag_it.getY()).setDuration(700).start();

                            break;

                        case R.id.txt3:
                            switch (v.getId()){
                                case R.id.tar1:
                                    tar1.setText(txt3.getText());
                                    break;

                                case R.id.tar2:
                                    tar2.setText(txt3.getText());
                                    break;

                                case R.id.tar3:
                                    tar3.setText(txt3.getText());
                                    break;

                                case R.id.tar4:
                                    tar4.setText(txt3.getText());
                                    break;

                                case R.id.tar5:
                                    tar5.setText(txt3.getText());
                                    break;

                            }
                            target_drag_it.animate().x(target_drag_it.getX()).y(target_drag_it.getY()).setDuration(700).start();
                            break;

                        case R.id.txt4:
                            switch (v.getId()){
                                case R.id.tar1:
                                    tar1.setText(txt4.getText());
                                    break;

                                case R.id.tar2:
                                    tar2.setText(txt4.getText());
                                    break;

                                case R.id.tar3:
                                    tar3.setText(txt4.getText());
                                    break;

                                case R.id.tar4:
                                    tar4.setText(txt4.getText());
                                    break;

                                case R.id.tar5:
                                    tar5.setText(txt4.getText());
                                    break;

                            }
                            target_drag_it.animate().x(target_drag_it.getX()).y(target_drag_it.getY()).setDuration(700).start();
                            break;

                        case R.id.txt5:
                            switch (v.getId()){
                                case R.id.tar1:
                                    tar1.setText(txt5.getText());
                                    break;

                                case R.id.tar2:
                                    tar2.setText(txt5.getText());
                                    break;

                                case R.id.tar3:
                                    tar3.setText(txt5.getText());
                                    break;

                                case R.id.tar4:
                                    tar4.setText(txt5.getText());
                                    break;

                                case R.id.tar5:
                                    tar5.setText(txt5.getText());
                                    break;

                            }
                            target_drag_it.animate().x(target_drag_it.getX()).y(target_drag_it.getY()).setDuration(700).start();
                            break;

                    }
            }
            return true;
        }


    };

    private void startTimer() {
        // The end time is fixed from the current remaining time, so a restart after recreation
        // keeps the original deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time so it can be saved in the
        // bundle and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is set before grading because verify checks for exactly this text to
                // allow revealing answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabelling the button means the next press opens the report instead of grading
                // again.
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For 61500 ms, integer division gives 61 s, that is 1 minute and 1 second, shown as
        // 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting uses the device's default locale, so the digits follow that locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time; a slot is disabled once grading or
        // verify has run.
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
        // The end time lets the restore path subtract the time spent while the activity was being
        // recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the key التالي and restored as is, which keeps next and
        // verify in the same step after recreation.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the score text and button label brings back the grading state that next and
        // verify test.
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

        // The colour blocks run in order and a later match overwrites an earlier one; for example
        // red1 and yellow1 both true skip the first three blocks and end yellow in the last.
        if (yellow1 && !red1 )
            tar1.setBackgroundColor(Color.YELLOW);

        if (yellow2 && !red2 )
            tar2.setBackgroundColor(Color.YELLOW);

        if (yellow3 && !red3 )
            tar3.setBackgroundColor(Color.YELLOW);

        if (yellow4 && !red4 )
            tar4.setBackgroundColor(Color.YELLOW);

        if (yellow5 && !red5 )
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

        // This first shows the saved remaining time; if the countdown was running, it is
        // recomputed from the end time just below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with a saved end time 90000 ms ahead at save time and 2000 ms spent
            // recreating, the countdown resumes with 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only slots that were disabled at save time are disabled again; slots saved as enabled
        // are left as the layout created them.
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
        // Cancelling here means the countdown cannot reach onFinish, which would grade, write
        // preferences and touch views, after this screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
