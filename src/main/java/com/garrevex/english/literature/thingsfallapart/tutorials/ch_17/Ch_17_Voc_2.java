/*
 * Runs a timed vocabulary exercise with five blanks: the user long-presses one of five word labels
 * and drops it on one of five text fields, which copies the word into that field. Grading starts
 * on the first press of the next button or when the five-minute countdown finishes. It compares
 * each field with its expected answer, colours the field green or red, stores a 1 or 0 per field
 * in shared preferences and shows the summed mark. A later verify press can overwrite wrong fields
 * with their expected answers in yellow. Colour flags, enabled states, the mark, the button label
 * and the timer's end time go into the saved-instance bundle, so a recreated screen restores them
 * and resumes the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_17_Voc_2 extends AppCompatActivity {
    /**
     * Countdown length in milliseconds: 300000 / 1000 = 300 seconds, which is 5 minutes and shows
     * as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Static, so the most recent total written by calculate is shared by every instance of this
     * screen. It holds 0 to 5.
     */
    public static int total_drag;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    String drag_a, drag_b, drag_c, drag_d, drag_e, base_1, base_2, base_3, base_4, base_5;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Per-field flags: yellowN is set by verify, greenN and redN by calculate, and editN mirrors
     * whether the field was enabled at save time. All of them go into the bundle so
     * onRestoreInstanceState can repaint the fields.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6,edit1,edit2,edit3,edit4,edit5,edit6;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time. It is overwritten on each tick and is the value that updateCountDownText
     * formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends. Saving this, rather than only the remaining
     * time, lets a restored screen discount the time spent while it was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);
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

        main=findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy=(Button) findViewById(R.id.verify);
        // Each seN label starts with the empty base text, and each mainN label shows its blank
        // marker, (a) through (e).
        base_1=base_2=base_3=base_4=base_5="";
        drag_a="(a)_____";
        drag_b="(b)_____";
        drag_c="___(c)";
        drag_d="_____(d)";
        drag_e="______(e)";
        p1_ans=p2_ans=p3_ans=p4_ans=p5_ans="";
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
        // Draws "05:00" straight away, because the first onTick only arrives after the timer
        // starts.
        updateCountDownText();
        // Tapping the counter cancels the timer. It does not grade, and it clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts the timer from the saved end time if it was running.
        if (savedInstanceState==null){
            startTimer();
        }

        // Only txt1 to txt5 can be dragged and only tar1 to tar5 accept drops. The sixth label and
        // field are declared but never looked up.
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
     * The first press grades and relabels the button. Once the button shows that label, the next
     * press opens Ch_17_Report. Cancelling the timer after grading keeps onFinish from grading a
     * second time.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_17_Report.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Starts a drag from a word label with an empty plain-text clip. The label itself is passed as
     * local state, and onDrag uses its id to tell which word is being moved.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data. The dragged word is read from the source view's text when
            // it is dropped.
            ClipData dd = ClipData.newPlainText("", "");
            View.DragShadowBuilder db = new View.DragShadowBuilder(view);
            view.startDrag(dd, db, view, 0);
            return true;
        }
    };

    /**
     * Handles drags over each target field. Returning true for every action, including
     * ACTION_DRAG_STARTED, is what keeps the field receiving the later ENTERED, EXITED and DROP
     * events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragview = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();

            switch (action) {

                // The whole layout, not the hovered field, turns blue while a word is over a
                // target and returns to white when it leaves or is dropped.
                case (DragEvent.ACTION_DRAG_ENTERED):
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case (DragEvent.ACTION_DRAG_EXITED):
                    main.setBackgroundColor(Color.WHITE);
                    break;


                // On a drop, the id of the source label picks the word and the id of the receiving
                // view picks the field. The field's text is replaced, not appended. The source
                // label stays in place, so the same word can be dropped into several fields.
                case (DragEvent.ACTION_DROP):
                    main.setBackgroundColor(Color.WHITE);
                 if(dragview.getId()==R.id.txt1){
                     if(view.getId()==R.id.tar1){
                         tar1.setText(txt1.getText());
                     }
                     if(view.getId()==R.id.tar2){
                         tar2.setText(txt1.getText());
                     }
                     if(view.getId()==R.id.tar3){
                         tar3.setText(txt1.getText());
                     }
                     if(view.getId()==R.id.tar4){
                         tar4.setText(txt1.getText());
                     }
                     if(view.getId()==R.id.tar5){
                         tar5.setText(txt1.getText());
                     }

                     // Animates the label to the coordinates it already has, so the word tile
                     // stays where it was after the drop.
                     dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
                 }
                    if(dragview.getId()==R.id.txt2){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();

                    }
                    if(dragview.getId()==R.id.txt3){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();

                    }
                    if(dragview.getId()==R.id.txt4){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();

                    }
                    if(dragview.getId()==R.id.txt5){
                        if(view.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
                    }
            }
        return true;
    }
};
    /**
     * The expected answers are revealed only after grading, or once the counter reads "Time Over".
     * Each mismatching field turns yellow, has its text replaced with the answer, and is flagged
     * yellowN so the colour survives recreation. The fields are disabled only when answers are
     * revealed.
     */
    public void verify(View view){
        // The button label is only changed by grading, and the counter only shows "Time Over" from
        // onFinish, so both conditions mean calculate has already run.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field that already matches keeps the green set by calculate. Only mismatching
            // fields are replaced, and for those the red flag stays set beside yellowN.
            if(!tar1.getText().toString().equals(p1_ans)){ tar1.setBackgroundColor(Color.YELLOW);tar1.setText(p1_ans);yellow1=true;}
            if(!tar2.getText().toString().equals(p2_ans)){ tar2.setBackgroundColor(Color.YELLOW);tar2.setText(p2_ans);yellow2=true;}
            if(!tar3.getText().toString().equals(p3_ans)){ tar3.setBackgroundColor(Color.YELLOW);tar3.setText(p3_ans);yellow3=true;}
            if(!tar4.getText().toString().equals(p4_ans)){ tar4.setBackgroundColor(Color.YELLOW);tar4.setText(p4_ans);yellow4=true;}
            if(!tar5.getText().toString().equals(p5_ans)){ tar5.setBackgroundColor(Color.YELLOW);tar5.setText(p5_ans);yellow5=true;}

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades the five fields in order and writes keys Ch17_Voc6 to Ch17_Voc10 in the "ThingsCh"
     * preferences file. For each field exactly one of the paired checks runs, so each key ends up
     * as 1 (match, green) or 0 (mismatch, red).
     */
    public void calculate(){
        SharedPreferences sp=getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor e=sp.edit();

        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // getInt reads below already see the values just stored.
            e.putInt("Ch17_Voc6",1);e.apply();
            green1=true;//colored green as correct answer
        }
        if(!(tar1.getText().toString().equals(p1_ans))){
            tar1.setBackgroundColor(Color.RED);
            e.putInt("Ch17_Voc6",0);e.apply();
            red1=true;//colored red
        }

        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            e.putInt("Ch17_Voc7",1);e.apply();
            green2=true;
        }
        if(!(tar2.getText().toString().equals(p2_ans))){
            tar2.setBackgroundColor(Color.RED);
            e.putInt("Ch17_Voc7",0);e.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            e.putInt("Ch17_Voc8",1);e.apply();
            green3=true;
        }
        if(!(tar3.getText().toString().equals(p3_ans))){
            tar3.setBackgroundColor(Color.RED);
            e.putInt("Ch17_Voc8",0);e.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            e.putInt("Ch17_Voc9",1);e.apply();
            green4=true;
        }
        if(!(tar4.getText().toString().equals(p4_ans))){
            tar4.setBackgroundColor(Color.RED);
            e.putInt("Ch17_Voc9",0);e.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            e.putInt("Ch17_Voc10",1);e.apply();
            green5=true;
        }
        if(!(tar5.getText().toString().equals(p5_ans))){
            tar5.setBackgroundColor(Color.RED);
            e.putInt("Ch17_Voc10",0);e.apply();
            red5=true;
        }
        // Sums the five stored scores. For example, if fields 1, 3 and 4 match, the keys hold 1,
        // 0, 1, 1, 0, the total is 3 and the mark reads "3/5" followed by the unit text.
        total_drag=sp.getInt("Ch17_Voc6",0)+sp.getInt("Ch17_Voc7",0)+
                sp.getInt("Ch17_Voc8",0)+sp.getInt("Ch17_Voc9",0)+sp.getInt("Ch17_Voc10",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locks every field after grading, so onSaveInstanceState records editN as false and a
        // recreated screen stays locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The end time is fixed before the timer is built, so onSaveInstanceState can store it. The
     * timer ticks once per second and keeps mTimeLeftInMillis current.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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
     * Converts milliseconds to mm:ss with integer division. For example, 299400 ms gives 299 s,
     * which is 4 minutes and 59 seconds and shows as "04:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures whether each field is still editable at save time. After grading or verify, all
        // five are false.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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


        // Both the remaining milliseconds and the absolute end time are stored. On restore, the
        // running case recomputes the remaining time from endTime, and the stopped case keeps
        // millisLeft.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to its graded label, and that label alone
        // decides what next and verify do after recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // Restores the mark and the button label first, so verify and next behave as they did
        // before recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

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
        // Later checks override earlier ones. Yellow alone stays yellow unless greenN is also set.
        // Green is then painted, red alone repaints red, and red together with yellow ends yellow.
        // For example, a field graded wrong and then revealed by verify has redN and yellowN set
        // and finishes yellow.
        if(yellow1 && !red1 ){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&& !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5&& !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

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
        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5&& !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1 ){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&& yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5&& yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the restored remaining time at once, before any restarted timer ticks.
        updateCountDownText();

        // Only a timer that was running is restarted. For example, an end time of 120000 ms after
        // the start, restored 30000 ms after the start, gives 90000 ms left. A timer that was
        // stopped keeps its frozen millisLeft.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // The saved flags are only used to disable fields. A field saved as editable is left in
        // whatever state the layout gives it.
        if(!edit1){ tar1.setEnabled(false);}
        if(!edit2){ tar2.setEnabled(false);}
        if(!edit3){ tar3.setEnabled(false);}
        if(!edit4){ tar4.setEnabled(false);}
        if(!edit5){ tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from running against a destroyed screen, which
        // would otherwise grade it and write preferences after it has gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
