/*
 * Runs a timed vocabulary matching exercise for chapter 7: five English words are shown beside
 * five lettered meanings, and the learner long-presses one of five labels and drops it on one of
 * five answer fields. A five-minute CountDownTimer starts on first creation. Grading happens on
 * the first press of the next button or when the timer finishes, and both paths call calculate,
 * which colours each field, stores a 0 or 1 per item in shared preferences and shows the total.
 * After grading, the same button opens the report screen, and verify writes the key into wrong
 * fields in yellow. Colour flags, field locks, timer end time and both labels go through the
 * saved-instance bundle, so a recreated screen shows the same result.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

import android.content.ClipData;
import android.content.ClipDescription;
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

/**
 * All exercise state lives in fields, so the lifecycle callbacks, button handlers, timer and drag
 * listener share one set of views, flags and timer values.
 */
public class Ch_7_Voc_3 extends AppCompatActivity {
    /**
     * Score of the latest grading, from 0 to 5. It is static and public, so it outlives this
     * instance and is visible outside the class.
     */
    public static int total_drag;
    /**
     * Full time allowed: 300000 ms is 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time. It is updated on every tick and saved on rotation, then recomputed from
     * mEndTime when the timer was running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * True from startTimer until a cancel or finish. It decides whether onRestoreInstanceState
     * restarts the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Holds the words, the lettered meanings and the answer key. The key holds bare letters, and a
     * field counts as correct only when its text equals that letter exactly.
     */
    String base_1, base_2, base_3, base_4, base_5,
            drag_a,drag_b,drag_c,drag_d,drag_e,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * txt1 to txt5 are the drag sources, main1 to main5 show the meanings and sec1 to sec5 show
     * the words.
     */
    TextView txt1,txt2,txt3,txt4,txt5,main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5,txtcounter;
    /**
     * Answer fields and drop targets; their text is what calculate and verify compare with the
     * key.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time in ms at which the countdown reaches zero. It lets a restored screen
     * subtract the time spent during recreation.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnveriy;
    private Button btnexams;
    private TextView marks;
    View main;
    /**
     * Enabled state of each answer field, captured at save time; a false value locks that field
     * again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * yellowN is set when verify wrote the key into field N.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    /**
     * redN and greenN record whether calculate found field N wrong or right. Together with the
     * yellow flags, they decide which colour is repainted after recreation.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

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
        // This second round of lookups replaces the first, so btnexams ends up referring to the
        // view with id exe rather than exams.
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify) ;

        base_1="String";
        base_2="Evil forest";
        base_3="Twin";
        base_4="Throat";
        base_5="hotter";

        // Letters here match the key below; for example, p1_ans is e, which points to the meaning
        // in drag_e as the answer for base_1.
        drag_a="(a)_"+"التوأم";
        drag_b="(b)_"+"سخونة";
        drag_c="(c)_"+"غابة الشر";
        drag_d="(d)_"+"حنجرة";
        drag_e="(e)_"+"خيط-سلسلة";
        // Key by word position: word 1 takes e, word 2 c, word 3 a, word 4 d and word 5 b.
        p1_ans="e";
        p2_ans="c";
        p3_ans="a";
        p4_ans="d";
        p5_ans="b";


        // Meanings go into main1 to main5 in letter order a to e, while words go into sec1 to
        // sec5, so the row position alone does not give the pair.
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

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. No tick or finish follows, so grading
        // then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead; starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the labels start drags and only the answer fields accept them.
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
     * The first press grades and locks the answers, and later presses open the report. The button
     * label is the state flag, so the text written here, in onFinish and compared in verify must
     * stay the same string.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this,Ch_7_Report.class);
            startActivity(intent);

        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again later, which would regrade
            // fields that verify may by then have filled with the key.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    /**
     * Opens the exercises screen; nothing here stops the countdown.
     */
    public void toexams(View view){

        Intent intent = new Intent(Ch_7_Voc_3.this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Reveals the key only after grading, detected either by the next label on the button or by
     * the time-over text; before that it does nothing. Example: if field 2 holds a, it turns
     * yellow, gets c and sets yellow2, while correct fields keep their green.
     */
    public void verify(View view){

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!tar1.getText().toString().equals(p1_ans)) {

                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true ;
            }

            if (!tar2.getText().toString().equals(p2_ans)) {

                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true ;
            }


            if (!tar3.getText().toString().equals(p3_ans)) {

                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true ;
            }

            if (!tar4.getText().toString().equals(p4_ans)) {

                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true ;
            }

            if (!tar5.getText().toString().equals(p5_ans)) {

                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true ;
            }


            // Targets are disabled only inside the reveal branch, so verify leaves the answers open
            // when nothing is revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }
    /**
     * Starts a drag for whichever label was long-pressed. The clip is empty plain text, and the
     * pressed view travels as local state so the drop handler can tell by id which label it came
     * from.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item clip1 = new ClipData.Item("");

            String[] clipDescription={ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData dragData = new ClipData("",clipDescription, clip1);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(dragData,myShadow,view,0);
            // Returning true marks the long press as handled.
            return true;
        }
    };
    /**
     * Shared by all five answer fields. It highlights the whole layout while a label hovers over a
     * field and, on drop, copies the dragged label's text into the field that received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) dragEvent.getLocalState();
            switch(dragEvent.getAction()){
                // Enter and exit recolour the root layout, not the field itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The source label is found by its id and the target by the receiving view's id,
                // and each pair writes one field. Example: txt3 dropped on tar5 sets tar5 to
                // txt3's text, replacing any earlier answer there.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if(dragged.getId()==R.id.txt1){
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label over 700 ms to the coordinates it already has, so it
                        // stays where it was.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if(dragged.getId()==R.id.txt2) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if(dragged.getId()==R.id.txt3) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if(dragged.getId()==R.id.txt4) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if(dragged.getId()==R.id.txt5) {
                        if(view.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(view.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(view.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(view.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(view.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }


            }
            // Returning true for every action of a label drag, including the drag start, keeps each
            // target receiving the later enter, exit and drop events.
            return true;
        }
    };



    /**
     * Each item is tested for a match and then for a mismatch. Since the tests are opposites,
     * exactly one branch runs, giving a field either green and 1 or red and 0.
     */
    public void calculate(){
        // grade each answer, store the result and show the total
        SharedPreferences marks = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        // The local named marks shadows the TextView field of the same name, which is why the
        // total is written through this.marks below.
        SharedPreferences.Editor editor = marks.edit();

        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            // Keys Ch7_Voc11 to Ch7_Voc15 in the ThingsCh file hold one mark per item and persist
            // after the screen closes.
            editor.putInt("Ch7_Voc11",1);
            // apply updates the in-memory preferences at once, so the getInt calls below already
            // see these values even while the disk write is pending.
            editor.apply();
            green1 = true ;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc11",0);
            editor.apply();
            red1 = true ;
        }

        if (tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc12",1);
            editor.apply();
            green2 = true ;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc12",0);
            editor.apply();
            red2 = true ;
        }

        if (tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc13",1);
            editor.apply();
            green3 = true ;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc13",0);
            editor.apply();
            red3 = true ;
        }

        if (tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc14",1);
            editor.apply();
            green4 = true ;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc14",0);
            editor.apply();
            red4 = true ;
        }

        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc15",1);
            editor.apply();
            green5 = true ;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc15",0);
            editor.apply();
            red5 = true ;
        }

        // The total is read back from storage; all five keys were just written, so it reflects
        // this attempt. Example: items 1, 2 and 4 right gives 1+1+0+1+0 = 3, shown as 3/5 with the
        // suffix.
        total_drag= marks.getInt("Ch7_Voc11",0)+marks.getInt("Ch7_Voc12",0)+
                marks.getInt("Ch7_Voc13",0)+marks.getInt("Ch7_Voc14",0)+marks.getInt("Ch7_Voc15",0);
        this.marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locking the fields keeps later drops from changing graded answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * Records the absolute end time before starting, so a save can work out how much time remains
     * after recreation. mCountDownTimer is replaced without cancelling any earlier one, so this is
     * only called where no timer is running.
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
                // Finishing marks the time out, grades through calculate and changes the button
                // label so the next press opens the report; verify also checks the time-over text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    /**
     * Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05. Integer
     * division drops leftover ms, so 59999 ms shows 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, colour flags, field locks and the two labels; the field colours are rebuilt
     * from these flags on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Lock state is read from the views at save time, so fields locked by calculate or verify
        // stay locked.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);


        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);


        // The end time lets restore subtract the time that passed while the activity was being
        // recreated.
        savedInstanceState.putLong("endTime", mEndTime);

        savedInstanceState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the next-label text, and restore reads
        // the same key.
        savedInstanceState.putString("التالي",btnnext.getText().toString());



    }

    /**
     * Runs after onCreate on recreation, when the views already hold their default text and
     * colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label brings back the graded state that next and verify test.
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

        // Colours are painted in passes, and a later pass overwrites an earlier one, so the order
        // sets the final colour: green for right, red for wrong, yellow for wrong then revealed.
        // Example: red2 and yellow2 both true skip the first and third passes and end yellow in
        // the last.
        if(yellow1 && !red1){

            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }


        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);

        }


        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }


        if(yellow5 && !red5){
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


        if(red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);

        }
            if (red1 && yellow1)
                tar1.setBackgroundColor(Color.YELLOW);


            if (red2 && yellow2)
                tar2.setBackgroundColor(Color.YELLOW);


            if (red3 && yellow3)
                tar3.setBackgroundColor(Color.YELLOW);

            if (red4 && yellow4)
                tar4.setBackgroundColor(Color.YELLOW);

            if (red5 && yellow5)
                tar5.setBackgroundColor(Color.YELLOW);




        // Redraws mm:ss from the saved remaining time, which also replaces any time-over text;
        // verify still sees the graded state through the restored button label.
        updateCountDownText();

        // A running timer is rebuilt from the saved end time. Example: with 120000 ms left at save
        // and 3000 ms spent recreating, the end time minus the current time leaves 117000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Fields are only ever locked here, never unlocked, so otherwise they keep the state the
        // new views start with.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);





    }

    /**
     * Cancelling stops ticks and onFinish, which would otherwise keep updating views and run
     * calculate for an activity that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
