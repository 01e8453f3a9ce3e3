/*
 * Loads the chapter 5 exercise content from a server and then opens the first question screen. A
 * tap runs start(), which locks the orientation, starts a fixed countdown, shows a loading dialog
 * and sends one authenticated Retrofit request through call(). The reply's values are copied into
 * static strings on this class, so they outlive the activity. When the countdown ends, the screen
 * moves on only if the first multiple-choice question is set. A reply that arrives after the
 * countdown ends completes that step itself through mWaiting and mRequestsOut, and onDestroy
 * cancels both paths.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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
 * Activity behind the chapter 5 start screen. Every loaded value lives in the static fields below,
 * so values set by one instance stay visible to later instances in the same process until they are
 * overwritten.
 */
public class TreCh_5_Start extends AppCompatActivity {

    //this is Text for Tutorial & Exercise
    protected static String ThChp1_ans;
    protected static String chapter;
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


/**Chapter 5 texts*/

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
    protected static String ThCh_n;
    protected static String ThCh_m;
    protected static String ThCh_l;
    protected static String ThCh_k;
    protected static String ThCh_j;
    protected static String ThCh_i;
    protected static String ThCh_h;
    protected static String ThCh_g;
    protected static String ThCh_f;
    protected static String ThCh_e;
    protected static String ThCh_d;
    protected static String ThCh_c;
    protected static String ThCh_b;
    protected static String ThCh_a;



    /**
     * Filled by call() from the reply as nine groups of three strings: a base value plus its _1
     * and _2 entries.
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
    protected static String ThCh_x;

    /**
     * Chapter 5 MC questions and answers Parse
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
     * Chapter 5 True and False questions Parse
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

    //MediaPlayer
    private MediaPlayer mp,mp2;

    //Loading dialog
    public static ProgressDialog dialog;

    /**
     * Built once when the class loads. NO_WRAP keeps the Base64 output on one line, because a line
     * break inside a header value would be rejected when the request is built.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Non-null only while a countdown runs. start() uses it as a guard and onFinish sets it back
     * to null, so a second tap during loading is ignored but a tap after the countdown ends starts
     * a new load.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before the request is queued and lowered once by whichever callback runs,
     * so it is zero when no reply is pending. onFinish defers only while it is above zero.
     */
    int mRequestsOut;

    /**
     * Countdown length in milliseconds. Nothing here changes it, so every load waits the same
     * Launch.START_TIME.
     */
    long mTimeLeftInMillis =Launch.START_TIME;
    /**
     * head shows the chapter 5 header and ustaz shows its string resource; both are set once in
     * onCreate.
     */
    TextView head,ustaz;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below, or findViewById returns null and the
        // setText calls throw.
        setContentView(R.layout.start);
        head=findViewById(R.id.head);
        ustaz=findViewById(R.id.ustaz);
        head.setText(R.string.Header_Ch5);
        ustaz.setText(R.string.ustaz);
        //playing sound of click
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Starts a load: timer, orientation lock, dialog, request, then click sound. The dialog is
     * created before call() so the callbacks, which run later on the main thread, can close it.
     * The timer's onFinish also runs only after this method has returned, so it always finds the
     * dialog.
     */
    public void start(View view) {
        // Returns at once while a countdown is running, so repeated taps start no second timer,
        // dialog or request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Locks the current orientation before loading starts, so a rotation cannot recreate the
        // activity mid-load.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to the course server");
        dialog.show();
        // With cancelable set, Back closes the dialog, but the countdown and request keep running
        // and can still open the next screen.
        dialog.setCancelable(true);
        call();
        // Plays the click sound that onCreate loaded into mp.
        mp.start();

    }


    /**
     * Creates and starts the countdown and stores it in mCountDownTimer before returning, which is
     * what makes the guard in start() effective.
     */
    private void startTimer() {
        // The timer, not the network callback, decides when to leave this screen, unless the
        // callback comes after it ends. It always runs for the full Launch.START_TIME, however
        // early the response arrives. Ticks are every 1000 ms but unused, so only the finish
        // matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap, even when this end is deferred or
                // ends with an error toast.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Defers only when both conditions hold: a reply is still pending and no question
                // is loaded. For example, the countdown ends with mRequestsOut at 1 and ThChMC_Q1
                // null, so this timer is saved and the dialog stays open. When the reply lands,
                // mRequestsOut drops to 0 and the callback calls onFinish again, which now passes
                // this test. A value left by an earlier load in the process means there is no
                // wait.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Closes the loading dialog. Both the success path and the error path reach this
                // line.
                dialog.cancel();
                dialog.hide();
                // Success is judged only by the first multiple-choice question; the other fields
                // can still be null here.
                if (ThChMC_Q1!=null) {
                    Intent intent = new Intent(TreCh_5_Start.this, TreCh_5_Ques_1.class);
                    startActivity(intent);
                }else{
                    // Connection error toast. It is also reached after a failed, non-2xx or
                    // empty-bodied reply that the countdown was waiting for.
                    Toast.makeText(TreCh_5_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call and queues one request for
     * the chapter's data. On Android, Retrofit delivers these callbacks on the main thread, so
     * mRequestsOut and mWaiting are only touched from that one thread, the same thread as the
     * timer.
     */
    protected void call() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Rebuilds each outgoing request with the Authorization header added, keeping its
                // method and body, then passes it on. Every request from this client carries the
                // header.
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Authorization", AUTH).method(original.method(), original.body()).build();

                return chain.proceed(request);
            }
        }).build();


        // The base URL is the server address plus a fixed path. Retrofit rejects a base URL that
        // does not end in a slash, so the trailing slash is required.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Passed to the endpoint to select the chapter whose exercise data comes back.
        int chapterId=5;
        Call<List<PostTreExe>> call = jsonPlaceHolderApi.getPostTreExe(chapterId);
        // Counted before enqueue, so a countdown that ends at any point after this sees the
        // request as pending.
        mRequestsOut++;
        // Drops any earlier deferred end, so this reply can only resume a countdown that ends
        // after this point.
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(retrofit2.Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                // Decremented first, so a deferred onFinish run from this callback sees no pending
                // request and does not defer again.
                mRequestsOut--;
                // For a non-2xx status, shows the status code (for example "Code: 500"), closes
                // the dialog and lets any waiting countdown end. That end then shows the
                // connection toast, unless an earlier load left ThChMC_Q1 set.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(TreCh_5_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // A successful response without a list body returns below, before the copy.
                List<PostTreExe> posts = response.body();
                // Releases a waiting countdown so it can end with whatever the fields already
                // hold.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites the same static fields, so with several elements the
                // last one's values remain. An empty list leaves the fields as they were, and the
                // countdown's end decides from those.
                for (PostTreExe postTreExe : posts) {

                    ThCh_q1=postTreExe.getThCh_q1();
                    ThCh_q1_1=postTreExe.getThCh_q1_1();
                    ThCh_q1_2=postTreExe.getThCh_q1_2();
                    ThCh_q2=postTreExe.getThCh_q2();
                    ThCh_q2_1=postTreExe.getThCh_q2_1();
                    ThCh_q2_2=postTreExe.getThCh_q2_2();
                    ThCh_q3=postTreExe.getThCh_q3();
                    ThCh_q3_1=postTreExe.getThCh_q3_1();
                    ThCh_q3_2=postTreExe.getThCh_q3_2();
                    ThCh_q4=postTreExe.getThCh_q4();
                    ThCh_q4_1=postTreExe.getThCh_q4_1();
                    ThCh_q4_2=postTreExe.getThCh_q4_2();
                    ThCh_q5=postTreExe.getThCh_q5();
                    ThCh_q5_1=postTreExe.getThCh_q5_1();
                    ThCh_q5_2=postTreExe.getThCh_q5_2();
                    ThCh_q6=postTreExe.getThCh_q6();
                    ThCh_q6_1=postTreExe.getThCh_q6_1();
                    ThCh_q6_2=postTreExe.getThCh_q6_2();
                    ThCh_q7=postTreExe.getThCh_q7();
                    ThCh_q7_1=postTreExe.getThCh_q7_1();
                    ThCh_q7_2=postTreExe.getThCh_q7_2();
                    ThCh_q8=postTreExe.getThCh_q8();
                    ThCh_q8_1=postTreExe.getThCh_q8_1();
                    ThCh_q8_2=postTreExe.getThCh_q8_2();
                    ThCh_q9=postTreExe.getThCh_q9();
                    ThCh_q9_1=postTreExe.getThCh_q9_1();
                    ThCh_q9_2=postTreExe.getThCh_q9_2();

/**APi Call of Chapter 5 MC*/

                    ThChMC_Q1=postTreExe.getThChMC_Q1();
                    ThChMC_AN11=postTreExe.getThChMC_AN11();
                    ThChMC_AN12=postTreExe.getThChMC_AN12();
                    ThChMC_AN13=postTreExe.getThChMC_AN13();
                    ThChMC_AN14=postTreExe.getThChMC_AN14();
                    ThChMC_Q2=postTreExe.getThChMC_Q2();
                    ThChMC_AN21=postTreExe.getThChMC_AN21();
                    ThChMC_AN22=postTreExe.getThChMC_AN22();
                    ThChMC_AN23=postTreExe.getThChMC_AN23();
                    ThChMC_AN24=postTreExe.getThChMC_AN24();
                    ThChMC_Q3=postTreExe.getThChMC_Q3();
                    ThChMC_AN31=postTreExe.getThChMC_AN31();
                    ThChMC_AN32=postTreExe.getThChMC_AN32();
                    ThChMC_AN33=postTreExe.getThChMC_AN33();
                    ThChMC_AN34=postTreExe.getThChMC_AN34();
                    ThChMC_Q4=postTreExe.getThChMC_Q4();
                    ThChMC_AN41=postTreExe.getThChMC_AN41();
                    ThChMC_AN42=postTreExe.getThChMC_AN42();
                    ThChMC_AN43=postTreExe.getThChMC_AN43();
                    ThChMC_AN44=postTreExe.getThChMC_AN44();
                    ThChMC_Q5=postTreExe.getThChMC_Q5();
                    ThChMC_AN51=postTreExe.getThChMC_AN51();
                    ThChMC_AN52=postTreExe.getThChMC_AN52();
                    ThChMC_AN53=postTreExe.getThChMC_AN53();
                    ThChMC_AN54=postTreExe.getThChMC_AN54();
                    ThChMC_Q6=postTreExe.getThChMC_Q6();
                    ThChMC_AN61=postTreExe.getThChMC_AN61();
                    ThChMC_AN62=postTreExe.getThChMC_AN62();
                    ThChMC_AN63=postTreExe.getThChMC_AN63();
                    ThChMC_AN64=postTreExe.getThChMC_AN64();
                    ThChMC_Q7=postTreExe.getThChMC_Q7();
                    ThChMC_AN71=postTreExe.getThChMC_AN71();
                    ThChMC_AN72=postTreExe.getThChMC_AN72();
                    ThChMC_AN73=postTreExe.getThChMC_AN73();
                    ThChMC_AN74=postTreExe.getThChMC_AN74();
                    ThChMC_Q8=postTreExe.getThChMC_Q8();
                    ThChMC_AN81=postTreExe.getThChMC_AN81();
                    ThChMC_AN82=postTreExe.getThChMC_AN82();
                    ThChMC_AN83=postTreExe.getThChMC_AN83();
                    ThChMC_AN84=postTreExe.getThChMC_AN84();
                    ThChMC_Q9=postTreExe.getThChMC_Q9();
                    ThChMC_AN91=postTreExe.getThChMC_AN91();
                    ThChMC_AN92=postTreExe.getThChMC_AN92();
                    ThChMC_AN93=postTreExe.getThChMC_AN93();
                    ThChMC_AN94=postTreExe.getThChMC_AN94();
                    ThChMC_Q10=postTreExe.getThChMC_Q10();
                    ThChMC_AN101=postTreExe.getThChMC_AN101();
                    ThChMC_AN102=postTreExe.getThChMC_AN102();
                    ThChMC_AN103=postTreExe.getThChMC_AN103();
                    ThChMC_AN104=postTreExe.getThChMC_AN104();
                    ThChMC_Q11=postTreExe.getThChMC_Q11();
                    ThChMC_AN111=postTreExe.getThChMC_AN111();
                    ThChMC_AN112=postTreExe.getThChMC_AN112();
                    ThChMC_AN113=postTreExe.getThChMC_AN113();
                    ThChMC_AN114=postTreExe.getThChMC_AN114();
                    ThChMC_Q12=postTreExe.getThChMC_Q12();
                    ThChMC_AN121=postTreExe.getThChMC_AN121();
                    ThChMC_AN122=postTreExe.getThChMC_AN122();
                    ThChMC_AN123=postTreExe.getThChMC_AN123();
                    ThChMC_AN124=postTreExe.getThChMC_AN124();
                    ThChMC_Q13=postTreExe.getThChMC_Q13();
                    ThChMC_AN131=postTreExe.getThChMC_AN131();
                    ThChMC_AN132=postTreExe.getThChMC_AN132();
                    ThChMC_AN133=postTreExe.getThChMC_AN133();
                    ThChMC_AN134=postTreExe.getThChMC_AN134();
                    ThChMC_Q14=postTreExe.getThChMC_Q14();
                    ThChMC_AN141=postTreExe.getThChMC_AN141();
                    ThChMC_AN142=postTreExe.getThChMC_AN142();
                    ThChMC_AN143=postTreExe.getThChMC_AN143();
                    ThChMC_AN144=postTreExe.getThChMC_AN144();
                    ThChMC_Q15=postTreExe.getThChMC_Q15();
                    ThChMC_AN151=postTreExe.getThChMC_AN151();
                    ThChMC_AN152=postTreExe.getThChMC_AN152();
                    ThChMC_AN153=postTreExe.getThChMC_AN153();
                    ThChMC_AN154=postTreExe.getThChMC_AN154();
                    ThChMC_Q16=postTreExe.getThChMC_Q16();
                    ThChMC_AN161=postTreExe.getThChMC_AN161();
                    ThChMC_AN162=postTreExe.getThChMC_AN162();
                    ThChMC_AN163=postTreExe.getThChMC_AN163();
                    ThChMC_AN164=postTreExe.getThChMC_AN164();
                    ThChMC_Q17=postTreExe.getThChMC_Q17();
                    ThChMC_AN171=postTreExe.getThChMC_AN171();
                    ThChMC_AN172=postTreExe.getThChMC_AN172();
                    ThChMC_AN173=postTreExe.getThChMC_AN173();
                    ThChMC_AN174=postTreExe.getThChMC_AN174();
                    ThChMC_Q18=postTreExe.getThChMC_Q18();
                    ThChMC_AN181=postTreExe.getThChMC_AN181();
                    ThChMC_AN182=postTreExe.getThChMC_AN182();
                    ThChMC_AN183=postTreExe.getThChMC_AN183();
                    ThChMC_AN184=postTreExe.getThChMC_AN184();
                    ThChMC_Q19=postTreExe.getThChMC_Q19();
                    ThChMC_AN191=postTreExe.getThChMC_AN191();
                    ThChMC_AN192=postTreExe.getThChMC_AN192();
                    ThChMC_AN193=postTreExe.getThChMC_AN193();
                    ThChMC_AN194=postTreExe.getThChMC_AN194();
                    ThChMC_Q20=postTreExe.getThChMC_Q20();
                    ThChMC_AN201=postTreExe.getThChMC_AN201();
                    ThChMC_AN202=postTreExe.getThChMC_AN202();
                    ThChMC_AN203=postTreExe.getThChMC_AN203();
                    ThChMC_AN204=postTreExe.getThChMC_AN204();

                    /** API Call of Chapter 5 True and False*/
                    ThTF01=postTreExe.getThTF01();
                    ThTF02=postTreExe.getThTF02();
                    ThTF03=postTreExe.getThTF03();
                    ThTF04=postTreExe.getThTF04();
                    ThTF05=postTreExe.getThTF05();
                    ThTF06=postTreExe.getThTF06();
                    ThTF07=postTreExe.getThTF07();
                    ThTF08=postTreExe.getThTF08();
                    ThTF09=postTreExe.getThTF09();
                    ThTF010=postTreExe.getThTF010();
                    ThTF011=postTreExe.getThTF011();
                    ThTF012=postTreExe.getThTF012();
                    ThTF013=postTreExe.getThTF013();
                    ThTF014=postTreExe.getThTF014();
                    ThTF015=postTreExe.getThTF015();
                    ThTF016=postTreExe.getThTF016();
                    ThTF017=postTreExe.getThTF017();
                    ThTF018=postTreExe.getThTF018();
                    ThTF019=postTreExe.getThTF019();
                    ThTF020=postTreExe.getThTF020();
                    ThTF021=postTreExe.getThTF021();
                    ThTF022=postTreExe.getThTF022();
                    ThTF023=postTreExe.getThTF023();
                    ThTF024=postTreExe.getThTF024();
                    ThTF025=postTreExe.getThTF025();
                    ThTF026=postTreExe.getThTF026();




                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            // Retrofit reports network errors and body conversion errors here. The pending count
            // is lowered before the dialog closes and the toast shows. Any deferred end then runs
            // and shows its own toast if nothing is loaded, so two toasts can appear.
            @Override
            public void onFailure(retrofit2.Call<List<PostTreExe>> call, Throwable t) {
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(TreCh_5_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }
    //Orientation
    public void lockOri()
    {
        // Reads the orientation in use now and locks to it. A rotation would otherwise recreate
        // the activity, and its onDestroy would cancel the countdown. The sensor variants still
        // let the device flip 180 degrees within the same orientation.
        Configuration config =getResources().getConfiguration();
        // Any value other than landscape, including an undefined orientation, locks to portrait.
        if(config.orientation==config.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }

    }

    /**
     * Cancelling the timer stops onFinish from starting an activity or showing a toast for a
     * screen that is gone. Clearing mWaiting makes a late reply skip the deferred end, although
     * that reply still fills the static fields.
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
