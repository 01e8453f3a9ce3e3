/*
 * Runs a timed five-item matching exercise: the user long-presses a letter label and drops it on
 * one of five text targets, and the drop copies the label's text into that target. Scoring
 * compares each target with a fixed answer letter, colours it green or red, stores 1 or 0 per item
 * in the "OMF_Voc" preferences and shows the sum out of 5. Scoring runs when the next button is
 * pressed before it reads "التالي", or when the five-minute countdown ends. After that the button
 * opens the next exercise, and verify can reveal the right letters in yellow. Colour flags,
 * enabled states, mark, button text and timer end time are saved and reapplied when the activity
 * is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

import android.annotation.SuppressLint;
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

public class FCh_3_Voc_2 extends AppCompatActivity {


    /**
     * Expected letter for each target, matched against the target's text as exact strings, so any
     * other case or extra space counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    private Button btnnext;
    private Button btnveriy;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    private Button btnexams;
    TextView txtcounter;
    private TextView marks;
    /**
     * Static, so it keeps the last computed score for the process and is shared by every instance
     * of this activity.
     */
    public static int total_drag = 0;
    private TextView mTextViewCountDown ;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero; after recreation it is used to
     * work out how much time is really left.
     */
    private long mEndTime;
    /**
     * Starts at the full 300000 ms (five minutes), then follows each tick so that a restart
     * resumes from the remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Snapshot of whether each target is still editable. It is taken in onSaveInstanceState and
     * reapplied on restore.
     */
    private boolean edit1;private boolean edit2;private boolean edit3;private boolean edit4;private boolean edit5;private boolean edit6;
    /**
     * Set by verify for each target whose answer it revealed.
     */
    private boolean yellow1;private boolean yellow2;private boolean yellow3;private boolean yellow4;private boolean yellow5;private boolean yellow6 = false;
    /**
     * Set by calculate for each wrong target. Restore checks it together with the yellow and green
     * flags to choose the colour.
     */
    private boolean red1;private boolean red2;private boolean red3;private boolean red4;private boolean red5;private boolean red6 = false;
    private boolean green1;private boolean green2;private boolean green3;private boolean green4;private boolean green5;private boolean green6 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = (TextView)findViewById(R.id.txt1);txt2 = (TextView)findViewById(R.id.txt2);txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);txt5 = (TextView)findViewById(R.id.txt5);


        tar1  = (EditText) findViewById(R.id.tar1);tar2  = (EditText) findViewById(R.id.tar2);tar3  = (EditText) findViewById(R.id.tar3);
        tar4  = (EditText) findViewById(R.id.tar4);tar5  = (EditText) findViewById(R.id.tar5);

        main1 = (TextView) findViewById(R.id.main1);main2 = (TextView) findViewById(R.id.main2);main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);sec2 = (TextView) findViewById(R.id.sec2);sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);sec5 = (TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // English words shown in the sec views and meanings shown in the main views. Each meaning
        // begins with the letter that the answers use, so "c" names drag_c.
        base_1 = "interest";base_2 = "robber";base_3 = "lodger";base_4 = "fool";base_5 = "stamping";
        drag_a = "(a)_السارق";drag_b = "(b)_ مغفل";drag_c = "(c)_اهتمام";drag_d = "(d)_ بصم";drag_e = "(e)_ مستأجر";


        p1_ans = "c";p2_ans = "a";p3_ans = "e";p4_ans = "b";p5_ans = "d";


        main1.setText(drag_a);main2.setText(drag_b);main3.setText(drag_c);main4.setText(drag_d);main5.setText(drag_e);
        sec1.setText(base_1);sec2.setText(base_2);sec3.setText(base_3);sec4.setText(base_4);sec5.setText(base_5);

        // Shows the starting 05:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it for good, since nothing restarts it. onFinish then never
        // runs, so scoring waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState.
        // Starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        txt1.setOnLongClickListener(longClickListener);txt2.setOnLongClickListener(longClickListener);txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);txt5.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);tar2.setOnDragListener(dragListener);tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);tar5.setOnDragListener(dragListener);

    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty because the drop handler reads the dragged label from the local
            // state, not from the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);
            // Passing the label itself as local state lets dragListener tell which label was
            // dropped.
            v.startDrag(data, myShadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is what lets
     * each target go on to receive the later events and the drop. The whole layout turns blue while
     * a target is entered and goes back to white on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // From here on the local state is the long-pressed label view.
            View draggedView = (View) event.getLocalState();
            int action = event.getAction();
            switch (action){

                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // The drop resets the background here because no EXITED event follows a drop.
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label's text replaces whatever the receiving target held.
                    // Nothing removes the label, so one letter can be dropped on several targets.
                    if(draggedView.getId() == R.id.txt1){
                if(v.getId()==R.id.tar1) {tar1.setText(txt1.getText());}
                if(v.getId()==R.id.tar2) {tar2.setText(txt1.getText());}
                if(v.getId()==R.id.tar3) {tar3.setText(txt1.getText());}
                if(v.getId()==R.id.tar4) {tar4.setText(txt1.getText());}
                if(v.getId()==R.id.tar5) {tar5.setText(txt1.getText());}

                        // Animates the label to its current coordinates, so it stays where it is
                        // and only its text is used.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt2){
                        if(v.getId()==R.id.tar1) {tar1.setText(txt2.getText());}
                        if(v.getId()==R.id.tar2) {tar2.setText(txt2.getText());}
                        if(v.getId()==R.id.tar3) {tar3.setText(txt2.getText());}
                        if(v.getId()==R.id.tar4) {tar4.setText(txt2.getText());}
                        if(v.getId()==R.id.tar5) {tar5.setText(txt2.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt3){
                        if(v.getId()==R.id.tar1) {tar1.setText(txt3.getText());}
                        if(v.getId()==R.id.tar2) {tar2.setText(txt3.getText());}
                        if(v.getId()==R.id.tar3) {tar3.setText(txt3.getText());}
                        if(v.getId()==R.id.tar4) {tar4.setText(txt3.getText());}
                        if(v.getId()==R.id.tar5) {tar5.setText(txt3.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt4){
                        if(v.getId()==R.id.tar1) {tar1.setText(txt4.getText());}
                        if(v.getId()==R.id.tar2) {tar2.setText(txt4.getText());}
                        if(v.getId()==R.id.tar3) {tar3.setText(txt4.getText());}
                        if(v.getId()==R.id.tar4) {tar4.setText(txt4.getText());}
                        if(v.getId()==R.id.tar5) {tar5.setText(txt4.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if(draggedView.getId() == R.id.txt5){
                        if(v.getId()==R.id.tar1) {tar1.setText(txt5.getText());}
                        if(v.getId()==R.id.tar2) {tar2.setText(txt5.getText());}
                        if(v.getId()==R.id.tar3) {tar3.setText(txt5.getText());}
                        if(v.getId()==R.id.tar4) {tar4.setText(txt5.getText());}
                        if(v.getId()==R.id.tar5) {tar5.setText(txt5.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };
    /**
     * The button's text serves as the state. Before scoring, a press scores, relabels the button
     * and stops the timer. Once it reads "التالي", a press opens the next exercise instead.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            Intent next = new Intent(this, FCh_3_Voc_3.class);
            startActivity(next);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
        }
    /**
     * Opens the exercise list activity without scoring or stopping the timer.
     */
    public void toexams(View v){
        Intent next = new Intent(this, OMF_Voc.class);
        startActivity(next);
    }
    public void verify(View v){

        // Correct letters are revealed only after scoring, or once the countdown shows "Time
        // Over". Each wrong target is overwritten with its answer and marked yellow, and the
        // yellow flags are kept so the colour survives recreation. The targets are disabled only
        // in that case.
        if(btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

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

            // Targets are disabled again here, even though calculate has already disabled them.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Scores every target, saves its result and recomputes the mark. It runs from next() or from
     * the timer's onFinish.
     */
    public void calculate() {
        // Per-item results go to the shared "OMF_Voc" preferences under keys Ch3_Voc6 to
        // Ch3_Voc10, so a rerun overwrites earlier results instead of adding to them.
        SharedPreferences prefs = this.getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc6",1);
            editor.apply();
            green1 = true;
        }
        // Each check runs as a matched pair of equal and not-equal tests, so each target ends up
        // with exactly one colour, one stored value and one of its green or red flags.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc6",0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc7",1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc7",0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc8",1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc8",0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc9",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc9",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc10",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc10",0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above. Example: only targets 1 and 2 correct gives 1+1+0+0+0 = 2, shown as "2/5
        // درجة".
        total_drag = prefs.getInt("Ch3_Voc6", 0) + prefs.getInt("Ch3_Voc7", 0) + prefs.getInt("Ch3_Voc8",0) + prefs.getInt("Ch3_Voc9",0) + prefs.getInt("Ch3_Voc10",0);

        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the targets keeps a scored answer from being edited. The enabled state is
        // saved and reapplied on recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Needs mTimeLeftInMillis set beforehand. Both the first start and the restart after
     * recreation count down from that value.
     */
    private void startTimer() {
        // The end time is taken when the timer starts, so the time left can be recomputed from the
        // clock later.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick, once a second, stores the remaining time, so a save records the
                // latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks this exact text to allow revealing answers after a timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125400 ms gives 125 s, so
        // 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Enabled state is read here rather than kept current, because calculate and verify change
        // it directly.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);
        savedInstanceState.putBoolean("edit4",edit4);
        savedInstanceState.putBoolean("edit5",edit5);
        savedInstanceState.putBoolean("yellow1",yellow1);
        savedInstanceState.putBoolean("yellow2",yellow2);
        savedInstanceState.putBoolean("yellow3",yellow3);
        savedInstanceState.putBoolean("yellow4",yellow4);
        savedInstanceState.putBoolean("yellow5",yellow5);
        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);
        savedInstanceState.putBoolean("green4",green4);
        savedInstanceState.putBoolean("green5",green5);
        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);
        savedInstanceState.putBoolean("red4",red4);
        savedInstanceState.putBoolean("red5",red5);
        // With timerRunning, this lets restore subtract the time spent while the activity was
        // gone.
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark",marks.getText().toString());
        // Saving the button text keeps the scored state, which next() and verify both read from
        // that text.
        savedInstanceState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The mark text is restored as saved. It is not recomputed from the preferences.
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
        // These four blocks run in order, and a later block overrides an earlier one. The result
        // is: revealed answers are yellow, including ones scored red; correct ones are green; and
        // ones scored wrong but not revealed are red.
        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);}

        if(green1){
            tar1.setBackgroundColor(Color.GREEN);}
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);}
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);}
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);}
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);}

        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);}
        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);}
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);}
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);}
        if(red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);}

        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);}
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);}
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);}
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);}
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);}

        // This shows the saved remaining time before the running timer's first tick replaces it.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved end time minus now. For example, if 20 s passed during
            // recreation with 60 s left, the timer resumes at 40 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables targets. Targets that were enabled keep the enabled state the new layout
        // gives them.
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
        // Cancelling stops ticks and onFinish from updating this activity's views or scoring after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
