/*
 * Runs a timed five-item vocabulary matching exercise: five option views are long-pressed and
 * dropped onto five answer fields, and each field receives the dragged view's text. A five-minute
 * CountDownTimer starts in onCreate. Either the timer's finish or the first press of the next
 * button calls calculate, which colors each field green or red, stores a 1 or 0 per item in the
 * "OMF_Voc" preferences and shows the summed score. The next button's label doubles as the
 * "already graded" flag that next and verify test. onSaveInstanceState and onRestoreInstanceState
 * carry the timer, colors, enabled states, score text and label across recreation.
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

public class FCh_1_Voc_6 extends AppCompatActivity {

    /**
     * The next button's text is also state: once it reads the Arabic label set after grading, next
     * opens the report and verify is allowed to act.
     */
    private Button btnnext, btnexams;
    private Button btnveriy;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private TextView marks;

    /**
     * 300000 ms / 1000 = 300 s = 5 min, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txtcounter;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    View main;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Score from the last calculate, 0 to 5, summed from the stored preference values; being
     * static it is held by the class, not by this instance.
     */
    public static int total_drag;

    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown ends, saved so a recreated activity can
     * recompute what remains.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, updated on each tick and formatted by updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each answer field, captured in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Per-field result flags, all false until set: yellow by verify when a field was wrong and got
     * the answer filled in, red and green by calculate. They are only read in
     * onRestoreInstanceState to repaint backgrounds.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        // next and exams are looked up again further down, and those later lookups are the ones
        // kept, so btnexams ends up bound to R.id.exe.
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

        // Each pN_ans is the option letter expected for base_N, so base_1 pairs with (b) and
        // base_2 with (e). Grading compares the field text with these strings exactly, so extra
        // spaces or different case count as wrong.
        base_1 = "cruel";
        base_2 = "rid of";
        base_3 = "pipe";
        base_4 = "body";
        base_5 = "drowned";

        drag_a = "(a)_جثة";
        drag_b = "(b)_ قاسي";
        drag_c = "(c)_ غرق";
        drag_d = "(d)_ غليون";
        drag_e = "(e)_تخلص من";

        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "d";
        p4_ans = "a";
        p5_ans = "c";

        // Option labels go to the main views and base words to the sec views; the draggable txt
        // views take their text from the layout.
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


        // Shows 05:00 before the timer's first tick. After recreation, onRestoreInstanceState
        // redraws it from the saved time.
        updateCountDownText();

        // Tapping the countdown stops it for good: the timer is cancelled and never restarted, so
        // automatic grading at expiry no longer happens and the text keeps the last time shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running, from the saved end time.
        if(savedInstanceState==null) {
            startTimer();
        }

        // Only the txt views start drags and only the tar fields accept drops, so any option can
        // be dropped on any field, and on several fields.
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
        public boolean onLongClick(View view) {
            // The clip data is empty. The drop handler identifies the source by the view passed as
            // local state, which is what the instanceof check in onDrag relies on.
            String data = "";
            ClipData dragData = ClipData.newPlainText(data, data);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(dragData, myShadow, view, 0);
            // Returning true consumes the long press so no other long-click handling follows the
            // drag start.
            return true;
        }
    };

    // Copies the text of the dragged option into the answer field it was dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            // All five fields share this listener, so the receiving field is told apart only by
            // its id.
            int target = view.getId();

            switch (event.getAction()) {

                // ENTERED and EXITED tint the whole layout, not the field: blue while a drag
                // hovers over any field, white when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The target's text is replaced, not appended to, so a later drop on the same
                // field overwrites the earlier choice.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // One block per source view; inside it the id checks pick the single target
                    // field, since the five ids differ.
                    if (draggableItem.getId() == R.id.txt1) {
                        if (target == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (target == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (target == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (target == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (target == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the source to its own current x and y over 700 ms, so it stays
                        // in place; the drag shadow moved, not the view.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {
                        if (target == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (target == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (target == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (target == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (target == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {
                        if (target == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (target == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (target == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (target == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (target == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {
                        if (target == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (target == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (target == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (target == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (target == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {
                        if (target == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (target == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (target == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (target == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (target == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    break;
            }

            // Returning true for every action of a drag that carries a View keeps this field
            // receiving the later events, including the drop.
            return true;
        }
    };

    public void next(View view) {

        // The first press grades, relabels the button and stops the timer. Any press after that,
        // or after the timer has graded, opens the report screen. This depends on the label
        // matching the exact string set here and in onFinish.
        if(btnnext.getText().toString().equals("التالي")) {
            Intent myintent = new Intent(this, FCh_1_Report.class);
            startActivity(myintent);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelled so a later onFinish cannot grade again, which could run after verify has
            // filled in the correct answers and score them as right.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the vocabulary exam list screen without grading or stopping the timer.
     */
    public void toexams(View view){
        Intent myintent = new Intent(this, OMF_Voc.class);
        startActivity(myintent);
    }

    /**
     * Answers are revealed only after grading or after time ran out. The fields are disabled in
     * that case.
     */
    public void verify(View view) {
        // Each field whose text differs from its answer, including an empty one, turns yellow and
        // shows the answer; fields that matched keep their green. For fields b, x, d, empty, c,
        // tar2 and tar4 turn yellow showing e and a. Preferences are not touched, so the stored
        // score stays the one calculate wrote.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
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
    public void calculate() {
        // Results go to the shared "OMF_Voc" preferences so they outlast this screen; keys
        // Ch1_Voc26 to Ch1_Voc30 hold this exercise's five items.
        SharedPreferences settings = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Each field takes exactly one of its two branches, storing 1 with green or 0 with red.
        // apply follows every put and updates the in-memory preferences at once, which the
        // read-back below depends on.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc26", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc26", 0);
            editor.apply();
            red1 = true;

        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc27", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc27", 0);
            editor.apply();
            red2 = true;

        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc28", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc28", 0);
            editor.apply();
            red3 = true;

        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc29", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc29", 0);
            editor.apply();
            red4 = true;

        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc30", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc30", 0);
            editor.apply();
            red5 = true;

        }
        // The score is read back from preferences instead of being counted locally. For example,
        // fields b, e, x, a, empty store 1, 1, 0, 1, 0 and show "3/5" with the Arabic suffix.
        total_drag = (settings.getInt("Ch1_Voc26", 0) + settings.getInt("Ch1_Voc27", 0) + settings.getInt("Ch1_Voc28", 0) + settings.getInt("Ch1_Voc29", 0) + settings.getInt("Ch1_Voc30", 0));
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabling the fields blocks typing after grading; onSaveInstanceState records this so it
        // survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    private void startTimer() {
        // The end time is fixed before the timer starts, so a restore can recompute the remainder
        // from the wall clock regardless of missed ticks.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second from the current remainder: the full 300000 ms on first start, or
        // the recomputed remainder after a restore.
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
        // Integer division truncates, so 61500 ms gives 61 s, which is 1 min 1 s, shown as 01:01;
        // %02d pads single digits.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, since calculate and verify disable
        // the fields directly.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remainder and the end time are saved; the restore uses the end time only when
        // the timer was running.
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

        // The score text and button label are saved verbatim; the label goes under a key spelled
        // the same as the label itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The label comes back first, since next and verify test it to decide whether grading
        // already happened.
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

        // These color blocks run in order, and later ones override earlier ones. Yellow alone
        // gives yellow, green overrides an earlier yellow, red without yellow gives red, and red
        // with yellow gives yellow. So a field graded wrong and then revealed by verify comes back
        // yellow, as it was shown.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Rewrites the countdown text from the saved remainder before any restart.
        updateCountDownText();


        // A running timer resumes from the wall clock. For example, if the end time was 120000 ms
        // after the save and recreation happens 2000 ms later, 118000 ms remain. A stopped timer
        // stays stopped, because onCreate skips startTimer when saved state exists.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only ever disabled here; a field saved as enabled keeps whatever state the
        // freshly inflated layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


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


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise set text and
        // run calculate on this destroyed instance's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
