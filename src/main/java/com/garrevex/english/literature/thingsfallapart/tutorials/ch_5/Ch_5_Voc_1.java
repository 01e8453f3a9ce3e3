/*
 * Runs a timed vocabulary matching exercise. Five English words sit beside five lettered Arabic
 * meanings, and the learner drags letter labels onto five text fields. A five-minute
 * CountDownTimer and the next button both lead into calculate(), which colours each field green or
 * red, stores a 1 or 0 per item in the "ThingsCh" preferences and shows the total. verify() can
 * then overwrite wrong fields with the key answer in yellow. The next button's label acts as the
 * "graded" state, and it is saved in the instance Bundle along with the timer, the colour flags
 * and the field-enabled flags so that onRestoreInstanceState can rebuild the screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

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

public class Ch_5_Voc_1 extends AppCompatActivity {
    private Button btnexams, btnnext, btnveriy;
    private TextView txtcounter, marks;
    /**
     * Last score computed by calculate(), from 0 to 5. It is static, so it belongs to the class
     * rather than to one activity instance and keeps the most recent result after the activity is
     * gone.
     */
    public static int total_drag;
    /**
     * The current timer. It is replaced on every startTimer() call and cancelled by next(), by a
     * tap on the countdown text and by onDestroy().
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer finishes or is cancelled. onRestoreInstanceState
     * reads it to decide whether to start a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Copies of each field's isEnabled() state, taken in onSaveInstanceState so that fields locked
     * by grading stay locked after a restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Per-field colour flags. red and green are set by calculate() for wrong and right fields, and
     * yellow is set by verify(). None is ever reset, and all are saved and restored so the
     * backgrounds can be repainted.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean green1, green2, green3, green4, green5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean yellow6=false, red6=false, green6=false;

    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    View main;

    private static final long START_TIME_IN_MILLIS = 300000; //5 minutes
    private TextView mTextViewCountDown;
    /**
     * Remaining time. onTick updates it every second, it is saved as "millisLeft", and it seeds
     * the next CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the timer should end. Saving it, rather than just the remaining time, lets
     * a restore subtract the time that passed while the activity was gone.
     */
    private long mEndTime;
    /**
     * Answer letters for fields tar1 to tar5. calculate() and verify() compare them by exact
     * String.equals, so any extra character or different case counts as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);

        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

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

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy= (Button) findViewById(R.id.verify);

        // Row n shows base_n in sec n, and pn_ans names the letter of its meaning. For example,
        // sec1 shows base_1, and p1_ans is "c", which is the label drag_c shown in main3.
        base_1 = "clap";
        base_2 = "excited";
        base_3 = "joy";
        base_4 = "cheer";
        base_5 = "shone";

        drag_a = "(a)_متحمس";
        drag_b = "(b)_فرح";
        drag_c = "(c)_صفق";
        drag_d = "(d)_لمع أشرق";
        drag_e = "(e)_يشجع";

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

        //The timer is only started on a fresh launch, not after a restore

        updateCountDownText();
        // Tapping the countdown cancels the timer. It does not grade or relabel the button, and it
        // clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });


        // With a saved state, onRestoreInstanceState starts a new timer only if one was running
        // when the state was saved.
        if(savedInstanceState==null)
        {
            startTimer();
        }

        // The letter labels start a drag on long press, and the five fields receive drops. The
        // labels' own text comes from the layout and is what ends up in a field.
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
     * Handles the next button in two stages. While ungraded, a press grades the answers and
     * relabels the button. Once the button carries the label set after grading, a press opens
     * Ch_5_Voc_2.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ch_5_Voc_2.class));
        }
        else{
            // Grading runs first, then the relabel. After that, cancelling the timer stops
            // onFinish from calling calculate() a second time and overwriting the stored marks.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }

    /**
     * Opens the exercises screen without grading or stopping the timer.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }

    //show the right answer with a yellow background in every wrong field
    public void verify(View v)
    {
        // The key answers are revealed only after grading: either next has already relabelled the
        // button or the countdown text reads "Time Over". Before that, the method does nothing.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over")))
        {
            // Each field is checked on its own. If tar1 holds "a" instead of "c", it turns yellow
            // and its text becomes "c". A correct field keeps its current colour and text.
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
            //After we disable text edit;
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    //To check which answer is correct
    public void calculate() {
        // Mode 0 is Context.MODE_PRIVATE. The file "ThingsCh" holds one Int per item, under the
        // keys Ch5_Voc1 to Ch5_Voc5, and these can be read by other screens.
        SharedPreferences drag_marks = this.getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = drag_marks.edit();

        // The paired if statements are complementary, so each call sets exactly one of green or
        // red for each field and writes either 1 or 0 for it. apply() after each write saves
        // asynchronously but updates the in-memory preferences immediately.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch5_Voc1", 1);
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch5_Voc1", 0);
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch5_Voc2", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch5_Voc2", 0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch5_Voc3", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch5_Voc3", 0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch5_Voc4", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch5_Voc4", 0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch5_Voc5", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch5_Voc5", 0);
            edit.apply();
            red5 = true;
        }

        // Reads the values just written back from the same SharedPreferences instance. This works
        // because apply() has already updated its in-memory map. The default 0 is used only if a
        // key is absent.
        int mark1 = drag_marks.getInt("Ch5_Voc1", 0);
        int mark2 = drag_marks.getInt("Ch5_Voc2", 0);
        int mark3 = drag_marks.getInt("Ch5_Voc3", 0);
        int mark4 = drag_marks.getInt("Ch5_Voc4", 0);
        int mark5 = drag_marks.getInt("Ch5_Voc5", 0);


        // For example, three correct fields give 1+1+1+0+0 = 3, displayed as "3/5" followed by the
        // suffix.
        total_drag = mark1 + mark2 + mark3 + mark4+mark5;
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking the fields stops the graded answers from being edited. onSaveInstanceState
        // records this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown from whatever is left in mTimeLeftInMillis. That is five minutes on a
     * fresh launch, or the recomputed remainder after a restore.
     */
    private void startTimer() {
        // Recorded before starting, so a save at any moment can hand the absolute end time to the
        // next instance.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining time and redraws the mm:ss text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are graded and the button is given its
                // post-grading label. From then on, next() navigates forward, and the "Time Over"
                // text also enables verify().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds. For example, 125999 ms gives 125 s, which is 2
        // minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Field states are read at save time, so they reflect any grading or verify() that has
        // already locked the fields.
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        //Saving the Details of timers
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        //Saving which fields are still editable
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

        //Saving the background colour flags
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

        // Absolute end time. onRestoreInstanceState uses it only when timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The Bundle key is the post-grading label string itself, and the value is the button's
        // current text, graded or not.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text also restores the graded state that next() checks.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // A stopped timer, whether finished or cancelled by tapping, keeps this saved value. It is
        // only displayed, never restarted.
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

        // The four colour passes run in order, and later passes win. First, yellow without red;
        // then green; then red without yellow; then red with yellow, which ends yellow because
        // verify() repainted that wrong field.
        if(yellow1==true) {
            if(red1==false)
                 tar1.setBackgroundColor(Color.YELLOW);
            }
        if(yellow2==true) {
            if(red2==false)
                tar2.setBackgroundColor(Color.YELLOW);
            }
        if(yellow3==true) {
            if(red3==false)
                 tar3.setBackgroundColor(Color.YELLOW);
            }
        if(yellow4==true) {
            if(red4==false)
                tar4.setBackgroundColor(Color.YELLOW);
            }
        if(yellow5==true) {
            if(red5==false)
                 tar5.setBackgroundColor(Color.YELLOW);
        }

          // A field graded correct is repainted green. verify() never yellows a correct field, so
          // green is not overridden by the later passes.
          if(green1==true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        // A wrong field that verify() has not corrected keeps its red background.
        if(red1==true && yellow1==false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2==true && yellow2==false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true && yellow3==false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true && yellow4==false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true && yellow5== false) {
            tar5.setBackgroundColor(Color.RED);
        }

        //A wrong answer that was then shown corrected stays yellow
        if(red1==true && yellow1==true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2==true && yellow2==true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true && yellow3==true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4==true && yellow4==true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true && yellow5==true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Draws the saved remaining time straight away. If a timer is restarted below, the first
        // tick corrects the display about a second later.
        updateCountDownText();

        // For example, if the state was saved with 90000 ms left and the restore happens 5000 ms
        // later, endTime minus now gives 85000 ms. startTimer() then sets a new end time from that
        // remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //Restoring which fields are still editable
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");

        // Restoring only ever disables fields. Fields that were still editable are left as the
        // layout created them.
        if (edit1==false)
            tar1.setEnabled(false);
        if (edit2==false)
            tar2.setEnabled(false);


        if (edit3==false)
            tar3.setEnabled(false);


        if (edit4==false)
            tar4.setEnabled(false);

        if(edit5==false)
            tar5.setEnabled(false);
    }


    /**
     * A long press starts a system drag from a letter label. It returns true to consume the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The dragged view itself goes in as local state, which is how
            // the drop handler learns which label was dragged.
            ClipData item = ClipData.newPlainText("", "");// here source data can be passed
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(item, shadow, v, 0);
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps the
     * field receiving events up to ACTION_DROP. The main layout turns blue while a drag is over a
     * field and white again on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                // Returning false passes other drags back to the target's own drag handling.
                return false;
            }
            View dragtxt = (View) event.getLocalState();  //the dragged view passed to startDrag()
            // Only ENTERED, EXITED and DROP take action. All other actions fall through to return
            // true.
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label is found by its id, and its text is copied into whichever
                    // field received the drop (v). A later drop on the same field replaces the
                    // earlier text. The label is not removed, so the same letter can be dropped
                    // onto several fields.
                    if ((dragtxt.getId() == R.id.txt1) )
                     {
                         if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                         if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                         if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                         if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                         if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        dragtxt.animate().x(dragtxt.getX()).y(dragtxt.getY()).setDuration(700).start();
                    }
                    if ((dragtxt.getId() == R.id.txt2))
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        dragtxt.animate().x(dragtxt.getX()).y(dragtxt.getY()).setDuration(700).start();
                    }
                    if ((dragtxt.getId() == R.id.txt3))
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragtxt.animate().x(dragtxt.getX()).y(dragtxt.getY()).setDuration(700).start();
                    }
                    if ((dragtxt.getId() == R.id.txt4))
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragtxt.animate().x(dragtxt.getX()).y(dragtxt.getY()).setDuration(700).start();
                    }
                    if ((dragtxt.getId() == R.id.txt5))
                     {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragtxt.animate().x(dragtxt.getX()).y(dragtxt.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for the drop tells the system the drop was handled, so the field's
            // default handling does not also insert the text.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops a timer from the destroyed instance from calling calculate() and
        // writing preferences after the activity is gone. After a configuration change, the
        // restored instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
