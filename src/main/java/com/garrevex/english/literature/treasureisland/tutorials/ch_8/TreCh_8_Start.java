/*
 * Loads the chapter 8 exercise set from a server and opens the first question screen once a fixed
 * countdown has ended and the data has arrived. A tap on start begins the countdown, locks the
 * screen orientation, shows a progress dialog and queues one authenticated Retrofit request. The
 * reply copies every question and answer string into protected static fields. The countdown's end
 * and the reply meet through mRequestsOut and mWaiting: if the countdown ends first while a
 * request is out, it parks itself in mWaiting and the reply's callback runs that end later.
 * Whichever runs last closes the dialog and either starts TreCh_8_Ques_1 when ThChMC_Q1 is set or
 * shows a toast.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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

public class TreCh_8_Start extends AppCompatActivity {

    /**
     * Public and static, so one dialog is shared by all instances; each tap of start replaces it,
     * and both callbacks and the countdown's end close whichever dialog is current.
     */
    public static ProgressDialog dialog;
    /**
     * The shortest delay before the timer decides whether to open the first question screen.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Click sound created once in onCreate and played at the end of start, after the request is
     * queued.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    TextView head;
    TextView ustaz;
    /**
     * Non-null only while a countdown is running; start uses it as a guard against a second tap,
     * and onFinish and onDestroy clear or cancel it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before the request is queued and lowered first thing in both onResponse and
     * onFailure, so it counts replies not yet received.
     */
    int mRequestsOut;

    /**
     * Nine groups of three strings, filled by the reply loop; being protected static, they stay
     * readable after this activity is gone, from the same package or from subclasses.
     */
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2;
    protected static String ThCh_q2, ThCh_q2_1, ThCh_q2_2;
    protected static String ThCh_q3, ThCh_q3_1, ThCh_q3_2;
    protected static String ThCh_q4, ThCh_q4_1, ThCh_q4_2;
    protected static String ThCh_q5, ThCh_q5_1, ThCh_q5_2;
    protected static String ThCh_q6, ThCh_q6_1, ThCh_q6_2;
    protected static String ThCh_q7, ThCh_q7_1, ThCh_q7_2;
    protected static String ThCh_q8, ThCh_q8_1, ThCh_q8_2;
    protected static String ThCh_q9, ThCh_q9_1, ThCh_q9_2;

    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x;

    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;

    //MC
    protected static String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14,
                            ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24,
                            ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34,
                            ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44,
                            ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54,
                            ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64,
                            ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74,
                            ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84,
                            ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94,
                            ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104,
                            ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114,
                            ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124,
                            ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134,
                            ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144,
                            ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154,
                            ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164,
                            ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174,
                            ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184,
                            ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194,
                            ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;

    //TF
    protected static String ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06, ThTF07, ThTF08, ThTF09, ThTF010,
                            ThTF011, ThTF012, ThTF013, ThTF014, ThTF015, ThTF016, ThTF017, ThTF018, ThTF019, ThTF020,
                            ThTF021, ThTF022, ThTF023, ThTF024, ThTF025, ThTF026;
    /**
     * Never assigned in this class; call declares its own local chapter with the value 8, which
     * shadows this field.
     */
    protected static String chapter;

    //Basic auth header for the server
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the head and ustaz views, or the setText calls below fail on a
        // null view.
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Header_Ch8);
        ustaz.setText(R.string.ustaz);
        // Created here rather than in start, so repeated taps reuse the same player.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * The timer starts before the request, so the delay counts from the tap and includes network
     * time. A fast response does not shorten it, and a slow one extends it.
     */
    public void start(View view){
        // A second tap while the countdown runs would start a second timer and a second request;
        // returning here keeps one of each until onFinish clears the field.
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();

        // A rotation would recreate the activity, and onDestroy would then cancel the countdown
        // and clear mWaiting, so the question screen would never open; fixing the current
        // orientation keeps this instance alive during the load.
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to QuizHub server");
        dialog.show();
        // Cancelable is set after show, so a back press can dismiss the dialog, but the countdown
        // and the request keep running regardless.
        dialog.setCancelable(true);
        // The request is queued after the timer starts, so the timer never sees a stale count from
        // this tap; call raises mRequestsOut before the reply can lower it.
        call();
        mp.start();
    }

    private void startTimer() {
        // The tick interval is one second, but onTick is empty, so only the end at
        // mTimeLeftInMillis matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first, so that start may be tapped again even when this end defers
                // itself below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: one request out and no reply yet, so mRequestsOut is 1 and ThChMC_Q1 is
                // null; this end stores itself and returns with the dialog still showing. When the
                // reply comes, the callback lowers the count to 0 and calls onFinish again, which
                // now passes this check.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                // The dialog is closed on both branches below, whether the screen opens or a toast
                // is shown.
                dialog.cancel();
                dialog.hide();

                // Only ThChMC_Q1 is checked, and only once the timer has ended. A response that
                // arrives later runs this check itself. Because the field is static, a value from
                // an earlier successful load also passes this check.
                if (ThChMC_Q1 != null) {
                    Intent newIntent;
                    newIntent = new Intent(TreCh_8_Start.this, TreCh_8_Ques_1.class);
                    startActivity(newIntent);
                } else {
                    Toast.makeText(TreCh_8_Start.this, "هناك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    //Connect to server and get the questions and answers
    protected void call(){

        // A new client and Retrofit instance are built on every call; the interceptor adds the
        // Authorization header to each request this client sends.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The new request keeps the original method and body, so only the header
                        // changes.
                        Request NewRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(NewRequest);
                    }
                })
                .build();

        // The appended path ends in a slash, as Retrofit requires for a base URL; the host part
        // comes from RetrofitClient.server().
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        int chapter = 8;
        Call<List<PostTreExe>> call2 = jsonPlaceHolderApi.getPostTreExe(chapter);

        // Raised before enqueue, so a countdown that ends before any reply sees the request as
        // outstanding and waits for it.
        mRequestsOut++;
        // Drops any countdown end left waiting by an earlier tap, so an older countdown's end is
        // not run again by a reply; the current countdown will decide once it ends.
        mWaiting = null;
        call2.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                // Lowered before any onFinish call below, so the deferred end sees no request
                // outstanding and goes on to close the dialog instead of parking itself again.
                mRequestsOut--;

                // Example: a 500 reply shows "Code: 500" and closes the dialog; if the countdown
                // had already ended, its end then runs with ThChMC_Q1 still null, unless an
                // earlier load set it, and shows its own toast as well.
                if(!response.isSuccessful()){
                    String code =  "Code: "+response.code();
                    Toast.makeText(TreCh_8_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // Without this call, a countdown that ended while the request was out would
                    // never finish, and the dialog would stay until the user cancels it.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // An empty body is handed to Gson as a null list; the dialog is not closed here,
                // and the countdown's end, now or later, closes it.
                List<PostTreExe> allPosts = response.body();
                if(allPosts == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites every field, so with several elements only the last
                // one's values remain; an empty list leaves all fields as they were before this
                // reply.
                for(PostTreExe postTreExe : allPosts){
                    ThCh_q1 = postTreExe.getThCh_q1();
                    ThCh_q1_1 = postTreExe.getThCh_q1_1();
                    ThCh_q1_2 = postTreExe.getThCh_q1_2();

                    ThCh_q2 = postTreExe.getThCh_q2();
                    ThCh_q2_1 = postTreExe.getThCh_q2_1();
                    ThCh_q2_2 = postTreExe.getThCh_q2_2();

                    ThCh_q3 = postTreExe.getThCh_q3();
                    ThCh_q3_1 = postTreExe.getThCh_q3_1();
                    ThCh_q3_2 = postTreExe.getThCh_q3_2();

                    ThCh_q4 = postTreExe.getThCh_q4();
                    ThCh_q4_1 = postTreExe.getThCh_q4_1();
                    ThCh_q4_2 = postTreExe.getThCh_q4_2();

                    ThCh_q5 = postTreExe.getThCh_q5();
                    ThCh_q5_1 = postTreExe.getThCh_q5_1();
                    ThCh_q5_2 = postTreExe.getThCh_q5_2();

                    ThCh_q6 = postTreExe.getThCh_q6();
                    ThCh_q6_1 = postTreExe.getThCh_q6_1();
                    ThCh_q6_2 = postTreExe.getThCh_q6_2();

                    ThCh_q7 = postTreExe.getThCh_q7();
                    ThCh_q7_1 = postTreExe.getThCh_q7_1();
                    ThCh_q7_2 = postTreExe.getThCh_q7_2();

                    ThCh_q8 = postTreExe.getThCh_q8();
                    ThCh_q8_1 = postTreExe.getThCh_q8_1();
                    ThCh_q8_2 = postTreExe.getThCh_q8_2();

                    ThCh_q9 = postTreExe.getThCh_q9();
                    ThCh_q9_1 = postTreExe.getThCh_q9_1();
                    ThCh_q9_2 = postTreExe.getThCh_q9_2();

                    //MC
                    ThChMC_Q1 = postTreExe.getThChMC_Q1();
                    // ThChMC_Q1, set just above, is the only field the countdown's end tests to
                    // decide whether the question screen opens; a null from its getter leads to
                    // the toast instead.
                    ThChMC_AN11 = postTreExe.getThChMC_AN11();
                    ThChMC_AN12 = postTreExe.getThChMC_AN12();
                    ThChMC_AN13 = postTreExe.getThChMC_AN13();
                    ThChMC_AN14 = postTreExe.getThChMC_AN14();

                    ThChMC_Q2 = postTreExe.getThChMC_Q2();
                    ThChMC_AN21 = postTreExe.getThChMC_AN21();
                    ThChMC_AN22 = postTreExe.getThChMC_AN22();
                    ThChMC_AN23 = postTreExe.getThChMC_AN23();
                    ThChMC_AN24 = postTreExe.getThChMC_AN24();

                    ThChMC_Q3 = postTreExe.getThChMC_Q3();
                    ThChMC_AN31 = postTreExe.getThChMC_AN31();
                    ThChMC_AN32 = postTreExe.getThChMC_AN32();
                    ThChMC_AN33 = postTreExe.getThChMC_AN33();
                    ThChMC_AN34 = postTreExe.getThChMC_AN34();

                    ThChMC_Q4 = postTreExe.getThChMC_Q4();
                    ThChMC_AN41 = postTreExe.getThChMC_AN41();
                    ThChMC_AN42 = postTreExe.getThChMC_AN42();
                    ThChMC_AN43 = postTreExe.getThChMC_AN43();
                    ThChMC_AN44 = postTreExe.getThChMC_AN44();

                    ThChMC_Q5 = postTreExe.getThChMC_Q5();
                    ThChMC_AN51 = postTreExe.getThChMC_AN51();
                    ThChMC_AN52 = postTreExe.getThChMC_AN52();
                    ThChMC_AN53 = postTreExe.getThChMC_AN53();
                    ThChMC_AN54 = postTreExe.getThChMC_AN54();

                    ThChMC_Q6 = postTreExe.getThChMC_Q6();
                    ThChMC_AN61 = postTreExe.getThChMC_AN61();
                    ThChMC_AN62 = postTreExe.getThChMC_AN62();
                    ThChMC_AN63 = postTreExe.getThChMC_AN63();
                    ThChMC_AN64 = postTreExe.getThChMC_AN64();

                    ThChMC_Q7 = postTreExe.getThChMC_Q7();
                    ThChMC_AN71 = postTreExe.getThChMC_AN71();
                    ThChMC_AN72 = postTreExe.getThChMC_AN72();
                    ThChMC_AN73 = postTreExe.getThChMC_AN73();
                    ThChMC_AN74 = postTreExe.getThChMC_AN74();

                    ThChMC_Q8 = postTreExe.getThChMC_Q8();
                    ThChMC_AN81 = postTreExe.getThChMC_AN81();
                    ThChMC_AN82 = postTreExe.getThChMC_AN82();
                    ThChMC_AN83 = postTreExe.getThChMC_AN83();
                    ThChMC_AN84 = postTreExe.getThChMC_AN84();

                    ThChMC_Q9 = postTreExe.getThChMC_Q9();
                    ThChMC_AN91 = postTreExe.getThChMC_AN91();
                    ThChMC_AN92 = postTreExe.getThChMC_AN92();
                    ThChMC_AN93 = postTreExe.getThChMC_AN93();
                    ThChMC_AN94 = postTreExe.getThChMC_AN94();

                    ThChMC_Q10 = postTreExe.getThChMC_Q10();
                    ThChMC_AN101 = postTreExe.getThChMC_AN101();
                    ThChMC_AN102 = postTreExe.getThChMC_AN102();
                    ThChMC_AN103 = postTreExe.getThChMC_AN103();
                    ThChMC_AN104 = postTreExe.getThChMC_AN104();

                    ThChMC_Q11 = postTreExe.getThChMC_Q11();
                    ThChMC_AN111 = postTreExe.getThChMC_AN111();
                    ThChMC_AN112 = postTreExe.getThChMC_AN112();
                    ThChMC_AN113 = postTreExe.getThChMC_AN113();
                    ThChMC_AN114 = postTreExe.getThChMC_AN114();

                    ThChMC_Q12 = postTreExe.getThChMC_Q12();
                    ThChMC_AN121 = postTreExe.getThChMC_AN121();
                    ThChMC_AN122 = postTreExe.getThChMC_AN122();
                    ThChMC_AN123 = postTreExe.getThChMC_AN123();
                    ThChMC_AN124 = postTreExe.getThChMC_AN124();

                    ThChMC_Q13 = postTreExe.getThChMC_Q13();
                    ThChMC_AN131 = postTreExe.getThChMC_AN131();
                    ThChMC_AN132 = postTreExe.getThChMC_AN132();
                    ThChMC_AN133 = postTreExe.getThChMC_AN133();
                    ThChMC_AN134 = postTreExe.getThChMC_AN134();

                    ThChMC_Q14 = postTreExe.getThChMC_Q14();
                    ThChMC_AN141 = postTreExe.getThChMC_AN141();
                    ThChMC_AN142 = postTreExe.getThChMC_AN142();
                    ThChMC_AN143 = postTreExe.getThChMC_AN143();
                    ThChMC_AN144 = postTreExe.getThChMC_AN144();

                    ThChMC_Q15 = postTreExe.getThChMC_Q15();
                    ThChMC_AN151 = postTreExe.getThChMC_AN151();
                    ThChMC_AN152 = postTreExe.getThChMC_AN152();
                    ThChMC_AN153 = postTreExe.getThChMC_AN153();
                    ThChMC_AN154 = postTreExe.getThChMC_AN154();

                    ThChMC_Q16 = postTreExe.getThChMC_Q16();
                    ThChMC_AN161 = postTreExe.getThChMC_AN161();
                    ThChMC_AN162 = postTreExe.getThChMC_AN162();
                    ThChMC_AN163 = postTreExe.getThChMC_AN163();
                    ThChMC_AN164 = postTreExe.getThChMC_AN164();

                    ThChMC_Q17 = postTreExe.getThChMC_Q17();
                    ThChMC_AN171 = postTreExe.getThChMC_AN171();
                    ThChMC_AN172 = postTreExe.getThChMC_AN172();
                    ThChMC_AN173 = postTreExe.getThChMC_AN173();
                    ThChMC_AN174 = postTreExe.getThChMC_AN174();

                    ThChMC_Q18 = postTreExe.getThChMC_Q18();
                    ThChMC_AN181 = postTreExe.getThChMC_AN181();
                    ThChMC_AN182 = postTreExe.getThChMC_AN182();
                    ThChMC_AN183 = postTreExe.getThChMC_AN183();
                    ThChMC_AN184 = postTreExe.getThChMC_AN184();

                    ThChMC_Q19 = postTreExe.getThChMC_Q19();
                    ThChMC_AN191 = postTreExe.getThChMC_AN191();
                    ThChMC_AN192 = postTreExe.getThChMC_AN192();
                    ThChMC_AN193 = postTreExe.getThChMC_AN193();
                    ThChMC_AN194 = postTreExe.getThChMC_AN194();

                    ThChMC_Q20 = postTreExe.getThChMC_Q20();
                    ThChMC_AN201 = postTreExe.getThChMC_AN201();
                    ThChMC_AN202 = postTreExe.getThChMC_AN202();
                    ThChMC_AN203 = postTreExe.getThChMC_AN203();
                    ThChMC_AN204 = postTreExe.getThChMC_AN204();

                    //TF
                    ThTF01 = postTreExe.getThTF01();
                    ThTF02 = postTreExe.getThTF02();
                    ThTF03 = postTreExe.getThTF03();
                    ThTF04 = postTreExe.getThTF04();
                    ThTF05 = postTreExe.getThTF05();
                    ThTF06 = postTreExe.getThTF06();
                    ThTF07 = postTreExe.getThTF07();
                    ThTF08 = postTreExe.getThTF08();
                    ThTF09 = postTreExe.getThTF09();
                    ThTF010 = postTreExe.getThTF010();

                    ThTF011 = postTreExe.getThTF011();
                    ThTF012 = postTreExe.getThTF012();
                    ThTF013 = postTreExe.getThTF013();
                    ThTF014 = postTreExe.getThTF014();
                    ThTF015 = postTreExe.getThTF015();
                    ThTF016 = postTreExe.getThTF016();
                    ThTF017 = postTreExe.getThTF017();
                    ThTF018 = postTreExe.getThTF018();
                    ThTF019 = postTreExe.getThTF019();
                    ThTF020 = postTreExe.getThTF020();
                    ThTF021 = postTreExe.getThTF021();
                    ThTF022 = postTreExe.getThTF022();
                    ThTF023 = postTreExe.getThTF023();
                    ThTF024 = postTreExe.getThTF024();
                    ThTF025 = postTreExe.getThTF025();
                    ThTF026 = postTreExe.getThTF026();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExe>> call, Throwable t) {
                // Same order as onResponse: the count is lowered before a waiting countdown end
                // runs, so that end closes the dialog rather than deferring again.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(TreCh_8_Start.this, "هناك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // The waiting countdown end follows this toast with its own toast when ThChMC_Q1
                // is null, or opens the question screen when an earlier load left that field set.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }


    //Lock Orientation
    public void lockOri() {
        // The orientation is read from the current configuration, so the lock keeps whichever
        // orientation the screen is in at the tap.
        int currentOri = this.getResources().getConfiguration().orientation;

        // Checks the orientation of the screen for landscape and portrait
        if (currentOri == Configuration.ORIENTATION_LANDSCAPE) {
            // The sensor variants still allow a 180-degree flip within landscape or portrait,
            // which does not switch between the two.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running on a destroyed activity, which would otherwise
        // start an activity or show a toast from a dead context.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives after destruction still lowers mRequestsOut, but with mWaiting null
        // it no longer runs a countdown end.
        mWaiting = null;
        super.onDestroy();
    }
}
