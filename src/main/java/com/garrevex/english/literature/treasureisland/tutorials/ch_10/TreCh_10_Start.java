/*
 * Loads the chapter's quiz content from a remote service and then opens the first multiple-choice
 * screen. Tapping start begins a fixed countdown, locks the orientation, shows a progress dialog
 * and sends one authenticated Retrofit request. The reply copies every value into static fields
 * that outlive the activity. The countdown's end makes the decision: it opens TreCh_10_Mc_1 when
 * ThChMC_Q1 is set and shows an error toast when it is not. If the request is still out at that
 * point, the end is handed to the reply through mWaiting and mRequestsOut.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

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
import com.garrevex.english.dataaccess.PostTreExe;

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
 * Per-instance fields track the timer, the request count, the sound and the views. The loaded
 * content sits in static fields, which all instances share and which classes in the same package
 * can read.
 */
public class TreCh_10_Start extends AppCompatActivity {
    /**
     * Question text for the nine ThCh_q groups, each with two companion values (_1 and _2), all
     * filled from the reply. Being static, these stay set after the activity ends, so a failed
     * later load leaves the earlier values in place.
     */
    protected static String ThCh_q1;
    protected static String ThCh_q1_1;
    protected static String ThCh_q1_2;
    protected static String ThCh_q2;
    protected static String ThCh_q2_1;
    protected static String ThCh_q2_2;
    protected static String ThCh_q3;
    protected static String ThCh_q3_1;
    protected static String ThCh_q3_2;
    protected static String ThCh_q4;
    protected static String ThCh_q4_1;
    protected static String ThCh_q4_2;
    protected static String ThCh_q5;
    protected static String ThCh_q5_1;
    protected static String ThCh_q5_2;
    protected static String ThCh_q6;
    protected static String ThCh_q6_1;
    protected static String ThCh_q6_2;
    protected static String ThCh_q7;
    protected static String ThCh_q7_1;
    protected static String ThCh_q7_2;
    protected static String ThCh_q8;
    protected static String ThCh_q8_1;
    protected static String ThCh_q8_2;
    protected static String ThCh_q9;
    protected static String ThCh_q9_1;
    protected static String ThCh_q9_2;
    /**
     * Twenty multiple-choice stems. ThChMC_Q1 also serves as the readiness check that the
     * countdown's end uses before it opens the next screen.
     */
    protected static String ThChMC_Q1;
    protected static String ThChMC_Q2;
    protected static String ThChMC_Q3;
    protected static String ThChMC_Q4;
    protected static String ThChMC_Q5;
    protected static String ThChMC_Q6;
    protected static String ThChMC_Q7;
    protected static String ThChMC_Q8;
    protected static String ThChMC_Q9;
    protected static String ThChMC_Q10;
    protected static String ThChMC_Q11;
    protected static String ThChMC_Q12;
    protected static String ThChMC_Q13;
    protected static String ThChMC_Q14;
    protected static String ThChMC_Q15;
    protected static String ThChMC_Q16;
    protected static String ThChMC_Q17;
    protected static String ThChMC_Q18;
    protected static String ThChMC_Q19;
    protected static String ThChMC_Q20;
    /**
     * Four options per multiple-choice stem, named ThChMC_AN plus the question number plus the
     * option number 1 to 4. For example, ThChMC_AN203 is option 3 of question 20.
     */
    protected static String ThChMC_AN11;
    protected static String ThChMC_AN12;
    protected static String ThChMC_AN13;
    protected static String ThChMC_AN14;
    protected static String ThChMC_AN21;
    protected static String ThChMC_AN22;
    protected static String ThChMC_AN23;
    protected static String ThChMC_AN24;
    protected static String ThChMC_AN31;
    protected static String ThChMC_AN32;
    protected static String ThChMC_AN33;
    protected static String ThChMC_AN34;
    protected static String ThChMC_AN41;
    protected static String ThChMC_AN42;
    protected static String ThChMC_AN43;
    protected static String ThChMC_AN44;
    protected static String ThChMC_AN51;
    protected static String ThChMC_AN52;
    protected static String ThChMC_AN53;
    protected static String ThChMC_AN54;
    protected static String ThChMC_AN61;
    protected static String ThChMC_AN62;
    protected static String ThChMC_AN63;
    protected static String ThChMC_AN64;
    protected static String ThChMC_AN71;
    protected static String ThChMC_AN72;
    protected static String ThChMC_AN73;
    protected static String ThChMC_AN74;
    protected static String ThChMC_AN81;
    protected static String ThChMC_AN82;
    protected static String ThChMC_AN83;
    protected static String ThChMC_AN84;
    protected static String ThChMC_AN91;
    protected static String ThChMC_AN92;
    protected static String ThChMC_AN93;
    protected static String ThChMC_AN94;
    protected static String ThChMC_AN101;
    protected static String ThChMC_AN102;
    protected static String ThChMC_AN103;
    protected static String ThChMC_AN104;
    protected static String ThChMC_AN111;
    protected static String ThChMC_AN112;
    protected static String ThChMC_AN113;
    protected static String ThChMC_AN114;
    protected static String ThChMC_AN121;
    protected static String ThChMC_AN122;
    protected static String ThChMC_AN123;
    protected static String ThChMC_AN124;
    protected static String ThChMC_AN131;
    protected static String ThChMC_AN132;
    protected static String ThChMC_AN133;
    protected static String ThChMC_AN134;
    protected static String ThChMC_AN141;
    protected static String ThChMC_AN142;
    protected static String ThChMC_AN143;
    protected static String ThChMC_AN144;
    protected static String ThChMC_AN151;
    protected static String ThChMC_AN152;
    protected static String ThChMC_AN153;
    protected static String ThChMC_AN154;
    protected static String ThChMC_AN161;
    protected static String ThChMC_AN162;
    protected static String ThChMC_AN163;
    protected static String ThChMC_AN164;
    protected static String ThChMC_AN171;
    protected static String ThChMC_AN172;
    protected static String ThChMC_AN173;
    protected static String ThChMC_AN174;
    protected static String ThChMC_AN181;
    protected static String ThChMC_AN182;
    protected static String ThChMC_AN183;
    protected static String ThChMC_AN184;
    protected static String ThChMC_AN191;
    protected static String ThChMC_AN192;
    protected static String ThChMC_AN193;
    protected static String ThChMC_AN194;
    protected static String ThChMC_AN201;
    protected static String ThChMC_AN202;
    protected static String ThChMC_AN203;
    protected static String ThChMC_AN204;
    /**
     * Twenty-six values filled from the reply's ThTF getters. Numbering past 9 continues as 010,
     * 011 and so on, not as 10.
     */
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;
    protected static String ThTF05;
    protected static String ThTF06;
    protected static String ThTF07;
    protected static String ThTF08;
    protected static String ThTF09;
    protected static String ThTF010;
    protected static String ThTF011;
    protected static String ThTF012;
    protected static String ThTF013;
    protected static String ThTF014;
    protected static String ThTF015;
    protected static String ThTF016;
    protected static String ThTF017;
    protected static String ThTF018;
    protected static String ThTF019;
    protected static String ThTF020;
    protected static String ThTF021;
    protected static String ThTF022;
    protected static String ThTF023;
    protected static String ThTF024;
    protected static String ThTF025;
    protected static String ThTF026;
    protected static String ThChp1_ans;
    protected static String ThChp2_ans;
    protected static String ThChp3_ans;
    protected static String ThChp4_ans;
    protected static String ThChp5_ans;
    protected static String ThChp6_ans;
    protected static String ThChp7_ans;
    protected static String ThChp8_ans;
    protected static String ThChp9_ans;
    protected static String ThChp10_ans;
    protected static String ThChp11_ans;
    protected static String ThChp12_ans;
    protected static String ThChp13_ans;
    protected static String ThChp14_ans;
    protected static String ThChp15_ans;
    protected static String ThCh_S1;
    protected static String ThCh_S2;
    protected static String ThCh_S3;
    protected static String ThCh_S4;
    protected static String ThCh_S5;
    protected static String ThCh_S6;
    protected static String ThCh_S7;
    protected static String ThCh_S8;
    protected static String ThCh_S9;
    protected static String ThCh_S10;
    protected static String ThCh_S11;
    protected static String ThCh_S12;
    protected static String ThCh_S13;
    protected static String ThCh_S14;
    protected static String ThCh_S15;
    protected static String ThCh_a;
    protected static String ThCh_b;
    protected static String ThCh_c;
    protected static String ThCh_d;
    protected static String ThCh_e;
    protected static String ThCh_f;
    protected static String ThCh_g;
    protected static String ThCh_h;
    protected static String ThCh_i;
    protected static String ThCh_j;
    protected static String ThCh_k;
    protected static String ThCh_l;
    protected static String ThCh_m;
    protected static String ThCh_n;
    protected static String ThCh_x;
    protected static String chapter;
    /**
     * Public and static so the current dialog can be closed from the timer's end and from both
     * reply callbacks. Each start() replaces it with a new instance.
     */
    public static ProgressDialog dialog;
    /**
     * Click sound created in onCreate and played each time start() goes ahead.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Non-null only while a countdown runs. start() uses it to refuse a second tap, and onFinish
     * clears it so another attempt becomes possible.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before enqueuing and lowered first thing in each callback, so onFinish can
     * tell whether a reply is still pending.
     */
    int mRequestsOut;

    /**
     * The timer always waits this full amount, however quickly the server answers. A slower
     * answer is waited for.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    TextView head;
    TextView ustaz;

    /**
     * Basic authentication value built once when the class loads. The user:password bytes are
     * Base64-encoded with NO_WRAP, because a wrapped encoding inserts line breaks, which are not
     * allowed inside a header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout and header texts are set up here; no network work happens until start().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Header_Ch10);
        ustaz.setText(R.string.ustaz);
        // Created once per activity instance and reused by every start().
        mp = MediaPlayer.create(this, R.raw.click_sound);


    }

    public void start(View view) {
        // A tap during a running countdown is ignored, so only one countdown runs at a time. Once
        // the countdown has ended, a new tap starts a fresh countdown and a fresh request, even if
        // an older reply is still out.
        if (mCountDownTimer != null) {
            return;
        }

        // The timer starts before the request, so the fixed wait always counts from the tap,
        // whatever the network does.
        startTimer();
        lockOri();


        // A new dialog for each attempt, bound to this activity. It is made cancelable, so the
        // user can dismiss it while the countdown and the request carry on.
        dialog = new ProgressDialog(TreCh_10_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to LearnHub server");
        dialog.show();
        dialog.setCancelable(true);
        // call() only enqueues the request and returns at once, so the click sound plays without
        // waiting for the network.
        call();
        mp.start();


    }

    /**
     * The countdown matters only for its end: onTick does nothing, and the one-second tick
     * interval has no effect on behaviour.
     */
    private void startTimer() {
        // mTimeLeftInMillis is read here and never decreased anywhere in this class, so every
        // attempt waits the same Launch.START_TIME.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first so that start() accepts a new tap from here on, even while a reply
                // is still awaited.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and no data yet, so this end
                // is parked in mWaiting. When the reply arrives, mRequestsOut drops to 0 and the
                // callback calls onFinish again. On that second run this check fails, so the code
                // goes on to open the screen or show the error.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                // The dialog is closed on both outcomes before choosing between the next screen
                // and the error toast.
                dialog.cancel();
                dialog.hide();
                // Only ThChMC_Q1 is checked. If the reply set it, or an earlier load left it set
                // in the static field, the first multiple-choice screen opens.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(TreCh_10_Start.this, TreCh_10_Mc_1.class);
                    startActivity(intent);
                } else {
                    // Reached when the request failed, returned an error code, or returned a null
                    // or empty body, and no earlier load had set ThChMC_Q1. It is also reached
                    // when the last item in the body carried no ThChMC_Q1.
                    Toast.makeText(TreCh_10_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

                }

            }
        }.start();
    }


    /**
     * Sends the request asynchronously and fills the static fields. It never cancels the timer,
     * so a fast answer still waits for the timer to finish; a late one runs the timer's end.
     */
    protected void call() {
        // A new client and a new Retrofit instance are built on every call(). The interceptor
        // attaches the Authorization header to every request the client sends.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // The rebuilt request keeps the original method and body, so the added
                        // header is the only change.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();

        // The base URL is the shared server root plus a fixed path. Retrofit requires a base URL
        // to end with a slash, and this path does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // This only describes the request; nothing is sent until enqueue.
        Call<List<PostTreExe>> call = jsonPlaceHolderApi.getPostTreExe(10);

        // Counting up and clearing mWaiting before enqueue drops any end parked by an earlier
        // attempt. Whichever reply comes next runs the end of the newest countdown, but only if
        // that countdown has parked itself.
        mRequestsOut++;
        mWaiting = null;
        // On Android, enqueue runs the request off the main thread but delivers both callbacks on
        // the main thread. That is why the counter, mWaiting and the static fields are only
        // touched there, alongside the timer callbacks.
        call.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                // Decremented before any branch, so every exit path leaves the count correct for
                // onFinish's check.
                mRequestsOut--;


                // An HTTP error shows the status code, for example "Code: 401", and closes the
                // dialog at once. The static fields keep whatever they held, so a parked end then
                // shows the error toast unless an earlier load had set ThChMC_Q1.
                if (!response.isSuccessful()) {
                    String e = "Code: " + response.code();
                    Toast.makeText(TreCh_10_Start.this, e, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                }

                List<PostTreExe> posts = response.body();
                // A successful reply with no body leaves every field unchanged and the dialog
                // still open. The dialog closes when the countdown's end runs, either now through
                // mWaiting or later on its own.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every item overwrites the same static fields, so with several items only the
                // last item's values remain. An empty list assigns nothing.
                for (PostTreExe d : posts) {

                    // Each getter's value is stored as returned, null included, so a value missing
                    // from the reply wipes out what the field held before.
                    ThCh_q1 = d.getThCh_q1();
                    ThCh_q1_1 = d.getThCh_q1_1();
                    ThCh_q1_2 = d.getThCh_q1_2();
                    ThCh_q2 = d.getThCh_q2();
                    ThCh_q2_1 = d.getThCh_q2_1();
                    ThCh_q2_2 = d.getThCh_q2_2();
                    ThCh_q3 = d.getThCh_q3();
                    ThCh_q3_1 = d.getThCh_q3_1();
                    ThCh_q3_2 = d.getThCh_q3_2();
                    ThCh_q4 = d.getThCh_q4();
                    ThCh_q4_1 = d.getThCh_q4_1();
                    ThCh_q4_2 = d.getThCh_q4_2();
                    ThCh_q5 = d.getThCh_q5();
                    ThCh_q5_1 = d.getThCh_q5_1();
                    ThCh_q5_2 = d.getThCh_q5_2();
                    ThCh_q6 = d.getThCh_q6();
                    ThCh_q6_1 = d.getThCh_q6_1();
                    ThCh_q6_2 = d.getThCh_q6_2();
                    ThCh_q7 = d.getThCh_q7();
                    ThCh_q7_1 = d.getThCh_q7_1();
                    ThCh_q7_2 = d.getThCh_q7_2();
                    ThCh_q8 = d.getThCh_q8();
                    ThCh_q8_1 = d.getThCh_q8_1();
                    ThCh_q8_2 = d.getThCh_q8_2();
                    ThCh_q9 = d.getThCh_q9();
                    ThCh_q9_1 = d.getThCh_q9_1();
                    ThCh_q9_2 = d.getThCh_q9_2();

                    // For each of the twenty questions, the stem comes first and then its four
                    // options, always in the same order.
                    ThChMC_Q1 = d.getThChMC_Q1();
                    ThChMC_AN11 = d.getThChMC_AN11();
                    ThChMC_AN12 = d.getThChMC_AN12();
                    ThChMC_AN13 = d.getThChMC_AN13();
                    ThChMC_AN14 = d.getThChMC_AN14();

                    ThChMC_Q2 = d.getThChMC_Q2();
                    ThChMC_AN21 = d.getThChMC_AN21();
                    ThChMC_AN22 = d.getThChMC_AN22();
                    ThChMC_AN23 = d.getThChMC_AN23();
                    ThChMC_AN24 = d.getThChMC_AN24();

                    ThChMC_Q3 = d.getThChMC_Q3();
                    ThChMC_AN31 = d.getThChMC_AN31();
                    ThChMC_AN32 = d.getThChMC_AN32();
                    ThChMC_AN33 = d.getThChMC_AN33();
                    ThChMC_AN34 = d.getThChMC_AN34();

                    ThChMC_Q4 = d.getThChMC_Q4();
                    ThChMC_AN41 = d.getThChMC_AN41();
                    ThChMC_AN42 = d.getThChMC_AN42();
                    ThChMC_AN43 = d.getThChMC_AN43();
                    ThChMC_AN44 = d.getThChMC_AN44();

                    ThChMC_Q5 = d.getThChMC_Q5();
                    ThChMC_AN51 = d.getThChMC_AN51();
                    ThChMC_AN52 = d.getThChMC_AN52();
                    ThChMC_AN53 = d.getThChMC_AN53();
                    ThChMC_AN54 = d.getThChMC_AN54();


                    ThChMC_Q6 = d.getThChMC_Q6();
                    ThChMC_AN61 = d.getThChMC_AN61();
                    ThChMC_AN62 = d.getThChMC_AN62();
                    ThChMC_AN63 = d.getThChMC_AN63();
                    ThChMC_AN64 = d.getThChMC_AN64();

                    ThChMC_Q7 = d.getThChMC_Q7();
                    ThChMC_AN71 = d.getThChMC_AN71();
                    ThChMC_AN72 = d.getThChMC_AN72();
                    ThChMC_AN73 = d.getThChMC_AN73();
                    ThChMC_AN74 = d.getThChMC_AN74();

                    ThChMC_Q8 = d.getThChMC_Q8();
                    ThChMC_AN81 = d.getThChMC_AN81();
                    ThChMC_AN82 = d.getThChMC_AN82();
                    ThChMC_AN83 = d.getThChMC_AN83();
                    ThChMC_AN84 = d.getThChMC_AN84();

                    ThChMC_Q9 = d.getThChMC_Q9();
                    ThChMC_AN91 = d.getThChMC_AN91();
                    ThChMC_AN92 = d.getThChMC_AN92();
                    ThChMC_AN93 = d.getThChMC_AN93();
                    ThChMC_AN94 = d.getThChMC_AN94();


                    ThChMC_Q10 = d.getThChMC_Q10();
                    ThChMC_AN101 = d.getThChMC_AN101();
                    ThChMC_AN102 = d.getThChMC_AN102();
                    ThChMC_AN103 = d.getThChMC_AN103();
                    ThChMC_AN104 = d.getThChMC_AN104();

                    ThChMC_Q11 = d.getThChMC_Q11();
                    ThChMC_AN111 = d.getThChMC_AN111();
                    ThChMC_AN112 = d.getThChMC_AN112();
                    ThChMC_AN113 = d.getThChMC_AN113();
                    ThChMC_AN114 = d.getThChMC_AN114();

                    ThChMC_Q12 = d.getThChMC_Q12();
                    ThChMC_AN121 = d.getThChMC_AN121();
                    ThChMC_AN122 = d.getThChMC_AN122();
                    ThChMC_AN123 = d.getThChMC_AN123();
                    ThChMC_AN124 = d.getThChMC_AN124();


                    ThChMC_Q13 = d.getThChMC_Q13();
                    ThChMC_AN131 = d.getThChMC_AN131();
                    ThChMC_AN132 = d.getThChMC_AN132();
                    ThChMC_AN133 = d.getThChMC_AN133();
                    ThChMC_AN134 = d.getThChMC_AN134();


                    ThChMC_Q14 = d.getThChMC_Q14();
                    ThChMC_AN141 = d.getThChMC_AN141();
                    ThChMC_AN142 = d.getThChMC_AN142();
                    ThChMC_AN143 = d.getThChMC_AN143();
                    ThChMC_AN144 = d.getThChMC_AN144();


                    ThChMC_Q15 = d.getThChMC_Q15();
                    ThChMC_AN151 = d.getThChMC_AN151();
                    ThChMC_AN152 = d.getThChMC_AN152();
                    ThChMC_AN153 = d.getThChMC_AN153();
                    ThChMC_AN154 = d.getThChMC_AN154();


                    ThChMC_Q16 = d.getThChMC_Q16();
                    ThChMC_AN161 = d.getThChMC_AN161();
                    ThChMC_AN162 = d.getThChMC_AN162();
                    ThChMC_AN163 = d.getThChMC_AN163();
                    ThChMC_AN164 = d.getThChMC_AN164();

                    ThChMC_Q17 = d.getThChMC_Q17();
                    ThChMC_AN171 = d.getThChMC_AN171();
                    ThChMC_AN172 = d.getThChMC_AN172();
                    ThChMC_AN173 = d.getThChMC_AN173();
                    ThChMC_AN174 = d.getThChMC_AN174();


                    ThChMC_Q18 = d.getThChMC_Q18();
                    ThChMC_AN181 = d.getThChMC_AN181();
                    ThChMC_AN182 = d.getThChMC_AN182();
                    ThChMC_AN183 = d.getThChMC_AN183();
                    ThChMC_AN184 = d.getThChMC_AN184();

                    ThChMC_Q19 = d.getThChMC_Q19();
                    ThChMC_AN191 = d.getThChMC_AN191();
                    ThChMC_AN192 = d.getThChMC_AN192();
                    ThChMC_AN193 = d.getThChMC_AN193();
                    ThChMC_AN194 = d.getThChMC_AN194();


                    ThChMC_Q20 = d.getThChMC_Q20();
                    ThChMC_AN201 = d.getThChMC_AN201();
                    ThChMC_AN202 = d.getThChMC_AN202();
                    ThChMC_AN203 = d.getThChMC_AN203();
                    ThChMC_AN204 = d.getThChMC_AN204();

                    ThTF01 = d.getThTF01();
                    ThTF02 = d.getThTF02();
                    ThTF03 = d.getThTF03();
                    ThTF04 = d.getThTF04();
                    ThTF05 = d.getThTF05();
                    ThTF06 = d.getThTF06();
                    ThTF07 = d.getThTF07();
                    ThTF08 = d.getThTF08();
                    ThTF09 = d.getThTF09();

                    ThTF010 = d.getThTF010();
                    ThTF011 = d.getThTF011();
                    ThTF012 = d.getThTF012();
                    ThTF013 = d.getThTF013();
                    ThTF014 = d.getThTF014();

                    ThTF015 = d.getThTF015();
                    ThTF016 = d.getThTF016();
                    ThTF017 = d.getThTF017();
                    ThTF018 = d.getThTF018();
                    ThTF019 = d.getThTF019();
                    ThTF020 = d.getThTF020();
                    ThTF021 = d.getThTF021();
                    ThTF022 = d.getThTF022();
                    ThTF023 = d.getThTF023();
                    ThTF024 = d.getThTF024();
                    ThTF025 = d.getThTF025();
                    ThTF026 = d.getThTF026();


                }


                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExe>> call, Throwable t) {
                // A failure, such as no connection or a body that cannot be parsed, closes the
                // dialog and shows a toast right away, before the countdown ends.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();
                final Toast nn = Toast.makeText(TreCh_10_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG);
                nn.show();


                // If the countdown has already ended, its parked end now runs with no request out.
                // With ThChMC_Q1 still unset, it shows its own error toast as well.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }


    /**
     * Pins the screen to its current orientation, still allowing the 180-degree flip through the
     * sensor variants. This way a rotation during loading does not recreate the activity and lose
     * the running countdown and the waiting state.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps its end from opening a screen or touching the dialog after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing the parked end means a reply that arrives after destruction still fills the
        // static fields but no longer runs the countdown's end.
        mWaiting = null;
        super.onDestroy();
    }
}
