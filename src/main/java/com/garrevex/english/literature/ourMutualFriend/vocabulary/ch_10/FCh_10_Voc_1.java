/*
 * Runs a timed matching exercise: five words are shown beside five lettered labels, and the user
 * long-presses draggable labels and drops them onto five text targets, each drop copying the
 * label's text into that target. A five-minute CountDownTimer starts on a fresh launch. When it
 * finishes, or when the next button is first tapped, calculate() compares each target with its
 * answer letter, colours it, stores a 1 or 0 per item in shared preferences and shows the sum.
 * After scoring, verify() writes the key into wrong targets, and a second tap on next opens the
 * following exercise. Timer state, colour flags, enabled states, the mark text and the button
 * label survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_10;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_10_Voc_1 extends AppCompatActivity {
    /**
     * English words shown in sec1 to sec5; row i is answered by the letter in p{i}_ans.
     */
    String base_1, base_2,base_3,base_4, base_5;
    /**
     * Texts for main1 to main5, each tagged with the letter (a) to (e) that the answer fields are
     * compared against.
     */
    String  drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected target contents, compared with String.equals against the whole target text, so "a "
     * or "A" counts as wrong where "a" is expected.
     */
    String p1_ans, p2_ans,p3_ans,p4_ans, p5_ans;

    /**
     * Sum of the five stored item marks from the last calculate() call; being public static, it
     * keeps its value across instances of this activity.
     */
    public static int total_drag = 0;
    private Button btnnext,btnexams;
    private TextView mTextViewCountDown;
    private TextView marks;
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter,txt6;
    private Button btnveriy;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6;
    View main;

    /**
     * Set by calculate() for targets that matched; read back by onRestoreInstanceState() to
     * repaint them green.
     */
    private boolean green1=false,green2=false,green3=false,green4=false,green5=false;

    /**
     * Set by calculate() for targets that did not match.
     */
    private boolean red1=false,red2=false,red3=false,red4=false,red5=false;

    /**
     * Set by verify() for targets it overwrote with the key; a target with both red and yellow is
     * repainted yellow on restore.
     */
    private boolean yellow1=false,yellow2=false,yellow3=false,yellow4=false,yellow5=false;

    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState() and used to disable
     * targets again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;


    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so it holds the remainder that gets saved and displayed after a stop.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown reaches zero; saved so a restored timer
     * subtracts the time spent during recreation.
     */
    private long mEndTime;
    private boolean yellow6=false,red6=false, green6=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams=findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        main1=findViewById(R.id.main1);
        main2=findViewById(R.id.main2);
        main3=findViewById(R.id.main3);
        main4=findViewById(R.id.main4);
        main5=findViewById(R.id.main5);

        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);


        main=findViewById(R.id.mainlayout);

        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        // Row i pairs sec_i's word with the letter p{i}_ans; the main labels are listed in letter
        // order, so a mapping such as row 2 to (e) is recorded only in p2_ans.
        base_1="beard";
        base_2="smooth";
        base_3="blame";
        base_4="innocent";
        base_5="sake";


        drag_a="(a)_\u0644\u062d\u064a\u0629";
        drag_b="(b)_ \u0645\u0635\u0644\u062d\u0629";
        drag_c="(c)_\u0627\u0644\u0628\u0631\u064a\u0621";
        drag_d="(d)_ \u0644\u0648\u0645";
        drag_e="(e)_ \u0646\u0627\u0639\u0645";


        p1_ans="a";
        p2_ans="e";
        p3_ans="d";
        p4_ans="c";
        p5_ans="b";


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







        // Fills the counter from mTimeLeftInMillis before any tick has arrived.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring; with the timer cancelled,
        // onFinish never runs, so scoring then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState() resumes the timer from the saved end time, so
        // starting one here as well would run two timers.
        if(savedInstanceState==null) {
            startTimer();
        }


        // Only txt1 to txt5 can be dragged; the long-click listener passes the pressed view as the
        // drag's local state, which the drop handler uses to identify the source.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);



        // All five targets share one listener, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);



    }//onCreate.



    /**
     * Starts a drag with an empty plain-text clip; the clip is never read, because the drop takes
     * its source view from local state. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,dragShadowBuilder , v, 0);
            return true;
        }
    };

    /**
     * Shared by all five targets. Returning true for every event of a label drag, including
     * ACTION_DRAG_STARTED, keeps each target receiving the rest of the drag's events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragInfo = (View) event.getLocalState();
            int action = event.getAction();
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Colours the whole root layout, not the target, while a label hovers over any
                    // target; exit and drop set it back to white.
                    main.setBackgroundColor(0xff0000ff);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(0xffffffff);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(0xffffffff);
                    // For each label id, copies that label's text into whichever target received
                    // the drop, replacing any earlier text. Example: dropping txt3 on tar4 sets
                    // tar4 to txt3's text. The animation moves the label to its own current x and
                    // y over 700 ms, so the label stays where it is.
                    if(dragInfo.getId() == R.id.txt1){if(v.getId() == R.id.tar1){ tar1.setText(txt1.getText()); }if(v.getId() == R.id.tar2){ tar2.setText(txt1.getText()); }if(v.getId() == R.id.tar3){ tar3.setText(txt1.getText()); }if(v.getId() == R.id.tar4){ tar4.setText(txt1.getText()); }if(v.getId() == R.id.tar5){ tar5.setText(txt1.getText()); } dragInfo.animate().x(dragInfo.getX()).y(dragInfo.getY()).setDuration(700).start(); }if(dragInfo.getId() == R.id.txt2){if(v.getId() == R.id.tar1){ tar1.setText(txt2.getText()); }if(v.getId() == R.id.tar2){ tar2.setText(txt2.getText()); }if(v.getId() == R.id.tar3){ tar3.setText(txt2.getText()); }if(v.getId() == R.id.tar4){ tar4.setText(txt2.getText()); }if(v.getId() == R.id.tar5){ tar5.setText(txt2.getText()); } dragInfo.animate().x(dragInfo.getX()).y(dragInfo.getY()).setDuration(700).start(); }if(dragInfo.getId() == R.id.txt3){if(v.getId() == R.id.tar1){ tar1.setText(txt3.getText()); }if(v.getId() == R.id.tar2){ tar2.setText(txt3.getText()); }if(v.getId() == R.id.tar3){ tar3.setText(txt3.getText()); }if(v.getId() == R.id.tar4){ tar4.setText(txt3.getText()); }if(v.getId() == R.id.tar5){ tar5.setText(txt3.getText()); } dragInfo.animate().x(dragInfo.getX()).y(dragInfo.getY()).setDuration(700).start(); }if(dragInfo.getId() == R.id.txt4){if(v.getId() == R.id.tar1){ tar1.setText(txt4.getText()); }if(v.getId() == R.id.tar2){ tar2.setText(txt4.getText()); }if(v.getId() == R.id.tar3){ tar3.setText(txt4.getText()); }if(v.getId() == R.id.tar4){ tar4.setText(txt4.getText()); }if(v.getId() == R.id.tar5){ tar5.setText(txt4.getText()); } dragInfo.animate().x(dragInfo.getX()).y(dragInfo.getY()).setDuration(700).start(); }if(dragInfo.getId() == R.id.txt5){if(v.getId() == R.id.tar1){ tar1.setText(txt5.getText()); }if(v.getId() == R.id.tar2){ tar2.setText(txt5.getText()); }if(v.getId() == R.id.tar3){ tar3.setText(txt5.getText()); }if(v.getId() == R.id.tar4){ tar4.setText(txt5.getText()); }if(v.getId() == R.id.tar5){ tar5.setText(txt5.getText()); } dragInfo.animate().x(dragInfo.getX()).y(dragInfo.getY()).setDuration(700).start(); }
                    break;
            }
            return true;
        }
    };






    /**
     * A two-step button keyed on its own label: the first tap scores, relabels the button and
     * stops the timer; once the label matches, a tap opens FCh_10_Voc_3. onFinish sets the same
     * label, so after time runs out a single tap moves on.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(FCh_10_Voc_1.this, FCh_10_Voc_3.class));
        }
        else {
            // Scoring happens before the relabel; the label then doubles as the already-scored
            // marker that verify() checks.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams (View view){
        // Starts OMF_Voc without finishing this activity, so it stays on the back stack.
        startActivity(new Intent(FCh_10_Voc_1.this, OMF_Voc.class));
    }


    public void verify (View view){
        // Reveals the key only after scoring, detected through the button label or the counter
        // text; before that the tap does nothing.
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")){

            // Each wrong target gets a yellow background and the expected letter, while matching
            // ones keep the green from calculate(). Example: tar3 holding "c" becomes "d" on
            // yellow and yellow3 is set.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(0xFFFFFF00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(0xFFFFFF00);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(0xFFFFFF00);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(0xFFFFFF00);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(0xFFFFFF00);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            // Runs only when the key is shown, so tapping verify early leaves the answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    /**
     * Scores all five targets in one pass: each is painted green or red and its key Ch10_Voc1 to
     * Ch10_Voc5 set to 1 or 0 in the OMF_Voc preferences, then the five stored values are summed.
     * Every run overwrites all five keys, so the stored marks describe the latest attempt.
     */
    public void calculate(){

        SharedPreferences pref= getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        // The two tests per target are complementary, so exactly one branch runs; apply() updates
        // the in-memory preferences at once, which is why the reads below already see this run's
        // values.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch10_Voc1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch10_Voc1",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch10_Voc2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch10_Voc2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch10_Voc3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch10_Voc3",0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch10_Voc4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch10_Voc4",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch10_Voc5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch10_Voc5",0);
            editor.apply();
            red5 = true;
        }

        // Example: targets holding a, e, x, c and nothing give 1+1+0+1+0 = 3.
        total_drag= pref.getInt("Ch10_Voc1",0)
                + pref.getInt("Ch10_Voc2",0)
                + pref.getInt("Ch10_Voc3",0)
                + pref.getInt("Ch10_Voc4",0)
                + pref.getInt("Ch10_Voc5",0);

        // Shows the count over 5, followed by a fixed suffix.
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locks the answers so the score and any later verify() see fixed text.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }









    /**
     * Counts down mTimeLeftInMillis in one-second ticks, recording the absolute end time first so
     * a save can restore it. Callers set mTimeLeftInMillis beforehand: the full five minutes on a
     * fresh launch, or the remainder on restore.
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
                // At zero, scores automatically and sets both markers verify() accepts, the "Time
                // Over" counter text and the next-step label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }




    /**
     * Formats the remainder as mm:ss with integer division, dropping any fractional second.
     * Example: 61500 ms gives 61 s, shown as 01:01; 300000 ms gives 05:00.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes_1 = (int) (millis / 1000) /60;
        int seconds_1 = (int) (millis / 1000) %60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes_1, seconds_1);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the timer remainder and end time, whether it runs, each target's enabled state,
        // all colour flags, the mark text and the button label under fixed keys that
        // onRestoreInstanceState() reads back.
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, because the edit fields are not
        // updated anywhere else.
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself; restore reads the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate(), which did not start the timer because the bundle was non-null,
        // and repaints targets from the saved colour flags.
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

        // Colours are applied in passes where later ones win: yellow-only, then green, then
        // red-only, then red-and-yellow back to yellow. A target marked wrong by calculate() and
        // corrected by verify() therefore ends yellow, as verify() showed it.
        if (yellow1&&!red1) {tar1.setBackgroundColor(0xFFFFFF00);}
        if (yellow2&&!red2) {tar2.setBackgroundColor(0xFFFFFF00);}
        if (yellow3&&!red3) {tar3.setBackgroundColor(0xFFFFFF00);}
        if (yellow4&&!red4) {tar4.setBackgroundColor(0xFFFFFF00);}
        if (yellow5&&!red5) {tar5.setBackgroundColor(0xFFFFFF00);}
        if (green1) {tar1.setBackgroundColor(0xFF00FF00);}
        if (green2) {tar2.setBackgroundColor(0xFF00FF00);}
        if (green3) {tar3.setBackgroundColor(0xFF00FF00);}
        if (green4) {tar4.setBackgroundColor(0xFF00FF00);}
        if (green5) {tar5.setBackgroundColor(0xFF00FF00);}
        if (red1&&!yellow1) {tar1.setBackgroundColor(0xFFFF0000);}
        if (red2&&!yellow2) {tar2.setBackgroundColor(0xFFFF0000);}
        if (red3&&!yellow3) {tar3.setBackgroundColor(0xFFFF0000);}
        if (red4&&!yellow4) {tar4.setBackgroundColor(0xFFFF0000);}
        if (red5&&!yellow5) {tar5.setBackgroundColor(0xFFFF0000);}
        if(red1&&yellow1) {tar1.setBackgroundColor(0xFFFFFF00);}
        if(red2&&yellow2) {tar2.setBackgroundColor(0xFFFFFF00);}
        if(red3&&yellow3) {tar3.setBackgroundColor(0xFFFFFF00);}
        if(red4&&yellow4) {tar4.setBackgroundColor(0xFFFFFF00);}
        if(red5&&yellow5) {tar5.setBackgroundColor(0xFFFFFF00);}

        // Shows the saved remainder even when the timer stays stopped, such as after a tap on the
        // counter.
        updateCountDownText();

        // A running timer resumes from the saved end time, so time spent during recreation counts.
        // Example: an end time 10 s after the save, restored 3 s later, leaves 7000 ms.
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

        // Only disabling is needed here, since nothing in this class enables a target.
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from scoring and writing preferences
        // for a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
