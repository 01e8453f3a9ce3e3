/*
 * Loads one chapter's exercise content from a server into static fields, then opens FCh_7_Mc_1
 * once both a countdown and the request allow it. Pressing start begins the countdown, locks the
 * orientation, shows a progress dialog and calls call(), which enqueues one Retrofit request
 * carrying an Authorization header. The reply copies the values of the returned PostThExe into the
 * matching static fields, which later screens read after this activity is gone. The countdown's
 * onFinish and the request callbacks share mRequestsOut and mWaiting, so whichever of the two
 * comes last runs the finish that hides the dialog and either moves on or shows an error Toast.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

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

/**
 * The activity instance holds the views, sound, dialog and timer state, while the loaded content
 * lives in static fields so it outlives this instance and stays readable from other classes in the
 * package.
 */
public class FCh_7_Start extends AppCompatActivity {

    //   سؤال
    protected static String ThCh_q1;
    /**
     * Each of these groups is one main string with two companions ending in _1 and _2; all three
     * are filled from the same-named getters of the reply.
     */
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


    //     MC
    protected static String ThChMC_Q1;
    /**
     * Each multiple-choice group is one Q field with four AN fields whose digits are the question
     * number followed by 1 to 4, so question 12 uses ThChMC_AN121 through ThChMC_AN124.
     */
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

    //   Summary Blank
    protected static String ThCh_S1;
    /**
     * Fifteen summary strings, filled in order S1 to S15 from the reply.
     */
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

    // Answers
    protected static String ThCh_a;
    /**
     * Fifteen single-letter answer fields, a to n plus x, filled from the matching getters.
     */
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
     * Fifteen answer strings numbered to match the summary fields S1 to S15.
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


//    Tf

    protected static String ThTF01;
    /**
     * Six strings filled from the reply's TF getters.
     */
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;
    protected static String ThTF05;
    protected static String ThTF06;




    protected static String chapter;


    TextView head;
    TextView ustaz;

    //    mp
    private MediaPlayer mp;
    private MediaPlayer mp2;

    /**
     * Null until start() runs; the timer's onFinish and every request callback use it, so it must
     * be assigned before the request goes out.
     */
    ProgressDialog dialog;
    //________________________timer________________________
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Nothing in this class changes this value, so every countdown runs for the full
     * Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    // basic auth user and password
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);


    /**
     * Only sets up the screen and the click sound; no loading happens until start() is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups below find no views and
        // return null.
        setContentView(R.layout.start);
        head=(TextView)findViewById(R.id.head);
        ustaz=(TextView)findViewById(R.id.ustaz);
        head.setText(R.string.OMF_Ch_7);
        ustaz.setText(R.string.ustaz);

        // MediaPlayer.create returns a prepared player, so start() can play it directly on each
        // tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * Entry point for the start button: begins the countdown, locks orientation, shows the dialog,
     * sends the request and plays the click.
     */
    public void start(View view) {
        // mCountDownTimer is non-null only from startTimer until onFinish, so repeated taps while
        // loading start no second timer or request; after the countdown ends, a new tap loads
        // again.
        if (mCountDownTimer != null) {
            return;
        }

        // timer start
        startTimer();
        // Locking follows the timer start so the screen keeps its orientation for the whole wait.
        lockOri();

        // Each start builds a new dialog and replaces the reference, so later cancel and hide
        // calls act on the newest one.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // A cancelable dialog can be dismissed by the user, but the countdown and the request keep
        // running and still decide whether to move on.
        dialog.setCancelable(true);

        // The request goes out after dialog is assigned because its callbacks cancel the dialog;
        // the click sound plays last.
        call();
        // play sound
        mp.start();
    }

    /////////////////////////////timer
    private void startTimer() {
        // The timer sets the earliest time to leave this screen. When it runs out, onFinish moves
        // on only if the reply has already filled ThCh_q1. A reply that arrives later fills the
        // fields and then runs onFinish itself.
        // Launch.START_TIME must be positive, because CountDownTimer with zero or less calls
        // onFinish inside start(), before start() has assigned dialog.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            // Ticks carry no work; only the end of the countdown matters.
            @Override
            public void onTick(long mTimeLeftInMillis) {
            }

            @Override
            public void onFinish() {
                // Clearing the reference first reopens start() for a new attempt, whether this end
                // moves on, parks or fails.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and ThCh_q1 null, so this end
                // parks itself; the reply then lowers the count to 0, fills ThCh_q1 and calls
                // mWaiting.onFinish, which now passes this test, hides the dialog and opens
                // FCh_7_Mc_1. Because ThCh_q1 is static, a value left by an earlier load also lets
                // the screen move on.
                if (mRequestsOut > 0 && ThCh_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Both calls run on every path past the test, so the dialog closes whether the
                // screen moves on or shows the Toast.
                dialog.cancel();
                dialog.hide();
                // Only the first question field is checked; the other fields are assumed to arrive
                // with it in the same reply.
                if (ThCh_q1 != null) {
                    Intent intent = new Intent(FCh_7_Start.this, FCh_7_Mc_1.class);
                    startActivity(intent);
                }else { Toast.makeText(FCh_7_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show(); }


            }

        }.start();
    }


    ////////////////call from data  base
    protected void call() {

        // setup interceptor to add Authorization header to requests
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    // Runs for every request made through this client, so each call gets the
                    // header without setting it per call.
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        // The original request is kept and rebuilt rather than changed, because
                        // OkHttp requests cannot be modified in place.
                        Request original = chain.request();

                        // Adds the Basic Authorization header built once in AUTH; Base64.NO_WRAP
                        // keeps line breaks out of the header value. Method and body are copied
                        // over unchanged, so a POST would keep its body.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        // Passes the rebuilt request down the chain and returns whatever response
                        // the rest of the chain produces.
                        return chain.proceed(request);
                    }
                })
                .build();


        //_________create Retrofit object_______

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        //_______________ initialize your service_______
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        //______________            call with your service

        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(107);


        // The count rises before enqueue so a countdown ending first sees a request still out;
        // mWaiting is cleared so an end parked during an earlier round is not run by this round's
        // reply.
        mRequestsOut++;
        mWaiting = null;
        // enqueue returns at once and the callbacks run later; on Android, Retrofit delivers them
        // on the main thread by default, the same thread as the timer, so mRequestsOut and
        // mWaiting are only touched from one thread.
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Each callback lowers the count first, before anything that can call onFinish, so
                // the finish sees this request as done.
                mRequestsOut--;
                // A non-2xx status reaches onResponse, not onFailure; it shows the status code,
                // for example "Code: 401", and leaves the fields as they were.
                if (!response.isSuccessful()) {
                    String err = "Code: " + response.code();
                    Toast.makeText(FCh_7_Start.this, err, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // The body is null when the JSON cannot give a list, for example an empty body.
                List<PostThExe> posts = response.body();
                // No dialog call here: if no countdown end is waiting, the still running
                // countdown's own onFinish closes the dialog and reports the failure.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every entry overwrites the same fields, so with several entries the values of
                // the last one remain; an empty list leaves all fields as they were, and the
                // finish then depends on whether ThCh_q1 was already set.
                for (PostThExe post : posts) {
// سؤال
                    ThCh_q1 = post.getThCh_q1();
                    // Each getter value is stored as is; a null from the reply makes the field
                    // null, and for ThCh_q1 that counts as not loaded in onFinish.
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


//        MC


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

//            Summary Blank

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

// the Answers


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

                    // The numbered answer fields follow the single-letter ones within the same
                    // pass over the entry.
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

//        TF Blank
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
                // onFailure covers transport problems such as no connection or a timeout, and also
                // a reply body the converter cannot parse.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                // Unlike the error path in onFinish, this Toast appears right away, and a waiting
                // countdown end may then show its own Toast as well.
                Toast.makeText(FCh_7_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }

    ////////////////////////////////autoRotate

    public void lockOri() {

        // The variable holds the orientation constant from the configuration, not a rotation
        // angle.
        int rotation = getResources().getConfiguration().orientation;
        // lock the current orientation
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            // The sensor landscape mode still allows turning the device 180 degrees while staying
            // in landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            // Any value other than landscape, including portrait and an undefined orientation,
            // locks to sensor portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a countdown that is still running from calling onFinish on a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing the parked end means a reply that arrives after destruction still fills the
        // static fields but opens no screen and touches no dialog.
        mWaiting = null;
        super.onDestroy();
    }
}
