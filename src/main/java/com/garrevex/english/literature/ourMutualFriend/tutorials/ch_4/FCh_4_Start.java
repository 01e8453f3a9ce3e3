/*
 * Shows a start screen for chapter 4 and, when its start button is tapped, runs a fixed countdown
 * alongside one authenticated Retrofit GET whose reply fills the class's many static String
 * fields. The countdown's end decides the outcome: if ThCh_q1 has been filled it opens
 * FCh_4_Qus_1, otherwise it shows a connection-error toast. If the countdown ends while a request
 * is still out, it parks itself in mWaiting, and the reply or failure runs that end later.
 * mRequestsOut counts unanswered requests so the end knows whether to wait. Retrofit callbacks and
 * the countdown both run on the main thread, so they share these fields without locking.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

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
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance serves one visit to the start screen, but the loaded content sits in static fields,
 * so it is shared by every instance in the process.
 */
public class FCh_4_Start extends AppCompatActivity {

    /**
     * These static fields, down to ThTF06, are assigned only in onResponse, each from the
     * PostThExe getter of the same name. They hold null until the first reply with at least one
     * element and then keep the last values copied; being protected, other classes in this package
     * and subclasses can read them.
     */
    protected static  String ThCh_S1;
    protected static  String ThCh_S2;
    protected static  String ThCh_S3;
    protected static  String ThCh_S4;
    protected static  String ThCh_S5;
    protected static  String ThCh_S6;
    protected static  String ThCh_S7;
    protected static  String ThCh_S8;
    protected static  String ThCh_S9;
    protected static  String ThCh_S10;
    protected static  String ThCh_S11;
    protected static  String ThCh_S12;
    protected static  String ThCh_S13;
    protected static  String ThCh_S14;
    protected static  String ThCh_S15;
    protected static  String ThCh_a;
    protected static  String ThCh_b;
    protected static  String ThCh_c;
    protected static  String ThCh_d;
    protected static  String ThCh_e;
    protected static  String ThCh_f;
    protected static  String ThCh_g;
    protected static  String ThCh_h;
    protected static  String ThCh_i;
    protected static  String ThCh_j;
    protected static  String ThCh_k;
    protected static  String ThCh_l;
    protected static  String ThCh_m;
    protected static  String ThCh_n;
    protected static  String ThCh_x;

    /**
     * ThCh_q1 also serves as the success flag: the countdown's end opens the next screen only when
     * it is non-null.
     */
    protected static  String ThCh_q1;
    protected static String ThCh_q1_1;
    protected static String ThCh_q1_2;
    protected static  String ThCh_q2;
    protected static String ThCh_q2_1;
    protected static String ThCh_q2_2;
    protected static  String ThCh_q3;
    protected static String ThCh_q3_1;
    protected static String ThCh_q3_2;
    protected static  String ThCh_q4;
    protected static String ThCh_q4_1;
    protected static String ThCh_q4_2;
    protected static  String ThCh_q5;
    protected static String ThCh_q5_1;
    protected static String ThCh_q5_2;
    protected static  String ThCh_q6;
    protected static String ThCh_q6_1;
    protected static String ThCh_q6_2;
    protected static  String ThCh_q7;
    protected static String ThCh_q7_1;
    protected static String ThCh_q7_2;
    protected static  String ThCh_q8;
    protected static String ThCh_q8_1;
    protected static String ThCh_q8_2;
    protected static  String ThCh_q9;
    protected static String ThCh_q9_1;
    protected static String ThCh_q9_2;


    /**
     * Twenty groups of one ThChMC_Q field and four ThChMC_AN fields, copied group by group in
     * onResponse.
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

    /**
     * Fifteen answer fields and six ThTF fields, copied at the end of the onResponse loop.
     */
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
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;
    protected static String ThTF05;
    protected static String ThTF06;

    protected static String chapter;

    /**
     * Length of the fixed wait before moving on. The timer does not end early for the response,
     * and a reply that arrives after this much time runs the check in onFinish itself.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while a countdown is running. start uses it to ignore a second tap, onFinish
     * clears it, and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before enqueue and lowered first thing in each callback, so it returns to 0
     * once every request has been answered. onFinish waits only while it is above 0.
     */
    int mRequestsOut;

    TextView head;
    TextView ustaz;
    /**
     * Created in start before call() runs, so the timer's end and both callbacks, which all come
     * after start, always find it set.
     */
    ProgressDialog dialog;
    // Credentials for HTTP basic auth against the API
    private static final String AUTH = "Basic " +
            Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Click sound created once in onCreate and played on each accepted tap of start.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the layout, the two texts from string resources and the click sound. No
        // request is sent until start is tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.OMF_Ch_4);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }


    /**
     * Handler for the start button. It starts the countdown and the request together, and the
     * countdown sets the earliest time to leave this screen.
     */
    public void start(View view) {
        // A tap while the countdown runs is ignored, so each round has one timer and one request.
        // Once onFinish clears mCountDownTimer, including when it parks itself, a new tap starts a
        // fresh round.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Locking before the slow work keeps a rotation from recreating the activity mid-round. A
        // recreated instance would hold neither this timer nor this dialog.
        lockOri();
        dialog = new ProgressDialog(FCh_4_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to LearnHub server");
        dialog.show();
        // Made cancelable after it is shown, so Back dismisses only the dialog. The countdown and
        // the request keep running and still decide where the user goes.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    /**
     * Creates and starts the countdown in one step. Its length comes from mTimeLeftInMillis, which
     * nothing here changes, so every round waits the same time.
     */
    private void startTimer() {
        // Ticks every 1000 ms, but onTick is empty, so only onFinish has any effect.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Cleared first so start accepts a new tap once this round has ended.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: with a 3 s wait and a reply at 5 s, at 3 s mRequestsOut is 1 and
                // ThCh_q1 is null, so this end stores itself and returns with the dialog still up.
                // At 5 s onResponse lowers the count to 0 and calls onFinish again, which now
                // passes this check. If ThCh_q1 already holds a value, it does not wait.
                if (mRequestsOut > 0 && ThCh_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // The result is judged only by ThCh_q1, not by the HTTP status or by how many
                // fields were filled.
                if (ThCh_q1 != null) {
                    Intent intent = new Intent(FCh_4_Start.this, FCh_4_Qus_1.class);
                    startActivity(intent);
                } else {
                    // Reached when a round ends without ThCh_q1, whether after an error status, an
                    // empty or bodyless reply, or a network failure.
                    Toast.makeText(FCh_4_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    /**
     * Builds a new OkHttp client and Retrofit instance on every call, sends one GET and returns at
     * once. The reply later copies data into the static fields and reports back through
     * mRequestsOut and mWaiting.
     */
    protected void call() {
        // Interceptor adds the authorization header to every request
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        // Rebuilds the request with the same method and body plus an Authorization
                        // header carrying AUTH. OkHttp's addHeader appends, so an existing header
                        // of that name would also stay.
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                }).build();

        // baseUrl: API root the requests go to
        // addConverterFactory: parses the JSON response into objects with Gson
        // client: the client with the interceptor above

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Retrofit rejects a base URL that does not end in a slash, and the appended path keeps
        // that slash. getPosts is then called with 104 as its only argument.
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // GET request returning the list of PostThExe objects
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(
                104
        );

        // Runs the request asynchronously and handles its response
        mRequestsOut++;
        // Cleared so only a countdown that ends after this request was sent can be parked for its
        // reply. The count is raised before enqueue, so a countdown ending at any later point sees
        // this request as out.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Lowered before anything else so that a parked onFinish, run at the end of this
                // method, sees no request out and does not park itself again.
                mRequestsOut--;

                // A non-2xx status shows its code and closes the dialog. The static fields keep
                // what they held, so a parked end then shows its own error toast unless ThCh_q1 is
                // already set.
                if (!response.isSuccessful()) {
                    String errorCode = "Code: " + response.code();
                    Toast.makeText(FCh_4_Start.this, errorCode, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // On a 2xx response this is the list Gson parsed from the JSON array, or null
                // when there is no body.
                List<PostThExe> posts = response.body();
                // A missing body returns without touching the dialog. If the countdown is still
                // running, its own onFinish closes the dialog later.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every element overwrites the same fields, so with several elements the last one
                // wins. With an empty list nothing is assigned and ThCh_q1 keeps its earlier
                // value.
                for (PostThExe post : posts) {
                    // Nothing reads ThCh_q1 until onFinish, which runs only after this loop has
                    // finished on the same thread, so it never sees a half-copied element.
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
                    ThChp1_ans = post.getThChp1_ans();
                    ThChp2_ans = post.getThChp2_ans();
                    ThChp3_ans = post.getThChp3_ans();
                    ThChp4_ans = post.getThChp4_ans();
                    ThChp5_ans = post.getThChp5_ans();
                    ThChp6_ans = post.getThChp6_ans();
                    ThChp7_ans = post.getThChp7_ans();
                    ThChp8_ans = post.getThChp8_ans();
                    ThChp9_ans = post.getThChp9_ans();
                    ThChp10_ans = post.getThChp10_ans();
                    ThChp11_ans = post.getThChp11_ans();
                    ThChp12_ans = post.getThChp12_ans();
                    ThChp13_ans = post.getThChp13_ans();
                    ThChp14_ans = post.getThChp14_ans();
                    ThChp15_ans = post.getThChp15_ans();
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
                // Gson parse errors and network failures both arrive here. The count is lowered
                // first, then the same dialog cleanup as an error status follows, with a generic
                // toast instead of a code.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(FCh_4_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // A parked end now runs and, unless ThCh_q1 is set, shows a second error toast. If
                // the countdown is still running, its own onFinish later does the same.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the screen to the orientation it has now. The sensor variants still let it turn 180
     * degrees within that orientation. Any value other than landscape, undefined included, is
     * treated as portrait.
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
        // Cancelling stops onFinish from running on a destroyed activity and starting the next
        // screen from it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Dropped so a reply that arrives after destruction does not run a parked end. The
        // callbacks themselves still run and still fill the static fields.
        mWaiting = null;
        super.onDestroy();
    }
}
