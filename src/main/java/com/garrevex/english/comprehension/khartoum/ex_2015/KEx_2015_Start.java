/*
 * Loads one comprehension exam from the server and hands its questions to the later screens
 * through public static fields. start() fires the request through call(), locks the screen
 * orientation, shows a progress dialog and polls once a second for up to ten seconds. The Retrofit
 * callback copies each field of the returned post into the static strings, assigning MC_AN104
 * last. The poll treats a non-null MC_AN104 as the sign that loading is done and opens
 * KPassage2015. Other activities in the package, such as KEx_2015_TF_1, read these statics
 * directly, so they must be filled before those screens open.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Start screen of the 2015 exam; it also holds the question and answer text for the other
 * activities in the package.
 */
public class KEx_2015_Start extends AppCompatActivity {


    /**
     * The short-answer, true/false and multiple-choice fields below are static, so they outlive
     * this activity and are shared with every screen that reads them. They stay null until a
     * successful response is copied in.
     */
    protected static String SH_q1;
    protected static String SH_q1_1;
    protected static String SH_q2;
    protected static String SH_q2_1;
    protected static String SH_q3;
    protected static String SH_q3_1;
    protected static String SH_q4;
    protected static String SH_q4_1;
    protected static String SH_q5;
    protected static String SH_q5_1;
    protected  static String TF_q1;
    protected  static String TF_q2;
    protected  static String TF_q3;
    protected  static String MC_Q1;
    protected  static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;
    protected  static String MC_Q2;
    protected  static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;
    protected static String MC_Q3;
    protected  static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;
    protected  static String MC_Q4;
    protected  static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;
    protected  static String MC_Q5;
    protected  static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;
    protected  static String MC_Q6;
    protected  static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;
    protected  static String MC_Q7;
    protected  static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;
    protected  static String MC_Q8;
    protected  static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;
    protected  static String MC_Q9;
    protected  static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;
    protected  static String MC_Q10;
    protected  static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;


    /**
     * Fixed Basic authorization header, built once when the class loads. NO_WRAP keeps the Base64
     * output on one line, because a line break inside a header value would make the request header
     * invalid.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    TextView head;
    TextView ustaz;


    /**
     * Non-null only while a load is in progress, so start() also uses it as a guard against a
     * second tap.
     */
    CountDownTimer countDownTimer;

    /**
     * Static so the anonymous timer can reach it; both timer callbacks close it.
     */
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.KCompre_EX2015);
        ustaz.setText(R.string.ustaz);

    }
    /**
     * Button handler that begins loading. A tap while the timer is still alive returns at once, so
     * no second request, dialog or timer is created.
     */
    public void start(View v){
        if (countDownTimer != null) {
            return;
        }

        // The request runs asynchronously, so call() returns at once and the timer below polls for
        // its result.
        call();
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizhub's server");
        dialog.show();
        dialog.setCancelable(true);

        // Ten-second window with one-second ticks, so MC_AN104 is checked about ten times before
        // the load is given up.
        countDownTimer = new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // MC_AN104 is the last field the response loop assigns, so a non-null value means
                // every earlier field has already been written. The statics persist, so after an
                // earlier successful load this check passes on the first tick.
                if(MC_AN104 !=null){
                    Intent i = new Intent(KEx_2015_Start.this, KPassage2015.class);
                    startActivity(i);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling and then clearing the field stops onFinish from running and lets
                    // start() be tapped again later.
                    countDownTimer.cancel();
                    countDownTimer = null;

                }
            }

            @Override
            public void onFinish() {
                // Cleared first so the user can retry with another tap on start.
                countDownTimer = null;
                // The dialog is only cancelled when no data arrived. It is hidden in every case,
                // and the connection-failure toast follows.
                if(MC_AN104 ==null){
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(KEx_2015_Start.this,"فشل في الاتصال كرر المحاولة",Toast.LENGTH_LONG).show();
            }
        }.start();

    }
    /**
     * Builds a fresh client and Retrofit instance on every call and enqueues the request. It
     * reports only through the static fields and toasts.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                // The interceptor copies each outgoing request with the Authorization header added
                // and keeps the original method and body, so every call made by this client is
                // authenticated.
                Request authenticatedRequest = originalRequest.newBuilder()
                        .addHeader("Authorization", AUTH).method(originalRequest.method(),originalRequest.body()).build();
                return chain.proceed(authenticatedRequest);
            }
        }).build();

        // The base URL is the server address from RetrofitClient with "FinalApi/public/" appended.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Passes the fixed argument 4015 to getComprePost; the callback below runs on Android's
        // main thread.
        Call<List<ComprePost>> call= jsonPlaceHolderApi.getComprePost(4015);
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // A non-2xx status shows its code, for example "Code: 401", and leaves the statics
                // untouched, so the poll runs until the timer expires.
                if(!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(KEx_2015_Start.this,code, Toast.LENGTH_LONG).show();
                    return;
                }
                List<ComprePost> posts = response.body();
                // An empty body leaves every field as it was.
                if(posts == null) {
                    return;
                }
                // Each post overwrites the same fields, so with several posts the last one wins.
                // An empty list changes nothing.
                for(ComprePost p : posts){


                    SH_q1 = p.getComprSH_q1();
                    SH_q1_1 = p.getComprSH_q1_1();
                    SH_q2 = p.getComprSH_q2();
                    SH_q2_1 = p.getComprSH_q2_1();
                    SH_q3 = p.getComprSH_q3();
                    SH_q3_1 = p.getComprSH_q3_1();
                    SH_q4 = p.getComprSH_q4();
                    SH_q4_1 = p.getComprSH_q4_1();
                    SH_q5 = p.getComprSH_q5();
                    SH_q5_1 = p.getComprSH_q5_1();
                    TF_q1 = p.getComprTF_q1();
                    TF_q2 = p.getComprTF_q2();
                    TF_q3 = p.getComprTF_q3();
                    MC_Q1 = p.getComprMC_Q1();
                    MC_AN11 = p.getComprMC_AN11();
                    MC_AN12 = p.getComprMC_AN12();
                    MC_AN13 = p.getComprMC_AN13();
                    MC_AN14 = p.getComprMC_AN14();
                    MC_Q2 = p.getComprMC_Q2();
                    MC_AN21 = p.getComprMC_AN21();
                    MC_AN22 = p.getComprMC_AN22();
                    MC_AN23 = p.getComprMC_AN23();
                    MC_AN24 = p.getComprMC_AN24();
                    MC_Q3 = p.getComprMC_Q3();
                    MC_AN31 = p.getComprMC_AN31();
                    MC_AN32 = p.getComprMC_AN32();
                    MC_AN33 = p.getComprMC_AN33();
                    MC_AN34 = p.getComprMC_AN34();
                    MC_Q4 = p.getComprMC_Q4();
                    MC_AN41 = p.getComprMC_AN41();
                    MC_AN42 = p.getComprMC_AN42();
                    MC_AN43 = p.getComprMC_AN43();
                    MC_AN44 = p.getComprMC_AN44();
                    MC_Q5 = p.getComprMC_Q5();
                    MC_AN51 = p.getComprMC_AN51();
                    MC_AN52 = p.getComprMC_AN52();
                    MC_AN53 = p.getComprMC_AN53();
                    MC_AN54 = p.getComprMC_AN54();
                    MC_Q6 = p.getComprMC_Q6();
                    MC_AN61 = p.getComprMC_AN61();
                    MC_AN62 = p.getComprMC_AN62();
                    MC_AN63 = p.getComprMC_AN63();
                    MC_AN64 = p.getComprMC_AN64();
                    MC_Q7 = p.getComprMC_Q7();
                    MC_AN71 = p.getComprMC_AN71();
                    MC_AN72 = p.getComprMC_AN72();
                    MC_AN73 = p.getComprMC_AN73();
                    MC_AN74 = p.getComprMC_AN74();
                    MC_Q8 = p.getComprMC_Q8();
                    MC_AN81 = p.getComprMC_AN81();
                    MC_AN82 = p.getComprMC_AN82();
                    MC_AN83 = p.getComprMC_AN83();
                    MC_AN84 = p.getComprMC_AN84();
                    MC_Q9 = p.getComprMC_Q9();
                    MC_AN91 = p.getComprMC_AN91();
                    MC_AN92 = p.getComprMC_AN92();
                    MC_AN93 = p.getComprMC_AN93();
                    MC_AN94 = p.getComprMC_AN94();
                    MC_Q10 = p.getComprMC_Q10();
                    MC_AN101 = p.getComprMC_AN101();
                    MC_AN102 = p.getComprMC_AN102();
                    MC_AN103 = p.getComprMC_AN103();
                    // Keep this assignment last: start() polls this field as the completion flag.
                    MC_AN104 = p.getComprMC_AN104();

                }

            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // On a transport failure, such as no network, only the exception message is shown;
                // the poll then runs out and shows its own failure toast.
                Toast.makeText(KEx_2015_Start.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fixes the activity to its current orientation family while it still lets the sensor flip
     * between the two landscape or the two portrait sides. A rotation then does not recreate the
     * activity during loading, which would leave the new instance without the running timer.
     */
    public void lockOri(){


        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }



    }


    /**
     * Cancels the poll so that it cannot start KPassage2015 or touch the dialog after this
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
