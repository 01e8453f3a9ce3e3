/*
 * Runs a timed five-item matching exercise in which the user long-presses a word label and drops
 * it onto one of five input fields, and each field is graded by exact match against a one-letter
 * answer. A five-minute countdown starts on first creation. Grading happens when the Next button
 * is first pressed or when the countdown finishes, and both paths go through calculate, which
 * colours each field green or red, stores a 1 or 0 per item in shared preferences and shows the
 * total. After grading, the same button opens the report screen, and verify can overwrite wrong
 * fields with the expected letter in yellow. Colour flags, enabled states, the score text, the
 * button label and the timer end time are saved across recreation and replayed in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_19_Voc_1 extends AppCompatActivity {


    /**
     * The pN_ans letters are the exact texts expected in tar1..tar5, the drag_ strings label
     * main1..main5, and the base_ words label sec1..sec5.
     */
    String base_1, base_2, base_3, base_4, base_5,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans,
            drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Null until startTimer first runs, which is why every cancel below is guarded, for example
     * when a restored activity had its timer stopped.
     */
    private CountDownTimer mCountDownTimer;

    View main;

    TextView txt1, txt2, txt3, txt4, txt5, txt6,
            sec1, sec2, sec3, sec4, sec5, sec6,
            main1, main2, main3, main4, main5, main6, txtcounter;

    private TextView mTextViewCountDown, marks;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Static, so the last score computed here stays readable through the class rather than through
     * an instance.
     */
    public static int total_drag;


    /**
     * 300000 ms is five minutes, drawn as "05:00" by updateCountDownText before the timer starts.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Overwritten on every tick and saved on recreation; when the timer was running, restore
     * replaces it with the saved end time minus the current time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * An absolute wall-clock end lets a recreated activity subtract the time that passed while it
     * was being rebuilt.
     */
    private long mEndTime;
    private boolean mTimerRunning;

    /**
     * Snapshot of each field's enabled state taken at save time, so fields locked by grading or by
     * verify stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify when a field's text was replaced with the expected letter.
     */
    private boolean yellow1, yellow2, yellow3,yellow4,yellow5,yellow6 = false;
    /**
     * calculate sets redN for a field that does not match and greenN for one that does.
     */
    private boolean red1, red2, red3,red4,red5,red6 = false;
    private boolean green1, green2, green3,green4,green5,green6 = false;

    EditText tar1,tar2, tar3, tar4,tar5, tar6;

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

        base_1 = "charge";
        base_2 = "evidence";
        base_3 = "identification";
        base_4 = "frightened";
        base_5 = "waist";

        drag_a = "(a)_ هوية";
        drag_b = "(b)_  تهمة";
        drag_c = "(c)_ وسط";
        drag_d = "(d)_مذعور";
        drag_e = "(e)_ دليل";

        // Each answer is compared with the field text using String.equals, so case, spaces or any
        // extra characters count as wrong; for example "b " does not match "b".
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";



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

        // Shows the full time at once so the countdown label holds a time before the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false,
        // onFinish never runs, a later recreation does not restart the timer, and grading is left
        // to the Next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved end time only if it was running, so two timers are
        // never started.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only txt1..txt5 start drags and only tar1..tar5 accept drops. Both listeners are
        // instance fields, so they are already initialised when onCreate runs.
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
     * A two-step button whose label picks the step. The first press grades and relabels it, and
     * the next press opens the report. Because the label is saved and onFinish also sets it, a
     * press after rotation or after time-out goes straight to the report.
     */
    public void next(View view) {
        if ((btnnext.getText().toString().equals("التالي") )) {


            Intent goToNextActivity = new Intent(this, FCh_19_Report.class);
            startActivity(goToNextActivity);
        } else {
            // Grading runs before the relabel, so a later press takes the report branch and cannot
            // grade again.
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time when the
            // countdown would have ended.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        // Starts the chapter list screen on top of this one without finishing this activity.
        Intent goToNextActivity = new Intent(this, OMF_Voc.class);
        startActivity(goToNextActivity);

    }

    /**
     * The label check and the "Time Over" text are the two ways the screen can already be graded,
     * since both the Next button and onFinish run calculate first.
     */
    public void verify(View view) {
        // Answers are revealed only after grading or after the timer has run out. Otherwise this
        // does nothing.
        if ((btnnext.getText().toString().equals("التالي") )
                || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Any field whose text is not its letter, including an empty one, gets the letter and
            // a yellow background, while matching fields keep their green. For example, tar2
            // holding "a" becomes "e" on yellow, and yellow2 is saved so restore shows yellow
            // instead of red.
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(0xffffff00);
                tar5.setText(p5_ans);
                yellow5 = true;
            }



            // Runs only when answers are revealed, so pressing verify early does not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    public void calculate() {

        // Each item is stored in the "OMF_Voc" preferences file under Ch19_Voc1..Ch19_Voc5 as 1
        // for correct or 0 for wrong, and every call overwrites the previous values.
        SharedPreferences shared = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // Each field has two complementary checks, so exactly one of its green and red branches
        // runs per call.
        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch19_Voc1", 1);
            // apply updates the in-memory preferences immediately and writes to disk in the
            // background, so the getInt sum below already sees these values.
            editor.apply();
            green1 = true;
        }
        if(!(tar1.getText().toString().equals(p1_ans))){
            tar1.setBackgroundColor(0xffff0000);
            editor.putInt("Ch19_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch19_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if(!(tar2.getText().toString().equals(p2_ans))){
            tar2.setBackgroundColor(0xffff0000);
            editor.putInt("Ch19_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch19_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if(!(tar3.getText().toString().equals(p3_ans))){
            tar3.setBackgroundColor(0xffff0000);
            editor.putInt("Ch19_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch19_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if(!(tar4.getText().toString().equals(p4_ans))){
            tar4.setBackgroundColor(0xffff0000);
            editor.putInt("Ch19_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch19_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if(!(tar5.getText().toString().equals(p5_ans))){
            tar5.setBackgroundColor(0xffff0000);
            editor.putInt("Ch19_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // The total ranges from 0 to 5. For example, with tar1, tar2 and tar4 correct it is
        // 1+1+0+1+0 = 3.
        total_drag =
                shared.getInt("Ch19_Voc1", 0)
                        + shared.getInt("Ch19_Voc2", 0)
                        + shared.getInt("Ch19_Voc3", 0)
                        + shared.getInt("Ch19_Voc4", 0)
                        + shared.getInt("Ch19_Voc5", 0);

        // The score text is saved under "mark" in onSaveInstanceState, so it survives recreation.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");


        // Locks every field after grading. onSaveInstanceState later reads these enabled states
        // into the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds: the full five minutes on first launch or
     * the remaining time on restore. mEndTime is recomputed from the current clock each time, and
     * ticks arrive about once per second.
     */
    private void startTimer() {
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 125999 ms gives 125 s, that is 2
        // minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Uses the device locale, so the digits follow that locale's formatting.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time and running flag decide in onRestoreInstanceState whether the timer
        // restarts.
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

        // Saved even when the timer is stopped, but restore reads it only when timerRunning was
        // true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // Uses the graded label's own text as the key and saves the current label, so restore can
        // tell whether grading already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The label is restored before any later press of next or verify, since both test it.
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

        // The order of these colour blocks matters because the last matching rule wins. A field
        // graded wrong and then revealed has both red and yellow set, so the red-only block skips
        // it and the final block paints it yellow. A correct field has only green and stays green.
        if (yellow1 && !red1) {tar1.setBackgroundColor(0xffffff00);}
        if (yellow2 && !red2) {tar2.setBackgroundColor(0xffffff00);}
        if (yellow3 && !red3) {tar3.setBackgroundColor(0xffffff00);}
        if (yellow4 && !red4) {tar4.setBackgroundColor(0xffffff00);}
        if (yellow5 && !red5) {tar5.setBackgroundColor(0xffffff00);}


        if (green1) {tar1.setBackgroundColor(0xff00ff00);}
        if (green2) {tar2.setBackgroundColor(0xff00ff00);}
        if (green3) {tar3.setBackgroundColor(0xff00ff00);}
        if (green4) {tar4.setBackgroundColor(0xff00ff00);}
        if (green5) {tar5.setBackgroundColor(0xff00ff00);}


        if (red1 && !yellow1) {tar1.setBackgroundColor(0xffff0000);}
        if (red2 && !yellow2) {tar2.setBackgroundColor(0xffff0000);}
        if (red3 && !yellow3) {tar3.setBackgroundColor(0xffff0000);}
        if (red4 && !yellow4) {tar4.setBackgroundColor(0xffff0000);}
        if (red5 && !yellow5) {tar5.setBackgroundColor(0xffff0000);}

        if (red1 && yellow1) {tar1.setBackgroundColor(0xffffff00);}
        if (red2 && yellow2) {tar2.setBackgroundColor(0xffffff00);}
        if (red3 && yellow3) {tar3.setBackgroundColor(0xffffff00);}
        if (red4 && yellow4) {tar4.setBackgroundColor(0xffffff00);}
        if (red5 && yellow5) {tar5.setBackgroundColor(0xffffff00);}

        // Redraws the countdown from the saved remaining time, so a stopped timer still shows
        // where it stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the state was saved with 120000 ms left and recreation took 2000 ms,
            // the timer restarts with about 118000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables fields. A field saved as enabled keeps the state it was given when the
        // layout was inflated.
        if (!edit1) {tar1.setEnabled(false);}
        if (!edit2) {tar2.setEnabled(false);}
        if (!edit3) {tar3.setEnabled(false);}
        if (!edit4) {tar4.setEnabled(false);}
        if (!edit5) {tar5.setEnabled(false);}

    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data. The drop handler identifies the word through the local
            // state, which is the pressed view, not through the clip contents.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The pressed view is passed as local state for the drop handler. Flags of 0 keep the
            // drag inside this app, and returning true consumes the long click.
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {


            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is always the long-pressed view from longClickListener, and every
            // draggable label here is one of txt1..txt5.
            View draggedView = (View) event.getLocalState();

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target subscribed. That is required for the drop to be delivered.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label hovers over a target field and
                    // back to white when it leaves or is dropped.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(0xffffffff);
                    // Copy the dragged word into whichever target field received the drop
                    if (draggedView.getId() == R.id.txt1) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and keeps onFinish from running calculate and writing
        // preferences after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
