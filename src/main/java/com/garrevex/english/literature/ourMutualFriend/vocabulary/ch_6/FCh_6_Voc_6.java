/*
 * Runs a timed matching exercise: five labels are long-pressed and dragged onto five text fields,
 * and a drop copies the label's text into the field. Each field is later compared with a fixed
 * answer letter. A five-minute countdown starts on a fresh launch, and scoring happens either when
 * it runs out or on the first press of the next button; both paths call calculate(), which colours
 * each field green or red, stores a 1 or 0 per item in shared preferences and shows the total.
 * After scoring, verify() puts the expected letter into every wrong field, and a second press of
 * next opens the chapter report. Field colours, the timer deadline, the mark text and the button
 * label are saved across recreation and replayed in onRestoreInstanceState().
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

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

public class FCh_6_Voc_6 extends AppCompatActivity {

    /**
     * Five minutes. It is also the starting value of mTimeLeftInMillis, so the first display is
     * 05:00 (300000 / 1000 = 300 s, 300 / 60 = 5, 300 % 60 = 0).
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext,btnexams,btnveriy;

    private TextView marks;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick and restored from the bundle. startTimer() builds its
     * CountDownTimer from this value, so it must be set before that call.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline taken from System.currentTimeMillis() at each start. After recreation
     * the remaining time is recomputed from it, so time that passed while the activity was gone
     * still counts.
     */
    private long mEndTime;

    /**
     * English words shown in sec1 to sec5, one per row.
     */
    String base_1, base_2, base_3, base_4,base_5;
    /**
     * Meanings shown in main1 to main5, each prefixed with a letter in parentheses.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected contents of tar1 to tar5, one letter each. They are compared with equals() against
     * the whole field text, so any extra character makes a field wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;


    View main;
    TextView txt1, txt2, txt3, txt4,txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;

    /**
     * Snapshots of tar1 to tar5 isEnabled(), taken in onSaveInstanceState(). They are used only to
     * disable fields again on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify() for each field it corrected, and persisted so the yellow reveal survives
     * recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate() for each field that did not match its answer.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate() for each field that matched its answer.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;



    /**
     * Binds views, fills the word and meaning labels and wires the drag listeners. The timer
     * starts here only on a fresh launch. On recreation it is resumed by onRestoreInstanceState(),
     * which runs after this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);


        mTextViewCountDown = findViewById(R.id.txtcounter);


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
        btnveriy = (Button) findViewById(R.id.verify);


        base_1 = "fair";
        base_2 = "accept";
        base_3 = "pride";
        base_4 = "offer";
        base_5 = "settled";


        drag_a = "(a)_عرض";
        drag_b = "(b)_ قبل";
        drag_c = "(c)_كبرياء";
        drag_d = "(d)_تسوية";
        drag_e = "(e)_حسن المظهر";



        // Answer key by row: row 1 expects e, row 2 b, row 3 c, row 4 a and row 5 d. calculate()
        // and verify() both read these.
        p1_ans = "e";
        p2_ans = "b";
        p3_ans = "c";
        p4_ans = "a";
        p5_ans = "d";



        main1.setText("(a)_عرض");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);


        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);



        // Shows 05:00 right away instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. Since mTimerRunning becomes false, a
        // later recreation will not restart it, and the last shown time stays on screen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // Only a fresh start launches the timer. Otherwise onRestoreInstanceState() restarts it
        // from the saved deadline, and starting it here as well would leave two timers running.
        if(savedInstanceState == null){
            startTimer();
        }

        // Each label becomes a drag source on long press, and the five targets below accept the
        // drops.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        //drag events
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }
    /**
     * The button's label doubles as the exercise state. Before scoring, a press scores and
     * switches the label. Once the label has been switched, a press opens the report. The label is
     * saved and restored, so this state survives recreation.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_6_Report.class);
            startActivity(i);

        } else {
            // Scores first, then cancels the timer so its onFinish() cannot call calculate() a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {

        // Opens OMF_Voc without scoring.
        Intent go = new Intent(this, OMF_Voc.class);
        startActivity(go);
    }
    /**
     * Acts only after scoring, detected by the next button's switched label or by the countdown
     * showing Time Over. Before that a press does nothing, so answers cannot be revealed
     * mid-exercise.
     */
    public void verify(View view) {
        //verification of the result
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field gets the expected letter and a yellow background, while correct fields
            // keep the green from calculate(). Example: if tar4 holds b, it becomes a and yellow4
            // is set. red4 from scoring also stays set, and onRestoreInstanceState() resolves that
            // pair in favour of yellow.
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


            // Locks all fields so the revealed letters cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * Scores the five fields in order. Each one writes a key from Ch6_Voc26 to Ch6_Voc30 as 1 for
     * a match or 0 otherwise into the OMF_Voc preferences file. The five stored values are then
     * summed into the mark. A 0 written on a miss overwrites any 1 stored by an earlier run.
     */
    public void calculate() {
        // Mode 0 is private mode, and the stored values persist across launches.
        SharedPreferences settings= getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor = settings.edit();
        // The two tests are opposites, so each field gets exactly one of green or red. The
        // matching flag is what onRestoreInstanceState() replays.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc26",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt() reads below already see the new values.
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc26",0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc27",1);
            editor.apply();
            green2=true;

        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc27",0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc28",1);
            editor.apply();
            green3=true;

        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc28",0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc29",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc29",0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc30",1);
            editor.apply();
            green5=true;

        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc30",0);
            editor.apply();
            red5=true;
        }


        // The sum ranges from 0 to 5. Example: fields e, a, c, a, d give 1+0+1+1+1 = 4, and the
        // mark reads 4/5. The result goes into the static total_drag, which is shared by every
        // instance of this activity.
        total_drag = (settings.getInt("Ch6_Voc26", 0)+(settings.getInt("Ch6_Voc27", 0))+(settings.getInt("Ch6_Voc28", 0))+(settings.getInt("Ch6_Voc29", 0))+(settings.getInt("Ch6_Voc30",0)));
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locks the fields after scoring. onSaveInstanceState() later reads this disabled state
        // back.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Starts a drag of the pressed label with empty clip data. The label view itself is passed as
     * local state, which is how the drop handler knows which label was dragged. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, v, 0);
            return true;
        }
    };
    /**
     * One listener is shared by all five targets. v is the target receiving the event, and the
     * local state is the dragged label. The main layout turns blue while a drag is over a target
     * and white when the drag leaves or drops.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();

            final int action = event.getAction();

            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop, the dragged label's id picks the source text and the target's id picks
                // the field. Any label can land in any field, and a later drop replaces the
                // earlier text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    //Set Text Field 1
                    if (dragView.getId() == R.id.txt1 ) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The label is animated to its own current position over 700 ms, so it
                        // stays where it was after the drop.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();

                    }
                    //Set Text Field 2
                    if (dragView.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    //Set Text Field 3
                    if (dragView.getId() == R.id.txt3) {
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

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    //Set Text Field 4
                    if (dragView.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    //Set Text Field 5
                    if (dragView.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }



                    break;
                // ENDED and any other action need no work.
                case DragEvent.ACTION_DRAG_ENDED:

                    default:
                        break;


            }
            // Returning true for every action of a label drag keeps the targets registered for the
            // rest of the drag, including ACTION_DROP.
            return true;
        }
    };


    /**
     * Records the deadline, then counts down what is left in one-second ticks. Callers set
     * mTimeLeftInMillis beforehand: onCreate() relies on the initial five minutes, and
     * onRestoreInstanceState() uses the time left until the saved deadline.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // If mTimeLeftInMillis is zero or negative, as when the deadline passed during recreation,
        // CountDownTimer calls onFinish() at once, and that scores the exercise.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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
    /**
     * Formats mTimeLeftInMillis as mm:ss with integer division, dropping any partial second.
     * Example: 61500 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {

        long _mTimeLeftInMillis = mTimeLeftInMillis;
        int minutes = (int) (_mTimeLeftInMillis/1000) / 60;
        int seconds = (int) (_mTimeLeftInMillis/1000) % 60 ;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves timer state, colour flags, editability, mark text and button label. The views do not
     * keep their background colours across recreation, so the flags let onRestoreInstanceState()
     * repaint them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Whether each field is still editable is taken from the widgets at save time. After
        // scoring or a reveal by verify() all five are false.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // millisLeft is only what is displayed before the timer resumes. The remaining time for a
        // running timer is recomputed from endTime below.
        outState.putLong("millisLeft",mTimeLeftInMillis);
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the scored label text. next() and
        // verify() compare against that label.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label keeps next() and verify() in the scored state. verify() cannot rely
        // on Time Over after this, because updateCountDownText() below overwrites the countdown
        // text.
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

        // Colours are applied in passes, and later passes win: yellow-only, then green, then
        // red-only, then red together with yellow. A field scored wrong and then revealed has both
        // red and yellow set, so it ends yellow, as verify() left it.
        if(yellow1){
            if(!red1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow2){
            if(!red2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow3){
            if(!red3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow4){
            if(!red4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow5){
            if(!red5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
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
        if(red1) {
            if(!yellow1){
                tar1.setBackgroundColor(Color.RED);
            }
        }
        if(red2) {
            if(!yellow2){
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if(red3) {
            if(!yellow3){
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if(red4) {
            if(!yellow4){
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if(red5) {
            if(!yellow5){
                tar5.setBackgroundColor(Color.RED);
            }
        }
        if(red1) {
            if(yellow1){
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red2) {
            if(yellow2){
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red3) {
            if(yellow3){
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red4) {
            if(yellow4){
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red5) {
            if(yellow5){
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        // Shows the saved remaining time straight away. If the timer resumes, its ticks replace
        // this text.
        updateCountDownText();

        // Only a timer that was running at save time is resumed, with its remaining time
        // recomputed from the deadline. A stopped or finished timer stays frozen at the saved
        // value.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only disabled here, never re-enabled. A field saved as enabled keeps the
        // state it got from the freshly inflated layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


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

    /**
     * Last total computed by calculate(). It is static and public, so it outlives any one instance
     * and can be read from other classes.
     */
    public static int total_drag;

    /**
     * Cancels the countdown so a destroyed instance stops ticking and its onFinish() cannot score
     * into views that are gone. A recreated instance starts its own timer from the saved deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
