/*
 * Runs a timed vocabulary matching exercise: five letter labels are long-pressed and dropped onto
 * five answer fields, and each drop copies the label's text into the field it lands on. Scoring
 * happens once, either on the first press of the next button or when the five-minute countdown
 * ends. It colours each field green or red, stores a 1 or 0 per item under the "ThingsCh" shared
 * preferences, and shows the total. Only after scoring or "Time Over" can verify reveal the
 * expected letters in yellow. Timer, colour flags, field enablement, score text and button label
 * are saved across recreation and redrawn on restore.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public  class Ch_21_Voc_1 extends AppCompatActivity {

    private Button btnnext,btnexams;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full five minutes, is overwritten by every tick, and is saved and restored so
     * a recreated screen resumes from the same value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; on restore it is used to work out how much time
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    private TextView marks;

    /**
     * Filled from each field's enabled state only inside onSaveInstanceState, then read back on
     * restore to disable the fields again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Set by verify for each field whose text did not match and was replaced with the expected
     * letter.
     */
    private boolean yellow1 = false;
    private boolean yellow2 = false;
    private boolean yellow3 = false;
    private boolean yellow4 = false;
    private boolean yellow5 = false;
    private boolean yellow6 = false;

    /**
     * Set by calculate for each field whose text did not equal its expected letter when scored.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private boolean red5 = false;
    private boolean red6 = false;

    /**
     * Set by calculate for each field that matched its expected letter; for a single scoring a
     * field gets either green or red, never both.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;
    private boolean green5 = false;
    private boolean green6 = false;


    /**
     * Expected letter per row, compared with String.equals, so the field text must match exactly
     * (case and spacing included); row 1 expects "b", the letter that prefixes drag_b.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Letter-prefixed labels shown in the main views, in order a to e.
     */
    String drag_a, drag_b, drag_c, drag_d,drag_e;
    /**
     * Base words shown in the sec views, one per row, in the same row order as the answers.
     */
    String base_1,base_2,base_3,base_4,base_5;

    TextView main1,main2,main3,main4,main5,main6,
            txt1,txt2,txt3,txt4,txt5,txt6,
            txtcounter,sec1,sec2,sec3,sec4,sec5,sec6;

    EditText tar1,tar2,tar3,tar4,tar5,tar6;

    private Button btnveriy;

    View main;
    /**
     * Last score computed by calculate, the sum of five stored 0/1 values, so it always lies
     * between 0 and 5.
     */
    public static int total_drag;




    /**
     * Binds the views, fills the labels and base words, and starts the countdown only on a fresh
     * start; after recreation the timer is restarted by onRestoreInstanceState instead, which
     * avoids running two timers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);



        btnnext = findViewById(R.id.next);
        btnexams =  findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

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
        // This reassigns btnexams, so the view with id exe is the one the field ends up holding.
        btnexams =  findViewById(R.id.exe);


        btnveriy = findViewById(R.id.verify);


        //base
        base_1 = "Trade";
        base_2 = "Rich";
        base_3 = "Present";
        base_4 = "Round";
        base_5 = "Lazy";

        //paragraph 1
        drag_a = "(a)_كسول";
        drag_b = "(b)_تجارة";
        drag_c = "(c)_غني";
        drag_d = "(d)_جولة";
        drag_e = "(e)_هدية";

        //answers question
        p1_ans = "b";
        p2_ans = "c";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "a";

        //drag drop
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



        // Shows 05:00 straight away so the counter is not blank before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without scoring; the fields stay
                // editable, and because mTimerRunning becomes false a later recreation will not
                // restart the timer.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if(savedInstanceState==null) {

            startTimer();
        }





        // Only the five txt labels start drags; the listener passes the label view itself as the
        // drag's local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // The same listener serves all five targets and tells them apart by comparing the view's
        // id on drop.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);



    }



    /**
     * Two-stage button: the first press scores and relabels the button, and the second press,
     * seeing the new label, opens the next exercise, so scoring always comes before navigation.
     */
    public void next (View v)
    {

        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this,Ch_21_Voc_2.class);
            startActivity(intent);

        }

        else
        {

            // Scoring disables the fields, and cancelling the timer afterwards keeps onFinish from
            // scoring a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    /**
     * Opens the exercise menu activity without scoring or stopping this screen's timer.
     */
    public void toexams(View v)
    {
        Intent intent =  new Intent(this, ThingExe.class);

        startActivity(intent);
    }



    /**
     * Answers are only revealed after scoring or once time is over. Before that, pressing this
     * does nothing and leaves the fields open. A revealed field gets the correct letter and
     * a yellow background, replacing the red from scoring.
     */
    public void verify(View v)
    {
        // "Time Over" is the exact text onFinish writes into the counter, so this string and that
        // one must stay identical.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {

            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor((Color.YELLOW));
                tar1.setText(p1_ans);
                yellow1 = true;
            }


            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor((Color.YELLOW));
                tar2.setText(p2_ans);
                yellow2 = true;
            }


            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor((Color.YELLOW));
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor((Color.YELLOW));
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor((Color.YELLOW));
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            // All five fields are locked even if none needed revealing, so no answer can be
            // changed after the reveal.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }




    }




    /**
     * Each item runs a matching pair of complementary checks, so exactly one of them fires and
     * every key is always written as 1 or 0. SharedPreferences.apply updates the in-memory values
     * at once, which is why the getInt reads below already see this run's results.
     */
    public void calculate()
    {

        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A correct field turns green and stores 1 under its own key Ch21_Voc1 to Ch21_Voc5.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor((Color.GREEN));
            editor.putInt("Ch21_Voc1", 1);
            editor.apply();

            green1 = true;

        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor((Color.RED));
            editor.putInt("Ch21_Voc1", 0);
            editor.apply();

            red1 = true;

        }


        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor((Color.GREEN));
            editor.putInt("Ch21_Voc2", 1);
            editor.apply();

            green2 = true;

        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor((Color.RED));
            editor.putInt("Ch21_Voc2",0);
            editor.apply();

            red2 = true;

        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor((Color.GREEN));
            editor.putInt("Ch21_Voc3", 1);
            editor.apply();

            green3 = true;

        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor((Color.RED));
            editor.putInt("Ch21_Voc3", 0);
            editor.apply();

            red3 = true;

        }


        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor((Color.GREEN));
            editor.putInt("Ch21_Voc4",1);
            editor.apply();

            green4 = true;

        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor((Color.RED));
            editor.putInt("Ch21_Voc4", 0);
            editor.apply();

            red4 = true;

        }


        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor((Color.GREEN));
            editor.putInt("Ch21_Voc5", 1);
            editor.apply();

            green5 = true;

        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor((Color.RED));
            editor.putInt("Ch21_Voc5", 0);
            editor.apply();

            red5 = true;

        }


        // Sum of the five stored values; for example, rows 1, 3 and 4 correct gives 1+0+1+1+0 = 3,
        // shown as "3/5 marks".
        total_drag = prefs.getInt("Ch21_Voc1",0) + prefs.getInt("Ch21_Voc2",0) + prefs.getInt("Ch21_Voc3",0) + prefs.getInt("Ch21_Voc4",0) + prefs.getInt("Ch21_Voc5",0);

        marks.setText(Integer.toString(total_drag) + "/5 marks");
        // Disabling the fields is what verify and onSaveInstanceState later rely on to know that
        // scoring already happened.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }

    // long click on a text view starts dragging it
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        // The clip text is empty; the information that matters is the local state v, which the
        // drop handler reads back to find out which label was dragged.
        @Override
        public boolean onLongClick(View v) {
            ClipData.Item item = new ClipData.Item("");
            //Create a new ClipData with an empty label, the plain text MIME type, and
            //the already-created item. This will create a new ClipDescription object within
            //the ClipData, and set its MIME type entry to "text/plain"
            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);



            //Instantiates the drag shadow builder.
            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);

            // Starts the drag
            v.startDrag(dragData//data to be dragged
                    , dragShadow  //drag shadow
                    , v  //local data about the drag and drop operation
                    , 0);


            // Returning true consumes the long click so no other long-click handling runs for the
            // label.
            return true;
        }
    };


    // drag listener for drag events on the target fields
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Every event of a label drag returns true, including the drag start, which keeps each
        // target receiving the later enter, exit and drop events.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            //Action is the type of drag event
            int action_drag_event = event.getAction();

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            //retrieves the data associated to the dragged view
            View dragged_view =(View) event.getLocalState();

            switch(action_drag_event){

                // Entering any target tints the whole main layout rather than just the target;
                // exiting or dropping sets it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Only the block whose label id equals the dragged view's id runs, and inside it
                // only the line whose target id equals v's id, so each drop writes one label's
                // text into one field and replaces whatever that field held before.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (dragged_view.getId() == txt1.getId()) {

                        if (v.getId() == tar1.getId()) tar1.setText(txt1.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt1.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt1.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt1.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt1.getText());

                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays in place after the drop.
                        dragged_view.animate().x(dragged_view.getX()).y(dragged_view.getY()).setDuration(700).start();
                    }

                    if (dragged_view.getId() == txt2.getId()) {

                        if (v.getId() == tar1.getId()) tar1.setText(txt2.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt2.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt2.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt2.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt2.getText());

                        dragged_view.animate().x(dragged_view.getX()).y(dragged_view.getY()).setDuration(700).start();
                    }

                    if (dragged_view.getId() == txt3.getId()) {

                        if (v.getId() == tar1.getId()) tar1.setText(txt3.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt3.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt3.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt3.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt3.getText());

                        dragged_view.animate().x(dragged_view.getX()).y(dragged_view.getY()).setDuration(700).start();
                    }

                    if (dragged_view.getId() == txt4.getId()) {

                        if (v.getId() == tar1.getId()) tar1.setText(txt4.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt4.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt4.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt4.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt4.getText());

                        dragged_view.animate().x(dragged_view.getX()).y(dragged_view.getY()).setDuration(700).start();
                    }

                    if (dragged_view.getId() == txt5.getId()) {

                        if (v.getId() == tar1.getId()) tar1.setText(txt5.getText());
                        if (v.getId() == tar2.getId()) tar2.setText(txt5.getText());
                        if (v.getId() == tar3.getId()) tar3.setText(txt5.getText());
                        if (v.getId() == tar4.getId()) tar4.setText(txt5.getText());
                        if (v.getId() == tar5.getId()) tar5.setText(txt5.getText());

                        dragged_view.animate().x(dragged_view.getX()).y(dragged_view.getY()).setDuration(700).start();
                    }

                    break;



            }
            return true;
        }
    };


    /**
     * Computes the end time from the remaining millis before starting, so onSaveInstanceState
     * always has a current end time to store.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second and starts from mTimeLeftInMillis, which on restore is the time
        // remaining rather than the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the counter text is set first so verify recognises "Time Over", then
                // scoring runs, then the relabelled button lets the next press navigate instead of
                // scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division truncates to whole seconds; for example 125400 ms gives 125 s, so 2 minutes
     * and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormat = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormat);
    }

    /**
     * Records the enabled state, colour flags, timer and visible texts so that
     * onRestoreInstanceState can rebuild the scored or revealed look after the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);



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

        // The score and the button label are kept as displayed text, so a restored screen still
        // shows the mark and a next press still navigates.
        outState.putString("mark",marks.getText().toString());

        outState.putString("التالي",btnnext.getText().toString());



    }

    /**
     * Runs after onCreate on recreation, so the values set here replace the defaults onCreate put
     * in place.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");

        // Colour redraw depends on order, with later blocks overriding earlier ones. For example,
        // with red1 and yellow1 both true, this yellow block and the red block are skipped, green
        // does not apply, and the final red-and-yellow block paints yellow, matching how verify
        // replaced the red.
        if (yellow1)
        {
            if(!red1)
            tar1.setBackgroundColor((Color.YELLOW));
        }

        if (yellow2)
        {
            if(!red2)
            tar2.setBackgroundColor((Color.YELLOW));
        }

        if (yellow3)
        {
            if(!red3)
            tar3.setBackgroundColor((Color.YELLOW));
        }

        if (yellow4)
        {
            if(!red4)
            tar4.setBackgroundColor((Color.YELLOW));
        }

        if (yellow5)
        {
            if(!red5)
            tar5.setBackgroundColor((Color.YELLOW));
        }



        // A green flag repaints green whatever yellow branch ran just before it.
        if (green1)
        {

            tar1.setBackgroundColor((Color.GREEN));
        }

        if (green2)
        {

            tar2.setBackgroundColor((Color.GREEN));
        }

        if (green3)
        {

            tar3.setBackgroundColor((Color.GREEN));
        }

        if (green4)
        {

            tar4.setBackgroundColor((Color.GREEN));
        }

        if (green5)
        {

            tar5.setBackgroundColor((Color.GREEN));
        }

        // Red is drawn only for fields that were never revealed; revealed ones are handled by the
        // block below.
        if (red1)
        {

            if(!yellow1)
            tar1.setBackgroundColor((Color.RED));
        }

        if (red2)
        {

            if(!yellow2)
            tar2.setBackgroundColor((Color.RED));
        }

        if (red3)
        {

            if(!yellow3)
            tar3.setBackgroundColor((Color.RED));
        }

        if (red4)
        {

            if(!yellow4)
            tar4.setBackgroundColor((Color.RED));
        }

        if (red5)
        {

            if(!yellow5)
            tar5.setBackgroundColor((Color.RED));
        }






        // Covers the usual reveal case: a field scored wrong and then revealed ends up yellow,
        // just as verify left it.
        if (red1 && yellow1)
            tar1.setBackgroundColor((Color.YELLOW));

        if (red2 && yellow2)
            tar2.setBackgroundColor((Color.YELLOW));

        if (red3 && yellow3)
            tar3.setBackgroundColor((Color.YELLOW));

        if (red4 && yellow4)
            tar4.setBackgroundColor((Color.YELLOW));

        if (red5 && yellow5)
            tar5.setBackgroundColor((Color.YELLOW));



        // Shows the saved remaining time immediately; if the timer was stopped, this frozen value
        // stays on screen.
        updateCountDownText();




        // The timer is restarted only if it was running when saved; for example, an end time 60 s
        // ahead, restored 2 s later, gives 58000 ms left before startTimer runs again.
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


        // Fields are only disabled here, never enabled, because a freshly built view starts
        // enabled and only the scored or revealed state needs to be recreated.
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
     * Cancelling here stops further tick and finish callbacks, so onFinish cannot run calculate
     * against this activity's views after it has been destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
