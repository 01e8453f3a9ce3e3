/*
 * Fetches this exam's questions from a server and moves on to Ex_2012_Qus once they arrive.
 * start() enqueues the request through call(), locks the orientation, shows a progress dialog and
 * runs a ten-second timer that checks once a second. The Retrofit callback fills the protected
 * static question fields, and the timer treats a non-null ThTF04 as the sign that loading is done.
 * Because the fields are static, they outlive this activity and are visible to other classes in
 * the package. If time runs out first, a failure toast appears and start can be pressed again.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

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

public class Ex_2012_Start extends AppCompatActivity {
    TextView head , ustaz;
    /**
     * Non-null while a load is in progress; start returns early in that case, and both timer
     * callbacks reset it to null so a new attempt can begin.
     */
    CountDownTimer countDownTimer;

    /**
     * Static, so the timer's anonymous callbacks and other code can reach the dialog that start
     * shows.
     */
    public static ProgressDialog dialog;

    // Basic auth header sent with every request
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(),Base64.NO_WRAP);

    /**
     * Because these fields are static, a ThTF04 value left from an earlier successful load lets
     * the next start proceed on its first tick.
     */
    protected static String ThTF04,ThTF03,ThTF02,ThTF01;

    protected static String ThChMC_AN54,ThChMC_AN53,ThChMC_AN52,ThChMC_AN51,ThChMC_Q5;

    protected static String ThChMC_AN44,ThChMC_AN43,ThChMC_AN42,ThChMC_AN41,ThChMC_Q4;

    protected static String ThChMC_AN34,ThChMC_AN33,ThChMC_AN32,ThChMC_AN31,ThChMC_Q3;

    protected static String ThChMC_AN24,ThChMC_AN23,ThChMC_AN22,ThChMC_AN21,ThChMC_Q2;

    protected static String ThChMC_AN14,ThChMC_AN13,ThChMC_AN12,ThChMC_AN11,ThChMC_Q1;

    protected static String ThChMC_AN144,ThChMC_AN143,ThChMC_AN142,ThChMC_AN141,ThChMC_AN154,ThChMC_AN153,ThChMC_AN152,ThChMC_AN151,
            ThChMC_AN134,ThChMC_AN133,ThChMC_AN132,ThChMC_AN131,ThChMC_AN124,ThChMC_AN123,ThChMC_AN122,ThChMC_AN121,
            ThChMC_AN114,ThChMC_AN113,ThChMC_AN112,ThChMC_AN111,ThChMC_Q15,ThChMC_Q14,ThChMC_Q13,ThChMC_Q12,ThChMC_Q11;

    protected static String ThChMC_AN104,ThChMC_AN103,ThChMC_AN102,ThChMC_AN101,ThChMC_AN94,ThChMC_AN93,ThChMC_AN92,ThChMC_AN91,ThChMC_Q10,
            ThChMC_AN84,ThChMC_AN83,ThChMC_AN82,ThChMC_AN81,ThChMC_Q9,ThChMC_AN74,ThChMC_AN73,ThChMC_AN72,ThChMC_AN71,ThChMC_Q8,
            ThChMC_AN64,ThChMC_AN63,ThChMC_AN62,ThChMC_AN61,ThChMC_Q7,ThChMC_Q6;

    protected static String ThCh_S9,ThCh_S8,ThCh_S6,ThCh_S7,ThCh_S10,ThCh_S5,ThCh_S3,ThCh_S1,ThCh_S4,ThCh_S2,ThCh_S15,ThCh_S13,
            ThCh_S14,ThCh_S12,ThCh_S11,ThChp13_ans,ThChp14_ans,ThChp15_ans,ThChp12_ans,ThChp11_ans,ThChp9_ans,ThChp10_ans,
            ThChp7_ans,ThChp5_ans,ThChp6_ans,ThChp8_ans,ThChp4_ans,ThChp3_ans,ThChp1_ans,ThChp2_ans,
            ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThCh_m,ThCh_n,ThCh_x,ThCh_q1,ThCh_q1_1,ThCh_q1_2,
            ThCh_q2,ThCh_q2_1,ThCh_q2_2,ThCh_q3,ThCh_q3_1,ThCh_q3_2,ThCh_q4,ThCh_q4_1,ThCh_q4_2,ThCh_q5,ThCh_q5_1,ThCh_q5_2,
            ThCh_q6,ThCh_q6_1,ThCh_q6_2,ThCh_q7,ThCh_q7_1,ThCh_q7_2,ThCh_q8,ThCh_q8_1,ThCh_q8_2,ThCh_q9,ThCh_q9_1,ThCh_q9_2;

    protected static String chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);

        head.setText(R.string.KTre_EX2012);
        ustaz.setText(R.string.ustaz);


    }

    public void start(View view) {
        // Stops a second tap from starting a parallel request, dialog and timer.
        if (countDownTimer != null) {
            return;
        }
        // Returns at once; the response arrives later and is seen here only through the static
        // fields the timer polls.
        call();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to eSchool's server");
        dialog.show();
        // Back can dismiss a cancelable dialog, but the timer keeps running and can still open the
        // question screen.
        dialog.setCancelable(true);
        // Ten seconds in total with one-second ticks, so the data is checked about ten times
        // before giving up.
        countDownTimer= new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once data is present, this opens the questions, closes the dialog, then cancels
                // and clears the timer so onFinish does not run and start is usable again.
                if (ThTF04 != null){
                    Intent intent = new Intent(Ex_2012_Start.this,Ex_2012_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

            }

            @Override
            public void onFinish() {
                // Reached only when no tick cancelled the timer.
                countDownTimer = null;
                // The dialog is cancelled only when nothing arrived and is hidden in either case;
                // the failure toast is shown either way.
                if (ThTF04 == null){
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(Ex_2012_Start.this,"فشل في الاتصال كرر المحاولة",Toast.LENGTH_LONG).show();
            }
        }.start();
    }


    /**
     * Builds a new OkHttp client and Retrofit instance on each call, then enqueues getPostTreExam
     * with the argument 4012.
     */
    protected void call(){
        // add the authentication to the HTTP header
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        // Copies the request with an added Authorization header holding AUTH; the
                        // method and body are passed through unchanged, so every request type
                        // keeps its payload.
                        request = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();

        // The base URL is the shared server address with the FinalApi/public/ path appended; Gson
        // maps the JSON reply to a list of PostTreExam.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostTreExam>> call1 = jsonPlaceHolderApi.getPostTreExam(4012);

        call1.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {

                // On an HTTP error status, the code is shown in a toast and no field changes, so
                // the timer eventually reports failure.
                if (!response.isSuccessful()){
                    String code = "Code: " + response.code();
                    Toast.makeText(Ex_2012_Start.this, code, Toast.LENGTH_LONG).show();
                    return;
                }

                List<PostTreExam> posts = response.body();
                // A null body also leaves every field untouched.
                if (posts == null){
                    return;
                }

                // Each post overwrites the same static fields, so with several posts the last one
                // wins; an empty list sets nothing.
                for (PostTreExam post : posts) {
                    //Shortans
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1  = post.getThCh_q1_1();
                    ThCh_q1_2  = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1  = post.getThCh_q2_1();
                    ThCh_q2_2  = post.getThCh_q2_2();
                    ThCh_q3  = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();

                    //Mcq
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


                    //TF
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    // ThTF04 is assigned last in each pass, so once it is non-null the other
                    // fields from that post are already set; if the server sends null for it, the
                    // timer never sees success.
                    ThTF04 = post.getThTF04();



                }

            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // On a network or conversion failure, the message is shown briefly, the fields
                // stay as they were and the timer reports failure.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });



    }

    /**
     * Pins the screen to its current orientation while still letting the sensor flip it 180
     * degrees, so turning the device does not recreate the activity while the timer and dialog are
     * running.
     */
    public void lockOri(){
        int currentOrientation = getResources().getConfiguration().orientation;
        // Keep the screen in its current orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so its callbacks do not start activities or show toasts for a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
