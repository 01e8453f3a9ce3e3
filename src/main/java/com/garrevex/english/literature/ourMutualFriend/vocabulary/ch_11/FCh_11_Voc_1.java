/*
 * Runs a timed five-item vocabulary matching drill: the learner long-presses a label, drags it
 * onto one of five input slots, and the dropped label's text is copied into that slot. A
 * five-minute countdown starts on first creation. Scoring happens when the next button is first
 * pressed or the timer runs out: calculate colours each slot green or red against a one-letter
 * key, stores a 1 or 0 per item in shared preferences, sums them into total_drag and disables the
 * slots. After scoring, the same button opens FCh_11_Voc_2 and verify can fill wrong slots with
 * the key. Colour flags, enabled states, the mark, the button label and the timer are carried
 * across recreation in the saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_11;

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

public class FCh_11_Voc_1 extends AppCompatActivity
{
    /**
     * English words shown in sec1 to sec5. Each one is scored by the slot with the same number.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Lettered labels shown in main1 to main5. Each starts with the letter that a correct slot
     * must hold.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Answer key. Slot n is correct only when its text equals pn_ans exactly, so extra spaces or a
     * different case count as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5;
    EditText tar1, tar2, tar3, tar4, tar5;
    private Button btnnext,btnveriy,btnexams;
    TextView txtcounter;
    private TextView marks;
    private TextView mTextViewCountDown;
    /**
     * Five minutes. updateCountDownText turns this into "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is cleared when the timer finishes, when it is
     * cancelled by a tap or by scoring, and it is saved so a recreated activity knows whether to
     * restart the countdown.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. On restore it gives the time left, so time that
     * passes while the activity is being recreated still counts.
     */
    private long mEndTime;
    /**
     * Score of the last calculate call, from 0 to 5. It is static, so it is shared by every
     * instance of this class.
     */
    public static int total_drag;
    /**
     * Enabled state of each slot, copied from the views only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4, edit5,edit6;
    /**
     * Per-slot colour flags. Yellow marks a slot that verify filled with its key, green a correct
     * slot and red a wrong slot after scoring. onRestoreInstanceState repaints the backgrounds
     * from them, because view background colours are not restored automatically.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5,yellow6=false;
    private boolean red1, red2, red3, red4, red5,red6=false;
    private boolean green1, green2, green3, green4, green5,green6=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);
        main1 = (TextView)findViewById(R.id.main1);
        main2 = (TextView)findViewById(R.id.main2);
        main3 = (TextView)findViewById(R.id.main3);
        main4 = (TextView)findViewById(R.id.main4);
        main5 = (TextView)findViewById(R.id.main5);
        sec1 = (TextView)findViewById(R.id.sec1);
        sec2 = (TextView)findViewById(R.id.sec2);
        sec3 = (TextView)findViewById(R.id.sec3);
        sec4 = (TextView)findViewById(R.id.sec4);
        sec5 = (TextView)findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext =(Button)findViewById(R.id.next);
        btnexams =(Button)findViewById(R.id.exe);
        btnveriy = (Button)findViewById(R.id.verify);
        base_1 = "improve";
        base_2 = "refuse";
        base_3 = "power of money";
        base_4 = "consent";
        base_5 = "bowed";
        drag_a = "(a)_سلطة المال";
        drag_b = "(b)_انحنى";
        drag_c = "(c)_موافقة ";
        drag_d = "(d)_تحسن";
        drag_e = "(e)_رفض";
        // Each key letter is the one that begins a drag label. For example, p1_ans "d" points at
        // drag_d, which is shown in main4.
        p1_ans = "d";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "b";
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
        // Shows the starting time before the first tick. With the full 300000 ms this gives
        // "05:00".
        updateCountDownText();
        // Tapping the countdown stops it without scoring. The text keeps its last value, so verify
        // stays closed until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState restarts
        // it from the saved end time, and only if it was still running.
        if(savedInstanceState == null)
        {
            startTimer();
        }
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // All five slots share one listener, which tells the drop target apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View view)
        {
            // The clip carries no data. The dragged view itself is passed as local state, and the
            // drop handler reads its text from there.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            // Passing the view as local state is what lets dragListener pass its instanceof check
            // and identify the source by id.
            view.startDrag(clipData, dragShadowBuilder,view,0);
            return true;
        }
    };
    /**
     * Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is what lets
     * the slots go on receiving the later events, including the drop. The whole layout turns blue
     * while a drag is over a slot.
     */
    View.OnDragListener dragListener = new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent)
        {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View)dragEvent.getLocalState();
            int dragEvent1 = dragEvent.getAction();
            switch (dragEvent1)
            {
                // The highlight is cleared on exit and again on drop. Without this, leaving a slot
                // would leave the layout blue.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                // On a drop, the source id picks which label's text to copy and the target id
                // picks which slot receives it. For example, txt3 dropped on tar5 sets tar5 to
                // txt3's text, replacing whatever tar5 held. A source that is not txt1 to txt5
                // changes nothing.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggedView.getId() == R.id.txt1)
                    {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2)
                    {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3)
                    {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4)
                    {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5)
                    {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * The button works in two steps. While its label differs from the after-scoring label, a press
     * scores, switches the label and stops the timer. Once the label has switched, a press opens
     * the next exercise.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent next = new Intent(this, FCh_11_Voc_2.class);
            startActivity(next);
        }
        else
        {
            // Scoring comes before the label change. verify checks the label, so it opens only
            // after the colours and the mark are in place.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared here so a later save does not restart a timer that was cancelled.
            mTimerRunning = false;
        }
    }
    /**
     * Opens the vocabulary menu without scoring. The countdown in this activity is not cancelled
     * here.
     */
    public void toexams(View view)
    {
        Intent next = new Intent(this, OMF_Voc.class);
        startActivity(next);
    }
    /**
     * Answers are revealed only after scoring: either the label has changed or the countdown shows
     * "Time Over", which must match the text set in onFinish. Each wrong slot is overwritten with
     * its key and marked yellow. The slots are then disabled.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // The comparison uses the slot's current text. For a slot already coloured green, the
            // check fails and the green colour is kept.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Disables editing in case verify is reached through "Time Over" before calculate has
            // disabled the slots.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * For each slot, the two if blocks test opposite conditions, so exactly one of them runs. A
     * slot ends green with a stored 1, or red with a stored 0, and the flag for that colour is
     * set.
     */
    public void calculate()
    {
        // Mode 0 is private mode. The "Ch11_Voc1" to "Ch11_Voc5" keys are overwritten on every
        // scoring, so they always hold the latest attempt.
        SharedPreferences sp = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor = sp.edit();

        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. The reads below therefore already see the values just put.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // The score is read back from the preferences rather than counted from the colours. Both
        // give the same total, because each key was set just above.
        int a, b, c, d, e;
        a = sp.getInt("Ch11_Voc1",0);
        b = sp.getInt("Ch11_Voc2",0);
        c = sp.getInt("Ch11_Voc3",0);
        d = sp.getInt("Ch11_Voc4",0);
        e = sp.getInt("Ch11_Voc5",0);

        // For example, slots 1, 3 and 4 correct give 1+0+1+1+0 = 3. The mark then reads "3/5"
        // followed by the Arabic suffix.
        total_drag = a + b + c + d + e;
        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // After scoring, no slot can be edited, so the stored result matches what is shown.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * The timer counts down from mTimeLeftInMillis, so the same method serves both a fresh start
     * of 300000 ms and a resumed remainder.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks come once a second. Each tick stores the remaining time so it can be saved and the
        // display can be redrawn.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText()
    {
        // Whole seconds are split into minutes and seconds. For example, 61500 ms gives 61 s,
        // which is "01:01".
        int minutes = (int)(mTimeLeftInMillis/1000)/60;
        int seconds = (int)(mTimeLeftInMillis/1000)%60;
        // Using the default locale can produce digits that are not ASCII. verify compares only
        // against "Time Over", so this display is not checked anywhere.
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes,seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, because verify and calculate change
        // them without updating these fields.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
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
        outState.putLong("endTime",mEndTime);
        // The mark and the button label are saved as text. The label is what next and verify test
        // to decide whether scoring has happened.
        outState.putString("mark",marks.getText().toString());
        // The key is the same Arabic string as the label value, and it must match the key read
        // back in onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // The base class restores view state, including the slot text. Colours, enabled states and
        // the timer are rebuilt here from the bundle.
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
        // Colours are applied in passes, and the later passes override the earlier ones. Yellow
        // without red is set first, then green, then red without yellow, and finally yellow with
        // red. A slot that was scored wrong and then revealed by verify ends yellow, the same as
        // on screen before recreation.
        if( yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if( yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if( yellow3 == true && red3 == false ) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if( yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1 == true)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time at once. If the timer was stopped, this frozen value is
        // what stays on screen.
        updateCountDownText();
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time left is the saved end time minus now. For example, an end time 90000 ms
            // ahead at save, restored 2000 ms later, resumes with 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only disabling is applied. Slots that were enabled keep the state the layout gives them.
        if(edit1 == false)
        {
            tar1.setEnabled(false);
        }
        if(edit2 == false)
        {
            tar2.setEnabled(false);
        }
        if(edit3 == false)
        {
            tar3.setEnabled(false);
        }
        if(edit4 == false)
        {
            tar4.setEnabled(false);
        }
        if(edit5 == false)
        {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps running after its activity is destroyed. Cancelling it stops a
        // later onFinish from scoring and writing preferences for this discarded instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
