/*
 * Runs one timed exam page where the user fills five answer fields by long-pressing one of five
 * word labels and dropping it on a field. The page text and the expected answers come from static
 * fields of Ex_2016_Start. A five-minute CountDownTimer runs alongside, and calculate ends the
 * attempt in one of two ways: the first press of the next button, or the timer finishing. It
 * colours each field green or red, stores a 0 or 1 per item in the "LangExams" preferences, sums
 * them into total_prefix and locks the fields. After scoring, verify writes the expected answer
 * into each wrong field, and the save and restore methods carry colours, locks, timer and labels
 * across activity recreation.
 */
package com.garrevex.english.language.exams.ex_2016;

import android.content.ClipData;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2016_Prefix extends AppCompatActivity {
    /**
     * The txt labels are the drag sources and the tar fields are the drop targets. Each drop
     * copies a label's text into a field, so one label can fill several fields.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView pref1, pref2, pref3, pref4, pref5;
    private Button btnexams, btnnext;
    private TextView mTextViewCountDown, marks;
    /**
     * Layout root whose background turns grey while a drag is over a field and white again on exit
     * or drop.
     */
    View main;
    View header;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, first shown as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
   /**
    * Holds the remaining time. Each tick overwrites it, and it is saved so a recreated screen can
    * show and resume the countdown.
    */
   private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
     /**
      * Wall-clock time at which the countdown reaches zero. Restoring from it counts time spent
      * during recreation, which a saved remaining time alone would not.
      */
     private long mEndTime;
    /**
     * The edit flags are only filled in onSaveInstanceState and read back in
     * onRestoreInstanceState to re-lock fields.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * A yellow flag is set by verify when it overwrites a wrong field with the expected answer.
     * Once true it is never reset.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Set by calculate for each field whose text differed from the expected answer at scoring
     * time.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    /**
     * Set by calculate for each correct field. For a given field, calculate sets exactly one of
     * green and red, because its two tests are negations of each other.
     */
    private boolean green1,green2,green3,green4,green5 = false;


    /**
     * Public and static, so other classes can read the last score after this screen is gone. Only
     * calculate assigns it.
     */
    public static int total_prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);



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

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // The pref labels get fixed words here, while the draggable labels and the sentences below
        // are filled from Ex_2016_Start.
        pref1.setText("responsible");
        pref2.setText("real");
        pref3.setText("courage");
        pref4.setText("understand");
        pref5.setText("digestion");


        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);



        txt1.setText(Ex_2016_Start.prefix_1);
        txt2.setText(Ex_2016_Start.prefix_2);
        txt3.setText(Ex_2016_Start.prefix_3);
        txt4.setText(Ex_2016_Start.prefix_4);
        txt5.setText(Ex_2016_Start.prefix_5);

        sentence1.setText(Ex_2016_Start.Prefix_sen_1);
        sentence2.setText(Ex_2016_Start.Prefix_sen_2);
        sentence3.setText(Ex_2016_Start.Prefix_sen_3);
        sentence4.setText(Ex_2016_Start.Prefix_sen_4);
        sentence5.setText(Ex_2016_Start.Prefix_sen_5);


        // Block screenshots and screen recording during the exam
getWindow().setFlags((WindowManager.LayoutParams.FLAG_SECURE),(WindowManager.LayoutParams.FLAG_SECURE));


        // Shows the initial time, "05:00", before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the countdown cancels it without scoring. The display keeps the last time shown,
        // and the attempt then ends only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins a full countdown. On recreation, onRestoreInstanceState
        // restarts the timer from the saved end time if it was running.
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


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. What matters is the third argument to startDrag, the dragged
            // label itself, which the drop handler receives as local state to find which word to
            // copy.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Each target field receives the events of a drag, so this one listener serves all
            // five fields and uses the view argument to tell them apart.
            int dragEvent2 = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            final View view2 = (View) dragEvent.getLocalState();

            // Only enter, exit and drop do anything. Other actions, such as drag start, location
            // and end, fall through to the final return.
            switch (dragEvent2) {

                // Entering any field's bounds greys the whole page, not just that field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                        // Copy the dragged word into the answer field it was dropped on
                        if (view2.getId()==R.id.txt1) {
                            // The target is found by comparing the receiving view's id with each
                            // field's id. Dropping again on the same field replaces its text, so
                            // the last word dropped wins.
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

                            // Animates the label to the coordinates it already has, so the label
                            // stays in place after its text is copied.
                            view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                        }
                        if (view2.getId()==R.id.txt2) {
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

                            view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                        }
                        if (view2.getId()==R.id.txt3) {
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

                            view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                        }
                        if (view2.getId()==R.id.txt4) {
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

                            view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                        }
                        if (view2.getId()==R.id.txt5) {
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

                            view2.animate().x(view2.getX()).y(view2.getY()).setDuration(700).start();
                        }


                    // A drop outside every field never reaches this branch, and the page
                    // background is then reset only if an exit event arrived first.
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps each field receiving later events such as the drop.
            return true;
        }
    };

    /**
     * Works in two steps keyed on the button label. The first press scores, stops the timer and
     * relabels the button. Once the label matches, a press opens Ex_2016_Suffix. When time runs
     * out, onFinish relabels the button too, so one press then moves on.
     */
    public void next(View view) {


        // The button label acts as the page's state flag. verify and the restore code compare
        // against, or copy, this same string, so it must stay identical in every place.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent myIntent = new Intent(Ex_2016_Prefix.this, Ex_2016_Suffix.class);
            startActivity(myIntent);

        } else {
            // Scoring happens before the relabel, and the timer is cancelled afterwards, so
            // onFinish cannot score a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }


    }
    /**
     * Opens the exam list directly. This screen's timer is only cancelled when the activity is
     * destroyed.
     */
    public void toexams(View view) {
        Intent myIntent = new Intent(Ex_2016_Prefix.this, LangExams.class);
        startActivity(myIntent);
    }

    public void verify(View view) {
        // Correct answers are revealed only after scoring, either by the button label or by the
        // countdown reading "Time Over". Otherwise no answer is shown, and the fields are not
        // locked.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            // Comparison is exact and case-sensitive. A field holding the expected answer plus a
            // trailing space counts as wrong, turns yellow and is overwritten. A matching field
            // keeps its green from calculate.
            if (!tar1.getText().toString().equals(Ex_2016_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2016_Start.p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2016_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2016_Start.p2_ans);
                yellow2=true;

            }
            if (!tar3.getText().toString().equals(Ex_2016_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2016_Start.p3_ans);
                yellow3=true;

            }
            if (!tar4.getText().toString().equals(Ex_2016_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2016_Start.p4_ans);
                yellow4=true;

            }
            if (!tar5.getText().toString().equals(Ex_2016_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2016_Start.p5_ans);
                yellow5=true;

            }



            // Locks the fields again, so revealed answers can't be edited or replaced.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Scores all five fields. Each item writes 1 or 0 under its own key "2016_Prefix1" to
     * "2016_Prefix5", so rescoring overwrites rather than accumulates. An empty field never equals
     * a non-empty answer and scores 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences;

        // Private preferences file "LangExams", shared by name with any other code that opens the
        // same file.
        sharedPreferences = this.getSharedPreferences("LangExams", Ex_2016_Prefix.this.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The paired equals and not-equals tests make sure exactly one colour, one flag and one
        // stored value apply to each field.
        if (tar1.getText().toString().equals(Ex_2016_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix1", 1);
            editor.apply();
            green1=true;

        }
        if (!tar1.getText().toString().equals(Ex_2016_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix1", 0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(Ex_2016_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix2", 1);
            editor.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(Ex_2016_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix2", 0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(Ex_2016_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix3", 1);
            editor.apply();
            green3=true;

        }
        if (!tar3.getText().toString().equals(Ex_2016_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix3", 0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(Ex_2016_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix4", 1);
            editor.apply();
            green4=true;

        }
        if (!tar4.getText().toString().equals(Ex_2016_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix4", 0);
            editor.apply();
            red4=true;

        }

        if (tar5.getText().toString().equals(Ex_2016_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Prefix5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2016_Start.p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2016_Prefix5", 0);
            editor.apply();
            red5=true;
        }

        // The sum reads back values just written. SharedPreferences.apply updates the in-memory
        // values at once, so the totals already see this scoring. Example: fields 1, 2 and 4
        // correct gives 1+1+0+1+0 = 3.
        total_prefix = sharedPreferences.getInt("2016_Prefix1", 0) + sharedPreferences.getInt("2016_Prefix2", 0) + sharedPreferences.getInt("2016_Prefix3", 0) +
                sharedPreferences.getInt("2016_Prefix4", 0) + sharedPreferences.getInt("2016_Prefix5", 0);

        // With three correct this shows "3/5 " followed by the unit word.
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");

        // Locking after scoring is what later lets onSaveInstanceState record the fields as not
        // editable.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The end time is computed from the current remaining time. With 300000 ms left at wall
        // time T it is T + 300000, and a resumed run uses whatever is left at that point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Ticks about once a second, each passing the milliseconds still to go, which become the
        // new remaining time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text, so after timeout the answers can be revealed
                // even before next is pressed.
                mTextViewCountDown.setText("Time Over");

                // Timing out scores the page and relabels the button, matching the first press of
                // next, so one press then opens the next page.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. Example: 125400 ms gives 125 s, so 2
        // minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale decides which digits are used. The two-digit padding keeps the width
        // fixed.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures whether each field is still editable, which is false after calculate or verify,
        // so the lock can be reapplied on recreation.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


        // Typed field text is not stored here. The bundle holds only the timer, flags, mark text
        // and button label.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the label string the button takes after
        // scoring.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores the two-step state of next and the verify
        // condition.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The fields are recoloured from the restored flags in four ordered passes, and a later
        // pass overrides an earlier one. A wrong field that was revealed (red and yellow) ends
        // yellow, a correct one ends green, and an unrevealed wrong one ends red.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Yellow without red applies to a field overwritten by verify that calculate never marked
        // wrong.
        if(yellow1 && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2 == false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && red3 == false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && red4 == false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && red5 == false){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green runs after the first yellow pass, so a field with both green and yellow flags ends
        // green unless a later pass changes it.
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        // Red shows only for a wrong field whose answer was not revealed.
        if(red1 && yellow1 == false){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2 == false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && yellow3 == false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && yellow4 == false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && yellow5 == false){
            tar5.setBackgroundColor(Color.RED);
        }

        // Runs last, so a scored-wrong field that verify later overwrote shows yellow whatever the
        // earlier passes set.
        if((red1)&&(yellow1)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if((red2)&&(yellow2)){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if((red3)&&(yellow3)){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if((red4)&&(yellow4)){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if((red5)&&(yellow5)){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time first. When the timer is resumed below, its ticks replace
        // this with the recomputed time.
        updateCountDownText();

        if(mTimerRunning){

            // Remaining time is rebuilt from the saved end time instead of the saved remaining
            // time. Example: an end time 62000 ms after save, restored 2000 ms later, leaves 60000
            // ms, shown as "01:00" on the next tick.
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        // Restoring only disables fields and never enables them. Fields that were editable keep
        // the state they have on recreation.
        if(edit1==false){
            tar1.setEnabled(false);
        }
        if(edit2==false){
            tar2.setEnabled(false);
        }
        if(edit3==false){
            tar3.setEnabled(false);
        }
        if(edit4==false){
            tar4.setEnabled(false);
        }
        if(edit5==false){
            tar5.setEnabled(false);
        }
    }

    


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from scoring and relabelling after the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
