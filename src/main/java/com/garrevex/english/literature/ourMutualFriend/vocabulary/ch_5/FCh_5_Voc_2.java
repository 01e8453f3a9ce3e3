/*
 * Runs a timed five-item vocabulary matching exercise. The user long-presses a draggable word and
 * drops it on one of five target fields, which are shown beside English words and Arabic glosses.
 * A five-minute CountDownTimer runs alongside. When it ends, or on the first press of next,
 * calculate() colours each target green or red, stores a 1 or 0 per item in the "OMF_Voc"
 * preferences, sums them into total_drag and locks the targets. The next button's label acts as
 * the "already scored" flag read by next() and verify(), and timer, colours, lock state, mark and
 * label are all carried through the instance-state bundle across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_5;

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

/**
 * Holds all exercise state in fields, so the drag listener, the timer callbacks and the
 * save/restore methods all share the same views and flags.
 */
public class FCh_5_Voc_2 extends AppCompatActivity {

    /**
     * English words written into sec1..sec5 in onCreate, in the same order as the answers
     * p1_ans..p5_ans.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Glosses written into main1..main5; each begins with the letter in parentheses that the
     * answers refer to.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected text of tar1..tar5, compared with equals, so a target counts only when its whole
     * text matches exactly; for example, tar1 must hold exactly "e" to pair base_1 with the gloss
     * labelled (e).
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    View main;
    TextView main1, main2, main3, main4, main5,main6;
    TextView sec1, sec2, sec3, sec4, sec5,sec6;
    EditText tar1, tar2, tar3, tar4, tar5,tar6;
    TextView txt1, txt2, txt3, txt4, txt5,txt6;
    TextView txtcounter;
    private TextView marks;
    private Button btnnext,btnexams,btnveriy;

    private CountDownTimer mCountDownTimer;
    /**
     * Remaining countdown time; it starts at five minutes, is updated on every tick and is
     * restored from the bundle on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, saved so a recreated activity can
     * work out how much real time passed.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is 300 seconds, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Enabled state of tar1..tar5 captured in onSaveInstanceState, because locking happens only in
     * code and must be reapplied after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify for each target whose text did not match and had the answer written in;
     * restored to pick the background colour.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5,yellow6=false;
    /**
     * Set by calculate for each target that did not match; calculate sets exactly one of the red
     * or green flags per target on each call.
     */
    private boolean red1, red2, red3, red4, red5,red6=false;
    /**
     * Set by calculate for each target that matched its answer.
     */
    private boolean green1, green2, green3, green4, green5,green6=false;
    /**
     * Score out of 5 from the most recent calculate call; it is public and static, so other
     * classes can read it without an instance.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exams);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5= findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5= findViewById(R.id.tar5);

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

        // These lookups replace the ones made above, so btnexams ends up bound to the view with id
        // exe rather than exams.
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);

        base_1="invitations ";
        base_2="nodded ";
        base_3="rubbed ";
        base_4="rude ";
        base_5="spoilt ";

        drag_a="(a)_مدللة";
        drag_b="(b)_ أزال";
        drag_c="(c)_أومأ";
        drag_d="(d)_ فظ";
        drag_e="(e)_ دعوات";

        p1_ans="e";
        p2_ans="c";
        p3_ans="b";
        p4_ans="d";
        p5_ans="a";

        // This literal is the same text as drag_a.
        main1.setText("(a)_مدللة");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 at once, before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. With the timer cancelled, onFinish will
        // not run, so scoring then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time when it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on any of the five words starts a drag; the five targets below receive it.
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
     * Works in two steps: the first press scores and relabels the button, and a second press
     * (label already set) opens the report screen.
     */
    public void next(View v)
    {
        // The label is set only by this method and by the timer's onFinish, so matching it means
        // scoring has already happened.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_5_Report.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v)
    {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Handler for the verify button. It locks the target fields only when it reveals the
     * answers.
     */
    public void verify(View v)
    {
        // Correct answers are revealed only after scoring or when time is over. Before that,
        // pressing verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // The answer overwrites whatever the user dropped or typed. Targets that already match
            // keep the green set by calculate.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4= true;
            }
            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5= true;
            }
            // All five are disabled even when none needed revealing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * The empty ClipData carries nothing. The dragged view itself is passed as local state, which
     * is how onDrag tells which word was dragged. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData nData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(nData, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * One listener is shared by all five targets: v is the target receiving the event, and the
     * local state is the word being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View textView = (View) event.getLocalState();
            // Events not listed, including ACTION_DRAG_STARTED, fall through to return true. That
            // tells the framework this target wants the rest of the drag, drop included.
            int eventMod = event.getAction();
            switch (eventMod) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout turns blue while the drag is over any target, and back
                    // to white when it leaves or drops.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged word into whichever target field it was dropped on
                    if (textView.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the dragged word to its own current coordinates over 700 ms.
                        textView.animate().x(textView.getX()).y(textView.getY()).setDuration(700).start();
                    }
                    // The same copy for txt2..txt5. Each drop replaces the target's text, so when
                    // two words are dropped on one target, the last one stays.
                    if (textView.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        textView.animate().x(textView.getX()).y(textView.getY()).setDuration(700).start();
                    }
                    if (textView.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        textView.animate().x(textView.getX()).y(textView.getY()).setDuration(700).start();
                    }
                    if (textView.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        textView.animate().x(textView.getX()).y(textView.getY()).setDuration(700).start();
                    }
                    if (textView.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        textView.animate().x(textView.getX()).y(textView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action also marks a drop as handled.
            return true;
        }
    };

    /**
     * Scores the five targets, persists one 0/1 result per item, shows the mark and locks the
     * targets. For example, if only tar1, tar2 and tar4 match, total_drag becomes 3 and marks
     * shows "3/5 درجة".
     */
    public void calculate()
    {
        // Items here are stored as Ch5_Voc6..Ch5_Voc10 in the shared "OMF_Voc" file, so other
        // screens reading that file see this exercise's results.
        final SharedPreferences omfv= this.getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        final SharedPreferences.Editor _omfv = omfv.edit();
        // Each pair of checks is complementary, so exactly one branch runs per target and its key
        // is always overwritten with this run's result.
        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            _omfv.putInt("Ch5_Voc6", 1);
            // apply updates the in-memory preferences immediately, so the getInt reads below see
            // this call's values even before the disk write finishes.
            _omfv.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            _omfv.putInt("Ch5_Voc6", 0);
            _omfv.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            _omfv.putInt("Ch5_Voc7", 1);
            _omfv.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            _omfv.putInt("Ch5_Voc7", 0);
            _omfv.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            _omfv.putInt("Ch5_Voc8", 1);
            _omfv.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            _omfv.putInt("Ch5_Voc8", 0);
            _omfv.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            _omfv.putInt("Ch5_Voc9", 1);
            _omfv.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            _omfv.putInt("Ch5_Voc9", 0);
            _omfv.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            _omfv.putInt("Ch5_Voc10", 1);
            _omfv.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            _omfv.putInt("Ch5_Voc10", 0);
            _omfv.apply();
            red5 = true;
        }
        // The sum is read back from the five keys just written, so it always reflects this call's
        // results; each key adds 0 or 1, giving a range of 0 to 5.
        total_drag  =
                omfv.getInt("Ch5_Voc6",0)
                        +omfv.getInt("Ch5_Voc7",0)
                        +omfv.getInt("Ch5_Voc8",0)
                        +omfv.getInt("Ch5_Voc9",0)
                        +omfv.getInt("Ch5_Voc10",0)

        ;
        marks.setText( Integer.toString(total_drag) +"/"+ Integer.toString(5)+" درجة");
        // Locking the targets stops further edits or drops after scoring; verify and the restore
        // code rely on this.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Restarts from whatever mTimeLeftInMillis holds, so the same method serves the first start
     * and the restart after recreation.
     */
    private void startTimer() {
        // Recording the end time lets onRestoreInstanceState measure elapsed real time instead of
        // trusting the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time so it can be saved. If the
        // duration is zero or negative, CountDownTimer calls onFinish immediately instead of
        // ticking.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the attempt is scored as it stands, and the button label is
                // switched so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss using integer division. For example, 61500 ms gives 61
     * seconds, shown as 01:01; the leftover 500 ms are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A view's enabled state is not part of its saved state, so it is read here and reapplied
        // on restore.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // Together with endTime below, these let a restored activity resume the countdown at the
        // correct point.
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

        // The button label is saved under a key equal to the label text itself; restoring it
        // preserves the "already scored" state that next() and verify() check.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the mark and the label first, so a scored attempt still counts as scored after
        // recreation.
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

        // The colour checks run in order, and later ones override earlier ones. Green wins unless
        // a red check applies, plain red wins when no yellow flag is set, and red plus yellow ends
        // up yellow, matching verify's reveal over calculate's red.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true ) {
            tar1.setBackgroundColor(Color.GREEN);
        }if (green2 == true ) {
            tar2.setBackgroundColor(Color.GREEN);
        }if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }







        // Shows the remaining time as last saved, before any recomputation below.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time. For example, if 120000 ms were
        // left at save time and the activity returns 30000 ms later, the timer restarts with 90000
        // ms; if the end time has already passed, it finishes at once and scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        // These checks only disable targets; targets not saved as disabled are left enabled as the
        // layout created them.
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");


        if ((edit1 == false) ) {
            tar1.setEnabled(false);
        }
        if ((edit2 == false) ) {
            tar2.setEnabled(false);
        }
        if ((edit3 == false) ) {
            tar3.setEnabled(false);
        }
        if ((edit4 == false) ) {
            tar4.setEnabled(false);
        }
        if ((edit5 == false) ) {
            tar5.setEnabled(false);
        }


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
