/*
 * Runs a timed five-item matching exercise. The user long-presses one of five labels and drops it
 * on one of five text fields, and the label's text is copied into that field. Grading runs on the
 * first press of Next or when the five-minute countdown ends. Each field is compared with its
 * expected answer, colored green or red, and stored as 1 or 0 under its own key in the "OMF_Voc"
 * preferences, and the sum is shown as the mark. verify then shows the expected answers in yellow.
 * The timer, colors, enabled flags, mark and button label survive recreation through the
 * saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_13;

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

public class FCh_13_Voc_4 extends AppCompatActivity {
    /**
     * drag_a to drag_e are the prefixes shown in main1 to main5, base_1 to base_5 are shown in
     * sec1 to sec5, and p1_ans to p5_ans are the strings that tar1 to tar5 must equal exactly,
     * compared with String.equals, to count as correct.
     */
    String drag_a,
            drag_b,
            drag_c,
            drag_d,
            drag_e,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans,
            base_1,
            base_2,
            base_3,
            base_4,
            base_5;
    /**
     * Sum of the five stored 1-or-0 item scores, from 0 to 5, set by calculate. It is static and
     * public, so it keeps its last value across instances of this screen and can be read from
     * other classes.
     */
    public static int total_drag;
    TextView txtcounter;
    private TextView marks;
    private Button btnveriy,
            btnnext,
            btnexams;
    View main;
    TextView main1,
            main2,
            main3,
            main4,
            main5,
            main6,
            sec1,
            sec2,
            sec3,
            sec4,
            sec5,
            sec6,
            txt1,
            txt2,
            txt3,
            txt4,
            txt5,
            txt6;
    EditText tar1,
            tar2,
            tar3,
            tar4,
            tar5,
            tar6;
    private CountDownTimer mCountDownTimer;
    /**
     * The yellow, green and red flags record which color each of tar1 to tar5 was given, so
     * onRestoreInstanceState can repaint the fields after recreation. The edit flags hold each
     * field's enabled state while it is saved and restored.
     */
    private boolean mTimerRunning,
            yellow1,
            yellow2,
            yellow3,
            yellow4,
            yellow5,
            green1,
            green2,
            green3,
            green4,
            green5,
            red1,
            red2,
            red3,
            red4,
            red5,
            edit1,
            edit2,
            edit3,
            edit4,
            edit5,
            edit6;
    /**
     * Wall-clock deadline in epoch milliseconds, set when the timer starts. After recreation the
     * remaining time is measured against it, so time spent while the activity was being rebuilt
     * still counts.
     */
    private long mEndTime;
    /**
     * 300000 ms is 300 s, which updateCountDownText first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;

    private boolean yellow6 = false, red6 = false, green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are looked up by id from the shared "voc" layout. Every listener and grading
        // step below dereferences them, so this lookup must come before any of that code.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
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

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";
        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c = "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";
        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";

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

        // Shows the starting time before the first tick, which comes up to a second later.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, the
        // timer is also not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here. onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved deadline, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five labels can start a drag, and only the five fields accept drops. A label is
        // never used up, so the same label can be dropped on several fields.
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
     * Starts a drag with an empty clip and passes the pressed label itself as local state.
     * dragListener relies on that View to know which label's text to copy. Returning true consumes
     * the long-press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Shared by all five target fields. The dragged label is read from the local state and the
     * receiving field from the view argument.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) dragEvent.getLocalState();
            // While a label hovers over any target, the whole layout turns blue. It goes back to
            // white when the drag leaves or drops.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // On a drop, the outer test picks the label and the inner tests pick the
                    // field. Example: dropping txt3 on tar2 reaches the txt3 block, and only the
                    // tar2 test matches, so tar2's text becomes txt3's text. A second drop on the
                    // same field replaces the earlier text.
                    if (dragged.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, ACTION_DRAG_STARTED included, keeps
            // this target receiving the later events. A false on DRAG_STARTED would stop its drops.
            return true;
        }
    };

    /**
     * The Next button has two roles, chosen by its current label. The first press grades, stops
     * the timer and switches the label to the Arabic text, and any later press opens the report
     * screen. onFinish switches the label in the same way, so after a timeout the first press
     * already navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_13_Report.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled here so that onFinish cannot run calculate a second time on
            // already graded fields.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the vocabulary exam list screen, with no extras.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }

    /**
     * Public with one View parameter, the form a layout onClick attribute needs. Fields are
     * disabled only when answers are revealed.
     */
    public void verify(View view) {
        // Answers are revealed only after grading or a timeout. Before that, this method does
        // nothing.
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field that does not equal its expected answer gets that answer written into it
            // and a yellow background, and its yellow flag is set. Matching fields keep their
            // green background from grading.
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
            // Disabling the fields again keeps revealed answers from being edited, and
            // onSaveInstanceState records the disabled state through isEnabled.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades every field, persists the scores, shows the mark and locks the fields. It is called
     * from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor spedit = sp.edit();

        // Each item uses a pair of complementary tests, so every field ends green or red, never
        // both. The item writes 1 or 0 under its own key, so regrading overwrites the stored score
        // rather than adding to it.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            spedit.putInt("Ch13_Voc16", 1);
            spedit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            spedit.putInt("Ch13_Voc16", 0);
            spedit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            spedit.putInt("Ch13_Voc17", 1);
            spedit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            spedit.putInt("Ch13_Voc17", 0);
            spedit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            spedit.putInt("Ch13_Voc18", 1);
            spedit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            spedit.putInt("Ch13_Voc18", 0);
            spedit.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            spedit.putInt("Ch13_Voc19", 1);
            spedit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            spedit.putInt("Ch13_Voc19", 0);
            spedit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            spedit.putInt("Ch13_Voc20", 1);
            spedit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            spedit.putInt("Ch13_Voc20", 0);
            spedit.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // written above. Example: if tar1, tar3 and tar5 match, the sum is 1+0+1+0+1 = 3, and the
        // mark shows "3/5" followed by the Arabic word.
        total_drag = sp.getInt("Ch13_Voc16", 0) + sp.getInt("Ch13_Voc17", 0)
                + sp.getInt("Ch13_Voc18", 0) + sp.getInt("Ch13_Voc19", 0) + sp.getInt("Ch13_Voc20", 0);

        marks.setText(Integer.toString(total_drag) + "/5"+" "+"درجة");
        // Locking every field after grading stops the graded text from being changed. This
        // disabled state is what onSaveInstanceState later reads into the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a fresh CountDownTimer from mTimeLeftInMillis, ticking every second, and records the
     * matching wall-clock deadline in mEndTime for later recovery.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is stored on each tick, so a save taken between ticks has a
                // value within one second of the real one.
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
     * Converts the remaining milliseconds to whole seconds, dropping any fraction, then splits
     * them into minutes and seconds. Example: 125400 ms gives 125 s, which is 2 minutes and 5
     * seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isEnabled is false only for fields that calculate or verify have locked, so these flags
        // record whether grading has happened.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the deadline are saved. The deadline lets the restored timer
        // subtract the time that passed during recreation.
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

        // The mark text and the Next label are saved as shown. The label is stored under a key
        // spelled the same as the label text. The field contents themselves are not stored here.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores the two-role behavior of next. If it holds the Arabic
        // text, the next press opens the report instead of grading again.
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

        // The paint passes run in order, and a later pass overwrites an earlier one. A field only
        // revealed ends yellow, a graded correct one ends green, and a graded wrong one ends red.
        // A field that was graded wrong and then revealed has both red and yellow set, and the
        // last pass paints it yellow again.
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

        // Shows the saved remaining time even when the timer is not restarted, for example after
        // it was stopped by a tap on the counter.
        updateCountDownText();

        if (mTimerRunning) {
            // The remaining time comes from the deadline, not from the saved tick value. Example:
            // with 90000 ms left at save and 4000 ms spent recreating, the timer restarts with
            // about 86000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only disabling is replayed. Fields that were enabled at save time keep their default
        // state from the layout.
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
        // Cancelling stops further ticks and prevents onFinish from grading and writing
        // preferences after the activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
