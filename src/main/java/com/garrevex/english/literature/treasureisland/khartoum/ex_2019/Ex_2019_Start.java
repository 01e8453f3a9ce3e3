/*
 * Fetches exam questions from a web API and, once they arrive, opens the Ex_2019_Qus screen. start
 * enqueues the request through call, locks the orientation and shows a progress dialog. It then
 * polls once a second for up to ten seconds. call copies the response into static fields on its
 * callback. Those fields are the state shared between the two: the poll treats a non-null ThTF04
 * as the sign that loading finished. The fields keep their values after this activity is gone.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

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

public class Ex_2019_Start extends AppCompatActivity {
    /**
     * Basic-auth header value computed once when the class loads. The user:password pair is
     * Base64-encoded without line breaks and added to every request by the interceptor in call.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);
    TextView head,ustaz;
    /**
     * Public and static, so it outlives the instance that created it; start replaces it on each
     * new attempt.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a polling run is active; start uses this to ignore repeated taps.
     */
    CountDownTimer countDownTimer;

    //Q1
    protected static String ThCh_q1, ThCh_q1_1,  ThCh_q1_2;
    //Q2
    protected static String ThCh_q2, ThCh_q2_1, ThCh_q2_2;
    //Q3
    protected static String ThCh_q3, ThCh_q3_1, ThCh_q3_2;
    //Q4
    protected static String ThCh_q4, ThCh_q4_1, ThCh_q4_2;
    //Q5
    protected static String ThCh_q5, ThCh_q5_1, ThCh_q5_2;
    //Q6
    protected static String ThCh_q6, ThCh_q6_1, ThCh_q6_2;
    //Q7
    protected static String ThCh_q7, ThCh_q7_1, ThCh_q7_2;
    //Q8
    protected static String ThCh_q8, ThCh_q8_1, ThCh_q8_2;
    //Q9
    protected static String ThCh_q9, ThCh_q9_1, ThCh_q9_2;

    //Mucho Ch1
    protected static String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13,ThChMC_AN14;
    //Mucho Ch2
    protected static String ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24;
    //Mucho Ch3
    protected static String ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    //Mucho Ch4
    protected static String ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44;
    //Mucho Ch5
    protected static String ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54;
    //Mucho Ch6
    protected static String ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64;
    //Mucho Ch7
    protected static String ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74;
    //Mucho Ch8
    protected static String ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    //Mucho Ch9
    protected static String ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    //Mucho Ch10
    protected static String ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    //Mucho Ch11
    protected static String ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    //Mucho Ch12
    protected static String ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    //Mucho Ch13
    protected static String ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    //Mucho Ch14
    protected static String ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    //Mucho Ch15
    protected static String ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;

    //true and false
    protected static String ThTF01, ThTF02, ThTF03, ThTF04;

    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;
    protected static String chapter, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans, ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans;
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x;

    /**
     * Only fills the header texts; nothing is fetched until start runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.KTre_EX2019);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * The timer checks the static fields instead of waiting on the callback, so the questions open
     * on the first tick after ThTF04 is set. Because those fields are static, a value left from an
     * earlier successful load makes the first tick open the questions at once.
     */
    public void start(View view) {
        if (countDownTimer != null) {
            return;
        }
        call();

        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyhall's server");
        dialog.show();
        dialog.setCancelable(true);

        // A ten-second window with one-second ticks gives roughly ten checks before onFinish.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // the last field filled by the response; open the questions once it has arrived
                if (ThTF04 != null) {
                    Intent a = new Intent(Ex_2019_Start.this, Ex_2019_Qus.class);
                    startActivity(a);
                    // Closes the dialog and clears countDownTimer, so start can run again when the
                    // user returns to this screen.
                    dialog.cancel();
                    dialog.hide();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onFinish() {
                // Reached when the window runs out without onTick having cancelled the timer. It
                // closes the dialog and shows a long toast with a fixed message.
                countDownTimer = null;
                if (ThTF04 == null)
                    dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2019_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call. It asks getPostTreExam for
     * 4019 asynchronously and copies the result into the static fields.
     */
    protected void call() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTH);

                        // Rebuilds the request with the same method and body, so only the added
                        // Authorization header differs from the original.
                        Request authenticatedRequest = builder.method(original.method(), original.body())
                                .build();
                        return chain.proceed(authenticatedRequest);
                    }
                }).build();

        // The base URL is the shared server address with a fixed path appended; that path supplies
        // the trailing slash Retrofit requires.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(4019);
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // A non-2xx status shows its code and leaves every field as it was. The poll then
                // never sees ThTF04 and times out.
                if (!response.isSuccessful()) {
                    String erro = "Code: " + response.code();
                    Toast.makeText(Ex_2019_Start.this, erro, Toast.LENGTH_LONG).show();
                    return;
                }
                List<PostTreExam> posts = response.body();
                // A missing body also leaves the fields unchanged.
                if (posts == null) {
                    return;
                }
                // Each element overwrites the same fields, so with several elements only the last
                // one's values remain. An empty list sets nothing.
                for (PostTreExam post : posts) {
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();

                    //Mucho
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

                    //true & false
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    // Assigned last in the loop, which is why the poll waits on this field. A null
                    // from the server keeps the poll waiting until timeout.
                    ThTF04 = post.getThTF04();
                }
            }
            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // On a network or conversion failure, only a short toast with the message is
                // shown; the timer still runs to its own timeout.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Holds the screen in its current orientation family while loading, so a rotation does not
     * recreate the activity mid-wait. The sensor variants still allow the 180-degree flip.
     */
    public void lockOri(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling so the timer cannot start the questions screen or touch the dialog after
        // this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
