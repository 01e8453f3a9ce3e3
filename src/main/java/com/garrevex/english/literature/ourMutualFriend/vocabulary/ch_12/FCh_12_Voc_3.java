/*
 * Runs a timed five-item vocabulary exercise in which the user drags labels into five editable
 * targets and the answers are then graded. A long press on one of the labels txt1–txt5 starts a
 * drag that carries that label as local state, and dropping it on one of tar1–tar5 copies the
 * label's text into that target. Grading happens in calculate(), which runs either from next() or
 * when the five-minute CountDownTimer finishes. It colours each target, stores a 0 or 1 per item
 * in the "OMF_Voc" preferences, shows the sum and disables the targets. The next button's label
 * and the countdown text tell next() and verify() which phase the screen is in, and the
 * save/restore callbacks carry the timer, the colours and the enabled flags across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_12;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
public class FCh_12_Voc_3 extends AppCompatActivity {
    // base_* fill sec1–sec5 and drag_* fill main1–main5 when the screen is created. p1_ans–p5_ans
    // are the expected texts that calculate() and verify() compare with each target's whole text.
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    // txt1–txt5 are the drag sources wired to longClickListener, and tar1–tar5 are the drop
    // targets wired to dragListener and graded in that order.
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    // The whole layout is recoloured, rather than a single target, while a drag hovers over any
    // target.
    View main;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;

    private CountDownTimer mCountDownTimer;

    // The per-target colour flags record what calculate() (green/red) and verify() (yellow) did,
    // so that onRestoreInstanceState can repaint the backgrounds. edit1–edit5 snapshot each
    // target's enabled state at save time.
    private boolean mTimerRunning, red1,red2, red3, red4, red5, red6,
            green1, green2, green3, green4, green5, green6,
            yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, edit1, edit2, edit3, edit4, edit5, edit6;

    // The countdown starts at START_TIME_IN_MILLIS, which is 300000 ms or five minutes. mEndTime
    // is the wall-clock deadline used to resume the countdown after recreation.
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown, marks;

    // تعيين العداد
    private static final long START_TIME_IN_MILLIS = 300000;
    // Holds the latest score from calculate(), from 0 to 5; it is public and static so it can be
    // read without an instance.
    public static int total_drag;

    // Binds the views, fills the initial texts and attaches the drag and click listeners. The
    // timer is started here only on a fresh launch.
    @SuppressLint({"ClickableViewAccessibility", "DrawAllocation"})
    @Override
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

        // Shows the starting time before the first tick arrives: 300000 ms / 1000 = 300 s, which
        // gives 5 min 0 s, displayed as "05:00".
        updateCountDownText();

        // Tapping the countdown stops it without grading. Because onFinish() then never runs, the
        // exercise is graded only through next(), and with mTimerRunning false a later recreation
        // does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved deadline, so
        // starting it here as well would begin a second countdown from the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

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

    // حساب الدرجة أولاً ثم الانتقال للتمرين التالي
    public void next(View view) {
        // The button label doubles as the phase flag. The first press grades, stops the timer and
        // switches the label, and any press after that opens FCh_12_Voc_4. onFinish() sets the
        // same label, so after time runs out the first press navigates directly.
        if(btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this,FCh_12_Voc_4.class));
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    // Opens the OMF_Voc screen without grading or stopping the timer; the timer is cancelled only
    // when this activity is destroyed.
    public void toexams(View view) {
        startActivity(new Intent(this,OMF_Voc.class));
    }

    public void verify(View view) {
        // Correct answers are revealed only after grading or once time is over; before that, the
        // fields keep the user's text. Once answers are revealed, the targets are disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each target whose text differs from its expected text is overwritten with that text
            // and marked yellow. For example, a target graded red by calculate() becomes yellow
            // with both red and yellow flags set, and onRestoreInstanceState keeps such a target
            // yellow. Targets that already match keep their green.
            if(!(tar1.getText().toString().equals(p1_ans))){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!(tar2.getText().toString().equals(p2_ans))){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!(tar3.getText().toString().equals(p3_ans))){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!(tar4.getText().toString().equals(p4_ans))){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!(tar5.getText().toString().equals(p5_ans))){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // After grading, calculate() has already disabled the targets; this keeps the revealed
            // answers from being edited in either phase.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    // One listener serves all five targets. On a drop it copies the text of the dragged source
    // into the target that received it. Returning true for every event of a label drag keeps each
    // target eligible for the rest of the drag.
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View drag = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // Entering any target turns the whole layout blue, and leaving it or dropping
                // turns the layout back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The outer test identifies the dragged label by id and the inner test
                    // identifies the receiving target. Only one pair matches per drop, and the
                    // target's text is replaced rather than appended. Nothing is removed from the
                    // source, so the same label can be dropped on several targets.
                    if (drag.getId() == R.id.txt1) {
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the source to the x and y it already has, so the label stays
                        // where it is; only the drag shadow moved.
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt2) {
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt3) {
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt4) {
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt5) {
                        if(view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
            }
            return true;
        }
    };

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The source is identified by passing the pressed view as
            // local state, which dragListener reads back. Returning true consumes the long press.
            ClipData data = ClipData.newPlainText("","");
            DragShadowBuilder shadowBuilder = new DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };
    // Grades each target by exact, case-sensitive comparison of its full text with the expected
    // string, with no trimming. It writes 1 or 0 under Ch12_Voc11–Ch12_Voc15, sets the green or
    // red background and flag, then shows the total and locks the targets.
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The paired conditions for each target are complements, so exactly one of them runs and
        // every key is rewritten on each grading.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc11", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1 = true;

        }
        if(!(tar1.getText().toString().equals(p1_ans)))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc12", 1);
            editor.apply();
            green2 = true;

        }
        if(!(tar2.getText().toString().equals(p2_ans)))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc13", 1);
            editor.apply();
            green3 = true;

        }
        if(!(tar3.getText().toString().equals(p3_ans)))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc14", 1);
            editor.apply();
            green4 = true;

        }
        if(!(tar4.getText().toString().equals(p4_ans)))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc15", 1);
            editor.apply();
            green5 = true;

        }
        if(!(tar5.getText().toString().equals(p5_ans)))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc15", 0);
            editor.apply();
            red5 = true;
        }

        // The score is read back from the five keys, which were all just written, so it equals the
        // number of matching targets. For example, three matches give 1+1+1+0+0 = 3, shown as "3/5
        // " followed by the label suffix.
        total_drag = prefs.getInt("Ch12_Voc11", 0) + prefs.getInt("Ch12_Voc12", 0) + prefs.getInt("Ch12_Voc13", 0) + prefs.getInt("Ch12_Voc14", 0) + prefs.getInt("Ch12_Voc15", 0) ;
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");

        // Locks the answers after grading; onSaveInstanceState reads this state back through
        // isEnabled().
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // The deadline is recorded from the remaining time before the countdown starts, so that
        // onRestoreInstanceState can rebuild the remaining time from the clock. Ticks come every
        // 1000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current for the display and for onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is set before grading because verify() checks for this text. The
                // button label is then switched so that the next press navigates instead of
                // grading again.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Truncates to whole seconds and splits them into minutes and seconds. For example, 125400
        // ms gives 125 s, which is 2 min 5 s, displayed as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Snapshots the enabled state at save time, so targets disabled by grading or by verify()
        // stay disabled after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Saves the remaining time, the running flag, the deadline, all colour flags, the score
        // text and the button label. The button label is stored under a key that is the same text
        // as the post-grading label.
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

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores the phase that next() and verify() depend on.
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

        // The paint order matters because later passes win: yellow-only targets first, then green,
        // then red-only, then red-and-yellow. So a target graded red and later revealed by
        // verify() ends up yellow, which matches what verify() showed.
        if(yellow1)
        {
            if(!red1)
            {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow2)
        {
            if(!red2)
            {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow3)
        {
            if(!red3)
            {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow4)
        {
            if(!red4)
            {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow5)
        {
            if(!red5)
            {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        if(green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1)
        {
            if(!yellow1)
            {
                tar1.setBackgroundColor(Color.RED);
            }
        }
        if(red2)
        {
            if(!yellow2)
            {
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if(red3)
        {
            if(!yellow3)
            {
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if(red4)
        {
            if(!yellow4)
            {
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if(red5)
        {
            if(!yellow5)
            {
                tar5.setBackgroundColor(Color.RED);
            }
        }

        if(red1)
        {
            if(yellow1)
            {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red2)
        {
            if(yellow2)
            {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red3)
        {
            if(yellow3)
            {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red4)
        {
            if(yellow4)
            {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red5)
        {
            if(yellow5)
            {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        // Shows the saved remaining time immediately instead of waiting for the first tick of a
        // restarted timer.
        updateCountDownText();
        // While running, the remaining time is rebuilt from the deadline. For example, a deadline
        // 200000 ms ahead at save and a recreation 3000 ms later give 197000 ms. A deadline that
        // passed in the meantime gives zero or less, which CountDownTimer treats as already
        // finished, so grading runs at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Targets start out enabled after recreation, so only the ones that were disabled need
        // handling.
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
        // Cancelling stops the callbacks from updating the views or grading after the activity is
        // gone. After recreation, the new instance restarts the countdown from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
