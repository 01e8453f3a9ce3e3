/*
 * Runs a timed matching exercise in which five English words and five Arabic labels lettered (a)
 * to (e) are shown, and the learner long-presses labels and drags them into five answer fields.
 * onCreate fills the views, wires the drag listeners and starts a five-minute CountDownTimer.
 * Grading happens in calculate, which is reached either from the first press of next or from the
 * timer's onFinish; it colours each field, stores a 1 or 0 per item in SharedPreferences and shows
 * the total. After grading, verify can reveal the correct letters. The colour flags, enabled
 * states, timer values and button and mark texts pass through onSaveInstanceState and
 * onRestoreInstanceState, so a recreated activity shows the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2;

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

public class FCh_2_Voc_4 extends AppCompatActivity {
    private CountDownTimer mCountDownTimer;
    /**
     * Five minutes, which is 300000 ms. It is also the starting value of mTimeLeftInMillis, so the
     * first display reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS =300000;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on recreation. startTimer counts down from
     * whatever this holds when it is called.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;

    /**
     * Static, so every instance shares it and it keeps the last computed score after this activity
     * is gone. Only calculate writes it.
     */
    public static int total_drag=0;
    private TextView marks;
    TextView txtcounter;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private boolean yellow6=false;
    private boolean red6=false;
    private boolean green6=false;
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Wall-clock time at which the countdown should end. It is saved so a restored activity can
     * subtract the current time and resume with the time that actually remains.
     */
    private long mEndTime;

    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;

    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;

    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;


    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;


    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    View main;
    /**
     * Binds the views, fills the word and label texts and wires the drag listeners. The timer
     * starts here only on a fresh launch; after recreation, onRestoreInstanceState decides whether
     * to restart it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext= (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        txt1 =(TextView)findViewById(R.id.txt1);
        txt2 =(TextView)findViewById(R.id.txt2);
        txt3 =(TextView)findViewById(R.id.txt3);
        txt4 =(TextView)findViewById(R.id.txt4);
        txt5 =(TextView)findViewById(R.id.txt5);

        tar1= (EditText) findViewById(R.id.tar1);
        tar2= (EditText) findViewById(R.id.tar2);
        tar3= (EditText) findViewById(R.id.tar3);
        tar4= (EditText) findViewById(R.id.tar4);
        tar5= (EditText) findViewById(R.id.tar5);


        main1=(TextView)findViewById(R.id.main1);
        main2=(TextView)findViewById(R.id.main2);
        main3=(TextView)findViewById(R.id.main3);
        main4=(TextView)findViewById(R.id.main4);
        main5=(TextView)findViewById(R.id.main5);


        sec1=(TextView)findViewById(R.id.sec1);
        sec2=(TextView)findViewById(R.id.sec2);
        sec3=(TextView)findViewById(R.id.sec3);
        sec4=(TextView)findViewById(R.id.sec4);
        sec5=(TextView)findViewById(R.id.sec5);

        main=findViewById(R.id.mainlayout);

        btnnext= (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy =(Button)findViewById(R.id.verify);

// Giving the values
        base_1 = "candle";
        base_2 = "description";
        base_3 = "notice";
        base_4 = "living";
        base_5 = "muddy";

        drag_a= "(a)_تنويه ";
        drag_b= "(b)_ وصف";
        drag_c= "(c)_موحل";
        drag_d= "(d)_ المعيشة";
        drag_e = "(e)_شمعة";

        // Expected contents of tar1 to tar5. Grading compares each field's text to these with
        // exact, case-sensitive equals, so any extra character makes an answer wrong.
        p1_ans="e";
        p2_ans="b";
        p3_ans="a";
        p4_ans="d";
        p5_ans="c";


        // Grading uses only p1_ans to p5_ans, so changing a word or a lettered label here means
        // checking those letters as well.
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





        // Fills the counter before any tick arrives. On recreation it first shows the saved time.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later recreation will not restart the timer, and the counter keeps the last
        // time it showed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        if (savedInstanceState == null ) {

            startTimer();
        }


        // Only the five labels can start a drag, and only the five answer fields accept drops.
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
     * Starts a drag with an empty clip and passes the pressed label as local state. The drag
     * listener identifies the source by that view's id, not by the clip contents. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data,shadow,v,0);

            return  true;

        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            // The source label. Its id selects which label's text is copied below, while v is the
            // field that received the event.
            View view= (View) event.getLocalState();
            int action=event.getAction();
            switch (action)
            {
                // A drop overwrites whatever the field held, so the last label dropped wins. The
                // same label may be dropped into several fields, and each copy is graded on its
                // own.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block copies the dragged label's text into whichever of tar1 to tar5
                    // received the drop.
                    if(view.getId()==(R.id.txt1))
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }

                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }

                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }


                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to its own current position, so it stays where it was
                        // and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }

                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }

                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }

                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }

                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3)
                    {

                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }


                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }

                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }

                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }


                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }

                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }

                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }

                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }

                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }

                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }

                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }


                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                // ENTERED and EXITED colour the whole main layout, not the target field. DROP also
                // resets the layout to white so the blue does not remain after a drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break; // white
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later events of the drag. If STARTED returned false, this
            // view would get no ENTERED, EXITED or DROP events for that drag.
            return true;
        }
    };
    /**
     * The first press grades and changes the button's label. That label is the only record that
     * grading has happened, and it is saved and restored with the activity. A press after grading,
     * whether grading came from here or from the timeout, opens FCh_2_Voc_5.
     */
    public  void next(View v)
    {
       if(btnnext.getText().toString().equals("التالي"))
        {

            Intent intent=new Intent(this,FCh_2_Voc_5.class);
            startActivity(intent);
        }
        else {
            // Grading runs before the label change and the timer cancel. Both run on the main
            // thread, so onFinish cannot slip in between, and cancelling stops it from grading a
            // second time.
            calculate();
            btnnext.setText("التالي");
           if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
           }
           mTimerRunning = false;
        }

    }


    /**
     * Opens OMF_Voc without extras. This activity is not finished, so it stays on the back stack.
     */
    public  void toexams(View v) {
        Intent intent = new Intent(this,OMF_Voc.class);
        startActivity(intent);
    }

    public  void verify(View view) {
        // Answers are revealed only after grading, whether by the button or by timeout. Before
        // that, nothing happens. Each wrong field gets the correct letter and a yellow
        // background, and its yellow flag lets the colour survive recreation.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A field that holds the right letter is left untouched. An empty field counts as
            // wrong, so it turns yellow and receives the letter.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // Runs only when answers are revealed, so a press before grading does not lock drops and
            // edits.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    // Function  calculates drag&drop marks

    public  void calculate()
    {

        // Scores go into the preferences file OMF_Voc under keys Ch2_Voc16 to Ch2_Voc20, one key
        // per item, so the results persist beyond this activity.
        SharedPreferences p1= getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor e=p1.edit();

        // Each field goes through a pair of opposite tests, so exactly one of green or red is set
        // for it and exactly one of 1 or 0 is written. The "!= false" form below is the same test
        // as a plain equals.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            e.putInt("Ch2_Voc16", 1);
            e.apply();
            green1 = true;

        }if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            e.putInt("Ch2_Voc16", 0);
            e.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            e.putInt("Ch2_Voc17", 1);
            e.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            e.putInt("Ch2_Voc17", 0);
            e.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)!=false) {
            tar3.setBackgroundColor(Color.GREEN);
            e.putInt("Ch2_Voc18", 1);
            e.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            e.putInt("Ch2_Voc18", 0);
            e.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)!=false) {
            tar4.setBackgroundColor(Color.GREEN);
            e.putInt("Ch2_Voc19", 1);
            e.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            e.putInt("Ch2_Voc19", 0);
            e.apply();
            red4= true;
        }
        if (tar5.getText().toString().equals(p5_ans)!=false) {
            tar5.setBackgroundColor(Color.GREEN);
            e.putInt("Ch2_Voc20", 1);
            e.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            e.putInt("Ch2_Voc20", 0);
            e.apply();
            red5 = true;
        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: right answers in tar1 and tar3 only give 1+0+1+0+0, so total_drag
        // is 2 and the mark reads 2/5 followed by the suffix.
        total_drag=p1.getInt("Ch2_Voc16", 0)+p1.getInt("Ch2_Voc17", 0)+p1.getInt("Ch2_Voc18", 0)+p1.getInt("Ch2_Voc19", 0)+p1.getInt("Ch2_Voc20", 0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");



        // Locking the fields after grading keeps the shown colours in line with the stored scores.
        // onSaveInstanceState reads these enabled states so the fields can be locked again after
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records the matching end
     * time. Callers must set mTimeLeftInMillis before calling this.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long l) {

                // Each tick stores the remaining time, so a save during the countdown captures the
                // current value.
                mTimeLeftInMillis = l;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On timeout the counter text becomes Time Over, which verify also accepts as a
                // sign that grading has happened. Grading then runs, and the button label switches
                // so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }





    /**
     * Saves what the views do not restore on their own: timer values, colour flags, each field's
     * enabled state, the mark text and the next button's label. The key for the button label is
     * that label text itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The edit flags are refreshed from the views just before saving, so they reflect whether
        // grading or verify has locked the fields.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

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


        // Saved in every case, but restore reads it only when the timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate, so it overrides the defaults set there. It restarts the timer only if
     * the saved state says the timer was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");
        green5 =  savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // Colours are reapplied in an order where later checks win. First comes yellow for
        // revealed fields not graded red, then green, then red for wrong fields that were not
        // revealed, and last yellow again for fields graded red and then revealed. Example: red1
        // and yellow1 both true leave tar1 yellow, matching what verify showed.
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

        // Shows the saved remaining time. If the timer was running, that value is corrected below
        // from the end time.
        updateCountDownText();
        if (mTimerRunning) {
            // Time spent during recreation is subtracted. Example: if the end time was 60 s after
            // the save and recreation takes 2 s, the new countdown starts from about 58000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Only the disabled state is restored. Fields saved as enabled are left as onCreate found
        // them.
        if(edit1 == false){
            tar1.setEnabled(false);
        }
        if(edit2 == false){
            tar2.setEnabled(false);
        }
        if(edit3 == false){
            tar3.setEnabled(false);
        }
        if(edit4 == false){
            tar4.setEnabled(false);
        }
        if(edit5 == false){
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancels the countdown so onTick and onFinish do not run after this activity is destroyed.
     * Otherwise onFinish could still grade and write scores.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
