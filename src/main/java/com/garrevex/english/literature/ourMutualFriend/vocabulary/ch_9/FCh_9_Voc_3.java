/*
 * Runs a timed five-question vocabulary matching exercise. English words and lettered Arabic
 * options are shown on screen, and the learner long-presses a draggable label and drops it on an
 * answer field, which copies the label's text there. Either the five-minute countdown ending or
 * the next button grades the fields against fixed answer letters. Grading colours each field green
 * or red, stores a 1 or 0 per question in shared preferences and shows the summed score. After
 * grading, the next button's label becomes "التالي", and later taps and verify test that label to
 * tell a graded quiz from an open one; verify then puts the right letter, in yellow, into each
 * wrong field. Saved instance state carries the timer deadline, colour flags, field enabled
 * states, score text and button label across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9;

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

public class FCh_9_Voc_3 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexams;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Score from the most recent calculate call, 0 to 5. Because it is static, every instance of
     * this activity shares it, and other classes can read it.
     */
    public static int total_drag;
    TextView txt1, txt2, txt3, txt4, txt5,txt6;
    EditText tar1 , tar2 , tar3 , tar4 , tar5 , tar6;
    View main;
    TextView main1 , main2 , main3 , main4 , main5 , main6;
    TextView sec1 , sec2 , sec3 , sec4 , sec5,sec6;
    /**
     * Option texts for main1 to main5. Each one starts with the letter that the answer fields are
     * graded against.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Words shown in sec1 to sec5; baseN pairs with the answer letter pN_ans.
     */
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Exact text each answer field must hold to count as correct. The check uses equals, so any
     * other text, including an empty field, is wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6;
    /**
     * Set by verify when it overwrites a wrong field with the right letter. onRestoreInstanceState
     * uses these flags to repaint backgrounds.
     */
    private boolean yellow1 = false;
    private boolean yellow2 = false;
    private boolean yellow3 = false;
    private boolean yellow4 = false;
    private boolean yellow5 = false;
    private boolean yellow6 = false;
    /**
     * Set by calculate for fields graded wrong.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private boolean red5 = false;
    private boolean red6 = false;
    /**
     * Set by calculate for fields graded correct.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;
    private boolean green5 = false;
    private boolean green6 = false;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved on recreation, so a restored timer resumes rather than
     * restarting at five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so that time passing while the activity is being recreated still counts
     * against the learner.
     */
    private long mEndTime;
    TextView txtcounter;
    private Button btnveriy;
    /**
     * Binds the views, fills in the words and options, starts the countdown on a fresh launch and
     * wires the drag source and target listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        txt1 = findViewById(R.id.txt1); txt2 = findViewById(R.id.txt2); txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4); txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1); tar2 = findViewById(R.id.tar2); tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4); tar5 = findViewById(R.id.tar5);
        main1 = findViewById(R.id.main1); main2 = findViewById(R.id.main2); main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4); main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1); sec2 = findViewById(R.id.sec2); sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4); sec5 = findViewById(R.id.sec5);
        main = findViewById(R .id.mainlayout);
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // Pairing example: sec1 shows "grey", and p1_ans is "c", the letter that opens drag_c,
        // shown in main3.
        base_1="grey";
        base_2="sensible";
        base_3="plainly";
        base_4="struggled";
        base_5="schoolmistress";
        drag_a="(a)_ معقول";
        drag_b="(b)_ بوضوح";
        drag_c="(c)_ اللون الرمادي";
        drag_d="(d)_معلمة";
        drag_e="(e)_ ناضل";
        p1_ans="c";
        p2_ans="a";
        p3_ans="b";
        p4_ans="e";
        p5_ans="d";
        main1.setText(drag_a); main2.setText(drag_b); main3.setText(drag_c);
        main4.setText(drag_d); main5.setText(drag_e);

        sec1.setText(base_1); sec2.setText(base_2); sec3.setText(base_3); sec4.setText(base_4); sec5.setText(base_5);

        // Shows "05:00" at once instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. onFinish then never runs, so
        // grading waits for the next button, and verify stays inactive until then.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer itself when it was running.
        // Starting one here as well would leave two timers ticking and both grading at the end.
        if(savedInstanceState==null)
            startTimer();
        // Only the labels start drags and only the answer fields accept drops; the listeners below
        // depend on that split.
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
     * Two-stage button: the first tap grades, and the tap after that opens the next exercise.
     */
    public void next(View view)
    {
        // The button's own label serves as the record that grading already happened.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this,FCh_9_Voc_4.class);
            startActivity(intent);
        }
        else {

                // Grades before relabelling, so the next tap sees "التالي" and navigates instead
                // of grading again.
                calculate();
                btnnext.setText("التالي");
                // Cancelling here stops onFinish from later running calculate a second time over
                // the graded fields.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
        }
    }

    public void toexams(View view)
    {
        // Opens the exercise list on top of this activity without finishing it.
        Intent intent = new Intent (this, OMF_Voc.class);
        startActivity(intent);
    }

    /**
     * Reveals the correct answers, but only once the quiz has been graded or the time has run out;
     * otherwise it does nothing.
     */
    public void verify(View view) {


        // onFinish sets "Time Over" just before grading, and the next button relabels after
        // grading, so either check means calculate has run.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {


            // The wrong answer is replaced by the correct letter, so the field no longer shows
            // what the learner chose. The yellow flag lets a restored screen show yellow instead
            // of the red calculate set.
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;

            }

            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2= true;

            }

            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;

            }

            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;

            }

            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;

            }

            // The fields are disabled only when the reveal branch runs, which locks them in their
            // current state.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    //void that save the mark in sharedpreference
    public void calculate() {
        //sharedPreferences
        final String file= "OMF_Voc";
        // All chapter scores share one private preferences file; this exercise writes keys
        // Ch9_Voc11 to Ch9_Voc15, one per question.
        SharedPreferences myPrefs = this.getSharedPreferences(file, MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();

        // The equal and not-equal checks on the same text are complementary, so each field ends
        // either green or red and its key is written as 1 or 0. For example, tar1 holding "c"
        // stores Ch9_Voc11 = 1 and sets green1.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch9_Voc11", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // reads in the sum below already see these values.
            prefsEditor.apply();
            green1=true;
        }


        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch9_Voc11",0);
            prefsEditor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch9_Voc12", 1);
            prefsEditor.apply();
            green2=true;
        }


        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch9_Voc12", 0);
            prefsEditor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch9_Voc13", 1);
            prefsEditor.apply();
            green3=true;
        }

        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch9_Voc13", 0);
            prefsEditor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch9_Voc14", 1);
            prefsEditor.apply();
            green4=true;
        }

        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch9_Voc14", 0);
            prefsEditor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch9_Voc15", 1);
            prefsEditor.apply();
            green5=true;
        }

        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch9_Voc15", 0);
            prefsEditor.apply();
            red5=true;
        }

        // Sums the five 0-or-1 keys read back from preferences, giving a range of 0 to 5; a
        // missing key counts as 0. Three correct answers give 3.
        total_drag = myPrefs.getInt("Ch9_Voc11", 0 )+
                myPrefs.getInt("Ch9_Voc12", 0 ) +
                myPrefs.getInt("Ch9_Voc13", 0 )+
                myPrefs.getInt("Ch9_Voc14",0 )+
                myPrefs.getInt("Ch9_Voc15",0 );


        // Three correct answers show as "3/5 درجة".
        marks.setText(Integer.toString(total_drag)+ "/"+ 5 + " درجة");

        // Locks the fields after grading. onSaveInstanceState records this locked state so it
        // survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The pressed label travels as the drag's local state instead,
            // and the drop handler reads it to learn which label was dragged.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press so it triggers nothing else.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            // This is the label being dragged; v is the answer field receiving the event.
            final View view = (View) event.getLocalState();
            switch (dragEvent) {
                // Entering and leaving recolour the whole layout, not just the field under the
                // finger.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // For the dragged label, only the field whose id matches v receives its text,
                    // replacing what the field held. Dropping txt3 on tar1, for example, sets tar1
                    // to txt3's text.
                    if(view.getId()== R.id.txt1)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to its own current position, so it stays in place and
                        // can be dragged again onto another field.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700L).start();

                    }
                    if(view.getId()== R.id.txt2)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700L).start();

                    }
                    if(view.getId()== R.id.txt3)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700L).start();

                    }
                    if(view.getId()== R.id.txt4)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700L).start();

                    }
                    if(view.getId()== R.id.txt5)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700L).start();

                    }


                    break;

            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target registered for the rest of the drag; without that the platform sends it
            // no ACTION_DROP.
            return true;
        }
    };


    private void startTimer() {
        // Recomputes the deadline from the time left, so a restart after recreation keeps the
        // deadline consistent with the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. If the time left is zero or negative, CountDownTimer calls onFinish
        // at once on start, which grades the quiz immediately.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Set before calculate, because verify accepts this text as proof that time ran
                // out.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // The relabel makes the next tap navigate and lets verify run.
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 61500 ms gives 61 s, so 1 minute and 1 second, shown as
        // "01:01".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);



        // %02d pads each part to two digits, so 5 minutes shows as "05".
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, lock states, colour flags, score text and button label so a recreated
     * activity matches the one it replaces.
     */
    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read at save time: false after grading or verify, otherwise whatever
        // the layout set.
        edit1= tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();

        // Both the remaining time and the deadline are saved; restore uses the deadline only when
        // the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );
        outState.putBoolean("edit4",edit4 );
        outState.putBoolean("edit5",edit5 );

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

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to its graded text; restore reads the same
        // key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Restores the saved values, repaints the field backgrounds from the flags, resumes the timer
     * if it was running and re-locks the fields that were locked.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores the graded-or-not state that next and verify
        // test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Repaints run in order and later writes win: yellow-only, then green, then red-only, then
        // red with yellow back to yellow. With red1 and yellow1 both true, only the last rule
        // matches, so tar1 ends yellow. With no flag set, the background stays as the layout made
        // it.
        if ((yellow1 == true) && (red1 == false )) {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if ((yellow2 == true) && (red2 == false ))   {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if ((yellow3 == true) && (red3 == false ))   {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if ((yellow4 == true) && (red4 == false ))   {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if ((yellow5 == true) && (red5 == false ))   {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1)   {
            tar1.setBackgroundColor(Color.GREEN);
        }

        if (green2)   {
            tar2.setBackgroundColor(Color.GREEN);
        }

        if (green3)   {
            tar3.setBackgroundColor(Color.GREEN);
        }

        if (green4)   {
            tar4.setBackgroundColor(Color.GREEN);
        }

        if (green5)   {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if ((red1 == true) && (yellow1 == false ))   {
            tar1.setBackgroundColor(Color.RED);
        }

        if ((red2 == true) && (yellow2 == false ))   {
            tar2.setBackgroundColor(Color.RED);
        }

        if ((red3 == true) && (yellow3 == false ))   {
            tar3.setBackgroundColor(Color.RED);
        }

        if ((red4 == true) && (yellow4 == false ))   {
            tar4.setBackgroundColor(Color.RED);
        }

        if ((red5 == true) && (yellow5 == false ))   {
            tar5.setBackgroundColor(Color.RED);
        }

        if ((red1 == true) && (yellow1 == true ))   {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if ((red2 == true) && (yellow2 == true ))   {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if ((red3 == true) && (yellow3 == true ))   {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if ((red4 == true) && (yellow4 == true ))   {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if ((red5 == true) && (yellow5 == true ))   {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // This overwrites any "Time Over" text with digits, so after recreation verify depends on
        // the restored button label.
        updateCountDownText();

        // The time left becomes the deadline minus now. If 20 s remained at save and recreation
        // took 5 s, the timer restarts with 15000 ms. A deadline already passed finishes the timer
        // at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only ever disabled here; fields saved as enabled keep the state the layout
        // gives them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if ((edit1 == false)){
            tar1.setEnabled(false);}

        if ((edit2 == false)){
            tar2.setEnabled(false);}

        if ((edit3 == false)){
            tar3.setEnabled(false);}

        if ((edit4 == false)){
            tar4.setEnabled(false);}

        if ((edit5 == false)){
            tar5.setEnabled(false);}

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking into, or grading, a destroyed activity's views
        // after the learner leaves.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
