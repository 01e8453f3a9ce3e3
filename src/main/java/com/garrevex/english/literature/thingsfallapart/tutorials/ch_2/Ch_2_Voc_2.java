/*
 * Runs a timed five-item matching exercise: the user long-presses source TextViews and drops them
 * onto five EditText targets, and each target's text is compared with a one-letter key. A
 * five-minute CountDownTimer runs alongside, and grading happens either on the first press of the
 * next button or when the timer finishes. Grading colours each target green or red, stores 1 or 0
 * per item in the "ThingsCh" SharedPreferences and shows the sum. After grading, verify writes the
 * key into the wrong targets and marks them yellow, and a second press of next opens the report
 * screen. Grading flags, colours, button label, score text and timer state pass through the
 * instance-state Bundle, so a recreated activity shows the same result and resumes the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

import android.content.ClipData;
import android.content.ClipDescription;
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

public class Ch_2_Voc_2 extends AppCompatActivity {

    private Button btnnext, btnexams, btnveriy;
    private TextView marks;

    /**
     * Per-target flags for targets 1 to 5. editN holds tarN's enabled state, captured only in
     * onSaveInstanceState. yellowN is set when verify replaces a wrong answer with the key, and
     * greenN and redN are set by calculate. They are set but never cleared, and
     * onRestoreInstanceState rebuilds the colours from them.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5,green1
            ,green2,green3,green4,green5,red1,red2,red3,red4,red5;
    /**
     * drag_ strings are the labelled choices shown in main1 to main5, and base_ strings are the
     * prompts shown in sec1 to sec5. pN_ans is the exact text tarN must hold to count as correct;
     * for example, tar1 beside "stroked" expects "e", the label of drag_e shown in main5.
     */
    String drag_a, drag_b, drag_c, drag_d,drag_e, p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,base_1,base_2,base_3,base_4,base_5;
    TextView txt1, txt2, txt3,txt4,txt5,txt6,main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private TextView mTextViewCountDown;
    View main;
    private boolean mTimerRunning;
    private  boolean yellow6 =false;
    private  boolean red6 =false;
    private  boolean green6 =false;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;
    /**
     * Updated on every tick, so it holds the remaining time as of the last tick. It is saved as
     * "millisLeft" and is what the counter shows after a restore when the timer is not running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time in ms at which the countdown ends. When the timer is still running, the
     * restore path uses it to work out how much time really remains.
     */
    private long mEndTime;

    /**
     * Static, so the last computed score stays readable in the process after this activity
     * instance is gone.
     */
    public static int total_drag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The next button is looked up again further down, and the exams button is looked up again
        // there under a different id, so the later lookups are the ones that take effect.
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        txt1=(TextView) findViewById(R.id.txt1);
        txt2=(TextView) findViewById(R.id.txt2);
        txt3=(TextView) findViewById(R.id.txt3);
        txt4=(TextView) findViewById(R.id.txt4);
        txt5=(TextView) findViewById(R.id.txt5);

        tar1=(EditText) findViewById(R.id.tar1);
        tar2=(EditText) findViewById(R.id.tar2);
        tar3=(EditText) findViewById(R.id.tar3);
        tar4=(EditText) findViewById(R.id.tar4);
        tar5=(EditText) findViewById(R.id.tar5);
        main1=(TextView) findViewById(R.id.main1);
        main2=(TextView) findViewById(R.id.main2);
        main3=(TextView) findViewById(R.id.main3);
        main4=(TextView) findViewById(R.id.main4);
        main5=(TextView) findViewById(R.id.main5);

        sec1=(TextView) findViewById(R.id.sec1);
        sec2=(TextView) findViewById(R.id.sec2);
        sec3=(TextView) findViewById(R.id.sec3);
        sec4=(TextView) findViewById(R.id.sec4);
        sec5=(TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        // This replaces the R.id.exams lookup above, so btnexams refers to the exe view.
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        base_1 = "stroked";
        base_2 = "a quarrel";
        base_3 = "peaceful agreement";
        base_4 = "take care";
        base_5 = "captured";
        drag_a = "(a)"+"_"+"قبض";
        drag_b = "(b)"+"_"+"اتفاق سلام";
        drag_c = "(c)"+"_ "+"اعتنى";
        drag_d = "(d)"+"_"+"قتال";
        drag_e ="(e)"+"_" +"داعب";

        p1_ans="e";
        p2_ans="d";
        p3_ans="b";
        p4_ans="c";
        p5_ans="a";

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

        // Shows 05:00 before the first tick, which would otherwise arrive about a second later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops the countdown without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On first creation the countdown starts here. On recreation it is left to
        // onRestoreInstanceState, which runs after onCreate and restarts it only if it was running
        // when state was saved.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only txt1 to txt5 can start a drag. The listener passes the pressed view as local state,
        // and the drop handler uses it to tell which one was dragged.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five targets share one listener, which uses the receiving view's id to pick the
        // field to fill.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }


    /**
     * The button's label records whether grading has happened. While it shows anything other than
     * the post-grading label, a press grades once, relabels the button and stops the countdown.
     * Once it shows that label, a press opens Ch_2_Report. Because onFinish sets the same label, a
     * press after time runs out goes straight to the report.
     */
    public void next(View view){

        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(Ch_2_Voc_2.this, Ch_2_Report.class);
            startActivity(i);         }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from firing later and grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view){
        Intent i = new Intent(Ch_2_Voc_2.this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Bound from the layout by name. It runs only after grading or timeout, and it leaves the
     * SharedPreferences scores unchanged, so the shown mark still reflects the user's own answers.
     */
    public void verify(View view){

        // Answers are revealed only after grading, or once the countdown text reads "Time Over",
        // which onFinish() sets. The fields are disabled only when the answers are
        // revealed.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // Show the correct answer in every wrongly filled field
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Starts a drag whose ClipData is an empty plain-text item, with the pressed view as its
     * shadow and its local state. Returning true consumes the long press so no normal click
     * follows it.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    };

    /**
     * Grades each target by exact string match against its key. Each target gets exactly one of
     * two outcomes, because the two tests per field are complementary. For example, "e" in tar1
     * gives a green field, Ch2_Voc6 = 1 and green1; an empty or different text gives a red field,
     * Ch2_Voc6 = 0 and red1. The scores are then summed from the stored values, shown, and every
     * target is disabled. It is called from next and from the timer's onFinish.
     */
    public void calculate(){

        // Targets 1 to 5 map to keys Ch2_Voc6 to Ch2_Voc10 in this file. Each item keeps only its
        // latest result, so a retry overwrites the earlier score.
        SharedPreferences mys = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mys.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc10", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above. With tar1, tar2 and tar5 correct, this gives 1+1+0+0+1 = 3, and the mark
        // reads "3/5" followed by the suffix.
        total_drag = mys.getInt("Ch2_Voc6",0)+mys.getInt("Ch2_Voc7",0)+mys.getInt("Ch2_Voc8",0)+mys.getInt("Ch2_Voc9",0)+mys.getInt("Ch2_Voc10",0);
        marks.setText(Integer.toString(total_drag)+"/5"+" درجة");
        // Disabling stops further edits after grading. onSaveInstanceState reads these enabled
        // states so a recreated screen stays locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Only ENTERED, EXITED and DROP are handled, but the listener returns true for every action.
     * That includes ACTION_DRAG_STARTED, and returning true for it is what makes the framework
     * keep sending this target the later events of the drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();

            switch (dragEvent) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout, not the single target, is tinted while a drag is over any
                    // target. EXITED and DROP set it back to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // Copy the dragged word into the target field it was dropped on
                    main.setBackgroundColor(Color.WHITE);

                    // Each branch copies the source's current text into the target, replacing what
                    // was there. Dropping txt3 onto tar1 and then txt5 onto tar1 leaves tar1 with
                    // txt5's text. The source view stays where it is, and it can be dropped again
                    // onto another target.
                    if (view.getId() == R.id.txt1)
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

                        // Animates the source view over 700 ms to the x and y it already has.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2)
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3)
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4)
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5)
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;

            }
            return true;
        }
    };

    /**
     * Uses mTimeLeftInMillis as the duration, so it serves both the first start at 300000 ms and a
     * resumed start after a restore. Every second onTick stores the remaining time and redraws the
     * counter. onFinish shows "Time Over", grades, and sets the post-grading label, which lets
     * both verify and next treat the exercise as finished.
     */
    private void startTimer() {
        // For example, with 300000 ms left, the end time is the current time plus 300000.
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

    /**
     * Whole seconds are split into minutes and seconds. For example, 125000 ms is 125 s, which
     * gives 2 and 5 and shows as 02:05. Sub-second remainders are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Captures the targets' enabled states first, so a field disabled by grading or verify stays
     * disabled after recreation. The flags, timer values, mark text and button label go in under
     * fixed keys that onRestoreInstanceState reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

        outState.putLong("endTime",mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label text, and the
        // restore reads that same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores whether next grades or navigates. After a restore the
        // counter shows formatted time rather than "Time Over", so verify relies on this label.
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

        // The colour steps run in order, and later ones override earlier ones. Yellow-only shows
        // yellow, green shows green, red-only shows red, and red with yellow shows yellow. For
        // example, a wrong answer that was graded and then revealed has red1 and yellow1 set, so
        // tar1 comes back yellow, as verify left it.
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

        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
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

        // Draws the saved remaining time first. If the timer was running, it is then recomputed
        // from the end time and restarted.
        updateCountDownText();

        if (mTimerRunning) {
            // Uses the saved wall-clock end rather than millisLeft, so time spent during
            // recreation is counted. For example, with 100 s left at save and 40 s spent
            // recreating, the countdown restarts with about 60 s left.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied. A field saved as enabled keeps the enabled state it had after
        // onCreate.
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
        // Cancels the countdown so that ticks and onFinish do not keep running for a destroyed
        // instance; a recreated instance starts its own timer from the saved state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
