/*
 * Loads one exam's questions and answers from a server into static fields, then opens the
 * questions screen once both a fixed countdown and the request are done. Tapping start begins the
 * countdown, locks the orientation, shows a progress dialog and enqueues one Retrofit request with
 * a Basic Authorization header. The reply fills the static fields that other screens read. The
 * countdown's onFinish then either opens GEx_2017_Qus or shows a toast. Whichever of the two ends
 * last makes that decision: mRequestsOut and mWaiting let a late reply call the finished
 * countdown's onFinish itself.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017;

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

public class GEx_2017_Start extends AppCompatActivity {

    /**
     * Length of the wait before the questions screen opens. The request need not finish within
     * this time: onFinish, which decides whether to move on, waits for a request still out.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Static, so the reference outlives this instance; onFinish and the reply's error paths close
     * the dialog through this field.
     */
    public static ProgressDialog dialog;
    private MediaPlayer mp,mp2;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    TextView head,ustaz;

    protected static String year;

    /**
     * These fields are filled from the reply's posts and are static, so the questions screens can
     * read them without data in the Intent. They keep their values across instances of this
     * activity until a later reply overwrites them.
     */
    protected static String ThingsMC_Q1 ;
    protected static String ThingsMC_AN11 ;
    protected static String ThingsMC_AN12 ;
    protected static String ThingsMC_AN13 ;
    protected static String ThingsMC_AN14;

    protected static String ThingsMC_Q2 ;
    protected static String ThingsMC_AN21 ;
    protected static String ThingsMC_AN22;
    protected static String ThingsMC_AN23;
    protected static String ThingsMC_AN24 ;

    protected static String ThingsMC_Q3 ;
    protected static String ThingsMC_AN31 ;
    protected static String ThingsMC_AN32;
    protected static String ThingsMC_AN33;
    protected static String ThingsMC_AN34 ;

    protected static String ThingsMC_Q4 ;
    protected static String ThingsMC_AN41 ;
    protected static String ThingsMC_AN42;
    protected static String ThingsMC_AN43;
    protected static String ThingsMC_AN44 ;

    protected static String ThingsMC_Q5 ;
    protected static String ThingsMC_AN51 ;
    protected static String ThingsMC_AN52;
    protected static String ThingsMC_AN53;
    protected static String ThingsMC_AN54 ;
    //Short
    protected static String ThingsEx_q1 ;
    protected static String ThingsEx_q1Ans1 ;
    protected static String ThingsEx_q1Ans2 ;

    protected static String ThingsEx_q2 ;
    protected static String ThingsEx_q2Ans1 ;
    protected static String ThingsEx_q2Ans2 ;

    protected static String ThingsEx_q3 ;
    protected static String ThingsEx_q3Ans1 ;
    protected static String ThingsEx_q3Ans2 ;

    protected static String Things_S1 ;
    protected static String Things_S2 ;
    protected static String Things_S3 ;
    protected static String Things_S4 ;
    protected static String  Things_S5;
    protected static String Things_S6 ;

    protected static String Things_a ;
    protected static String Things_b ;
    protected static String Things_c ;
    protected static String Things_d;
    protected static String Things_e ;
    protected static String Things_f ;

    protected static String p1_ans ;
    protected static String p2_ans ;
    protected static String p3_ans;
    protected static String p4_ans ;
    protected static String p5_ans ;
    protected static String p6_ans ;

    /**
     * Built once when the class loads. The user:password bytes are Base64-encoded with NO_WRAP, so
     * no line break ends up inside the header value, and the interceptor in call() adds this to
     * each request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("<USERNAME>:<PASSWORD>".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.GThings_EX2017);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }
    //OnClick
    public void start(View view) {
        // A countdown in progress means start was already tapped, so returning keeps a second tap
        // from starting another timer, dialog and request. onFinish clears the field, so a tap
        // after the countdown ends starts a fresh load.
        if (mCountDownTimer != null) {
            return;
        }
        // onFinish can only run after start() returns on the main thread, so the request counted
        // in call() is always visible to it.
        startTimer();
        // Locking before the dialog and request keeps a rotation from recreating the activity,
        // which would drop the timer, the counter and the callbacks tied to this instance.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizhub server");
        dialog.show();
        dialog.setCancelable(true);
        call();
        mp.start();


    }


    private void startTimer() {

        // The interval is 1000 ms but onTick does nothing; only the end of the wait matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap once this countdown is over, whether
                // or not the screen opens.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with one request out and no data yet, so
                // mRequestsOut is 1 and ThingsEx_q1 is null, and this instance is parked in
                // mWaiting. When the reply comes it drops mRequestsOut to 0 and calls onFinish
                // again, which now gets past this test. A ThingsEx_q1 left over from an earlier
                // load skips the wait.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // On the late-reply path the error handlers may already have closed the dialog;
                // closing it again here covers the timer-only path.
                dialog.cancel();
                dialog.hide();

                // A non-null first short question is taken as proof that the data arrived. If the
                // response comes after the timer ends, it runs this check itself when it comes.
                if (ThingsEx_q1 != null) {
                    Intent intent = new Intent(GEx_2017_Start.this, GEx_2017_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(GEx_2017_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();

    }

    protected void call() {

        // A new client and Retrofit instance are built on every call. The interceptor copies each
        // outgoing request, keeps its method and body, and adds the Authorization header.
        OkHttpClient httpClient =
                new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain
                            ) throws IOException {
                                Request original = chain.request();
                                Request request = original.newBuilder().addHeader("Authorization", AUTH)
                                        .method(original.method(), original.body())
                                        .build();
                                return chain.proceed(request);
                            }
                        })
                        .build();
        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())// JSON to objects
                .client(httpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);


        // getPostExam is asked for the exam identified by 3017; the reply is a list of PostThExam
        // records.
        Call<List<PostThExam>> call3 = jsonPlaceHolderApi.getPostExam(3017);

        // The request is counted and any stale parked countdown is cleared before enqueueing. A
        // countdown that ends while this request is out then parks itself instead of giving up,
        // and each callback path below decrements the count once.
        mRequestsOut++;
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, so they touch the
        // views, the counter and the countdown without locking.
        call3.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Decremented before any early return, so an onFinish called from here sees no
                // request out and makes its decision.
                mRequestsOut--;
                // A non-2xx status, for example 401, shows "Code: 401" and closes the dialog. A
                // parked countdown then reports the failure, since ThingsEx_q1 is left as it was.
                if (!response.isSuccessful()) {
                    String msg = "Code: " + response.code();
                    Toast.makeText(GEx_2017_Start.this, msg, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> posts = response.body();
                // A successful reply with no body leaves every field untouched. A parked countdown
                // then opens the screen only if ThingsEx_q1 was set by an earlier load.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites every field, so with several posts the last one wins, and
                // an empty list changes nothing.
                for (PostThExam post : posts) {

                    ThingsEx_q1=post.getThingsEx_q1();
                    ThingsEx_q1Ans1=post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2=post.getThingsEx_q1Ans2();
                    ThingsEx_q2=post.getThingsEx_q2();
                    ThingsEx_q2Ans1=post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2=post.getThingsEx_q2Ans2();
                    ThingsEx_q3=post.getThingsEx_q3();
                    ThingsEx_q3Ans1=post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2=post.getThingsEx_q3Ans2();


                    ThingsMC_Q1=post.getThingsMC_Q1();
                    ThingsMC_AN11=post.getThingsMC_AN11();
                    ThingsMC_AN12=post.getThingsMC_AN12();
                    ThingsMC_AN13=post.getThingsMC_AN13();
                    ThingsMC_AN14=post.getThingsMC_AN14();

                    ThingsMC_Q2=post.getThingsMC_Q2();
                    ThingsMC_AN21=post.getThingsMC_AN21();
                    ThingsMC_AN22=post.getThingsMC_AN22();
                    ThingsMC_AN23=post.getThingsMC_AN23();
                    ThingsMC_AN24=post.getThingsMC_AN24();

                    ThingsMC_Q3=post.getThingsMC_Q3();
                    ThingsMC_AN31=post.getThingsMC_AN31();
                    ThingsMC_AN32=post.getThingsMC_AN32();
                    ThingsMC_AN33=post.getThingsMC_AN33();
                    ThingsMC_AN34=post.getThingsMC_AN34();

                    ThingsMC_Q4=post.getThingsMC_Q4();
                    ThingsMC_AN41=post.getThingsMC_AN41();
                    ThingsMC_AN42=post.getThingsMC_AN42();
                    ThingsMC_AN43=post.getThingsMC_AN43();
                    ThingsMC_AN44=post.getThingsMC_AN44();

                    ThingsMC_Q5=post.getThingsMC_Q5();
                    ThingsMC_AN51=post.getThingsMC_AN51();
                    ThingsMC_AN52=post.getThingsMC_AN52();
                    ThingsMC_AN53=post.getThingsMC_AN53();
                    ThingsMC_AN54=post.getThingsMC_AN54();



                    Things_S1=post.getThings_S1();
                    Things_S2=post.getThings_S2();
                    Things_S3=post.getThings_S3();
                    Things_S4=post.getThings_S4();
                    Things_S5=post.getThings_S5();
                    Things_S6=post.getThings_S6();

                    Things_a=post.getThings_a();
                    Things_b=post.getThings_b();
                    Things_c=post.getThings_c();
                    Things_d=post.getThings_d();
                    Things_e=post.getThings_e();
                    Things_f=post.getThings_f();

                    p1_ans=post.getp1_ans();
                    p2_ans=post.getp2_ans();
                    p3_ans=post.getp3_ans();
                    p4_ans=post.getp4_ans();
                    p5_ans=post.getp5_ans();
                    p6_ans=post.getp6_ans();



                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Network and conversion failures arrive here. A parked countdown then runs
                // onFinish, which adds its own toast unless ThingsEx_q1 is already set.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2017_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }

    /**
     * Turns the current orientation into a sensor lock of the same kind, so the device can flip
     * between the two landscape sides or the two portrait sides but not switch between the two
     * kinds.
     */
    public void lockOri() {//لأوقف عمل الدوران
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // Forces the orientation
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }



    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from starting the questions screen from a destroyed activity;
        // clearing mWaiting does the same for a reply that arrives later.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
