/*
 * Shows a start screen and, when the start button is tapped, loads quiz content from a server into
 * static fields, then opens Ch_22_Qus_1. The tap starts a countdown, locks the orientation, shows
 * a progress dialog and queues a Retrofit request. The countdown's end decides when to leave, not
 * the reply. If the countdown ends while a request is still out and nothing is loaded, the end is
 * stored in mWaiting and the reply's callback runs it later. The next screen opens only when
 * ThChMC_Q1 holds a value; otherwise a toast reports the problem.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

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
 * The timer callbacks and the Retrofit callbacks share mCountDownTimer, mWaiting and mRequestsOut.
 * All of them run on the main thread, so each one reads a consistent state.
 */
public class Ch_22_Start extends AppCompatActivity {


    /**
     * Filled by onResponse. They are static, so they keep their values after this activity is gone
     * and across later loads. Being protected, they can also be reached from other classes in the
     * same package.
     */
    protected static String ThCh_q1,ThCh_q2, ThCh_q3, ThCh_q4, ThCh_q5, ThCh_q6,
                         ThCh_q7, ThCh_q8, ThCh_q9, ThCh_q1_1,ThCh_q2_1,ThCh_q3_1,
                         ThCh_q4_1,ThCh_q5_1,ThCh_q6_1,ThCh_q7_1,ThCh_q8_1,ThCh_q9_1,
                         ThCh_q1_2,ThCh_q2_2,ThCh_q3_2,ThCh_q4_2,ThCh_q5_2,ThCh_q6_2,ThCh_q7_2,
                         ThCh_q8_2,ThCh_q9_2,
                         ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans,
                         ThChp6_ans, ThChp7_ans,ThChp8_ans,ThChp9_ans, ThChp10_ans,
                         ThChp11_ans,ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans,
                         ThTF01, ThTF02,ThTF03, ThTF04, ThTF05, ThTF06,
                         ThChMC_Q1,ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5, ThChMC_Q6,
                         ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10,
                         ThChMC_Q11, ThChMC_Q12,ThChMC_Q13, ThChMC_Q14, ThChMC_Q15,ThChMC_Q16,
                         ThChMC_Q17,ThChMC_Q18,ThChMC_Q19,ThChMC_Q20,
                         ThChMC_AN11,ThChMC_AN21,ThChMC_AN31,ThChMC_AN41,ThChMC_AN51,
                         ThChMC_AN61,ThChMC_AN71,ThChMC_AN81,ThChMC_AN91,ThChMC_AN101,
                         ThChMC_AN111,ThChMC_AN121,ThChMC_AN131,ThChMC_AN141,ThChMC_AN151,
                         ThChMC_AN161,ThChMC_AN171,ThChMC_AN181,ThChMC_AN191,ThChMC_AN201,
                         ThChMC_AN12,ThChMC_AN22,ThChMC_AN32,ThChMC_AN42,ThChMC_AN52,
                         ThChMC_AN62,ThChMC_AN72,ThChMC_AN82,ThChMC_AN92,ThChMC_AN102,
                         ThChMC_AN112,ThChMC_AN122,ThChMC_AN132,ThChMC_AN142,ThChMC_AN152,
                         ThChMC_AN162,ThChMC_AN172,ThChMC_AN182,ThChMC_AN192,ThChMC_AN202,
                         ThChMC_AN13,ThChMC_AN23,ThChMC_AN33,ThChMC_AN43,ThChMC_AN53,
                         ThChMC_AN63,ThChMC_AN73,ThChMC_AN83,ThChMC_AN93,ThChMC_AN103,
                         ThChMC_AN113,ThChMC_AN123,ThChMC_AN133,ThChMC_AN143,ThChMC_AN153,
                         ThChMC_AN163,ThChMC_AN173,ThChMC_AN183,ThChMC_AN193,ThChMC_AN203,
                         ThChMC_AN14,ThChMC_AN24,ThChMC_AN34,ThChMC_AN44,ThChMC_AN54,
                         ThChMC_AN64,ThChMC_AN74,ThChMC_AN84,ThChMC_AN94,ThChMC_AN104,
                         ThChMC_AN114,ThChMC_AN124,ThChMC_AN134,ThChMC_AN144,ThChMC_AN154,
                         ThChMC_AN164,ThChMC_AN174,ThChMC_AN184,ThChMC_AN194, ThChMC_AN204;

    /**
     * Also filled by onResponse. When an element is present, a getter that returns null overwrites
     * any earlier value with null.
     */
    protected static String ThCh_a , ThCh_b , ThCh_c , ThCh_d , ThCh_e , ThCh_f , ThCh_g , ThCh_h ,
            ThCh_i , ThCh_j , ThCh_k , ThCh_l , ThCh_m , ThCh_n , ThCh_x ,
            ThCh_S1 , ThCh_S2 , ThCh_S3 , ThCh_S4 , ThCh_S5 , ThCh_S6 , ThCh_S7 , ThCh_S8 ,
            ThCh_S9 , ThCh_S10 , ThCh_S11 , ThCh_S12 , ThCh_S13 , ThCh_S14 , ThCh_S15 ;


    protected static String chapter;


    TextView head , ustaz;

    // Timer

    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Decides when to leave this screen. The network callbacks navigate only by running its
     * onFinish, when they come after it has ended.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * call() raises this before queueing a request, and each callback lowers it first. So when a
     * callback runs a stored end, its own request no longer counts.
     */
    int mRequestsOut;

private MediaPlayer mp , mp2;


    /**
     * Built once, when the class loads. NO_WRAP keeps Base64 from adding a line break, which would
     * otherwise end up inside the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(
            "USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

/**
 * Static, so onFinish and the callbacks reach the dialog shown by the latest start. Each start
 * replaces it with a new one.
 */
public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // These views only show fixed string resources. Nothing here changes them later.
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);

        head.setText(R.string.Chap_22);
        ustaz.setText(R.string.ustaz);

        // Created once per activity. start() plays it again on each tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * Click handler for the start button. The timer starts before the request, so the wait
     * always lasts the full timer length, however fast the server answers.
     */
    public void start(View view) {
     // A running timer means a load is under way, so returning here stops a second tap from
     // starting another timer, dialog and request. The field is cleared only in onFinish, so once
     // the countdown has ended a tap starts the whole sequence over.
     if (mCountDownTimer != null) {
         return;
     }

     startTimer();

     // Fixes the orientation before the wait, so that turning the device does not, by default,
     // recreate the activity while the dialog and timer belong to it.
     lockOri();

        // The callbacks and onFinish close whichever dialog is current when they run.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to quiz server");
        dialog.show();
        // A user who backs out closes only the dialog. The timer and the request still run to
        // their end and may still open the next screen.
        dialog.setCancelable(true);

      // Returns at once. The reply arrives later on the main thread.
      call();

        mp.start();

    }

    /**
     * Counts down from mTimeLeftInMillis, which starts at Launch.START_TIME and is not changed in
     * this class. It ticks every second, but the ticks do no work; only onFinish matters.
     */
    private void startTimer() {

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so start() can run again once this end is handled, including when
                // the end is put off below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the reply is slow, so when the countdown ends mRequestsOut is 1 and
                // ThChMC_Q1 is null. This end stores itself and returns. onResponse later lowers
                // the count to 0 and calls it again, and it then gets past this check. If
                // ThChMC_Q1 already has a value, there is no wait even with a request out.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();
                dialog.hide();

                // Only ThChMC_Q1 is checked as the sign that content is present. Because it is
                // static, a value from an earlier load in the same process also counts.
                if (ThChMC_Q1 != null) {

                        // No extras are passed; the content is left in the static fields.
                        Intent i = new Intent(Ch_22_Start.this, Ch_22_Qus_1.class);
                        startActivity(i);

                }else{

                    // Reached when the countdown ends with no request out and ThChMC_Q1 still
                    // null, for example after a failed request or an empty list.
                    Toast.makeText(Ch_22_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

                }
            }}.start();


    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on every call, then queues one getPosts
     * request. Its callbacks fill the static fields and hand control back to a waiting countdown
     * end.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    // Runs for every request this client sends and adds the Authorization header
                    // from AUTH. The method and body are copied unchanged, so only the header
                    // differs from the original request.
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        final Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit needs the base URL to end with a slash, which the appended path supplies.
        // Whatever server() returns comes first.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // Retrofit builds the implementation of the JsonPlaceHolderApi interface from its
        // annotations.
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Nothing is sent until enqueue is called.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(22);

        // Only queues the call. The fields are filled later, in onResponse, which the timer's end
        // waits for only when nothing is loaded and the call is still out.
        mRequestsOut++;
        // A new request clears any stored end. The countdown that start() has just begun now
        // decides when to leave.
        mWaiting = null;
        // On Android, Retrofit delivers these callbacks on the main thread. That is the same
        // thread the countdown was created on, so mRequestsOut and mWaiting are changed without
        // locks.
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Lowered first, so a stored end run from here sees this request as finished.
                mRequestsOut--;

                // For a status outside 200 to 299, it shows the code (for example "Code: 404"),
                // closes the dialog and lets a waiting end decide. ThChMC_Q1 stays as it was.
                if (!response.isSuccessful()) {

                    String chaptErTXT = "Code: " + response.code();
                    Toast.makeText(Ch_22_Start.this, chaptErTXT, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExe> postThExes = response.body();
                // A successful response can still have a null body. Nothing is filled, and a
                // waiting end runs against the fields as they were.
                if (postThExes == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every element overwrites the same fields, so with several elements the last
                // one's values remain. An empty list leaves every field untouched.
                for (PostThExe postThExe : postThExes) {

                    // Each question number has three fields, the plain one plus _1 and _2, copied
                    // as returned.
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

                    // الاسئلة المتعددة الخيارات

                    ThChMC_Q1 = postThExe.getThChMC_Q1();
                    // Each multiple-choice question Qn is followed by four AN fields named n then
                    // 1 to 4. For example, Q12 goes with AN121 to AN124.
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

                    // S1 to S15 and then the lettered fields are copied with one getter each and
                    // no checks.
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
                    ThCh_S11= postThExe.getThCh_S11();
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

                    // Each pargraph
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

                    // TR FLS
                    ThTF01 = postThExe.getThTF01();
                    ThTF02 = postThExe.getThTF02();
                    ThTF03 = postThExe.getThTF03();
                    ThTF04 = postThExe.getThTF04();
                    ThTF05 = postThExe.getThTF05();
                    ThTF06 = postThExe.getThTF06();
                 }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            // Called when no HTTP response was obtained, such as a network error or an exception
            // while building the request or converting the body. No field changes.
            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // Lowered before the stored end runs, as in onResponse, so that end no longer
                // waits for this request.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ch_22_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // If the countdown has already ended and nothing else is out, its end runs now.
                // With ThChMC_Q1 still null, it shows its own toast after this one.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Reads the current orientation and requests its sensor form. The screen can then turn 180
     * degrees but cannot switch between portrait and landscape. Any value other than landscape,
     * including undefined, is treated as portrait.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling stops onFinish from running for a destroyed activity, where it would
            // close the dialog and start a screen.
            mCountDownTimer.cancel();
        }
        // A reply that arrives after this still fills the static fields, but with no stored end it
        // opens no screen.
        mWaiting = null;
        super.onDestroy();
    }
}
