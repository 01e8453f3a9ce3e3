/*
 * Runs a timed vocabulary matching exercise with five English words and five meaning strings
 * tagged (a) to (e). The user long-presses a draggable label, drops it on one of the five blanks,
 * and the label's text is copied into that blank. Grading happens once, either from next() or when
 * the five-minute countdown ends. Grading stores a 0 or 1 per blank in shared preferences, shows
 * the total and locks the blanks, after which verify() can reveal the expected letters. Colour
 * flags, lock states, the button label and the timer are saved to the instance bundle and
 * re-applied after the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_4;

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

public class FCh_4_Voc_2 extends AppCompatActivity {

    /**
     * Sources of drags; a long press on any of the first five starts a drag that carries the
     * pressed view as local state.
     */
    TextView txt1, txt2, txt3, txt4,txt5,txt6;
    /**
     * Answer blanks; a drop writes the dragged label's text here, and grading compares this text
     * against the p*_ans letters.
     */
    EditText tar1, tar2, tar3, tar4,tar5,tar6;
    TextView main1, main2, main3, main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    View main;

    private Button btnnext, btnexams, btnveriy;

    /**
     * Static, so the last computed score is shared by every instance of this activity; calculate()
     * sets it to a value from 0 to 5.
     */
    public static int total_drag;

    String base_1, base_2, base_3, base_4,base_5;

    String drag_a, drag_b, drag_c,drag_d,drag_e;

    /**
     * Expected text for blanks 1 to 5, each the letter tag of one meaning string; for example the
     * first word's answer "d" is the letter of drag_d, shown in main4.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * Per-blank colour flags set by verify() and calculate(); they are never cleared, and
     * onRestoreInstanceState reads them to repaint the blanks.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    private boolean red1, red2, red3, red4, red5, red6;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Snapshot of each blank's enabled state, taken when the state is saved and used on restore to
     * re-lock graded blanks.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    private TextView marks;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True only between startTimer() and a cancel or finish; it decides whether a recreated
     * activity restarts the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Time left, updated on every tick, read by updateCountDownText and saved to the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end, kept so a restore can work out how much time
     * passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Binds the views, fills the word and meaning labels, starts the timer on a fresh launch and
     * wires the drag handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext=(Button) findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4= (EditText) findViewById(R.id.tar4);
        tar5= (EditText) findViewById(R.id.tar5);


        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);


        sec1=(TextView) findViewById(R.id.sec1);
        sec2=(TextView)findViewById(R.id.sec2);
        sec3=(TextView)findViewById(R.id.sec3);
        sec4=(TextView)findViewById(R.id.sec4);
        sec5=(TextView)findViewById(R.id.sec5);

        main =  findViewById(R.id.mainlayout);

        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);

        // English words shown in the sec labels, in the same order as the blanks they are matched
        // to.
        base_1="candle";
        base_2="oath";
        base_3="signed";
        base_4="proof";
        base_5="betray";

        drag_a="(a)_أفشى سرا";
        drag_b="(b)_ دليل";
        drag_c="(c)_ وقع";
        drag_d="(d)_ شمعة";
        drag_e="(e)_ يمين";

        // The answer key pairs by index: word 1 expects "d", 2 "e", 3 "c", 4 "b", 5 "a".
        p1_ans="d";
        p2_ans="e";
        p3_ans="c";
        p4_ans="b";
        p5_ans="a";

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



            // Shows the full time before the first tick arrives about a second later.
            updateCountDownText();

            // Tapping the countdown stops it without grading, so onFinish never runs and only
            // next() can grade afterwards.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;

                }
            });


            // On recreation the timer is not started here; onRestoreInstanceState restarts it from
            // the saved end time if it was running.
            if (savedInstanceState == null) {
                startTimer();
            }


        // Only the first five labels and blanks are wired; the sixth fields of each group are
        // never looked up.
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
     * Two-step button: the first press grades, stops the timer and relabels the button; once the
     * label matches the compared string, a press opens the next exercise instead.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this,FCh_4_Voc_3.class);
            startActivity(intent);
        }
        else {
            // Grading comes before the relabel, so the score and colours are set by the time
            // verify() accepts the new label as proof of grading.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens the vocabulary index activity without grading or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this,OMF_Voc.class);
        startActivity(intent);
    }

    /**
     * Shared by all draggable labels; returning true marks the long press as consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip is empty because drops read text from the dragged view itself, not from the
            // clip.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Passing the pressed view as local state is what the drag listener checks for and
            // uses to find which label was dragged.
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    /**
     * Shared by all five blanks; the view argument is the blank under the drag, the local state is
     * the dragged label.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragSquare = (View)dragEvent.getLocalState();


            switch(dragEvent.getAction()){

                // Entering or leaving a blank tints the whole main layout, not the blank, so the
                // highlight shows that some blank is under the finger.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop always clears the tint first, since no EXITED event may follow a drop.
                case DragEvent.ACTION_DROP:{


                    main.setBackgroundColor(Color.WHITE);

                    // Each label block tests the target id against all five blanks; only one
                    // matches, so exactly one blank gets the text. Dropping replaces earlier text,
                    // and the same label may be dropped into several blanks.
                    if(dragSquare.getId() == R.id.txt1 ){


                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to the x and y it already has, over 700 ms.
                        dragSquare.animate().x(dragSquare.getX()).y(dragSquare.getY()).setDuration(700).start();}

                    if(dragSquare.getId() == R.id.txt2 ){


                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        dragSquare.animate().x(dragSquare.getX()).y(dragSquare.getY()).setDuration(700).start();}

                    if(dragSquare.getId() == R.id.txt3 ){


                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        dragSquare.animate().x(dragSquare.getX()).y(dragSquare.getY()).setDuration(700).start();}

                    if(dragSquare.getId() == R.id.txt4 ){


                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        dragSquare.animate().x(dragSquare.getX()).y(dragSquare.getY()).setDuration(700).start();}

                    if(dragSquare.getId() == R.id.txt5 ){


                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        dragSquare.animate().x(dragSquare.getX()).y(dragSquare.getY()).setDuration(700).start();}


                                    }

                }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each blank registered to receive the later drag events.
            return true;

        };
    };

    /**
     * Reveals the key: after grading, each blank whose text differs from its expected letter is
     * overwritten with that letter and turned yellow, then all blanks are locked. For example, if
     * blank 3 holds "a", it becomes "c" on yellow, while a blank already holding its answer keeps
     * its green colour.
     */
    public void verify(View view){


        // Answers are revealed only after grading, either from next() or from the timer running
        // out. Before that this method does nothing. Each wrong blank is overwritten with
        // its expected letter and marked yellow, and the yellow flag lets the restore logic
        // repaint it.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.YELLOW);
            tar1.setText(p1_ans);
            yellow1=true;
        }

        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.YELLOW);
            tar2.setText(p2_ans);
            yellow2=true;
        }

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.YELLOW);
            tar3.setText(p3_ans);
            yellow3=true;
        }

        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.YELLOW);
            tar4.setText(p4_ans);
            yellow4=true;
        }

        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.YELLOW);
            tar5.setText(p5_ans);
            yellow5=true;
        }
            // Runs only when answers are revealed, so verify() before grading leaves the blanks
            // open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }



    /**
     * Grades all five blanks, colours each one, stores per-blank results in the "OMF_Voc"
     * preferences, then sums them into total_drag, shows the score and locks the blanks.
     */
    public void calculate(){
        // Keys Ch4_Voc6 to Ch4_Voc10 map blanks 1 to 5; other screens sharing this preferences
        // file can read the stored results.
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor put = prefs.edit();


        // The equal and not-equal tests are exclusive, so each blank gets exactly one of green or
        // red and one stored value. The match is exact: extra spaces or a different case count as
        // wrong.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            put.putInt("Ch4_Voc6",1);
            put.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            put.putInt("Ch4_Voc6",0);
            put.apply();

            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            put.putInt("Ch4_Voc7",1);
            put.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            put.putInt("Ch4_Voc7",0);
            put.apply();
            red2=true;

        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            put.putInt("Ch4_Voc8",1);
            put.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            put.putInt("Ch4_Voc8",0);
            put.apply();
            red3=true;


        }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            put.putInt("Ch4_Voc9",1);
            put.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            put.putInt("Ch4_Voc9",0);
            put.apply();
            red4=true;

        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            put.putInt("Ch4_Voc10",1);
            put.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            put.putInt("Ch4_Voc10",0);
            put.apply();
            red5=true;

        }





        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even before they reach disk.
        int Marks1=prefs.getInt("Ch4_Voc6", 0);
        int Marks2=prefs.getInt("Ch4_Voc7", 0);
        int Marks3=prefs.getInt("Ch4_Voc8", 0);
        int Marks4=prefs.getInt("Ch4_Voc9", 0);
        int Marks5=prefs.getInt("Ch4_Voc10", 0);




        // Example: blanks holding d, e, a, b, a give 1+1+0+1+1 = 4.
        total_drag = Marks1+Marks2+Marks3+Marks4+Marks5; //found out total marks

        // Shows the score as "n/5" followed by a fixed suffix, for example "4/5" plus that suffix
        // for the case above.
        marks.setText(Integer.toString(total_drag)+"/5" + " درجة");
        // Locking after grading stops edits that would make the colours and stored marks disagree
        // with the text.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a one-second countdown from mTimeLeftInMillis, which is either the full five minutes
     * or the time left after a restore.
     */
    private void startTimer() {


        // The end time is taken before the timer starts so a later restore can compute remaining
        // time as endTime minus now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A new timer object is created on every start; mCountDownTimer keeps only the latest,
        // which is the one cancelled elsewhere.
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
     * Formats time left as mm:ss using integer division. Example: 125000 ms gives 125 s, 125 / 60
     * = 2 minutes and 125 % 60 = 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves everything the restore needs: timer state, colour flags, lock states, the score text
     * and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read into the edit flags here, right before saving, so the flags
        // reflect the blanks at that moment.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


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

        // The absolute end time lets the restore subtract the time spent while the activity was
        // being recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the compared label string; restoring it
        // keeps next() and verify() in the same phase after recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Restores text, colours, locks and timer. The colour checks run in a fixed order and later
     * writes override earlier ones.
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
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // Yellow alone (revealed but not marked red) is painted first; later steps can still
        // override it.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);

        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Green overrides the yellow-only case. A blank only turns yellow in verify() when its
        // text differs from the answer, and then grading has already marked it red, not green.
        if (green1)
            tar1.setBackgroundColor(Color.GREEN);

        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        // Red applies only to wrong blanks that were not revealed.
        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);


        // A wrong blank that was later revealed ends up yellow, matching what verify() showed
        // before recreation.
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);


        // Shows the saved time left. When the timer is running, the recalculation below replaces
        // it on the next tick.
        updateCountDownText();

        // If the timer was stopped or finished, it is not restarted and the shown time stays at
        // the saved value.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 200000 ms were left, the end time was saved, and recreation took 3000 ms,
            // so 197000 ms remain. This can be zero or negative if the end time has already
            // passed.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only blanks saved as disabled are locked; blanks saved as enabled are left as the
        // freshly created views have them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(edit1==false)
        {
            tar1.setEnabled(false);
        }
        if(edit2==false)
        {
            tar2.setEnabled(false);
        }
        if(edit3==false)
        {
            tar3.setEnabled(false);
        }
        if(edit4==false)
        {
            tar4.setEnabled(false);
        }
        if(edit5==false)
        {
            tar5.setEnabled(false);
        }


    }


    /**
     * Cancelling here stops ticks and onFinish from updating the views of, or grading on, an
     * activity that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
