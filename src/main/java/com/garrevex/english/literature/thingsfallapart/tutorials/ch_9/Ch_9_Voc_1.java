/*
 * Runs a five-minute vocabulary drill that matches English words to lettered Arabic ones. The
 * learner long-presses a source word and drops it on an input field, and the drag listener copies
 * the dragged view's text into that field. Grading happens when the next button is first pressed
 * or when the countdown ends, whichever comes first. Each field is compared with its answer
 * letter, colored green or red, stored as 1 or 0 in shared preferences, and summed into a mark.
 * The timer, colors, mark, button label and enabled states are saved and restored across activity
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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

public class Ch_9_Voc_1 extends AppCompatActivity {


    // buttons
    private Button btnexams;
    private Button btnnext;
    private Button btnveriy;
    // textviews
    private TextView mTextViewCountDown;
    private TextView marks;
    // views of the layout
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    View main;
    // strings
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Each tarN counts as correct only when its text equals pN_ans exactly. For example, sec1
     * shows base_1 and expects "b", the letter that prefixes drag_b in main2.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    // count down
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * Set true only in startTimer and false on a pause click, on grading through next, or on
     * finish. It is saved so that restore can decide whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick, so it holds the remaining time for display, for saving, and as
     * the duration when startTimer creates a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown. Restore uses it to work out how much time passed while the
     * activity was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify for each field whose wrong text it replaced with the answer.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Each calculate call sets exactly one of redN or greenN per field, and no code here ever
     * clears either flag.
     */
    private boolean red1,red2, red3, red4, red5;
    private boolean green1,green2, green3, green4, green5;
    private boolean yellow6 = false, red6 = false, green6 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);



        // to get id of buttons
        btnnext = this.findViewById(R.id.next);
        btnexams = this.findViewById(R.id.exams);
        mTextViewCountDown = this.findViewById(R.id.txtcounter);
        marks = this.findViewById(R.id.marks);


        // to get the views by id
        txt1 = this.findViewById(R.id.txt1);
        txt2 = this.findViewById(R.id.txt2);
        txt3 = this.findViewById(R.id.txt3);
        txt4 = this.findViewById(R.id.txt4);
        txt5 = this.findViewById(R.id.txt5);

        tar1 = this.findViewById(R.id.tar1);
        tar2 = this.findViewById(R.id.tar2);
        tar3 = this.findViewById(R.id.tar3);
        tar4 = this.findViewById(R.id.tar4);
        tar5 = this.findViewById(R.id.tar5);

        main1 = this.findViewById(R.id.main1);
        main2 = this.findViewById(R.id.main2);
        main3 = this.findViewById(R.id.main3);
        main4 = this.findViewById(R.id.main4);
        main5 = this.findViewById(R.id.main5);

        sec1 = this.findViewById(R.id.sec1);
        sec2 = this.findViewById(R.id.sec2);
        sec3 = this.findViewById(R.id.sec3);
        sec4 = this.findViewById(R.id.sec4);
        sec5 = this.findViewById(R.id.sec5);

        // Root layout whose background turns blue while a drag hovers over a target.
        main = this.findViewById(R.id.mainlayout);

        // buttons of the layout.
        btnnext = this.findViewById(R.id.next);
        btnexams = this.findViewById(R.id.exe);
        btnveriy = this.findViewById(R.id.verify);



        // the bases
        base_1 = "Root";
        base_2 = "Stream";
        base_3 = "pour";
        base_4 = "destroy";
        base_5 = "dug up";


        // the main words
        drag_a = "(a)_يصب";
        drag_b = "(b)_جذر";
        drag_c = "(c)_حفر";
        drag_d = "(d)_هدم";
        drag_e = "(e)_جدول";


        // the answers of the words.
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";

        // to set the texts to the add answers.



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
        // count down

        updateCountDownText();
        // Tapping the counter pauses it. Nothing in this class restarts it while the activity
        // lives, and since mTimerRunning is saved as false, a recreated activity does not restart
        // it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // to determine the long click listener for text views
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // to determine the drag event for texts
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * Static, so it holds the last score calculate computed across all instances of this activity.
     */
    public static int total_drag;

    // listener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };
    // drag event, it is listened on the edit texts not the text views
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v22 = (View) dragEvent.getLocalState();
            // Falling through to return true for every action, ACTION_DRAG_STARTED included,
            // matters because Android delivers later events such as the drop only to listeners
            // that accepted the start.
            int x = dragEvent.getAction();
            switch (x) {

                // Only the hover color changes here. The field's own background is untouched, so
                // grading colors stay visible.
                case (DragEvent.ACTION_DRAG_ENTERED):
                    // change back ground color for layout when the drag enters the edit text
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case (DragEvent.ACTION_DRAG_EXITED):
                    // change back ground color for layout when the drag leaves the edit text
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The hover color is reset on drop too. The source's text replaces whatever the
                // receiving field held, and one word dropped on two fields fills both.
                case (DragEvent.ACTION_DROP):
                    main.setBackgroundColor(Color.WHITE);
                    // The checks pair each source id with each target id. Since view has a single
                    // id, at most one setText runs per drop.
                    if (v22.getId() == R.id.txt1) {

                        if (view.getId() == R.id.tar1) {

                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {

                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {

                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {

                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {

                            tar5.setText(txt1.getText());
                        }


                        v22.animate().x(v22.getX()).y(v22.getY()).setDuration(700).start();


                    }

                    if (v22.getId() == R.id.txt2) {

                        if (view.getId() == R.id.tar1) {

                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {

                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {

                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {

                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {

                            tar5.setText(txt2.getText());
                        }

                        v22.animate().x(v22.getX()).y(v22.getY()).setDuration(700).start();
                    }
                    if (v22.getId() == R.id.txt3) {

                        if (view.getId() == R.id.tar1) {

                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {

                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {

                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {

                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {

                            tar5.setText(txt3.getText());
                        }

                        v22.animate().x(v22.getX()).y(v22.getY()).setDuration(700).start();
                    }

                    if (v22.getId() == R.id.txt4) {

                        if (view.getId() == R.id.tar1) {

                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {

                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {

                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {

                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {

                            tar5.setText(txt4.getText());
                        }
                        v22.animate().x(v22.getX()).y(v22.getY()).setDuration(700).start();
                    }

                    if (v22.getId() == R.id.txt5) {

                        if (view.getId() == R.id.tar1) {

                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {

                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {

                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {

                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {

                            tar5.setText(txt5.getText());
                        }
                        v22.animate().x(v22.getX()).y(v22.getY()).setDuration(700).start();
                    }


                    break;
            }
            return true;
        }




    };

    /**
     * The button works in two stages. While its label differs from the next label, a press grades
     * and relabels it. Once relabelled, a press opens Ch_9_Voc_2.
     */
    public void next(View view)
    {
        // to start the next activity once the answers were checked.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ch_9_Voc_1.this, Ch_9_Voc_2.class);
            startActivity(intent);
        } else {calculate();
            // make colors and give mark
            btnnext.setText("التالي"); // make the button of next be next


            // Stopping the timer after grading keeps onFinish from calling calculate a second time
            // and from overwriting the Time Over state.
            if (mCountDownTimer != null) mCountDownTimer.cancel();mTimerRunning = false;}


    }
    /**
     * Opens the ThingExe screen at any time. Grading and the timer are left untouched.
     */
    public void toexams(View view)
    {

        // to start the exams

        Intent intent = new Intent(Ch_9_Voc_1.this, ThingExe.class);
        startActivity(intent);

    }
    /**
     * The correct letters are revealed only after grading or after time has run out. Before that,
     * this call does nothing. Each field that does not match is overwritten with its
     * answer and marked yellow.
     */
    public void verify(View view)
    {

        // if time over or btnnext text was converting from test to next, to show the correct answers
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field already marked correct keeps its green color. A red field turns yellow and
            // gains the yellow flag, so restore later shows it as revealed rather than wrong.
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
                yellow5 =true;
            }
            // Both entry conditions follow grading, which already disabled the fields, so this
            // keeps them locked in either case.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    // to make the calculation
    public void calculate() {
        // Scores go to the private "ThingsCh" preferences file, one key per item from Ch9_Voc1 to
        // Ch9_Voc5, holding 1 for correct and 0 for wrong.
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each field has a matching and a non-matching test on the same text, so exactly one color
        // and one stored value apply per field.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc1", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Voc5", 1);
            editor.apply();
            green5 =true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // Missing keys default to 0. For example, if fields 1, 3 and 4 match, the sum is 1+0+1+1+0
        // = 3 and the mark reads 3 out of 5.
        total_drag = sharedPreferences.getInt("Ch9_Voc1", 0) + sharedPreferences.getInt("Ch9_Voc2", 0) +
                sharedPreferences.getInt("Ch9_Voc3", 0) + sharedPreferences.getInt("Ch9_Voc4", 0) + sharedPreferences.getInt("Ch9_Voc5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locking the fields stops further drops or typing. onSaveInstanceState records the locks
        // so they survive recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    // time
    private void startTimer() {
        // The end time is derived from the remaining time, so after a restore it reflects the
        // shortened duration.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second, and each tick redraws the counter from the remaining milliseconds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // verify checks for this exact "Time Over" text. Relabeling the button afterwards
                // makes the next press navigate instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 61500 ms becomes 61 s, so minutes
        // is 1, seconds is 1, and the counter shows 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read live here because the edit fields are not kept current anywhere
        // else.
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

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the next label itself, and restore reads
        // it back with that same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the mark and button label, so a graded screen still leads to the next activity
        // after recreation.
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


        // The color blocks run in order and later ones override earlier ones. Yellow-only comes
        // first, then green, then red-only, and a field that is both red and yellow finally shows
        // yellow.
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


        // Green is applied after the yellow-only block, so a field with both flags shows green at
        // this point.
        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true ) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true ) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true ) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true ) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        // Red shows only for wrong fields that verify has not revealed.
        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false ) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false ) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true&& yellow4 == false ) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false ) {
            tar5.setBackgroundColor(Color.RED);
        }


        // Wrong fields that verify then overwrote with the answer are shown in yellow.
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true ) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true ) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true&& yellow4 == true ) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true ) {
            tar5.setBackgroundColor(Color.YELLOW);
        }



        // Shows the saved remaining time first. If the timer was running, it is then recomputed
        // from the wall clock and restarted.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the saved end is 120000 ms after some moment and restore happens
            // 30000 ms after that moment, 90000 ms remain. If the end has already passed, the
            // value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These flags only ever disable fields. Fields that were enabled keep the enabled state
        // they get from the freshly inflated layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}


    }



    @Override
    protected void onDestroy() {
        // Cancelling here means no tick or finish callback touches this activity's views or runs
        // grading after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
