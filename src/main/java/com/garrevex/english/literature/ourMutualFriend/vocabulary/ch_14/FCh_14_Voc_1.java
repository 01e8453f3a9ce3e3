/*
 * Runs a timed five-item vocabulary matching exercise: the learner long-presses one of five labels
 * and drops it on one of five edit fields, and each field's text is later compared with a stored
 * answer letter. A five-minute CountDownTimer starts on a fresh launch; either the next button or
 * timer expiry calls calculate, which colours each field green or red, stores a 1 or 0 per item in
 * the "OMF_Voc" preferences, sums them into total_drag and locks the fields. Grading relabels the
 * next button, and verify checks that label (or the "Time Over" countdown text) before revealing
 * answers. Colour flags, field locks and the timer deadline are saved across recreation and
 * reapplied on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_14;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_14_Voc_1 extends AppCompatActivity{

    /**
     * Static, so the last computed score is shared by every instance of this class; calculate
     * overwrites it with the sum of five stored 0-or-1 values, giving a range of 0 to 5.
     */
    public static int total_drag;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    /**
     * Remaining countdown time; onTick keeps it current so onSaveInstanceState can save it and
     * updateCountDownText can format it.
     */
    private long mTimeLeftInMillis;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock deadline set by startTimer; after recreation the remaining time is rebuilt from
     * it, so time that passes while the activity is recreated still counts.
     */
    private long mEndTime;
    private TextView marks;
    TextView txtcounter;
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1, tar2, tar3, tar4, tar5;

    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * Per-slot colour flags: verify sets yellow when it reveals an answer, and calculate sets
     * green or red. onRestoreInstanceState uses them to repaint backgrounds, which the restored
     * view state does not include.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    /**
     * Enabled state of each field, captured only while saving so that a graded, locked quiz stays
     * locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    private boolean yellow6,red6,green6;
    View main;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    /**
     * Binds views, fills the word and option labels, shows the full time and wires the listeners.
     * The timer is started here only on a fresh launch. On recreation, onRestoreInstanceState
     * decides whether to restart it from the saved deadline, so starting it here as well would run
     * two timers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow6=false;
        red6=false;
        green6=false;

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown=findViewById(R.id.txtcounter);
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
        btnveriy=findViewById(R.id.verify);

        // English words shown in the sec labels, one per slot in slot order.
        base_1 = "put right";
        base_2 = "maid";
        base_3 = "dare";
        base_4 = "offer of marriage";
        base_5 = "guess";

        // Lettered options shown in the main labels; the letters in the parentheses are what the
        // answer letters below refer to.
        drag_a = "(a)_ جرؤ ";
        drag_b = "(b)_خادمة";
        drag_c = "(c)_ خمن";
        drag_d = "(d)_عرض الزواج";
        drag_e = "(e)_وضعه في مكانه";

        // Expected letter per slot: slot 1 ("put right", sec1) expects "e", the option drag_e, and
        // slot 3 expects "a". Grading compares the field's whole text to this letter with equals,
        // so extra characters or a different case count as wrong.
        p1_ans ="e";
        p2_ans ="b";
        p3_ans ="a";
        p4_ans ="d";
        p5_ans ="c";

        main1.setText("(a)_ جرؤ ");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);



        // Shows 05:00 so the counter has text before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown cancels the timer and clears the running flag, so a later save
        // records it as stopped and restore will not restart it. Since onFinish can no longer
        // fire, no automatic grading happens and the fields stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null)
            startTimer();

        // Labels are drag sources and fields are drop targets; both listeners are instance fields,
        // initialised during construction before onCreate runs.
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

        //start a drag on long press
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // The clip carries empty text. The dragged label itself is passed as local state, and the
        // drop handler tells which label it is by its id.
        @Override
        public boolean onLongClick(View view) {
            //create data for drag
            ClipData dragData = ClipData.newPlainText("","");
            //built the shadow for drag
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            //start drag
            view.startDrag(dragData,myShadow,view,0);
            // Consumes the long press so no other long-click handling follows.
            return true;
        }
        };
        //define behaviour of drop
        View.OnDragListener dragListener = new View.OnDragListener() {
            // Runs for each target field that receives the drag. The whole layout turns blue while
            // the drag is over a target and turns white again when the drag leaves or drops there.
            // On drop, v is the dragged label and view is the field it landed on, so at most one
            // of the nested id checks matches, and that field's text is replaced with the label's
            // text.
            @Override
            public boolean onDrag(View view, DragEvent event) {
                // Drags from the long-click listener pass a View as local state. Other drags, such
                // as text dragged out of a target, are left to the target's own handling.
                if (!(event.getLocalState() instanceof View)) {
                    return false;
                }
                View v = (View) event.getLocalState();
                int action = event.getAction();
                switch (action){
                    // Returning true for the start event, through the method's final return,
                    // registers this field to receive the rest of the drag's events.
                    case DragEvent.ACTION_DRAG_STARTED:break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        main.setBackgroundColor(Color.BLUE);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED: main.setBackgroundColor(Color.WHITE);break;
                    case DragEvent.ACTION_DROP:
                        main.setBackgroundColor(Color.WHITE);
                        // The label's id picks the source text and the field's id picks the
                        // destination. For example, dropping txt1 on tar3 sets tar3 to txt1's text
                        // and replaces whatever was there.
                        if (v.getId()==R.id.txt1){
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
                            // The dropped label is animated in its own place, so it stays available.
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }
                        if (v.getId()==R.id.txt2){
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
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }
                        if (v.getId()==R.id.txt3){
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
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }
                        if (v.getId()==R.id.txt4){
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
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }
                        if (v.getId()==R.id.txt5){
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
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }
                        break;
                }
                return true;
            }
        };



    /**
     * Serves two roles, chosen by the button's own label. Before grading it grades, relabels
     * itself and stops the timer. Once relabelled, by this method or by timer expiry, it opens the
     * next exercise, FCh_14_Voc_2.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_14_Voc_2.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view){
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Correct answers are revealed only after grading, either through the relabelled next button
     * or the "Time Over" text. Each wrong slot is replaced with its letter and marked yellow. All
     * fields are then locked.
     */
    public void verify(View view){
        // Both markers are set on the grading paths, so answers cannot be revealed mid-quiz; a
        // press before grading does nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Correct slots keep their green background. A wrong slot gets the letter written in,
            // so tar1 holding "b" becomes "e" on yellow.
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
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
     * Grades all five slots against the answer letters. Each slot's score goes into shared
     * preferences rather than a local counter, and the total is read back from there; apply
     * updates the in-memory preferences at once, so the reads see the values just written.
     * Example: fields e, b, x, d, c score 1, 1, 0, 1, 1, so total_drag is 4 and marks shows 4/5.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();


        // The paired equals and not-equals checks make each slot either green or red, never both,
        // and store either 1 or 0 under its Ch14_Voc key, overwriting any earlier attempt's value.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc1", 1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc1", 0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc2", 1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc2", 0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc3", 1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc3", 0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc4", 1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc4", 0);
            editor.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Voc5", 1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Voc5", 0);
            editor.apply();
            red5=true;
        }


            total_drag = (sp.getInt("Ch14_Voc1", 0)+sp.getInt("Ch14_Voc2", 0)+ sp.getInt("Ch14_Voc3", 0)+ sp.getInt("Ch14_Voc4", 0)+ sp.getInt("Ch14_Voc5", 0));

        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");

        // Locking stops edits after grading; onSaveInstanceState reads this enabled state to keep
        // the lock across recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking each second. The matching
     * deadline is recorded first, so a save taken during any tick can pass it on.
     */
    private void startTimer(){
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

    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds, and leftover milliseconds are dropped:
        // 125900 ms gives 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves what the view state does not hold: remaining time, the running flag, the deadline,
     * each field's enabled state, the colour flags, and the texts of the mark label and next
     * button. The next button's label is stored under a key equal to the graded label text itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read here rather than tracked as it changes, because calculate and verify disable fields
        // directly without touching these flags.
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


        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * Reapplies saved state after the base call has restored the views. Background order matters
     * because each later rule overwrites an earlier one: yellow without red is painted first,
     * green then takes precedence, red without yellow follows, and a slot that is both red and
     * yellow ends yellow. Example: slot 2, graded wrong and then revealed, has red2 and yellow2
     * set and comes back yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The next button's label must come back because verify and next read it to tell whether
        // grading has happened.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 =savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");
        yellow4 =savedInstanceState.getBoolean("yellow4");
        yellow5 =savedInstanceState.getBoolean("yellow5");

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");
        green5 =savedInstanceState.getBoolean("green5");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");
        red5 =savedInstanceState.getBoolean("red5");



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
        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time; if the timer was running, the restart below recomputes
        // it.
        updateCountDownText();


        // onCreate skips startTimer when there is saved state, so this is the only place a running
        // countdown resumes. Remaining time comes from the saved deadline: a deadline 200000 ms
        // ahead at save time, restored 5000 ms later, gives 195000 ms.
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

        // Fields are only ever disabled here; a field saved as enabled keeps the enabled state it
        // got from the new layout.
        if(!edit1){
            tar1.setEnabled(false);
        }if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancels the countdown so it cannot tick or finish after the activity is gone, since
     * finishing would grade and write preferences. On recreation the timer is rebuilt from the
     * saved deadline, so cancelling here loses no time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
