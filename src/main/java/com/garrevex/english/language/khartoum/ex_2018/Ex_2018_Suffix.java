/*
 * Runs a timed five-question suffix exercise: onCreate fills five word tiles and five sentences
 * from static fields of Ex_2018_Start, and the user long-presses a tile and drops it onto one of
 * five blanks, which copies the word in. A five-minute CountDownTimer shows mm:ss. When it
 * finishes, or when the next button is first pressed, calculate compares each blank with the
 * answer fields, colours it green or red, stores 1 or 0 per question in the KhartoumExams
 * preferences and shows the total. verify then overwrites wrong blanks with the answers in yellow.
 * The colour flags, enabled states, timer and button text are saved across recreation and
 * reapplied.
 */
package com.garrevex.english.language.khartoum.ex_2018;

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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2018_Suffix  extends AppCompatActivity{
    TextView ques;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1, pref2, pref3, pref4, pref5;
    View main;
    View header;
    /**
     * Set by verify when a blank was wrong and was overwritten with its answer; these flags and
     * the two rows below start false, go into the saved state and decide the colours reapplied in
     * onRestoreInstanceState.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate for a blank that did not match its answer; when the yellow flag is also
     * set, the restored colour is yellow instead of red.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate for a blank that matched its answer.
     */
    private boolean green1, green2, green3, green4, green5 = false;
    /**
     * Copies of each blank's enabled state, filled only in onSaveInstanceState, because the
     * framework restores the typed text of the views but not whether they are enabled.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private Button btnexams;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer finishes or is cancelled by a tap on the countdown or
     * by grading; onRestoreInstanceState restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning;

    /**
     * Five minutes; updateCountDownText shows it as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks;

    /**
     * Remaining time, refreshed on every tick and used both for the display and as the length of a
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so that time spent while the activity is
     * recreated is still subtracted.
     */
    private long mEndTime;
    /**
     * Score of the last grading, 0 to 5, held in a static so it outlives this activity instance.
     */
    public static int total_Suffix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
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

        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        // The sentence views are filled only once here, so they are kept as locals rather than
        // fields.
        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);



        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // The five draggable words and the five sentences come from static fields of
        // Ex_2018_Start, so that class must have set them before this screen opens.
        txt1.setText(Ex_2018_Start.suffix_1);
        txt2.setText(Ex_2018_Start.suffix_2);
        txt3.setText(Ex_2018_Start.suffix_3);
        txt4.setText(Ex_2018_Start.suffix_4);
        txt5.setText(Ex_2018_Start.suffix_5);

        sen1.setText(Ex_2018_Start.Suffix_sen_1);
        sen2.setText(Ex_2018_Start.Suffix_sen_2);
        sen3.setText(Ex_2018_Start.Suffix_sen_3);
        sen4.setText(Ex_2018_Start.Suffix_sen_4);
        sen5.setText(Ex_2018_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays while
        // the exercise is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // The prefix labels start blank; only two particular drop combinations in dragListener
        // write into them.
        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");

        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexams.setBackgroundResource(R.color.EX2018);
        btnverify.setBackgroundResource(R.color.EX2018);

        // Draws the remaining time at once so the counter isn't empty before the timer runs; after
        // recreation this shows five minutes until onRestoreInstanceState rewrites it.
        updateCountDownText();
        //onClick on timer to stop it
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown without grading; the blanks stay editable until next is
                // pressed, and since mTimerRunning becomes false the timer is not restarted after
                // recreation.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers at once.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Each word tile starts a drag on long press.
        txt1.setOnLongClickListener(longClickListener);

        txt2.setOnLongClickListener(longClickListener);

        txt3.setOnLongClickListener(longClickListener);

        txt4.setOnLongClickListener(longClickListener);

        txt5.setOnLongClickListener(longClickListener);





        // The same listener serves all five blanks and tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * Starts a drag with the pressed word view as local state; the clip data is empty because the
     * drop handler reads the word from the source view, not from the clip.
     */
    View.OnLongClickListener longClickListener =  new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder mydragShadow = new View.DragShadowBuilder(v);
            ClipData data = ClipData.newPlainText("", "");
            v.startDrag(data, mydragShadow, v, 0);
            return true;
        }
    };

    /**
     * Handles drag events on the blanks: grey page background while a drag hovers over a blank,
     * white when it leaves or drops, and on drop the dragged word is copied into the blank that
     * received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View)event.getLocalState();
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer test picks the source word by id and the inner tests pick the
                    // blank by id, so one setText runs per drop; for example dropping txt3 on tar2
                    // writes txt3's word into tar2, replacing whatever tar2 held.
                    if(view.getId() == R.id.txt1) {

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
                        // Animates the source word to its own current coordinates, so it stays
                        // where it was and can be dropped on another blank as well.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                            // Only this combination, txt2 dropped on tar1, also fills the first
                            // prefix label.
                            pref1.setText("wid");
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
                    if(view.getId() == R.id.txt3) {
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
                    if(view.getId() == R.id.txt4) {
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
                    if(view.getId() == R.id.txt5) {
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
                            // Likewise only txt5 dropped on tar4 fills the fourth prefix label.
                            pref4.setText("ero");
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this blank
            // registered for the rest of the drag so it receives the drop.
            return true;
        }
    };
    /**
     * The button text doubles as state: a press while it doesn't read Next grades, relabels it
     * Next and stops the timer; a press when it reads Next opens Ex_2018_Word. onFinish also sets
     * Next, so after time runs out a press goes straight on.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("Next")) {//check button text
            Intent intent = new Intent(this, Ex_2018_Word.class);//move to next section of exams
            startActivity(intent);
        }
        else{
            calculate();//otherwise grade the answers and stop the timer
            btnnext.setText("Next");
            // Cancelling keeps onFinish from running later and grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    //move back to the exams activity
    public void toexams(View view){
        // Starts the exam list without finishing this activity.
        Intent intent = new Intent(this, KhartoumExams.class);
        startActivity(intent);
    }
    //after grading, show the correct answers in yellow where the user was wrong
    public void verify(View view) {
        // Correct answers are revealed only after grading or time-out; in those cases the blanks
        // are then locked, so pressing this early leaves them open.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact and case-sensitive, so a blank holding the answer with
            // different case or an extra space counts as wrong and is overwritten with the answer.
            if (!tar1.getText().toString().equals(Ex_2018_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2018_Start.s1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_2018_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2018_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2018_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2018_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2018_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.s5_ans);
                yellow5 = true;
            }
            // Locking the blanks after revealing keeps the shown answers from being edited;
            // onSaveInstanceState records the lock.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five blanks against the answer fields of Ex_2018_Start; for each blank exactly
     * one of its two paired checks holds, so it gets either green and 1 or red and 0 under its own
     * key.
     */
    public void calculate(){
        // Mode 0 is MODE_PRIVATE; the per-question results are kept in the KhartoumExams
        // preferences file under keys prefixed 2018_Suffix.
        SharedPreferences settings = getSharedPreferences("KhartoumExams", 0);
        SharedPreferences.Editor editor = settings.edit(); //open to write
        //check if answer is correct, put the colour green and 1 in sharedpref with the respected tag name
        if (tar1.getText().toString().equals(Ex_2018_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix1", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt calls below already see this value.
            editor.apply();
            green1 = true;
            //check if answer is incorrect, put the colour red and 0 in sharedpref with the respected tag name
        } if (!tar1.getText().toString().equals(Ex_2018_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix1", 0);
            editor.apply();
            red1 = true;
        }if (tar2.getText().toString().equals(Ex_2018_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix2", 1);
            editor.apply();
            green2 = true;
        }if (!tar2.getText().toString().equals(Ex_2018_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix2", 0);
            editor.apply();
            red2 = true;
        } if (tar3.getText().toString().equals(Ex_2018_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix3", 1);
            editor.apply();
            green3 = true;
        }if (!tar3.getText().toString().equals(Ex_2018_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix3", 0);
            editor.apply();
            red3 = true;
        }if (tar4.getText().toString().equals(Ex_2018_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix4", 1);
            editor.apply();
            green4 = true;
        }if (!tar4.getText().toString().equals(Ex_2018_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix4", 0);
            editor.apply();
            red4 = true;
        }   if (tar5.getText().toString().equals(Ex_2018_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix5", 1);
            editor.apply();
            green5 = true;
        }if (!tar5.getText().toString().equals(Ex_2018_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix5", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from the values just written: if blanks 1, 3 and 5 match, the
        // five keys hold 1, 0, 1, 0, 1 and the label shows 3/5 marks. A missing key counts as 0.
        total_Suffix = settings.getInt("2018_Suffix1", 0) + settings.getInt("2018_Suffix2", 0) + settings.getInt("2018_Suffix3", 0) + settings.getInt("2018_Suffix4", 0) + settings.getInt("2018_Suffix5", 0); //read from sharedpref
        marks.setText(Integer.toString(total_Suffix) + "/5 marks");//show the total out of 5
        // Grading locks every blank; onSaveInstanceState records this so the lock survives
        // rotation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //start the countdown; grade automatically when time runs out
    private void startTimer() {
        // Recomputing the end time from the remaining time keeps mEndTime consistent when the
        // timer is restarted with a shortened duration after recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so both the display and the
        // saved state follow it.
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
                btnnext.setText("Next");

            }
        }.start();

    }
    /**
     * Splits the remaining milliseconds into whole minutes and seconds: 125400 ms is 125 s, shown
     * as 02:05, with leftover milliseconds dropped by integer division.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale is passed to format, so the digits follow the device locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //save data for the changing orientation
    //the answer colours, editable state, timer and score are saved here
    //then read back in onRestoreInstanceState and applied again
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read from the views at save time, since calculate and verify change
        // it without touching the edit fields.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // Both remaining time and end time are saved; when the timer was running, the restore uses
        // the end time so that time passed during recreation is deducted.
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
        // The score label and the button text are saved as shown; the button text also carries
        // whether grading has happened, which next and verify test.
        String score = marks.getText().toString();
        outState.putString("mark", score);
        String nextText = btnnext.getText().toString();
        outState.putString("next", nextText);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which skipped starting the timer because saved state was present,
        // and after the framework has restored the blanks' text.
        super.onRestoreInstanceState(savedInstanceState);
        String score = savedInstanceState.getString("mark");
        marks.setText(score);
        String next = savedInstanceState.getString("next");
        btnnext.setText(next);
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
        // The passes below run in order and later ones win: a blank marked correct ends green; one
        // that was wrong ends red, unless verify also revealed its answer, in which case the last
        // pass makes it yellow. So red1 with yellow1 gives yellow, red1 alone gives red.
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


        // Shows the restored remaining time at once; when the timer was running it is recalculated
        // from the saved end time just below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with 90000 ms left when saved and 2000 ms spent recreating, this yields
            // about 88000 ms and the new timer runs for that long; if the end already passed, the
            // value is zero or negative and the timer finishes at once, grading the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only disabling is applied: blanks are enabled again after recreation, so an enabled
        // saved state needs no action.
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
        // Cancelling stops this instance's timer from ticking into, and grading, views that are
        // being destroyed, for example on rotation, where the new instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
