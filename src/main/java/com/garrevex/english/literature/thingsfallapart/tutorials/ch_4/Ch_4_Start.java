package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Start  extends AppCompatActivity {

    /**
     * Built once when the class loads. NO_WRAP keeps the Base64 text on one line, because a line
     * break inside a header value is rejected when the request is built.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * These statics hold the chapter content loaded by call(), so later screens can read it after
     * this activity is gone. They keep their values until a later response overwrites them.
     */
    protected static String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14
            , ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24
            , ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34
            , ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44
            , ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54
            , ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64
            , ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74
            , ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84
            , ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94
            , ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104
            , ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114
            , ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124
            , ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134
            , ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144
            , ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154
            , ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164
            , ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174
            , ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184
            , ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194
            , ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;

    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2;
    protected static String ThCh_q2, ThCh_q2_1, ThCh_q2_2;
    protected static String ThCh_q3, ThCh_q3_1, ThCh_q3_2;
    protected static String ThCh_q4, ThCh_q4_1, ThCh_q4_2;
    protected static String ThCh_q5, ThCh_q5_1, ThCh_q5_2;
    protected static String ThCh_q6, ThCh_q6_1, ThCh_q6_2;
    protected static String ThCh_q7, ThCh_q7_1, ThCh_q7_2;
    protected static String ThCh_q8, ThCh_q8_1, ThCh_q8_2;
    protected static String ThCh_q9, ThCh_q9_1, ThCh_q9_2;

    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d
            , ThCh_e, ThCh_f, ThCh_g, ThCh_h
            , ThCh_i, ThCh_j, ThCh_k, ThCh_l
            , ThCh_m, ThCh_n, ThCh_x, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13
            , ThCh_S14, ThCh_S15;


    protected static String ThChp1_ans,
            ThChp2_ans,
            ThChp3_ans,
            ThChp4_ans,
            ThChp5_ans,
            ThChp6_ans,
            ThChp7_ans,
            ThChp8_ans,
            ThChp9_ans,
            ThChp10_ans,
            ThChp11_ans,
            ThChp12_ans,
            ThChp13_ans,
            ThChp14_ans,
            ThChp15_ans;


    protected static String ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;
 protected static String chapter;
    private MediaPlayer mp, mp2;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * The timer length comes from Launch.START_TIME. The move to the first question waits this
     * long whether or not the response has already arrived.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    TextView head, ustaz;
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Chap_4);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * Order matters here. The timer and orientation lock start before the dialog and request, so
     * the wait is already running when the network call begins.
     */
    public void start(View v) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Rotating would recreate the activity while the dialog, timer and request still point at
        // this instance. Locking to the sensor variant of the current orientation still allows a
        // 180-degree flip.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to lesson server");
        dialog.show();
        // The user can dismiss the dialog, but the timer keeps running and still decides whether
        // to move on.
        dialog.setCancelable(true);
        // The request is asynchronous. Nothing here waits for it, and the timer's end alone leads
        // to the next screen, run by the reply itself if the reply comes after it.
        call();
        mp.start();
    }
    private void startTimer() {
        // Only onFinish matters, so the one-second tick interval has no effect.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // On success the dialog is closed only here, because onResponse leaves it open.
                dialog.cancel();
                dialog.hide();
                // ThChMC_Q1 being set is the only check that content arrived. If the response
                // comes after the timer ends, it runs this check itself once the fields are
                // filled. A value left over from an earlier successful load also passes this check.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ch_4_Start.this, Ch_4_Qus_1.class);
                    startActivity(intent);
                } else {
                    // The message reports a connection problem and asks the user to try again.
                    Toast.makeText(Ch_4_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    /**
     * Builds a new client and Retrofit instance on every call. The response fills the static
     * content fields.
     */
    protected void call() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit requires the base URL to end with "/", and relative endpoint paths are resolved
        // against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPeHo = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExe>> call = jsonPeHo.getPosts(4);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can show
        // Toasts and touch the dialog directly.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                mRequestsOut--;
                // A non-2xx status shows the code and closes the dialog. The timer still runs and
                // will show the connection message too if no earlier content is present.
                if (!response.isSuccessful()) {
                    String successfull = "Code: " + response.code();
                    Toast.makeText(Ch_4_Start.this, successfull, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                if (response.body() == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites the same fields, so with several elements the last one
                // wins. An empty list leaves every field as it was.
                for (PostThExe thInPe : response.body()) {


                    // Each field is copied from the getter of the same name. A field the server
                    // leaves out becomes null here.
                    ThCh_q1 = thInPe.getThCh_q1();
                    ThCh_q1_1 = thInPe.getThCh_q1_1();
                    ThCh_q1_2 = thInPe.getThCh_q1_2();
                    ThCh_q2 = thInPe.getThCh_q2();
                    ThCh_q2_1 = thInPe.getThCh_q2_1();
                    ThCh_q2_2 = thInPe.getThCh_q2_2();
                    ThCh_q3 = thInPe.getThCh_q3();
                    ThCh_q3_1 = thInPe.getThCh_q3_1();
                    ThCh_q3_2 = thInPe.getThCh_q3_2();
                    ThCh_q4 = thInPe.getThCh_q4();
                    ThCh_q4_1 = thInPe.getThCh_q4_1();
                    ThCh_q4_2 = thInPe.getThCh_q4_2();
                    ThCh_q5 = thInPe.getThCh_q5();
                    ThCh_q5_1 = thInPe.getThCh_q5_1();
                    ThCh_q5_2 = thInPe.getThCh_q5_2();
                    ThCh_q6 = thInPe.getThCh_q6();
                    ThCh_q6_1 = thInPe.getThCh_q6_1();
                    ThCh_q6_2 = thInPe.getThCh_q6_2();
                    ThCh_q7 = thInPe.getThCh_q7();
                    ThCh_q7_1 = thInPe.getThCh_q7_1();
                    ThCh_q7_2 = thInPe.getThCh_q7_2();
                    ThCh_q8 = thInPe.getThCh_q8();
                    ThCh_q8_1 = thInPe.getThCh_q8_1();
                    ThCh_q8_2 = thInPe.getThCh_q8_2();
                    ThCh_q9 = thInPe.getThCh_q9();
                    ThCh_q9_1 = thInPe.getThCh_q9_1();
                    ThCh_q9_2 = thInPe.getThCh_q9_2();

                    // ThChMC_Q1 is the field the timer checks before moving to Ch_4_Qus_1.
                    ThChMC_Q1 = thInPe.getThChMC_Q1();
                    ThChMC_AN11 = thInPe.getThChMC_AN11();
                    ThChMC_AN12 = thInPe.getThChMC_AN12();
                    ThChMC_AN13 = thInPe.getThChMC_AN13();
                    ThChMC_AN14 = thInPe.getThChMC_AN14();
                    ThChMC_Q2 = thInPe.getThChMC_Q2();
                    ThChMC_AN21 = thInPe.getThChMC_AN21();
                    ThChMC_AN22 = thInPe.getThChMC_AN22();
                    ThChMC_AN23 = thInPe.getThChMC_AN23();
                    ThChMC_AN24 = thInPe.getThChMC_AN24();
                    ThChMC_Q3 = thInPe.getThChMC_Q3();
                    ThChMC_AN31 = thInPe.getThChMC_AN31();
                    ThChMC_AN32 = thInPe.getThChMC_AN32();
                    ThChMC_AN33 = thInPe.getThChMC_AN33();
                    ThChMC_AN34 = thInPe.getThChMC_AN34();
                    ThChMC_Q4 = thInPe.getThChMC_Q4();
                    ThChMC_AN41 = thInPe.getThChMC_AN41();
                    ThChMC_AN42 = thInPe.getThChMC_AN42();
                    ThChMC_AN43 = thInPe.getThChMC_AN43();
                    ThChMC_AN44 = thInPe.getThChMC_AN44();
                    ThChMC_Q5 = thInPe.getThChMC_Q5();
                    ThChMC_AN51 = thInPe.getThChMC_AN51();
                    ThChMC_AN52 = thInPe.getThChMC_AN52();
                    ThChMC_AN53 = thInPe.getThChMC_AN53();
                    ThChMC_AN54 = thInPe.getThChMC_AN54();
                    ThChMC_Q6 = thInPe.getThChMC_Q6();
                    ThChMC_AN61 = thInPe.getThChMC_AN61();
                    ThChMC_AN62 = thInPe.getThChMC_AN62();
                    ThChMC_AN63 = thInPe.getThChMC_AN63();
                    ThChMC_AN64 = thInPe.getThChMC_AN64();
                    ThChMC_Q7 = thInPe.getThChMC_Q7();
                    ThChMC_AN71 = thInPe.getThChMC_AN71();
                    ThChMC_AN72 = thInPe.getThChMC_AN72();
                    ThChMC_AN73 = thInPe.getThChMC_AN73();
                    ThChMC_AN74 = thInPe.getThChMC_AN74();
                    ThChMC_Q8 = thInPe.getThChMC_Q8();
                    ThChMC_AN81 = thInPe.getThChMC_AN81();
                    ThChMC_AN82 = thInPe.getThChMC_AN82();
                    ThChMC_AN83 = thInPe.getThChMC_AN83();
                    ThChMC_AN84 = thInPe.getThChMC_AN84();
                    ThChMC_Q9 = thInPe.getThChMC_Q9();
                    ThChMC_AN91 = thInPe.getThChMC_AN91();
                    ThChMC_AN92 = thInPe.getThChMC_AN92();
                    ThChMC_AN93 = thInPe.getThChMC_AN93();
                    ThChMC_AN94 = thInPe.getThChMC_AN94();
                    ThChMC_Q10 = thInPe.getThChMC_Q10();
                    ThChMC_AN101 = thInPe.getThChMC_AN101();
                    ThChMC_AN102 = thInPe.getThChMC_AN102();
                    ThChMC_AN103 = thInPe.getThChMC_AN103();
                    ThChMC_AN104 = thInPe.getThChMC_AN104();
                    ThChMC_Q11 = thInPe.getThChMC_Q11();
                    ThChMC_AN111 = thInPe.getThChMC_AN111();
                    ThChMC_AN112 = thInPe.getThChMC_AN112();
                    ThChMC_AN113 = thInPe.getThChMC_AN113();
                    ThChMC_AN114 = thInPe.getThChMC_AN114();
                    ThChMC_Q12 = thInPe.getThChMC_Q12();
                    ThChMC_AN121 = thInPe.getThChMC_AN121();
                    ThChMC_AN122 = thInPe.getThChMC_AN122();
                    ThChMC_AN123 = thInPe.getThChMC_AN123();
                    ThChMC_AN124 = thInPe.getThChMC_AN124();
                    ThChMC_Q13 = thInPe.getThChMC_Q13();
                    ThChMC_AN131 = thInPe.getThChMC_AN131();
                    ThChMC_AN132 = thInPe.getThChMC_AN132();
                    ThChMC_AN133 = thInPe.getThChMC_AN133();
                    ThChMC_AN134 = thInPe.getThChMC_AN134();
                    ThChMC_Q14 = thInPe.getThChMC_Q14();
                    ThChMC_AN141 = thInPe.getThChMC_AN141();
                    ThChMC_AN142 = thInPe.getThChMC_AN142();
                    ThChMC_AN143 = thInPe.getThChMC_AN143();
                    ThChMC_AN144 = thInPe.getThChMC_AN144();
                    ThChMC_Q15 = thInPe.getThChMC_Q15();
                    ThChMC_AN151 = thInPe.getThChMC_AN151();
                    ThChMC_AN152 = thInPe.getThChMC_AN152();
                    ThChMC_AN153 = thInPe.getThChMC_AN153();
                    ThChMC_AN154 = thInPe.getThChMC_AN154();
                    ThChMC_Q16 = thInPe.getThChMC_Q16();
                    ThChMC_AN161 = thInPe.getThChMC_AN161();
                    ThChMC_AN162 = thInPe.getThChMC_AN162();
                    ThChMC_AN163 = thInPe.getThChMC_AN163();
                    ThChMC_AN164 = thInPe.getThChMC_AN164();
                    ThChMC_Q17 = thInPe.getThChMC_Q17();
                    ThChMC_AN171 = thInPe.getThChMC_AN171();
                    ThChMC_AN172 = thInPe.getThChMC_AN172();
                    ThChMC_AN173 = thInPe.getThChMC_AN173();
                    ThChMC_AN174 = thInPe.getThChMC_AN174();
                    ThChMC_Q18 = thInPe.getThChMC_Q18();
                    ThChMC_AN181 = thInPe.getThChMC_AN181();
                    ThChMC_AN182 = thInPe.getThChMC_AN182();
                    ThChMC_AN183 = thInPe.getThChMC_AN183();
                    ThChMC_AN184 = thInPe.getThChMC_AN184();
                    ThChMC_Q19 = thInPe.getThChMC_Q19();
                    ThChMC_AN191 = thInPe.getThChMC_AN191();
                    ThChMC_AN192 = thInPe.getThChMC_AN192();
                    ThChMC_AN193 = thInPe.getThChMC_AN193();
                    ThChMC_AN194 = thInPe.getThChMC_AN194();
                    ThChMC_Q20 = thInPe.getThChMC_Q20();
                    ThChMC_AN201 = thInPe.getThChMC_AN201();
                    ThChMC_AN202 = thInPe.getThChMC_AN202();
                    ThChMC_AN203 = thInPe.getThChMC_AN203();
                    ThChMC_AN204 = thInPe.getThChMC_AN204();



                    ThCh_S1 = thInPe.getThCh_S1();
                    ThCh_S2 = thInPe.getThCh_S2();
                    ThCh_S3 = thInPe.getThCh_S3();
                    ThCh_S4 = thInPe.getThCh_S4();
                    ThCh_S5 = thInPe.getThCh_S5();
                    ThCh_S6 = thInPe.getThCh_S6();
                    ThCh_S7 = thInPe.getThCh_S7();
                    ThCh_S8 = thInPe.getThCh_S8();
                    ThCh_S9 = thInPe.getThCh_S9();
                    ThCh_S10 = thInPe.getThCh_S10();
                    ThCh_S11 = thInPe.getThCh_S11();
                    ThCh_S12 = thInPe.getThCh_S12();
                    ThCh_S13 = thInPe.getThCh_S13();
                    ThCh_S14 = thInPe.getThCh_S14();
                    ThCh_S15 = thInPe.getThCh_S15();
                    ThCh_a = thInPe.getThCh_a();
                        ThCh_b = thInPe.getThCh_b();
                        ThCh_c = thInPe.getThCh_c();
                        ThCh_d = thInPe.getThCh_d();
                        ThCh_e = thInPe.getThCh_e();
                        ThCh_f = thInPe.getThCh_f();
                        ThCh_g = thInPe.getThCh_g();
                        ThCh_h = thInPe.getThCh_h();
                        ThCh_i = thInPe.getThCh_i();
                        ThCh_j = thInPe.getThCh_j();
                        ThCh_k = thInPe.getThCh_k();
                        ThCh_l = thInPe.getThCh_l();
                        ThCh_m = thInPe.getThCh_m();
                    ThCh_n = thInPe.getThCh_n();

                    ThCh_x = thInPe.getThCh_x();
                    ThChp1_ans = thInPe.getThChp1_ans();
                    ThChp2_ans = thInPe.getThChp2_ans();
                    ThChp3_ans = thInPe.getThChp3_ans();
                    ThChp4_ans = thInPe.getThChp4_ans();
                    ThChp5_ans = thInPe.getThChp5_ans();
                    ThChp6_ans = thInPe.getThChp6_ans();
                    ThChp7_ans = thInPe.getThChp7_ans();
                    ThChp8_ans = thInPe.getThChp8_ans();
                    ThChp9_ans = thInPe.getThChp9_ans();
                    ThChp10_ans = thInPe.getThChp10_ans();
                    ThChp11_ans = thInPe.getThChp11_ans();
                    ThChp12_ans = thInPe.getThChp12_ans();
                    ThChp13_ans = thInPe.getThChp13_ans();
                    ThChp14_ans = thInPe.getThChp14_ans();
                    ThChp15_ans = thInPe.getThChp15_ans();

                    ThTF01 = thInPe.getThTF01();
                    ThTF02 = thInPe.getThTF02();
                    ThTF03 = thInPe.getThTF03();
                    ThTF04 = thInPe.getThTF04();
                    ThTF05 = thInPe.getThTF05();
                    ThTF06 = thInPe.getThTF06();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ch_4_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }


        });

    }


    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
