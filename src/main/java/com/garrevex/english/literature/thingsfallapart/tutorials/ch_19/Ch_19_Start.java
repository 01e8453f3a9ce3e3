/*
 * Runs the start screen for chapter 19: an accepted button press plays a click sound, shows a
 * progress dialog, starts a fixed countdown and sends one request with an Authorization header for
 * this chapter's exercise data. A successful reply copies the fields of each returned entry into
 * static strings of this class. When the countdown ends, it opens Ch_19_Mc_1 if ThChMC_Q1 is set
 * and shows a toast otherwise. If a request is still out at that moment, the countdown stores
 * itself in mWaiting, and the reply, success or failure, runs that end later. Timer and Retrofit
 * callbacks both run on the main thread, so mRequestsOut, mWaiting and the static fields are never
 * touched concurrently.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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

public class Ch_19_Start extends AppCompatActivity {

    TextView head, ustaz;

    protected static String chapter;

    /**
     * Countdown length in milliseconds, copied from Launch.START_TIME when the activity is built;
     * the timer reads it and nothing here changes it.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Static, and null until start runs; the countdown's end and every reply path close whichever
     * dialog the latest accepted press created.
     */
    public static ProgressDialog dialog;

    //for the button sound

    private MediaPlayer mp, mp2;

    /**
     * Non-null only while a countdown is running, which makes it the busy flag for start; onFinish
     * sets it back to null, so a later press can start over.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Static, so values a reply writes outlive this activity instance and stay until a later reply
     * overwrites them; each stays null until some reply sets it.
     */
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1
            , ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1,
            ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2;

    //intialize each question and its answers for multi-choice
    protected static String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14;
    protected static String ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24;
    protected static String ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    protected static String ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44;
    protected static String ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54;
    protected static String ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64;
    protected static String ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74;
    protected static String ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    protected static String ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    protected static String ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    protected static String ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    protected static String ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    protected static String ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    protected static String ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    protected static String ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;
    protected static String ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164;
    protected static String ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174;
    protected static String ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184;
    protected static String ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194;
    protected static String ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;

    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;

    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x;

    protected static String ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,ThChp6_ans,ThChp7_ans,ThChp8_ans,ThChp9_ans,ThChp10_ans,ThChp11_ans,ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans;

    protected static String ThTF01,ThTF02,ThTF03,ThTF04,ThTF05,ThTF06;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView)findViewById(R.id.ustaz);
        head.setText(R.string.Chap_19);
        ustaz.setText(R.string.ustaz);




        // Created once per activity; start replays it only on accepted presses, because a press
        // during a countdown returns before reaching it.
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * Click handler for the start button. The countdown and the request run independently: the
     * timer decides when to leave this screen, and the request fills the static fields. A reply
     * that comes after the countdown has ended runs the countdown's end itself.
     */
    public void start(View view) {
        // A press during a running countdown is ignored, so a second timer and request are never
        // stacked on the first.
        if (mCountDownTimer != null) {
            return;
        }

        // The timer starts before the request is sent, and its length does not depend on how long
        // the request takes; the two meet again only in onFinish and in the reply callbacks.
        startTimer();
        // Locking the orientation keeps a rotation during the wait from recreating the activity,
        // which would run onDestroy and cancel the countdown.
        lockOri();

        dialog = new ProgressDialog(Ch_19_Start.this);

        dialog.setMessage("Loading, please wait");

        dialog.setTitle("Connecting to Quill server");

        dialog.show();

        // Being cancelable lets the user dismiss the dialog with back, but that stops neither the
        // countdown nor the request; onFinish still runs and may open the next screen.
        dialog.setCancelable(true);

        call();

        mp.start();


    }

    private void startTimer() {

        // The 1000 ms tick interval has no effect here because onTick does nothing; only the
        // single end after mTimeLeftInMillis matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // when the countdown ends, open the first question only if the data has arrived
            @Override
            public void onFinish() {
                // Cleared first, so start accepts a new press from here on, even while this end
                // waits in mWaiting below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Worked case: the countdown ends with mRequestsOut at 1 and ThChMC_Q1 null, so
                // this end is stored in mWaiting and returns with the dialog still showing. When
                // the reply comes, its callback lowers mRequestsOut to 0 and calls
                // mWaiting.onFinish(), which reruns this method; now the test fails and the steps
                // below run. If ThChMC_Q1 is already set, by this reply or by an earlier one since
                // the field is static, the code goes straight on.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                // From here on the dialog closes whether or not data arrived.
                dialog.cancel();

                dialog.hide();

                // This is the only readiness check. A reply that arrives after the countdown
                // ends runs it again.
                if (ThChMC_Q1 != null) {

                    // Only ThChMC_Q1 is tested, so the next screen opens even if other static
                    // fields are still null.
                    Intent i = new Intent(Ch_19_Start.this, Ch_19_Mc_1.class);
                    startActivity(i);

                } else {

                    // Reached when no request is out and ThChMC_Q1 is still null, as after a
                    // failed or unsuccessful reply; those paths show their own toast first, so the
                    // user sees two in a row.
                    Toast.makeText(Ch_19_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

                }


            }
        }.start();


    }


    /**
     * Computed once when the class loads: the fixed string is Base64-encoded with NO_WRAP so the
     * header value holds no line break, then prefixed with the Basic scheme.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    protected void call() {

        // A new client is built on each call; its interceptor copies every outgoing request, adds
        // the Authorization header with AUTH and keeps the original method and body, so each
        // request made through this Retrofit instance carries the header.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request newRequest = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(newRequest);
                    }
                }).build();

        // The base URL is the address from RetrofitClient.server() plus a fixed path; Retrofit
        // requires a base URL ending in a slash, which that path ends with.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient).build();

        final JsonPlaceHolderApi apiThExe = retrofit.create(JsonPlaceHolderApi.class);

        // The argument 19 asks for this chapter's data; the reply is parsed by Gson into a list of
        // PostThExe entries.
        Call<List<PostThExe>> call = apiThExe.getPosts(19);

        // The counter goes up before enqueue, so the request already counts if the countdown ends
        // before any reply; each callback path below lowers it exactly once. Clearing mWaiting
        // means an end stored by an earlier countdown is no longer run by a reply; the new
        // countdown decides instead.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Lowered before anything else, so an end run from this callback sees no request
                // out and does not wait again.
                mRequestsOut--;

                // A reply outside the 2xx range shows its status code, closes the dialog and runs
                // any waiting countdown end, which then shows the connection toast unless an
                // earlier reply left ThChMC_Q1 set.
                if (!response.isSuccessful()) {


                    String errorCode = "Code: " + response.code();

                    Toast.makeText(Ch_19_Start.this, errorCode, Toast.LENGTH_LONG).show();

                    dialog.cancel();

                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;


                }

                // A null body returns before the loop. An empty array assigns
                // nothing, so earlier values stay in place.
                List<PostThExe> posts = response.body();
                if (posts == null) {
                    // The waiting end still runs, so the dialog closes and the outcome is reported
                    // even without a body.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each entry overwrites every static field, so with several entries the last one
                // wins, and a getter returning null clears a value an earlier reply left.
                for (PostThExe post : posts) {

                    //assigning each question and its answers from the server response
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


                    // This is the one value onFinish checks when it decides whether to open the
                    // next screen.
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


                    // Filled from the same entry as the questions above, so all the fields
                    // describe one entry and never a mix of two from the same reply.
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

                    ThChp1_ans= post.getThChp1_ans();
                    ThChp2_ans= post.getThChp2_ans();
                    ThChp3_ans= post.getThChp3_ans();
                    ThChp4_ans= post.getThChp4_ans();
                    ThChp5_ans= post.getThChp5_ans();
                    ThChp6_ans= post.getThChp6_ans();
                    ThChp7_ans= post.getThChp7_ans();
                    ThChp8_ans= post.getThChp8_ans();
                    ThChp9_ans= post.getThChp9_ans();
                    ThChp10_ans= post.getThChp10_ans();
                    ThChp11_ans= post.getThChp11_ans();
                    ThChp12_ans= post.getThChp12_ans();
                    ThChp13_ans= post.getThChp13_ans();
                    ThChp14_ans= post.getThChp14_ans();
                    ThChp15_ans= post.getThChp15_ans();

                    ThTF01= post.getThTF01();
                    ThTF02= post.getThTF02();
                    ThTF03= post.getThTF03();
                    ThTF04= post.getThTF04();
                    ThTF05= post.getThTF05();
                    ThTF06= post.getThTF06();


                }


                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                mRequestsOut--;
                // Network and conversion failures land here: the dialog closes and a toast appears
                // before any waiting end runs, which then adds its own toast if ThChMC_Q1 is null.
                dialog.cancel();

                dialog.hide();
                Toast.makeText(Ch_19_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();


                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }

    /**
     * Requests the sensor variant of whichever orientation the screen is in now, so the device can
     * flip between the two landscape or the two portrait sides but cannot switch between landscape
     * and portrait; nothing in this class releases the lock.
     */
    public void lockOri() {

        Configuration config = getResources().getConfiguration();

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a running countdown from opening the next screen after this activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // With the waiting end cleared, a reply that arrives after destruction still writes the
        // static fields but does not open a screen from this activity.
        mWaiting = null;
        super.onDestroy();
    }
}
