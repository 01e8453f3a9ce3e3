/*
 * Runs a timed drag-and-drop exercise in which five suffix labels are matched to five word stems
 * and the five answer fields are graded. Long-pressing a suffix label starts a drag, and dropping
 * it on an answer field either copies the suffix into that field or, for the matching stem, hides
 * the stem and shows the joined word as a hint. A five-minute countdown runs beside the exercise,
 * and both its expiry and the first press of the next button grade the fields, store a 0 or 1 per
 * item in shared preferences and lock the fields. A second press of next sums ten stored item
 * scores into a percentage dialog, saves it and returns to SuffixExercise, while verify fills in
 * the correct words once grading is done. Timer, colours, enabled states, marks and the button
 * label are carried through activity recreation by the instance-state callbacks.
 */
package com.garrevex.english.language.exercises.suffix.suffix_7;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

/**
 * The activity keeps its whole exercise state in fields that the drag listener, grading, timer and
 * instance-state callbacks all read and write, so a change to one path usually needs matching
 * changes in the others.
 */
public class suffix_7_2 extends AppCompatActivity {

    /**
     * Sum of the ten stored item scores read in next(); the five keys this class writes are always
     * 0 or 1, and a missing key counts as 0.
     */
    double scoreTotal;
    /**
     * Percentage of the ten items answered correctly, rounded to a whole number but held as a
     * double, so 7 correct gives 70.0.
     */
    double total;
    /**
     * Count of correct answers on this screen, 0 to 5, recomputed by each calculate() call from
     * the five stored keys.
     */
    public static int total_prefix;
    /**
     * txt1 to txt5 are the draggable suffix labels, and pref1 to pref5 are the stem labels shown
     * next to the answer fields.
     */
    TextView
            txt1,
            txt2,
            txt3,
            txt4,
            txt5,
            pref1,
            pref2,
            pref3,
            pref4,
            pref5,
            text1,
            text2,
            txtcounter;
    /**
     * tar1 to tar5 are the answer fields; they are also the drop targets and the views that
     * grading colours and disables.
     */
    EditText
            tar1,
            tar2,
            tar3,
            tar4,
            suf5,
            tar5;

   String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;

    //countDownTimer
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Shows the remaining time as mm:ss or "Time Over", and tapping it stops the countdown.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;

    /**
     * Saved with the instance state, and a true value makes onRestoreInstanceState restart the
     * countdown.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; its starting value of 300000 ms shows as "05:00".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the running countdown, used after recreation to work out how much
     * time is really left.
     */
    private long mEndTime;

    // booleans of editTexts when the exercise ends
    private boolean edit1,edit2,edit3,edit4,edit5;
    // boolean of EditTexts cases
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * These flags record which background each field was given, so onRestoreInstanceState can
     * repaint it: calculate() sets green or red and verify sets yellow. All of them start false as
     * Java boolean fields.
     */
    private boolean red1,red2,red3,red4,red5 =false;
    private boolean green1,green2,green3,green4,green5 =false;

    /**
     * The text of btnnext doubles as the phase flag: once it reads "التالي", grading is done, and
     * next() and verify change behaviour.
     */
    private Button btnexams,btnnext;

    /**
     * main is the root layout whose background turns gray while a dragged label hovers over a
     * target.
     */
    View
            main,
            header;

    /**
     * Binds the views, fills in the stems and suffixes, wires the drag listeners and starts the
     * countdown only on a fresh launch; after recreation the timer is resumed from saved state
     * instead.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.suffix_exe);

        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        pref1=findViewById(R.id.pref1);
        pref2=findViewById(R.id.pref2);
        pref3=findViewById(R.id.pref3);
        pref4=findViewById(R.id.pref4);
        pref5=findViewById(R.id.pref5);

        // Each stem matches exactly one suffix: produce with tive, Smoke with ing, space with ous,
        // irrigate with ion and value with able.
        pref1.setText("produce");
        pref2.setText("Smoke");
        pref3.setText("space");
        pref4.setText("irrigate");
        pref5.setText("value");

        // The suffix labels are listed in a different order from the stems, so no label sits
        // beside its own stem.
        txt1.setText("ous");
        txt2.setText("tive");
        txt3.setText("able");
        txt4.setText("ion");
        txt5.setText("ing");

        p1_ans="tive"; p2_ans="ing"; p3_ans="ous"; p4_ans="ion"; p5_ans="able";

        main=findViewById(R.id.mainlayout);

        // The countdown view, the marks view and the next button are all read or rewritten later
        // by grading and state restore.
        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        Button btnexams=findViewById(R.id.exe);
        Button btnverify=findViewById(R.id.verify);

        // prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows "05:00" at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the countdown without grading; with mTimerRunning false the
        // timer is not restarted on recreation, so grading then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // if app starts first time start timer else load last status
        if ( savedInstanceState == null) {
            // Start CountDown Timer
            startTimer();
        }

        // start drag{
        txt1.setOnLongClickListener(longClickListener);
        // Every suffix label uses the same long-click listener, which passes the label itself as
        // the drag's local state.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five answer fields share one drag listener, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        // end drag }
    }

    /**
     * Starts a drag whose clip data is empty; the drop handler identifies what was dragged only
     * from the local-state view.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder Shadowbuilder = new View.DragShadowBuilder(view);
            // The dragged label is passed as local state so that onDrag can read its id and text
            // on drop.
            view.startDrag(data, Shadowbuilder, view, 0);
            return true;
        }
    };

    /**
     * Handles drag events for all answer fields: it gives hover feedback on the root background
     * and, on drop, writes into the target according to which label and which field are involved.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe to cast here because the instanceof check above has already returned false for
            // anything that is not a View.
            View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                // Returning true for every event of a label drag, including the start, keeps this
                // target receiving later events, which is needed for the drop to arrive.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole screen turns gray while a label is over any target and back to
                    // white when it leaves or is dropped.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // For each label, dropping it on a non-matching field copies the suffix text
                    // into that field. Dropping it on its own stem's field hides the stem label
                    // instead, clears the field and sets the hint to stem plus suffix; for
                    // example, "ous" on tar3 hides "space" and shows the hint "spaceous".
                    if (draggedView.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                        {tar1.setText(txt1.getText());}
                        if (view.getId() == R.id.tar2)
                        {tar2.setText(txt1.getText());}
                        // The first setText is immediately replaced by the empty string, so the
                        // field ends empty and the joined word appears only as a hint.
                        if (view.getId() == R.id.tar3)
                        {pref3.setVisibility(View.INVISIBLE);tar3.setText("spaceous");
                            tar3.setText("");tar3.setHint("spaceous");}
                        if (view.getId() == R.id.tar4)
                        {tar4.setText(txt1.getText());}
                        if (view.getId() == R.id.tar5)
                        {tar5.setText(txt1.getText());}

                        // Animates the label to the x and y it already has, so it stays where it
                        // is and can be dragged again.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    // txt2 holds "tive", so its matching target is tar1 beside "produce".
                    if (draggedView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                        {pref1.setVisibility(View.INVISIBLE);tar1.setText("producetive");
                            tar1.setText("");tar1.setHint("producetive");}
                        if (view.getId() == R.id.tar2)
                        {tar2.setText(txt2.getText());}
                        if (view.getId() == R.id.tar3)
                        {tar3.setText(txt2.getText());}
                        if (view.getId() == R.id.tar4)
                        {tar4.setText(txt2.getText());}
                        if (view.getId() == R.id.tar5)
                        {tar5.setText(txt2.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    // txt3 holds "able", so its matching target is tar5 beside "value".
                    if (draggedView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                        {tar1.setText(txt3.getText());}
                        if (view.getId() == R.id.tar2)
                        {tar2.setText(txt3.getText());}
                        if (view.getId() == R.id.tar3)
                        {tar3.setText(txt3.getText());}
                        if (view.getId() == R.id.tar4)
                        {tar4.setText(txt3.getText());}
                        if (view.getId() == R.id.tar5)
                        {pref5.setVisibility(View.INVISIBLE);tar5.setText("valueable");
                            tar5.setText("");tar5.setHint("valueable");}
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    // txt4 holds "ion", so its matching target is tar4 beside "irrigate".
                    if (draggedView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                        {tar1.setText(txt4.getText());}
                        if (view.getId() == R.id.tar2)
                        {tar2.setText(txt4.getText());}
                        if (view.getId() == R.id.tar3)
                        {tar3.setText(txt4.getText());}
                        if (view.getId() == R.id.tar4)
                        {pref4.setVisibility(View.INVISIBLE);tar4.setText("irrigateion");
                            tar4.setText("");tar4.setHint("irrigateion");}
                        if (view.getId() == R.id.tar5)
                        {tar5.setText(txt4.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    // txt5 holds "ing", so its matching target is tar2 beside "Smoke".
                    if (draggedView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                        {tar1.setText(txt5.getText());}
                        if (view.getId() == R.id.tar2)
                        {pref2.setVisibility(View.INVISIBLE);tar2.setText("Smokeing");
                            tar2.setText("");tar2.setHint("Smokeing");}

                        if (view.getId() == R.id.tar3)
                        {tar3.setText(txt5.getText());}
                        if (view.getId() == R.id.tar4)
                        {tar4.setText(txt5.getText());}
                        if (view.getId() == R.id.tar5)
                        {tar5.setText(txt5.getText());}
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }


                    break;

                // Drag-end and any other action need no work, but they still fall through to the
                // true return below.
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Works in two phases, keyed on the button text: the first press grades and relabels the
     * button, and the second press shows the overall result and leaves.
     */
    public void next(View view) {
        if ((btnnext).getText().toString().equals("التالي")) {

            SharedPreferences sp = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
            // Sums keys suffixExe_7_1 through suffixExe_7_10; this class writes only keys 6 to 10,
            // and any key never written counts as 0.
            scoreTotal=sp.getInt("suffixExe_7_1",0)+sp.getInt("suffixExe_7_2",0)+sp.getInt("suffixExe_7_3",0)+
                    sp.getInt("suffixExe_7_4",0)+sp.getInt("suffixExe_7_5",0)+sp.getInt("suffixExe_7_6",0)+
                    sp.getInt("suffixExe_7_7",0)+sp.getInt("suffixExe_7_8",0)+sp.getInt("suffixExe_7_9",0)+
                    sp.getInt("suffixExe_7_10",0);

            // Converts the ten-item sum to a rounded percentage, for example 8 gives (8/10)*100 =
            // 80, shown as "80.0%".
            total=Math.round((scoreTotal/10)*100);
            AlertDialog.Builder mBuilder=new AlertDialog.Builder(suffix_7_2.this);
            // The dialog layout is inflated without a parent because the AlertDialog supplies its
            // own container once setView is applied.
            View mview=getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btnBack=(Button)mview.findViewById(R.id.btnback);
            TextView res=(TextView)mview.findViewById(R.id.res);

            mBuilder.setView(mview);
            AlertDialog dialog= mBuilder.create();
            dialog.show();
            // The result text is set after show(), which works because res belongs to the inflated
            // view the dialog already displays.
            res.setText(Double.toString(total)+"%");

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sp = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Stores the percentage as the string form of a double, such as "80.0", under
                    // suffixExe_7.
                    editor.putString("suffixExe_7", String.valueOf(total));
                    editor.apply();

                    // Returns to the exercise list; this activity is not finished here, so it
                    // stays on the back stack.
                    Intent intent = new Intent(suffix_7_2.this, SuffixExercise.class);
                    startActivity(intent);
                }
            });
        }
        else {
            // Grades first, then relabels the button so the next press shows the result, and
            // cancels the timer so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            //pause time when press next
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

        /**
         * Leaves for the exercise list without grading or saving anything.
         */
        public void toexams (View view){
            Intent intent=new Intent(suffix_7_2.this, SuffixExercise.class);
            startActivity(intent);
        }

    public void verify(View v) {
        // Correct answers are revealed only after grading or time-out. Otherwise nothing
        // happens. A wrong entry is replaced by the graded word, its stem label is hidden so
        // the word stands alone, and its yellow flag is kept for restore.
        if ((btnnext.getText()).toString().equals("التالي") || (mTextViewCountDown.getText()).toString().equals("Time Over"))
        {
            // Comparisons ignore case, so "PRODUCTIVE" counts as correct and a correct field keeps
            // its green background.
            if (!(tar1.getText().toString().equalsIgnoreCase("productive")))
            {tar1.setBackgroundColor(Color.YELLOW);pref1.setVisibility(View.INVISIBLE);tar1.setText("productive");yellow1=true;}

            if (!(tar2.getText().toString().equalsIgnoreCase("Smoking")))
            {tar2.setBackgroundColor(Color.YELLOW);pref2.setVisibility(View.INVISIBLE);tar2.setText("Smoking");yellow2=true;}

            if (!(tar3.getText().toString().equalsIgnoreCase("spacious")))
            {tar3.setBackgroundColor(Color.YELLOW);pref3.setVisibility(View.INVISIBLE);tar3.setText("spacious");yellow3=true;}

            if (!(tar4.getText().toString().equalsIgnoreCase("irrigation")))
            {tar4.setBackgroundColor(Color.YELLOW);pref4.setVisibility(View.INVISIBLE);tar4.setText("irrigation");yellow4=true;}

            if (!(tar5.getText().toString().equalsIgnoreCase("valuable")))
            {tar5.setBackgroundColor(Color.YELLOW);pref5.setVisibility(View.INVISIBLE);tar5.setText("valuable");yellow5=true;}

            // The fields are locked once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Checks each field against its full answer word, ignoring case, then colours it green or red,
     * stores 1 or 0 under its key and sets the matching colour flag. Finally it recomputes the
     * screen total and locks the fields. The two tests for each field are exact opposites, so
     * exactly one branch runs per field.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        if ((tar1.getText().toString().equalsIgnoreCase("productive"))){
            tar1.setBackgroundColor(Color.GREEN);
            // Items one to five of this screen are stored as items 6 to 10 of the ten-item set
            // that next() adds up.
            edit.putInt("suffixExe_7_6", 1);
            edit.apply();
            green1=true;
        }if(!(tar1.getText().toString().equalsIgnoreCase("productive"))) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("suffixExe_7_6", 0);
            edit.apply();
            red1=true;
        }
        if ((tar2.getText().toString().equalsIgnoreCase("Smoking"))){
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("suffixExe_7_7", 1);
            edit.apply();
            green2=true;
        }if(!(tar2.getText().toString().equalsIgnoreCase("Smoking"))) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("suffixExe_7_7", 0);
            edit.apply();
            red2=true;
        }
        if ((tar3.getText().toString().equalsIgnoreCase("spacious"))) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("suffixExe_7_8", 1);
            edit.apply();
            green3=true;
        }if(!(tar3.getText().toString().equalsIgnoreCase("spacious"))) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("suffixExe_7_8", 0);
            edit.apply();
            red3=true;
        }
        if ((tar4.getText().toString().equalsIgnoreCase("irrigation"))) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("suffixExe_7_9", 1);
            edit.apply();
            green4=true;
        }if(!(tar4.getText().toString().equalsIgnoreCase("irrigation"))) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("suffixExe_7_9", 0);
            edit.apply();
            red4=true;
        }
        if ((tar5.getText().toString().equalsIgnoreCase("valuable"))) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("suffixExe_7_10", 1);
            edit.apply();
            green5=true;
        }if(!(tar5.getText().toString().equalsIgnoreCase("valuable"))) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("suffixExe_7_10", 0);
            edit.apply();
            red5=true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written just above.
        total_prefix = ((sp.getInt("suffixExe_7_6", 0)) + (sp.getInt("suffixExe_7_7", 0))+
                (sp.getInt("suffixExe_7_8", 0))+ (sp.getInt("suffixExe_7_9", 0))+ (sp.getInt("suffixExe_7_10", 0)));

        // Shows the count as, for example, "3/5 marks"; this text is also saved and restored with
        // the instance state.
        marks.setText(Integer.toString(total_prefix)+"/5 marks");
        // Locking the fields keeps the answers fixed after grading, and onSaveInstanceState
        // records these states for restore.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from the current remaining time, not from five minutes, so the same method both
     * starts a fresh timer and resumes a restored one. It also records the deadline for later
     * recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick saves the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry it does the same grading as the first press of next and relabels the
                // button, so the next press of next shows the result dialog.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // time is over: calculate results and change button text
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as two-digit minutes and seconds, for example 125000 ms gives 125
     * s, which is shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything needed to rebuild the exercise screen: which fields are enabled, the timer
     * state and deadline, the three colour flags per field, the marks text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // booleans edit the cases
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        // editTexts cases
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        // yellow cases
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        // green cases
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        // red cases
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        // Saving the absolute deadline, not just the remaining time, lets the restore account for
        // the time that passes during recreation.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key here is the label string itself; onRestoreInstanceState reads it back under the
        // same key.
        outState.putString("التالي",(btnnext).getText().toString());
    }

    /**
     * Restores the saved text, timer values and colour flags, repaints the field backgrounds,
     * resumes the timer if it was running and locks fields that were locked.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores the phase used by next() and verify().
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // retrieve the cases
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

        // Backgrounds are painted in a fixed order so that the last rule that matches wins: yellow
        // alone, then green, then red alone, then red and yellow together. For example, a wrong
        // answer graded red and then revealed by verify has both flags set and ends yellow.
        if (yellow1 && !red1) {tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) {tar2.setBackgroundColor(Color.YELLOW); }
        if (yellow3 && !red3) {tar3.setBackgroundColor(Color.YELLOW); }
        if (yellow4 && !red4) {tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 && !red5) {tar5.setBackgroundColor(Color.YELLOW); }

        if (green1 ) {tar1.setBackgroundColor(Color.GREEN);}
        if (green2 ) {tar2.setBackgroundColor(Color.GREEN); }
        if (green3) {tar3.setBackgroundColor(Color.GREEN); }
        if (green4) {tar4.setBackgroundColor(Color.GREEN);}
        if (green5 ) {tar5.setBackgroundColor(Color.GREEN); }

        if (red1 && !yellow1) {tar1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) {tar2.setBackgroundColor(Color.RED); }
        if (red3 && !yellow3) {tar3.setBackgroundColor(Color.RED); }
        if (red4 && !yellow4) {tar4.setBackgroundColor(Color.RED);}
        if (red5 && !yellow5) {tar5.setBackgroundColor(Color.RED); }

        if (red1 && yellow1) {tar1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) {tar2.setBackgroundColor(Color.YELLOW); }
        if (red3 && yellow3) {tar3.setBackgroundColor(Color.YELLOW); }
        if (red4 && yellow4) {tar4.setBackgroundColor(Color.YELLOW);}
        if (red5 && yellow5) {tar5.setBackgroundColor(Color.YELLOW); }

        // Redraws the counter from the saved remaining time; after expiry the saved "Time Over"
        // text is not restored here.
        updateCountDownText();

        // When the timer was running, the remaining time is recalculated from the saved deadline;
        // for example, a deadline 120000 ms ahead that is restored 3000 ms later resumes with
        // 117000 ms.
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

        // Only disabling is applied: a field saved as locked is locked again, and the others keep
        // whatever state the recreated layout gives them.
        if((edit1) == false)tar1.setEnabled(false);
        if((edit2) == false)tar2.setEnabled(false);
        if((edit3) == false)tar3.setEnabled(false);
        if((edit4) == false)tar4.setEnabled(false);
        if((edit5) == false)tar5.setEnabled(false);

    }

    /**
     * Cancels the countdown so that its ticks and onFinish, which update views, grade and write
     * preferences, do not run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
