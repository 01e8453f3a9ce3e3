/*
 * Loads the 2019 exam paper from the server into static string fields while a fixed-length
 * countdown runs, then opens the question screen once the countdown has ended and the reply has
 * come. A start tap locks the orientation, shows a progress dialog, starts the timer and sends one
 * request. Two fields tie the timer to the reply: mRequestsOut counts requests not yet answered,
 * and mWaiting holds a timer end that came too early. Whichever of the two finishes last runs the
 * end step, so the questions do not open before the data.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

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
import com.garrevex.english.dataaccess.PostThExam;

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
     * Every value of the downloaded paper. They start null and are written only in onResponse, one
     * per getter of PostThExam.
     */
    protected static String ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2
            ,ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2,ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2,ThingsMC_Q1,ThingsMC_AN11,ThingsMC_AN12
             ,ThingsMC_AN13,ThingsMC_AN14,ThingsMC_Q2,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23
             ,ThingsMC_AN24,ThingsMC_Q3,ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34
             ,ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44,ThingsMC_Q5
             ,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54,Things_S1,Things_S2,Things_S3,Things_S4
             ,Things_S5,Things_S6,Things_a,Things_b,Things_c,Things_d,Things_e
             ,Things_f,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,year;

    TextView head,ustaz;
    /**
     * A new dialog replaces this one on each accepted start tap. The timer end and every reply
     * path cancel whichever dialog is current.
     */
    public static ProgressDialog dialog;
    CountDownTimer countDownTimer;
    /**
     * Non-null only while a countdown runs. start uses it to ignore taps, and onFinish clears it
     * so a later tap can start again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Length of each countdown. onTick is empty, so this value is never reduced and every start
     * runs the full length.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Built once when the class loads. The fixed credential pair is Base64-encoded with NO_WRAP,
     * so the header value has no line breaks, and it carries the Basic scheme prefix.
     */
    private static final String AUTH = "Basic " +  Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);


    private MediaPlayer mp;
    private MediaPlayer mp2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView)findViewById(R.id.ustaz);
        head.setText(R.string.EX2019);
        ustaz.setText(R.string.ustaz);
        // Loaded once here and played at the end of each accepted start tap.
        mp = MediaPlayer.create(this,R.raw.click_sound);
    }






    /**
     * Ignored while a countdown is running, so repeated taps do not stack timers or requests.
     */
    public void start(View v) {
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // Set after show, so the user can dismiss the dialog. Dismissing it only hides the
        // spinner; the timer and the request carry on.
        dialog.setCancelable(true);
        call();
        mp.start();


    }

    // When the timer ends, open the questions if the exam data has arrived
    private void startTimer() {

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so a new tap is accepted even while this end is parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // With a 3000 ms countdown and a reply at 5000 ms: at 3000 the count is 1 and the
                // paper is null, so this end parks. At 5000 onResponse drops the count to 0, fills
                // the fields and calls onFinish again, which now passes and opens the questions.
                // With a reply at 1000 ms the count is already 0 at 3000, so the screen opens at
                // once.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();
                dialog.hide();
                // If the request ended without a paper, the questions do not open. Because the
                // field is static, a paper loaded earlier in the same process also passes this
                // check.
                if(ThingsEx_q1!=null) {
                    Intent i = new Intent(Ex_2019_Start.this, Ex_2019_Qus.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Ex_2019_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }


            }
        }.start();


    }


    /**
     * Builds a fresh client and Retrofit instance on every call, then queues one request for the
     * 2019 paper and returns at once. The results arrive only in the callbacks below.
     */
    protected void call() {
                // The interceptor adds the Authorization header to every request this client
                // makes. It keeps the original method and body.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(),original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();


                JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
                Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(2019);
                // Counted before enqueue, so a timer end that fires first still sees the request
                // as out. Clearing mWaiting drops an end parked by an earlier tap, so that older
                // request's reply cannot run the end step for this attempt.
                mRequestsOut++;
                mWaiting = null;
                call.enqueue(new Callback<List<PostThExam>>() {
                    @Override
                    public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                        // Each exit from onResponse, and the one in onFailure, follows a single
                        // decrement, which keeps the count matched to the increment in call.
                        mRequestsOut--;
                        if (!response.isSuccessful()) {
                            String content = "";

                            content += "Code: " + response.code();
                            Toast.makeText(Ex_2019_Start.this, content, Toast.LENGTH_LONG).show();
                            dialog.cancel();
                            dialog.hide();

                            // A parked end re-runs here. If no paper has been loaded, it ends in
                            // the toast and not in the question screen.
                            if (mWaiting != null) mWaiting.onFinish();
                            return;
                        }
                        List<PostThExam> posts = response.body();
                        // A null body leaves the paper fields as they were.
                        if (posts == null) {
                            if (mWaiting != null) mWaiting.onFinish();
                            return;
                        }
                        // Each post overwrites every field, so with several posts the last one's
                        // values remain. An empty list leaves the fields unchanged, and
                        // ThingsEx_q1 may stay null.
                        for (PostThExam post : posts) {

                            ThingsEx_q1 = post.getThingsEx_q1();
                            ThingsEx_q1Ans1 = post.getThingsEx_q1Ans1();
                            ThingsEx_q1Ans2 = post.getThingsEx_q1Ans2();
                            ThingsEx_q2 = post.getThingsEx_q2();
                            ThingsEx_q2Ans1 = post.getThingsEx_q2Ans1();
                            ThingsEx_q2Ans2 = post.getThingsEx_q2Ans2();
                            ThingsEx_q3 = post.getThingsEx_q3();
                            ThingsEx_q3Ans1 = post.getThingsEx_q3Ans1();
                            ThingsEx_q3Ans2 = post.getThingsEx_q3Ans2();
                            ThingsMC_Q1 = post.getThingsMC_Q1();
                            ThingsMC_AN11 = post.getThingsMC_AN11();
                            ThingsMC_AN12 = post.getThingsMC_AN12();
                            ThingsMC_AN13 = post.getThingsMC_AN13();
                            ThingsMC_AN14 = post.getThingsMC_AN14();
                            ThingsMC_Q2 = post.getThingsMC_Q2();
                            ThingsMC_AN21 = post.getThingsMC_AN21();
                            ThingsMC_AN22 = post.getThingsMC_AN22();
                            ThingsMC_AN23 = post.getThingsMC_AN23();
                            ThingsMC_AN24 = post.getThingsMC_AN24();
                            ThingsMC_Q3 = post.getThingsMC_Q3();
                            ThingsMC_AN31 = post.getThingsMC_AN31();
                            ThingsMC_AN32 = post.getThingsMC_AN32();
                            ThingsMC_AN33 = post.getThingsMC_AN33();
                            ThingsMC_AN34 = post.getThingsMC_AN34();
                            ThingsMC_Q4 = post.getThingsMC_Q4();
                            ThingsMC_AN41 = post.getThingsMC_AN41();
                            ThingsMC_AN42 = post.getThingsMC_AN42();
                            ThingsMC_AN43 = post.getThingsMC_AN43();
                            ThingsMC_AN44 = post.getThingsMC_AN44();
                            ThingsMC_Q5 = post.getThingsMC_Q5();
                            ThingsMC_AN51 = post.getThingsMC_AN51();
                            ThingsMC_AN52 = post.getThingsMC_AN52();
                            ThingsMC_AN53 = post.getThingsMC_AN53();
                            ThingsMC_AN54 = post.getThingsMC_AN54();
                            Things_S1 = post.getThings_S1();
                            Things_S2 = post.getThings_S2();
                            Things_S3 = post.getThings_S3();
                            Things_S4 = post.getThings_S4();
                            Things_S5 = post.getThings_S5();
                            Things_S6 = post.getThings_S6();
                            Things_a = post.getThings_a();
                            Things_b = post.getThings_b();
                            Things_c = post.getThings_c();
                            Things_d = post.getThings_d();
                            Things_e = post.getThings_e();
                            Things_f = post.getThings_f();
                            p1_ans = post.getp1_ans();
                            p2_ans = post.getp2_ans();
                            p3_ans = post.getp3_ans();
                            p4_ans = post.getp4_ans();
                            p5_ans = post.getp5_ans();
                            p6_ans = post.getp6_ans();


                        }


                        // A countdown that ended before this reply opens the screen now.
                        if (mWaiting != null) mWaiting.onFinish();
                    }

                    @Override
                    public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                        // Reached when no HTTP response could be used. It decrements the count
                        // like onResponse does, so a parked end is never left waiting.
                        mRequestsOut--;

                        dialog.cancel();
                        dialog.hide();
                        Toast.makeText(Ex_2019_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                        if (mWaiting != null) mWaiting.onFinish();
                    }
                });

            }


    /**
     * Locks to the sensor variant of the current orientation: landscape stays landscape, and
     * anything else becomes portrait. The sensor can still flip the screen 180 degrees within that
     * orientation, and nothing in this class unlocks it again.
     */
    public void lockOri() {


        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Cleared so a reply that comes after destruction does not run the end step. That step
        // would otherwise start an activity and show a toast from a destroyed one.
        mWaiting = null;
        super.onDestroy();
    }
}
