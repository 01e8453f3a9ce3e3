/*
 * Shows a start screen whose button runs a countdown alongside one Basic-authenticated Retrofit
 * request, and stores the reply in the class's static question strings. start begins the
 * countdown, locks the orientation, shows the shared progress dialog and enqueues the request. The
 * countdown end or the reply, whichever comes last, decides what happens next. mRequestsOut counts
 * requests in flight, and mWaiting holds a countdown end that found a request still out, so the
 * reply can run that end itself. The end opens the first question screen when ThChMC_Q1 is
 * non-null, and otherwise shows a toast.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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

public class TreCh_14_Start extends AppCompatActivity {

    /**
     * Both are bound once in onCreate and given fixed string resources there, before any tap.
     */
    TextView head, ustaz;
    /**
     * Non-null only while a countdown runs: start uses it to ignore repeated taps, and onFinish
     * clears it so the button works again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before the request is enqueued and lowered first thing in each callback, so a
     * parked end always sees the count without the reply that runs it.
     */
    int mRequestsOut;

    /**
     * Sets the countdown length; nothing in this class changes it, so every tap waits the same
     * Launch.START_TIME milliseconds.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Static, so the one dialog is shared by all instances; start replaces it on each tap, and
     * onFinish or the failure paths dismiss it.
     */
    public static ProgressDialog dialog;
    /**
     * Holds the click sound created in onCreate and played each time start gets past its guard.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;

    /**
     * These static strings outlive this activity and can be read from other classes in this
     * package; the reply loop overwrites them on each successful load.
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

    /**
     * ThChMC_Q1 in this group is the one value the countdown end tests before it opens the
     * question screen.
     */
    protected static String ThChMC_Q1;
    protected static String ThChMC_AN11;
    protected static String ThChMC_AN12;
    protected static String ThChMC_AN13;
    protected static String ThChMC_AN14;

    protected static String ThChMC_Q2;
    protected static String ThChMC_AN21;
    protected static String ThChMC_AN22;
    protected static String ThChMC_AN23;
    protected static String ThChMC_AN24;

    protected static String ThChMC_Q3;
    protected static String ThChMC_AN31;
    protected static String ThChMC_AN32;
    protected static String ThChMC_AN33;
    protected static String ThChMC_AN34;

    protected static String ThChMC_Q4;
    protected static String ThChMC_AN41;
    protected static String ThChMC_AN42;
    protected static String ThChMC_AN43;
    protected static String ThChMC_AN44;

    protected static String ThChMC_Q5;
    protected static String ThChMC_AN51;
    protected static String ThChMC_AN52;
    protected static String ThChMC_AN53;
    protected static String ThChMC_AN54;

    protected static String ThChMC_Q6;
    protected static String ThChMC_AN61;
    protected static String ThChMC_AN62;
    protected static String ThChMC_AN63;
    protected static String ThChMC_AN64;

    protected static String ThChMC_Q7;
    protected static String ThChMC_AN71;
    protected static String ThChMC_AN72;
    protected static String ThChMC_AN73;
    protected static String ThChMC_AN74;

    protected static String ThChMC_Q8;
    protected static String ThChMC_AN81;
    protected static String ThChMC_AN82;
    protected static String ThChMC_AN83;
    protected static String ThChMC_AN84;

    protected static String ThChMC_Q9;
    protected static String ThChMC_AN91;
    protected static String ThChMC_AN92;
    protected static String ThChMC_AN93;
    protected static String ThChMC_AN94;

    protected static String ThChMC_Q10;
    protected static String ThChMC_AN101;
    protected static String ThChMC_AN102;
    protected static String ThChMC_AN103;
    protected static String ThChMC_AN104;

    protected static String ThChMC_Q11;
    protected static String ThChMC_AN111;
    protected static String ThChMC_AN112;
    protected static String ThChMC_AN113;
    protected static String ThChMC_AN114;

    protected static String ThChMC_Q12;
    protected static String ThChMC_AN121;
    protected static String ThChMC_AN122;
    protected static String ThChMC_AN123;
    protected static String ThChMC_AN124;

    protected static String ThChMC_Q13;
    protected static String ThChMC_AN131;
    protected static String ThChMC_AN132;
    protected static String ThChMC_AN133;
    protected static String ThChMC_AN134;

    protected static String ThChMC_Q14;
    protected static String ThChMC_AN141;
    protected static String ThChMC_AN142;
    protected static String ThChMC_AN143;
    protected static String ThChMC_AN144;

    protected static String ThChMC_Q15;
    protected static String ThChMC_AN151;
    protected static String ThChMC_AN152;
    protected static String ThChMC_AN153;
    protected static String ThChMC_AN154;

    protected static String ThChMC_Q16;
    protected static String ThChMC_AN161;
    protected static String ThChMC_AN162;
    protected static String ThChMC_AN163;
    protected static String ThChMC_AN164;

    protected static String ThChMC_Q17;
    protected static String ThChMC_AN171;
    protected static String ThChMC_AN172;
    protected static String ThChMC_AN173;
    protected static String ThChMC_AN174;

    protected static String ThChMC_Q18;
    protected static String ThChMC_AN181;
    protected static String ThChMC_AN182;
    protected static String ThChMC_AN183;
    protected static String ThChMC_AN184;

    protected static String ThChMC_Q19;
    protected static String ThChMC_AN191;
    protected static String ThChMC_AN192;
    protected static String ThChMC_AN193;
    protected static String ThChMC_AN194;

    protected static String ThChMC_Q20;
    protected static String ThChMC_AN201;
    protected static String ThChMC_AN202;
    protected static String ThChMC_AN203;
    protected static String ThChMC_AN204;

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

    /**
     * Like the groups above, these are written only inside the reply loop in call.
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

    protected static String chapter;
    /**
     * Computed once when the class loads: the credentials are Base64-encoded with NO_WRAP, so no
     * line break ends up inside the header value the interceptor adds.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or both lookups would find nothing.
        setContentView(R.layout.start);
        head =  findViewById(R.id.head);
        ustaz =  findViewById(R.id.ustaz);

        // Set Up Header and Teacher before Start.
        head.setText(R.string.Header_Ch14);
        ustaz.setText(R.string.ustaz);
        // Created here rather than in start so that repeated taps reuse one player.
        mp = MediaPlayer.create(TreCh_14_Start.this, R.raw.click_sound);
    }
    public void start (View view){
        // A countdown already running means a load is in progress; without this return, each extra
        // tap would start a second timer and a second request.
        if (mCountDownTimer != null) {
            return;
        }

        // The timer starts before the request is enqueued. Both callbacks run on the main thread,
        // so the request and mRequestsOut are set up before the timer's end can run.
        startTimer();
        // The activity is pinned to its current orientation so that a rotation does not recreate
        // it while the countdown and request are pending.
        lockOri();
        dialog = new ProgressDialog(TreCh_14_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnhub server");
        dialog.show();
        // Set after show: Back can now close the dialog, but the countdown and the request keep
        // running and still decide the outcome.
        dialog.setCancelable(true);
        // Enqueues the request; its reply may come before or after the countdown ends.
        call();
        mp.start();
    }
    private void startTimer() {
        // One tick per second over mTimeLeftInMillis. Only the end matters, since onTick does
        // nothing.
        mCountDownTimer =  new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeftInMillis) {
            }
            @Override
            public void onFinish() {
                // Cleared first, so start can run again whichever branch below is taken, including
                // when a reply later replays this end.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut 1 and ThChMC_Q1 null, so this end
                // parks itself. When the reply comes, the count drops to 0 and the reply calls
                // onFinish. The test then fails, and the screen opens or the toast shows. If
                // ThChMC_Q1 was already set by an earlier load, the end does not wait for the new
                // reply.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                // Only continue when the questions have been loaded
                dialog.cancel();
                dialog.hide();
                // Navigation depends only on whether ThChMC_Q1 is non-null when this check runs.
                // A response that arrives after the timer runs out runs it when it comes. Because
                // the field is static, a successful earlier load in the same process also passes
                // this check.
                if(ThChMC_Q1 != null) {
                    // Opens the next screen from this activity. The static strings stay set for
                    // the screens that follow.
                    Intent intent = new Intent(TreCh_14_Start.this, TreCh_14_Ques_1.class);
                    startActivity(intent);
                }else {
                    // Reached when no load has yet set ThChMC_Q1, for example after a failure, a
                    // null body or an empty list.
                    Toast.makeText(TreCh_14_Start.this,
                            "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
//    Bring Online Examine

    protected void call(){
        // A new client is built on each call; its interceptor puts the Basic AUTH header on every
        // request the client sends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The method and body are copied as they are, so the only change to the
                        // request is the added Authorization header.
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization",AUTH)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                }).build();
        // The base URL is the server address from RetrofitClient with a fixed path appended. Gson
        // maps the JSON reply onto PostTreExe objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The argument 14 is the only input passed to getPostTreExe; the reply is expected to be a
        // JSON list.
        Call<List<PostTreExe>> call = jsonPlaceHolderApi.getPostTreExe(14);
        mRequestsOut++;
        // Drops any end parked by an earlier countdown, so this reply can replay only an end that
        // parks after this point.
        mWaiting = null;
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so they can touch views and fields directly.
        call.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                mRequestsOut--;
                // Any status outside 200 to 299 takes this branch, shows the code in a toast, and
                // leaves the static strings as they were.
                if (!response.isSuccessful()) {
                    // Handle HTTP error (e.g., showing a toast message)
                    String errorMessage = "Code: " + response.code();
                    Toast.makeText(TreCh_14_Start.this, errorMessage, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // A parked end runs now and usually reaches the toast branch, unless an
                    // earlier load had already set ThChMC_Q1.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExe> posts = response.body();
                // A successful status can still come with no body. The dialog is left to the end:
                // if the end is parked, it runs now; otherwise the timer's own end closes the
                // dialog later.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites every field, so with several posts the last one wins; an
                // empty list leaves the earlier values, which are null on a first load.
                for (PostTreExe post : posts) {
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

                    // A null ThChMC_Q1 in the reply is read as no data by the end and gives the
                    // toast instead of navigation.
                    ThChMC_Q1  = post.getThChMC_Q1();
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
                    ThChMC_AN64= post.getThChMC_AN64();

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
                    ThChMC_AN103= post.getThChMC_AN103();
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
                    ThChMC_AN124= post.getThChMC_AN124();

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
                    ThChMC_AN153= post.getThChMC_AN153();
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
                    ThChMC_AN174= post.getThChMC_AN174();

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
                    ThChMC_AN203= post.getThChMC_AN203();
                    ThChMC_AN204 = post.getThChMC_AN204();

                    // The true/false group ends at ThTF026; no field beyond it is set here.
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();
                    ThTF05 = post.getThTF05();
                    ThTF06 = post.getThTF06();
                    ThTF07 = post.getThTF07();
                    ThTF08 = post.getThTF08();
                    ThTF09 = post.getThTF09();
                    ThTF010 = post.getThTF010();
                    ThTF011 = post.getThTF011();
                    ThTF012 = post.getThTF012();
                    ThTF013 = post.getThTF013();
                    ThTF014 = post.getThTF014();
                    ThTF015 = post.getThTF015();
                    ThTF016 = post.getThTF016();
                    ThTF017 = post.getThTF017();
                    ThTF018 = post.getThTF018();
                    ThTF019 = post.getThTF019();
                    ThTF020 = post.getThTF020();
                    ThTF021 = post.getThTF021();
                    ThTF022 = post.getThTF022();
                    ThTF023 = post.getThTF023();
                    ThTF024 = post.getThTF024();
                    ThTF025 = post.getThTF025();
                    ThTF026 = post.getThTF026();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExe>> call, Throwable t) {
                // The counter is lowered before the parked end runs, so that end does not wait
                // again on this request.
                mRequestsOut--;
                // Network failures and conversion errors arrive here, and the dialog is closed
                // right away instead of waiting for the countdown.
                dialog.cancel();
                dialog.hide();
                Toast.makeText(TreCh_14_Start.this,
                        "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                // With no parked end, the timer's own end later shows its own toast too, unless
                // ThChMC_Q1 is already set.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }
    public void lockOri(){
        // Reads the orientation the screen has now; the value in the configuration is either
        // landscape or, in the else branch, anything else.
        int current = getResources().getConfiguration().orientation;
        if (current == Configuration.ORIENTATION_LANDSCAPE) {
            // The sensor variants fix the axis but still let the device flip 180 degrees within
            // landscape or portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending end from touching the dialog or starting an activity from a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that comes after this finds no parked end, so it cannot open a screen from the
        // destroyed activity.
        mWaiting = null;
        super.onDestroy();
    }
}
