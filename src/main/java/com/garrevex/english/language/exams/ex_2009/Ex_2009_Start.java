/*
 * Loads one year's exam from an HTTP service into static string fields, then moves to the first
 * grammar screen. A tap on start begins a countdown and an authenticated Retrofit request
 * together. The reply callbacks and the countdown's end both run on the main thread and meet
 * through mRequestsOut and mWaiting. The countdown's end decides between opening the next screen
 * and showing a toast, and a reply that comes after that end runs it again. The static fields
 * outlive this activity, so whatever a fetch stored stays readable after it closes.
 */
package com.garrevex.english.language.exams.ex_2009;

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

/**
 * Start screen for the 2009 exam. The start button locks orientation, starts a fixed wait, shows a
 * progress dialog and fetches the exam. When the wait ends, the first grammar screen opens only if
 * data has arrived by then, or, if the request is still out, once its reply brings it.
 */
public class Ex_2009_Start extends AppCompatActivity {

    /**
     * Header value sent on every request. The fixed credential string is Base64-encoded with
     * NO_WRAP so no line break lands inside the header, and it is built once when the class loads.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(),
            Base64.NO_WRAP);
    /**
     * Title and subtitle views, filled from string resources in onCreate.
     */
    TextView head, ustaz;

    /**
     * Non-null only between an accepted tap on start and the countdown's end. start uses this to
     * ignore taps while a countdown runs, and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised before each enqueue and lowered in every callback, so it is zero once each request
     * has answered or failed. The countdown's end waits only while it is above zero.
     */
    int mRequestsOut;

    /**
     * Length of the countdown, read each time a timer is built. Nothing here changes it, so every
     * start waits the same span.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Static so the callbacks and the countdown reach the dialog of the latest tap; each start
     * replaces it.
     */
    public static ProgressDialog dialog;

    /**
     * Exam text and answers filled by a successful reply, with gram_1 doubling as the sign that
     * data has arrived. They start null and keep their values across instances in the same
     * process, so a value from an earlier fetch still counts as arrived.
     */
    protected static String year, gram_1, gram_2, gram_3, gram_4, gram_5, gram_6, gram_7, gram_8, gram_9, gram_10, gram_11, gram_12,
            gram_13, gram_14, gram_15, verb_1, verb_2, verb_3, verb_4, verb_5, verb_6, verb_7, verb_8, verb_9, verb_10, verb_11,
            verb_12, verb_13, verb_14, verb_15, v1_ans, v2_ans, v3_ans, v4_ans, v5_ans, v6_ans, v7_ans, v8_ans, v9_ans, v10_ans,
            v11_ans, v12_ans, v13_ans, v14_ans, v15_ans, Prefix_sen_1, Prefix_sen_2, Prefix_sen_3, Prefix_sen_4, Prefix_sen_5, prefix_1,
            prefix_2, prefix_3, prefix_4, prefix_5, prefix_6, prefix_7, prefix_8, prefix_9, prefix_10, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans,
            p6_ans, p7_ans, p8_ans, p9_ans, p10_ans, Suffix_sen_1, Suffix_sen_2, Suffix_sen_3, Suffix_sen_4, Suffix_sen_5, suffix_1,
            suffix_2, suffix_3, suffix_4, suffix_5, suffix_6, suffix_7, suffix_8, suffix_9, suffix_10, s1_ans, s2_ans, s3_ans, s4_ans,
            s5_ans, s6_ans, s7_ans, s8_ans, s9_ans, s10_ans, word_1, word_2, word_3, word_4, word_5, word_6, word_7, word_8, word_9,
            word_10, word_11, word_12, word_13, word_14, word_15, w1_ans, w2_ans, w3_ans, w4_ans, w5_ans, w6_ans, w7_ans, w8_ans,
            w9_ans, w10_ans, w11_ans, w12_ans, w13_ans, w14_ans, w15_ans, PrePos_q1_1, PrePos_q2_1, PrePos_q3_1, PrePos_q4_1, PrePos_q5_1,
            pre_1, pre_2, pre_3, pre_4, pre_5, Prep_ans_1, Prep_ans_2, Prep_ans_3, Prep_ans_4, Prep_ans_5;

    private MediaPlayer mp;

    /**
     * Only fills the header texts and prepares the click sound; nothing loads until start is
     * tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.exam_title_2009);
        ustaz.setText(R.string.ustaz);

        // Click sound played on each accepted start tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);


    }

    /**
     * Builds a fresh client on each call and enqueues the request. Every callback path hands
     * control back to the countdown through mWaiting.
     */
    protected void call() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor copies each outgoing request, keeping its method and
                        // body, and adds the Authorization header.
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

        // The base URL is the server address from RetrofitClient plus a fixed path ending in a
        // slash, which Retrofit requires of a base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();


        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // getlangPost takes the exam year; the reply body is a list of posts.
        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(2009);
        mRequestsOut++;
        // Cleared before enqueueing, so an end left from an earlier run is never replayed by this
        // request's reply.
        mWaiting = null;
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                // Lowered first on every path, so when mWaiting.onFinish runs below it sees no
                // request out and finishes instead of waiting again.
                mRequestsOut--;
                // On an HTTP error status the user gets a toast and the dialog closes; the fields
                // keep whatever they held.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    Toast.makeText(Ex_2009_Start.this, "Failed to" +
                            " connect", Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // If the countdown already ended, its end runs again now. With gram_1 still
                    // null it shows the retry toast, or it opens the screen if an earlier fetch
                    // filled the fields.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<LangPost> langPosts = response.body();
                // A null body stores nothing, and the dialog stays open until the countdown's end,
                // now or later, closes it.
                if (langPosts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every post overwrites the same fields, so with several posts the last one wins.
                // With an empty list nothing changes and gram_1 stays as it was.
                for (LangPost postt : langPosts) {


                    gram_1 = postt.getLanguagegram_1();
                    gram_2 = postt.getLanguagegram_2();
                    gram_3 = postt.getLanguagegram_3();
                    gram_4 = postt.getLanguagegram_4();
                    gram_5 = postt.getLanguagegram_5();
                    gram_6 = postt.getLanguagegram_6();
                    gram_7 = postt.getLanguagegram_7();
                    gram_8 = postt.getLanguagegram_8();
                    gram_9 = postt.getLanguagegram_9();
                    gram_10 = postt.getLanguagegram_10();
                    gram_11 = postt.getLanguagegram_11();
                    gram_12 = postt.getLanguagegram_12();
                    gram_13 = postt.getLanguagegram_13();
                    gram_14 = postt.getLanguagegram_14();
                    gram_15 = postt.getLanguagegram_15();

                    verb_1 = postt.getLanguageverb_1();
                    verb_2 = postt.getLanguageverb_2();
                    verb_3 = postt.getLanguageverb_3();
                    verb_4 = postt.getLanguageverb_4();
                    verb_5 = postt.getLanguageverb_5();
                    verb_6 = postt.getLanguageverb_6();
                    verb_7 = postt.getLanguageverb_7();
                    verb_8 = postt.getLanguageverb_8();
                    verb_9 = postt.getLanguageverb_9();
                    verb_10 = postt.getLanguageverb_10();
                    verb_11 = postt.getLanguageverb_11();
                    verb_12 = postt.getLanguageverb_12();
                    verb_13 = postt.getLanguageverb_13();
                    verb_14 = postt.getLanguageverb_14();
                    verb_15 = postt.getLanguageverb_15();

                    v1_ans = postt.getLanguagev1_ans();
                    v2_ans = postt.getLanguagev2_ans();
                    v3_ans = postt.getLanguagev3_ans();
                    v4_ans = postt.getLanguagev4_ans();
                    v5_ans = postt.getLanguagev5_ans();
                    v6_ans = postt.getLanguagev6_ans();
                    v7_ans = postt.getLanguagev7_ans();
                    v8_ans = postt.getLanguagev8_ans();
                    v9_ans = postt.getLanguagev9_ans();
                    v10_ans = postt.getLanguagev10_ans();
                    v11_ans = postt.getLanguagev11_ans();
                    v12_ans = postt.getLanguagev12_ans();
                    v13_ans = postt.getLanguagev13_ans();
                    v14_ans = postt.getLanguagev14_ans();
                    v15_ans = postt.getLanguagev15_ans();

                    Prefix_sen_1 = postt.getLanguagePrefix_sen_1();
                    Prefix_sen_2 = postt.getLanguagePrefix_sen_2();
                    Prefix_sen_3 = postt.getLanguagePrefix_sen_3();
                    Prefix_sen_4 = postt.getLanguagePrefix_sen_4();
                    Prefix_sen_5 = postt.getLanguagePrefix_sen_5();

                    prefix_1 = postt.getLanguageprefix_1();
                    prefix_2 = postt.getLanguageprefix_2();
                    prefix_3 = postt.getLanguageprefix_3();
                    prefix_4 = postt.getLanguageprefix_4();
                    prefix_5 = postt.getLanguageprefix_5();
                    prefix_6 = postt.getLanguageprefix_6();
                    prefix_7 = postt.getLanguageprefix_7();
                    prefix_8 = postt.getLanguageprefix_8();
                    prefix_9 = postt.getLanguageprefix_9();
                    prefix_10 = postt.getLanguageprefix_10();

                    p1_ans = postt.getLanguagep1_ans();
                    p2_ans = postt.getLanguagep2_ans();
                    p3_ans = postt.getLanguagep3_ans();
                    p4_ans = postt.getLanguagep4_ans();
                    p5_ans = postt.getLanguagep5_ans();
                    p6_ans = postt.getLanguagep6_ans();
                    p7_ans = postt.getLanguagep7_ans();
                    p8_ans = postt.getLanguagep8_ans();
                    p9_ans = postt.getLanguagep9_ans();
                    p10_ans = postt.getLanguagep10_ans();

                    Suffix_sen_1 = postt.getLanguageSuffix_sen_1();
                    Suffix_sen_2 = postt.getLanguageSuffix_sen_2();
                    Suffix_sen_3 = postt.getLanguageSuffix_sen_3();
                    Suffix_sen_4 = postt.getLanguageSuffix_sen_4();
                    Suffix_sen_5 = postt.getLanguageSuffix_sen_5();

                    suffix_1 = postt.getLanguagesuffix_1();
                    suffix_2 = postt.getLanguagesuffix_2();
                    suffix_3 = postt.getLanguagesuffix_3();
                    suffix_4 = postt.getLanguagesuffix_4();
                    suffix_5 = postt.getLanguagesuffix_5();
                    suffix_6 = postt.getLanguagesuffix_6();
                    suffix_7 = postt.getLanguagesuffix_7();
                    suffix_8 = postt.getLanguagesuffix_8();
                    suffix_9 = postt.getLanguagesuffix_9();
                    suffix_10 = postt.getLanguagesuffix_10();

                    s1_ans = postt.getLanguages1_ans();
                    s2_ans = postt.getLanguages2_ans();
                    s3_ans = postt.getLanguages3_ans();
                    s4_ans = postt.getLanguages4_ans();
                    s5_ans = postt.getLanguages5_ans();
                    s6_ans = postt.getLanguages6_ans();
                    s7_ans = postt.getLanguages7_ans();
                    s8_ans = postt.getLanguages8_ans();
                    s9_ans = postt.getLanguages9_ans();
                    s10_ans = postt.getLanguages10_ans();

                    word_1 = postt.getLanguageword_1();
                    word_2 = postt.getLanguageword_2();
                    word_3 = postt.getLanguageword_3();
                    word_4 = postt.getLanguageword_4();
                    word_5 = postt.getLanguageword_5();
                    word_6 = postt.getLanguageword_6();
                    word_7 = postt.getLanguageword_7();
                    word_8 = postt.getLanguageword_8();
                    word_9 = postt.getLanguageword_9();
                    word_10 = postt.getLanguageword_10();
                    word_11 = postt.getLanguageword_11();
                    word_12 = postt.getLanguageword_12();
                    word_13 = postt.getLanguageword_13();
                    word_14 = postt.getLanguageword_14();
                    word_15 = postt.getLanguageword_15();

                    w1_ans = postt.getLanguagew1_ans();
                    w2_ans = postt.getLanguagew2_ans();
                    w3_ans = postt.getLanguagew3_ans();
                    w4_ans = postt.getLanguagew4_ans();
                    w5_ans = postt.getLanguagew5_ans();
                    w6_ans = postt.getLanguagew6_ans();
                    w7_ans = postt.getLanguagew7_ans();
                    w8_ans = postt.getLanguagew8_ans();
                    w9_ans = postt.getLanguagew9_ans();
                    w10_ans = postt.getLanguagew10_ans();
                    w11_ans = postt.getLanguagew11_ans();
                    w12_ans = postt.getLanguagew12_ans();
                    w13_ans = postt.getLanguagew13_ans();
                    w14_ans = postt.getLanguagew14_ans();
                    w15_ans = postt.getLanguagew15_ans();

                    PrePos_q1_1 = postt.getLanguagePrePos_q1_1();
                    PrePos_q2_1 = postt.getLanguagePrePos_q2_1();
                    PrePos_q3_1 = postt.getLanguagePrePos_q3_1();
                    PrePos_q4_1 = postt.getLanguagePrePos_q4_1();
                    PrePos_q5_1 = postt.getLanguagePrePos_q5_1();

                    pre_1 = postt.getLanguagepre_1();
                    pre_2 = postt.getLanguagepre_2();
                    pre_3 = postt.getLanguagepre_3();
                    pre_4 = postt.getLanguagepre_4();
                    pre_5 = postt.getLanguagepre_5();

                    Prep_ans_1 = postt.getLanguagePrep_ans_1();
                    Prep_ans_2 = postt.getLanguagePrep_ans_2();
                    Prep_ans_3 = postt.getLanguagePrep_ans_3();
                    Prep_ans_4 = postt.getLanguagePrep_ans_4();
                    Prep_ans_5 = postt.getLanguagePrep_ans_5();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // Runs when no response could be read, such as on a network error. Like the
                // error-status path, it lowers the count, closes the dialog and toasts before the
                // handoff.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2009_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the screen to its current orientation family while still letting the sensor flip it
     * within landscape or portrait, so it stays in one orientation during the wait.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // code for landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // code for portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public void start(View view) {
        // A running countdown means a load is in progress, so repeated taps neither restart the
        // wait nor send another request.
        if (mCountDownTimer != null) {
            return;
        }

        // The countdown's end cannot run until this method returns, and by then call has already
        // counted its request in mRequestsOut.
        startTimer();
        lockOri();


        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub server");
        dialog.show();
        // Set after show, so back dismisses the dialog without stopping the countdown or the
        // request.
        dialog.setCancelable(true);

        call();
        mp.start();

    }

    private void startTimer() {

        // The one-second tick does nothing; only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // Cleared first so start accepts a new tap from here on, even while this end is
                // left waiting for a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Worked example: the countdown ends with mRequestsOut = 1 and gram_1 null, so
                // this end is stored and returns. A successful reply then fills gram_1, drops the
                // count to 0 and calls onFinish, which now passes this test and opens the grammar
                // screen. If gram_1 is already set, there is no wait even with a request out.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }

                // Reached once per completed end, including one replayed by a reply, and closes
                // the dialog before the outcome is shown.
                dialog.cancel();
                dialog.hide();

                // gram_1 alone decides. A non-null value opens Ex_2009_Grammar_1; otherwise a long
                // toast is shown, and start can be tapped again because mCountDownTimer is already
                // null.
                if (gram_1 != null) {
                    Intent i = new Intent(Ex_2009_Start.this, Ex_2009_Grammar_1.class);
                    startActivity(i);
                } else Toast.makeText(Ex_2009_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }


        }.start();

    }


    @Override
    protected void onDestroy() {
        // Stops a running countdown so its end never fires for a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Drops a waiting end so a reply that arrives after destruction does not start the next
        // screen from this activity.
        mWaiting = null;
        super.onDestroy();
    }
}
