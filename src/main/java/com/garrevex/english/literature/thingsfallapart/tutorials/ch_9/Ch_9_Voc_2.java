/*
 * Runs a timed five-item matching quiz: the user long-presses labels and drops them onto five text
 * slots, and grading compares each slot's text with a fixed answer letter. A five-minute
 * CountDownTimer starts in onCreate. Either it expires and grades automatically, or the next
 * button grades and cancels it. Both paths relabel that button, which then leads to the report
 * screen; the new label also serves as the "graded" marker that verify checks. calculate stores a
 * 1 or 0 per item in shared preferences, sums them into the static total_drag and colours the
 * slots green or red, and verify then fills wrong slots with the answer and colours them yellow.
 * Colour flags, enabled states, score text, button label and the timer deadline pass through the
 * instance-state bundle, so a recreated activity shows the same state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Ch_9_Voc_2 extends AppCompatActivity{

    /**
     * btnnext's label is read back as state in next and verify, so it must stay in step with the
     * string written to it after grading.
     */
    private Button btnnext, btnexams, btnveriy;
    private TextView marks;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    TextView txt1,txt2,txt3,txt4,txt5,txt6, main1, main2,main3,main4, main5,main6;
    EditText tar1, tar2,tar3,tar4,tar5,tar6;
    String base_1,base_2,base_3,base_4, base_5, drag_a, drag_b, drag_c, drag_d,drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans,p6_ans;
    /**
     * Copies of each slot's enabled state, filled just before saving and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Per-slot colour flags: calculate sets green for a match and red otherwise, and verify sets
     * yellow for a revealed answer. They are never cleared, and onRestoreInstanceState rebuilds
     * the slot backgrounds from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    private boolean yellow6 = false, red6 = false, green6 = false;
    View main;
    /**
     * Score from the most recent calculate, from 0 to 5. Because it is static, it outlives this
     * activity instance and other classes can read it.
     */
    public static int total_drag;
    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    /**
     * Milliseconds still to run. onTick lowers it each second, and it is the value saved across
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can work out how much
     * time passed during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState){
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
        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // Prompt words shown in sec1 to sec5 in order; slot tarN belongs to the Nth word.
        base_1 = "Spirit";
        base_2 = "Lying";
        base_3 = "Mat";
        base_4 = "Fever";
        base_5 = "Bundle";

        // Choice labels shown in main1 to main5, each starting with a letter in parentheses.
        drag_a = "(a)_\u0631\u0648\u062D";
        drag_b = "(b)_\u062D\u0632\u0645\u0629";
        drag_c = "(c)_\u062D\u0635\u064A\u0631\u0629";
        drag_d = "(d)_\u0645\u0633\u062A\u0644\u0642\u064A";
        drag_e = "(e)_\u062D\u0645\u0649";

        // Expected slot text per prompt, compared with equals, so case and spacing count: a slot
        // holding "A" or "a " is graded wrong.
        p1_ans = "a";
        p2_ans = "d";
        p3_ans = "c";
        p4_ans = "e";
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

        // Fills the counter at once so it is not blank before the timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. The clock keeps its last value
        // and no automatic grading follows, so grading then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with the saved deadline
        // instead; starting it here as well would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }

        // Only txt1 to txt5 start drags and only tar1 to tar5 accept them. The dragged label
        // travels as local state, which the drag listener uses to tell which label was dropped.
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
     * Two-step button: the first press grades and relabels, and a press after that opens the
     * report screen.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A")){
            startActivity(new Intent(Ch_9_Voc_2.this, Ch_9_Report.class));
        }else{
            // Grading runs at most once through this path, because the relabel below makes every
            // later press take the other branch.
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // Cancelling keeps onFinish from grading a second time and replacing the counter with
            // Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens the exercise screen whatever the quiz state, leaving this activity on the back stack.
     */
    public void toexams(View v){
        startActivity(new Intent(Ch_9_Voc_2.this, ThingExe.class));
    }
    /**
     * Answers are revealed only once the quiz is over, and the slots are disabled only then, not
     * before grading.
     */
    public void verify(View v){
        // Once the quiz is over, fill in the correct answers for the wrong ones
        if(btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Only mismatching slots change. For example, tar2 holding "a" becomes "d" with a
            // yellow background and yellow2 set, while a correct tar1 keeps its green. The yellow
            // flags let a recreated activity repaint the reveal.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(p3_ans);
                yellow3=true;
            }

            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(0xffffff00);
                tar5.setText(p5_ans);
                yellow5=true;
            }

            // Leaves the slots disabled, which onSaveInstanceState then records so they stay
            // locked after recreation.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * For each slot, exactly one of the two complementary tests holds. The item therefore either
     * stores 1 and turns green, or stores 0 and turns red.
     */
    public void calculate(){

        // Results go under the keys Ch9_Voc6 to Ch9_Voc10 in the ThingsCh file, so each grading
        // overwrites the values of the previous attempt for these five items.
        SharedPreferences ChNine = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit_ans = ChNine.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xff00ff00);
            edit_ans.putInt("Ch9_Voc6", 1);
            // apply updates the in-memory preferences at once and writes to disk later, which is
            // why the getInt calls below already see the new values.
            edit_ans.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xffff0000);
            edit_ans.putInt("Ch9_Voc6", 0);
            edit_ans.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xff00ff00);
            edit_ans.putInt("Ch9_Voc7", 1);
            edit_ans.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xffff0000);
            edit_ans.putInt("Ch9_Voc7", 0);
            edit_ans.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xff00ff00);
            edit_ans.putInt("Ch9_Voc8", 1);
            edit_ans.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xffff0000);
            edit_ans.putInt("Ch9_Voc8", 0);
            edit_ans.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xff00ff00);
            edit_ans.putInt("Ch9_Voc9", 1);
            edit_ans.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xffff0000);
            edit_ans.putInt("Ch9_Voc9", 0);
            edit_ans.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xff00ff00);
            edit_ans.putInt("Ch9_Voc10", 1);
            edit_ans.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xffff0000);
            edit_ans.putInt("Ch9_Voc10", 0);
            edit_ans.apply();
            red5=true;
        }

        // Sums the values just stored. For example, tar1 "a" and tar2 "d" with the other three
        // wrong gives 1+1+0+0+0 = 2, shown as "2/5" followed by a fixed suffix.
        total_drag = ChNine.getInt("Ch9_Voc6",0)+ChNine.getInt("Ch9_Voc7",0)+ChNine.getInt("Ch9_Voc8",0)+ChNine.getInt("Ch9_Voc9",0)+ChNine.getInt("Ch9_Voc10",0);
        marks.setText(Integer.toString(total_drag)+"/"+"5"+" \u062F\u0631\u062C\u0629");
        // Locks the slots against further drops or typing after grading.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        
    }
    /**
     * Empty clip data is enough because the drop handler reads the source from the local state,
     * not from the clip. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData=ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder=new View.DragShadowBuilder(v);
            v.startDrag(clipData,dragShadowBuilder,v,0);
            return true;
        }
    };
    /**
     * Shared by all five slots: v is the slot receiving the event and the local state is the label
     * being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (event.getAction()){
                // Entering any slot tints the whole main layout blue, not just the slot. Leaving
                // or dropping resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(0xff0000ff);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(0xffffffff);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(0xffffffff);

                    // Copies the dragged label's text into whichever slot took the drop, replacing
                    // what was there. The label itself stays available, so the same choice can
                    // fill several slots.
                    if (view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1) tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt1.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5) tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the slots receiving later drag events and accepts the drop.
            return true;
        }
    };

    /**
     * Starts from the current mTimeLeftInMillis, so the same method serves a fresh five-minute
     * start and a resume with the restored remainder. The deadline is recomputed from it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remainder current lets onSaveInstanceState save an up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry sets the counter to "Time Over", which verify accepts as the end of the
                // quiz, then grades and relabels next just as a press of next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            }
        }.start();

    }

    @SuppressLint("SetTextI18n")
    private void updateCountDownText() {
        // Example: 65400 ms gives 65 s, which is 1 minute and 5 seconds, shown as "01:05"; integer
        // division drops the leftover 400 ms.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read here because only disabled slots need restoring.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);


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


        outState.putLong("endTime", mEndTime);

        // The score text and button label are saved as plain strings, and the label restores the
        // graded marker that next and verify depend on. Its bundle key is the same escaped string
        // as the label.
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));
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



        // Colours are rebuilt in this order: yellow alone, green, red alone, then red with yellow.
        // Later steps overwrite earlier ones, so a slot graded wrong and then revealed ends
        // yellow, as verify showed it.
        if (yellow1 && !red1)tar1.setBackgroundColor(0xffffff00);
        if (yellow2 && !red2)tar2.setBackgroundColor(0xffffff00);
        if (yellow3 && !red3)tar3.setBackgroundColor(0xffffff00);
        if (yellow4 && !red4)tar4.setBackgroundColor(0xffffff00);
        if (yellow5 && !red5)tar5.setBackgroundColor(0xffffff00);

        if (green1)tar1.setBackgroundColor(0xff00ff00);
        if (green2)tar2.setBackgroundColor(0xff00ff00);
        if (green3)tar3.setBackgroundColor(0xff00ff00);
        if (green4)tar4.setBackgroundColor(0xff00ff00);
        if (green5)tar5.setBackgroundColor(0xff00ff00);

        if (red1 && !yellow1)tar1.setBackgroundColor(0xffff0000);
        if (red2 && !yellow2)tar2.setBackgroundColor(0xffff0000);
        if (red3 && !yellow3)tar3.setBackgroundColor(0xffff0000);
        if (red4 && !yellow4)tar4.setBackgroundColor(0xffff0000);
        if (red5 && !yellow5)tar5.setBackgroundColor(0xffff0000);

        if (red1 && yellow1)tar1.setBackgroundColor(0xffffff00);
        if (red2 && yellow2)tar2.setBackgroundColor(0xffffff00);
        if (red3 && yellow3)tar3.setBackgroundColor(0xffffff00);
        if (red4 && yellow4)tar4.setBackgroundColor(0xffffff00);
        if (red5 && yellow5)tar5.setBackgroundColor(0xffffff00);





        // Shows the saved remainder first; when the timer resumes below, the value is recomputed
        // and the following ticks correct the display.
        updateCountDownText();

        // Remaining time comes from the saved deadline and the wall clock. For example, 120000 ms
        // left at save time plus 2000 ms spent recreating resumes the timer with 118000 ms.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied; slots saved as enabled keep the layout default.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4 )tar4.setEnabled(false);
        if (!edit5 )tar5.setEnabled(false);
        
        
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks and onFinish from updating views and running calculate
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
