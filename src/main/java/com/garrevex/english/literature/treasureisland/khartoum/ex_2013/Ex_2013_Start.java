/*
 * Fetches the 2013 exam content from a server through Retrofit with a Basic authorization header
 * and copies the response fields into protected static strings. Those strings are visible to other
 * classes in this package. Pressing start enqueues the request, pins the screen orientation and
 * shows a progress dialog. A countdown timer then checks every second, for up to ten seconds,
 * whether ThTF04 has been filled, and opens Ex_2013_Qus once it has. The timer field is the shared
 * guard: while it is non-null a wait is in progress and new presses are ignored.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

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

import androidx.annotation.NonNull;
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

public class Ex_2013_Start extends AppCompatActivity {
    TextView head;
    TextView ustaz;

    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // Sets the heading and the second label from string resources; nothing else happens until
        // start is pressed.
        head= (TextView) findViewById(R.id.head);
        ustaz= (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.KTre_EX2013);
        ustaz.setText(R.string.ustaz);
    }



    /**
     * Returns at once while a wait is running, so repeated taps cannot enqueue duplicate requests
     * or stack dialogs. The request is enqueued before the timer starts, so its answer can arrive
     * between ticks.
     */
    public void start (View view) {
        if (countDownTimer != null) {
            return;
        }
        call();
        // Pins the screen to its current family, portrait or landscape, while still letting the
        // sensor flip it either way up.
        lockOri();

        dialog= new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Brightdesk's server");
        dialog.show();
        // Lets the user dismiss the dialog with back; this does not stop the timer or the request.
        dialog.setCancelable(true);

        // Polls once a second until the exam data has arrived, for up to ten seconds.
        countDownTimer = new CountDownTimer(10000, 1000) {
            // CountDownTimer fires its first tick at once, so data left in the static fields from
            // an earlier fetch opens the question screen without any delay.
            @Override
            public void onTick(long millisUntilFinished) {
                // ThTF04 serves as the readiness flag. Retrofit on Android delivers callbacks on
                // the main thread, as are these ticks, so the response loop finishes all of its
                // assignments before this check can see ThTF04 set.
                if(ThTF04!=null) {
                    Intent intent = new Intent(Ex_2013_Start.this, Ex_2013_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling stops onFinish from firing, and resetting the field to null lets
                    // start be pressed again later.
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                if(ThTF04==null){
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(Ex_2013_Start.this,"فشل في الاتصال كرر المحاولة" ,Toast.LENGTH_LONG).show();
            }
        }.start();
    }


    //    ----------------------------------------------------- Server Connection -----------------------------------------------------

    protected static String chapter;

    /**
     * Exam content is kept in static fields so that it outlives this activity. The response
     * handler below fills only some groups: ThCh_q1 to q3 with their _1 and _2 parts, ThChMC_Q1 to
     * Q5 with four options each, and ThTF01 to ThTF04.
     */
    protected static String ThCh_q1;
    protected static String ThCh_q1_1;
    protected static String ThCh_q1_2;
    protected static String ThCh_q2;
    protected static String ThCh_q2_1;
    protected static String ThCh_q2_2;
    protected static String ThCh_q3;
    protected static String ThCh_q3_1;
    protected static String ThCh_q3_2;
    protected static String ThCh_q4;
    protected static String ThCh_q4_1;
    protected static String ThCh_q4_2;
    protected static String ThCh_q5;
    protected static String ThCh_q5_1;
    protected static String ThCh_q5_2;
    protected static String ThCh_q6;
    protected static String ThCh_q6_1;
    protected static String ThCh_q6_2;
    protected static String ThCh_q7;
    protected static String ThCh_q7_1;
    protected static String ThCh_q7_2;
    protected static String ThCh_q8;
    protected static String ThCh_q8_1;
    protected static String ThCh_q8_2;
    protected static String ThCh_q9;
    protected static String ThCh_q9_1;
    protected static String ThCh_q9_2;

    protected static String ThCh_a;
    protected static String ThCh_b;
    protected static String ThCh_c;
    protected static String ThCh_d;
    protected static String ThCh_e;
    protected static String ThCh_f;
    protected static String ThCh_g;
    protected static String ThCh_h;
    protected static String ThCh_i;
    protected static String ThCh_j;
    protected static String ThCh_k;
    protected static String ThCh_l;
    protected static String ThCh_m;
    protected static String ThCh_n;
    protected static String ThCh_x;





    /**
     * Multiple-choice question n pairs with options ThChMC_ANn1 to ThChMC_ANn4; for example, Q3
     * pairs with AN31 to AN34.
     */
    protected static String ThChMC_Q1;
    protected static String ThChMC_Q2;
    protected static String ThChMC_Q3;
    protected static String ThChMC_Q4;
    protected static String ThChMC_Q5;

    protected static String ThChMC_AN11;
    protected static String ThChMC_AN12;
    protected static String ThChMC_AN13;
    protected static String ThChMC_AN14;
    protected static String ThChMC_AN21;
    protected static String ThChMC_AN22;
    protected static String ThChMC_AN23;
    protected static String ThChMC_AN24;
    protected static String ThChMC_AN31;
    protected static String ThChMC_AN32;
    protected static String ThChMC_AN33;
    protected static String ThChMC_AN34;
    protected static String ThChMC_AN41;
    protected static String ThChMC_AN42;
    protected static String ThChMC_AN43;
    protected static String ThChMC_AN44;
    protected static String ThChMC_AN51;
    protected static String ThChMC_AN52;
    protected static String ThChMC_AN53;
    protected static String ThChMC_AN54;

    protected static String ThCh_S1;
    protected static String ThCh_S2;
    protected static String ThCh_S3;
    protected static String ThCh_S4;
    protected static String ThCh_S5;
    protected static String ThCh_S6;
    protected static String ThCh_S7;
    protected static String ThCh_S8;
    protected static String ThCh_S9;
    protected static String ThCh_S10;
    protected static String ThCh_S11;
    protected static String ThCh_S12;
    protected static String ThCh_S13;
    protected static String ThCh_S14;
    protected static String ThCh_S15;



    protected static String ThChp1_ans;
    protected static String ThChp2_ans;
    protected static String ThChp3_ans;
    protected static String ThChp4_ans;
    protected static String ThChp5_ans;
    protected static String ThChp6_ans;
    protected static String ThChp7_ans;
    protected static String ThChp8_ans;
    protected static String ThChp9_ans;
    protected static String ThChp10_ans;
    protected static String ThChp11_ans;
    protected static String ThChp12_ans;
    protected static String ThChp13_ans;
    protected static String ThChp14_ans;
    protected static String ThChp15_ans;


    protected static String ThChMC_AN61;
    protected static String ThChMC_AN62;
    protected static String ThChMC_AN63;
    protected static String ThChMC_AN64;
    protected static String ThChMC_AN71;
    protected static String ThChMC_AN72;
    protected static String ThChMC_AN73;
    protected static String ThChMC_AN74;
    protected static String ThChMC_AN81;
    protected static String ThChMC_AN82;
    protected static String ThChMC_AN83;
    protected static String ThChMC_AN84;
    protected static String ThChMC_AN91;
    protected static String ThChMC_AN92;
    protected static String ThChMC_AN93;
    protected static String ThChMC_AN94;
    protected static String ThChMC_AN101;
    protected static String ThChMC_AN102;
    protected static String ThChMC_AN103;
    protected static String ThChMC_AN104;
    protected static String ThChMC_AN111;
    protected static String ThChMC_AN112;
    protected static String ThChMC_AN113;
    protected static String ThChMC_AN114;
    protected static String ThChMC_AN121;
    protected static String ThChMC_AN122;
    protected static String ThChMC_AN123;
    protected static String ThChMC_AN124;
    protected static String ThChMC_AN131;
    protected static String ThChMC_AN132;
    protected static String ThChMC_AN133;
    protected static String ThChMC_AN134;
    protected static String ThChMC_AN141;
    protected static String ThChMC_AN142;
    protected static String ThChMC_AN143;
    protected static String ThChMC_AN144;
    protected static String ThChMC_AN151;
    protected static String ThChMC_AN152;
    protected static String ThChMC_AN153;
    protected static String ThChMC_AN154;

    protected static String ThChMC_Q6;
    protected static String ThChMC_Q7;
    protected static String ThChMC_Q8;
    protected static String ThChMC_Q9;
    protected static String ThChMC_Q10;
    protected static String ThChMC_Q11;
    protected static String ThChMC_Q12;
    protected static String ThChMC_Q13;
    protected static String ThChMC_Q14;
    protected static String ThChMC_Q15;


    /**
     * Besides holding content, a non-null ThTF04 is what the timer in start treats as "data
     * arrived".
     */
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;

    private static final String credentials = "USERNAME:PASSWORD";
    /**
     * The header value is "Basic " followed by the Base64 of the credentials. NO_WRAP keeps the
     * encoded text on one line, since a line break inside an HTTP header value would break the
     * header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

    /**
     * Builds a new client and Retrofit instance on every call. The interceptor adds the
     * Authorization header to each request, and enqueue runs the request in the background so
     * onCreate and start are not blocked.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();

                // Copies the original request, keeping its method and body, with the extra header
                // added.
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body()).build();
                return chain.proceed(newRequest);
            }
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(4013);

        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostTreExam>> call, @NonNull retrofit2.Response<List<PostTreExam>> response) {
                // On a non-2xx status only the code is shown and the static fields stay as they
                // were, so, without older data, the timer runs out into onFinish.
                if (!response.isSuccessful()) {
                    String c = "Code: " + response.code();
                    Toast.makeText(Ex_2013_Start.this, c, Toast.LENGTH_LONG).show();
                    return;
                }

                List<PostTreExam> postTreExams = response.body();
                // A successful response with no body leaves the fields untouched and has the same
                // outcome as a failure.
                if (postTreExams == null) {
                    return;
                }

                // Every element writes to the same static fields, so with several elements the
                // last one's values remain; an empty list changes nothing and the wait times out.
                for (PostTreExam postTreExam : postTreExams) {

                    ThCh_q1 = postTreExam.getThCh_q1();
                    ThCh_q1_1 = postTreExam.getThCh_q1_1();
                    ThCh_q1_2 = postTreExam.getThCh_q1_2();

                    ThCh_q2 = postTreExam.getThCh_q2();
                    ThCh_q2_1 = postTreExam.getThCh_q2_1();
                    ThCh_q2_2 = postTreExam.getThCh_q2_2();

                    ThCh_q3 = postTreExam.getThCh_q3();
                    ThCh_q3_1 = postTreExam.getThCh_q3_1();
                    ThCh_q3_2 = postTreExam.getThCh_q3_2();


                    ThChMC_Q1 = postTreExam.getThChMC_Q1();
                    ThChMC_AN11 = postTreExam.getThChMC_AN11();
                    ThChMC_AN12 = postTreExam.getThChMC_AN12();
                    ThChMC_AN13 = postTreExam.getThChMC_AN13();
                    ThChMC_AN14 = postTreExam.getThChMC_AN14();

                    ThChMC_Q2 = postTreExam.getThChMC_Q2();
                    ThChMC_AN21 = postTreExam.getThChMC_AN21();
                    ThChMC_AN22 = postTreExam.getThChMC_AN22();
                    ThChMC_AN23 = postTreExam.getThChMC_AN23();
                    ThChMC_AN24 = postTreExam.getThChMC_AN24();

                    ThChMC_Q3 = postTreExam.getThChMC_Q3();
                    ThChMC_AN31 = postTreExam.getThChMC_AN31();
                    ThChMC_AN32 = postTreExam.getThChMC_AN32();
                    ThChMC_AN33 = postTreExam.getThChMC_AN33();
                    ThChMC_AN34 = postTreExam.getThChMC_AN34();

                    ThChMC_Q4 = postTreExam.getThChMC_Q4();
                    ThChMC_AN41 = postTreExam.getThChMC_AN41();
                    ThChMC_AN42 = postTreExam.getThChMC_AN42();
                    ThChMC_AN43 = postTreExam.getThChMC_AN43();
                    ThChMC_AN44 = postTreExam.getThChMC_AN44();

                    ThChMC_Q5 = postTreExam.getThChMC_Q5();
                    ThChMC_AN51 = postTreExam.getThChMC_AN51();
                    ThChMC_AN52 = postTreExam.getThChMC_AN52();
                    ThChMC_AN53 = postTreExam.getThChMC_AN53();
                    ThChMC_AN54 = postTreExam.getThChMC_AN54();


                    // The true-or-false fields are assigned last in each pass, and ThTF04 is the
                    // one the timer waits for.
                    ThTF01 = postTreExam.getThTF01();
                    ThTF02 = postTreExam.getThTF02();
                    ThTF03 = postTreExam.getThTF03();
                    ThTF04 = postTreExam.getThTF04();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PostTreExam>> call, @NonNull Throwable t) {
                // Covers network errors and responses that cannot be converted; the fields stay
                // unchanged, so the user also sees the timeout toast from onFinish.
                Toast.makeText(Ex_2013_Start.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Reads the current orientation and requests the sensor variant of it; it is called once per
     * start and never released.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }



    /**
     * Static and replaced with a new instance on each start; the timer callbacks close whichever
     * dialog was created last.
     */
    public static ProgressDialog dialog;

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish do not touch the dialog or start an
        // activity after this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
