/*
 * Runs a timed matching exercise with five terms, five lettered choices and five answer fields.
 * The learner fills a field by long-pressing a draggable label and dropping it onto the field, or
 * by typing. A five-minute CountDownTimer starts in onCreate. Grading happens through calculate(),
 * either on the first press of the next button or when the timer finishes. Grading colours each
 * field green or red, stores a 1 or 0 per item in preferences, shows the total and changes the
 * button label, so a later press opens Ch_20_Voc_2 and verify() may write the expected letters in
 * yellow. Timer, colours, lock states, mark and label survive recreation through the saved-state
 * Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_Voc_1 extends AppCompatActivity {
    /**
     * The next button's label doubles as state: once it holds the post-grading label, next()
     * navigates instead of grading, and verify() is allowed to reveal answers.
     */
    private Button btnnext, btnexams, btnveriy;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown, marks;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;

    /**
     * Remaining time, overwritten on every tick; startTimer uses it as the new timer length, so a
     * restart continues rather than starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Enabled state of each field, captured in onSaveInstanceState and reapplied on restore so
     * graded fields stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Sum of the five stored item scores, written by calculate; being public and static, it is
     * reachable from other classes without an instance.
     */
    public static int total_drag;
    /**
     * Set by verify for each field it overwrote with the expected letter; read back on restore to
     * pick the background colour. Boolean fields default to false, so the explicit initializer
     * changes nothing.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;

    /**
     * Set by calculate for each field whose text did not match its expected letter.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;

    /**
     * Set by calculate for each field whose text matched its expected letter exactly.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;



    /**
     * Wall-clock time at which the countdown should reach zero; saved so a restore can subtract
     * the current time and count time spent while the activity was gone.
     */
    private long mEndTime;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;

    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;


    /**
     * A field counts as correct only when its whole text equals its letter: String.equals is exact
     * and case-sensitive, so "b" matches but "B" or "b " do not.
     */
    String p1_ans,
            p2_ans, p3_ans,
            p4_ans, p5_ans, p6_ans;
    /**
     * The sec labels show the base_ terms and the main labels show the drag_ choices; the tar
     * fields are graded against p1_ans to p5_ans in order.
     */
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Root layout whose background turns blue while a drag hovers over a field and back to white
     * on exit or drop.
     */
    View main;

    /**
     * Binds the views, fills the term and choice labels, wires the drag listeners and starts the
     * timer only on a fresh launch. On recreation, onRestoreInstanceState runs after this method
     * and decides whether to restart the timer from the saved end time.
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
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        // Terms shown in sec1 to sec5, in the same order as the answer key below.
        base_1 = "Meal";
        base_2 = "Gave up";
        base_3 = "District commissioner";
        base_4 = "Court";
        base_5 = "Disobeyed";



        // Each choice starts with its letter in parentheses, (a) to (e), which is the letter the
        // fields are graded against.
        drag_a = "(a)_\u062A\u0645\u0631\u062F";
        drag_b = "(b)_\u0648\u062C\u0628\u0629";
        drag_c = "(c)_\u0627\u0633\u062A\u0633\u0644\u0645";
        drag_d = "(d)_\u0645\u062D\u0643\u0645\u0629";
        drag_e = "(e)_\u0645\u0641\u0648\u0636 \u0627\u0644\u0645\u0642\u0627\u0637\u0639\u0629";


        // Answer key for tar1 to tar5 in order; for example, tar1 passes only if its text is
        // exactly "b", and tar3 only if it is "e".
        p1_ans = "b";
        p2_ans = "c";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "a";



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


        // Shows the starting remaining time in mm:ss form at once; for a fresh start that is
        // 05:00.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the last shown time stays, and
        // mTimerRunning is false, so a later restore will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the timer is not recreated when the state is restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on a fresh launch; after recreation savedInstanceState is non-null and the restore
        // path handles the timer instead.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only the five txt labels start drags and only the five tar fields receive them; the
        // listeners are field initializers, so they already exist when onCreate attaches them.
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
     * Starts a drag from the long-pressed label with an empty ClipData, passing the label view
     * itself as local state. The drop handler reads that state's id to tell which label was
     * dragged. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, v, 0);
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
            View draggableItem = (View) event.getLocalState();


            // Enter and exit recolour the whole root layout rather than the hovered field.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Copies the dragged label's text into the field that received the drop, replacing
                // whatever the field held. The view ids are distinct, so for a given label and
                // field only one setText runs.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);


                    if (draggableItem.getId() == R.id.txt1) {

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

                        // Animates the label to the coordinates it already has over 700 ms, so it
                        // stays in place and can be dragged again onto another field.
                        draggableItem
                                .animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }

                    // Same pattern for txt2 to txt5; the checks are separate ifs, but at most one
                    // matches because the label ids differ.
                    if (draggableItem.getId() == R.id.txt2) {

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

                        draggableItem
                                .animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (draggableItem.getId() == R.id.txt3) {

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


                        draggableItem
                                .animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();


                    }
                    if (draggableItem.getId() == R.id.txt4) {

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


                        draggableItem
                                .animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();


                    }

                    if (draggableItem.getId() == R.id.txt5) {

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


                        draggableItem
                                .animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();


                    }
                    // Every drop of a recognized label ends here, after the root background has
                    // been reset to white.
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the enter, exit and drop events.
            return true;
        }
    };

    /**
     * The first press grades, stops the timer and swaps in the post-grading label; any later
     * press, or a press after the timer already finished and set that label, opens the next
     * exercise. For example, pressing after two minutes grades at once and leaves 03:00 on the
     * counter.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A")) {
            Intent i = new Intent(this, Ch_20_Voc_2.class);
            startActivity(i);
        } else {
            calculate();

            // Setting this label is what makes later presses navigate and lets verify() reveal
            // answers.
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // Cancelling keeps onFinish from running calculate a second time. The null check
            // covers an activity recreated with the timer stopped, where startTimer was never
            // called.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe without finishing this activity, so going back returns here.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }


    /**
     * For each field whose text differs from the key, paints it yellow, writes the expected letter
     * in and sets its yellow flag for restore. Fields already correct keep the green from
     * calculate. For example, tar3 holding "a" turns yellow and shows "e". A second call finds
     * every field matching and changes no colours.
     */
    public void verify(View view) {
        // Answers are revealed only after grading, by button or by timeout. "Time Over" must match
        // the text written in onFinish(). The fields are then disabled below.
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(p1_ans)) {

                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 =true;

            }
            if (!tar2.getText().toString().equals(p2_ans)) {

                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 =true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {

                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 =true;

            }
            if (!tar4.getText().toString().equals(p4_ans)) {

                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 =true;

            }
            if (!tar5.getText().toString().equals(p5_ans)) {

                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 =true;

            }
            // verify() locks the fields only when it reveals the answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * For each field, exactly one of the paired checks holds, so the field turns green or red,
     * gets 1 or 0 stored under its Ch20_VocN key and has its green or red flag set. For example,
     * answers b, c, a, d, a score items 1, 2, 4 and 5, giving a total of 4.
     */
    public void calculate() {

        // The Ch20_Voc keys are overwritten on every grading, so the stored score reflects the
        // latest attempt only.
        SharedPreferences sp = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc1", 0);
            editor.apply();

            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc2", 1);
            editor.apply();

            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc2", 0);
            editor.apply();

            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc3", 1);
            editor.apply();

            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc3", 0);
            editor.apply();

            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc4", 1);
            editor.apply();

            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc4", 0);
            editor.apply();

            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc5", 1);
            editor.apply();

            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc5", 0);
            editor.apply();

            red5 = true;
        }
        // The total is read back from preferences rather than counted locally; this works because
        // apply() updates the in-memory values before returning, even though the disk write
        // happens later.
        total_drag = sp.getInt("Ch20_Voc1", 0) +
                sp.getInt("Ch20_Voc2", 0) +
                sp.getInt("Ch20_Voc3", 0) +
                sp.getInt("Ch20_Voc4", 0) +
                sp.getInt("Ch20_Voc5", 0);

        // Shown as the score out of five followed by a fixed suffix, for example "4/5 " plus that
        // suffix.
        marks.setText(Integer.toString(total_drag)+"/5 \u062F\u0631\u062c\u0629");
        // Grading locks all five fields; onSaveInstanceState records this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }


    /**
     * Schedules the countdown from the current remaining time, ticking once per second. The end
     * time is recomputed here, so with 300000 ms left at wall time T, mEndTime becomes T + 300000.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps mTimeLeftInMillis current so a save or a redraw uses the latest value.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");

            }
        }.start();

    }


    /**
     * Formats remaining time as zero-padded minutes and seconds. Integer division truncates, so
     * 299500 ms becomes 299 s and shows 04:59, and anything under one second shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Field enabled states are copied into the edit flags first so the Bundle records whether each
     * field is still editable. Both the remaining time and the end time are saved; which one is
     * used on restore depends on timerRunning.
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
        outState.putString("mark",marks.getText().toString());
        // The button label is stored so the restore can bring back whether grading has already
        // happened.
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A",btnnext.getText().toString());
    }

    /**
     * Runs after onCreate, so it overwrites the mark text, button label and field colours set up
     * there. For the flag combinations that calculate and verify produce, the colour passes below
     * leave green fields green, fields that are only red red, and red fields that verify overwrote
     * yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));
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

        // First pass: a field that is yellow but not red turns yellow; red ones are left for the
        // later passes.
        if (yellow1) {
            if(red1){

            }else{

                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2) {
            if(red2){

            }else{

                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3) {
            if(red3){

            }else{

                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow4) {
            if(red4){

            }else{

                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow5) {
            if(red5){

            }else{

                tar5.setBackgroundColor(Color.YELLOW);
            }
        }


        // A green field turns green, overriding any yellow from the first pass.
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


        // A field that is red but not yellow turns red.
        if (red1) {
            if(yellow1){

            }
            else{

                tar1.setBackgroundColor(Color.RED);
            }
        }
        if (red2) {
            if(yellow2){

            }
            else{

                tar2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if(yellow3){

            }
            else{

                tar3.setBackgroundColor(Color.RED);
            }
        }
        if (red4) {
            if(yellow4){

            }
            else{

                tar4.setBackgroundColor(Color.RED);
            }
        }
        if (red5) {
            if(yellow5){

            }
            else{

                tar5.setBackgroundColor(Color.RED);
            }
        }

        // A field that is both red and yellow, graded wrong and then given the expected letter,
        // ends yellow.
        if (red1) {
            if(yellow1){
                tar1.setBackgroundColor(Color.YELLOW);
            }

        }
        if (red2) {
            if(yellow2){
                tar2.setBackgroundColor(Color.YELLOW);
            }

        }
        if (red3) {
            if(yellow3){
                tar3.setBackgroundColor(Color.YELLOW);
            }

        }
        if (red4) {
            if(yellow4){
                tar4.setBackgroundColor(Color.YELLOW);
            }

        }
        if (red5) {
            if(yellow5){
                tar5.setBackgroundColor(Color.YELLOW);
            }

        }

        // Redraws the counter from the saved remaining time, which is what stays shown when the
        // timer was stopped.
        updateCountDownText();
        // When the timer was running, remaining time is the saved end time minus now, so time
        // spent during recreation counts. For example, if 120000 ms were left at save and the
        // restore comes 5000 ms later, the timer restarts with 115000 ms and the next ticks show
        // 01:54.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        // These flags are what re-lock fields after recreation; a field is disabled only when it
        // was disabled at save time.
        edit1 = savedInstanceState.getBoolean("edit1");

        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1) {

            tar1.setEnabled(false);
        }
        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancels the countdown so onFinish cannot grade and write preferences for a destroyed
     * instance; a recreated instance starts its own timer from the saved end time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
