/*
 * Runs a timed five-item matching exercise: words in the sec views are paired with lettered
 * options in the main views by dragging views txt1 to txt5 onto the fields tar1 to tar5. Scoring
 * happens once, either on the first press of the next button or when a five-minute CountDownTimer
 * finishes. calculate() compares each field's text with a letter answer, colors the field, stores
 * a 0 or 1 per item in the "OMF_Voc" shared preferences and shows the sum. After scoring, the next
 * button's new text changes what next() does and lets verify() reveal the correct letters. Timer,
 * colors, enabled states and labels are saved and restored across activity recreation.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_16_Voc_2 extends AppCompatActivity {
    /**
     * btnnext's text doubles as the phase flag: next() and verify() compare it with the label set
     * at scoring, so that string must stay identical in next(), verify() and the timer's onFinish.
     */
    private Button btnnext,btnexams,btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Set by calculate() to the sum of the five stored 0/1 marks, so it ranges from 0 to 5.
     */
    public static int total_drag;
    /**
     * A field counts as correct only when its whole text equals the letter exactly, so "c " or "C"
     * scores 0 for an answer of "c".
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    View main;
    String base_1,base_2,base_3,base_4,base_5;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the timer will reach zero, kept so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Enabled state of each field, captured only in onSaveInstanceState and reapplied on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * green and red are set by calculate() and yellow by verify(); onRestoreInstanceState uses the
     * three sets together to recolor the fields.
     */
    private boolean green1,green2, green3, green4, green5, green6;
    private boolean red1,red2, red3, red4, red5,red6;
    private boolean yellow1,yellow2, yellow3, yellow4, yellow5,yellow6 =false;


    /**
     * Fills the texts, wires the drag handlers and starts the timer only on a fresh launch; after
     * recreation, onRestoreInstanceState restarts the timer instead.
     */
    @Override    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = findViewById(R.id.txt1);txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1); tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3); tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        main1 = findViewById(R.id.main1); main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3); main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);

        sec1 = findViewById(R.id.sec1); sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3); sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);btnveriy = (Button) findViewById(R.id.verify);

        base_1 = ("Heaven");   base_2 = ("bless you"); base_3 = ("dreadful");
        base_4 = ("crash");    base_5 = ("struck");

        drag_a = ("(a)_ مروع ");drag_b = ("(b)_ بارك الله فيك  ");drag_c = ("(c)_ الجنة  ");
        drag_d = ("(d)_ مضروب ");drag_e = ("(e)_يصطدم _ تصادم  ");

        // Each answer is the letter prefix of the option that matches the word in the same row,
        // e.g. p1_ans "c" pairs base_1 in sec1 with drag_c shown in main3.
        p1_ans = ("c"); p2_ans = ("b");p3_ans = ("a");p4_ans = ("e");p5_ans = ("d");
        main1.setText(drag_a);main2.setText(drag_b);main3.setText(drag_c);main4.setText(drag_d);main5.setText(drag_e);
        sec1.setText(base_1);sec2.setText(base_2);sec3.setText(base_3);sec4.setText(base_4);sec5.setText(base_5);

        // Shows 05:00 before the first tick so the counter is not blank during the first second.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring, so the counter freezes and onFinish
        // never fires; scoring is then left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {          @Override
            public void onClick(View v) {      if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;          }      });
        if (savedInstanceState == null) {           startTimer();       }

        // Each label starts a drag on a long press.
        txt1.setOnLongClickListener(longClickListener);txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Only the fields receive drops, through the shared dragListener.
        tar1.setOnDragListener(dragListener);tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }
    /**
     * Passes the pressed label as the drag's local state, which dragListener uses to tell which
     * label was dropped; the clip stays empty because the dropped text is read from the label
     * itself.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data=ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadow= new View.DragShadowBuilder(view);
            // Returning true marks the long press as handled.
            view.startDrag(data,dragShadow,view,0);           return true;        }   };
    // Copies the dropped answer into the target field it was dropped on
    View.OnDragListener dragListener= new View.OnDragListener() {
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Drags from the long-click listener pass a View as local state. Other drags, such as text
        // dragged out of a target, are left to the target's own handling.
        if (!(dragEvent.getLocalState() instanceof View)) {
            return false;
        }
        View draggableItem= (View) dragEvent.getLocalState();
        switch (dragEvent.getAction()){
            case DragEvent.ACTION_DRAG_ENTERED:
                // The whole layout turns blue while a label is over a field and back to white on
                // exit or drop.
                main.setBackgroundColor(Color.BLUE);
                break;case DragEvent.ACTION_DRAG_EXITED:
                main.setBackgroundColor(Color.WHITE);
                break; case DragEvent.ACTION_DROP:
                main.setBackgroundColor(Color.WHITE);
                // The label's id picks the source text and the receiving view's id picks the
                // field, e.g. txt3 dropped on tar2 replaces tar2's text with txt3's. Labels are
                // not consumed, so one label can fill several fields.
                if (draggableItem.getId()==R.id.txt1){
                    if (view.getId()==R.id.tar1){tar1.setText(txt1.getText()); }
                    if (view.getId()==R.id.tar2){tar2.setText(txt1.getText()); }
                    if (view.getId()==R.id.tar3){tar3.setText(txt1.getText()); }
                    if (view.getId()==R.id.tar4){tar4.setText(txt1.getText()); }
                    if (view.getId()==R.id.tar5){tar5.setText(txt1.getText()); }
                    // Animates the label to its own current coordinates over 700 ms, so it stays
                    // where it is.
                    draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                }
                if (draggableItem.getId()==R.id.txt2){
                    if (view.getId()==R.id.tar1){tar1.setText(txt2.getText()); }
                    if (view.getId()==R.id.tar2){tar2.setText(txt2.getText()); }
                    if (view.getId()==R.id.tar3){tar3.setText(txt2.getText()); }
                    if (view.getId()==R.id.tar4){tar4.setText(txt2.getText()); }
                    if (view.getId()==R.id.tar5){tar5.setText(txt2.getText()); }
                    draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                }
                if (draggableItem.getId()==R.id.txt3){
                    if (view.getId()==R.id.tar1){tar1.setText(txt3.getText()); }
                    if (view.getId()==R.id.tar2){tar2.setText(txt3.getText()); }
                    if (view.getId()==R.id.tar3){tar3.setText(txt3.getText()); }
                    if (view.getId()==R.id.tar4){tar4.setText(txt3.getText()); }
                    if (view.getId()==R.id.tar5){tar5.setText(txt3.getText()); }
                    draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                }
                if (draggableItem.getId()==R.id.txt4){
                    if (view.getId()==R.id.tar1){tar1.setText(txt4.getText()); }
                    if (view.getId()==R.id.tar2){tar2.setText(txt4.getText()); }
                    if (view.getId()==R.id.tar3){tar3.setText(txt4.getText()); }
                    if (view.getId()==R.id.tar4){tar4.setText(txt4.getText()); }
                    if (view.getId()==R.id.tar5){tar5.setText(txt4.getText()); }
                    draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                }
                if (draggableItem.getId()==R.id.txt5){
                    if (view.getId()==R.id.tar1){tar1.setText(txt5.getText()); }
                    if (view.getId()==R.id.tar2){tar2.setText(txt5.getText()); }
                    if (view.getId()==R.id.tar3){tar3.setText(txt5.getText()); }
                    if (view.getId()==R.id.tar4){tar4.setText(txt5.getText()); }
                    if (view.getId()==R.id.tar5){tar5.setText(txt5.getText()); }
                    draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                }
                // Returning true for every event of a label drag, including ACTION_DRAG_STARTED,
                // keeps each target receiving the rest of the drag's events.
                break;    }                return true;    }     };


    /**
     * Two-phase handler: the first press scores the exercise; once the button shows the scoring
     * label, a press opens FCh_16_Voc_3.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_16_Voc_3.class);
            startActivity(i);
        }
        else {
            // Cancelling right after scoring keeps onFinish from scoring the exercise a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the OMF_Voc screen with no extras.
     */
    public void toexams(View view){
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }
    public void verify(View view){
        // Correct answers are revealed only after scoring, by button or by timeout. Before that,
        // this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each wrong field is painted yellow and overwritten with its correct letter; correct
            // fields keep the green set by calculate().
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW); tar1.setText(p1_ans);
                // Recorded so the reveal can be redrawn after recreation.
                yellow1 = (true);
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW); tar2.setText(p2_ans);
                yellow2 = (true);
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW); tar3.setText(p3_ans);
                yellow3 = (true);
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW); tar4.setText(p4_ans);
                yellow4 = (true);
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW); tar5.setText(p5_ans);
                yellow5 = (true);
            }


            // Fields are disabled after the reveal so they can't be typed into.
            tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false);
            tar4.setEnabled(false); tar5.setEnabled(false);
        }
    }
    /**
     * Scores all five fields, writes each result to shared preferences, shows the mark and
     * disables the fields.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences
                ("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  prefs.edit();
        // The paired tests use opposite conditions, so every field ends with exactly one of green
        // or red and its key holds 1 or 0. apply() writes to disk in the background, but the
        // in-memory values are updated at once, so the getInt calls below read these results.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc6", 1); editor.apply(); green1 = true;       }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc6", 0); editor.apply(); red1 = true;         }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc7", 1); editor.apply(); green2 = true;       }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc7", 0); editor.apply(); red2 = true;         }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc8", 1); editor.apply(); green3 = true;       }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc8", 0); editor.apply(); red3 = true;         }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc9", 1); editor.apply(); green4 = true;       }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc9", 0); editor.apply(); red4 = true;         }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc10", 1); editor.apply(); green5 = true;     }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc10", 0); editor.apply(); red5 = true;       }


        // The sum uses the values just written, e.g. fields holding c, b, x, e and "" give
        // 1+1+0+1+0 = 3, shown as "3/5" followed by the word after it.
        int t0 = prefs.getInt("Ch16_Voc6", 0);
        int t1 = prefs.getInt("Ch16_Voc7", 0);
        int t2 = prefs.getInt("Ch16_Voc8", 0);
        int t3 = prefs.getInt("Ch16_Voc9", 0);
        int t4 = prefs.getInt("Ch16_Voc10", 0);
        total_drag = t0+t1+t2+t3+t4;
        marks.setText(Integer.toString(total_drag) + "/5" + " درجة");

        // Fields are disabled once scored so they can't be typed into.
        tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false);
        tar4.setEnabled(false); tar5.setEnabled(false);
    }
    /**
     * Runs the countdown from the current mTimeLeftInMillis, which is five minutes on a fresh
     * start or the recomputed remainder after recreation.
     */
    private void startTimer() {
        // The end time is stored before starting so a later save can record when the countdown
        // will end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remainder keeps the value saved in onSaveInstanceState
                // current to within one second.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }       }.start();
    }
    /**
     * Whole seconds are split into minutes and seconds, e.g. 299500 ms becomes 299 s and shows
     * 04:59; 65000 ms shows 01:05.
     */
    private void updateCountDownText() {long milliseconds = mTimeLeftInMillis;
        int minutes =(int)(milliseconds / 1000) / 60; int seconds =(int)(milliseconds / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);}
    /**
     * Saves the timer, per-field flags, mark text and button label so the screen can be rebuilt
     * after recreation.
     */
    @Override    protected void onSaveInstanceState(Bundle outState) {super.onSaveInstanceState(outState);
        // Enabled states are read here because calculate() and verify() disable the fields, and
        // that lock must survive recreation.
        edit1 = (tar1.isEnabled());edit2 = (tar2.isEnabled());
        edit3 = (tar3.isEnabled());edit4 = (tar4.isEnabled());
        edit5 = (tar5.isEnabled());
        outState.putLong("millisLeft", mTimeLeftInMillis);outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("yellow1", yellow1);outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("green1", green1);outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("red1", red1);outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        // The button label is stored under a key equal to the label string itself and is read back
        // with the same key.
        outState.putLong("endTime", mEndTime);outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());     }
/**
 * Restores labels, flags and timer; onCreate has already filled the texts and skipped starting the
 * timer.
 */
protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring the button label restores the phase, which is how next() and verify() still
        // work after a timeout, since the "Time Over" text is not saved.
        super.onRestoreInstanceState(savedInstanceState);marks.setText(savedInstanceState.getString("mark"));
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

        // The four blocks run in order, and the last matching color wins: green replaces a lone
        // yellow, a lone red shows red, and a field with both red and yellow ends yellow, as after
        // verify() revealed its answer.
        if(yellow1 && !red1){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && !red2){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && !red3){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && !red4){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && !red5){tar5.setBackgroundColor(Color.YELLOW);}

        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}

        if(red1 && !yellow1){tar1.setBackgroundColor(Color.RED);}
        if(red2 && !yellow2){tar2.setBackgroundColor(Color.RED);}
        if(red3 && !yellow3){tar3.setBackgroundColor(Color.RED);}
        if(red4 && !yellow4){tar4.setBackgroundColor(Color.RED);}
        if(red5 && !yellow5){tar5.setBackgroundColor(Color.RED);}

        if(red1 && yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if(red2 && yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if(red3 && yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if(red4 && yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if(red5 && yellow5){tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the saved remainder first; if the timer was running, the countdown restart below
        // overwrites it on its first tick.
        updateCountDownText();
        // Time spent during recreation is subtracted, e.g. if 90000 ms were left at save and 30000
        // ms pass before restore, the end time minus now gives 60000 ms, and startTimer() stores a
        // fresh end time.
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


        // Only disabling is applied here, so fields that were enabled keep the state the layout
        // gave them.
        if (!edit1) {tar1.setEnabled(false);}
        if (!edit2) {tar2.setEnabled(false);}
        if (!edit3) {tar3.setEnabled(false);}
        if (!edit4) {tar4.setEnabled(false);}
        if (!edit5) {tar5.setEnabled(false);}
    }

    /**
     * Cancelling the timer stops tick and finish callbacks from touching this activity's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
