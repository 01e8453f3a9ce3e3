/*
 * Runs a timed vocabulary matching exercise: five English words and five lettered Arabic meanings
 * are shown, and the learner long-presses one of the source views txt1 to txt5 and drops it onto
 * one of five answer fields. A five-minute CountDownTimer runs alongside. Scoring happens either
 * on the first press of the next button or when the timer finishes, and both paths call calculate.
 * calculate colours each field, stores a 0 or 1 result per question in the "OMF_Voc" shared
 * preferences and shows the total. The next button's label acts as the "already scored" flag: once
 * it holds the Arabic label, the next press opens the report screen and verify may reveal answers.
 * Colour flags, enabled states, the mark, the label and the remaining time survive recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_10;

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

public class FCh_10_Voc_4 extends AppCompatActivity {


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS =  300000;

    /**
     * Remaining time, refreshed on every tick and saved under "millisLeft". It starts at the full
     * length so that the first updateCountDownText call in onCreate shows 05:00 before any tick
     * arrives.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline for the timer. Restoring recomputes the remaining time from it, so time
     * spent while the activity was being recreated still counts. For example, a saved end of
     * 1,000,000 restored at 970,000 leaves 30,000 ms, shown as 00:30.
     */
    private long mEndTime;

    /**
     * base_N fills sec view N, drag_x fills main view x, and pN_ans is the expected text of field
     * tarN. Each answer is the letter in the parenthesised prefix of one drag label, so base_1
     * pairs with drag_d through p1_ans "d".
     */
    String base_1, base_2, base_3, base_4, base_5,
            drag_a, drag_b, drag_c, drag_d, drag_e, p1_ans, p2_ans, p3_ans,p4_ans, p5_ans;

    TextView sec1, main1, sec2, main2, sec3, main3,sec4,  main4, sec5, main5, sec6, main6;

    private boolean yellow6= false;
    private boolean green6 = false;
    private boolean red6 = false;
    private boolean edit6;

    private Button btnnext,btnexams, btnveriy;
    /**
     * Snapshot of each answer field's enabled state, taken in onSaveInstanceState and used in
     * onRestoreInstanceState to disable the recreated fields again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Public and static, so the score from the latest calculate call belongs to the class rather
     * than to one activity instance.
     */
    public static int total_drag;

    /**
     * Per-field result flags: green is set when calculate finds a match, red on a mismatch, and
     * yellow when verify overwrites the field with the key. Nothing clears them within an
     * instance. They are saved so that onRestoreInstanceState can repaint the colours.
     */
    private boolean red1, yellow1, green1;
    private boolean red2, yellow2, green2;
    private boolean red3, yellow3, green3;
    private boolean red4, yellow4, green4;
    private boolean red5, yellow5, green5;



    EditText tar2, tar5, tar1,tar4, tar3, tar6;
    TextView txt1, txt2, txt3,txt4, txt5, txt6;
    View main;
    TextView txtcounter;
  private TextView marks;
     /**
      * Binds views, fills the word and meaning labels and wires the listeners. The timer is
      * started here only on a fresh launch; on recreation onRestoreInstanceState decides whether
      * to restart it.
      */
     protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.voc);


    btnnext = findViewById(R.id.next);
    btnexams = findViewById(R.id.exams);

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

    // Root layout, whose background turns blue while a drag hovers over any answer field.
    main = findViewById(R.id.mainlayout);

    btnnext = findViewById(R.id.next);
    btnexams = findViewById(R.id.exe);
    btnveriy = findViewById(R.id.verify);



    base_1 = "suspect";
    base_2 = "waste";
    base_3 = "accused";
    base_4 = "post";
    base_5 = "remind";


    drag_a = "(a)_ ذكر";
    drag_b = "(b)_ متهم";
    drag_c = "(c)_ أرسل بالبريد";
    drag_d = "(d)_مشتبه فيه";
    drag_e = "(e)_ بدد";

    // Keys are compared with the whole text of a field using exact String.equals. Any extra
    // character or a different case therefore scores as wrong.
    p1_ans = "d";
    p2_ans = "e";
    p3_ans = "b";
    p4_ans = "c";
    p5_ans = "a";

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

    // Shows the starting time at once. On recreation onRestoreInstanceState overwrites it with the
    // saved value.
    updateCountDownText();

    // Tapping the countdown stops the timer without scoring. Because mTimerRunning becomes false,
    // a later recreation does not restart it, and the exercise can then be scored only through the
    // next button.
    mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    });


    // A null bundle means a fresh launch. When the activity is recreated, the running timer is
    // resumed from the saved deadline in onRestoreInstanceState instead.
    if(savedInstanceState == null) {

        startTimer();

    }


    // A long press starts a drag whose local state is the pressed view. The drop handler uses that
    // view to pick which text to copy.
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
      * Two-step button. The first press, while the label is not yet the Arabic one, scores,
      * relabels and stops the timer; the next press opens FCh_10_Report. If the timer has already
      * finished, onFinish has set the label, so a single press goes straight to the report.
      */
     public void next(View v){


         if (btnnext.getText().toString().equals("التالي")) {

             startActivity(new Intent(FCh_10_Voc_4.this,FCh_10_Report.class));

         } else {
             // calculate runs before the relabel, and it disables the fields, so no answer can
             // change after the score is shown.
             calculate();
             btnnext.setText("التالي");

             if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
             }
             mTimerRunning = false;



         }
     }


     /**
      * Opens the OMF_Voc screen without finishing this activity.
      */
     public void toexams(View v){

         startActivity(new Intent(FCh_10_Voc_4.this, OMF_Voc.class));

     }


     /**
      * Answers are revealed only after scoring or after "Time Over" is shown. Each mismatched
      * field is overwritten with the correct letter and marked yellow, and that flag is kept for
      * restore. All fields then end up disabled.
      */
     public void verify(View v){

         // Example: field 2 held "b" when scored, so red2 is true. Here it is rewritten to "e" and
         // painted yellow, and yellow2 is set. On restore the red-and-yellow pass paints it yellow
         // again.
         if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {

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


             // These states end up in the edit flags when the instance state is saved.
             tar1.setEnabled(false);
             tar2.setEnabled(false);
             tar3.setEnabled(false);
             tar4.setEnabled(false);
             tar5.setEnabled(false);
         }

     }

     /**
      * For each field exactly one of the paired checks runs, because the second tests the negation
      * of the first on the same text. The field is painted, its flag is set and 1 or 0 is stored
      * under keys Ch10_Voc16 to Ch10_Voc20 for fields 1 to 5.
      */
     public void calculate() {


         SharedPreferences sharedPref = getSharedPreferences("OMF_Voc",
                 Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPref.edit();

         if (tar1.getText().toString().equals(p1_ans)) {

             tar1.setBackgroundColor(Color.GREEN);
             editor.putInt("Ch10_Voc16", 1);
             // apply updates the in-memory preferences at once and writes to disk in the
             // background, so the getInt reads below already see these values.
             editor.apply();
             green1 = true;
         }


         if (!tar1.getText().toString().equals(p1_ans)) {
             tar1.setBackgroundColor(Color.RED);
             editor.putInt("Ch10_Voc16", 0);
             editor.apply();
             red1 = true;
         }

         if (tar2.getText().toString().equals(p2_ans)) {

             tar2.setBackgroundColor(Color.GREEN);
             editor.putInt("Ch10_Voc17", 1);
             editor.apply();
             green2 = true;
         }
         if (!tar2.getText().toString().equals(p2_ans)) {
             tar2.setBackgroundColor(Color.RED);
             editor.putInt("Ch10_Voc17", 0);
             editor.apply();

             red2 = true;
         }
         if (tar3.getText().toString().equals(p3_ans)) {

             tar3.setBackgroundColor(Color.GREEN);
             editor.putInt("Ch10_Voc18", 1);
             editor.apply();
             green3= true;
         }
         if (!tar3.getText().toString().equals(p3_ans)) {
             tar3.setBackgroundColor(Color.RED);
             editor.putInt("Ch10_Voc18", 0);
             editor.apply();
             red3= true;

         }

         if (tar4.getText().toString().equals(p4_ans)) {

             tar4.setBackgroundColor(Color.GREEN);
             editor.putInt("Ch10_Voc19", 1);
             editor.apply();
             green4= true;
         }
         if (!tar4.getText().toString().equals(p4_ans)) {
             tar4.setBackgroundColor(Color.RED);
             editor.putInt("Ch10_Voc19", 0);
             editor.apply();
             red4 = true;

         }

         if (tar5.getText().toString().equals(p5_ans)) {

             tar5.setBackgroundColor(Color.GREEN);
             editor.putInt("Ch10_Voc20", 1);
             editor.apply();
             green5= true;
         }
         if (!tar5.getText().toString().equals(p5_ans)) {
             tar5.setBackgroundColor(Color.RED);
             editor.putInt("Ch10_Voc20", 0);
             editor.apply();
             red5= true;

         }


         // The leading plus is unary, so this is a plain assignment rather than a running total.
         // If fields 1, 3 and 4 match, the sum is 1+0+1+1+0 = 3.
         total_drag = +
                 sharedPref.getInt("Ch10_Voc16", 0)
                         + sharedPref.getInt("Ch10_Voc17", 0)
                         + sharedPref.getInt("Ch10_Voc18", 0)
                         + sharedPref.getInt("Ch10_Voc19", 0)
                         + sharedPref.getInt("Ch10_Voc20", 0);

         // With three matches this shows "3/5 " followed by the Arabic word.
         marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");

         // After scoring, the fields can no longer be typed into or changed, and this disabled
         // state is what onSaveInstanceState records.
         tar1.setEnabled(false);
         tar2.setEnabled(false);
         tar3.setEnabled(false);
         tar4.setEnabled(false);
         tar5.setEnabled(false);


     }     View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View v) {
             // The clip carries nothing. The drop handler reads the text from the source view
             // passed as local state, not from the clip.
             ClipData data = ClipData.newPlainText("", "");
             View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
             v.startDrag(data,shadowBuilder,v,0);
             // Returning true consumes the long press so no other long-click handling runs.
             return true;
         }
     };

     /**
      * Shared by all five answer fields. v is the field under the drag, and the local state is the
      * txt view being dragged.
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

             switch(event.getAction()) {
                 // Returning true for the start event, through the common return below, is what
                 // lets this field receive the later enter, exit and drop events.
                 case DragEvent.ACTION_DRAG_STARTED:

                     break;
                 case DragEvent.ACTION_DRAG_ENTERED:

                     // The highlight goes on the whole layout, not on the field itself, and exit
                     // or drop resets it to white.
                     main.setBackgroundColor(Color.BLUE);
                     break;
                 case DragEvent.ACTION_DRAG_LOCATION:

                     break;
                 case DragEvent.ACTION_DRAG_EXITED:



                     main.setBackgroundColor(Color.WHITE);



                     break;
                 case DragEvent.ACTION_DROP:

                     main.setBackgroundColor(Color.WHITE);


                     // Each block copies the dragged view's text into whichever field received the
                     // drop, replacing what was there. The same source may be dropped on several
                     // fields, and nothing checks for duplicates.
                     if (view.getId() == R.id.txt1) {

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

                         // Animates the source to its own current position, so it stays in place
                         // over 700 ms and can be dragged again.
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

                             tar4.setText(txt2.getText());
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

                             tar3.setText(txt3.getText());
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

                             tar5.setText(txt5.getText());
                         }

                         view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                     }

                     break;
                 case DragEvent.ACTION_DRAG_ENDED:
                     break;

             }

             // The drop event returns true as well, which reports the drop as handled.
             return true;
         }


     };

    /**
     * Sets the deadline from now plus the remaining time, then starts a timer that ticks every
     * second for that span. Both onCreate and onRestoreInstanceState rely on mTimeLeftInMillis
     * being set before this call.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Keeps the remaining time current so a save at any moment records it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }


            @Override
            public void onFinish() {
                // Ending the time scores the exercise and relabels the button. This puts the
                // screen in the same state as a first press of next, and verify becomes allowed
                // through either of its tests.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }

        }.start();

    }


    /**
     * Example: 125,400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05. Integer
     * division drops partial seconds, so 999 ms shows 00:00.
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;

        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }




    /**
     * The enabled states are copied into the edit flags first so that they reflect the fields at
     * this moment. Then the timer state, colour flags, deadline, mark text and button label are
     * stored.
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



        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // The key is the Arabic label string itself, and onRestoreInstanceState reads the same key
        // back. The restored label is what keeps next and verify in the scored state.
        outState.putString("التالي", btnnext.getText().toString());





    }

    /**
     * Later colour passes overwrite earlier ones. A field scored correct has only green set and
     * ends green. A wrong field that was revealed has red and yellow set: it skips the first and
     * third passes and is painted yellow by the last one. A wrong field that was not revealed ends
     * red.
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
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");




        green1  = savedInstanceState.getBoolean("green1");
        green2  = savedInstanceState.getBoolean("green2");
        green3  = savedInstanceState.getBoolean("green3");
        green4  = savedInstanceState.getBoolean("green4");
        green5  = savedInstanceState.getBoolean("green5");


        red1  = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");
        red4  = savedInstanceState.getBoolean("red4");
        red5  = savedInstanceState.getBoolean("red5");




        //Yellow
        if(yellow1 && ! red1) tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && ! red2) tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && ! red3) tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && ! red4) tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && ! red5) tar5.setBackgroundColor(Color.YELLOW);



        //Green
        if(green1 ) tar1.setBackgroundColor(Color.GREEN);

        if(green2 ) tar2.setBackgroundColor(Color.GREEN);

        if(green3 ) tar3.setBackgroundColor(Color.GREEN);

        if(green4 ) tar4.setBackgroundColor(Color.GREEN);

        if(green5 ) tar5.setBackgroundColor(Color.GREEN);


        //Red
        if(red1 && ! yellow1) tar1.setBackgroundColor(Color.RED);

        if(red2 && ! yellow2) tar2.setBackgroundColor(Color.RED);

        if(red3 && ! yellow3) tar3.setBackgroundColor(Color.RED);

        if(red4 && ! yellow4) tar4.setBackgroundColor(Color.RED);

        if(red5 && ! yellow5) tar5.setBackgroundColor(Color.RED);


        if(red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);

        if(red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);

        if(red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);

        if(red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);

        if(red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);



        // After the timer has finished, this replaces the "Time Over" text with the last tick's
        // value. verify still works then because the restored label satisfies its first test.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline rather than from "millisLeft", so
        // the time spent during recreation is deducted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only ever disabled here, never enabled. A recreated field starts enabled, so
        // the false flags alone reproduce the saved state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");



        if (!edit1) tar1.setEnabled(false);

        if (!edit2) tar2.setEnabled(false);

        if (!edit3) tar3.setEnabled(false);

        if (!edit4) tar4.setEnabled(false);

        if (!edit5) tar5.setEnabled(false);

    }

    /**
     * Without the cancel, this instance's timer would keep ticking and could reach onFinish, which
     * scores, writes preferences and changes views, after the activity is gone. A recreated
     * instance starts its own timer instead.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
