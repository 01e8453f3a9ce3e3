/*
 * Runs the start screen for one exam set. A tap plays a click, shows a cancelable progress dialog,
 * starts a fixed countdown and asks the server for the exam through Retrofit, copying the reply
 * into the class's static fields. The countdown and the network callback meet in onFinish: usually
 * whichever of the two comes later opens Ex_2012_Qus when ThChMC_Q1 is set, or shows an error
 * toast otherwise. mRequestsOut and mWaiting are the shared state that lets onFinish park itself
 * while a request is out and lets a callback resume it. onDestroy cancels the countdown and drops
 * any parked end.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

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
    /**
     * Static, so the dialog stays reachable from the timer and from the callbacks. start()
     * replaces it on each run, and every finishing path cancels and hides it.
     */
    public static ProgressDialog dialog;
    TextView head;
    TextView ustaz;
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * The countdown length used by startTimer(). Nothing here changes it, so each run waits the
     * full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented in call() before enqueue and decremented first in both callbacks, so it is zero
     * once every queued request has answered.
     */
    int mRequestsOut;

    /**
     * The Authorization value the interceptor adds to every request: the word Basic followed by
     * the Base64 of a fixed credentials string. NO_WRAP keeps a line break out of the header.
     */
    private static final String AUTH = "Basic "+Base64.encodeToString("USERNAME:PASSWORD".getBytes(),Base64.NO_WRAP);

    /**
     * Static text slots for the exam. Being static, they keep the last loaded values across
     * instances of this activity and can be read within the package without an instance. In this
     * class onResponse fills only ThCh_q1 to q3 with their _1 and _2 parts, ThChMC_Q1 to Q5 with
     * their AN values, and ThTF01 to ThTF04; the rest keep whatever they held.
     */
    protected static String ThCh_x;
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

    protected static String ThChMC_Q1;
    protected static String ThChMC_Q2;
    protected static String ThChMC_Q3;
    protected static String ThChMC_Q4;
    protected static String ThChMC_Q5;

    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;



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


    protected static String chapter;

    protected static String ThChMC_AN101;
    protected static String ThChMC_AN102;
    protected static String ThChMC_AN103;
    protected static String ThChMC_AN104;
    protected static String ThChMC_AN91;
    protected static String ThChMC_AN92;
    protected static String ThChMC_AN93;
    protected static String ThChMC_AN94;
    protected static String ThChMC_AN81;
    protected static String ThChMC_AN82;
    protected static String ThChMC_AN83;
    protected static String ThChMC_AN84;
    protected static String ThChMC_AN71;
    protected static String ThChMC_AN72;
    protected static String ThChMC_AN73;
    protected static String ThChMC_AN74;
    protected static String ThChMC_AN61;
    protected static String ThChMC_AN62;
    protected static String ThChMC_AN63;
    protected static String ThChMC_AN64;




    /**
     * Only binds the two title views and loads the click sound. No request is made until start()
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz=(TextView)findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_Treas_2012);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Tap handler taking a View. Its steps run in order: timer, orientation lock, dialog, request,
     * then the click sound.
     */
    public void start(View v) {
        // A running countdown means a load is already under way, so repeat taps are ignored.
        // onFinish clears the field, so a new tap is accepted once the countdown ends, even while
        // a reply is still out.
        if (mCountDownTimer != null) {
            return;
        }

        // The timer starts before the request is queued. The wait therefore runs from the tap for
        // a fixed Launch.START_TIME however early the response comes, and longer if it comes late.
        startTimer();

        // Pins the current orientation before the dialog appears, so the screen does not switch
        // between portrait and landscape while waiting.
        lockOri();
        dialog = new ProgressDialog(Ex_2012_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Schoolhub server");
        dialog.show();
        // This lets the user dismiss the dialog with back. That stops neither the timer nor the
        // request, and onFinish still runs.
        dialog.setCancelable(true);
        call();
        mp.start();

    }

    private void startTimer() {
        // Ticks every 1000 ms with an empty onTick; only onFinish matters, after
        // mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Cleared first, so start() accepts a new tap from here on, whether or not this
                // end is parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parks only when the data is missing and a reply may still bring it. Example: the
                // countdown ends while mRequestsOut is 1 and ThChMC_Q1 is null, so this timer is
                // stored in mWaiting. When onResponse drops the count to 0 and calls onFinish, the
                // test fails and the screen opens or the toast shows. If ThChMC_Q1 is already set
                // from an earlier load, there is no wait.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Both calls run on the static dialog, also on the second pass made from a
                // callback, when a failure path may already have closed it.
                dialog.cancel();
                dialog.hide();
                // The question screen opens only here, when the timer ends or, if the reply is
                // late, when onResponse runs this.
                // A non-null ThChMC_Q1 is taken as proof that data arrived. Because the fields are
                // static, a value kept from an earlier load also passes this check.
                if(ThChMC_Q1!=null){Intent g = new Intent(Ex_2012_Start.this, Ex_2012_Qus.class);
                    startActivity(g);}
                else
                {Toast.makeText(Ex_2012_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }


    /**
     * Builds a fresh OkHttpClient and Retrofit instance on each call and queues one getPostTreExam
     * request. Retrofit on Android delivers its callbacks on the main thread, so they touch the
     * views and the counters from there.
     */
    protected void call () {

        // Add the interceptor to OkHttpClient
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();


                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient) //Here we are using the OkHttpClient using the interceptor we just created
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Passes 2012 to getPostTreExam; nothing is sent until enqueue below.
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2012);

        // Counted before enqueue, so a timer that ends before the reply sees the request as out
        // and parks.
        mRequestsOut++;
        // Drops any end parked by an earlier run, so only the countdown started with this request
        // opens the screen. onFinish sets it again if it must wait.
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {

            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Decremented before any branch, so the onFinish call at the end of every path
                // below sees this request as answered.
                mRequestsOut--;
                // On a non-2xx status the code is toasted and the dialog closed. No fields change,
                // so the parked end then shows the error toast unless ThChMC_Q1 holds an earlier
                // value.
                if (!response.isSuccessful()) {
                    String output = "";
                    output += "Code: " + response.code() ;
                    Toast.makeText(Ex_2012_Start.this, output, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                List<PostTreExam> posts = response.body();
                // A success with no body changes nothing and leaves the outcome to onFinish.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites the same static fields, so with several posts the last
                // one's values stay. An empty list sets nothing, like a null body.
                for (PostTreExam post : posts) {


                    ThCh_q1=post.getThCh_q1();
                    ThCh_q1_1=post.getThCh_q1_1();
                    ThCh_q1_2=post.getThCh_q1_2();
                    ThCh_q2=post.getThCh_q2();
                    ThCh_q2_1=post.getThCh_q2_1();
                    ThCh_q2_2=post.getThCh_q2_2();
                    ThCh_q3=post.getThCh_q3();
                    ThCh_q3_1=post.getThCh_q3_1();
                    ThCh_q3_2=post.getThCh_q3_2();



                    // Setting this field is what lets onFinish open the question screen. A null
                    // value from the server keeps that check failing even on a 2xx reply.
                    ThChMC_Q1=post.getThChMC_Q1();
                    ThChMC_AN11=post.getThChMC_AN11();;
                    ThChMC_AN12=post.getThChMC_AN12();;
                    ThChMC_AN13=post.getThChMC_AN13();;
                    ThChMC_AN14=post.getThChMC_AN14();;
                    ThChMC_Q2=post.getThChMC_Q2();
                    ThChMC_AN21=post.getThChMC_AN21();;
                    ThChMC_AN22=post.getThChMC_AN22();;
                    ThChMC_AN23=post.getThChMC_AN23();;
                    ThChMC_AN24=post.getThChMC_AN24();;

                    ThChMC_Q3=post.getThChMC_Q3();
                    ThChMC_AN31=post.getThChMC_AN31();;
                    ThChMC_AN32=post.getThChMC_AN32();;
                    ThChMC_AN33=post.getThChMC_AN33();;
                    ThChMC_AN34=post.getThChMC_AN34();;
                    ThChMC_Q4=post.getThChMC_Q4();
                    ThChMC_AN41=post.getThChMC_AN41();;
                    ThChMC_AN42=post.getThChMC_AN42();;
                    ThChMC_AN43=post.getThChMC_AN43();;
                    ThChMC_AN44=post.getThChMC_AN44();;
                    ThChMC_Q5=post.getThChMC_Q5();
                    ThChMC_AN51=post.getThChMC_AN51();;
                    ThChMC_AN52=post.getThChMC_AN52();;
                    ThChMC_AN53=post.getThChMC_AN53();;
                    ThChMC_AN54=post.getThChMC_AN54();;
                    ThTF01=post.getThTF01();
                    ThTF02=post.getThTF02();
                    ThTF03=post.getThTF03();
                    ThTF04=post.getThTF04();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // Failure without a response: the dialog closes and a connection toast shows here.
                // A parked end then adds its own toast if ThChMC_Q1 is still null.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2012_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }



    /**
     * Locks to the sensor variant of the current orientation, so the device may still turn 180
     * degrees within portrait or landscape but cannot switch between them.
     */
    public void lockOri() {
        Configuration config = getResources().getConfiguration();
        if(config.orientation==Configuration.ORIENTATION_LANDSCAPE)  {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish, so no dialog call or new activity starts after this
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing mWaiting keeps a late reply from running the parked end; that reply still
        // writes the static fields.
        mWaiting = null;
        super.onDestroy();
    }
}
