/*
 * Loads chapter-one content from a server and opens the first question screen once it is ready. A
 * tap on the start view starts a countdown, locks the orientation, shows a progress dialog and
 * queues one authenticated Retrofit request. A successful reply copies each returned PostThExe
 * into static strings that outlive this activity. The countdown's end decides what happens: if
 * ThChMC_Q1 holds a value it opens Ch_1_Qus_1, otherwise it shows a connection message. If the
 * countdown ends while a request is still out and nothing has loaded, its end is parked in
 * mWaiting, and the reply runs it again whether it succeeds or fails.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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

public class Ch_1_Start extends AppCompatActivity {

    /**
     * Both views are found and filled once in onCreate from string resources, and nothing shown
     * changes them later.
     */
    TextView head, ustaz;
    /**
     * Static, so there is one dialog slot for all instances; each tap replaces it, and the timer
     * and callbacks close whichever dialog was made last.
     */
    public static ProgressDialog dialog;
  /**
   * mp is created in onCreate and played at the end of start, after the request is queued.
   */
  private MediaPlayer mp,mp2;


    /**
     * Non-null only while a countdown runs; start uses it to ignore a second tap, and onFinish
     * resets it so a later tap can start a new load.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Rises in call before enqueue and falls first in each callback, so it counts replies not yet
     * received; it can exceed 1 when a tap after a countdown's end sends a new request before the
     * old reply comes.
     */
    int mRequestsOut;

    /**
     * Read only when a countdown is created, and nothing shown changes it, so every countdown runs
     * the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME ;

    /**
     * Static, so values stay set after this activity is gone until a later reply overwrites them;
     * a value left by an earlier load makes ThChMC_Q1 non-null even before this request returns.
     */
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2, ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43,
            ThChMC_AN44, ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84,
            ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_Q12, ThChMC_AN121, ThChMC_AN122,
            ThChMC_AN123, ThChMC_AN124, ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThChMC_Q16, ThChMC_AN161,
            ThChMC_AN162, ThChMC_AN163, ThChMC_AN164, ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174, ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184, ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194,
            ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15, ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x, ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans,
            ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans, ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06, chapter;


    /**
     * Built once when the class loads: the user:password pair is Base64-encoded with NO_WRAP so no
     * line break ends up inside the header value, then prefixed with the Basic scheme.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // The layout has to be set before these lookups, or findViewById finds no views.
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);

        head.setText(R.string.Chap_1);
        ustaz.setText(R.string.ustaz);

        // Created once here and reused for every tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }
    /**
     * Click handler for the start view. The countdown starts before the request is sent, so the
     * wait is measured from the tap, however quickly the request finishes.
     */
    public void start(View view){
        // A tap while a countdown runs is ignored, so one tap gives one countdown and one request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Locks the orientation while loading; by default a rotation recreates the activity, and
        // the new instance would start with no timer of its own.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to school server");
        dialog.show();
        // A cancelled dialog does not stop the request or the timer. Navigation still happens when
        // the countdown ends, or when a late reply arrives.
        dialog.setCancelable(true);
        call();
        mp.start();

    }

    /**
     * Runs for Launch.START_TIME milliseconds, ticking once a second. Only onFinish does work.
     * Whether the chapter opens depends only on the state of ThChMC_Q1 at that moment or, if this
     * request is still out then, when it finishes.
     */
    private void startTimer() {
        // The 1000 ms interval only drives onTick, which is empty; onFinish fires once after
        // mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
               // Cleared first so a tap can start a new load once this countdown is over, even
               // when the outcome below is the failure message.
               mCountDownTimer = null;

               // While a request is still out, its reply runs this end when it comes.
               mWaiting = null;
               // Example: the countdown ends with mRequestsOut at 1 and ThChMC_Q1 null, so this
               // end is parked and returns. When the reply comes, mRequestsOut drops to 0, the
               // fields fill, and the reply calls onFinish again, which now passes this check and
               // opens Ch_1_Qus_1. If a value is left from an earlier load, the check fails and
               // the screen opens at once.
               if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                   mWaiting = this;
                   return;
               }
               // Reached only when no request is out or something has already loaded, so from here
               // the dialog closes on every outcome.
               dialog.cancel();
               dialog.hide();
               // Only ThChMC_Q1 is tested, and it stands for the whole load.
               if(ThChMC_Q1 != null){
                   Intent intent = new Intent(Ch_1_Start.this, Ch_1_Qus_1.class);
                   startActivity(intent);
               }else {
                    // Shown when nothing has been loaded by the deadline and the request is over.
                    // The message reports a connection problem and asks the user to try again.
                    Toast.makeText(Ch_1_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
               }

            }
        }.start();

    }

    protected void call() {
        // Each call builds its own client. Its interceptor copies the outgoing request, adds the
        // Authorization header, and keeps the original method and body, so every request from this
        // Retrofit instance carries AUTH.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder().addHeader("Authorization", AUTH);
                Request request = builder.method(original.method(), original.body()).build();
                return chain.proceed(request);
            }
          }).build();

        // The base URL is the address from RetrofitClient.server() plus a path ending in a slash,
        // which Retrofit requires of a base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Asks getPosts for argument 1; Gson converts the JSON reply into a list of PostThExe.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(1);

        // Counted before enqueue, so a countdown that ends before the reply sees this request as
        // out.
        mRequestsOut++;
        // Dropping a parked end here means that, after a new tap, only a countdown ending from now
        // on can be resumed by a reply, and the earlier countdown's outcome is never shown.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Decremented before any other step, so when this reply runs mWaiting.onFinish
                // below, the check there no longer counts this request as out.
                mRequestsOut--;
                // An HTTP error status: the code is shown and the dialog closed. A parked end is
                // then run, which, with no other request out and nothing loaded, also shows the
                // connection message.
                if (!response.isSuccessful()) {
                    String us = "Code: " + response.code();
                    Toast.makeText(Ch_1_Start.this, us, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExe> posts = response.body();
                // A successful reply with no body leaves every field as it was, so a parked end
                // decides from whatever ThChMC_Q1 already holds.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites every static field, so with several elements the last
                // one's values remain. An empty list changes nothing and leaves ThChMC_Q1 as it
                // was.
                for (PostThExe postThExe : posts) {
                    ThCh_q1 = postThExe.getThCh_q1();
                    ThCh_q1_1 = postThExe.getThCh_q1_1();
                    ThCh_q1_2 = postThExe.getThCh_q1_2();
                    ThCh_q2 = postThExe.getThCh_q2();
                    ThCh_q2_1 = postThExe.getThCh_q2_1();
                    ThCh_q2_2 = postThExe.getThCh_q2_2();
                    ThCh_q3 = postThExe.getThCh_q3();
                    ThCh_q3_1 = postThExe.getThCh_q3_1();
                    ThCh_q3_2 = postThExe.getThCh_q3_2();
                    ThCh_q4 = postThExe.getThCh_q4();
                    ThCh_q4_1 = postThExe.getThCh_q4_1();
                    ThCh_q4_2 = postThExe.getThCh_q4_2();
                    ThCh_q5 = postThExe.getThCh_q5();
                    ThCh_q5_1 = postThExe.getThCh_q5_1();
                    ThCh_q5_2 = postThExe.getThCh_q5_2();
                    ThCh_q6 = postThExe.getThCh_q6();
                    ThCh_q6_1 = postThExe.getThCh_q6_1();
                    ThCh_q6_2 = postThExe.getThCh_q6_2();
                    ThCh_q7 = postThExe.getThCh_q7();
                    ThCh_q7_1 = postThExe.getThCh_q7_1();
                    ThCh_q7_2 = postThExe.getThCh_q7_2();
                    ThCh_q8 = postThExe.getThCh_q8();
                    ThCh_q8_1 = postThExe.getThCh_q8_1();
                    ThCh_q8_2 = postThExe.getThCh_q8_2();
                    ThCh_q9 = postThExe.getThCh_q9();
                    ThCh_q9_1 = postThExe.getThCh_q9_1();
                    ThCh_q9_2 = postThExe.getThCh_q9_2();
                    ThChMC_Q1 = postThExe.getThChMC_Q1();
                    ThChMC_AN11 = postThExe.getThChMC_AN11();
                    ThChMC_AN12 = postThExe.getThChMC_AN12();
                    ThChMC_AN13 = postThExe.getThChMC_AN13();
                    ThChMC_AN14 = postThExe.getThChMC_AN14();
                    ThChMC_Q2 = postThExe.getThChMC_Q2();
                    ThChMC_AN21 = postThExe.getThChMC_AN21();
                    ThChMC_AN22 = postThExe.getThChMC_AN22();
                    ThChMC_AN23 = postThExe.getThChMC_AN23();
                    ThChMC_AN24 = postThExe.getThChMC_AN24();
                    ThChMC_Q3 = postThExe.getThChMC_Q3();
                    ThChMC_AN31 = postThExe.getThChMC_AN31();
                    ThChMC_AN32 = postThExe.getThChMC_AN32();
                    ThChMC_AN33 = postThExe.getThChMC_AN33();
                    ThChMC_AN34 = postThExe.getThChMC_AN34();
                    ThChMC_Q4 = postThExe.getThChMC_Q4();
                    ThChMC_AN41 = postThExe.getThChMC_AN41();
                    ThChMC_AN42 = postThExe.getThChMC_AN42();
                    ThChMC_AN43 = postThExe.getThChMC_AN43();
                    ThChMC_AN44 = postThExe.getThChMC_AN44();
                    ThChMC_Q5 = postThExe.getThChMC_Q5();
                    ThChMC_AN51 = postThExe.getThChMC_AN51();
                    ThChMC_AN52 = postThExe.getThChMC_AN52();
                    ThChMC_AN53 = postThExe.getThChMC_AN53();
                    ThChMC_AN54 = postThExe.getThChMC_AN54();
                    ThChMC_Q6 = postThExe.getThChMC_Q6();
                    ThChMC_AN61 = postThExe.getThChMC_AN61();
                    ThChMC_AN62 = postThExe.getThChMC_AN62();
                    ThChMC_AN63 = postThExe.getThChMC_AN63();
                    ThChMC_AN64 = postThExe.getThChMC_AN64();
                    ThChMC_Q7 = postThExe.getThChMC_Q7();
                    ThChMC_AN71 = postThExe.getThChMC_AN71();
                    ThChMC_AN72 = postThExe.getThChMC_AN72();
                    ThChMC_AN73 = postThExe.getThChMC_AN73();
                    ThChMC_AN74 = postThExe.getThChMC_AN74();
                    ThChMC_Q8 = postThExe.getThChMC_Q8();
                    ThChMC_AN81 = postThExe.getThChMC_AN81();
                    ThChMC_AN82 = postThExe.getThChMC_AN82();
                    ThChMC_AN83 = postThExe.getThChMC_AN83();
                    ThChMC_AN84 = postThExe.getThChMC_AN84();
                    ThChMC_Q9 = postThExe.getThChMC_Q9();
                    ThChMC_AN91 = postThExe.getThChMC_AN91();
                    ThChMC_AN92 = postThExe.getThChMC_AN92();
                    ThChMC_AN93 = postThExe.getThChMC_AN93();
                    ThChMC_AN94 = postThExe.getThChMC_AN94();
                    ThChMC_Q10 = postThExe.getThChMC_Q10();
                    ThChMC_AN101 = postThExe.getThChMC_AN101();
                    ThChMC_AN102 = postThExe.getThChMC_AN102();
                    ThChMC_AN103 = postThExe.getThChMC_AN103();
                    ThChMC_AN104 = postThExe.getThChMC_AN104();
                    ThChMC_Q11 = postThExe.getThChMC_Q11();
                    ThChMC_AN111 = postThExe.getThChMC_AN111();
                    ThChMC_AN112 = postThExe.getThChMC_AN112();
                    ThChMC_AN113 = postThExe.getThChMC_AN113();
                    ThChMC_AN114 = postThExe.getThChMC_AN114();
                    ThChMC_Q12 = postThExe.getThChMC_Q12();
                    ThChMC_AN121 = postThExe.getThChMC_AN121();
                    ThChMC_AN122 = postThExe.getThChMC_AN122();
                    ThChMC_AN123 = postThExe.getThChMC_AN123();
                    ThChMC_AN124 = postThExe.getThChMC_AN124();
                    ThChMC_Q13 = postThExe.getThChMC_Q13();
                    ThChMC_AN131 = postThExe.getThChMC_AN131();
                    ThChMC_AN132 = postThExe.getThChMC_AN132();
                    ThChMC_AN133 = postThExe.getThChMC_AN133();
                    ThChMC_AN134 = postThExe.getThChMC_AN134();
                    ThChMC_Q14 = postThExe.getThChMC_Q14();
                    ThChMC_AN141 = postThExe.getThChMC_AN141();
                    ThChMC_AN142 = postThExe.getThChMC_AN142();
                    ThChMC_AN143 = postThExe.getThChMC_AN143();
                    ThChMC_AN144 = postThExe.getThChMC_AN144();
                    ThChMC_Q15 = postThExe.getThChMC_Q15();
                    ThChMC_AN151 = postThExe.getThChMC_AN151();
                    ThChMC_AN152 = postThExe.getThChMC_AN152();
                    ThChMC_AN153 = postThExe.getThChMC_AN153();
                    ThChMC_AN154 = postThExe.getThChMC_AN154();
                    ThChMC_Q16 = postThExe.getThChMC_Q16();
                    ThChMC_AN161 = postThExe.getThChMC_AN161();
                    ThChMC_AN162 = postThExe.getThChMC_AN162();
                    ThChMC_AN163 = postThExe.getThChMC_AN163();
                    ThChMC_AN164 = postThExe.getThChMC_AN164();
                    ThChMC_Q17 = postThExe.getThChMC_Q17();
                    ThChMC_AN171 = postThExe.getThChMC_AN171();
                    ThChMC_AN172 = postThExe.getThChMC_AN172();
                    ThChMC_AN173 = postThExe.getThChMC_AN173();
                    ThChMC_AN174 = postThExe.getThChMC_AN174();
                    ThChMC_Q18 = postThExe.getThChMC_Q18();
                    ThChMC_AN181 = postThExe.getThChMC_AN181();
                    ThChMC_AN182 = postThExe.getThChMC_AN182();
                    ThChMC_AN183 = postThExe.getThChMC_AN183();
                    ThChMC_AN184 = postThExe.getThChMC_AN184();
                    ThChMC_Q19 = postThExe.getThChMC_Q19();
                    ThChMC_AN191 = postThExe.getThChMC_AN191();
                    ThChMC_AN192 = postThExe.getThChMC_AN192();
                    ThChMC_AN193 = postThExe.getThChMC_AN193();
                    ThChMC_AN194 = postThExe.getThChMC_AN194();
                    ThChMC_Q20 = postThExe.getThChMC_Q20();
                    ThChMC_AN201 = postThExe.getThChMC_AN201();
                    ThChMC_AN202 = postThExe.getThChMC_AN202();
                    ThChMC_AN203 = postThExe.getThChMC_AN203();
                    ThChMC_AN204 = postThExe.getThChMC_AN204();
                    ThCh_S1 = postThExe.getThCh_S1();
                    ThCh_S2 = postThExe.getThCh_S2();
                    ThCh_S3 = postThExe.getThCh_S3();
                    ThCh_S4 = postThExe.getThCh_S4();
                    ThCh_S5 = postThExe.getThCh_S5();
                    ThCh_S6 = postThExe.getThCh_S6();
                    ThCh_S7 = postThExe.getThCh_S7();
                    ThCh_S8 = postThExe.getThCh_S8();
                    ThCh_S9 = postThExe.getThCh_S9();
                    ThCh_S10 = postThExe.getThCh_S10();
                    ThCh_S11 = postThExe.getThCh_S11();
                    ThCh_S12 = postThExe.getThCh_S12();
                    ThCh_S13 = postThExe.getThCh_S13();
                    ThCh_S14 = postThExe.getThCh_S14();
                    ThCh_S15 = postThExe.getThCh_S15();
                    ThCh_a = postThExe.getThCh_a();
                    ThCh_b = postThExe.getThCh_b();
                    ThCh_c = postThExe.getThCh_c();
                    ThCh_d = postThExe.getThCh_d();
                    ThCh_e = postThExe.getThCh_e();
                    ThCh_f = postThExe.getThCh_f();
                    ThCh_g = postThExe.getThCh_g();
                    ThCh_h = postThExe.getThCh_h();
                    ThCh_i = postThExe.getThCh_i();
                    ThCh_j = postThExe.getThCh_j();
                    ThCh_k = postThExe.getThCh_k();
                    ThCh_l = postThExe.getThCh_l();
                    ThCh_m = postThExe.getThCh_m();
                    ThCh_n = postThExe.getThCh_n();
                    ThCh_x = postThExe.getThCh_x();
                    ThChp1_ans = postThExe.getThChp1_ans();
                    ThChp2_ans = postThExe.getThChp2_ans();
                    ThChp3_ans = postThExe.getThChp3_ans();
                    ThChp4_ans = postThExe.getThChp4_ans();
                    ThChp5_ans = postThExe.getThChp5_ans();
                    ThChp6_ans = postThExe.getThChp6_ans();
                    ThChp7_ans = postThExe.getThChp7_ans();
                    ThChp8_ans = postThExe.getThChp8_ans();
                    ThChp9_ans = postThExe.getThChp9_ans();
                    ThChp10_ans = postThExe.getThChp10_ans();
                    ThChp11_ans = postThExe.getThChp11_ans();
                    ThChp12_ans = postThExe.getThChp12_ans();
                    ThChp13_ans = postThExe.getThChp13_ans();
                    ThChp14_ans = postThExe.getThChp14_ans();
                    ThChp15_ans = postThExe.getThChp15_ans();
                    ThTF01 = postThExe.getThTF01();
                    ThTF02 = postThExe.getThTF02();
                    ThTF03 = postThExe.getThTF03();
                    ThTF04 = postThExe.getThTF04();
                    ThTF05= postThExe.getThTF05();
                    ThTF06= postThExe.getThTF06();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
               // A network or conversion failure gets the same bookkeeping as an error reply, with
               // a fixed message in place of the status code.
               mRequestsOut--;
               dialog.cancel();
               dialog.hide();
               String us = "هنالك مشكلة في الاتصال";
               Toast.makeText( Ch_1_Start.this,us, Toast.LENGTH_LONG).show();
               // Runs a parked end, which with no other request out and nothing loaded shows its
               // own message after this one.
               if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }


    public void lockOri() {
        // Reads the current orientation and requests the matching sensor variant, which keeps
        // portrait or landscape but lets the screen turn 180 degrees; any value other than
        // landscape, including undefined, locks to portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onFinish cannot close the dialog or start an activity
        // after the destroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clears a parked end so a reply that arrives after the destroy does not run it; that
        // reply still decrements mRequestsOut and writes the static fields.
        mWaiting = null;
        super.onDestroy();
    }
}
