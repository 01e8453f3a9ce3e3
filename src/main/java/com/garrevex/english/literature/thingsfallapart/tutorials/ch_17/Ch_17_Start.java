/*
 * Runs the start screen for chapter 17. Tapping start begins a countdown, shows a progress dialog,
 * plays a click sound and sends a Retrofit request, with a Basic Authorization header, for the
 * chapter's exercise posts. A successful reply copies the posts' fields into the class's static
 * strings, so the content outlives this activity instance. The countdown's end decides the
 * outcome: it opens Ch_17_Mc_1 if the first multiple-choice question is loaded, and shows an error
 * toast if not. If the countdown ends while the request is still out, its end is parked in
 * mWaiting and re-run by whichever reply callback arrives, so a slow reply still leads to a
 * decision.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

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
import com.garrevex.english.dataaccess.PostThExe;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ch_17_Start extends AppCompatActivity {
    /**
     * Static, so the dialog shown by start is the one the timer's end and both reply callbacks
     * cancel and hide. A later start replaces it with a new dialog.
     */
    public static ProgressDialog dialog;
    /**
     * The wait before deciding whether loading worked comes from Launch.START_TIME. The outcome is
     * judged when this timer ends, or when the response arrives if that is later.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while a countdown is running. start returns early while it is set, and
     * onFinish clears it so another tap can start again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented in call just before the request is queued, and decremented as the first step of
     * each reply callback. That way a countdown end re-run from a callback sees the count without
     * that request.
     */
    int mRequestsOut;

    protected static String chapter;

    //Chapter questions
    protected static String
            ThCh_q1, ThCh_q1_1,ThCh_q1_2,
            ThCh_q2, ThCh_q2_1,ThCh_q2_2,
            ThCh_q3, ThCh_q3_1,ThCh_q3_2,
            ThCh_q4, ThCh_q4_1,ThCh_q4_2,
            ThCh_q5, ThCh_q5_1,ThCh_q5_2,
            ThCh_q6, ThCh_q6_1,ThCh_q6_2,
            ThCh_q7, ThCh_q7_1,ThCh_q7_2,
            ThCh_q8, ThCh_q8_1,ThCh_q8_2,
            ThCh_q9, ThCh_q9_1,ThCh_q9_2;

    //Chapter MCS
    protected static String
            ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13,ThChMC_AN14,
            ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23,ThChMC_AN24,
            ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33,ThChMC_AN34,
            ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43,ThChMC_AN44,
            ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53,ThChMC_AN54,
            ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63,ThChMC_AN64,
            ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73,ThChMC_AN74,
            ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83,ThChMC_AN84,
            ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93,ThChMC_AN94,
            ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103,ThChMC_AN104,
            ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113,ThChMC_AN114,
            ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123,ThChMC_AN124,
            ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133,ThChMC_AN134,
            ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143,ThChMC_AN144,
            ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153,ThChMC_AN154,
            ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163,ThChMC_AN164,
            ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173,ThChMC_AN174,
            ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183,ThChMC_AN184,
            ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193,ThChMC_AN194,
            ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203,ThChMC_AN204;

    //Chapter summary
    protected static String
            ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,
            ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10,
            ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15;

    //ChapterWords
    protected static String
            ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,
            ThCh_l,ThCh_m,ThCh_n,ThCh_x;

    //Chapter questions answers
    protected static String
            ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,
            ThChp6_ans,ThChp7_ans,ThChp8_ans,ThChp9_ans,ThChp10_ans,
            ThChp11_ans,ThChp12_ans, ThChp13_ans,ThChp14_ans, ThChp15_ans;

    //Chapter True & False
    protected static String
            ThTF01,ThTF02,ThTF03,ThTF04,ThTF05,ThTF06;

    /**
     * Plays the click sound. It is created in onCreate and started at the end of start.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Built once when the class loads: the Basic scheme followed by the Base64 of a fixed
     * user:password string. NO_WRAP keeps the encoded text on one line, because a line break
     * inside an HTTP header value would corrupt the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    TextView head;
    TextView ustaz;

    /**
     * Binds the start layout, sets the chapter 17 heading and the second text view from string
     * resources, and prepares the click sound player that start uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
         head = findViewById(R.id.head);
         ustaz = findViewById(R.id.ustaz);
         head.setText(R.string.Chap_17);
         ustaz.setText(R.string.ustaz);
        //inti mp for button click:
        mp= MediaPlayer.create(this,R.raw.click_sound);
    }

    /**
     * Handler for the start button. The guard on mCountDownTimer makes repeat taps during a
     * running countdown do nothing, so one tap yields one countdown, one dialog and one request.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request is sent. A very fast reply therefore fills the
        // fields before the countdown ends, and the end simply reads them.
        startTimer();
        // Locking the orientation before loading keeps a rotation from recreating the activity,
        // which would lose this timer and the dialog while the request is in flight.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to server");
        dialog.show();
        // The user can dismiss the dialog with back. That does not stop the countdown or the
        // request, so the outcome still follows when the timer ends.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    /**
     * Counts down from mTimeLeftInMillis. The work is all in onFinish, which is also called
     * directly from the reply callbacks when a countdown end has been parked in mWaiting.
     */
    private void startTimer() {
        // The 1000 ms tick interval has no effect on the result because onTick is empty. Only the
        // total length matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so that start accepts a new tap once the countdown is over, even
                // if the decision is deferred below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Defers only when a reply is still out and nothing is loaded yet. For example, if
                // the timer ends with mRequestsOut at 1 and ThChMC_Q1 null, this end is parked and
                // returns. When the reply arrives, mRequestsOut drops to 0 and the callback calls
                // onFinish again, which now reaches the decision.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                // Reached once no request is outstanding or data is already present, so the dialog
                // is closed before either navigating or showing the toast.
                dialog.cancel();
                dialog.hide();
                // ThChMC_Q1 is static, so a value left from an earlier successful load also counts
                // as loaded here, even if the latest request failed.
                if (ThChMC_Q1 != null) {
                    Intent main = new Intent(Ch_17_Start.this, Ch_17_Mc_1.class);
                    Ch_17_Start.this.startActivity(main);
                } else {
                    // Shown when nothing was loaded by the time the timer ended and the request
                    // is over, whether it failed or returned no posts.
                    Toast toast = Toast.makeText(Ch_17_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }.start();
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance for each call, then queues the request
     * asynchronously. Results reach this class only through the static fields and the parked
     * countdown end.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Each outgoing request is rebuilt with the Authorization header added.
                        // The method and body are copied unchanged, so only the header differs
                        // from the original.
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // The base URL is the server root from RetrofitClient with the API path appended, so
        // server() has to return a root that accepts this suffix directly. Gson converts the JSON
        // reply into PostThExe objects.
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit1.create(JsonPlaceHolderApi.class);

        // The argument 17 selects this chapter's posts from the API.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(17);

        // The counter rises before enqueue so that a countdown ending at any point before a reply
        // sees the request as outstanding. Clearing mWaiting drops any end parked by an earlier
        // countdown.
        mRequestsOut++;
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // dialog, show toasts and call onFinish directly.
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Decremented before anything else, so every exit path below leaves the count
                // accurate for a parked countdown end.
                mRequestsOut--;

                // A non-2xx status shows the HTTP code in a toast and closes the dialog. Fields
                // from earlier loads stay as they were.
                if (!response.isSuccessful()) {
                    String errorText = "Code: " + response.code();
                    Toast toast = Toast.makeText(Ch_17_Start.this, errorText, Toast.LENGTH_LONG);
                    toast.show();
                    dialog.cancel();
                    dialog.hide();
                    // Each early return still resumes a parked countdown end, which otherwise
                    // would never run and no decision would follow.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExe> postList = response.body();
                // A successful status with no body leaves the fields unchanged and passes the
                // decision to the countdown end.
                if (postList == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites all the same static fields, so with several posts the last
                // one wins. An empty list changes nothing, and a getter returning null clears its
                // field, including ThChMC_Q1, which the countdown end tests.
                for (PostThExe post : postList) {

                    // chapter questions
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();
                    ThCh_q4 = post.getThCh_q4();
                    ThCh_q4_1 = post.getThCh_q4_1();
                    ThCh_q4_2 = post.getThCh_q4_2();
                    ThCh_q5 = post.getThCh_q5();
                    ThCh_q5_1 = post.getThCh_q5_1();
                    ThCh_q5_2 = post.getThCh_q5_2();
                    ThCh_q6 = post.getThCh_q6();
                    ThCh_q6_1 = post.getThCh_q6_1();
                    ThCh_q6_2 = post.getThCh_q6_2();
                    ThCh_q7 = post.getThCh_q7();
                    ThCh_q7_1 = post.getThCh_q7_1();
                    ThCh_q7_2 = post.getThCh_q7_2();
                    ThCh_q8 = post.getThCh_q8();
                    ThCh_q8_1 = post.getThCh_q8_1();
                    ThCh_q8_2 = post.getThCh_q8_2();
                    ThCh_q9 = post.getThCh_q9();
                    ThCh_q9_1 = post.getThCh_q9_1();
                    ThCh_q9_2 = post.getThCh_q9_2();

                    //Chapter MCS
                    ThChMC_Q1 = post.getThChMC_Q1();
                    ThChMC_AN11 = post.getThChMC_AN11();
                    ThChMC_AN12 = post.getThChMC_AN12();
                    ThChMC_AN13 = post.getThChMC_AN13();
                    ThChMC_AN14 = post.getThChMC_AN14();

                    ThChMC_Q2 = post.getThChMC_Q2();
                    ThChMC_AN21 = post.getThChMC_AN21();
                    ThChMC_AN22 = post.getThChMC_AN22();
                    ThChMC_AN23 = post.getThChMC_AN23();
                    ThChMC_AN24 = post.getThChMC_AN24();

                    ThChMC_Q3 = post.getThChMC_Q3();
                    ThChMC_AN31 = post.getThChMC_AN31();
                    ThChMC_AN32 = post.getThChMC_AN32();
                    ThChMC_AN33 = post.getThChMC_AN33();
                    ThChMC_AN34 = post.getThChMC_AN34();

                    ThChMC_Q4 = post.getThChMC_Q4();
                    ThChMC_AN41 = post.getThChMC_AN41();
                    ThChMC_AN42 = post.getThChMC_AN42();
                    ThChMC_AN43 = post.getThChMC_AN43();
                    ThChMC_AN44 = post.getThChMC_AN44();

                    ThChMC_Q5 = post.getThChMC_Q5();
                    ThChMC_AN51 = post.getThChMC_AN51();
                    ThChMC_AN52 = post.getThChMC_AN52();
                    ThChMC_AN53 = post.getThChMC_AN53();
                    ThChMC_AN54 = post.getThChMC_AN54();

                    ThChMC_Q6 = post.getThChMC_Q6();
                    ThChMC_AN61 = post.getThChMC_AN61();
                    ThChMC_AN62 = post.getThChMC_AN62();
                    ThChMC_AN63 = post.getThChMC_AN63();
                    ThChMC_AN64 = post.getThChMC_AN64();

                    ThChMC_Q7 = post.getThChMC_Q7();
                    ThChMC_AN71 = post.getThChMC_AN71();
                    ThChMC_AN72 = post.getThChMC_AN72();
                    ThChMC_AN73 = post.getThChMC_AN73();
                    ThChMC_AN74 = post.getThChMC_AN74();

                    ThChMC_Q8 = post.getThChMC_Q8();
                    ThChMC_AN81 = post.getThChMC_AN81();
                    ThChMC_AN82 = post.getThChMC_AN82();
                    ThChMC_AN83 = post.getThChMC_AN83();
                    ThChMC_AN84 = post.getThChMC_AN84();

                    ThChMC_Q9 = post.getThChMC_Q9();
                    ThChMC_AN91 = post.getThChMC_AN91();
                    ThChMC_AN92 = post.getThChMC_AN92();
                    ThChMC_AN93 = post.getThChMC_AN93();
                    ThChMC_AN94 = post.getThChMC_AN94();

                    ThChMC_Q10 = post.getThChMC_Q10();
                    ThChMC_AN101 = post.getThChMC_AN101();
                    ThChMC_AN102 = post.getThChMC_AN102();
                    ThChMC_AN103 = post.getThChMC_AN103();
                    ThChMC_AN104 = post.getThChMC_AN104();

                    ThChMC_Q11 = post.getThChMC_Q11();
                    ThChMC_AN111 = post.getThChMC_AN111();
                    ThChMC_AN112 = post.getThChMC_AN112();
                    ThChMC_AN113 = post.getThChMC_AN113();
                    ThChMC_AN114 = post.getThChMC_AN114();

                    ThChMC_Q12 = post.getThChMC_Q12();
                    ThChMC_AN121 = post.getThChMC_AN121();
                    ThChMC_AN122 = post.getThChMC_AN122();
                    ThChMC_AN123 = post.getThChMC_AN123();
                    ThChMC_AN124 = post.getThChMC_AN124();

                    ThChMC_Q13 = post.getThChMC_Q13();
                    ThChMC_AN131 = post.getThChMC_AN131();
                    ThChMC_AN132 = post.getThChMC_AN132();
                    ThChMC_AN133 = post.getThChMC_AN133();
                    ThChMC_AN134 = post.getThChMC_AN134();

                    ThChMC_Q14 = post.getThChMC_Q14();
                    ThChMC_AN141 = post.getThChMC_AN141();
                    ThChMC_AN142 = post.getThChMC_AN142();
                    ThChMC_AN143 = post.getThChMC_AN143();
                    ThChMC_AN144 = post.getThChMC_AN144();

                    ThChMC_Q15 = post.getThChMC_Q15();
                    ThChMC_AN151 = post.getThChMC_AN151();
                    ThChMC_AN152 = post.getThChMC_AN152();
                    ThChMC_AN153 = post.getThChMC_AN153();
                    ThChMC_AN154 = post.getThChMC_AN154();

                    ThChMC_Q16 = post.getThChMC_Q16();
                    ThChMC_AN161 = post.getThChMC_AN161();
                    ThChMC_AN162 = post.getThChMC_AN162();
                    ThChMC_AN163 = post.getThChMC_AN163();
                    ThChMC_AN164 = post.getThChMC_AN164();

                    ThChMC_Q17 = post.getThChMC_Q17();
                    ThChMC_AN171 = post.getThChMC_AN171();
                    ThChMC_AN172 = post.getThChMC_AN172();
                    ThChMC_AN173 = post.getThChMC_AN173();
                    ThChMC_AN174 = post.getThChMC_AN174();

                    ThChMC_Q18 = post.getThChMC_Q18();
                    ThChMC_AN181 = post.getThChMC_AN181();
                    ThChMC_AN182 = post.getThChMC_AN182();
                    ThChMC_AN183 = post.getThChMC_AN183();
                    ThChMC_AN184 = post.getThChMC_AN184();

                    ThChMC_Q19 = post.getThChMC_Q19();
                    ThChMC_AN191 = post.getThChMC_AN191();
                    ThChMC_AN192 = post.getThChMC_AN192();
                    ThChMC_AN193 = post.getThChMC_AN193();
                    ThChMC_AN194 = post.getThChMC_AN194();

                    ThChMC_Q20 = post.getThChMC_Q20();
                    ThChMC_AN201 = post.getThChMC_AN201();
                    ThChMC_AN202 = post.getThChMC_AN202();
                    ThChMC_AN203 = post.getThChMC_AN203();
                    ThChMC_AN204 = post.getThChMC_AN204();

                    //Chapter summary
                    ThCh_S1 = post.getThCh_S1();
                    ThCh_S2 = post.getThCh_S2();
                    ThCh_S3 = post.getThCh_S3();
                    ThCh_S4 = post.getThCh_S4();
                    ThCh_S5 = post.getThCh_S5();
                    ThCh_S6 = post.getThCh_S6();
                    ThCh_S7 = post.getThCh_S7();
                    ThCh_S8 = post.getThCh_S8();
                    ThCh_S9 = post.getThCh_S9();
                    ThCh_S10 = post.getThCh_S10();
                    ThCh_S11 = post.getThCh_S11();
                    ThCh_S12 = post.getThCh_S12();
                    ThCh_S13 = post.getThCh_S13();
                    ThCh_S14 = post.getThCh_S14();
                    ThCh_S15 = post.getThCh_S15();

                    //Chapter words
                    ThCh_a = post.getThCh_a();
                    ThCh_b = post.getThCh_b();
                    ThCh_c = post.getThCh_c();
                    ThCh_d = post.getThCh_d();
                    ThCh_e = post.getThCh_e();
                    ThCh_f = post.getThCh_f();
                    ThCh_g = post.getThCh_g();
                    ThCh_h = post.getThCh_h();
                    ThCh_i = post.getThCh_i();
                    ThCh_j = post.getThCh_j();
                    ThCh_k = post.getThCh_k();
                    ThCh_l = post.getThCh_l();
                    ThCh_m = post.getThCh_m();
                    ThCh_n = post.getThCh_n();
                    ThCh_x = post.getThCh_x();

                    //Chapter questions answers
                    ThChp1_ans =  post.getThChp1_ans();
                    ThChp2_ans =  post.getThChp2_ans();
                    ThChp3_ans =  post.getThChp3_ans();
                    ThChp4_ans =  post.getThChp4_ans();
                    ThChp5_ans =  post.getThChp5_ans();
                    ThChp6_ans =  post.getThChp6_ans();
                    ThChp7_ans =  post.getThChp7_ans();
                    ThChp8_ans =  post.getThChp8_ans();
                    ThChp9_ans =  post.getThChp9_ans();
                    ThChp10_ans =  post.getThChp10_ans();
                    ThChp11_ans =  post.getThChp11_ans();
                    ThChp12_ans =  post.getThChp12_ans();
                    ThChp13_ans =  post.getThChp13_ans();
                    ThChp14_ans =  post.getThChp14_ans();
                    ThChp15_ans =  post.getThChp15_ans();

                    // Chapter True & False
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();
                    ThTF05 = post.getThTF05();
                    ThTF06 = post.getThTF06();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // A network or conversion failure closes the dialog and shows the fixed error
                // toast. A parked countdown end then finds nothing outstanding and, unless earlier
                // data is present, shows its own toast as well.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast toast = Toast.makeText(Ch_17_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG);
                toast.show();
                if (mWaiting != null) mWaiting.onFinish();
            }

        });
    }
    /**
     * Keeps the device on its current axis while still allowing the 180-degree flip within it.
     * Landscape maps to sensor landscape, and any other reported orientation maps to sensor
     * portrait.
     */
    public void lockOri() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else{
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Stops the countdown so onFinish cannot fire after the activity is gone. It also clears
     * mWaiting so that a reply arriving later does not resume an end for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
