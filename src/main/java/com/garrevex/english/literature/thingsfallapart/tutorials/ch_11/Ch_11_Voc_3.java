/*
 * Runs a five-item vocabulary matching quiz: the user long-presses one of five labels and drops it
 * on one of five answer fields, which then take that label's text. A five-minute countdown starts
 * in onCreate. Pressing the next button or letting the timer run out calls calculate, which
 * colours each field green or red, stores a 1 or 0 per item in the ThingsCh shared preferences and
 * shows the sum. After grading, verify overwrites wrong fields with the expected letter in yellow,
 * and a second press of next opens the chapter report. The colour flags, the fields' enabled
 * states, the marks text, the button label and the timer state are carried across recreation in
 * the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_Voc_3 extends AppCompatActivity {

    /**
     * Whether each answer field was still enabled, captured in onSaveInstanceState and read back
     * in onRestoreInstanceState. A field is disabled once calculate or verify has run.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set when verify replaced a field's answer with the expected letter. These flags are used
     * only to repaint backgrounds after recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    /**
     * Set by calculate for fields that did not match. Together with the yellow and green flags,
     * they decide the colour repainted in onRestoreInstanceState.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;
    private boolean green1,green2,green3,green4,green5,green6=false;

    /**
     * Score from the latest calculate: the sum of the five stored per-item values, so it ranges
     * from 0 to 5.
     */
    public static int total_drag;

    /**
     * Five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can work out how much
     * time passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * Remaining time, refreshed on every tick. It seeds each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected text of tar1 to tar5 in order. Each is the letter inside the parentheses of one
     * drag_ string; for example, p1_ans "b" matches the prefix of drag_b. Matching is exact, so a
     * field must hold just that letter.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;

    /**
     * Drag sources, whose text comes from the layout. A drop copies that text unchanged into the
     * target field.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;

    /**
     * main1 to main5 display the lettered drag_ strings and sec1 to sec5 display the base_ words.
     * Neither group takes part in dragging or grading.
     */
    TextView main1,main2,main3,main4,main5;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;

    /**
     * Whole layout, whose background the drag listener tints while a drag hovers over a target.
     */
    View main;

    private Button btnnext,btnexams,btnveriy;
    private TextView marks;

    TextView main6,txt6;
    EditText tar6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);txt2 = (TextView) findViewById(R.id.txt2);txt3 = (TextView) findViewById(R.id.txt3);txt4 = (TextView) findViewById(R.id.txt4);txt5 = (TextView) findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);tar2 = findViewById(R.id.tar2);tar3 = findViewById(R.id.tar3);tar4 = findViewById(R.id.tar4);tar5 = findViewById(R.id.tar5);
        main1 = findViewById(R.id.main1);main2 = findViewById(R.id.main2);main3 = findViewById(R.id.main3);main4 = findViewById(R.id.main4);main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);sec2 = findViewById(R.id.sec2);sec3 = findViewById(R.id.sec3);sec4 = findViewById(R.id.sec4);sec5 = findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);btnexams = (Button) findViewById(R.id.exe);btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "Entrance"; base_2 = "Safe"; base_3 ="Sneezed"; base_4 = "Terrified" ; base_5 = "Twist";
        drag_a = "(a)_مذعور"; drag_b = "(b)_مدخل"; drag_c = "(c)_آمنة"; drag_d = "(d)_لف"; drag_e = "(e)_عطست";
        p1_ans = "b"; p2_ans = "c"; p3_ans = "e"; p4_ans = "a"; p5_ans = "d";

        main1.setText(drag_a); main2.setText(drag_b); main3.setText(drag_c); main4.setText(drag_d);  main5.setText(drag_e);
        sec1.setText(base_1); sec2.setText(base_2); sec3.setText(base_3); sec4.setText(base_4); sec5.setText(base_5);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it: the timer is cancelled, and with mTimerRunning false
        // nothing in this activity instance restarts it. No automatic grading happens after that,
        // and the text keeps the last remaining time.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // no timer exists after a restore where it was no longer running
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer, and only if it was running,
        // using the saved end time.
        if(savedInstanceState == null) {
            startTimer();
        }

        // Only these five labels can start a drag, and only these five fields react to drops.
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
     * Acts as a two-step button. The first press grades the quiz, stops the timer and relabels the
     * button. Once it carries that label, a press opens Ch_11_Report instead. The timer's onFinish
     * sets the same label, so after time runs out the first press already navigates.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this,Ch_11_Report.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without grading or stopping the timer.
     */
    public void toexams(View view){
        Intent intent = new Intent(this,ThingExe.class);
        startActivity(intent);
    }

    /**
     * Correct letters are only revealed once the quiz has been graded or time ran out. Any field
     * that does not match is overwritten with its answer and flagged yellow so the colour can be
     * restored later. Fields are then disabled.
     */
    public void verify(View view){
        // Before grading, this press does nothing. Fields that already match keep the green
        // background from calculate.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over" )) {
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 =true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 =true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 =true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 =true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries nothing. The dragged view itself travels as the local state, which
            // the drag listener uses to tell which label was dropped.
            ClipData dragData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(dragData,shadowBuilder,v,0);
            // Returning true consumes the long click.
            return true;
        }
    };

    /**
     * Returning true for every action of a label drag matters. A view that returns false to
     * ACTION_DRAG_STARTED gets no later events for that drag, including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view =(View) event.getLocalState();
            switch (event.getAction()){
                // Tints the whole layout rather than the single target, and sets it back to white
                // on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED: main.setBackgroundColor(Color.BLUE); break;
                case DragEvent.ACTION_DRAG_EXITED: main.setBackgroundColor(Color.WHITE); break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The source label and the target field are matched by id, and the dropped
                    // label's text replaces whatever the field held. For instance, dropping txt2
                    // on tar4 sets tar4 to txt2's text.
                    if(view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1)tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)tar5.setText(txt1.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1)tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1)tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1)tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1)tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Grades all five fields each time it is called, from next or from the timer's onFinish. Each
     * item writes its own key, Ch11_Voc11 to Ch11_Voc15, with 1 for a match and 0 otherwise,
     * replacing earlier results.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();
        // The two checks per field are exclusive, so each field gets exactly one of green or red.
        if(tar1.getText().toString().equals( p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);editor.putInt("Ch11_Voc11",1);editor.apply();
            green1 = true;
        }if(!tar1.getText().toString().equals( p1_ans)){
            tar1.setBackgroundColor(Color.RED);editor.putInt("Ch11_Voc11",0);editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals( p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);editor.putInt("Ch11_Voc12",1);editor.apply();
            green2 = true;
        }if(!tar2.getText().toString().equals( p2_ans)){
            tar2.setBackgroundColor(Color.RED);editor.putInt("Ch11_Voc12",0);editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals( p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);editor.putInt("Ch11_Voc13",1);editor.apply();
            green3 = true;
        }if(!tar3.getText().toString().equals( p3_ans)){
            tar3.setBackgroundColor(Color.RED);editor.putInt("Ch11_Voc13",0);editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals( p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);editor.putInt("Ch11_Voc14",1);editor.apply();
            green4 = true;
        }if(!tar4.getText().toString().equals( p4_ans)){
            tar4.setBackgroundColor(Color.RED);editor.putInt("Ch11_Voc14",0);editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals( p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);editor.putInt("Ch11_Voc15",1);editor.apply();
            green5 = true;
        }if(!tar5.getText().toString().equals( p5_ans)){
            tar5.setBackgroundColor(Color.RED);editor.putInt("Ch11_Voc15",0);editor.apply();
            red5 = true;
        }

       // apply updates the in-memory preferences at once, so these reads see the values just
       // stored. For example, answers b, c, x, a, d give 1+1+0+1+1 = 4, shown as 4/5 followed by
       // the label text.
       total_drag = prefs.getInt("Ch11_Voc11",0) + prefs.getInt("Ch11_Voc12",0) +
                prefs.getInt("Ch11_Voc13",0) + prefs.getInt("Ch11_Voc14",0) +
                prefs.getInt("Ch11_Voc15",0);
        marks.setText( Integer.toString(total_drag) +"/5 درجة"  );

        // Disabling the fields records that grading happened; onSaveInstanceState saves this as
        // the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The end time is fixed from the current remaining time, so a later restore can subtract the
     * clock from it. Ticks arrive once a second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer =new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so onSaveInstanceState stores the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text, which lets answers be revealed after a
                // timeout.
                mTextViewCountDown.setText("Time Over");

                // Grades automatically and sets the same button label that next uses, so a
                // following press of next opens the report.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds: 125000 ms gives 125 s, shown as 02:05.
        // Leftover milliseconds are dropped by the integer division.
        int minutes = (int)(mTimeLeftInMillis/1000)/60;
        int second = (int)(mTimeLeftInMillis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,second);

        mTextViewCountDown.setText(timeLeftFormatted);

    }
     @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        // The enabled state is read from the fields at save time rather than tracked as it
        // changes, so it reflects grading by either next or the timer.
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
        // Saved even when the timer is stopped; restore reads it only when timerRunning was true.
        outState.putLong("endTime",mEndTime);
        // The marks text and button label are saved as text. The restored button label is what
        // tells next whether grading already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }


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
        // The checks run in this order so later ones override earlier ones. A field graded wrong
        // and then revealed ends yellow, a field only graded wrong ends red, a field graded right
        // ends green, and a field with yellow alone ends yellow. Fields with no flag keep their
        // existing background.
        if(yellow1 && !red1)tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)tar5.setBackgroundColor(Color.YELLOW);
        if(green1)tar1.setBackgroundColor(Color.GREEN);
        if(green2)tar2.setBackgroundColor(Color.GREEN);
        if(green3)tar3.setBackgroundColor(Color.GREEN);
        if(green4)tar4.setBackgroundColor(Color.GREEN);
        if(green5)tar5.setBackgroundColor(Color.GREEN);
        if(red1 && !yellow1)tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)tar5.setBackgroundColor(Color.RED);
        if(red1 && yellow1)tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)tar5.setBackgroundColor(Color.YELLOW);

        // First shows the saved remaining time. If the timer was running, that time is recomputed
        // from the saved end time so the recreation gap counts: with the end 60000 ms away at save
        // time and 2000 ms spent recreating, the new timer starts from 58000.
        updateCountDownText();
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis =mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is done here, which is enough to bring back the graded state.
        if(!edit1)tar1.setEnabled(false);
        if(!edit2)tar2.setEnabled(false);
        if(!edit3)tar3.setEnabled(false);
        if(!edit4)tar4.setEnabled(false);
        if(!edit5)tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Stops the ticks and keeps onFinish from grading and writing preferences after the
        // activity is gone. The timer is null after a restore where it was not running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
