/*
 * Runs a timed five-item matching quiz: five base words and five lettered options are shown, and
 * the user long-presses a source text view (txt1 to txt5) and drags it onto an editable target
 * (tar1 to tar5), whose text becomes the source's text. A five-minute CountDownTimer runs
 * alongside, and either the first press of the next button or the timer's finish calls calculate.
 * calculate colours each target green or red against a single expected letter, stores 1 or 0 per
 * item in the "OMF_Voc" preferences and shows the total. verify can then reveal the expected
 * letters in yellow, and the colour flags, enabled states, timer, mark and button label are
 * carried across activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_15;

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

public class FCh_15_Voc_4 extends AppCompatActivity {

    /**
     * Last sum computed by calculate, from 0 to 5; being static it belongs to the class rather
     * than to one activity instance.
     */
    public static int total_drag;
    private Button btnnext;
    private Button btnexams;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;
    /**
     * Remaining time, refreshed on every tick and saved on recreation; it starts at
     * START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline in epoch milliseconds, used after recreation to work out how much time
     * passed while the activity was rebuilt.
     */
    private long mEndTime;
    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    private Button btnveriy;

    /**
     * base_N is shown in secN, drag_a to drag_e are shown in main1 to main5, and pN_ans is the
     * exact text that target N must hold to count as correct.
     */
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    /**
     * Per-target colour flags: calculate sets green or red and verify sets yellow, so a wrong
     * target can end up both red and yellow; onRestoreInstanceState repaints from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5,yellow6=false,red6=false,green6=false;
    private boolean red1,red2,red3,red4,red5;
    /**
     * Snapshots of each target's enabled state, taken in onSaveInstanceState and applied back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        // Set before the first updateCountDownText call so the clock starts at 05:00.
        mTimeLeftInMillis =START_TIME_IN_MILLIS;

        mTextViewCountDown = findViewById(R.id.txtcounter);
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
        btnveriy = findViewById(R.id.verify);

        // Base words, each shown in the sec view with the same number.
        base_1 = "roar";
        base_2 = "taste";
        base_3 = "coat";
        base_4 = "neckerchief";
        base_5 = "exactly";

        // Options labelled (a) to (e); the letter in brackets is what pN_ans is compared against.
        drag_a = "(a)_بالضبط";
        drag_b = "(b)_طعم";
        drag_c = "(c)_هدير";
        drag_d = "(d)_منديل";
        drag_e = "(e)_معطف";

        // Expected letter per target. For example, target 1 holds base_1's answer "c", which is
        // the option drag_c shown in main3.
        p1_ans = "c";
        p2_ans = "b";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "a";

        // Options fill main1 to main5 in letter order, independent of which target each one
        // answers.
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

        // Draws 05:00 before the timer's first tick.
        updateCountDownText();

        // Tapping the clock cancels the timer without scoring; the display freezes at the
        // remaining time, and mTimerRunning false stops a recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Start the timer only on a fresh launch.
        if (savedInstanceState == null) {
            // On recreation the timer is restarted instead by onRestoreInstanceState, and only if
            // it was running.
            startTimer();
        }

        // Every source view shares one listener, which passes the pressed view as the drag's local
        // state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Every target shares one drag listener, which tells the targets apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    public void next (View v)
    {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(FCh_15_Voc_4.this, FCh_15_Report.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the OMF_Voc activity; nothing is scored or saved here.
     */
    public void toexams (View v)
    {
        startActivity(new Intent(FCh_15_Voc_4.this, OMF_Voc.class));
    }
    /**
     * Reveals answers only once scoring has happened, either through the changed next label or the
     * "Time Over" text. Each wrong field gets the correct letter and a yellow background. The
     * fields are locked only when the reveal runs.
     */
    public void verify (View v)
    {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Each comparison runs before that field's text is overwritten. A second verify call
            // finds every field already matching, leaves the yellow flags true and changes
            // nothing.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(0xffffff00);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // Locks the targets so the revealed letters cannot be edited, even if calculate had
            // not yet locked them.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Each target is tested twice with opposite conditions, so exactly one of its green or red
     * branches runs on each call. The comparison is exact and case-sensitive, so an empty field or
     * any extra characters score 0.
     */
    public void calculate (){

        // Private preferences file "OMF_Voc"; these five items are stored under keys Ch15_Voc16 to
        // Ch15_Voc20.
        SharedPreferences shared = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch15_Voc16",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(0xffff0000);
            editor.putInt("Ch15_Voc16",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch15_Voc17",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(0xffff0000);
            editor.putInt("Ch15_Voc17",0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch15_Voc18",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(0xffff0000);
            editor.putInt("Ch15_Voc18",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch15_Voc19",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(0xffff0000);
            editor.putInt("Ch15_Voc19",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(0xff00ff00);
            editor.putInt("Ch15_Voc20",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(0xffff0000);
            editor.putInt("Ch15_Voc20",0);
            editor.apply();
            red5 = true;
        }

        // Sums the five stored scores just written. For example, if targets 1, 3 and 5 are correct
        // the total is 1+0+1+0+1 = 3, and marks shows "3/5" followed by the suffix.
        total_drag= (shared.getInt("Ch15_Voc16",0)+shared.getInt("Ch15_Voc17",0)+shared.getInt("Ch15_Voc18",0)+shared.getInt("Ch15_Voc19",0)+shared.getInt("Ch15_Voc20",0));
        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Disabling the targets stops further typing into the scored answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // Deadline equals now plus the remaining time; for example, 180000 ms left at time T gives
        // T+180000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time rather than from the full five minutes, so a
        // restart after recreation resumes where it left off. Ticks arrive about every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on every tick so onSaveInstanceState saves a value at most about a second
                // stale.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The "Time Over" text is what verify checks to allow a reveal after a timeout.
                mTextViewCountDown.setText("Time Over");
                // Scores automatically on expiry, then sets the label that makes the next press
                // open the report.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds, truncated: 125999 ms gives 125 s, which is 2 minutes and 5 seconds, shown
        // as 02:05; 59999 ms shows 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads enabled state from the views themselves, so locks set by calculate or verify are
        // captured.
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

        // Saved even when the timer is stopped; it is only read back when timerRunning is true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to its own post-scoring text, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and button label, so the button's two-state behaviour survives
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 =savedInstanceState.getBoolean("yellow1",false);
        yellow2 =savedInstanceState.getBoolean("yellow2",false);
        yellow3 =savedInstanceState.getBoolean("yellow3",false);
        yellow4 =savedInstanceState.getBoolean("yellow4",false);
        yellow5 =savedInstanceState.getBoolean("yellow5",false);

        green1 =savedInstanceState.getBoolean("green1",false);
        green2 =savedInstanceState.getBoolean("green2",false);
        green3 =savedInstanceState.getBoolean("green3",false);
        green4 =savedInstanceState.getBoolean("green4",false);
        green5 =savedInstanceState.getBoolean("green5",false);

        red1 =savedInstanceState.getBoolean("red1",false);
        red2 =savedInstanceState.getBoolean("red2",false);
        red3 =savedInstanceState.getBoolean("red3",false);
        red4 =savedInstanceState.getBoolean("red4",false);
        red5 =savedInstanceState.getBoolean("red5",false);

        // Colours are applied in a fixed order and later steps win: yellow only, then green, then
        // red only, then red with yellow. A wrong field that was revealed (red and yellow) ends
        // yellow, an unrevealed wrong field ends red, and a correct one ends green.
        if(yellow1 && !red1)
        {
            tar1.setBackgroundColor(0xffffff00);
        }
        if(yellow2 && !red2)
        {
            tar2.setBackgroundColor(0xffffff00);
        }
        if(yellow3 && !red3)
        {
            tar3.setBackgroundColor(0xffffff00);
        }
        if(yellow4 && !red4)
        {
            tar4.setBackgroundColor(0xffffff00);
        }
        if(yellow5 && !red5)
        {
            tar5.setBackgroundColor(0xffffff00);
        }

        if(green1)
        {
            tar1.setBackgroundColor(0xff00ff00);
        }
        if(green2)
        {
            tar2.setBackgroundColor(0xff00ff00);
        }
        if(green3)
        {
            tar3.setBackgroundColor(0xff00ff00);
        }
        if(green4)
        {
            tar4.setBackgroundColor(0xff00ff00);
        }
        if(green5)
        {
            tar5.setBackgroundColor(0xff00ff00);
        }

        if(red1 && !yellow1)
        {
            tar1.setBackgroundColor(0xffff0000);
        }
        if(red2 && !yellow2)
        {
            tar2.setBackgroundColor(0xffff0000);
        }
        if(red3 && !yellow3)
        {
            tar3.setBackgroundColor(0xffff0000);
        }
        if(red4 && !yellow4)
        {
            tar4.setBackgroundColor(0xffff0000);
        }
        if(red5 && !yellow5)
        {
            tar5.setBackgroundColor(0xffff0000);
        }
        if(red1 && yellow1)
        {
            tar1.setBackgroundColor(0xffffff00);
        }
        if(red2 && yellow2)
        {
            tar2.setBackgroundColor(0xffffff00);
        }
        if(red3 && yellow3)
        {
            tar3.setBackgroundColor(0xffffff00);
        }
        if(red4 && yellow4)
        {
            tar4.setBackgroundColor(0xffffff00);
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(0xffffff00);
        }

        // Redraws the clock from the restored remaining time before any timer restart.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline of T+300000 restored at T+120000 leaves 180000 ms, and
            // startTimer recomputes the same deadline. A deadline already past gives zero or less,
            // and CountDownTimer then finishes at once, which scores the quiz.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // getBoolean defaults to false here, so a missing key locks the field. Only disabling is
        // applied, because the fields start enabled.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1)
        {
            tar1.setEnabled(false);
        }

        if(!edit2)
        {
            tar2.setEnabled(false);
        }

        if(!edit3)
        {
            tar3.setEnabled(false);
        }

        if(!edit4)
        {
            tar4.setEnabled(false);
        }

        if(!edit5)
        {
            tar5.setEnabled(false);
        }
    }

    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Empty clip data: the drop handler identifies the source from the local state (the
            // pressed view), not from the clip.
            view.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(view),view,0);
            // Returning true consumes the long press so no other long-click handling runs.
            return true;
        }
    };

    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            // Safe cast after the instanceof check above; it is the source view passed by
            // startDrag.
            View dragged_item=(View) dragEvent.getLocalState();
            final int action=dragEvent.getAction();
            switch (action)
            {
                // Nothing to do at start, but reaching the final return true makes each target
                // accept the drag and receive later events.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                {
                    // The whole layout turns blue while the drag is over a target and turns white
                    // again on exit or drop.
                    main.setBackgroundColor(0xff0000ff);
                    break;
                }
                case DragEvent.ACTION_DRAG_EXITED:
                {
                    main.setBackgroundColor(0xffffffff);
                    break;
                }
                case DragEvent.ACTION_DROP:
                {
                    main.setBackgroundColor(0xffffffff);

                    // Each block matches the dragged source by id and then writes its text into
                    // whichever target received the drop. A drop replaces the target's whole text,
                    // so dropping again onto the same target overwrites the earlier answer.
                    if(dragged_item.getId()==R.id.txt1)
                    {
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        // Animates the source to its own current coordinates over 700 ms, so it
                        // stays where it is; only the drag shadow appeared to move.
                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }

                    if(dragged_item.getId()==R.id.txt2)
                    {
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }

                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }

                    if(dragged_item.getId()==R.id.txt3)
                    {
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }

                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }

                    if(dragged_item.getId()==R.id.txt4)
                    {
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }

                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }

                    if(dragged_item.getId()==R.id.txt5)
                    {
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }

                        dragged_item.animate().x(dragged_item.getX()).y(dragged_item.getY()).setDuration(700).start();
                    }
                }

            }
            // Returned for every handled action, including drops whose source id matches none of
            // txt1 to txt5.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels any pending tick or finish so onFinish cannot call calculate and update views
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
