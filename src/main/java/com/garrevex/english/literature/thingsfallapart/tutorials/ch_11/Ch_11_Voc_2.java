/*
 * Runs a timed, five-question drag-and-drop vocabulary matching screen. Five English words are
 * listed next to five lettered meanings. The user long-presses a label and drops it onto an answer
 * field, which copies the label's text into that field. Grading happens on the first press of the
 * next button or when the five-minute timer ends: each field is coloured green or red, a 0/1 score
 * per field is written to SharedPreferences, and the summed mark is shown. Per-field colour flags,
 * enabled states, the button label and the timer deadline are saved and re-applied when the
 * activity is recreated.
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

public class Ch_11_Voc_2 extends AppCompatActivity {
    private Button btnexams, btnnext;
    View main;
    private Button btnveriy;

    //Timer
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Shows the remaining time as mm:ss, or "Time Over" once the timer finishes; verify reads this
     * text as one of its two unlock conditions, and tapping it stops the timer without grading.
     */
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer runs, which is why the click handler and onDestroy check it before
     * cancelling.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Receives the "n/5" mark written by calculate; its text is saved and restored by the
     * instance-state methods.
     */
    private TextView marks;
    //TextViews
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView txtcounter;

    /**
     * Static sum of the five stored 0/1 scores, so it ranges from 0 to 5 and stays readable from
     * other classes after this screen closes.
     */
    public static int total_drag;

    /**
     * English words displayed in sec1..sec5, in question order.
     */
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Lettered meanings displayed in main1..main5; the letter prefix such as "(c)_" is what links
     * a meaning to the answer letters below.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected answer per field, compared by exact string equality with the field text, so a field
     * holding "C" or "c " is graded wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * True while a CountDownTimer is counting; saved so a recreated activity knows whether to
     * restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, kept alongside the remainder so time that passes while the activity is
     * being recreated still counts.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, refreshed on each tick; startTimer counts down from whatever this
     * holds, so a restored value resumes rather than restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshot of each answer field's enabled state, taken at save time so graded fields stay
     * locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags per answer field: yellow marks a revealed correct answer, green a correct
     * grade, red a wrong grade; none is reset to false within one activity instance, and they
     * decide the repainted colour on restore.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;


    private boolean yellow6=false,red6=false,green6=false;
    /**
     * EditText answer fields act as drop targets, and their text is what gets graded.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        // Finds the buttons, the timer and mark labels, the five draggable labels, the five answer
        // fields and the word and meaning columns from the voc layout.
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        main1=(TextView)findViewById(R.id.main1);
        main2=(TextView)findViewById(R.id.main2);
        main3=(TextView)findViewById(R.id.main3);
        main4=(TextView)findViewById(R.id.main4);
        main5=(TextView)findViewById(R.id.main5);
        sec1=(TextView)findViewById(R.id.sec1);
        sec2=(TextView)findViewById(R.id.sec2);
        sec3=(TextView)findViewById(R.id.sec3);
        sec4=(TextView)findViewById(R.id.sec4);
        sec5=(TextView)findViewById(R.id.sec5);
        // Root layout whose background flashes blue while a dragged label hovers over an answer
        // field.
        main=findViewById(R.id.mainlayout);
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);
        // Question words, paired row by row with the expected letters in p1_ans..p5_ans.
        base_1="crowed";
        base_2="crawled out";
        base_3="stomach";
        base_4="distance";
        base_5="well";

        drag_a="(a)_"+"زحف خارج";
        drag_b="(b)_"+"معدة";
        drag_c="(c)_"+"صاح";
        drag_d="(d)_"+"حسنا";
        drag_e="(e)_"+"مسافه, بعد";

        // Answer key: field 1 expects "c", the letter whose meaning is shown in main3, field 2
        // expects "a" shown in main1, and so on.
        p1_ans="c";
        p2_ans="a";
        p3_ans="b";
        p4_ans="e";
        p5_ans="d";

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

        // Paints 05:00 from the 300000 ms start value before the first tick arrives, about a
        // second later.
        updateCountDownText();
        // Stopping the timer here does not grade or relabel the button, so the user still grades
        // with the next button and the countdown text freezes at its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is not recreated after a restore when it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the countdown here. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts it from the saved deadline, so starting here as well would
        // run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        //LongPress to get
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        //add on DragListener to drop
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * Starts a drag with empty clip data and the pressed label itself as local state; dragListener
     * reads the label's text from that view on drop. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("","")
                   ,new View.DragShadowBuilder(v),v,0);
            return true;
        }
    };

    /**
     * One listener shared by all five answer fields: v is the field receiving the event and the
     * local state is the label being dragged.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view=(View)event.getLocalState();
            // Enter and exit recolour the whole root layout, not the field. The drop case resets
            // it to white itself so the blue does not stay after a drop.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block copies that label's text into whichever field matched. A
                    // later drop on the same field overwrites it, and one label may be dropped
                    // onto several fields.
                    if(view.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label over 700 ms to the coordinates it already has, so the
                        // label stays in place and remains available for more drags.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(view.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(view.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(view.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    // Drops of views other than txt1..txt5, or onto views other than tar1..tar5,
                    // change nothing apart from the background reset.
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag.
            return true;
        }
    };
    /**
     * The button label acts as a two-step state: the first press grades and relabels, and a press
     * on the relabelled button opens Ch_11_Voc_3. onFinish also relabels, so after a timeout the
     * first press navigates without grading a second time.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent=new Intent(this,Ch_11_Voc_3.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from later running calculate again and overwriting the
            // stored scores with edits made after grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    /**
     * Opens the ThingExe screen without grading or stopping the timer.
     */
    public void toexams(View view){
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);
    }



    /**
     * Reveals answers only after grading or after the timeout. Each wrong field turns yellow and
     * receives the expected letter. For example, field 2 holding "b" becomes yellow with "a",
     * while correct fields keep the green from calculate.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(p2_ans);
                    yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(p3_ans);
                    yellow3=true;
                }
            if (!tar4.getText().toString().equals(p4_ans)) {
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(p4_ans);
                    yellow4=true;
                }
            if (!tar5.getText().toString().equals(p5_ans)) {
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(p5_ans);
                    yellow5=true;
                }
            // Targets are disabled only when the reveal branch runs, so pressing verify early
            // leaves the answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Writes 1 or 0 for each field under its own key in the "ThingsCh" preferences, then adds the
     * five keys back up. apply updates the in-memory preferences at once, so the reads on the sum
     * line already see the values just put.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each field has a matched pair of equal and not-equal checks, so every call sets exactly
        // one of its green or red flags and writes exactly one value for its key.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc6", 1);
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc6", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc7", 1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc7", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc8", 1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc8", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc9", 1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc9", 0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc10", 1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc10", 0);
            editor.apply();
            red5=true;
        }

        // Example: fields 1, 2 and 4 correct gives 1+1+0+1+0 = 3, shown as "3/5" followed by the
        // Arabic label.
        total_drag=sharedPreferences.getInt("Ch11_Voc6",0)+sharedPreferences.getInt("Ch11_Voc7",0)+sharedPreferences.getInt("Ch11_Voc8",0)+sharedPreferences.getInt("Ch11_Voc9",0)+sharedPreferences.getInt("Ch11_Voc10",0);
        marks.setText(Integer.toString(total_drag)+"/"+"5 درجة");
        // Locking the fields after grading stops further drops or typing from changing graded
        // answers; onSaveInstanceState picks this state up through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Sets the deadline from the current remainder and ticks once per second, writing each
     * remainder back to mTimeLeftInMillis so a later save captures it.
     */
    private void startTimer() {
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
                // Grades exactly as the first next press does, and writes "Time Over", which
                // verify checks. Setting the label means the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Whole seconds split into minutes and seconds, for example 125000 ms gives 125 s, shown as
     * 02:05, and the 300000 ms start shows 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state just before saving, so fields locked by calculate or verify
        // are recorded as locked.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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
        // The deadline lets a restore compute how much time passed while the activity was gone.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic button label itself; the value is the button's current text, which
        // decides next's behaviour after restore.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate only when there is saved state, so the fields and timer label
        // found in onCreate already exist here.
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // The saved remainder is used for the displayed time when the timer had stopped; a running
        // timer replaces it below from the deadline.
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

        // The colour passes run in order and later ones win. Yellow alone paints yellow, green
        // paints green, red alone repaints red, and red with yellow ends yellow. For example, a
        // field graded wrong and then revealed by verify has red1 and yellow1 set and finishes
        // yellow.
        if (yellow1&&!red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4&&!red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&&!red5){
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
        if (red1&&!yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4&&!yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5&&!yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1&&yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4&&yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5&&yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }



            // Paints the restored remainder as mm:ss, replacing the 05:00 painted in onCreate.
            updateCountDownText();
            // Example: a deadline saved 10 s ahead and a recreation 3 s later give 7000 ms, and
            // startTimer counts down from there. If the deadline has already passed, the negative
            // remainder is passed to startTimer as it is.
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }
                // Fields start enabled from the layout in onCreate, so only the locked ones need
                // changing here.
                edit1 = savedInstanceState.getBoolean("edit1");
                edit2 = savedInstanceState.getBoolean("edit2");
                edit3 = savedInstanceState.getBoolean("edit3");
                edit4 = savedInstanceState.getBoolean("edit4");
                edit5 = savedInstanceState.getBoolean("edit5");
                if (!edit1){
                    tar1.setEnabled(false);
                }
                if (!edit2){
                    tar2.setEnabled(false);
                }
                if (!edit3){
                    tar3.setEnabled(false);
                }
                if (!edit4){
                    tar4.setEnabled(false);
                }
                if (!edit5){
                    tar5.setEnabled(false);
                }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a countdown still in progress from ticking into, or grading
        // through, this destroyed instance's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
