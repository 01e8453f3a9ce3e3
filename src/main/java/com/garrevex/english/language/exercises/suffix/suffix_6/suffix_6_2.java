/*
 * Runs a timed five-question suffix exercise. The learner long-presses one of five suffix labels
 * and drags it onto one of five text fields, each paired with a base word, then types the full
 * derived word. A five-minute CountDownTimer and the first tap on next both lead to calculate. It
 * grades each field case-insensitively against a fixed word, colours the field, writes a 0 or 1
 * per field into the LangSuffixExe preferences and shows the mark out of five. A later tap on next
 * turns ten stored scores into a percentage, shows it in a dialog and saves it before leaving. The
 * text of btnnext doubles as the graded-state flag, and colours, enabled states and timer state
 * are saved and restored across recreation.
 */
package com.garrevex.english.language.exercises.suffix.suffix_6;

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
import com.garrevex.english.language.exercises.suffix.SuffixExercise_Demo;

import java.util.Locale;

public class suffix_6_2 extends AppCompatActivity {

    /**
     * Views are bound by id in onCreate: pref labels show the base words, txt labels are the
     * draggable suffixes, and the tar field at the same index as a pref label takes drops and the
     * typed answer for that word.
     */
    TextView pref1,pref2,pref3,pref4,pref5 ,txt1,txt2,txt3,txt4,txt5 ,txtcounter;
    private TextView marks;
    EditText    tar1,tar2,tar3,tar4,tar5 , suf5;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private Button btnnext , btnexams;
    /**
     * Per-field state kept so onSaveInstanceState can rebuild the screen. edit mirrors whether a
     * field is enabled, green and red are set by calculate, and yellow is set by verify. Nothing
     * here sets a flag back to false, except restoring a saved false.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,yellow1,yellow2,yellow3,yellow4,yellow5,green1,green2,green3,green4,green5,red1,red2,red3,red4,red5;
    /**
     * Number of correct fields on this screen, 0 to 5, recomputed by each call to calculate; being
     * static, it is shared by every instance of the class.
     */
    public static int total_prefix;
    /**
     * T is the sum of the ten stored 0/1 scores for the set and total is the rounded percentage
     * built from it in next; T is a double, so T/10 is not integer division.
     */
    double total, T;
    TextView text1, text2 ;
    View header, main;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Five minutes in milliseconds, the starting time of a fresh attempt.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Remaining time, replaced on each tick and carried across recreation through the saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; it is saved so a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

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

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // The suffix labels are in a different order from the base words; the drop handler pairs
        // txt1 with tar2, txt2 with tar4, txt3 with tar3, txt4 with tar1 and txt5 with tar5.
        pref1.setText("industry");
        pref2.setText("inflame");
        pref3.setText("invite");
        pref4.setText("True");
        pref5.setText("lonely");

        txt1.setText("able");
        txt2.setText("th");
        txt3.setText("tion");
        txt4.setText("al");
        txt5.setText("ness");

        // correct suffix for each word
        p1_ans = "al";
        p2_ans = "able";
        p3_ans = "tion";
        p4_ans = "th";
        p5_ans = "ness";

        main= findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE marks the window as secure, which keeps its content out of screenshots and
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Fills the countdown text from mTimeLeftInMillis so it is not blank before the timer
        // reports; with the default value it reads 05:00.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so onFinish never runs and the
        // attempt stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press starts a drag that carries the pressed label as local state; the targets'
        // shared drag listener reads that label on drop.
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
     * The button works in two phases told apart by its label. The first tap grades this screen,
     * sets the graded label and stops the timer. Any later tap, including the first one after
     * onFinish has set that label, shows the result for the whole set.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){

            SharedPreferences sp_suf = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
            // Reads all ten scores of set 6. This screen writes only the keys 6_6 to 6_10, in
            // calculate, and any key not yet stored counts as 0.
            int s6_1= sp_suf.getInt("suffixExe_6_1",0);
            int s6_2= sp_suf.getInt("suffixExe_6_2",0);
            int s6_3= sp_suf.getInt("suffixExe_6_3",0);
            int s6_4= sp_suf.getInt("suffixExe_6_4",0);
            int s6_5= sp_suf.getInt("suffixExe_6_5",0);
            int s6_6= sp_suf.getInt("suffixExe_6_6",0);
            int s6_7= sp_suf.getInt("suffixExe_6_7",0);
            int s6_8= sp_suf.getInt("suffixExe_6_8",0);
            int s6_9= sp_suf.getInt("suffixExe_6_9",0);
            int s6_10= sp_suf.getInt("suffixExe_6_10",0);

            // Example: seven stored 1s give T = 7.0, and 7.0/10*100 rounds to 70, shown as 70.0%;
            // all zeros give 0.0%. Rounding keeps any floating-point remainder out of the shown
            // value.
            T= s6_1+s6_2+s6_3+s6_4+s6_5+s6_6+s6_7+s6_8+s6_9+s6_10;
            total=(T/10)*100;
            total = Math.round(total);

            AlertDialog.Builder dialog = new AlertDialog.Builder(suffix_6_2.this);
            // The result layout is inflated with a null parent because the dialog attaches it
            // through setView.
            final View v2 = suffix_6_2.this.getLayoutInflater().inflate(R.layout.dialog_result,null);
            final Button btnBack = (Button) v2.findViewById(R.id.btnback);
            TextView res = (TextView) v2.findViewById(R.id.res);

            dialog.setView(v2);
            dialog.create().show();
            // The text can be set after show() because res belongs to v2, the view the shown
            // dialog displays.
            res.setText(Double.toString(total)+"%");
            // The back button saves the percentage as a string under suffixExe_6, then opens
            // SuffixExercise when the Register preference reg_main equals ok and
            // SuffixExercise_Demo otherwise. A missing reg_main reads as 0.0 and so takes the demo
            // route.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sp_suf = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp_suf.edit();
                    editor.putString("suffixExe_6", String.valueOf(total));
                    editor.apply();
                    SharedPreferences sp = getSharedPreferences("Register",MODE_PRIVATE);
                    String check = sp.getString("reg_main", "0.0");
                    if (check.equals("ok")) {
                        Intent intent = new Intent(suffix_6_2.this, SuffixExercise.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(suffix_6_2.this, SuffixExercise_Demo.class);
                        startActivity(intent);
                    }
                }
            });
        }else {
            // Grading comes before the label change; once the label is set, a further tap goes to
            // the result branch instead of grading again.
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot grade again when the five minutes run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exercise list using the same reg_main check as the result dialog, without
     * grading or saving anything.
     */
    public void toexams(View v) {
        {

            SharedPreferences sp = getSharedPreferences("Register",MODE_PRIVATE);
            String check = sp.getString("reg_main", "0.0");
            if (check.equals("ok")) {
                Intent intent = new Intent(suffix_6_2.this, SuffixExercise.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(suffix_6_2.this, SuffixExercise_Demo.class);
                startActivity(intent);
            }

        }

    }

    public void verify(View view) {

        // once the exercise is over, show the correct word in yellow where the answer was wrong
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Each field is compared case-insensitively, as in calculate. A wrong or empty entry
            // is replaced by the expected word, its base-word label is hidden so the field reads
            // alone, and its yellow flag is set so a restore paints it yellow over red. A field
            // that already matches keeps its green colour. Example: Industrial counts as correct,
            // while industryal is replaced by industrial.
            if(!tar1.getText().toString().equalsIgnoreCase("industrial"))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setVisibility(View.INVISIBLE);
                tar1.setText("industrial");
                yellow1 = true;
            }

            if(!tar2.getText().toString().equalsIgnoreCase("inflammable"))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setVisibility(View.INVISIBLE);
                tar2.setText("inflammable");
                yellow2 = true;
            }
            if(!tar3.getText().toString().equalsIgnoreCase("invitation"))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setVisibility(View.INVISIBLE);
                tar3.setText("invitation");
                yellow3 = true;
            }
            if(!tar4.getText().toString().equalsIgnoreCase("Truth"))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setVisibility(View.INVISIBLE);
                tar4.setText("Truth");
                yellow4 = true;
            }
            if(!tar5.getText().toString().equalsIgnoreCase("loneliness"))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setVisibility(View.INVISIBLE);
                tar5.setText("loneliness");
                yellow5 = true;
            }
            // The fields are not locked when verify is tapped before grading or time-out. In that
            // case no correct words are shown and nothing is scored.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Each field owns one preference key, tar1 to tar5 mapping in order to suffixExe_6_6 to
     * suffixExe_6_10. The two tests for a field are opposites on the same text, so each call gives
     * every field exactly one colour and one stored value.
     */
    public void calculate()
    {
        SharedPreferences sp_suf = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
        // One editor serves all ten writes; each apply pushes the value into the in-memory
        // preferences at once and writes it to disk in the background.
        SharedPreferences.Editor editor= sp_suf.edit();

        // Example: Industrial matches because case is ignored, but industrial with a trailing
        // space, or an empty field, does not and stores 0.
        if(tar1.getText().toString().equalsIgnoreCase("industrial"))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_6",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equalsIgnoreCase("industrial"))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_6",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equalsIgnoreCase("inflammable"))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_7",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equalsIgnoreCase("inflammable"))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_7",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equalsIgnoreCase("invitation"))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_8",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equalsIgnoreCase("invitation"))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_8",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equalsIgnoreCase("Truth"))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_9",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equalsIgnoreCase("Truth"))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_9",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equalsIgnoreCase("loneliness"))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_10",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equalsIgnoreCase("loneliness"))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_10",0);
            editor.apply();
            red5 = true;
        }


        // Reading back right after apply sees the new values, because apply updates the in-memory
        // map before it returns. Example: three green fields give total_prefix 3, and marks shows
        // 3 followed by the /5 text.
        int suf6_6= sp_suf.getInt("suffixExe_6_6",0);
        int suf6_7= sp_suf.getInt("suffixExe_6_7",0);
        int suf6_8= sp_suf.getInt("suffixExe_6_8",0);
        int suf6_9= sp_suf.getInt("suffixExe_6_9",0);
        int suf6_10= sp_suf.getInt("suffixExe_6_10",0);

        total_prefix = suf6_6+suf6_7+suf6_8+suf6_9+suf6_10;

        marks.setText(Integer.toString(total_prefix)+"/5 درجة");

        // The fields are disabled so answers cannot change after grading; onSaveInstanceState
        // records this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The clip data is empty; the source label travels as the drag's local state. With flags 0 the
     * drag stays within this app, and returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Every target field receives every event of a label drag. ENTERED and EXITED grey and whiten
     * the whole main layout rather than the field. On DROP, the pair of source label id and target
     * field id decides what the field shows.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    // The layout is whitened again on drop because a drop ends the hover over the
                    // field without an EXITED event.
                    main.setBackgroundColor(Color.WHITE);
                    // dropping the matching suffix shows the naively joined word as a hint
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            pref2.setVisibility(View.INVISIBLE);
                            // The field ends up empty with only a hint, and a hint is not part of
                            // getText, so grading still sees an empty field until something is
                            // typed.
                            tar2.setText("inflameable");
                            tar2.setText("");
                            tar2.setHint("inflameable");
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
                        // Animating to the label's current x and y leaves it where it is, so the
                        // label is not used up and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {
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
                            // txt2 matches tar4, the field under the base word True.
                            pref4.setVisibility(View.INVISIBLE);
                            tar4.setText("Trueth");
                            tar4.setText("");
                            tar4.setHint("Trueth");
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            // txt3 matches tar3, the field under invite.
                            pref3.setVisibility(View.INVISIBLE);
                            tar3.setText("invitetion");
                            tar3.setText("");
                            tar3.setHint("invitetion");
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            // txt4 matches tar1, the field under industry.
                            pref1.setVisibility(View.INVISIBLE);
                            tar1.setText("industryal");
                            tar1.setText("");
                            tar1.setHint("industryal");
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {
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
                            // txt5 matches tar5, the field under lonely.
                            pref5.setVisibility(View.INVISIBLE);
                            tar5.setText("lonelyness");
                            tar5.setText("");
                            tar5.setHint("lonelyness");
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field receiving the later ENTERED, EXITED and DROP events of this drag.
            return true;
        }
    };


    /**
     * Counts down from mTimeLeftInMillis, so a restored activity continues from the recomputed
     * remainder rather than from five minutes. The end time is stamped first so that a save at any
     * later point has it.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on each tick so that a save carries the current remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out grades exactly as the first tap on next does and sets the graded label,
                // so the next tap shows the result.
                mTimerRunning = false;
                // This exact text is also one of the two conditions that let verify reveal the
                // answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Truncates to whole seconds, then splits them into minutes and seconds. Example: 125400 ms
     * gives 125 s and shows 02:05, while 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale decides which digit characters fill the two-digit fields.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what a recreated screen must rebuild: the enabled state of each field, the colour
        // flags, timer state and end time, the marks text and the next label. The label is stored
        // under a key equal to the graded label text.
        super.onSaveInstanceState(outState);
        // The edit flags are refreshed from the live fields here, since nothing else in the class
        // updates them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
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
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so it overrides the default label, timer text,
        // colours and enabled states that onCreate left.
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
        // The order of passes decides the final shade: yellow-only first, then green, then
        // red-only, then red together with yellow back to yellow. Example: a wrong tar1 graded red
        // and then revealed by verify has red1 and yellow1 both true, and it ends yellow.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green is painted after the yellow-only pass, so a field graded correct shows green.
        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remainder at once, whether or not the timer is restarted below.
        updateCountDownText();
        if (mTimerRunning) {
            // The remainder is recomputed from the saved end time so that the time spent during
            // recreation counts. Example: 60 s left at save and 4 s until restore leave 56 s.
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields saved as disabled are disabled again; fields saved as enabled keep the state they
        // have from the layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks so that neither onTick nor onFinish runs for a destroyed
        // activity; a recreated one restarts from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
