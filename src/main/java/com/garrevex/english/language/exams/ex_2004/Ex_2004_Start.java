/*
 * Loads the question and answer texts of the 2004 exam from a server, then opens the first grammar
 * screen. A tap on the start button starts a countdown, locks the screen orientation, shows a
 * progress dialog and sends one Retrofit request. The reply copies each field of the returned
 * posts into static strings. The countdown's end runs the finish step unless a request is still
 * out and gram_1 is still null. In that case the end is parked in mWaiting and the reply runs it,
 * so the finish step either opens Ex_2004_Grammar_1 or shows an error toast. onDestroy stops the
 * countdown and drops any parked end.
 */
package com.garrevex.english.language.exams.ex_2004;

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

public class Ex_2004_Start extends AppCompatActivity {

    /**
     * Filled from string resources in onCreate; these two views are never changed afterwards in
     * this class.
     */
    TextView head;
    TextView ustaz;
    /**
     * The timer runs for Launch.START_TIME milliseconds. That is the shortest wait for the
     * download; a download still out when it ends is waited for.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Static, so every instance of this activity shares one reference, and each start tap replaces
     * it with a new dialog; both the countdown end and onFailure close it.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a countdown is running: start() refuses a second tap while it is set,
     * and onFinish clears it first so a later tap can begin again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before the request is enqueued and lowered as the first step of either
     * callback, so by the time a reply runs a parked end the count already excludes that reply.
     */
    int mRequestsOut;

    /**
     * Built once in onCreate and played on each start tap.
     */
    private MediaPlayer mp;
    /**
     * Computed once when the class loads, so every request sends the same value; NO_WRAP keeps the
     * encoded text on one line, because a line break inside an HTTP header value would make the
     * header invalid.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Exam content written by the reply handler and read by other screens. Being static, these
     * strings outlive this activity and keep the values of an earlier load until a later
     * successful reply overwrites them. gram_1 being non-null is the only test this class uses for
     * "content is loaded".
     */
    protected static String gram_1 , gram_2 , gram_3 , gram_4 , gram_5 , gram_6 , gram_7 , gram_8, gram_9 , gram_10 , gram_11 , gram_12 , gram_13 , gram_14 , gram_15;
    protected static String verb_1 , verb_2 , verb_3 , verb_4 , verb_5 , verb_6 , verb_7 , verb_8 , verb_9 , verb_10 , verb_11 , verb_12 , verb_13 , verb_14, verb_15;
    protected static String v1_ans, v2_ans, v3_ans, v4_ans, v5_ans, v6_ans, v7_ans, v8_ans, v9_ans, v10_ans, v11_ans, v12_ans, v13_ans, v14_ans, v15_ans;
    protected static String Prefix_sen_1, Prefix_sen_2, Prefix_sen_3 , Prefix_sen_4 , Prefix_sen_5;
    protected static String prefix_1, prefix_2 , prefix_3 , prefix_4 , prefix_5 , prefix_6 , prefix_7 , prefix_8 , prefix_9 , prefix_10 ;
    protected static String p1_ans, p2_ans , p3_ans , p4_ans , p5_ans , p6_ans , p7_ans , p8_ans , p9_ans , p10_ans;
    protected static String Suffix_sen_1, Suffix_sen_2 , Suffix_sen_3 , Suffix_sen_4 , Suffix_sen_5 , Suffix_sen_6 , Suffix_sen_7 , Suffix_sen_8 , Suffix_sen_9 , Suffix_sen_10 ;
    protected static String suffix_1, suffix_2 , suffix_3 , suffix_4 , suffix_5 , suffix_6 , suffix_7 , suffix_8 , suffix_9 , suffix_10 ;
    protected static String s1_ans, s2_ans , s3_ans , s4_ans , s5_ans , s6_ans , s7_ans , s8_ans , s9_ans , s10_ans;
    protected static String word_1, word_2 , word_3, word_4 , word_5 , word_6 , word_7 , word_8 , word_9 , word_10, word_11 , word_12 , word_13 , word_14 , word_15;
    protected static String w1_ans, w2_ans, w3_ans , w4_ans , w5_ans , w6_ans , w7_ans , w8_ans , w9_ans , w10_ans, w11_ans, w12_ans, w13_ans, w14_ans , w15_ans;
    protected static String PrePos_q1_1 , PrePos_q2_1 ,PrePos_q3_1 , PrePos_q4_1 , PrePos_q5_1;
    protected static String pre_1 , pre_2 , pre_3 , pre_4 , pre_5 ;
    protected static String Prep_ans_1 , Prep_ans_2 ,Prep_ans_3 , Prep_ans_4 , Prep_ans_5;
    protected static String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise both lookups return null and the
        // setText calls below fail.
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_2004);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Click handler for the start button. The timer is started before the request, so the next
     * screen opens when the timer expires, or when the response arrives if that is later.
     */
    public void start(View view) {
        // Ignores taps while a countdown is running, so repeated taps start no second timer and
        // send no second request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Holding the current orientation keeps a rotation from recreating the activity while the
        // countdown and the request are tied to this instance.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Brightdesk server");
        dialog.show();
        // Called after show(); the user can then dismiss the dialog with back, but that stops
        // neither the countdown nor the request.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {

        // The one-second tick interval does no work because onTick is empty; only onFinish
        // matters. For example, with a 3000 ms timer and a reply at 1200 ms, the screen opens at
        // 3000 ms. With a reply at 5000 ms instead, the end at 3000 ms is parked and runs when the
        // reply lands at 5000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Both conditions are needed to wait. If gram_1 is already set by an earlier load,
                // the end proceeds at once even with a request out. With no request out, the end
                // does not wait for anything.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // Runs both when the countdown ends normally and when a reply calls a parked end,
                // so the dialog closes on every path through here.
                dialog.cancel();
                dialog.hide();
                // The screen opens if gram_1 is non-null, even if this round's request failed but
                // an earlier one succeeded.
                if (gram_1 != null) {
                    Intent intent = new Intent(Ex_2004_Start.this, Ex_2004_Grammar_1.class);
                    startActivity(intent);
                }
                else
                {
                    // Shown when nothing has been loaded once the timer has ended and the request
                    // is over, which tells the user to try again.
                    Toast.makeText(Ex_2004_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call() {
        // A new client and Retrofit instance are built on every call; the interceptor adds its
        // header to each request that goes through this client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // The new request copies the original's method and body and adds the
                        // Authorization header, leaving every other part of the request as it was.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
        // Retrofit requires a base URL that ends in "/", which this path suffix provides as long
        // as server() returns a value that joins cleanly to it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The argument selects the exam year whose posts are requested.
        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(2004);
        mRequestsOut++;
        // Drops any end parked by an earlier round, so only a countdown that finishes after this
        // point can be run by this request's reply.
        mWaiting = null;
        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // show toasts, touch the dialog and start the timer's end step directly.
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                // Lowered before any branch, so every exit path leaves the count correct when the
                // parked end checks it.
                mRequestsOut--;
                // On a non-success HTTP code only the code is shown, for example "Code: 401". The
                // dialog stays open until the timer ends (or closes now if it already has), and
                // the static fields keep their previous values.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(Ex_2004_Start.this, code, Toast.LENGTH_LONG).show();
                    // If the countdown already ended, gram_1 is checked now. With no earlier load
                    // it is still null, so the error toast is shown and the dialog closes.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // A successful code with an empty body gives null here. The fields are then left
                // as they were, and a parked end decides from the old gram_1.
                List<LangPost> postList = response.body();
                if (postList == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with two posts the second one's values
                // remain. An empty list assigns nothing and leaves gram_1 as it was.
                for (LangPost lang : postList) {

                    gram_1 = lang.getLanguagegram_1();
                    gram_2 = lang.getLanguagegram_2();
                    gram_3 = lang.getLanguagegram_3();
                    gram_4 = lang.getLanguagegram_4();
                    gram_5 = lang.getLanguagegram_5();
                    gram_6 = lang.getLanguagegram_6();
                    gram_7 = lang.getLanguagegram_7();
                    gram_8 = lang.getLanguagegram_8();
                    gram_9 = lang.getLanguagegram_9();
                    gram_10 = lang.getLanguagegram_10();
                    gram_11 = lang.getLanguagegram_11();
                    gram_12 = lang.getLanguagegram_12();
                    gram_13 = lang.getLanguagegram_13();
                    gram_14 = lang.getLanguagegram_14();
                    gram_15 = lang.getLanguagegram_15();

                    verb_1 = lang.getLanguageverb_1();
                    verb_2 = lang.getLanguageverb_2();
                    verb_3 = lang.getLanguageverb_3();
                    verb_4 = lang.getLanguageverb_4();
                    verb_5 = lang.getLanguageverb_5();
                    verb_6 = lang.getLanguageverb_6();
                    verb_7 = lang.getLanguageverb_7();
                    verb_8 = lang.getLanguageverb_8();
                    verb_9 = lang.getLanguageverb_9();
                    verb_10 = lang.getLanguageverb_10();
                    verb_11 = lang.getLanguageverb_11();
                    verb_12 = lang.getLanguageverb_12();
                    verb_13 = lang.getLanguageverb_13();
                    verb_14 = lang.getLanguageverb_14();
                    verb_15 = lang.getLanguageverb_15();

                    v1_ans = lang.getLanguagev1_ans();
                    v2_ans = lang.getLanguagev2_ans();
                    v3_ans = lang.getLanguagev3_ans();
                    v4_ans = lang.getLanguagev4_ans();
                    v5_ans = lang.getLanguagev5_ans();
                    v6_ans = lang.getLanguagev6_ans();
                    v7_ans = lang.getLanguagev7_ans();
                    v8_ans = lang.getLanguagev8_ans();
                    v9_ans = lang.getLanguagev9_ans();
                    v10_ans = lang.getLanguagev10_ans();
                    v11_ans = lang.getLanguagev11_ans();
                    v12_ans = lang.getLanguagev12_ans();
                    v13_ans = lang.getLanguagev13_ans();
                    v14_ans = lang.getLanguagev14_ans();
                    v15_ans = lang.getLanguagev15_ans();

                    Prefix_sen_1 = lang.getLanguagePrefix_sen_1();
                    Prefix_sen_2 = lang.getLanguagePrefix_sen_2();
                    Prefix_sen_3 = lang.getLanguagePrefix_sen_3();
                    Prefix_sen_4 = lang.getLanguagePrefix_sen_4();
                    Prefix_sen_5 = lang.getLanguagePrefix_sen_5();

                    prefix_1 = lang.getLanguageprefix_1() ;
                    prefix_2 = lang.getLanguageprefix_2() ;
                    prefix_3 = lang.getLanguageprefix_3();
                    prefix_4 = lang.getLanguageprefix_4();
                    prefix_5 = lang.getLanguageprefix_5();
                    prefix_6 = lang.getLanguageprefix_6();
                    prefix_7 = lang.getLanguageprefix_7();
                    prefix_8 = lang.getLanguageprefix_8();
                    prefix_9 = lang.getLanguageprefix_9();
                    prefix_10 = lang.getLanguageprefix_10();

                    p1_ans = lang.getLanguagep1_ans();
                    p2_ans = lang.getLanguagep2_ans();
                    p3_ans = lang.getLanguagep3_ans();
                    p4_ans = lang.getLanguagep4_ans();
                    p5_ans = lang.getLanguagep5_ans();
                    p6_ans = lang.getLanguagep6_ans();
                    p7_ans = lang.getLanguagep7_ans();
                    p8_ans = lang.getLanguagep8_ans();
                    p9_ans = lang.getLanguagep9_ans();
                    p10_ans = lang.getLanguagep10_ans();

                    Suffix_sen_1 = lang.getLanguageSuffix_sen_1();
                    Suffix_sen_2 = lang.getLanguageSuffix_sen_2();
                    Suffix_sen_3 = lang.getLanguageSuffix_sen_3();
                    Suffix_sen_4 = lang.getLanguageSuffix_sen_4();
                    Suffix_sen_5 = lang.getLanguageSuffix_sen_5();
                    Suffix_sen_6 = lang.getLanguageSuffix_sen_6();
                    Suffix_sen_7 = lang.getLanguageSuffix_sen_7();
                    Suffix_sen_8 = lang.getLanguageSuffix_sen_8();
                    Suffix_sen_9 = lang.getLanguageSuffix_sen_9();
                    Suffix_sen_10 = lang.getLanguageSuffix_sen_10();

                    suffix_1 = lang.getLanguagesuffix_1();
                    suffix_2 = lang.getLanguagesuffix_2();
                    suffix_3 = lang.getLanguagesuffix_3();
                    suffix_4 = lang.getLanguagesuffix_4();
                    suffix_5 = lang.getLanguagesuffix_5();
                    suffix_6 = lang.getLanguagesuffix_6();
                    suffix_7 = lang.getLanguagesuffix_7();
                    suffix_8 = lang.getLanguagesuffix_8();
                    suffix_9 = lang.getLanguagesuffix_9();
                    suffix_10 = lang.getLanguagesuffix_10();

                    s1_ans = lang.getLanguages1_ans();
                    s2_ans = lang.getLanguages2_ans();
                    s3_ans = lang.getLanguages3_ans();
                    s4_ans = lang.getLanguages4_ans();
                    s5_ans = lang.getLanguages5_ans();
                    s6_ans = lang.getLanguages6_ans();
                    s7_ans = lang.getLanguages7_ans();
                    s8_ans = lang.getLanguages8_ans();
                    s9_ans = lang.getLanguages9_ans();
                    s10_ans = lang.getLanguages10_ans();

                    word_1 = lang.getLanguageword_1() ;
                    word_2 = lang.getLanguageword_2() ;
                    word_3 = lang.getLanguageword_3() ;
                    word_4 = lang.getLanguageword_4() ;
                    word_5 = lang.getLanguageword_5() ;
                    word_6 = lang.getLanguageword_6() ;
                    word_7 = lang.getLanguageword_7() ;
                    word_8 = lang.getLanguageword_8() ;
                    word_9 = lang.getLanguageword_9() ;
                    word_10 = lang.getLanguageword_10() ;
                    word_11 = lang.getLanguageword_11() ;
                    word_12 = lang.getLanguageword_12() ;
                    word_13 = lang.getLanguageword_13() ;
                    word_14 = lang.getLanguageword_14() ;
                    word_15 = lang.getLanguageword_15() ;

                    w1_ans  = lang.getLanguagew1_ans();
                    w2_ans  = lang.getLanguagew2_ans();
                    w3_ans  = lang.getLanguagew3_ans();
                    w4_ans  = lang.getLanguagew4_ans();
                    w5_ans  = lang.getLanguagew5_ans();
                    w6_ans  = lang.getLanguagew6_ans();
                    w7_ans  = lang.getLanguagew7_ans();
                    w8_ans  = lang.getLanguagew8_ans();
                    w9_ans  = lang.getLanguagew9_ans();
                    w10_ans  = lang.getLanguagew10_ans();
                    w11_ans  = lang.getLanguagew11_ans();
                    w12_ans  = lang.getLanguagew12_ans();
                    w13_ans  = lang.getLanguagew13_ans();
                    w14_ans = lang.getLanguagew14_ans();
                    w15_ans  = lang.getLanguagew15_ans();

                    PrePos_q1_1= lang.getLanguagePrePos_q1_1();
                    PrePos_q2_1= lang.getLanguagePrePos_q2_1();
                    PrePos_q3_1= lang.getLanguagePrePos_q3_1();
                    PrePos_q4_1= lang.getLanguagePrePos_q4_1();
                    PrePos_q5_1= lang.getLanguagePrePos_q5_1();

                    pre_1 = lang.getLanguagepre_1() ;
                    pre_2 = lang.getLanguagepre_2() ;
                    pre_3 = lang.getLanguagepre_3() ;
                    pre_4 = lang.getLanguagepre_4() ;
                    pre_5 = lang.getLanguagepre_5() ;
                    Prep_ans_1=lang.getLanguagePrep_ans_1();
                    Prep_ans_2=lang.getLanguagePrep_ans_2();
                    Prep_ans_3=lang.getLanguagePrep_ans_3();
                    Prep_ans_4=lang.getLanguagePrep_ans_4();
                    Prep_ans_5=lang.getLanguagePrep_ans_5();



                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // Retrofit calls this on a network error or when the response cannot be turned
                // into the expected list. Unlike a bad HTTP code, the dialog closes at once here,
                // without waiting for the countdown.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2004_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // A parked end runs the finish step too. It opens the next screen only if an
                // earlier load left gram_1 set; otherwise it shows its own toast after this one.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Locks to the sensor variant of the current orientation, so the screen can still flip 180
     * degrees but cannot switch between portrait and landscape.
     */
    public void lockOri() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling means onFinish never fires for a countdown that is still running when the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives after destruction then finds nothing parked and does not run the
        // finish step, although its own toast and dialog code still run.
        mWaiting = null;
        super.onDestroy();
    }
}
