/*
 * Loads the 2016 exam content from a server and opens Ex_2016_Qus once it has arrived. start()
 * sends an asynchronous Retrofit request through call(), locks the screen orientation, shows a
 * progress dialog and starts a 10-second CountDownTimer. The response callback copies each
 * PostTreExam's fields into static strings, which keep their values after this activity is gone.
 * Each timer tick checks ThTF04: a value means the data is in, so the questions screen opens; a
 * timeout shows a failure toast. The countDownTimer field also stops a second load from starting
 * while one is running.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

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
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.PostTreExam;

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

//EX2016
public class Ex_2016_Start extends AppCompatActivity {
    TextView head,ustaz;
    /**
     * Non-null while a load is running. start() returns early while it is set, and a successful
     * tick or onFinish clears it.
     */
    CountDownTimer countDownTimer;

    /**
     * These static fields are filled by the response loop in call(). The loop assigns q1 to q3,
     * multiple-choice questions 1 to 5 with four answers each, and TF01 to TF04.
     */
    protected static String
            ThCh_q1,
            ThCh_q1_1,
            ThCh_q1_2,
            ThCh_q2,
            ThCh_q2_1,
            ThCh_q2_2,
            ThCh_q3,
            ThCh_q3_1,
            ThCh_q3_2,
            ThCh_q4,
            ThCh_q4_1,
            ThCh_q4_2,
            ThCh_q5,
            ThCh_q5_1,
            ThCh_q5_2,
            ThCh_q6,
            ThCh_q6_1,
            ThCh_q6_2,
            ThCh_q7,
            ThCh_q7_1,
            ThCh_q7_2,
            ThCh_q8,
            ThCh_q8_1,
            ThCh_q8_2,
            ThCh_q9,
            ThCh_q9_1,
            ThCh_q9_2,
            chapter,
            ThCh_x,
            ThCh_a,
            ThCh_b,
            ThCh_c,
            ThCh_d,
            ThCh_e,
            ThCh_f,
            ThCh_g,
            ThCh_h,
            ThCh_i,
            ThCh_j,
            ThCh_k,
            ThCh_l,
            ThCh_m,
            ThCh_n,
            ThCh_S1,
            ThCh_S2,
            ThCh_S3,
            ThCh_S4,
            ThCh_S5,
            ThCh_S6,
            ThCh_S7,
            ThCh_S8,
            ThCh_S9,
            ThCh_S10,
            ThCh_S11,
            ThCh_S12,
            ThCh_S13,
            ThCh_S14,
            ThCh_S15,
            ThChp9_ans,
            ThChp10_ans,
            ThChp11_ans,
            ThChp12_ans,
            ThChp13_ans,
            ThChp14_ans,
            ThChp15_ans,
            ThChp1_ans,
            ThChp2_ans,
            ThChp3_ans,
            ThChp4_ans,
            ThChp5_ans,
            ThChp6_ans,
            ThChp7_ans,
            ThChp8_ans,
            ThChMC_Q1,
            ThChMC_Q2,
            ThChMC_Q3,
            ThChMC_Q4,
            ThChMC_Q5,
            ThChMC_Q6,
            ThChMC_Q7,
            ThChMC_Q8,
            ThChMC_Q9,
            ThChMC_Q10,
            ThChMC_Q11,
            ThChMC_Q12,
            ThChMC_Q13,
            ThChMC_Q14,
            ThChMC_Q15,
            ThChMC_AN101,
            ThChMC_AN102,
            ThChMC_AN103,
            ThChMC_AN104,
            ThChMC_AN11,
            ThChMC_AN12,
            ThChMC_AN13,
            ThChMC_AN14,
            ThChMC_AN21,
            ThChMC_AN22,
            ThChMC_AN23,
            ThChMC_AN24,
            ThChMC_AN31,
            ThChMC_AN32,
            ThChMC_AN33,
            ThChMC_AN34,
            ThChMC_AN41,
            ThChMC_AN42,
            ThChMC_AN43,
            ThChMC_AN44,
            ThChMC_AN51,
            ThChMC_AN52,
            ThChMC_AN53,
            ThChMC_AN54,
            ThChMC_AN61,
            ThChMC_AN62,
            ThChMC_AN63,
            ThChMC_AN64,
            ThChMC_AN71,
            ThChMC_AN72,
            ThChMC_AN73,
            ThChMC_AN74,
            ThChMC_AN81,
            ThChMC_AN82,
            ThChMC_AN83,
            ThChMC_AN84,
            ThChMC_AN91,
            ThChMC_AN92,
            ThChMC_AN93,
            ThChMC_AN94,
            ThChMC_AN111,
            ThChMC_AN112,
            ThChMC_AN113,
            ThChMC_AN114,
            ThChMC_AN121,
            ThChMC_AN122,
            ThChMC_AN123,
            ThChMC_AN124,
            ThChMC_AN131,
            ThChMC_AN132,
            ThChMC_AN133,
            ThChMC_AN134,
            ThChMC_AN141,
            ThChMC_AN142,
            ThChMC_AN143,
            ThChMC_AN144,
            ThChMC_AN151,
            ThChMC_AN152,
            ThChMC_AN153,
            ThChMC_AN154,

            ThTF01,
            ThTF02,
            ThTF03,
            ThTF04;

    public static ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) this.findViewById(R.id.head);
        ustaz = (TextView) this.findViewById(R.id.ustaz);
        head.setText(R.string.KTre_EX2016);
        ustaz.setText(R.string.ustaz);
    }
    public void start(View view){
// Ignores repeat taps while a load is running, so a second request and dialog are not started.
if (countDownTimer != null) {
    return;
}


// enqueue returns at once, so the request is already in flight when the dialog and timer start.
call();


        // Keeps the current orientation so that rotating the device while loading does not
        // recreate the activity.
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Brightpath's server");
        dialog.show();
        // The back button can dismiss the dialog, but the timer keeps polling.
        dialog.setCancelable(true);


        // polls every second for up to 10 seconds until the exam data has arrived
        countDownTimer = new CountDownTimer(10000,1000) {
            // The first tick comes right after start(), then one follows about every second.
            // Because ThTF04 is static, data left from an earlier load in the same process passes
            // this check on the first tick.
            @Override
            public void onTick(long l) {

               if (ThTF04!=null){
                   Intent i = new Intent(Ex_2016_Start .this, Ex_2016_Qus.class);
                   startActivity(i);
                   dialog.cancel();
                   dialog.hide();
                   // cancel() stops further ticks and stops onFinish from running. Clearing the
                   // field lets start() run again.
                   countDownTimer.cancel();
                   countDownTimer = null;
               }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                if (ThTF04==null){
                    dialog.cancel();

                }
                dialog.hide();
                // Shows a long toast with a fixed message each time the wait times out.
                Toast.makeText(Ex_2016_Start .this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();


            }
        }.start();



    }

    /**
     * Built once when the class loads. It is an HTTP Basic header value: the Base64 of
     * "user:password". NO_WRAP keeps a trailing newline out of the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call.
     */
    protected void call() {
        OkHttpClient okClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Adds the Authorization header to each request sent by this client. The method
                // and body are copied unchanged.
                Request request = original.newBuilder().addHeader("Authorization", Ex_2016_Start.AUTH)
                        .method(original.method(), original.body()).build();
                return chain.proceed(request);
            }
        }).build();

        // Retrofit needs a base URL that ends in "/", which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").addConverterFactory(GsonConverterFactory.create())
                .client(okClient).build();


        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(4016);

        // On Android, Retrofit delivers these callbacks on the main thread, the same thread the
        // timer ticks run on.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // For a non-2xx status, only the HTTP code is shown. The fields stay as they were,
                // so the timer runs on to its timeout.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();

                    Toast.makeText(Ex_2016_Start.this, code, Toast.LENGTH_LONG).show();


                    return;
                }


                List<PostTreExam> mypost = response.body();
                // An empty body sets nothing, which again leaves the timer to time out.
                if (mypost == null) {
                    return;
                }



                // Every element writes to the same fields, so with several entries the last one
                // wins. An empty list changes nothing.
                for (PostTreExam posto : mypost) {
                    ThCh_q1=(posto.getThCh_q1());
                    ThCh_q1_1=(posto.getThCh_q1_1());
                    ThCh_q1_2=(posto.getThCh_q1_2());
                    ThCh_q2=(posto.getThCh_q2());
                    ThCh_q2_1=(posto.getThCh_q2_1());
                    ThCh_q2_2=(posto.getThCh_q2_2());
                    ThCh_q3=(posto.getThCh_q3());
                    ThCh_q3_1=(posto.getThCh_q3_1());
                    ThCh_q3_2=(posto.getThCh_q3_2());

                    ThChMC_Q1 =(posto.getThChMC_Q1());
                    ThChMC_AN11 =(posto.getThChMC_AN11());
                    ThChMC_AN12 =(posto.getThChMC_AN12());
                    ThChMC_AN13 =(posto.getThChMC_AN13());
                    ThChMC_AN14 =(posto.getThChMC_AN14());
                    ThChMC_Q2 =(posto.getThChMC_Q2());
                    ThChMC_AN21 =(posto.getThChMC_AN21());
                    ThChMC_AN22 =(posto.getThChMC_AN22());
                    ThChMC_AN23 =(posto.getThChMC_AN23());
                    ThChMC_AN24 =(posto.getThChMC_AN24());
                    ThChMC_Q3 =(posto.getThChMC_Q3());
                    ThChMC_AN31 =(posto.getThChMC_AN31());
                    ThChMC_AN32 =(posto.getThChMC_AN32());
                    ThChMC_AN33 =(posto.getThChMC_AN33());
                    ThChMC_AN34 =(posto.getThChMC_AN34());
                    ThChMC_Q4 =(posto.getThChMC_Q4());
                    ThChMC_AN41 =(posto.getThChMC_AN41());
                    ThChMC_AN42 =(posto.getThChMC_AN42());
                    ThChMC_AN43 =(posto.getThChMC_AN43());
                    ThChMC_AN44 =(posto.getThChMC_AN44());
                    ThChMC_Q5 =(posto.getThChMC_Q5());
                    ThChMC_AN51 =(posto.getThChMC_AN51());
                    ThChMC_AN52 =(posto.getThChMC_AN52());
                    ThChMC_AN53 =(posto.getThChMC_AN53());
                    ThChMC_AN54 =(posto.getThChMC_AN54());
                    
                    ThTF01 =(posto.getThTF01());
                    ThTF02 =(posto.getThTF02());
                    ThTF03 =(posto.getThTF03());
                    ThTF04 =(posto.getThTF04());

                    

                }
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                Toast.makeText(Ex_2016_Start.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }


        });

    }

    /**
     * Maps the current landscape or portrait to its sensor form. The screen can then flip 180
     * degrees but cannot switch between portrait and landscape.
     */
    public void lockOri(){
        int orientation = getResources().getConfiguration().orientation;

        if (orientation== Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timer, so it does not tick or start activities after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
