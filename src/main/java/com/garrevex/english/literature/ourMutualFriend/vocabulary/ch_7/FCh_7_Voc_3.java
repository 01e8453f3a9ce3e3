/*
 * Runs a timed matching exercise. Five word labels can be long-pressed and dropped onto five
 * answer fields, and each drop copies the label's text into the field it lands on. A five-minute
 * countdown starts when the screen is first created. When it runs out, or when the next button is
 * pressed before that, calculate() colours each field green or red against its stored answer,
 * writes a 0 or 1 per field to the OMF_Voc preferences and shows the sum out of 5. Scoring changes
 * the next button's label, so a second press opens the following screen, and verify() may then
 * reveal the answers. The timer, field enablement, colour flags, mark text and button label pass
 * through the instance-state bundle so that a recreated screen shows the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7;

import android.content.ClipData;
import android.content.ClipDescription;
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

public class FCh_7_Voc_3 extends AppCompatActivity {

    /**
     * Root layout whose background the drag listener turns blue while a label hovers over a
     * target, and back to white on exit or drop.
     */
    View main;



    //------For Xml linking===============//
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6, txt1, txt2, txt3, txt4, txt5, txt6;
    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown, marks;
    /**
     * The five answer fields, which act as drop targets. calculate() and verify() compare their
     * text with p1_ans to p5_ans, and both disable them.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Remaining countdown time, refreshed on every tick and saved in the bundle. It starts at
     * START_TIME_IN_MILLIS, 300000 ms, which updateCountDownText shows as 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;


    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes or is cancelled. onRestoreInstanceState
     * restarts the countdown only when this was saved as true.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero. Restoring from it
     * means time that passes while the screen is recreated still counts.
     */
    private long mEndTime;
    String drag_a, drag_b, drag_c, drag_d, drag_e ;
    String base_1, base_2, base_3, base_4, base_5 ;
    /**
     * Expected text for each field. String.equals compares it with the field's full text, so any
     * extra or missing character counts as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans ;
    /**
     * Score from the last calculate() call, summed from the five preference keys rather than from
     * the colour flags.
     */
    public static int total_drag;

    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5 ;
    /**
     * Only the last name in each of these lists has an explicit initializer, but boolean fields
     * default to false, so every flag starts false. verify() sets yellow, and calculate() sets
     * exactly one of red or green per field.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6  = false;
    private boolean red1, red2, red3, red4, red5, red6  = false;
    private boolean green1, green2, green3, green4, green5, green6  = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);




        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // for dragging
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

        //=============mean buttons============//
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);

        btnveriy = (Button) findViewById(R.id.verify);



        // Shown in sec1 to sec5.
        base_1 =" ";
        base_2 =" ";
        base_3 =" ";
        base_4 =" ";
        base_5 =" ";



        // Shown in main1 to main5 as the item labels. The trailing spaces differ between entries.
        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c = "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";


        // The answers must be assigned before either scoring path can run, which holds because the
        // timer starts only at the end of onCreate.
        p1_ans =" ";
        p2_ans =" ";
        p3_ans =" ";
        p4_ans =" ";
        p5_ans =" ";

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



        // Shows 05:00 before the first tick arrives. On recreation, onRestoreInstanceState runs
        // after this and redraws the saved value.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling here clears mTimerRunning, so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation, onRestoreInstanceState restarts the timer if it was running. Starting one
        // here as well would leave two timers ticking, and both would call calculate() when they
        // finish.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Both listeners are instance-field initializers, so they already exist when onCreate
        // runs.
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
     * Two-stage handler. If the button already carries the post-scoring label, it opens
     * FCh_7_Voc_4. Otherwise it scores the fields, switches the label and stops the countdown, so
     * the next press navigates.
     */
    public void next (View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent nxt = new Intent (this, FCh_7_Voc_4.class);
            startActivity(nxt);
        }
        else {

            calculate();

            btnnext.setText("التالي");
            // Cancelling is needed because onFinish would otherwise call calculate() a second time
            // when the countdown reaches zero.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens OMF_Voc without scoring or stopping the timer; onDestroy cancels the timer only if
     * this screen is destroyed.
     */
    public void toexams(View view){
        Intent intent = new Intent(this,OMF_Voc.class);
        startActivity(intent);

    }
    /**
     * Reveals the answers only after scoring, detected by the post-scoring button label or by the
     * counter showing "Time Over" as set in onFinish. For example, a field holding a wrong word
     * gets a yellow background and the expected answer, while a correct field keeps its green from
     * calculate().
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true; }

            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true; }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true; }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true; }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true; }
            // The fields are locked only when answers are revealed, so pressing verify early leaves
            // editing open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }






    //------ on Long Click==========//
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override

        public boolean onLongClick(View v) {

            // The clip carries only an empty text item. The drop handler never reads it and
            // identifies the source from the local state, which is the pressed view v passed as
            // the third argument to startDrag.
            ClipData.Item item = new ClipData.Item("");

            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};

            ClipData data = new ClipData("", mimeTypes, item);

            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder (v);

            // Returning true consumes the long press, so no other long-click handling runs for the
            // label.
            v.startDrag(data, dragShadowBuilder, v, 0);
            return true;

        }
    };

    //-----------on drag listener--------//

    View.OnDragListener dragListener = new View.OnDragListener() {
        // Called once per drag action for every field registered in onCreate, with v as the
        // receiving field.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // vw is the label being dragged, and v is the field the event concerns.
            View vw = (View) event.getLocalState();
            int dragevent = event.getAction();
            switch (dragevent){
                // The highlight goes on the whole layout, not on the individual target, so
                // entering any field shows the same blue.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The source id picks which label's text to copy, and the target id picks the
                // field. For example, txt3 dropped on tar2 sets tar2 to txt3's text and replaces
                // anything already there. The label stays visible, so one word can be dropped on
                // several fields. After each copy the label is animated to its own current x and y
                // over 700 ms, so it does not move.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (vw.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());

                        }

                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());

                        }

                        if (v.getId() == R.id.tar3 ) {

                            tar3.setText(txt1.getText());

                        }

                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());

                        }

                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());

                        }



                        //---for first animation----for first group//
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();//method for animation b/w two objects
                    }

                    //--for each one---------//
                    if (vw.getId() == R.id.txt2) {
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
                        //---animations----second group---//
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();//method for animation b/w two objects
                    }

                    //--for each one---------//
                    if (vw.getId() == R.id.txt3) {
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

                        //---third animaton -- third group---//
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();//method for animation b/w two objects
                    }

                    //--for each one---------//
                    if (vw.getId() == R.id.txt4) {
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
                        //---fourth animation--fourth group----//

                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();//method for animation b/w two objects
                    }

                    //--for each one---------//
                    if (vw.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar3 ) {

                            tar3.setText(txt5.getText());

                        }

                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());

                        }

                        //==fifth animation==fifth group==//

                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();//method for animation b/w two objects
                    }



                    // Started, location and ended actions fall through the switch with no effect
                    // other than the return value below.
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag's events. Returning false there would stop
            // drops on that target.
            return true;
        }
    };



    //------------points calculation---------//


    public void calculate() {

        // Mode 0 is Context.MODE_PRIVATE. Each field has its own key, Ch7_Voc11 to Ch7_Voc15,
        // holding 1 for a match and 0 otherwise, and every call overwrites all five.
        SharedPreferences pref=  getSharedPreferences("OMF_Voc",0);

        SharedPreferences.Editor pref_editor=  pref.edit();
        // The paired conditions are complements, so each field gets exactly one colour and exactly
        // one stored value per call.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            pref_editor.putInt("Ch7_Voc11",1);
            pref_editor.apply();
            green1=true; }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            pref_editor.putInt("Ch7_Voc11",0);
            pref_editor.apply();
            red1=true; }

        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            pref_editor.putInt("Ch7_Voc12",1);
            pref_editor.apply();

            green2=true; }
        if (!tar2.getText().toString().equals(p2_ans)){  tar2.setBackgroundColor(Color.RED);
            pref_editor.putInt("Ch7_Voc12",0);
            pref_editor.apply();
            red2=true; }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            pref_editor.putInt("Ch7_Voc13",1);
            pref_editor.apply();

            green3=true; }
        if (!tar3.getText().toString().equals(p3_ans)){  tar3.setBackgroundColor(Color.RED);
            pref_editor.putInt("Ch7_Voc13",0);
            pref_editor.apply();
            red3=true; }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            pref_editor.putInt("Ch7_Voc14",1);
            pref_editor.apply();

            green4=true; }
        if (!tar4.getText().toString().equals(p4_ans)){  tar4.setBackgroundColor(Color.RED);
            pref_editor.putInt("Ch7_Voc14",0);
            pref_editor.apply();

            red4=true; }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            pref_editor.putInt("Ch7_Voc15",1);
            pref_editor.apply();
            green5=true; }
        if (!tar5.getText().toString().equals(p5_ans)){  tar5.setBackgroundColor(Color.RED);
            pref_editor.putInt("Ch7_Voc15",0);
            pref_editor.apply();
            red5=true; }

        // apply() updates the in-memory preferences at once, so these reads already see the five
        // values just written. For example, three matching fields give 1+1+1+0+0 = 3, shown as
        // 3/5.
        total_drag=pref.getInt("Ch7_Voc11",0)+pref.getInt("Ch7_Voc12",0)+pref.getInt("Ch7_Voc13",0)+pref.getInt("Ch7_Voc14",0)+pref.getInt("Ch7_Voc15",0);
        int sum = total_drag;
        marks.setText(Integer.toString(sum)+"/"+"5"+" درجة");
        // Disabling the fields after scoring keeps the shown mark matching what is in them.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
//================COUNT DOWN===========//

    private void startTimer() {
        // The end time is recorded from the current remaining time, so a restored timer keeps
        // counting toward the same moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. A timer rebuilt on restore counts down from the recomputed
        // remaining time, not from five minutes.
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

    /**
     * Integer division drops partial seconds. For example, 125400 ms gives 125 s, which is 2
     * minutes and 5 seconds and is shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale is used for formatting, so the digits follow the device's locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    //==================================//
    //-------SAVING INSTANT-----------//
    //==================================//

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        // The enabled states are copied into the edit flags first so they can be saved alongside
        // the other state.
        super.onSaveInstanceState(outState);

        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();




        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);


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

        // Needed so a restored running timer can work out how much time passed during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-scoring label text itself, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }


    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState){

        // The mark text and button label come back first, so verify() and next() behave as before
        // recreation.
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");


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

        // The four passes run in a fixed order that decides the final colour. A wrong field that
        // was later revealed has red and yellow set: it skips the first and third passes and ends
        // yellow in the last. A correct field has only green and ends green. A wrong field that
        // was not revealed has only red and ends red.
        if (yellow1==true){
            if (!red1){tar1.setBackgroundColor(Color.YELLOW);}}
        if (yellow2==true){
            if (!red2){tar2.setBackgroundColor(Color.YELLOW);}}
        if (yellow3==true){
            if (!red3){ tar3.setBackgroundColor(Color.YELLOW);}}
        if (yellow4==true){
            if (!red4){tar4.setBackgroundColor(Color.YELLOW);}}
        if (yellow5==true){
            if (!red5){tar5.setBackgroundColor(Color.YELLOW);}}


        if (green1==true){
            tar1.setBackgroundColor(Color.GREEN);}
        if (green2==true){
            tar2.setBackgroundColor(Color.GREEN);}
        if (green3==true){
            tar3.setBackgroundColor(Color.GREEN);}
        if (green4==true){
            tar4.setBackgroundColor(Color.GREEN);}
        if (green5==true){
            tar5.setBackgroundColor(Color.GREEN);}

        if (red1==true){
            if (!yellow1){tar1.setBackgroundColor(Color.RED);}}
        if (red2==true){
            if (!yellow2){tar2.setBackgroundColor(Color.RED);}}
        if (red3==true){
            if (!yellow3){tar3.setBackgroundColor(Color.RED);}}
        if (red4==true){
            if (!yellow4){tar4.setBackgroundColor(Color.RED);}}
        if (red5==true){
            if (!yellow5){tar5.setBackgroundColor(Color.RED);}}


        if (red1==true&&yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);}
        if (red2==true&&yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);}
        if (red3==true&&yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);}
        if (red4==true&&yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);}
        if (red5==true&&yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);}



        // Redraws the saved remaining time. If the timer was stopped by tapping the counter, this
        // frozen value stays on screen and no new timer starts.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time comes from the saved end time. For example, if 90000 ms remained and
            // recreation took 10000 ms, the timer restarts at 80000 and shows 01:20. If the end
            // has already passed, the value is zero or negative, and CountDownTimer.start() calls
            // onFinish at once, which scores the fields.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");



        // This code only disables fields. A field that was enabled when saved keeps whatever state
        // it has after recreation.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops this instance's timer from ticking, or calling calculate() in onFinish,
        // after the screen is gone. A recreated screen runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
