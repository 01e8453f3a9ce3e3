/*
 * Runs one drag-and-drop suffix exercise with five base words, five suffix labels that can be
 * long-pressed and dropped onto five answer fields, and a five-minute countdown. Dropping a label
 * on its matching word hides that word and empties the field, leaving the plainly joined spelling
 * as a hint so the learner types the real form; any other drop copies the suffix text into the
 * field. Grading happens on the first press of next() or when the timer finishes. It stores a 0 or
 * 1 per field in shared preferences and then sums them into the mark. After grading, verify() can
 * fill in the expected words, and the instance-state methods carry colours, enabled states, button
 * label and timer across recreation.
 */
package com.garrevex.english.language.exercises.suffix.suffix_5;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

/**
 * Each answer field is graded against one fixed word: tar1 activity, tar2 arrival, tar3 beautiful,
 * tar4 creative, tar5 erosion. The same words are tested in both calculate() and verify().
 */
public class suffix_5_1 extends AppCompatActivity {
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5,suf5;
    private Button btnnext,btnexams;
    /**
     * Score of the last grading, 0 to 5. Being static, it is shared by every instance of this
     * screen and outlives it.
     */
    public static int total_prefix;
    private TextView  marks;
    TextView txtcounter;
    /**
     * Enabled state of each answer field, copied only while saving state, so that graded or
     * revealed fields stay read-only after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Flags for the colour each field has been given: yellow by verify(), green or red by
     * calculate(). Background colours are not part of a view's saved state, so
     * onRestoreInstanceState repaints the fields from these flags.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    private boolean green1,green2,green3,green4,green5=false;
    private boolean red1,red2,red3,red4,red5=false;
    TextView pref1,pref2,pref3,pref4,pref5;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    View main, header;

    TextView text1,text2;
    /**
     * Five minutes: 300000 ms / 1000 / 60 = 5.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved, so the display and a restarted timer can
     * resume from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown ends. It is saved so that time passing while the
     * screen is recreated is still subtracted.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);

        tar1=(EditText)findViewById(R.id.tar1);
        tar2=(EditText)findViewById(R.id.tar2);
        tar3=(EditText)findViewById(R.id.tar3);
        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);

        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);

        // Base words shown beside the fields; pref1 to pref5 pair with tar1 to tar5 in that order.
        pref1.setText("active");
        pref2.setText("arrive");
        pref3.setText("beauty");
        pref4.setText("create");
        pref5.setText("erode");

        // Suffix labels are in a different order from the words, so the matching label for tarN is
        // not txtN. For example, ity (txt4) belongs to active in tar1.
        txt1.setText("al");
        txt2.setText("sion");
        txt3.setText("ful");
        txt4.setText("ity");
        txt5.setText("ive");

        p1_ans = "ity";p2_ans = "al";p3_ans = "ful";p4_ans = "ive";p5_ans = "sion";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext =(Button)findViewById(R.id.next);
        Button btnexe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button)findViewById(R.id.verify);





        // Fills the counter from mTimeLeftInMillis at once (05:00 on a fresh start) rather than
        // waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown, and nothing here restarts it. From then on the
        // page is graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();

        }

        // Labels start drags on long press and the fields accept drops. The label view itself
        // travels as the drag's local state, which dragListener uses to tell labels apart.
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
     * Two-step button: the first press grades and relabels the button, and the second opens
     * suffix_5_2. The button text is the only record of which step it is in, which is why it is
     * saved with the instance state.
     */
    public void next(View v)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {

            startActivity(new Intent(this,suffix_5_2.class));
        }
else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from grading the page a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the suffix exercise list. This screen is not finished here, so its timer keeps running
     * until the screen is destroyed.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(this, SuffixExercise.class);
        startActivity(intent);
    }


    /**
     * Correct answers are revealed only once the page has been graded or time has run out. Before
     * that, a press does nothing. A revealed field is marked yellow and its base word is
     * hidden.
     */
    public void  verify(View v)
    {

        // The button label is set only by next() or onFinish after grading, and "Time Over" is
        // written only by onFinish. Comparisons ignore case, so a field holding "Activity" is left
        // as it is.
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
        {   if(!tar1.getText().toString().equalsIgnoreCase("activity"))
        {
            tar1.setBackgroundColor(Color.YELLOW);
            pref1.setVisibility(View.INVISIBLE);
            tar1.setText("activity");
            yellow1=true;
        }
            if(!tar2.getText().toString().equalsIgnoreCase("arrival"))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setVisibility(View.INVISIBLE);
                tar2.setText("arrival");
                yellow2=true;
            }
            if(!tar3.getText().toString().equalsIgnoreCase("beautiful"))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setVisibility(View.INVISIBLE);
                tar3.setText("beautiful");
                yellow3=true;
            }
            if(!tar4.getText().toString().equalsIgnoreCase("creative"))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setVisibility(View.INVISIBLE);
                tar4.setText("creative");
                yellow4=true;
            }
            if(!tar5.getText().toString().equalsIgnoreCase("erosion"))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setVisibility(View.INVISIBLE);
                tar5.setText("erosion");
                yellow5=true;
            }

            // Fields are disabled whether or not anything was revealed, so no answer can be edited
            // afterwards.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }



    /**
     * For each field, exactly one of the two paired tests is true, so each field ends up green or
     * red with its key set to 1 or 0. Example: activity, arrival and beautiful typed correctly and
     * the others not gives keys 1,1,1,0,0, and marks shows 3/5.
     */
    public void calculate()
    {
        // Results go to the LangSuffixExe preferences under suffixExe_5_1 to suffixExe_5_5, so a
        // later grading of this page overwrites the earlier one.
        SharedPreferences betPre =getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
        SharedPreferences.Editor edi = betPre.edit();
        // A field still holding only a dropped suffix such as "ity" does not match and is graded
        // red.
        if (tar1.getText().toString().equalsIgnoreCase("activity")) {
            tar1.setBackgroundColor(Color.GREEN);
            edi.putInt("suffixExe_5_1",1);
            edi.apply();
            green1=true;

        }
        if (!tar1.getText().toString().equalsIgnoreCase("activity")) {
            tar1.setBackgroundColor(Color.RED);
            edi.putInt("suffixExe_5_1",0);
            edi.apply();
            red1=true;

        }



        if (tar2.getText().toString().equalsIgnoreCase("arrival")) {
            tar2.setBackgroundColor(Color.GREEN);
            edi.putInt("suffixExe_5_2",1);
            edi.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equalsIgnoreCase("arrival")) {
            tar2.setBackgroundColor(Color.RED);
            edi.putInt("suffixExe_5_2",0);
            edi.apply();
            red2=true;

        }

        if (tar3.getText().toString().equalsIgnoreCase("beautiful")) {
            tar3.setBackgroundColor(Color.GREEN);
            edi.putInt("suffixExe_5_3",1);
            edi.apply();
            green3=true;

        }
        if (!tar3.getText().toString().equalsIgnoreCase("beautiful")) {
            tar3.setBackgroundColor(Color.RED);
            edi.putInt("suffixExe_5_3",0);
            edi.apply();
            red3=true;

        }
        if (tar4.getText().toString().equalsIgnoreCase("creative")) {
            tar4.setBackgroundColor(Color.GREEN);
            edi.putInt("suffixExe_5_4",1);
            edi.apply();
            green4=true;

        }
        if (!tar4.getText().toString().equalsIgnoreCase("creative")) {
            tar4.setBackgroundColor(Color.RED);
            edi.putInt("suffixExe_5_4",0);
            edi.apply();
            red4=true;

        }

        if (tar5.getText().toString().equalsIgnoreCase("erosion")) {
            tar5.setBackgroundColor(Color.GREEN);
            edi.putInt("suffixExe_5_5",1);
            edi.apply();
            green5=true;

        }
        if (!tar5.getText().toString().equalsIgnoreCase("erosion")) {
            tar5.setBackgroundColor(Color.RED);
            edi.putInt("suffixExe_5_5",0);
            edi.apply();
            red5=true;

        }
        // The sum reads back the values just written. apply() updates the in-memory preferences at
        // once, so the new 0s and 1s are already visible here even though the disk write is
        // asynchronous.
        total_prefix=betPre.getInt("suffixExe_5_1",0)+betPre.getInt("suffixExe_5_2",0)+betPre.getInt("suffixExe_5_3",0)+betPre.getInt("suffixExe_5_4",0)+betPre.getInt("suffixExe_5_5",0);
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        // Grading locks the fields, and onSaveInstanceState records this through isEnabled().
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    //---timer----------------
    private void startTimer() {
        // The absolute end time is recorded before starting, so a restore can compute the true
        // remainder. Example: a clock reading of 1,000,000 ms with 120,000 ms left gives an end of
        // 1,120,000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second over whatever time is left, so a restarted timer runs only for the
        // remainder.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades the page like next()'s first press. It also writes "Time
                // Over", which verify() checks as its second way in.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving minutes 2 and seconds 5, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views here rather than tracked, since calculate() and
        // verify() disable fields directly.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


        // timerRunning decides on restore whether a new countdown is started, and millisLeft lets
        // the counter show its last value at once.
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

        // Mark text and button label are saved verbatim. The button label is stored under the
        // label string itself as key and brings back next()'s step.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());








    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already wired the views but, with a saved state present,
        // has not started the timer.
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




        // Colours are applied in four passes, and later passes win. Red and yellow together ends
        // yellow (graded wrong, then revealed), red alone ends red, green without red ends green,
        // and yellow alone ends yellow. Example: with red1 and yellow1 both true, the third pass
        // skips tar1 and the fourth paints it yellow.
        if(yellow1&&!red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&!red5)
            tar5.setBackgroundColor(Color.YELLOW);



        if(green1)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5)
            tar5.setBackgroundColor(Color.GREEN);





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

        // Shows the saved remaining time first. If the timer was running, the remainder is
        // recomputed from the wall clock just below.
        updateCountDownText();

        // Example: an end time of 1,120,000 ms and a current time of 1,050,000 leave 70,000 ms, so
        // the new countdown shows 01:10. If the end has already passed, the remainder is zero or
        // negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");


        // Fields are only ever disabled here, never enabled, so a saved true leaves the field as
        // it was created.
        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);

    }

    /**
     * A long press starts a drag with empty clip data, passing the pressed label as local state.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder, v,0);
            return true;
        }
    };
    /**
     * Installed on the five fields, so v is the field under the drag and the local state is the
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
            View view = (View)event.getLocalState();
            switch (event.getAction())
            {   case DragEvent.ACTION_DRAG_STARTED:
                break;
                // Entering a field greys the whole main layout; leaving it or dropping restores
                // white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // For each label, one field holds its matching word. Dropping there hides the
                    // base word, empties the field and shows the plainly joined spelling as a hint
                    // for the learner to correct. Any other field just receives the suffix text,
                    // which grading marks red. Here txt1 (al) matches tar2 (arrive).
                    if(view.getId()==R.id.txt1)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());

                        if(v.getId()==R.id.tar2) {

                            pref2.setVisibility(View.INVISIBLE);

                            // The field is emptied right after being set, so only the hint keeps
                            // the joined spelling.
                            tar2.setText("arriveal");
                            tar2.setText("");
                            tar2.setHint("arriveal");
                        }
                            if(v.getId()==R.id.tar3)
                                tar3.setText(txt1.getText());

                            if(v.getId()==R.id.tar4)
                                tar4.setText(txt1.getText());

                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt1.getText());
                            // Animates the label to its own current coordinates, so after the drop
                            // it stays where it was.
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                        }

                    // txt2 (sion) matches tar5 (erode).
                    if(view.getId()==R.id.txt2)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());

                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());

                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());

                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());

                        if(v.getId()==R.id.tar5) {

                            pref5.setVisibility(View.INVISIBLE);

                            tar5.setText("erodesion");
                            tar5.setText("");
                            tar5.setHint("erodesion");
                        }
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                        }
                    // txt3 (ful) matches tar3 (beauty).
                    if(view.getId()==R.id.txt3)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());

                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());

                        if(v.getId()==R.id.tar3) {

                            pref3.setVisibility(View.INVISIBLE);

                            tar3.setText("beautyful");
                            tar3.setText("");
                            tar3.setHint("beautyful");

                        }
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());

                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());






                           view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                        }
                    // txt4 (ity) matches tar1 (active). Only this match also shows a toast.
                    if(view.getId()==R.id.txt4)
                    {
                        if (v.getId() == R.id.tar1) {

                            pref1.setVisibility(View.INVISIBLE);

                            tar1.setText("activeity");
                            tar1.setText("");
                            tar1.setHint("activeity");
                            Toast.makeText(suffix_5_1.this, "Put the word in correct format", Toast.LENGTH_LONG).show();
                        }
                            if (v.getId() == R.id.tar2)
                                tar2.setText(txt4.getText());

                            if (v.getId() == R.id.tar3)
                                tar3.setText(txt4.getText());

                            if (v.getId() == R.id.tar4)
                                tar4.setText(txt4.getText());

                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt4.getText());

                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                        }
                    // txt5 (ive) matches tar4 (create).
                    if(view.getId()==R.id.txt5)
                    {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());

                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());

                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());

                        if(v.getId()==R.id.tar4) {

                            pref4.setVisibility(View.INVISIBLE);

                            tar4.setText("createive");
                            tar4.setText("");
                            tar4.setHint("createive");

                        }
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());

                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                        }




                    break;

            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target field receiving the later events of the drag, including the drop.
            return true;
        }
    };


    /**
     * Cancelling stops ticks and onFinish from updating and grading this instance after it is
     * gone. A recreated instance starts its own timer in onRestoreInstanceState if the saved timer
     * was running.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
