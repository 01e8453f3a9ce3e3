/*
 * Runs a timed matching exercise in which five source labels are long-pressed and dragged onto
 * five text targets, and each target's text is then compared with a fixed one-letter answer. A
 * five-minute CountDownTimer drives the session. Grading happens either through next() or when the
 * timer finishes, and both paths call calculate(), which stores a 1 or 0 per item in shared
 * preferences, totals the stored values and locks the targets. The next button's label also marks
 * whether grading has happened: next() and verify() test it to choose between navigating, grading
 * and revealing answers. Color flags, target enabled states, the label, the mark text and the
 * timer's end time go into the instance bundle and are replayed on restore.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Voc_3 extends AppCompatActivity {


    private static final long START_TIME_IN_MILLIS = 300000; // 5 minutes

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;
    /**
     * Starts at the full five minutes. Each tick lowers it, it is saved on rotation, and on
     * restore it is recomputed from mEndTime so that time spent away still counts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment, in epoch milliseconds, when the running timer should reach zero. It is
     * set in startTimer and read back on restore to work out how much time remains.
     */
    private long mEndTime;
    /**
     * Hold each target's enabled state only between onSaveInstanceState and
     * onRestoreInstanceState. After grading a target is disabled, and that state must survive
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    private Button btnexams;
    private Button btnnext, btnveriy;
    /**
     * Record which color each target was painted: green or red by calculate, yellow by verify. The
     * flags are never cleared, so one target can carry more than one, and onRestoreInstanceState
     * resolves them in a fixed order.
     */
    private boolean green1, green2, green3, green4, green5, red1, red2, red3, red4, red5, yellow1, yellow2, yellow3, yellow4, yellow5, green6, red6, yellow6;
    /**
     * Sum of the five stored 0/1 scores, recomputed by calculate each time it runs.
     */
    public static int total_drag;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6, txtcounter;
    View main;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * The base words are shown in the sec views and the drag labels in the main views. The p
     * answers are single letters that calculate and verify compare, exactly and case-sensitively,
     * with each target's whole text.
     */
    String base_1, base_2, base_3, base_4, base_5, drag_a, drag_b, drag_c, drag_d, drag_e, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every view lookup below depends on this layout being set first; otherwise findViewById
        // finds nothing.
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
        base_1 = "Chase";
        base_2 = "Whips";
        base_3 = "Jesus";
        base_4 = "Christ";
        base_5 = "Religion";
        drag_a = "(a)_يسوع";
        drag_b = "(b)_السياط";
        drag_c = "(c)_السيد المسيح";
        drag_d = "(d)_دين";
        drag_e = "(e)_مطاردة";
        p1_ans = "e";
        p2_ans = "b";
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


        // Shows the full time as 05:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so the session can only end later
        // through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has finished
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer is started only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts it if it was running, which avoids two timers.
        if (bundle == null) {
            startTimer();
        }
        // Only the five source views start drags, and each passes itself as the drag's local
        // state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five targets accept drops, and the drop handler writes into whichever target
        // received it.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * Uses the button label as state. The first press grades, sets the label and stops the timer;
     * any later press, or one after the timer has finished, opens the next exercise.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_15_Voc_4.class));
        } else {
            // Grades before the label changes, so a press that grades never navigates in the same
            // call.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Correct answers are revealed only after grading or after the timeout. Otherwise the fields
     * are left open, whatever their content.
     */
    public void verify(View view) {
        // Runs only if grading has already happened through next() or the timer's finish. onFinish
        // sets "Time Over" before calling calculate, so the countdown text also counts as graded.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong target is overwritten with the right letter and flagged yellow. Correct ones
            // keep their green and their text. For example, if tar1 holds "b", it becomes "e" on
            // yellow.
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
            // Disables all five targets again, including ones that were already correct, so
            // revealed answers cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {

        // Scores are kept per item under "Ch15_Voc1n" keys in the "ThingsCh" preferences. Each run
        // overwrites the previous result for this exercise.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each target gets exactly one of the two branches: an exact match stores 1 and paints
        // green, and anything else, including empty text, stores 0 and paints red.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc11", 1);
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc11", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc12", 1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc12", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc13", 1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc13", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc14", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc14", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc15", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc15", 0);
            editor.apply();
            red5 = true;
        }


        // Reads the scores back right after apply(). apply() updates the in-memory preferences at
        // once, so the sum reflects this run. For example, targets holding e, b, x, c, empty give
        // 1+1+0+1+0 = 3, shown as "3/5" followed by the suffix.
        total_drag = prefs.getInt("Ch15_Voc11", 0) + prefs.getInt("Ch15_Voc12", 0) + prefs.getInt("Ch15_Voc13", 0) + prefs.getInt("Ch15_Voc14", 0) + prefs.getInt("Ch15_Voc15", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking the targets after grading is what onSaveInstanceState later captures as the edit
        // flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    //Timer methods-------------

    private void startTimer() {
        // Stores the finishing time before the timer starts, so a later save can pass it on and a
        // restore can measure elapsed real time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, with one-second ticks, so a restarted timer
        // continues rather than starting again at five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so a save at any moment records the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Set before calculate, so verify can already treat the session as graded.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Changing the label means a later press of next() navigates instead of grading a
                // second time.
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Truncates to whole seconds. For example, 61999 ms gives 61 s, shown as 01:01, and 300000
        // ms gives 05:00.
        long temp = mTimeLeftInMillis;
        int min = (int) (temp / 1000) / 60;
        int sec = (int) (temp / 1000) % 60;
        String timeleftformatted = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        mTextViewCountDown.setText(timeleftformatted);
    }

    //-------------end timer methods

//drag and drop functions-----------

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            // The clip carries no data. The dragged view itself is passed as local state, and the
            // drop handler identifies the source from it by id.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long click so that no other click handling runs for it.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        public boolean onDrag(View v, DragEvent e) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(e.getLocalState() instanceof View)) {
                // Returning false here also means the target does not register for the rest of
                // that drag.
                return false;
            }
            View view = (View) e.getLocalState();
            switch (e.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:


                    // Highlights the whole layout in blue while a drag is over any target; it is
                    // reset to white on exit and after a drop.
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_LOCATION:

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:


                    // The source is matched by id, and the target by the id of the view this
                    // listener is attached to. For example, dropping txt3 on tar2 sets tar2's text
                    // to txt3's text and replaces whatever tar2 held.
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
                    // Resets the highlight here as well, because a drop can end the drag over a
                    // target without an exit event restoring the background.
                    main.setBackgroundColor(Color.WHITE);


                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    break;
            }

            // Returning true for every event, including ACTION_DRAG_STARTED, keeps each target
            // receiving the rest of the drag and marks drops as accepted.
            return true;
        }
    };

    //-----------------------Saving and restoring------------------
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Reads the live enabled state at save time, so targets locked by calculate or verify stay
        // locked after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        bundle.putLong("millisLeft", mTimeLeftInMillis);
        bundle.putBoolean("timerRunning", mTimerRunning);
        bundle.putBoolean("edit1", edit1);
        bundle.putBoolean("edit2", edit2);
        bundle.putBoolean("edit3", edit3);
        bundle.putBoolean("edit4", edit4);
        bundle.putBoolean("edit5", edit5);
        bundle.putBoolean("yellow1", yellow1);
        bundle.putBoolean("yellow2", yellow2);
        bundle.putBoolean("yellow3", yellow3);
        bundle.putBoolean("yellow4", yellow4);
        bundle.putBoolean("yellow5", yellow5);
        bundle.putBoolean("green1", green1);
        bundle.putBoolean("green2", green2);
        bundle.putBoolean("green3", green3);
        bundle.putBoolean("green4", green4);
        bundle.putBoolean("green5", green5);
        bundle.putBoolean("red1", red1);
        bundle.putBoolean("red2", red2);
        bundle.putBoolean("red3", red3);
        bundle.putBoolean("red4", red4);
        bundle.putBoolean("red5", red5);

        // Saved together with timerRunning, so restore can compute how much real time passed while
        // the activity was being recreated.
        bundle.putLong("endTime", mEndTime);
        // The mark and the button label are saved as text. The label key is the same string as the
        // graded label, and restoring the label restores the graded state that next() and verify()
        // test.
        bundle.putString("mark", marks.getText().toString());
        bundle.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);

        // Restores the label before any timer restart, so next() behaves as it did before
        // recreation.
        marks.setText(bundle.getString("mark"));
        btnnext.setText(bundle.getString("التالي"));
        mTimeLeftInMillis = bundle.getLong("millisLeft");
        mTimerRunning = bundle.getBoolean("timerRunning");


        yellow1 = bundle.getBoolean("yellow1");
        yellow2 = bundle.getBoolean("yellow2");
        yellow3 = bundle.getBoolean("yellow3");
        yellow4 = bundle.getBoolean("yellow4");
        yellow5 = bundle.getBoolean("yellow5");
        green1 = bundle.getBoolean("green1");
        green2 = bundle.getBoolean("green2");
        green3 = bundle.getBoolean("green3");
        green4 = bundle.getBoolean("green4");
        green5 = bundle.getBoolean("green5");
        red1 = bundle.getBoolean("red1");
        red2 = bundle.getBoolean("red2");
        red3 = bundle.getBoolean("red3");
        red4 = bundle.getBoolean("red4");
        red5 = bundle.getBoolean("red5");


        // The color passes run in a fixed order, and a later match overrides an earlier one:
        // yellow-only first, then green, then red-only, then red plus yellow. A target flagged
        // both red and yellow therefore ends yellow, even if it is also flagged green.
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


        // Shows the saved remaining time immediately. If the timer restarts below, its ticks take
        // over the display.
        updateCountDownText();

        // Only a timer that was running at save time is restarted, and its remaining time is
        // recomputed from the saved end time. For example, an end time 100000 ms ahead, restored
        // 2000 ms later, leaves 98000 ms.
        if (mTimerRunning) {
            mEndTime = bundle.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // The targets' text is not written to the bundle here. This method saves and restores only
        // whether each target may still be edited.
        edit1 = bundle.getBoolean("edit1");
        edit2 = bundle.getBoolean("edit2");
        edit3 = bundle.getBoolean("edit3");
        edit4 = bundle.getBoolean("edit4");
        edit5 = bundle.getBoolean("edit5");

        // Only disables. A target that was enabled stays in the default enabled state from the
        // fresh layout.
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

    @Override
    protected void onDestroy() {
        // Stops the timer, so no tick or finish callback, including the grading in onFinish, runs
        // against this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
