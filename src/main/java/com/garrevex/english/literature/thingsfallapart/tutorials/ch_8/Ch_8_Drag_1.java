/*
 * Runs a timed five-item drag-and-drop exercise: a long press on one of five labels starts a drag,
 * and dropping it on one of five text fields copies the label's text into that field. The texts
 * for the main and sec views and the expected answers are read from static fields of Ch_8_Start in
 * onCreate. Grading runs either on the first press of the next button or when the five-minute
 * countdown ends. It colours each field green or red, stores a 0 or 1 per item in shared
 * preferences, shows the total and locks the fields. The next button's caption doubles as the
 * graded flag, and the colour flags, lock states and timer values are saved so a recreated screen
 * shows the same result.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Drag_1 extends AppCompatActivity {

    /**
     * Drop targets; their text after drops or typing is what calculate and verify compare against
     * p1_ans to p5_ans.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Draggable labels; the drop handler matches their ids to decide which text to copy into a
     * field.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txtcounter;
    private TextView marks;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Sum of the five stored item scores from the latest grading, from 0 to 5; being static, it is
     * held on the class, not on this screen instance.
     */
    public static int total_drag;
    /**
     * Shows mm:ss or Time Over; that text is one of the two conditions verify checks, and tapping
     * it stops the timer.
     */
    private TextView mTextViewCountDown;
    /**
     * The caption of btnnext switches to التالي after grading and is read back as the graded
     * state.
     */
    private Button btnnext, btnexams, btnveriy;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown is active; it is saved so a recreated screen restarts the timer
     * only if it was running before.
     */
    private boolean mTimerRunning;
    /**
     * Enabled state of each field captured at save time; false means grading or verify had locked
     * that field.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify for an item whose field was wrong and was overwritten with the expected
     * answer; on restore it wins over red.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Set by calculate for an item whose field did not match its expected answer.
     */
    private boolean red1, red2, red3, red4, red5;
    /**
     * Set by calculate for an item whose field matched its expected answer exactly.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean yellow6 = false, red6 = false, green6 = false;
    /**
     * Root layout whose background turns blue while a drag hovers over a target and goes back to
     * white on exit or drop.
     */
    View main;

    /**
     * Full exercise time; updateCountDownText renders it as 05:00 before any tick arrives.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 min

    /**
     * Remaining time, updated on every tick and used as the starting length whenever startTimer
     * builds a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds; it is saved so that time spent during recreation still
     * counts against the student.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // Marks the window secure, so the system blocks screenshots of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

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

        // These static values are read once here, so later changes to them do not reach a screen
        // that is already open.
        base_1 = Ch_8_Start.ThCh_S1;
        base_2 = Ch_8_Start.ThCh_S2;
        base_3 = Ch_8_Start.ThCh_S3;
        base_4 = Ch_8_Start.ThCh_S4;
        base_5 = Ch_8_Start.ThCh_S5;

        drag_1 = Ch_8_Start.ThCh_a;
        drag_2 = Ch_8_Start.ThCh_b;
        drag_3 = Ch_8_Start.ThCh_c;
        drag_4 = Ch_8_Start.ThCh_d;
        drag_5 = Ch_8_Start.ThCh_e;

        // Expected field texts; grading and verify compare with String.equals, so case, spaces and
        // punctuation must match exactly.
        p1_ans = Ch_8_Start.ThChp1_ans;
        p2_ans = Ch_8_Start.ThChp2_ans;
        p3_ans = Ch_8_Start.ThChp3_ans;
        p4_ans = Ch_8_Start.ThChp4_ans;
        p5_ans = Ch_8_Start.ThChp5_ans;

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

        // Shows the starting time right away; on recreation, onRestoreInstanceState overwrites it
        // with the saved value.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. With mTimerRunning false it is
        // not restarted after recreation, and the page is then graded only through the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A fresh launch starts the timer; on recreation, onRestoreInstanceState restarts it only
        // if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // اجعل العنصر يستجيب للضغط لمدة طويلة
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // الآن حدد مستمع السحب
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The button caption acts as the graded flag: the first press grades and renames the button to
     * التالي, and a later press opens Ch_8_TF_1. The caption is saved and restored, so the flag
     * survives rotation.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_8_TF_1.class);
            startActivity(intent);
        } else {
            // Grading runs before the rename, so a second press navigates instead of grading
            // again.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from running calculate a second time and
            // rewriting the mark.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without grading; the timer is not stopped here and keeps counting as long as
     * this activity is not destroyed.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Correct answers are revealed only once the page is graded or time has run out. Each wrong
     * field is overwritten with the expected text and marked yellow. The fields are locked only
     * then, so pressing this before grading leaves the answers open.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only fields that differ are touched, so a correct field keeps its green background
            // and green flag.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // The yellow flag lets onRestoreInstanceState repaint this field yellow even
                // though calculate also set red1.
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

            // Locking here also covers the Time Over case; fields already locked by calculate
            // simply stay locked.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Compares each field's text with its expected answer and paints it green on a match or red
     * otherwise. It stores 1 or 0 under Ch8_D1 to Ch8_D5 in the ThingsCh preferences, then totals
     * the five values. Example: if fields 1, 3 and 5 are correct, the stored values are 1, 0, 1,
     * 0, 1, giving total_drag 3 and the mark 3/5 درجة.
     */
    public void calculate() {

        SharedPreferences prefs = this.getSharedPreferences(("ThingsCh"),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // The two tests per item are exact opposites, so each item gets exactly one colour, one
        // flag and one stored value on each call.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_D1", 1);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt reads below already see these values.
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_D1", 0);
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_D2", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_D2", 0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_D3", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_D3", 0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_D4", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_D4", 0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_D5", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_D5", 0);
            edit.apply();
            red5 = true;
        }

        // The total is read back from preferences rather than counted locally; each key was
        // written just above, so the default of 0 is not reached on this path.
        total_drag = (prefs.getInt("Ch8_D1", 0) + prefs.getInt("Ch8_D2", 0) + prefs.getInt("Ch8_D3", 0)
                + prefs.getInt("Ch8_D4", 0) + prefs.getInt("Ch8_D5", 0));

        // The mark text is saved in onSaveInstanceState and put back on restore.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking stops further edits to graded answers; each field's lock state is saved for
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the deadline from the current remaining time, then counts down from
     * mTimeLeftInMillis in one-second steps. Each tick stores the remaining time and redraws the
     * text, and the finish grades the page.
     */
    private void startTimer() {
        // mEndTime must be set before the timer starts so that onSaveInstanceState saves a
        // deadline the restore path can turn back into remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the text becomes Time Over, which verify accepts as an unlock
                // condition. Grading then runs, and the caption switch lets the next press
                // navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Splits the remaining milliseconds into whole minutes and seconds, dropping any fraction.
     * Example: 125,400 ms becomes 125 s, which is 2 min 5 s and is shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    //سنستمع اولا لكائن يبدأ عملية السحب واسقاط النص من عرض نص
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The empty clip carries no data; the view itself, passed as local state, is what the
            // drop handler reads to know which label was dragged.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
            // Returning true consumes the long press so that no other long-click handling runs.
            return true;
        }
    };


    //الآن الجزء الذي يستمع الآحداث والذي يوفر واجهة لعملية السحب والإسقاط
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent e) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(e.getLocalState() instanceof View)) {
                return false;
            }
            //عند بدأ عملية السحب فهو يأخذ بيانات مؤقتة عن طريق getlocalstate يمكن التحقق منها
            // لاحظ اننا هنا رجعنا  view لأن بياتنا هي في الأساس عبارة عن كائن واجهة
            View dragView = (View) e.getLocalState();
            //الاحداث
            int action = e.getAction();

            // Only drop, enter and exit change anything; other drag events fall through and just
            // return true.
            switch (action) {
                case DragEvent.ACTION_DROP: // إسقاط العنصر
                    // Clears the blue highlight set on enter, as the drop happens while the
                    // pointer is still inside the target.
                    main.setBackgroundColor(Color.WHITE);

                    // The outer test picks the label by id, and the inner tests pick the field by
                    // the id of the view receiving the event. For example, dropping txt3 on tar2
                    // copies txt3's text into tar2 and replaces what was there.
                    if (dragView.getId() == R.id.txt1)  // التاكد من أن العنصر المسحوب هو العنصر المختار
                    {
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

                        // تحريك العنصر المسحوب إلى إحداثيات مأخوذة من معرّف الهدف
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt2)  // التاكد من أن العنصر المسحوب هو العنصر المختار
                    {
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

                        // تحريك العنصر المسحوب إلى إحداثيات مأخوذة من معرّف الهدف
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt3)  // التاكد من أن العنصر المسحوب هو العنصر المختار
                    {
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

                        // تحريك العنصر المسحوب إلى إحداثيات مأخوذة من معرّف الهدف
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt4)  // التاكد من أن العنصر المسحوب هو العنصر المختار
                    {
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


                        // تحريك العنصر المسحوب إلى إحداثيات مأخوذة من معرّف الهدف
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }
                    // Same pattern for the last label; a dragged view with none of these five ids
                    // changes nothing except the background colour.
                    if (dragView.getId() == R.id.txt5)  // التاكد من أن العنصر المسحوب هو العنصر المختار
                    {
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

                        // تحريك العنصر المسحوب إلى إحداثيات مأخوذة من معرّف الهدف
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }


                    break;

                // Enter and exit colour the whole main layout, not the target, so the screen turns
                // blue while the drag hovers over any of the five fields.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including the drag-start event, keeps
            // this view registered to receive the later enter, exit and drop events.
            return true;
        }
    };


    /**
     * Captures lock states, colour flags, timer values, the mark text and the next caption; the
     * caption, under the key التالي, later tells next whether grading has happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lock state is read from the views at save time rather than tracked each time a field is
        // disabled.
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

        // The deadline is saved alongside the remaining time: restore shows the remaining time and
        // uses the deadline to restart a running timer.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has already wired the views and listeners, so it only
        // overwrites text, colours, timer and locks.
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

        // Colours are applied in four passes that set priority: yellow alone, then green, then red
        // alone, then red plus yellow. A wrong answer later revealed by verify has both red and
        // yellow set and ends yellow, while an item graded right stays green.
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

        // Red and yellow together means graded wrong and then revealed, so the revealed yellow is
        // the final colour.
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

        // Shows the saved remaining time at once; for a running timer it is then recomputed from
        // the deadline.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed during recreation is subtracted: a deadline of 1,000,000 and a
            // current time of 940,000 restart the timer with 60,000 ms. If the deadline has
            // already passed, CountDownTimer finishes at once and onFinish grades the page.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields saved as locked are disabled again; fields saved as enabled are left as the newly
        // created views have them.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from calling calculate and updating views after this
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
