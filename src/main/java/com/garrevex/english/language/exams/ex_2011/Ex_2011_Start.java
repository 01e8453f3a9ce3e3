/*
 * Runs a start screen that, on a button press, downloads a list of records from the server through
 * Retrofit with a Basic Authorization header and copies their text fields into static strings. A
 * countdown starts with the request, and its end decides what happens next. If gram_1 holds data,
 * the first grammar screen opens; otherwise a retry toast appears. When the countdown ends while
 * the request is still out and nothing has loaded, the end is parked in mWaiting and the reply
 * runs it on arrival, so the later of the two events always makes the decision. mRequestsOut,
 * mWaiting, mCountDownTimer and the static dialog are shared between start(), the Retrofit
 * callbacks and the timer, and all of them run on the main thread.
 */
package com.garrevex.english.language.exams.ex_2011;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.LangPost;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ex_2011_Start extends AppCompatActivity {

    /**
     * head shows the exam title and ustaz a second fixed string; both are set once in onCreate.
     */
    TextView head, ustaz;
    /**
     * Shared by start(), both Retrofit callbacks and the timer's onFinish; each accepted press
     * replaces it with a new dialog, so the callbacks always close the latest one.
     */
    public static ProgressDialog dialog;

    //grammar 1-15
    protected static String gram_1;
    /**
     * These fields are protected static, so they outlive this activity instance and can be read by
     * other classes in this package without being passed in an Intent. A value set by an earlier
     * successful reply stays set for later presses.
     */
    protected static String gram_2;
    protected static String gram_3;
    protected static String gram_4;
    protected static String gram_5;
    protected static String gram_6;
    protected static String gram_7;
    protected static String gram_8;
    protected static String gram_9;
    protected static String gram_10;
    protected static String gram_11;
    protected static String gram_12;
    protected static String gram_13;
    protected static String gram_14;
    protected static String gram_15;

    //verbs
    protected static String verb_1;
    protected static String verb_2;
    protected static String verb_3;
    protected static String verb_4;
    protected static String verb_5;
    protected static String verb_6;
    protected static String verb_7;
    protected static String verb_8;
    protected static String verb_9;
    protected static String verb_10;
    protected static String verb_11;
    protected static String verb_12;
    protected static String verb_13;
    protected static String verb_14;
    protected static String verb_15;

    // VERBs answer
    protected static String v1_ans;
    protected static String v2_ans;
    protected static String v3_ans;
    protected static String v4_ans;
    protected static String v5_ans;
    protected static String v6_ans;
    protected static String v7_ans;
    protected static String v8_ans;
    protected static String v9_ans;
    protected static String v10_ans;
    protected static String v11_ans;
    protected static String v12_ans;
    protected static String v13_ans;
    protected static String v14_ans;
    protected static String v15_ans;

    // Prefix
    protected static String Prefix_sen_1;
    protected static String Prefix_sen_2;
    protected static String Prefix_sen_3;
    protected static String Prefix_sen_4;
    protected static String Prefix_sen_5;

    // Prefix words & answers
    protected static String prefix_1;
    protected static String prefix_2;
    protected static String prefix_3;
    protected static String prefix_4;
    protected static String prefix_5;
    protected static String prefix_6;
    protected static String prefix_7;
    protected static String prefix_8;
    protected static String prefix_9;
    protected static String prefix_10;
    protected static String p1_ans;
    protected static String p2_ans;
    protected static String p3_ans;
    protected static String p4_ans;
    protected static String p5_ans;
    protected static String p6_ans;
    protected static String p7_ans;
    protected static String p8_ans;
    protected static String p9_ans;
    protected static String p10_ans;

    // Suffix
    protected static String Suffix_sen_1;
    protected static String Suffix_sen_2;
    protected static String Suffix_sen_3;
    protected static String Suffix_sen_4;
    protected static String Suffix_sen_5;

    // Suffix words & answers
    protected static String suffix_1;
    protected static String suffix_2;
    protected static String suffix_3;
    protected static String suffix_4;
    protected static String suffix_5;
    protected static String suffix_6;
    protected static String suffix_7;
    protected static String suffix_8;
    protected static String suffix_9;
    protected static String suffix_10;
    protected static String s1_ans;
    protected static String s2_ans;
    protected static String s3_ans;
    protected static String s4_ans;
    protected static String s5_ans;
    protected static String s6_ans;
    protected static String s7_ans;
    protected static String s8_ans;
    protected static String s9_ans;
    protected static String s10_ans;


    //words & answers
    protected static String word_1;
    protected static String word_2;
    protected static String word_3;
    protected static String word_4;
    protected static String word_5;
    protected static String word_6;
    protected static String word_7;
    protected static String word_8;
    protected static String word_9;
    protected static String word_10;
    protected static String word_11;
    protected static String word_12;
    protected static String word_13;
    protected static String word_14;
    protected static String word_15;
    protected static String w1_ans;
    protected static String w2_ans;
    protected static String w3_ans;
    protected static String w4_ans;
    protected static String w5_ans;
    protected static String w6_ans;
    protected static String w7_ans;
    protected static String w8_ans;
    protected static String w9_ans;
    protected static String w10_ans;
    protected static String w11_ans;
    protected static String w12_ans;
    protected static String w13_ans;
    protected static String w14_ans;
    protected static String w15_ans;


    // PrePosition questions
    protected static String PrePos_q1_1;
    protected static String PrePos_q2_1;
    protected static String PrePos_q3_1;
    protected static String PrePos_q4_1;
    protected static String PrePos_q5_1;

    // PrePosition words & answers
    protected static String pre_1;
    protected static String pre_2;
    protected static String pre_3;
    protected static String pre_4;
    protected static String pre_5;
    protected static String Prep_ans_1;
    protected static String Prep_ans_2;
    protected static String Prep_ans_3;
    protected static String Prep_ans_4;
    protected static String Prep_ans_5;

    //year
    protected static String year;

    /**
     * Created in onCreate and played on every press that start() accepts.
     */
    private MediaPlayer mp;


    //Start Timer
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * call() raises it before enqueueing, so it is already positive if the timer ends first. Each
     * callback lowers it as its first step, so it is back to zero by the time that callback reruns
     * a parked end.
     */
    int mRequestsOut;

    /**
     * Length of the wait before moving on, longer only if the request is still out when it ends. It
     * is not changed in this class, because onTick does nothing, so every press waits the whole
     * START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    //internet connection
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Only sets up the views and the click sound; nothing is fetched until start() runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.exam_title_2011);
        ustaz.setText(R.string.ustaz);
       // Playing this later in start() assumes create succeeded here, because create returns null
       // when the player cannot be prepared.
       mp = MediaPlayer.create(this,R.raw.click_sound);
    }

    /**
     * Fires one asynchronous request and returns at once. The results land in the static fields,
     * and the timer in startTimer() decides later whether they arrived; a reply that comes after
     * the timer ends runs that decision itself.
     */
    protected void call() {

        // A fresh client and Retrofit instance are built on every call, and the interceptor adds
        // the same Authorization header to every request this client sends.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Rebuilding with the original method and body changes only the headers,
                        // so the request is otherwise sent as it was.
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();

                        return chain.proceed(newRequest);
                    }
                })

                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi =retrofit.create(JsonPlaceHolderApi.class);

        //request
        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(2011); //english

        // Clearing mWaiting drops any end parked by an earlier press, so only the timer started
        // with this request can be run by its reply.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, final retrofit2.Response<List<LangPost>> response) {
                // Lowering the count first matters because the parked onFinish checks
                // mRequestsOut, and it must see this request as finished or it would park itself
                // again.
                mRequestsOut--;

                // An HTTP error status closes the dialog and shows a toast. A parked end is then
                // run; it finds gram_1 still null unless an earlier reply set it, and so it shows
                // the retry toast.
                if (!response.isSuccessful()) {

                    response.code();
                    Toast.makeText(Ex_2011_Start.this, "Failed to connect", Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                    List<LangPost> mainposts = response.body();
                    // A null body loads nothing; the parked end still runs so the dialog does not
                    // stay open.
                    if (mainposts == null) {
                        if (mWaiting != null) mWaiting.onFinish();
                        return;
                    }

                    // Each element overwrites every field, so with several records the last one
                    // wins. An empty list leaves the fields as they were, which on a first load
                    // means gram_1 stays null.
                    for (LangPost mainpost : mainposts)
                    {
                        gram_1 = mainpost.getLanguagegram_1();
                        gram_2 = mainpost.getLanguagegram_2();
                        gram_3 = mainpost.getLanguagegram_3();
                        gram_4 = mainpost.getLanguagegram_4();
                        gram_5 = mainpost.getLanguagegram_5();
                        gram_6 = mainpost.getLanguagegram_6();
                        gram_7 = mainpost.getLanguagegram_7();
                        gram_8 = mainpost.getLanguagegram_8();
                        gram_9 = mainpost.getLanguagegram_9();
                        gram_10 = mainpost.getLanguagegram_10();
                        gram_11 = mainpost.getLanguagegram_11();
                        gram_12 = mainpost.getLanguagegram_12();
                        gram_13 = mainpost.getLanguagegram_13();
                        gram_14 = mainpost.getLanguagegram_14();
                        gram_15 = mainpost.getLanguagegram_15();

                        verb_1 = mainpost.getLanguageverb_1();
                        verb_2 = mainpost.getLanguageverb_2();
                        verb_3 = mainpost.getLanguageverb_3();
                        verb_4 = mainpost.getLanguageverb_4();
                        verb_5 = mainpost.getLanguageverb_5();
                        verb_6 = mainpost.getLanguageverb_6();
                        verb_7 = mainpost.getLanguageverb_7();
                        verb_8 = mainpost.getLanguageverb_8();
                        verb_9 = mainpost.getLanguageverb_9();
                        verb_10 = mainpost.getLanguageverb_10();
                        verb_11 = mainpost.getLanguageverb_11();
                        verb_12 = mainpost.getLanguageverb_12();
                        verb_13 = mainpost.getLanguageverb_13();
                        verb_14 = mainpost.getLanguageverb_14();
                        verb_15 = mainpost.getLanguageverb_15();

                        v1_ans = mainpost.getLanguagev1_ans();
                        v2_ans = mainpost.getLanguagev2_ans();
                        v3_ans = mainpost.getLanguagev3_ans();
                        v4_ans = mainpost.getLanguagev4_ans();
                        v5_ans = mainpost.getLanguagev5_ans();
                        v6_ans = mainpost.getLanguagev6_ans();
                        v7_ans = mainpost.getLanguagev7_ans();
                        v8_ans = mainpost.getLanguagev8_ans();
                        v9_ans = mainpost.getLanguagev9_ans();
                        v10_ans = mainpost.getLanguagev10_ans();
                        v11_ans = mainpost.getLanguagev11_ans();
                        v12_ans = mainpost.getLanguagev12_ans();
                        v13_ans = mainpost.getLanguagev13_ans();
                        v14_ans = mainpost.getLanguagev14_ans();
                        v15_ans = mainpost.getLanguagev15_ans();

                        Prefix_sen_1 = mainpost.getLanguagePrefix_sen_1();
                        Prefix_sen_2 = mainpost.getLanguagePrefix_sen_2();
                        Prefix_sen_3 = mainpost.getLanguagePrefix_sen_3();
                        Prefix_sen_4 = mainpost.getLanguagePrefix_sen_4();
                        Prefix_sen_5 = mainpost.getLanguagePrefix_sen_5();

                        prefix_1 = mainpost.getLanguageprefix_1();
                        prefix_2 = mainpost.getLanguageprefix_2();
                        prefix_3 = mainpost.getLanguageprefix_3();
                        prefix_4 = mainpost.getLanguageprefix_4();
                        prefix_5 = mainpost.getLanguageprefix_5();
                        prefix_6 = mainpost.getLanguageprefix_6();
                        prefix_7 = mainpost.getLanguageprefix_7();
                        prefix_8 = mainpost.getLanguageprefix_8();
                        prefix_9 = mainpost.getLanguageprefix_9();
                        prefix_10 = mainpost.getLanguageprefix_10();

                        p1_ans = mainpost.getLanguagep1_ans();
                        p2_ans = mainpost.getLanguagep2_ans();
                        p3_ans = mainpost.getLanguagep3_ans();
                        p4_ans = mainpost.getLanguagep4_ans();
                        p5_ans = mainpost.getLanguagep5_ans();
                        p6_ans = mainpost.getLanguagep6_ans();
                        p7_ans = mainpost.getLanguagep7_ans();
                        p8_ans = mainpost.getLanguagep8_ans();
                        p9_ans = mainpost.getLanguagep9_ans();
                        p10_ans = mainpost.getLanguagep10_ans();

                        Suffix_sen_1 = mainpost.getLanguageSuffix_sen_1();
                        Suffix_sen_2 = mainpost.getLanguageSuffix_sen_2();
                        Suffix_sen_3 = mainpost.getLanguageSuffix_sen_3();
                        Suffix_sen_4 = mainpost.getLanguageSuffix_sen_4();
                        Suffix_sen_5 = mainpost.getLanguageSuffix_sen_5();

                        suffix_1 = mainpost.getLanguagesuffix_1();
                        suffix_2 = mainpost.getLanguagesuffix_2();
                        suffix_3 = mainpost.getLanguagesuffix_3();
                        suffix_4 = mainpost.getLanguagesuffix_4();
                        suffix_5 = mainpost.getLanguagesuffix_5();
                        suffix_6 = mainpost.getLanguagesuffix_6();
                        suffix_7 = mainpost.getLanguagesuffix_7();
                        suffix_8 = mainpost.getLanguagesuffix_8();
                        suffix_9 = mainpost.getLanguagesuffix_9();
                        suffix_10 = mainpost.getLanguagesuffix_10();

                        s1_ans = mainpost.getLanguages1_ans();
                        s2_ans = mainpost.getLanguages2_ans();
                        s3_ans = mainpost.getLanguages3_ans();
                        s4_ans = mainpost.getLanguages4_ans();
                        s5_ans = mainpost.getLanguages5_ans();
                        s6_ans = mainpost.getLanguages6_ans();
                        s7_ans = mainpost.getLanguages7_ans();
                        s8_ans = mainpost.getLanguages8_ans();
                        s9_ans = mainpost.getLanguages9_ans();
                        s10_ans = mainpost.getLanguages10_ans();

                        word_1 = mainpost.getLanguageword_1();
                        word_2 = mainpost.getLanguageword_2();
                        word_3 = mainpost.getLanguageword_3();
                        word_4 = mainpost.getLanguageword_4();
                        word_5 = mainpost.getLanguageword_5();
                        word_6 = mainpost.getLanguageword_6();
                        word_7 = mainpost.getLanguageword_7();
                        word_8 = mainpost.getLanguageword_8();
                        word_9 = mainpost.getLanguageword_9();
                        word_10 = mainpost.getLanguageword_10();
                        word_11 = mainpost.getLanguageword_11();
                        word_12 = mainpost.getLanguageword_12();
                        word_13 = mainpost.getLanguageword_13();
                        word_14 = mainpost.getLanguageword_14();
                        word_15 = mainpost.getLanguageword_15();

                        w1_ans = mainpost.getLanguagew1_ans();
                        w2_ans = mainpost.getLanguagew2_ans();
                        w3_ans = mainpost.getLanguagew3_ans();
                        w4_ans = mainpost.getLanguagew4_ans();
                        w5_ans = mainpost.getLanguagew5_ans();
                        w6_ans = mainpost.getLanguagew6_ans();
                        w7_ans = mainpost.getLanguagew7_ans();
                        w8_ans = mainpost.getLanguagew8_ans();
                        w9_ans = mainpost.getLanguagew9_ans();
                        w10_ans = mainpost.getLanguagew10_ans();
                        w11_ans = mainpost.getLanguagew11_ans();
                        w12_ans = mainpost.getLanguagew12_ans();
                        w13_ans = mainpost.getLanguagew13_ans();
                        w14_ans = mainpost.getLanguagew14_ans();
                        w15_ans = mainpost.getLanguagew15_ans();

                        PrePos_q1_1 = mainpost.getLanguagePrePos_q1_1();
                        PrePos_q2_1 = mainpost.getLanguagePrePos_q2_1();
                        PrePos_q3_1 = mainpost.getLanguagePrePos_q3_1();
                        PrePos_q4_1 = mainpost.getLanguagePrePos_q4_1();
                        PrePos_q5_1 = mainpost.getLanguagePrePos_q5_1();

                        pre_1 = mainpost.getLanguagepre_1();
                        pre_2 = mainpost.getLanguagepre_2();
                        pre_3 = mainpost.getLanguagepre_3();
                        pre_4 = mainpost.getLanguagepre_4();
                        pre_5 = mainpost.getLanguagepre_5();


                        Prep_ans_1 = mainpost.getLanguagePrep_ans_1();
                        Prep_ans_2 = mainpost.getLanguagePrep_ans_2();
                        Prep_ans_3 = mainpost.getLanguagePrep_ans_3();
                        Prep_ans_4 = mainpost.getLanguagePrep_ans_4();
                        Prep_ans_5 = mainpost.getLanguagePrep_ans_5();
                    }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // When the timer has not ended yet, its own onFinish later finds gram_1 null,
                // closes the dialog again and shows the retry toast.
                mRequestsOut--;
                // Only the dialog and a toast are handled here, besides running a countdown that
                // already ended. The timer keeps running, and its onFinish makes the final go or
                // no-go decision.
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2011_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }

        });

    }

    /**
     * Requests the sensor variant of the current orientation, so the device may flip within
     * portrait or within landscape but does not switch between them while loading.
     */
    public void lockOri() {
        //Locking the screen Orientation
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Handler for the start button; the order matters because the timer is started before the
     * request, so the wait is measured from the press.
     */
    public void start(View view) {
        // A running countdown means a press is already being handled, so repeated taps are
        // ignored. onFinish clears the field, which re-enables the button.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyline server");
        dialog.show();
        // A cancelable dialog can be dismissed with Back, but that stops neither the timer nor the
        // request; the decision still comes from onFinish.
        dialog.setCancelable(true);

        call();
        mp.start();

    }


    /**
     * Starts the single countdown for a press, lasting mTimeLeftInMillis. Its onFinish runs either
     * from the timer or later from a reply that found it parked.
     */
    private void startTimer() {
        // Ticks every 1000 ms, but onTick is empty, so only onFinish matters. A reply that arrives
        // after START_TIME runs onFinish itself when it comes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Can run twice for one press: once from the timer, where it parks itself, and once
            // from the reply. Example: the timer ends with mRequestsOut at 1 and gram_1 null, so
            // the end parks. The reply then lowers the count to 0, fills gram_1 and calls this
            // again, so the check fails and the grammar screen opens.
            @Override
            public void onFinish() {
                // Cleared before the parking check, so a press made while an end is parked is
                // accepted. That press's call() then clears mWaiting, and the newer timer decides
                // instead.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parking happens only when both hold. If a reply has already come back, or gram_1
                // is set from any earlier load, the decision is made at once.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // Both dialog calls also run in the callbacks' error paths, so by now the dialog
                // may already be closed.
                dialog.cancel();
                dialog.hide();
                // gram_1 alone stands for the whole download having arrived; the other fields are
                // not checked.
                if (gram_1 != null) {
                Intent myIntent = new Intent(Ex_2011_Start.this, Ex_2011_Grammar_1.class);
                Ex_2011_Start.this.startActivity(myIntent);
            }

                else {
                        // mCountDownTimer is already null here, so the user can press start again
                        // to retry.
                        Toast.makeText(Ex_2011_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from opening a screen or touching the dialog after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives after destruction finds mWaiting null, so it does not run a parked
        // end.
        mWaiting = null;
        super.onDestroy();
    }
}
