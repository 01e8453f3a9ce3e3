/*
 * Runs a timed five-item matching exercise where the learner drags lettered labels onto answer
 * fields, or types into them, and the screen grades the fields against fixed letters. A
 * five-minute CountDownTimer starts in onCreate. Either its onFinish or the first press of the
 * next button calls calculate(), which colors each field green or red, stores 0 or 1 per item in
 * the "OMF_Voc" shared preferences and shows the summed mark. The next button's label doubles as
 * state: once it reads "التالي", verify() may overwrite wrong fields with the expected letter in
 * yellow, and a further press opens the report screen. Color flags, enabled states, the timer and
 * the label are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7;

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

public class FCh_7_Voc_2 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexams;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time, updated on each tick; it is the value saved and displayed after recreation,
     * and the length used when a new timer is built.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView txt1, main1, sec1;
    TextView txt2, main2, sec2;
    TextView txt3, main3, sec3;
    TextView txt4, main4, sec4;
    TextView txt5, main5, sec5;
    TextView txt6, main6, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;


    private TextView marks;
    public static int total_drag;
    /**
     * Expected letter for each answer field; grading compares the field text to it by exact string
     * equality, so the dropped or typed text must match the letter with nothing extra.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String drag_a, drag_b, drag_c, drag_d, drag_e;

    /**
     * Set by verify() when a field was wrong and has been overwritten with its expected letter;
     * used only to rebuild the background after recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6;

    /**
     * Set by calculate() when a field did not match at grading time; combined with the yellow
     * flags on restore to choose the color.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6;

    /**
     * Set by calculate() when a field matched; on restore a green flag always wins over the
     * yellow-only case because it is applied later.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;


    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState so locked fields stay
     * locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    private Button btnveriy;

    /**
     * Wall-clock moment the running timer should reach zero; on restore the remaining time is
     * recomputed from it, so time spent during recreation still counts.
     */
    private long mEndTime;

    String base_1, base_2,base_3,base_4,base_5;

    View main;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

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
        main=findViewById(R.id.mainlayout);


        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        // Words shown in the sec views; each answer field pairs with the sec view of the same
        // number. For example sec1 shows "beneath" and p1_ans expects "c", the letter of the
        // option text placed in main3.
        base_1 = "beneath";
        base_2 = "disapprove";
        base_3 = "meeting";
        base_4 = "blind";
        base_5 = "trap";


        // Lettered options shown in the main views; the letter in brackets is what the answer
        // strings refer to.
        drag_a = "(a)_رفض  ";
        drag_b = "(b)_فخ   ";
        drag_c = "(c)_ تحت  ";
        drag_d = "(d)_أعمى  ";
        drag_e = "(e)_ لقاء ";

        p1_ans = "c";
        p2_ans = "a";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "b";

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


        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels the timer and marks it stopped; nothing restarts it, and
        // because mTimerRunning is false a later recreation does not restart it either.
        mTextViewCountDown.setOnClickListener(v -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        });

        // Only a fresh start begins the timer; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time, so starting here too would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Long-pressing an option label starts a drag that carries the label view as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the answer fields accept drops; the drop copies the dragged label's text into the
        // field under the finger.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }   //onCreate

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer; once the
     * label reads "التالي", a press opens the report screen instead of grading again.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(FCh_7_Voc_2.this, FCh_7_Report.class));

        }
else
        {

            // Grading comes before the relabel, so the label is a reliable sign that calculate()
            // has run.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }


    }

    /**
     * Leaves this exercise for the vocabulary exam list screen.
     */
    public void toexams(View view) {

        startActivity(new Intent(FCh_7_Voc_2.this, OMF_Voc.class));
    }


    public void verify(View view) {


        // Correct letters are revealed only after grading, by button or timeout. Before that,
        // verify() does nothing.
        if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field is painted yellow and overwritten with its expected letter, so
            // afterwards every field shows the correct answer; fields that were right keep their
            // green.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(p2_ans))

            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);

                yellow2=true;

            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans))

            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 =true;

            }
            if (!tar5.getText().toString().equals(p5_ans))
                {

                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(p5_ans);
                    yellow5=true;

                }



            // Fields are locked only when answers are revealed, so a verify before grading does not
            // freeze the current answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }
    /**
     * Grades all five fields in one pass: for each one it paints green or red, records 1 or 0
     * under its own preference key, and sets the matching color flag. It then sums the five stored
     * values into total_drag, shows the mark and locks the fields.
     */
    public void calculate()
    {

        // Results go to the "OMF_Voc" preferences file under keys Ch7_Voc6 to Ch7_Voc10, one per
        // field, overwriting any earlier result for the same key.
        SharedPreferences pref=getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        // The equal and not-equal tests are complementary, so exactly one of green or red is
        // applied and stored for each field.
        if (tar1.getText().toString().equals(p1_ans))
        {

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc6",1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc6",0);
            editor.apply();
            red1=true;

        }


        if (tar2.getText().toString().equals(p2_ans))

        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc7",1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(p2_ans))

        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc7",0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc8",1);
            editor.apply();
            green3=true;
        }        if (!tar3.getText().toString().equals(p3_ans))
    {
        tar3.setBackgroundColor(Color.RED);
        editor.putInt("Ch7_Voc8",0);
        editor.apply();
        red3=true;
    }


        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc9",1);
            editor.apply();
            green4=true;
        }        if (!tar4.getText().toString().equals(p4_ans))
    {
        tar4.setBackgroundColor(Color.RED);
        editor.putInt("Ch7_Voc9",0);
        editor.apply();
        red4=true;
    }

        if (tar5.getText().toString().equals(p5_ans))
        {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc10",1);
            editor.apply();
            green5=true;
        }        if (!tar5.getText().toString().equals(p5_ans))
    {
        tar5.setBackgroundColor(Color.RED);
        editor.putInt("Ch7_Voc10",0);
        editor.apply();
        red5=true;
    }



        // The total is read back from preferences; apply() updates the in-memory values at once,
        // so the values written above are already visible. With fields 1, 2 and 4 right the sum is
        // 1+1+0+1+0 = 3.
        total_drag=pref.getInt("Ch7_Voc6",0)+pref.getInt("Ch7_Voc7",0)+
                pref.getInt("Ch7_Voc8",0)+pref.getInt("Ch7_Voc9",0)
                +pref.getInt("Ch7_Voc10",0);

        // Gives, for example, "3/5 درجة" for three correct fields.
        marks.setText(Integer.toString(total_drag)+"/5 درجة");



        // Locks every field after grading so the answers can no longer be changed by typing.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);






    }

    /**
     * Builds a new CountDownTimer from mTimeLeftInMillis with one-second ticks; callers set that
     * value first, to the full five minutes or to the time still left after recreation.
     */
    private void startTimer() {
        // Records the end moment so onSaveInstanceState can store it and a restore can subtract
        // the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so that a save between ticks stores the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // At timeout the screen grades itself and relabels the button just as a next press
            // would, so verify() and the next button behave the same either way.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The "Time Over" text is one of the two conditions verify() accepts.
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");





            }
        }.start();

    }


    /**
     * Splits the remaining milliseconds into minutes and seconds: 125000 ms is 125 s, giving 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the views at save time, so locks set by calculate() or
        // verify() are captured without separate bookkeeping.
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


        // Stored so a running timer can be resumed from wall-clock time rather than from the last
        // tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under this key and put back on restore, which keeps the
        // grade-then-report sequence of next() and the gate in verify().
        outState.putString("التالي", btnnext.getText().toString());


    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Restored before updateCountDownText, so the display shows the last saved time even when
        // the timer is not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");




        // The flags decide the background in the order yellow-only, green, red-only, then
        // yellow-with-red. A field that was wrong and then revealed (red and yellow) ends yellow,
        // a correct one ends green, and a wrong but unrevealed one ends red.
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




        //handling yellow
        if (yellow1 && (!red1))
            tar1.setBackgroundColor(Color.YELLOW);

        if (yellow2 && (!red2))
            tar2.setBackgroundColor(Color.YELLOW);

        if (yellow3 && (!red3))
            tar3.setBackgroundColor(Color.YELLOW);

        if (yellow4 && (!red4))
            tar4.setBackgroundColor(Color.YELLOW);

        if (yellow5 && (!red5))
            tar5.setBackgroundColor(Color.YELLOW);



        //green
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





        //red
        if (red1 && (!yellow1))
            tar1.setBackgroundColor(Color.RED);

        if (red2 && (!yellow2))
            tar2.setBackgroundColor(Color.RED);

        if (red3 && (!yellow3))
            tar3.setBackgroundColor(Color.RED);

        if (red4 && (!yellow4))
            tar4.setBackgroundColor(Color.RED);

        if (red5 && (!yellow5))
            tar5.setBackgroundColor(Color.RED);



        //yellow+red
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

        updateCountDownText();
        // A timer running at save time is resumed from the remaining wall-clock time: with an end
        // at T+200000 ms and a restore at T+50000 ms, 150000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


        // Restored after the color handling; only fields saved as disabled are locked again, and
        // the others keep the state the layout gives them.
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
    //dragging function
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty; the drop handler identifies the source from the local state
            // view passed to startDrag, not from the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, myShadowBuilder, view, 0);
            return true;
        }
    };



    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged view is the label that was long-pressed; its id chooses which label's
            // text is copied.
            View draggableItem = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // Entering and leaving a field toggles the main layout's background between blue
                // and white as drop feedback.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;

                // On drop, the background is reset and the field receiving the event (view) gets
                // the dragged label's text; only the field whose id matches is written.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggableItem.getId() == R.id.txt1) {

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


                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }//txt1 dropping end

                    if (draggableItem.getId() == R.id.txt2) {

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



                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }//txt2 dropping end

                    if (draggableItem.getId() == R.id.txt3) {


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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }//txt3 dropping end

                    if (draggableItem.getId() == R.id.txt4) {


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



                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }//txt4 dropping end

                    if (draggableItem.getId() == R.id.txt5) {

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


                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }//txt5 dropping end



                    break;
            }

            // True is returned for every action of a label drag, including ACTION_DRAG_STARTED. A
            // view that returns false there gets no further events for that drag, so its drop would
            // never arrive.
            return true;
        }
    };




    /**
     * Cancelling here stops ticks and onFinish from running calculate() against this activity's
     * views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}   //class end
