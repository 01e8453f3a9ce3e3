/*
 * Runs a five-minute drag-and-drop exercise where ten labels offer words and five target fields
 * take them, one per sentence. A long press on a label starts a drag, and a drop copies the
 * label's text into the target it lands on. Scoring happens once, either on the first press of the
 * next button or when the timer ends. Scoring colours each target, stores a 0 or 1 per item in the
 * "LangExams" shared preferences, shows the total and disables the targets. After that, the next
 * button opens the second suffix page and verify can reveal the correct answers. Colours, enabled
 * states, the button label and the timer deadline are carried across activity recreation through
 * the saved-instance Bundle.
 */
package com.garrevex.english.language.exams.ex_2004;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2004_Suffix extends AppCompatActivity {

    /**
     * txt1 to txt10 are the drag sources, pref1 to pref5 show the base word beside each target,
     * and ques holds the question prompt.
     */
    TextView  txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt10,pref1, pref2, pref3, pref4,pref5,ques;
    /**
     * Each target's text is later compared with s1_ans to s5_ans using String.equals, so the match
     * is exact and case-sensitive, with no trimming, and a typed answer with a trailing space
     * counts as wrong.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    View main,header;
    /**
     * These only carry each target's enabled state through onSaveInstanceState and
     * onRestoreInstanceState, and are not read anywhere else.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify() when an answer had to be revealed; onRestoreInstanceState uses them to
     * repaint that target yellow.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * Set by calculate() for a wrong answer. A target can be both red and yellow when it was
     * scored wrong and then revealed.
     */
    private boolean red1,red2,red3,red4,red5;
    /**
     * Set by calculate() for a correct answer; for any one target a single calculate() call sets
     * either the green flag or the red flag, never both.
     */
    private boolean green1,green2,green3,green4,green5;
    /**
     * Static, so it outlives this activity instance and holds the sum computed by the most recent
     * calculate() call.
     */
    public static int total_Suffix;
    private TextView marks;
    private Button btnnext,btnexams;
    /**
     * 300000 ms is five minutes, the full time allowed for the page.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer is cancelled or finishes; saved so a recreated
     * activity knows whether to restart it.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline kept so a restore can subtract the time that passed while the activity
     * was being recreated, instead of resuming from the last tick.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the later setText and listener
        // calls on a null view throw.
        setContentView(R.layout.suffix10input);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);
        txt7 = findViewById(R.id.txt7);
        txt8 = findViewById(R.id.txt8);
        txt9 = findViewById(R.id.txt9);
        txt10= findViewById(R.id.txt10);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        ques =(TextView)findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        // These sentence views are only written once here, so they are kept as locals rather than
        // fields.
        TextView suffixSen1 = (TextView) findViewById(R.id.txt1_1);
        TextView suffixSen2 = (TextView) findViewById(R.id.txt2_1);
        TextView suffixSen3 = (TextView) findViewById(R.id.txt3_1);
        TextView suffixSen4 = (TextView) findViewById(R.id.txt4_1);
        TextView suffixSen5 = (TextView) findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);

        // These base words can later lose their final letter: pref1 and pref5 are shortened in
        // verify() and in the drop handler.
        pref1.setText("protect");
        pref2.setText("entertain");
        pref3.setText("act");
        pref4.setText("comfort");
        pref5.setText("increase");

        btnnext = (Button)findViewById(R.id.next);
        Button next =(Button)findViewById(R.id.exe);

        Button vrfy = (Button)findViewById(R.id.verify);
        // Word and sentence texts are read from Ex_2004_Start statics, so whatever those fields
        // hold when this activity is created is what the page shows.
        txt1.setText(Ex_2004_Start.suffix_1);
        txt2.setText(Ex_2004_Start.suffix_2);
        txt3.setText(Ex_2004_Start.suffix_3);
        txt4.setText(Ex_2004_Start.suffix_4);
        txt5.setText(Ex_2004_Start.suffix_5);
        txt6.setText(Ex_2004_Start.suffix_6);
        txt7.setText(Ex_2004_Start.suffix_7);
        txt8.setText(Ex_2004_Start.suffix_8);
        txt9.setText(Ex_2004_Start.suffix_9);
        txt10.setText(Ex_2004_Start.suffix_10);
        suffixSen1.setText(Ex_2004_Start.Suffix_sen_1);
        suffixSen2.setText(Ex_2004_Start.Suffix_sen_2);
        suffixSen3.setText(Ex_2004_Start.Suffix_sen_3);
        suffixSen4.setText(Ex_2004_Start.Suffix_sen_4);
        suffixSen5.setText(Ex_2004_Start.Suffix_sen_5);

        // FLAG_SECURE stops screenshots and screen recording of the page and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the full time before the first tick: 300000 ms gives 300 s, so 5 minutes and 0
        // seconds, displayed as "05:00".
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. Since onFinish() then never
        // runs, "Time Over" is not shown and the page stays open until next is pressed.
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
        // it from the saved deadline when it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // All ten labels share one listener, which passes the pressed view itself as the drag's
        // local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);
        txt7.setOnLongClickListener(longClickListener);
        txt8.setOnLongClickListener(longClickListener);
        txt9.setOnLongClickListener(longClickListener);
        txt10.setOnLongClickListener(longClickListener);

        // The five targets share one listener, which decides what to copy by comparing the dragged
        // view's id and the target's id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * Two-step button: the first press scores and relabels, and the second press moves on to the
     * next page.
     */
    public void next(View view){
        // The button's label doubles as the "already scored" flag. Both this method and onFinish()
        // set it to this same literal, and the label is restored after recreation, so the
        // comparison only works while all three use identical text.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ex_2004_Suffix.this,Ex_2004_Suffix_2.class));
        }else {
            // Scoring happens before the timer is cancelled and the button is relabelled.
            // Cancelling here keeps onFinish() from scoring the page a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * The timer is not cancelled here, so it keeps counting while LangExams is in front and can
     * still score this page when it runs out.
     */
    public void toexams(View view){
        startActivity(new Intent(this, LangExams.class));
    }

    public void verify(View view){
        // Answers are revealed only after scoring, either through next() or when the timer runs
        // out. The second check depends on onFinish() writing exactly "Time Over". Only then
        // are the fields disabled, so verify() leaves a page that was never scored open.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong answer is overwritten with the correct one and painted yellow. A right one
            // keeps the green calculate() gave it. Example: if tar3 held a wrong word when scored,
            // it went red, and here it turns yellow and shows s3_ans.
            if (!tar1.getText().toString().equals(Ex_2004_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                // Item 1 also gets its base word shortened, the same change the drop handler makes
                // when txt4 lands on tar1.
                pref1.setText("protec");
                tar1.setText(Ex_2004_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2004_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2004_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2004_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2004_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2004_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2004_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2004_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                // Item 5 gets the same shortened base word that the drop handler sets when txt7
                // lands on tar5.
                pref5.setText("increas");
                tar5.setText(Ex_2004_Start.s5_ans);
                yellow5 = true;
            }
            // Disabling is repeated here because verify() can also reach this point through the
            // "Time Over" check, after onFinish() has scored the page.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each target is tested twice, once for a match and once for a mismatch, so exactly one branch
     * runs per item. That branch sets the colour and flag and stores 1 or 0 under that item's key.
     * Example: if items 1, 3 and 4 match, the keys hold 1, 0, 1, 1, 0 and the total is 3.
     */
    public void calculate(){
        // A private preferences file shared by name. Each item has a fixed key, so every scoring
        // run overwrites the previous run's values.
        SharedPreferences exam = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = exam.edit();
        if (tar1.getText().toString().equals(Ex_2004_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("2004_Suffix1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the new values.
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2004_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("2004_Suffix1", 0);
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2004_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("2004_Suffix2", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2004_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("2004_Suffix2", 0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2004_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("2004_Suffix3", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2004_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("2004_Suffix3", 0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2004_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("2004_Suffix4", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2004_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("2004_Suffix4", 0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2004_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("2004_Suffix5", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2004_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("2004_Suffix5", 0);
            edit.apply();
            red5 = true;
        }

        // Missing keys count as 0. The sum therefore ranges from 0 to 5, and the same value is
        // also kept in the static total_Suffix.
        total_Suffix= exam.getInt("2004_Suffix1",0)+exam.getInt("2004_Suffix2",0)+exam.getInt("2004_Suffix3",0)+
                exam.getInt("2004_Suffix4",0)+exam.getInt("2004_Suffix5",0);
        // Shows the score as the number followed by "/5" and the unit text, for example "3/5" for
        // three correct items.
        marks.setText(Integer.toString(total_Suffix)+"/5 درجة");
        // Disabling the targets marks the page as scored, and onSaveInstanceState stores these
        // enabled states so a restore disables them again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * The clip data is empty because the drop handler reads the word from the dragged view itself,
     * which is passed as local state in the third argument.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The empty ClipData exists only to satisfy startDrag; nothing reads its label or
            // text.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder =
                    new View.DragShadowBuilder(v);
            // The shadow builder draws a copy of the label under the finger, so the label itself
            // stays where it is during the drag.
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press, so no other long-click handling runs on the
            // label.
            return true;
        }
    };

    /**
     * Tints the main layout grey while a drag is over a target and white when it leaves or drops.
     * On a drop it writes the source label's text into whichever target received it.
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

            // Only ENTERED, EXITED and DROP have cases. All other actions, such as STARTED,
            // LOCATION and ENDED, fall through the switch and still reach the return.
            int dragEvent = event.getAction();
            switch(dragEvent) {
                case  DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Of the ten label blocks below, only the one matching the dragged label's id
                // runs, and inside it only the line for the receiving target runs. Example:
                // dropping txt3 on tar2 sets tar2's text to txt3's word.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(dragView.getId()==R.id.txt1) {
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
                        // The label is animated to its own current x and y, so its position stays
                        // the same.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();
                    }
                    if(dragView.getId()==R.id.txt2){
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt3){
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    // Dropping txt4 on tar1 also shortens pref1. No code path restores "protect",
                    // so the shorter form stays even if another label later replaces the word in
                    // tar1.
                    if(dragView.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt4.getText());
                            pref1.setText("protec");
                        }
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt5){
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt6){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt6.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt6.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt6.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt6.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt6.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt7){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt7.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt7.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt7.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt7.getText());
                        // Dropping txt7 on tar5 also shortens pref5. As with pref1, nothing
                        // restores the full base word afterwards.
                        if(v.getId()==R.id.tar5) {
                            tar5.setText(txt7.getText());
                            pref5.setText("increas");
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt8){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt8.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt8.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt8.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt8.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt8.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt9){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt9.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt9.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt9.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt9.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt9.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    if(dragView.getId()==R.id.txt10){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt10.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt10.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt10.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt10.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt10.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).
                                setDuration(700).start();}
                    break;





            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving events for the rest of the drag and marks drops as accepted.
            return true;
        }

    };
    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds, so it serves both a fresh start
     * and a restore. The deadline is fixed first so it can be saved. Example: with 123456 ms left,
     * the first display is "02:03".
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks once a second, and each tick refreshes the stored remaining time and the
        // visible counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current means onSaveInstanceState stores the remaining time as
                // of the last tick.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // The exact "Time Over" text is what verify() checks for. Scoring then disables
                // the targets, and the relabel lets the next button move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Uses integer division on whole seconds, so any partial second is dropped. Example: 65432 ms
     * gives 65 s, which is 1 minute and 5 seconds, shown as "01:05". Digits follow the default
     * locale's formatting.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the enabled state of each target, the colour flags, the timer's remaining time,
     * running state and deadline, the score text and the next button's label. The button label is
     * saved under a key identical to the label literal.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, because disabling happens in
        // several places and no field tracks it otherwise.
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * Runs after onCreate has built fresh views, so every colour, label and disabled state must be
     * reapplied here. The colour checks run in a fixed order: yellow only, then green, then red
     * only, then red with yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label also restores the "already scored" state that next() and verify()
        // read.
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


        // Yellow without red comes from verify() reaching a target that calculate() had not
        // coloured red in this instance.
        if(yellow1&&!red1){
            tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2&&!red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5&&!red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Green is applied after the yellow-only step, so a target with both flags ends up green.
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);}
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);}
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);}
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);}
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);}

        // Red without yellow means the item was scored wrong and its answer was never revealed.
        if(red1&&!yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5&&!yellow5)
            tar5.setBackgroundColor(Color.RED);


        // Red with yellow means the item was scored wrong and then revealed, so it is repainted
        // yellow to match what verify() last showed.
        if(red1&&yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // This overwrites the counter with the formatted remaining time. After a recreation it
        // therefore never shows "Time Over", and verify() relies on the restored button label
        // instead.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is the saved deadline minus now. Example: if 90 s were left at
            // save time and recreation took 2 s, the timer restarts at about 88000 ms. If the
            // deadline has already passed, the value is zero or negative and the countdown
            // finishes straight away, which scores the page.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These checks only ever disable a target, never re-enable one. A target that was still
        // editable when saved keeps whatever state the freshly inflated layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a late onFinish() from touching this destroyed
        // instance's views. A recreated instance starts its own timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
