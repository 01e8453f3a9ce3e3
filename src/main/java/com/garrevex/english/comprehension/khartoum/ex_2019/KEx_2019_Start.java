/*
 * Loads one comprehension exam from a server into static fields that the later exam screens read,
 * then opens the passage screen. Tapping start sends an asynchronous Retrofit request through an
 * OkHttp client that adds a Basic Authorization header to each request. Start also locks the
 * orientation, shows a progress dialog and runs a ten-second timer that checks the shared fields
 * once a second. Because the response handler assigns MC_AN104 last, a non-null MC_AN104 is the
 * signal that loading has finished. If no tick sees the data, the timer expires and the user can
 * tap start again.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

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
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The static fields below are written by the network callback and read directly by other exam
 * activities, so they outlive this activity instance.
 */
public class KEx_2019_Start extends AppCompatActivity {
    TextView head;
    TextView ustaz;
    /**
     * Multiple-choice data: MC_Qn is question n, and MC_ANn1 to MC_ANn4 are its four options, for
     * n from 1 to 10.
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

    //*****SH******//

    protected static String SH_q1;
    /**
     * Short-answer data, stored as five pairs: SH_qN and SH_qN_1 for N from 1 to 5.
     */
    protected static String SH_q1_1;

    protected static String SH_q2;
    protected static String SH_q2_1;

    protected static String SH_q3;
    protected static String SH_q3_1;

    protected static String SH_q4;
    protected static String SH_q4_1;

    protected static String SH_q5;
    protected static String SH_q5_1;

    //********TF**********//

    protected static String TF_q1;
    /**
     * Together with TF_q1, these three fields hold the true/false statements that KEx_2019_TF_1
     * shows.
     */
    protected static String TF_q2;
    protected static String TF_q3;


    /**
     * This field also guards start: while it is non-null a load is in progress, and start returns
     * at once.
     */
    CountDownTimer countDownTimer;
    /**
     * The field is static so the anonymous timer can hide the dialog. The timer's callbacks are
     * the only code that closes it.
     */
    public static ProgressDialog dialog;


    /**
     * Built once per process. NO_WRAP keeps Base64 from adding a line break, which would make the
     * header value invalid.
     */
    private static final String AUTH = "Basic " +
            Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.KCompre_EX2019);
        ustaz.setText(R.string.ustaz);
    }
    public void start(View view) {
        // Ignores repeated taps while a load is running, so a second request and a second timer
        // are never started on top of the first.
        if (countDownTimer != null) {
            return;
        }
        // The request is sent before the timer starts. The response can arrive at any point during
        // the ten seconds, and the next tick picks it up.
        call();

        // A rotation would recreate the activity. The new instance would start with a null timer
        // and could never see this load finish.
        lockOri();

        dialog = new ProgressDialog(KEx_2019_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExampleEdu's server");
        dialog.show();
        // The dialog is cancelable, so the user can dismiss it with back. The timer keeps polling
        // in the background.
        dialog.setCancelable(true);

        // 10000 ms with a 1000 ms interval gives about ten checks. For example, data that lands at
        // 3.4 s is noticed at the tick near 4 s.
        countDownTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                // MC_AN104 is non-null only after the response loop has run to its end. Because
                // the fields are static, data from an earlier load also passes this check at the
                // first tick.
                if (KEx_2019_Start.MC_AN104 != null){
                    Intent intent = new Intent(KEx_2019_Start.this, KPassage2019.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling stops onFinish from running, so the failure toast is not shown
                    // after a successful load. Clearing the field lets start run again after
                    // returning to this screen.
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
            // Reached only when no tick found the data. It clears the guard so another tap on
            // start can retry, then shows a long toast.
            public void onFinish() {
                countDownTimer = null;
                if (KEx_2019_Start.MC_AN104 == null){
                    dialog.cancel();
                }
               dialog.hide();
                Toast.makeText(KEx_2019_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    /**
     * Creates a new client and Retrofit instance on every call. It fills the static fields
     * asynchronously and does not return the data.
     */
    protected void call() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                // newBuilder copies the URL and headers. Passing the original method and body
                // keeps the request unchanged except for the added Authorization header.
                Request request = original.newBuilder().
                        addHeader("Authorization", AUTH).
                        method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        }).build();


        // Retrofit needs a base URL ending in a slash, and the appended path supplies one.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Passes 4019 to getComprePost. The resulting call is a list of ComprePost objects.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(4019);
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the assignments and the timer's reads happen on the same thread.
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // On a non-2xx status the toast shows the code. The fields stay unchanged, so the
                // timer later runs out.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(KEx_2019_Start.this, code, Toast.LENGTH_LONG).show();
                    return;
                }
                List<ComprePost> posts = response.body();
                // If the body is null, the method returns without writing anything, and the timer
                // ends the wait.
                if (posts == null) {
                    return;
                }
                // Each post overwrites every field, so with several posts the last one wins. An
                // empty list leaves the fields as they were.
                for (ComprePost post : posts) {
                    SH_q1 = post.getComprSH_q1();
                    SH_q1_1 = post.getComprSH_q1_1();
                    SH_q2 = post.getComprSH_q2();
                    SH_q2_1 = post.getComprSH_q2_1();
                    SH_q3 = post.getComprSH_q3();
                    SH_q3_1 = post.getComprSH_q3_1();
                    SH_q4 = post.getComprSH_q4();
                    SH_q4_1 = post.getComprSH_q4_1();
                    SH_q5 = post.getComprSH_q5();
                    SH_q5_1 = post.getComprSH_q5_1();

                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();
                    TF_q3 = post.getComprTF_q3();

                    MC_Q1 = post.getComprMC_Q1();
                    MC_AN11 = post.getComprMC_AN11();
                    MC_AN12 = post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14 = post.getComprMC_AN14();

                    MC_Q2 = post.getComprMC_Q2();
                    MC_AN21 = post.getComprMC_AN21();
                    MC_AN22 = post.getComprMC_AN22();
                    MC_AN23 = post.getComprMC_AN23();
                    MC_AN24 = post.getComprMC_AN24();

                    MC_Q3 = post.getComprMC_Q3();
                    MC_AN31 = post.getComprMC_AN31();
                    MC_AN32 = post.getComprMC_AN32();
                    MC_AN33 = post.getComprMC_AN33();
                    MC_AN34 = post.getComprMC_AN34();

                    MC_Q4 = post.getComprMC_Q4();
                    MC_AN41 = post.getComprMC_AN41();
                    MC_AN42 = post.getComprMC_AN42();
                    MC_AN43 = post.getComprMC_AN43();
                    MC_AN44 = post.getComprMC_AN44();

                    MC_Q5 = post.getComprMC_Q5();
                    MC_AN51 = post.getComprMC_AN51();
                    MC_AN52 = post.getComprMC_AN52();
                    MC_AN53 = post.getComprMC_AN53();
                    MC_AN54 = post.getComprMC_AN54();

                    MC_Q6 = post.getComprMC_Q6();
                    MC_AN61 = post.getComprMC_AN61();
                    MC_AN62 = post.getComprMC_AN62();
                    MC_AN63 = post.getComprMC_AN63();
                    MC_AN64 = post.getComprMC_AN64();

                    MC_Q7 = post.getComprMC_Q7();
                    MC_AN71 = post.getComprMC_AN71();
                    MC_AN72 = post.getComprMC_AN72();
                    MC_AN73 = post.getComprMC_AN73();
                    MC_AN74 = post.getComprMC_AN74();

                    MC_Q8 = post.getComprMC_Q8();
                    MC_AN81 = post.getComprMC_AN81();
                    MC_AN82 = post.getComprMC_AN82();
                    MC_AN83 = post.getComprMC_AN83();
                    MC_AN84 = post.getComprMC_AN84();

                    MC_Q9 = post.getComprMC_Q9();
                    MC_AN91 = post.getComprMC_AN91();
                    MC_AN92 = post.getComprMC_AN92();
                    MC_AN93 = post.getComprMC_AN93();
                    MC_AN94 = post.getComprMC_AN94();

                    MC_Q10 = post.getComprMC_Q10();
                    MC_AN101 = post.getComprMC_AN101();
                    MC_AN102 = post.getComprMC_AN102();
                    MC_AN103 = post.getComprMC_AN103();
                    // This field must stay the last assignment, because the timer in start treats
                    // it as the completion flag.
                    MC_AN104 = post.getComprMC_AN104();
                }
            }
            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Called on transport errors such as no connection or a timeout. It shows the
                // error message. The fields stay unset, and the timer runs out.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    // Keeps the current orientation (landscape or portrait) while loading
    public void lockOri(){
        // The sensor variants still let the screen turn 180 degrees within the same orientation.
        // Any value other than landscape, including undefined, locks to portrait.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending tick from starting KPassage2019 from a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
