/*
 * Runs a five-minute vocabulary matching exercise: five words are listed beside five choice texts,
 * and the learner long-presses labels txt1 to txt5 and drops them on the edit fields tar1 to tar5,
 * which copies the label text into the field. Grading happens once, either when the countdown
 * finishes or on the first press of the next button. It compares each field with a one-letter
 * answer, colours it green or red, stores 1 or 0 per item in SharedPreferences, and shows the sum.
 * The next button's label doubles as the graded state: verify fills in the correct letters only
 * once grading is done, and a second press of next opens Ch_4_Report. Field colours, enabled
 * state, the mark, the button label and the timer survive recreation through the saved instance
 * Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_4_Voc_2 extends AppCompatActivity {

    TextView txt1,txt2, txt3, txt4, txt5, txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    /**
     * The base_ words are shown in sec1 to sec5, and drag_b to drag_e are shown in main2 to main5
     * as the choices to match against.
     */
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Each pN_ans is the exact text field tarN must hold to be marked correct; calculate stores
     * that item's result under one SharedPreferences key per field.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    View main;
    private TextView marks;
    /**
     * Static, so it outlives this activity instance; each calculate call overwrites it with the
     * latest sum from 0 to 5.
     */
    public static int total_drag;
    private Button btnveriy,btnnext,btnexams;
    /**
     * Per-field colour flags: calculate sets exactly one of green or red for each field, and
     * verify sets yellow for fields it overwrites. They exist because background colours are not
     * restored with the views, so onRestoreInstanceState repaints from them.
     */
    private boolean green1,yellow1,red1;
    private boolean green2,yellow2,red2;
    private boolean green3,yellow3,red3;
    private boolean green4,yellow4,red4;
    private boolean green5,yellow5,red5;
    private boolean yellow6,red6,green6;
    /**
     * Snapshot of each field's enabled state, taken at save time, because disabling after grading
     * would otherwise be lost on recreation.
     */
    private boolean edit1, edit2,edit3,edit4,edit5,edit6;
    /**
     * 300000 ms is 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000 ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved so a recreated activity can display it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView txtcounter;
    /**
     * Wall-clock moment the countdown should reach zero; after recreation the remaining time is
     * recomputed from it, so time spent while the activity was gone still counts.
     */
    private long mEndTime;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown= findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);


        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "punish";
        base_2 = "pause";
        base_3 = "kick";
        base_4 = "evil";
        base_5 = "forgive";

        drag_a = "(a)_\u0631\u0643\u0644\u0629";
        drag_b = "(b)_\u064a\u0639\u0627\u0642\u0628";
        drag_c = "(c)_\u0634\u0631";
        drag_d = "(d)_\u0635\u0645\u062a \u062a\u0648\u0642\u0641";
        drag_e = "(e)_\u064a\u063a\u0641\u0631 \u0623\u0648 \u064a\u0633\u0627\u0645\u062d";
        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "e";

        main1.setText("(a)_\u0631\u0643\u0644\u0629");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows the starting 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it for good: no onFinish runs, so grading only happens
        // through next. Clearing mTimerRunning also keeps a recreated activity from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it if it was running, so two timers never tick at once.
        if(savedInstanceState==null)
        {
            startTimer();
        }
        // Long-pressing a label starts a drag, and only the tar fields listen for drops.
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
     * Starts a system drag of the pressed label, with the label view itself as the drag's local
     * state.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler identifies the source by the
            // local-state view's id, not by clipboard content.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags 0 makes this a drag within this window only.
            view.startDrag(data,shadowBuilder,view,0);
            // Returning true consumes the long press, so no further long-click handling follows.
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
            View dragableView = (View) dragEvent.getLocalState();

            int action = dragEvent.getAction();
            switch (action){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Turns the whole layout blue while a dragged label is over a target field.
                    main.setBackgroundColor(0xFF0000FF);
                    break;
                case DragEvent.ACTION_DROP:
                    // Resets the highlight, then copies text by matching the source label id
                    // against each target id; for txt2 dropped on tar4, only the tar4 branch
                    // inside the txt2 block runs.
                    main.setBackgroundColor(0xFFFFFFFF);
                    // Copy the dragged word's text into the target field it was dropped on
                    if((dragableView).getId() == R.id.txt1){

                        if((view).getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if((view).getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if((view).getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if((view).getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if((view).getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to its current x and y over 700 ms. The label is not
                        // removed or hidden, so the same text can be dropped into several fields.
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if((dragableView).getId() == R.id.txt2){

                        if((view).getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if((view).getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if((view).getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if((view).getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if((view).getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if((dragableView).getId() == R.id.txt3){

                        if((view).getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if((view).getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if((view).getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if((view).getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if((view).getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if((dragableView).getId() == R.id.txt4){

                        if((view).getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if((view).getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if((view).getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if((view).getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if((view).getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if((dragableView).getId() == R.id.txt5){

                        if((view).getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if((view).getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if((view).getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if((view).getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if((view).getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
                // Clears the highlight when the drag leaves a target without dropping.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(0xFFFFFFFF);
                    break;
            }
            // Returns true for every event of a label drag, including ACTION_DRAG_STARTED. A
            // listener that returns false there stops receiving events for the rest of that drag.
            return true;
        }
    };
    /**
     * Uses the button label as a two-state switch. If the label is not yet the graded one, the
     * press grades, relabels and stops the timer; once relabelled, the next press opens the report
     * screen.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {
            startActivity(new Intent(Ch_4_Voc_2.this, Ch_4_Report.class));
        }
        else{
            // Grading runs before the relabel, so the fields are already coloured and disabled
            // when the label changes.
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelling stops onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens ThingExe regardless of grading or timer state.
     */
    public void toexams(View v){
        startActivity(new Intent(Ch_4_Voc_2.this, ThingExe.class));
    }
    // Once the answers were graded or time ran out, fill in the correct answers in yellow
    public void verify(View v){
        // Correct answers are filled in only after grading (switched label) or after the countdown
        // shows "Time Over". The fields are then disabled.
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {if (!((tar1).getText().toString().equals(p1_ans))) {
            // Only fields that differ from the answer are overwritten, so correctly answered
            // fields keep their green. For example, tar2 holding "b" becomes "d" on yellow, and
            // yellow2 is set.
            tar1.setBackgroundColor(0xFFFFFF00);
            tar1.setText(p1_ans);
            yellow1=true;
        }
        if (!((tar2).getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(0xFFFFFF00);
            tar2.setText(p2_ans);
            yellow2=true;
        }
        if (!((tar3).getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(0xFFFFFF00);
            tar3.setText(p3_ans);
            yellow3=true;
        }
        if (!((tar4).getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(0xFFFFFF00);
            tar4.setText(p4_ans);
            yellow4=true;
        }
        if (!((tar5).getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(0xFFFFFF00);
            tar5.setText(p5_ans);
            yellow5=true;
        }


            // Disabling here also covers the case where time ran out and the fields were already
            // disabled by calculate.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * Grades all five fields, persists a 1 or 0 per field, totals them, shows the mark, and locks
     * the fields. It is reached from next and from the timer's onFinish.
     */
    public void calculate(){
        // Uses the private "ThingsCh" preferences file, so results persist across launches and can
        // be read elsewhere in the app under the same keys.
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Exact, case-sensitive equality: "B", " b" or an empty field all count as wrong. Since
        // the two tests per field are complementary, each field ends with exactly one colour and
        // one stored value.
        if (((tar1).getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch4_Voc6",1);
            editor.apply();
            green1=true;
        }
        if (!((tar1).getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch4_Voc6",0);
            editor.apply();
            red1=true;
        }

        if (((tar2).getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch4_Voc7",1);
            editor.apply();
            green2=true;
        }
        if (!((tar2).getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch4_Voc7",0);
            editor.apply();
            red2=true;
        }

        if (((tar3).getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch4_Voc8",1);
            editor.apply();
            green3=true;
        }
        if (!((tar3).getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch4_Voc8",0);
            editor.apply();
            red3=true;
        }

        if (((tar4).getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch4_Voc9",1);
            editor.apply();
            green4=true;
        }
        if (!((tar4).getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch4_Voc9",0);
            editor.apply();
            red4=true;
        }

        if (((tar5).getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch4_Voc10",1);
            editor.apply();
            green5=true;
        }
        if (!((tar5).getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch4_Voc10",0);
            editor.apply();
            red5=true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Each key holds 0 or 1; three correct fields give 3.
        total_drag=preferences.getInt("Ch4_Voc6",0)+ preferences.getInt("Ch4_Voc7",0)+
                preferences.getInt("Ch4_Voc8",0)+ preferences.getInt("Ch4_Voc9",0)+
                preferences.getInt("Ch4_Voc10",0);
        // Shows the total over 5, for example "3/5" followed by the suffix text.
        marks.setText(Integer.toString(total_drag)+"/5 \u062f\u0631\u062c\u0629");


        // Locks the fields so answers can no longer be changed after grading.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown for whatever time is left in mTimeLeftInMillis, ticking every 1000 ms,
     * and records the wall-clock end used after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Keeps the field current, so a save during the countdown stores the latest
                // remaining time.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Sets "Time Over", which verify checks to allow revealing answers, then grades
                // and relabels the button, just as a first press of next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();


    }
    /**
     * Turns milliseconds into mm:ss, for example 125000 ms, which is 125 s, giving 2 minutes and 5
     * seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is not part of a view's saved state, so it is captured here and reapplied
        // on restore.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5= tar5.isEnabled();

        // The entered field text is left to the EditText views' own state saving; only what they
        // do not keep is stored here.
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
        // Saved whether or not the timer runs; it is read back only when timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the graded label text, so restore can
        // tell whether grading already happened.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Restoring the button label also restores the next button's two-state behaviour.
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        mTimeLeftInMillis= outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        yellow1=outState.getBoolean("yellow1");
        yellow2=outState.getBoolean("yellow2");
        yellow3=outState.getBoolean("yellow3");
        yellow4=outState.getBoolean("yellow4");
        yellow5=outState.getBoolean("yellow5");

        green1=outState.getBoolean("green1");
        green2=outState.getBoolean("green2");
        green3=outState.getBoolean("green3");
        green4=outState.getBoolean("green4");
        green5=outState.getBoolean("green5");

        red1=outState.getBoolean("red1");
        red2=outState.getBoolean("red2");
        red3=outState.getBoolean("red3");
        red4=outState.getBoolean("red4");
        red5=outState.getBoolean("red5");

        // Repaints in a fixed order where later steps overwrite earlier ones: yellow without red,
        // then green, then red without yellow, then red with yellow. A field graded wrong and then
        // filled by verify has red1 and yellow1 set and ends up yellow.
        if(yellow1&&!red1){
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow2&&!red2){
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow3&&!red3){
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow4&&!red4){
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow5&&!red5){
            tar5.setBackgroundColor(0xFFFFFF00);
        }
        if(green1){
            tar1.setBackgroundColor(0xFF00FF00);
        }
        if(green2){
            tar2.setBackgroundColor(0xFF00FF00);
        }
        if(green3){
            tar3.setBackgroundColor(0xFF00FF00);
        }
        if(green4){
            tar4.setBackgroundColor(0xFF00FF00);
        }
        if(green5){
            tar5.setBackgroundColor(0xFF00FF00);
        }
        if(red1&&!yellow1){
            tar1.setBackgroundColor(0xFFFF0000);
        }
        if(red2&&!yellow2){
            tar2.setBackgroundColor(0xFFFF0000);
        }
        if(red3&&!yellow3){
            tar3.setBackgroundColor(0xFFFF0000);
        }
        if(red4&&!yellow4){
            tar4.setBackgroundColor(0xFFFF0000);
        }
        if(red5&&!yellow5){
            tar5.setBackgroundColor(0xFFFF0000);
        }
        // Runs last so a revealed answer shows yellow instead of the red set just above.
        if(red1&&yellow1){
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if(red2&&yellow2){
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if(red3&&yellow3){
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if(red4&&yellow4){
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if(red5&&yellow5){
            tar5.setBackgroundColor(0xFFFFFF00);
        }

        // Shows the saved remaining time at once, before any restarted timer ticks.
        updateCountDownText();

        // Remaining time comes from the saved end time, not from the saved millis. If that moment
        // already passed, the value is zero or negative and CountDownTimer calls onFinish
        // immediately on start, which grades the answers.
        if (mTimerRunning) {
            mEndTime= outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields start enabled in a recreated layout, so only the ones that were disabled need
        // changing.
        edit1=outState.getBoolean("edit1");
        edit2=outState.getBoolean("edit2");
        edit3=outState.getBoolean("edit3");
        edit4=outState.getBoolean("edit4");
        edit5=outState.getBoolean("edit5");
        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }if(!edit5){
            tar5.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from updating views and preferences after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
