/*
 * Runs a timed exercise with five questions: five labels are dragged onto five text fields, and
 * the answers are scored, revealed and kept across activity recreation. onCreate fills the labels
 * and sentences from static fields of Ex_2009_Start and starts a five-minute countdown. A long
 * press on a label starts a drag, and the shared drag listener copies that label's text into
 * whichever field receives the drop. calculate does the scoring, either on the first press of the
 * next button or when the timer finishes; both paths then relabel the button so the following
 * press moves on. Colour flags, enabled states, timer end time and labels for each field are saved
 * in onSaveInstanceState and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.language.exams.ex_2009;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2009_Prefix extends AppCompatActivity {
    /**
     * The five txt labels are the drag sources, and their text comes from Ex_2009_Start.
     */
    TextView txt1,txt2,txt3,txt4,txt5, txtcounter;
    /**
     * Answer fields that receive drops and are compared with the expected answers in
     * Ex_2009_Start.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1,pref2,pref3,pref4,pref5;
    View main;
    private TextView marks,mTextViewCountDown;
    private Button btnnext,btnexams;
    /**
     * Last total computed by calculate, from 0 to 5; being static, it outlives this activity
     * instance and other classes can read it.
     */
    public static int total_prefix;
    View header;

    /**
     * Snapshot of each answer field's enabled state, filled only in onSaveInstanceState and read
     * back in onRestoreInstanceState, so fields locked by scoring or verifying stay locked after
     * recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;

    /**
     * Colour flags for each field: yellow marks an answer revealed by verify, and red and green
     * mark a wrong or right answer from calculate. They are only ever set to true, so a field can
     * carry more than one flag, and onRestoreInstanceState combines them to choose the background.
     * green5 is declared further down with the same role.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean red1,red2,red3,red4,red5;
    private boolean green1,green2,green3,green4;

    /**
     * 300000 ms is five minutes, so the countdown first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown is ticking. It is cleared by tapping the counter, by next and by
     * onFinish, and it is saved so that a recreated activity restarts the timer only when it was
     * running.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and used as the duration whenever startTimer builds a
     * new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the current countdown ends; after recreation the remaining
     * time is recomputed from it, so time that passed during the recreation still counts.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);


        txt1 = (TextView) findViewById(R.id.txt1); txt2 = (TextView) findViewById(R.id.txt2);txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4); txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1); tar2 = (EditText) findViewById(R.id.tar2);tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4); tar5 = (EditText) findViewById(R.id.tar5);

        pref1 = (TextView) findViewById(R.id.pref1); pref2 = (TextView) findViewById(R.id.pref2); pref3 = (TextView) findViewById(R.id.pref3);
        // The pref views get fixed words in code, while the txt labels and the sentences take
        // whatever the Ex_2009_Start fields hold when this activity is created.
        pref4 = (TextView) findViewById(R.id.pref4); pref5 = (TextView) findViewById(R.id.pref5); pref1.setText("possible");
        pref2.setText("agree"); pref3.setText("come"); pref4.setText("tidy"); pref5.setText("head");

        TextView sentence1= (TextView) findViewById(R.id.txt1_1); TextView sentence2= (TextView) findViewById(R.id.txt2_1);
        TextView sentence3= (TextView) findViewById(R.id.txt3_1); TextView sentence4= (TextView) findViewById(R.id.txt4_1);
        TextView sentence5= (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exeButton = (Button) findViewById(R.id.exe);
        Button verifyButton = (Button) findViewById(R.id.verify);

        txt1.setText(Ex_2009_Start.prefix_1);
        txt2.setText(Ex_2009_Start.prefix_2);
        txt3.setText(Ex_2009_Start.prefix_3);
        txt4.setText(Ex_2009_Start.prefix_4);
        txt5.setText(Ex_2009_Start.prefix_5);

        sentence1.setText(Ex_2009_Start.Prefix_sen_1); sentence2.setText(Ex_2009_Start.Prefix_sen_2); sentence3.setText(Ex_2009_Start.Prefix_sen_3);
        sentence4.setText(Ex_2009_Start.Prefix_sen_4); sentence5.setText(Ex_2009_Start.Prefix_sen_5);


        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the full time (05:00 on a fresh start) before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. With mTimerRunning false, the
        // timer is not restarted after recreation and onFinish never fires, so scoring then
        // happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved end time if it was running.
        if (savedInstanceState==null) {
            startTimer();
        }


        // One listener instance serves all five labels and another serves all five fields, and
        // each tells views apart by id.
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

    private boolean green5=false;

    /**
     * Starts a drag with the pressed label itself as local state. The clip data carries an empty
     * plain-text item, so the drop handler reads the text from the label view, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {


            ClipData.Item item = new ClipData.Item((CharSequence)"");
            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData("", mimeTypes, item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            // Flags of 0 make this a drag that stays within this app's window.
            v.startDrag(data,dragShadowBuilder,v, 0);

            return true;

        }
    };

    /**
     * Shared by all five fields: v is the field receiving the event, and the local state is the
     * label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState() ;
            switch (event.getAction()){

                // The whole layout turns gray while a drag is over a field and back to white on
                // leaving or dropping, as feedback on the target.
                case DragEvent.ACTION_DRAG_ENTERED:
                main.setBackgroundColor(Color.GRAY);
                break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On a drop, the label id picks the source text and the field id picks the target,
                // so each of the 25 label-to-field pairs has its own line. Dropping txt3 on tar1,
                // for example, sets tar1 to txt3's text and replaces whatever was typed there.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggedView.getId()==R.id.txt1){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt1.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt1.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt1.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt1.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt1.getText());}
                        // Animates the label to its own current x and y over 700 ms, leaving it
                        // where it is.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId()==R.id.txt2){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt2.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt2.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt2.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt2.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt2.getText());}
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId()==R.id.txt3){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt3.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt3.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt3.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt3.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt3.getText());}
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId()==R.id.txt4){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt4.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt4.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt4.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt4.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt4.getText());}
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId()==R.id.txt5){
                        if (v.getId() == R.id.tar1) {tar1.setText(txt5.getText());}
                        if (v.getId() == R.id.tar2) {tar2.setText(txt5.getText());}
                        if (v.getId() == R.id.tar3) {tar3.setText(txt5.getText());}
                        if (v.getId() == R.id.tar4) {tar4.setText(txt5.getText());}
                        if (v.getId() == R.id.tar5) {tar5.setText(txt5.getText());}
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                break;
                default:
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps each
            // field receiving events for this drag so the drop is delivered.
            return true;
        }
    };


    /**
     * The first press scores and locks the fields, relabels the button التالي and stops the timer;
     * once the label reads التالي, a press opens Ex_2009_Suffix. onFinish sets the same label, so
     * after time runs out the next press goes straight on.
     */
    public void next (View view){

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this,Ex_2009_Suffix.class));
        } else {
            calculate();
            btnnext.setText("التالي");

            // Stopping the timer here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens LangExams on top of this activity, which stays on the back stack.
     */
    public void toexams(View view){
        startActivity(new Intent(this, LangExams.class));
    }

    public void verify(View view){

        // Answers are revealed only after scoring or once time is over. The fields are then
        // disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each field whose text differs from its answer turns yellow, gets the expected answer
            // written in, and is flagged yellow for restoration; fields that match keep their
            // current colour.
            if (!tar1.getText().toString().equals(Ex_2009_Start.p1_ans)){tar1.setBackgroundColor(Color.YELLOW);tar1.setText(Ex_2009_Start.p1_ans);yellow1=true;}
            if (!tar2.getText().toString().equals(Ex_2009_Start.p2_ans)){tar2.setBackgroundColor(Color.YELLOW);tar2.setText(Ex_2009_Start.p2_ans);yellow2=true;}
            if (!tar3.getText().toString().equals(Ex_2009_Start.p3_ans)){tar3.setBackgroundColor(Color.YELLOW);tar3.setText(Ex_2009_Start.p3_ans);yellow3=true;}
            if (!tar4.getText().toString().equals(Ex_2009_Start.p4_ans)){tar4.setBackgroundColor(Color.YELLOW);tar4.setText(Ex_2009_Start.p4_ans);yellow4=true;}
            if (!tar5.getText().toString().equals(Ex_2009_Start.p5_ans)){tar5.setBackgroundColor(Color.YELLOW);tar5.setText(Ex_2009_Start.p5_ans);yellow5=true;}
            tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
        }
    }



    /**
     * Scores all five fields against the answers in Ex_2009_Start and colours each one green or
     * red. It stores 1 or 0 for each field in the LangExams preferences under the keys
     * 2009_Prefix1 to 2009_Prefix5, then sums those keys into total_prefix and locks the fields.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        // The equal and not-equal tests exactly complement each other, so each field gets one
        // colour and one stored value. The comparison is exact, so a difference in case or spacing
        // counts as wrong, and an empty field scores 0.
        if (tar1.getText().toString().equals(Ex_2009_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2009_Prefix1", 1);
            myEdit.apply();
            green1=true;

        }
        if (!tar1.getText().toString().equals(Ex_2009_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            myEdit.putInt("2009_Prefix1", 0);
            myEdit.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2009_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2009_Prefix2", 1);
            myEdit.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2009_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            myEdit.putInt("2009_Prefix2", 0);
            myEdit.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2009_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2009_Prefix3", 1);
            myEdit.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2009_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            myEdit.putInt("2009_Prefix3", 0);
            myEdit.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2009_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2009_Prefix4", 1);
            myEdit.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2009_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            myEdit.putInt("2009_Prefix4", 0);
            myEdit.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2009_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2009_Prefix5", 1);
            myEdit.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2009_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            myEdit.putInt("2009_Prefix5", 0);
            myEdit.apply();
            red5=true;
        }

        // apply writes asynchronously but updates the in-memory preferences at once, so these
        // reads see the values just put. Because the total is read from preferences, it reflects
        // the latest scoring of all five keys.
        total_prefix = sharedPreferences.getInt("2009_Prefix1",0) +
                sharedPreferences.getInt("2009_Prefix2",0) +
                sharedPreferences.getInt("2009_Prefix3",0) +
                sharedPreferences.getInt("2009_Prefix4",0) +
                sharedPreferences.getInt("2009_Prefix5",0);

        // For example, three correct fields give 1+1+1+0+0 = 3 and the text 3/5 درجة.
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");

        tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
    }


    /**
     * Records the wall-clock end time and starts a new timer for mTimeLeftInMillis that ticks each
     * second; a zero or negative duration makes it finish at once. It is called only from onCreate
     * on a fresh start and from onRestoreInstanceState, when this instance has no timer yet.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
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
     * Integer division turns ms into whole seconds, then into minutes and seconds; 125000 ms gives
     * 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, each field's enabled state, all colour flags, the mark text and the
     * button label, so a recreated screen shows the same progress.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the fields at save time, because scoring and verifying
        // disable fields without updating the edit flags.
        edit1=tar1.isEnabled();edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);outState.putBoolean("edit5",edit5);

        outState.putBoolean("yellow1",yellow1);outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);

        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);

        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);


        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under the key التالي, which onRestoreInstanceState reads
        // back; it is what lets next tell whether scoring has already happened.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation and puts the saved flags and texts back onto the newly
     * built views.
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

            // A revealed answer (yellow) takes precedence over a wrong one (red)
            if ( yellow1 && !red1){tar1.setBackgroundColor(Color.YELLOW);}
            if ( yellow2 && !red2){tar2.setBackgroundColor(Color.YELLOW);}
            if ( yellow3 && !red3){tar3.setBackgroundColor(Color.YELLOW);}
            if ( yellow4 && !red4){tar4.setBackgroundColor(Color.YELLOW);}
            if ( yellow5 && !red5){tar5.setBackgroundColor(Color.YELLOW);}
            // These run in order and later lines win. A field flagged both red and yellow ends
            // yellow, and red alone ends red even when green is also set. Green alone, or green
            // with yellow, ends green, and yellow alone ends yellow.
            if ( green1 ) {tar1.setBackgroundColor(Color.GREEN);}
            if ( green2 ) {tar2.setBackgroundColor(Color.GREEN);}
            if ( green3 ) {tar3.setBackgroundColor(Color.GREEN);}
            if ( green4 ) {tar4.setBackgroundColor(Color.GREEN);}
            if ( green5 ) {tar5.setBackgroundColor(Color.GREEN);}
            if ( red1 && !yellow1){tar1.setBackgroundColor(Color.RED);}
            if ( red2 && !yellow2){tar2.setBackgroundColor(Color.RED);}
            if ( red3 && !yellow3){tar3.setBackgroundColor(Color.RED);}
            if ( red4 && !yellow4){tar4.setBackgroundColor(Color.RED);}
            if ( red5 && !yellow5){tar5.setBackgroundColor(Color.RED);}
            if ( red1 && yellow1){tar1.setBackgroundColor(Color.YELLOW);}
            if ( red2 && yellow2){tar2.setBackgroundColor(Color.YELLOW);}
            if ( red3 && yellow3){tar3.setBackgroundColor(Color.YELLOW);}
            if ( red4 && yellow4){tar4.setBackgroundColor(Color.YELLOW);}
            if ( red5 && yellow5){tar5.setBackgroundColor(Color.YELLOW);}


        // Shows the saved remaining time first; if the timer was running, the remainder is then
        // recomputed from the end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time 90000 ms ahead of the current time leaves 90000 ms, shown
            // as 01:30 on the next tick. If the end time has passed, the value is zero or negative
            // and the new timer finishes at once, scoring the fields.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied here; fields saved as enabled are left as the new views were
        // created.
        if (!edit1) { tar1.setEnabled(false);}if (!edit2) { tar2.setEnabled(false);}
        if (!edit3) { tar3.setEnabled(false);}if (!edit4) { tar4.setEnabled(false);}
        if (!edit5) { tar5.setEnabled(false);}

    }

    /**
     * Cancelling stops further ticks, and stops onFinish from touching this activity's views after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
