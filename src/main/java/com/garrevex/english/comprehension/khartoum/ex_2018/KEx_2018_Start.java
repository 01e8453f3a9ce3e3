/*
 * Loads one comprehension exam over HTTP and hands it to the exam screens through static fields.
 * Tapping start calls call(), which enqueues an authenticated Retrofit request whose callback
 * copies every question and option string into the static fields; start() then locks orientation
 * and shows a progress dialog. A 10-second timer ticking each second polls the field written last;
 * once it is non-null the passage screen opens and the timer is cleared, otherwise the timer ends
 * with a failure toast. Other screens in this package read these fields, for example the
 * true/false screen reads TF_q1 to TF_q3.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.dataaccess.ComprePost;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KEx_2018_Start extends AppCompatActivity {
    TextView head;
    TextView ustaz;
    /**
     * Non-null only while a load is being polled; start() uses it as a busy flag, and both timer
     * outcomes reset it to null so a later tap can retry.
     */
    CountDownTimer countDownTimer;
    /**
     * Static and public; every start() replaces it with a new dialog, which the timer callbacks
     * later dismiss.
     */
    public static ProgressDialog dialog;
    /**
     * Authorization header value in the HTTP Basic scheme: a fixed user:password string encoded as
     * Base64 with NO_WRAP, so no line break lands inside the header.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Question texts filled by the response callback; they stay null until a successful response
     * arrives and, being static, keep their values for later screens while the process lives.
     */
    protected static String SH_q1;
    protected static String SH_q2;
    protected static String SH_q3;
    protected static String SH_q4;
    protected static String SH_q5;
    protected static String TF_q3;
    protected static String TF_q2;
    protected static String TF_q1;
    protected static String SH_q1_1;
    protected static String SH_q2_1;
    protected static String SH_q3_1;
    protected static String SH_q4_1;
    protected static String SH_q5_1;
    /**
     * Multiple-choice block: each MC_Qn is followed by its four options MC_ANn1 to MC_ANn4.
     */
    protected static String MC_Q1;

    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;
    protected static String MC_Q2;
    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;
    protected static String MC_Q3;
    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;
    protected static String MC_Q4;
    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;
    protected static String MC_Q5;
    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;
    protected static String MC_Q6;
    protected static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;

    protected static String MC_Q7;
    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;
    protected static String MC_Q8;
    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;
    protected static String MC_Q9;
    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;
    protected static String MC_Q10;
    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);

        head.setText(R.string.KCompre_EX2018);
        ustaz.setText(R.string.ustaz);
    }


    /**
     * Begins a load by firing the request, fixing orientation, showing a cancelable dialog and
     * starting the poll; the request is asynchronous, so the poll is what links its result to
     * navigation.
     */
    public void start(View view) {
        // A running timer means a load is already in progress, so repeat taps are ignored.
        if (countDownTimer != null) {
            return;
        }

        call();
        lockOri();


        dialog = new ProgressDialog(KEx_2018_Start.this);

        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizhub's server");
        dialog.show();
        // Cancelable: backing out dismisses the dialog, but neither the request nor the timer
        // stops.
        dialog.setCancelable(true);

        // Polls for the downloaded data; the last answer field marks the response as complete
        countDownTimer = new CountDownTimer(10000, 1000) {


            public void onTick(long millisUntilFinished) {
                // Timer ticks and Retrofit callbacks both run on the main thread on Android, so
                // this read sees whatever onResponse has already written.
                if (MC_AN104 != null ) {
                    Intent intent = new Intent(KEx_2018_Start.this, KPassage2018.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();

                    // Cancelling keeps onFinish and its failure toast from running, and clearing
                    // the field lets start() run again.
                    countDownTimer.cancel();
                    countDownTimer = null;

                }

            }

            // Reached after about 10 seconds without complete data; an unsuccessful status, a null
            // body or a network failure all leave MC_AN104 null.
            public void onFinish() {
                countDownTimer = null;
                if (MC_AN104 == null) {
                    dialog.cancel();
                }
                    dialog.hide();


                Toast.makeText(KEx_2018_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();

            }


        }.start();


    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call and enqueues one asynchronous
     * request; results land only in the static fields and nothing is returned.
     */
    protected void call() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // Copies the request, adds the Basic auth header and keeps the original
                        // method and body, so every request made through this client carries the
                        // credentials.
                        Request newRequest = originalRequest.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(originalRequest.method(), originalRequest.body())
                                .build();


                        return chain.proceed(newRequest);
                    }

                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Requests the comprehension posts with the fixed argument 4018; Gson maps the JSON list
        // to ComprePost objects.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(4018);
        call.enqueue(new Callback<List<ComprePost>>() {


            @Override
            public void onResponse(Call<List<ComprePost>> call, Response<List<ComprePost>> response) {
                // Status outside 200 to 299 shows the code, such as "Code: 404", and leaves the
                // fields untouched, so the poll times out.
                if (!response.isSuccessful()) {


                    String code = "Code: " + response.code();

                    Toast.makeText(KEx_2018_Start.this, code, Toast.LENGTH_LONG).show();


                    return;

                }
                List<ComprePost> comPosts = response.body();
                // A null body skips copying; the timer then reports failure.
                if (comPosts == null) {
                    return;
                }

                // Each element overwrites every field, so with several elements the last one wins,
                // and an empty list leaves all fields as they were.
                for (ComprePost postss : comPosts) {

                    SH_q1 = postss.getComprSH_q1();
                    SH_q1_1 = postss.getComprSH_q1_1();
                    SH_q2 = postss.getComprSH_q2();
                    SH_q2_1 = postss.getComprSH_q2_1();
                    SH_q3 = postss.getComprSH_q3();
                    SH_q3_1 = postss.getComprSH_q3_1();
                    SH_q4 = postss.getComprSH_q4();
                    SH_q4_1 = postss.getComprSH_q4_1();
                    SH_q5 = postss.getComprSH_q5();
                    SH_q5_1 = postss.getComprSH_q5_1();
                    TF_q1=postss.getComprTF_q1();
                    TF_q2=postss.getComprTF_q2();
                    TF_q3=postss.getComprTF_q3();

                    MC_Q1 = postss.getComprMC_Q1();
                    MC_AN11 = postss.getComprMC_AN11();
                    MC_AN12 = postss.getComprMC_AN12();
                    MC_AN13 = postss.getComprMC_AN13();
                    MC_AN14 = postss.getComprMC_AN14();
                    MC_Q2 = postss.getComprMC_Q2();
                    MC_AN21 = postss.getComprMC_AN21();
                    MC_AN22 = postss.getComprMC_AN22();
                    MC_AN23 = postss.getComprMC_AN23();
                    MC_AN24 = postss.getComprMC_AN24();
                    MC_Q3 = postss.getComprMC_Q3();
                    MC_AN31 = postss.getComprMC_AN31();
                    MC_AN32 = postss.getComprMC_AN32();
                    MC_AN33 = postss.getComprMC_AN33();
                    MC_AN34 = postss.getComprMC_AN34();
                    MC_Q4 = postss.getComprMC_Q4();
                    MC_AN41 = postss.getComprMC_AN41();
                    MC_AN42 = postss.getComprMC_AN42();
                    MC_AN43 = postss.getComprMC_AN43();
                    MC_AN44 = postss.getComprMC_AN44();
                    MC_Q5 = postss.getComprMC_Q5();
                    MC_AN51 = postss.getComprMC_AN51();
                    MC_AN52 = postss.getComprMC_AN52();
                    MC_AN53 = postss.getComprMC_AN53();
                    MC_AN54 = postss.getComprMC_AN54();
                    MC_Q6 = postss.getComprMC_Q6();
                    MC_AN61 = postss.getComprMC_AN61();
                    MC_AN62 = postss.getComprMC_AN62();
                    MC_AN63 = postss.getComprMC_AN63();
                    MC_AN64 = postss.getComprMC_AN64();
                    MC_Q7 = postss.getComprMC_Q7();
                    MC_AN71 = postss.getComprMC_AN71();
                    MC_AN72 = postss.getComprMC_AN72();
                    MC_AN73 = postss.getComprMC_AN73();
                    MC_AN74 = postss.getComprMC_AN74();
                    MC_Q8 = postss.getComprMC_Q8();
                    MC_AN81 = postss.getComprMC_AN81();
                    MC_AN82 = postss.getComprMC_AN82();
                    MC_AN83 = postss.getComprMC_AN83();
                    MC_AN84 = postss.getComprMC_AN84();
                    MC_Q9 = postss.getComprMC_Q9();
                    MC_AN91 = postss.getComprMC_AN91();
                    MC_AN92 = postss.getComprMC_AN92();
                    MC_AN93 = postss.getComprMC_AN93();
                    MC_AN94 = postss.getComprMC_AN94();
                    MC_Q10 = postss.getComprMC_Q10();
                    MC_AN101 = postss.getComprMC_AN101();
                    MC_AN102 = postss.getComprMC_AN102();
                    MC_AN103 = postss.getComprMC_AN103();
                    MC_AN104= postss.getComprMC_AN104();



                }
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network or parsing errors show the throwable's message; the fields stay unset
                // and the poll times out.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();


            }

        });

    }

    /**
     * Pins the screen to its current orientation family: landscape stays landscape and portrait
     * stays portrait, while the sensor may still flip between the two directions of that family.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        }
    }


    @Override
    protected void onDestroy() {
        // Stops the poll so its callbacks cannot start activities or touch the dialog after this
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
