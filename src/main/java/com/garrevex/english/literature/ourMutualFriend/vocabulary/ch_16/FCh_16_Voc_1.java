/*
 * Runs a timed five-item matching exercise: each of five English words (base_1..base_5 in
 * sec1..sec5) must be paired with one of five lettered choices (drag_a..drag_e in main1..main5) by
 * long-pressing a source text view (txt1..txt5) and dropping its text into an answer field
 * (tar1..tar5). A five-minute CountDownTimer runs from a fresh start; the first press of the next
 * button, or the timer running out, calls calculate, which colors each field green or red, stores
 * a 0/1 per item in the "OMF_Voc" preferences and shows the total. verify can then write the
 * expected letters into wrong fields in yellow. The color flags, enabled states, timer and button
 * label are written to the instance Bundle and re-applied on recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_16;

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

public class FCh_16_Voc_1 extends AppCompatActivity {
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    /**
     * Per-field result flags: red and green are set by calculate and yellow by verify. They are
     * only ever set to true here, are saved in onSaveInstanceState, and are used to repaint the
     * fields after recreation.
     */
    private boolean red1 = false, green1 = false, yellow1 = false;
    private boolean red2 = false, green2 = false, yellow2 = false;
    private boolean red3 = false, green3 = false, yellow3 = false;
    private boolean red4 = false, green4 = false, yellow4 = false;
    private boolean red5 = false, green5 = false, yellow5 = false;
    private boolean red6 = false, green6 = false, yellow6 = false;
    private Button btnnext,btnexams,btnveriy;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Snapshot of each answer field's enabled state, taken when state is saved and re-read on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private boolean edit6;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    TextView txtcounter;
    private TextView marks;
    /**
     * Five minutes in milliseconds: 300000 / 1000 = 300 s, which updateCountDownText shows as
     * 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Time still to run. onTick updates it, and onRestoreInstanceState recomputes it from
     * mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero. Restoring from it instead of from
     * mTimeLeftInMillis counts the time spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Public and static, so the last total from calculate stays readable outside this activity
     * instance.
     */
    public static int total_drag;
    /**
     * Binds the views, fills in the exercise text, wires the click, long-click and drag listeners,
     * and starts the timer only on a fresh launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        //definitions
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1  = findViewById(R.id.txt1);
        txt2  = findViewById(R.id.txt2);
        txt3  = findViewById(R.id.txt3);
        txt4  = findViewById(R.id.txt4);
        txt5  = findViewById(R.id.txt5);
        tar1  = findViewById(R.id.tar1);
        tar2  = findViewById(R.id.tar2);
        tar3  = findViewById(R.id.tar3);
        tar4  = findViewById(R.id.tar4);
        tar5  = findViewById(R.id.tar5);
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1  = findViewById(R.id.sec1);
        sec2  = findViewById(R.id.sec2);
        sec3  = findViewById(R.id.sec3);
        sec4  = findViewById(R.id.sec4);
        sec5  = findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // The five words to be matched, shown in sec1..sec5. base_N is checked against pN_ans.
        base_1 = "lip";
        base_2 = "seriously";
        base_3 = "confuse";
        base_4 = "determined";
        base_5 = "firm";

        // Lettered choices shown in main1..main5. The letter in parentheses is what a correct
        // answer field must contain exactly.
        drag_a = "(a)_\u0645\u062D\u062F\u062F  ";
        drag_b = "(b)_\u0634\u0641\u0629   ";
        drag_c = "(c)_\u062D\u0627\u0632\u0645   ";
        drag_d = "(d)_\u0645\u0634\u0648\u0634  ";
        drag_e = "(e)_\u0628\u0634\u0643\u0644 \u062C\u0627\u062F  ";

        // Expected field contents. For example, tar1 sits with base_1 and must hold "b", the
        // letter of drag_b shown in main2.
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "d";
        p4_ans = "a";
        p5_ans = "c";


        //add text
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

        // Fills the countdown text with the current remaining time before the timer's first tick,
        // so it reads 05:00 at once rather than staying blank.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. Because mTimerRunning becomes
        // false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead, so starting here too would create a second timer.
        if(savedInstanceState == null)
            startTimer();

        // Only the five source views can start a drag, and only the five answer fields accept
        // drops.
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
     * Starts a drag from the pressed view. The view itself is passed as the drag's local state,
     * which is how dragListener tells which source was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip carries no data; the text is copied from the source view on drop, not from
            // the clip.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(data,shadowBuilder,v,0);

            return true;
        }
    };

    /**
     * Handles drag events on the answer fields. It tints the main layout blue while a drag is over
     * a field, and on drop copies the source view's text into the field that received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {


            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view = (View) event.getLocalState();
            // Returning true at the end, including for ACTION_DRAG_STARTED, keeps the field
            // registered for the rest of the drag, so it later gets ENTERED, EXITED and DROP.
            switch(event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                // A drop ends the hover without an EXITED event, so the background is reset here
                // as well.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                        // Each source block checks the target id against all five fields. Only the
                        // one matching v.getId() runs, so the drop replaces that field's text and
                        // leaves the others untouched.
                        if(view.getId()==R.id.txt1)
                        {
                            if(v.getId()==R.id.tar1)
                            {
                                tar1.setText(txt1.getText());
                            }

                            if(v.getId()==R.id.tar2)
                            {
                                tar2.setText(txt1.getText());
                            }

                            if(v.getId()==R.id.tar3)
                            {
                                tar3.setText(txt1.getText());
                            }

                            if(v.getId()==R.id.tar4)
                            {
                                tar4.setText(txt1.getText());
                            }

                            if(v.getId()==R.id.tar5)
                            {
                                tar5.setText(txt1.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                        }

                        if(view.getId()==R.id.txt2)
                        {
                            if(v.getId()==R.id.tar1)
                            {
                                tar1.setText(txt2.getText());
                            }

                            if(v.getId()==R.id.tar2)
                            {
                                tar2.setText(txt2.getText());
                            }

                            if(v.getId()==R.id.tar3)
                            {
                                tar3.setText(txt2.getText());
                            }

                            if(v.getId()==R.id.tar4)
                            {
                                tar4.setText(txt2.getText());
                            }

                            if(v.getId()==R.id.tar5)
                            {
                                tar5.setText(txt2.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                        }

                        if(view.getId()==R.id.txt3)
                        {
                            if(v.getId()==R.id.tar1)
                            {
                                tar1.setText(txt3.getText());
                            }

                            if(v.getId()==R.id.tar2)
                            {
                                tar2.setText(txt3.getText());
                            }

                            if(v.getId()==R.id.tar3)
                            {
                                tar3.setText(txt3.getText());
                            }

                            if(v.getId()==R.id.tar4)
                            {
                                tar4.setText(txt3.getText());
                            }

                            if(v.getId()==R.id.tar5)
                            {
                                tar5.setText(txt3.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                        }

                        if(view.getId()==R.id.txt4)
                        {
                            if(v.getId()==R.id.tar1)
                            {
                                tar1.setText(txt4.getText());
                            }

                            if(v.getId()==R.id.tar2)
                            {
                                tar2.setText(txt4.getText());
                            }

                            if(v.getId()==R.id.tar3)
                            {
                                tar3.setText(txt4.getText());
                            }

                            if(v.getId()==R.id.tar4)
                            {
                                tar4.setText(txt4.getText());
                            }

                            if(v.getId()==R.id.tar5)
                            {
                                tar5.setText(txt4.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                        }

                        if(view.getId()==R.id.txt5)
                        {
                            if(v.getId()==R.id.tar1)
                            {
                                tar1.setText(txt5.getText());
                            }

                            if(v.getId()==R.id.tar2)
                            {
                                tar2.setText(txt5.getText());
                            }

                            if(v.getId()==R.id.tar3)
                            {
                                tar3.setText(txt5.getText());
                            }

                            if(v.getId()==R.id.tar4)
                            {
                                tar4.setText(txt5.getText());
                            }

                            if(v.getId()==R.id.tar5)
                            {
                                tar5.setText(txt5.getText());
                            }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                        }

                    break;
            }

            return true;
        }
    };

    /**
     * Two-step button: the first press scores and relabels the button; once the label equals the
     * literal checked here, the next press opens FCh_16_Voc_2.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, FCh_16_Voc_2.class));
        else
        {
            // Scoring also disables the fields, and the timer is cancelled so onFinish cannot
            // score a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_Voc screen without scoring or saving anything.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Reveals the expected letters. Every field whose text differs from its answer is overwritten
     * with that answer, painted yellow, and flagged in yellowN so the yellow survives recreation.
     */
    public void verify(View v)
    {
        // Reveals only after scoring, seen either through the relabelled next button or through
        // the countdown text that onFinish sets.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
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
            // This runs only when the check above passed, so pressing verify before scoring leaves
            // the fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores all five fields. For each one, exactly one of the paired opposite checks runs: green
     * and 1 for an exact string match, red and 0 otherwise. Each result overwrites the key from
     * any earlier run.
     */
    public void calculate()
    {
        SharedPreferences shar;
        SharedPreferences.Editor Ed;
        // Results go to the "OMF_Voc" preferences file under keys Ch16_Voc1..Ch16_Voc5.
        shar = getSharedPreferences("OMF_Voc",Context.MODE_PRIVATE);
        Ed = shar.edit();

        // The comparison is exact and case-sensitive. A field holding "B" or "b " counts as wrong.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            Ed.putInt("Ch16_Voc1", 1);
            Ed.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            Ed.putInt("Ch16_Voc1", 0);
            Ed.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            Ed.putInt("Ch16_Voc2", 1);
            Ed.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            Ed.putInt("Ch16_Voc2", 0);
            Ed.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            Ed.putInt("Ch16_Voc3", 1);
            Ed.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            Ed.putInt("Ch16_Voc3", 0);
            Ed.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            Ed.putInt("Ch16_Voc4", 1);
            Ed.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            Ed.putInt("Ch16_Voc4", 0);
            Ed.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            Ed.putInt("Ch16_Voc5", 1);
            Ed.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            Ed.putInt("Ch16_Voc5", 0);
            Ed.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences straight away, so these reads see the values
        // just written. For example, fields b, e, x, a, c give 1+1+0+1+1 = 4.
        total_drag = shar.getInt("Ch16_Voc1",0) + shar.getInt("Ch16_Voc2",0) + shar.getInt("Ch16_Voc3",0) + shar.getInt("Ch16_Voc4",0) + shar.getInt("Ch16_Voc5",0);
        // Shows the total out of five followed by a fixed suffix, e.g. "4/5 " plus that suffix.
        marks.setText(Integer.toString(total_drag) + "/5 " + "\u062F\u0631\u062C\u0629");

        // Locks the answers once scored. onSaveInstanceState reads this enabled state so the lock
        // survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis, ticking every second.
     */
    private void startTimer() {
        // Records the end time first, so a save during any tick can restore against the wall
        // clock.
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
                // Time running out takes the same path as the first next press: it scores, then
                // relabels the button so the next press navigates and verify is allowed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss using integer division. For example, 125000 ms is 125 s,
     * which gives 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the enabled state, the color flags, the timer state and the visible mark and button
     * label, all of which onRestoreInstanceState reads back under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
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
        // The button label is stored under the same literal that next compares against. Restoring
        // it keeps a scored page in its navigate-on-next state.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Restores the saved texts and flags, repaints the fields, resumes the timer if it was
     * running, and re-disables fields that were locked.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // Repainting runs in four passes, and later passes override earlier ones. A field flagged
        // both red and yellow ends up yellow, so a revealed answer keeps its yellow; a green field
        // stays green unless it is also red and yellow.
        if(yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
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
        if(red1 && !yellow1)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time. If the timer was stopped, this is the final value
        // displayed, since no ticks will follow.
        updateCountDownText();
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed against the clock. For example, 100000 ms left at save
            // time and 3000 ms spent recreating gives 97000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only locked fields are touched. Fields that were enabled keep the enabled state they
        // already had after setContentView.
        if(!edit1) {
            tar1.setEnabled(edit1);
        }
        if(!edit2) {
            tar2.setEnabled(edit2);
        }
        if(!edit3) {
            tar3.setEnabled(edit3);
        }
        if(!edit4) {
            tar4.setEnabled(edit4);
        }
        if(!edit5) {
            tar5.setEnabled(edit5);
        }
    }

    /**
     * Cancels the countdown so its onTick and onFinish do not keep updating and scoring this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
