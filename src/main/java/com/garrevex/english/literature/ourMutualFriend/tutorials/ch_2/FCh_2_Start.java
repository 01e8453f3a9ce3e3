/*
 * Runs the loading step for a chapter 2 exercise screen and opens the first question screen once
 * the content is in place. A press of the start control starts a countdown, locks the orientation,
 * shows a progress dialog and sends one authenticated Retrofit request. The reply fills the
 * class's static text fields. The countdown's end checks ThCh_q1 to choose between opening the
 * question screen and showing a toast. If the countdown ends while a request is still out, the end
 * is stored in mWaiting and run again by whichever reply callback arrives, so a slow reply can
 * still open the screen.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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

public class FCh_2_Start extends AppCompatActivity {

    /**
     * Builds the Basic authorization value from the literal credentials string. NO_WRAP keeps
     * Base64 from appending a line break, which would otherwise end up inside the header value.
     * The value is built once, when the class loads, and the interceptor in call() reuses it for
     * every request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * These fields are static, so they belong to the class rather than to one screen instance.
     * After one successful load they keep their values until a later load overwrites them. Being
     * protected, they can also be read by subclasses and by other classes in this package.
     */
    protected static String chapter;
    //Question
    protected static String ThCh_q1;
    protected static String ThCh_q2;
    protected static String ThCh_q3;
    protected static String ThCh_q4;
    protected static String ThCh_q4_2;
    protected static String ThCh_q5;
    protected static String ThCh_q6;
    protected static String ThCh_q7;
    protected static String ThCh_q8;
    protected static String ThCh_q9;
    protected static String ThCh_q1_1;
    protected static String ThCh_q1_2;
    protected static String ThCh_q2_2;
    protected static String ThCh_q2_1;
    protected static String ThCh_q3_1;
    protected static String ThCh_q4_1;
    protected static String ThCh_q5_1;
    protected static String ThCh_q6_1;
    protected static String ThCh_q7_1;
    protected static String ThCh_q8_1;
    protected static String ThCh_q3_2;
    protected static String ThCh_q5_2;
    protected static String ThCh_q6_2;
    protected static String ThCh_q7_2;
    protected static String ThCh_q8_2;
    protected static String ThCh_q9_1;
    protected static String ThCh_q9_2;
    //S answers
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
    //Answers :a/b/c/d/e....->
    protected static String ThCh_b;
    protected static String ThCh_a;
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
    //Paragraph[*]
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
    //True/False(1-6)
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;
    protected static String ThTF05;
    protected static String ThTF06;
    //Multiple choise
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
     * Starting length of the countdown. Data that arrives after this window is still used,
     * because a request still out when it runs out makes the navigation decision wait for it.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Created anew on each start. The countdown's end and every reply path close it by calling
     * cancel and then hide.
     */
    ProgressDialog dialog;
    private MediaPlayer mp;
    private MediaPlayer mp2;
    ///Timer
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() just before the request is queued and lowered once in whichever callback
     * runs. A countdown end is held back only while this counter is above zero and ThCh_q1 is
     * still null.
     */
    int mRequestsOut;

    TextView head;
    TextView ustaz;

    /**
     * Only sets up the header texts and the click sound. No loading begins until start() is
     * called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.OMF_Ch_2);
        ustaz.setText(R.string.ustaz);
        // The player is made once per instance and reused on every press. Because of that, a
        // second press restarts the same clip rather than creating another player.
        mp = MediaPlayer.create(FCh_2_Start.this, R.raw.click_sound);
    }

    /**
     * Entry point for the start control. It starts the countdown first, then locks the
     * orientation, shows the dialog, sends the request and plays the click. The countdown exists
     * before the request is sent, so the countdown's end is the one place where navigation is
     * decided, whichever of the two finishes first.
     */
    public void start(View view) {
        // A countdown is still running, so a repeat press is ignored. This stops a second timer
        // and a second request from being started. The field is cleared at the start of onFinish,
        // so a press after the countdown ends goes through again.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Holding the current orientation means a rotation does not recreate the activity while
        // the dialog, timer and request point at this instance.
        lockOri();
        //Show progress bar dialog
        dialog = new ProgressDialog(FCh_2_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnhub server");
        dialog.show();
        // With cancelable set to true, the user can dismiss the dialog with back. That does not
        // stop the countdown or the request, and the countdown's end still decides whether to
        // navigate.
        dialog.setCancelable(true);

        call();
        // The click is played last, after the request has already been queued.
        mp.start();
    }


    /**
     * Starts a countdown of mTimeLeftInMillis with a 1000 ms interval. The ticks do nothing, so
     * only the end matters. Android runs the timer's callbacks on the main thread, and on Android
     * Retrofit sends its callbacks there too. This lets mRequestsOut and mWaiting change without
     * locking.
     */
    private void startTimer() {
        mCountDownTimer =
                new CountDownTimer(mTimeLeftInMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Clearing this first lets the guard in start() accept a new press,
                        // whether this end navigates, shows a toast or waits for a reply.
                        mCountDownTimer = null;

                        // While a request is still out, its reply runs this end when it comes.
                        mWaiting = null;
                        // Consider one request still out and ThCh_q1 still null when the countdown
                        // ends. The end stores itself and returns with the dialog still open. When
                        // the reply arrives, it lowers the count to 0 and calls onFinish again.
                        // The onFinish call clears mWaiting, finds the count at 0 and goes on to
                        // decide. If a reply had already filled ThCh_q1, or no request is out, the
                        // decision is made at once.
                        if (mRequestsOut > 0 && ThCh_q1 == null) {
                            mWaiting = this;
                            return;
                        }
                        // The dialog is closed on every path past the wait, whether the next step
                        // is navigation or the toast.
                        dialog.cancel();
                        dialog.hide();
                        // ThCh_q1 serves as the "data loaded" flag. If the response lands after
                        // the timer ends, this check runs when it lands. Because the field is
                        // static, a value left by an earlier successful load also passes this
                        // check.
                        if (ThCh_q1 != null) {
                            Intent intent = new Intent(FCh_2_Start.this, FCh_2_Qus_1.class);
                            startActivity(intent);
                        } else
                            Toast.makeText(FCh_2_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                    }
                }.start();
    }

    /**
     * Sends one GET through getPosts and copies the reply into the static fields. It must run
     * after startTimer(), because its callbacks can call mWaiting.onFinish(), and only the
     * countdown sets mWaiting. Each call builds a new OkHttp client and a new Retrofit instance.
     */
    protected void call() {

        // The interceptor copies each outgoing request and adds the Authorization header. It keeps
        // the method and body the same, so every call through this client carries AUTH.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());


                        Request request = requestBuilder.build();
                        // The rebuilt request is passed on down the chain. The response from the
                        // rest of the chain is returned unchanged.
                        return chain.proceed(request);
                    }
                }).build();
        // Retrofit requires a base URL that ends with a slash. The appended path ends in one, so
        // the server() prefix needs to supply only the part before it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").addConverterFactory(GsonConverterFactory.create()).client(client).build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // This fixed id is the only argument sent to getPosts.
        Integer id = 102;
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(id);
        // The count is raised before enqueue, so it is already set when any callback lowers it.
        mRequestsOut++;
        // Any countdown end left waiting by an earlier press is dropped here. Its reply will then
        // lower the count without reopening it, so only the newest countdown decides whether to
        // navigate.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // The count is lowered before any of the branches below. This is needed so a
                // re-run onFinish sees zero and makes its decision instead of waiting again.
                mRequestsOut--;
                // Covers a reply outside the 2xx range. The toast shows only the status, for
                // example "Code: 404". No fields are written, so a waiting end shows its own toast
                // unless ThCh_q1 is already set from an earlier load.
                if (!response.isSuccessful()) {
                    String content = "";
                    content += "Code: " + response.code();
                    Toast.makeText(FCh_2_Start.this, content, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExe> posts = response.body();
                // A successful reply with no body writes nothing. The dialog is not closed on this
                // path, so it stays up until the countdown ends, or until the waiting end is
                // re-run here and closes it.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every field is overwritten on each pass, so with two items the fields end up
                // holding the second item's values. An empty list leaves every field as it was. On
                // a first load that keeps ThCh_q1 null, and the countdown's end then shows the
                // toast.
                for (PostThExe posxt : posts) {
                    // ThCh_q1 is written first. It is the value the countdown's end tests, so an
                    // item whose first question is null counts as not loaded.
                    ThCh_q1 = posxt.getThCh_q1();
                    ThCh_q1_1 = posxt.getThCh_q1_1();
                    ThCh_q1_2 = posxt.getThCh_q1_2();
                    ThCh_q2 = posxt.getThCh_q2();
                    ThCh_q2_1 = posxt.getThCh_q2_1();
                    ThCh_q2_2 = posxt.getThCh_q2_2();
                    ThCh_q3 = posxt.getThCh_q3();
                    ThCh_q3_1 = posxt.getThCh_q3_1();
                    ThCh_q3_2 = posxt.getThCh_q3_2();
                    ThCh_q4 = posxt.getThCh_q4();
                    ThCh_q4_1 = posxt.getThCh_q4_1();
                    ThCh_q4_2 = posxt.getThCh_q4_2();
                    ThCh_q5 = posxt.getThCh_q5();
                    ThCh_q5_1 = posxt.getThCh_q5_1();
                    ThCh_q5_2 = posxt.getThCh_q5_2();
                    ThCh_q6 = posxt.getThCh_q6();
                    ThCh_q6_1 = posxt.getThCh_q6_1();
                    ThCh_q6_2 = posxt.getThCh_q6_2();
                    ThCh_q7 = posxt.getThCh_q7();
                    ThCh_q7_1 = posxt.getThCh_q7_1();
                    ThCh_q7_2 = posxt.getThCh_q7_2();
                    ThCh_q8 = posxt.getThCh_q8();
                    ThCh_q8_1 = posxt.getThCh_q8_1();
                    ThCh_q8_2 = posxt.getThCh_q8_2();
                    ThCh_q9 = posxt.getThCh_q9();
                    ThCh_q9_1 = posxt.getThCh_q9_1();
                    ThCh_q9_2 = posxt.getThCh_q9_2();

                    ThChMC_Q1 = posxt.getThChMC_Q1();
                    ThChMC_AN11 = posxt.getThChMC_AN11();
                    ThChMC_AN12 = posxt.getThChMC_AN12();
                    ThChMC_AN13 = posxt.getThChMC_AN13();
                    ThChMC_AN14 = posxt.getThChMC_AN14();
                    ThChMC_Q2 = posxt.getThChMC_Q2();
                    ThChMC_AN21 = posxt.getThChMC_AN21();
                    ThChMC_AN22 = posxt.getThChMC_AN22();
                    ThChMC_AN23 = posxt.getThChMC_AN23();
                    ThChMC_AN24 = posxt.getThChMC_AN24();
                    ThChMC_Q3 = posxt.getThChMC_Q3();
                    ThChMC_AN31 = posxt.getThChMC_AN31();
                    ThChMC_AN32 = posxt.getThChMC_AN32();
                    ThChMC_AN33 = posxt.getThChMC_AN33();
                    ThChMC_AN34 = posxt.getThChMC_AN34();
                    ThChMC_Q4 = posxt.getThChMC_Q4();
                    ThChMC_AN41 = posxt.getThChMC_AN41();
                    ThChMC_AN42 = posxt.getThChMC_AN42();
                    ThChMC_AN43 = posxt.getThChMC_AN43();
                    ThChMC_AN44 = posxt.getThChMC_AN44();
                    ThChMC_Q5 = posxt.getThChMC_Q5();
                    ThChMC_AN51 = posxt.getThChMC_AN51();
                    ThChMC_AN52 = posxt.getThChMC_AN52();
                    ThChMC_AN53 = posxt.getThChMC_AN53();
                    ThChMC_AN54 = posxt.getThChMC_AN54();
                    ThChMC_Q6 = posxt.getThChMC_Q6();
                    ThChMC_AN61 = posxt.getThChMC_AN61();
                    ThChMC_AN62 = posxt.getThChMC_AN62();
                    ThChMC_AN63 = posxt.getThChMC_AN63();
                    ThChMC_AN64 = posxt.getThChMC_AN64();
                    ThChMC_Q7 = posxt.getThChMC_Q7();
                    ThChMC_AN71 = posxt.getThChMC_AN71();
                    ThChMC_AN72 = posxt.getThChMC_AN72();
                    ThChMC_AN73 = posxt.getThChMC_AN73();
                    ThChMC_AN74 = posxt.getThChMC_AN74();
                    ThChMC_Q8 = posxt.getThChMC_Q8();
                    ThChMC_AN81 = posxt.getThChMC_AN81();
                    ThChMC_AN82 = posxt.getThChMC_AN82();
                    ThChMC_AN83 = posxt.getThChMC_AN83();
                    ThChMC_AN84 = posxt.getThChMC_AN84();
                    ThChMC_Q9 = posxt.getThChMC_Q9();
                    ThChMC_AN91 = posxt.getThChMC_AN91();
                    ThChMC_AN92 = posxt.getThChMC_AN92();
                    ThChMC_AN93 = posxt.getThChMC_AN93();
                    ThChMC_AN94 = posxt.getThChMC_AN94();
                    ThChMC_Q10 = posxt.getThChMC_Q10();
                    ThChMC_AN101 = posxt.getThChMC_AN101();
                    ThChMC_AN102 = posxt.getThChMC_AN102();
                    ThChMC_AN103 = posxt.getThChMC_AN103();
                    ThChMC_AN104 = posxt.getThChMC_AN104();
                    ThChMC_Q11 = posxt.getThChMC_Q11();
                    ThChMC_AN111 = posxt.getThChMC_AN111();
                    ThChMC_AN112 = posxt.getThChMC_AN112();
                    ThChMC_AN113 = posxt.getThChMC_AN113();
                    ThChMC_AN114 = posxt.getThChMC_AN114();
                    ThChMC_Q12 = posxt.getThChMC_Q12();
                    ThChMC_AN121 = posxt.getThChMC_AN121();
                    ThChMC_AN122 = posxt.getThChMC_AN122();
                    ThChMC_AN123 = posxt.getThChMC_AN123();
                    ThChMC_AN124 = posxt.getThChMC_AN124();
                    ThChMC_Q13 = posxt.getThChMC_Q13();
                    ThChMC_AN131 = posxt.getThChMC_AN131();
                    ThChMC_AN132 = posxt.getThChMC_AN132();
                    ThChMC_AN133 = posxt.getThChMC_AN133();
                    ThChMC_AN134 = posxt.getThChMC_AN134();
                    ThChMC_Q14 = posxt.getThChMC_Q14();
                    ThChMC_AN141 = posxt.getThChMC_AN141();
                    ThChMC_AN142 = posxt.getThChMC_AN142();
                    ThChMC_AN143 = posxt.getThChMC_AN143();
                    ThChMC_AN144 = posxt.getThChMC_AN144();
                    ThChMC_Q15 = posxt.getThChMC_Q15();
                    ThChMC_AN151 = posxt.getThChMC_AN151();
                    ThChMC_AN152 = posxt.getThChMC_AN152();
                    ThChMC_AN153 = posxt.getThChMC_AN153();
                    ThChMC_AN154 = posxt.getThChMC_AN154();
                    ThChMC_Q16 = posxt.getThChMC_Q16();
                    ThChMC_AN161 = posxt.getThChMC_AN161();
                    ThChMC_AN162 = posxt.getThChMC_AN162();
                    ThChMC_AN163 = posxt.getThChMC_AN163();
                    ThChMC_AN164 = posxt.getThChMC_AN164();
                    ThChMC_Q17 = posxt.getThChMC_Q17();
                    ThChMC_AN171 = posxt.getThChMC_AN171();
                    ThChMC_AN172 = posxt.getThChMC_AN172();
                    ThChMC_AN173 = posxt.getThChMC_AN173();
                    ThChMC_AN174 = posxt.getThChMC_AN174();
                    ThChMC_Q18 = posxt.getThChMC_Q18();
                    ThChMC_AN181 = posxt.getThChMC_AN181();
                    ThChMC_AN182 = posxt.getThChMC_AN182();
                    ThChMC_AN183 = posxt.getThChMC_AN183();
                    ThChMC_AN184 = posxt.getThChMC_AN184();
                    ThChMC_Q19 = posxt.getThChMC_Q19();
                    ThChMC_AN191 = posxt.getThChMC_AN191();
                    ThChMC_AN192 = posxt.getThChMC_AN192();
                    ThChMC_AN193 = posxt.getThChMC_AN193();
                    ThChMC_AN194 = posxt.getThChMC_AN194();
                    ThChMC_Q20 = posxt.getThChMC_Q20();
                    ThChMC_AN201 = posxt.getThChMC_AN201();
                    ThChMC_AN202 = posxt.getThChMC_AN202();
                    ThChMC_AN203 = posxt.getThChMC_AN203();
                    ThChMC_AN204 = posxt.getThChMC_AN204();

                    //s answers
                    ThCh_S1 = posxt.getThCh_S1();
                    ThCh_S2 = posxt.getThCh_S2();
                    ThCh_S3 = posxt.getThCh_S3();
                    ThCh_S4 = posxt.getThCh_S4();
                    ThCh_S5 = posxt.getThCh_S5();
                    ThCh_S6 = posxt.getThCh_S6();
                    ThCh_S7 = posxt.getThCh_S7();
                    ThCh_S8 = posxt.getThCh_S8();
                    ThCh_S9 = posxt.getThCh_S9();
                    ThCh_S10 = posxt.getThCh_S10();
                    ThCh_S11 = posxt.getThCh_S11();
                    ThCh_S12 = posxt.getThCh_S12();
                    ThCh_S13 = posxt.getThCh_S13();
                    ThCh_S14 = posxt.getThCh_S14();
                    ThCh_S15 = posxt.getThCh_S15();

                    //a b c d
                    ThCh_a = posxt.getThCh_a();
                    ThCh_b = posxt.getThCh_b();
                    ThCh_c = posxt.getThCh_c();
                    ThCh_d = posxt.getThCh_d();
                    ThCh_e = posxt.getThCh_e();
                    ThCh_f = posxt.getThCh_f();
                    ThCh_g = posxt.getThCh_g();
                    ThCh_h = posxt.getThCh_h();
                    ThCh_i = posxt.getThCh_i();
                    ThCh_j = posxt.getThCh_j();
                    ThCh_k = posxt.getThCh_k();
                    ThCh_l = posxt.getThCh_l();
                    ThCh_m = posxt.getThCh_m();
                    ThCh_n = posxt.getThCh_n();
                    ThCh_x = posxt.getThCh_x();

                    //Fill in the blancks
                    ThChp1_ans = posxt.getThChp1_ans();
                    ThChp2_ans = posxt.getThChp2_ans();
                    ThChp3_ans = posxt.getThChp3_ans();
                    ThChp4_ans = posxt.getThChp4_ans();
                    ThChp5_ans = posxt.getThChp5_ans();
                    ThChp6_ans = posxt.getThChp6_ans();
                    ThChp7_ans = posxt.getThChp7_ans();
                    ThChp8_ans = posxt.getThChp8_ans();
                    ThChp9_ans = posxt.getThChp9_ans();
                    ThChp10_ans = posxt.getThChp10_ans();
                    ThChp11_ans = posxt.getThChp11_ans();
                    ThChp12_ans = posxt.getThChp12_ans();
                    ThChp13_ans = posxt.getThChp13_ans();
                    ThChp14_ans = posxt.getThChp14_ans();
                    ThChp15_ans = posxt.getThChp15_ans();
                    ThTF01 = posxt.getThTF01();
                    ThTF02 = posxt.getThTF02();
                    ThTF03 = posxt.getThTF03();
                    ThTF04 = posxt.getThTF04();
                    ThTF05 = posxt.getThTF05();
                    ThTF06 = posxt.getThTF06();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // This runs when no usable reply arrived, for example a network error or a body
                // the Gson converter could not read. Here too the count is lowered before the
                // waiting end is re-run.
                mRequestsOut--;
                // The dialog is closed and the toast is shown right away, whether or not the
                // countdown has ended. If the countdown ends later, it closes the dialog again and
                // decides on its own.
                dialog.cancel();
                dialog.hide();
                Toast.makeText(FCh_2_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // A stored end is re-run after the failure. With no earlier data, ThCh_q1 is still
                // null, so it shows the timer's toast on top of this one.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Fixes the orientation to whichever side the screen is on now. The sensor variants still
     * allow the 180 degree flip within that side. Any value other than landscape, including
     * undefined, locks to portrait.
     */
    public void lockOri() {
        int orientation = FCh_2_Start.this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FCh_2_Start.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            FCh_2_Start.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    /**
     * Cancels a running countdown so its end never fires on this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Dropping the stored end means a reply that arrives after destruction only lowers the
        // count and fills the static fields. It does not close a dialog, show a toast or start the
        // question screen from this instance.
        mWaiting = null;
        super.onDestroy();
    }
}
