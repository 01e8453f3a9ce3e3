/*
 * Loads the 2015 exam's content from a web service into static fields, then opens GEx_2015_Qus
 * once a countdown has ended and content is present. The start handler starts the countdown, shows
 * a progress dialog and enqueues one authenticated Retrofit call. The countdown's end and the
 * call's reply can arrive in either order. mRequestsOut counts calls not yet answered, and if the
 * countdown ends first it parks itself in mWaiting so that the next reply reruns the same end
 * step.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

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

/**
 * Start screen for the 2015 exam. It fetches the exam content, then waits a fixed time, or until
 * the fetch ends if that is later, before opening the question screen if the content has arrived.
 */
public class GEx_2015_Start extends AppCompatActivity {

    TextView head,ustaz;
    /**
     * Set in startTimer and cleared in onFinish; start returns early while it is set, so repeat
     * clicks don't start a second countdown or request.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before enqueue and lowered first thing in each callback, so a value above zero
     * means a reply can still arrive.
     */
    int mRequestsOut;

    /**
     * Never changed in this file because onTick ignores progress, so each countdown runs the full
     * Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Static, so the callbacks and onFinish close the same dialog that start most recently
     * created.
     */
    public static ProgressDialog dialog;
    private MediaPlayer mp ;
    private MediaPlayer mp2 ;

    protected static String year;

    /**
     * Static, so content stored by a reply stays in place after this activity ends and can be read
     * from anywhere in the package; ThingsEx_q1 also serves as the marker that content has
     * arrived.
     */
    protected static String ThingsEx_q1 ;
    protected static String ThingsEx_q1Ans1  ;
    protected static String ThingsEx_q1Ans2;
    protected static String ThingsEx_q2;
    protected static String ThingsEx_q2Ans1;
    protected static String ThingsEx_q2Ans2;
    protected static String ThingsEx_q3;
    protected static String ThingsEx_q3Ans1 ;
    protected static String ThingsEx_q3Ans2 ;



    protected static String ThingsMC_Q1;
    protected static String ThingsMC_AN11;
    protected static String ThingsMC_AN12;
    protected static String ThingsMC_AN13;
    protected static String ThingsMC_AN14;

    protected static String ThingsMC_Q2;
    protected static String ThingsMC_AN21;
    protected static String ThingsMC_AN22;
    protected static String ThingsMC_AN23;
    protected static String ThingsMC_AN24;

    protected static String ThingsMC_Q3;
    protected static String ThingsMC_AN31;
    protected static String ThingsMC_AN32;
    protected static String ThingsMC_AN33;
    protected static String ThingsMC_AN34;

    protected static String ThingsMC_Q4;
    protected static String ThingsMC_AN41;
    protected static String ThingsMC_AN42;
    protected static String ThingsMC_AN43;
    protected static String ThingsMC_AN44;

    protected static String ThingsMC_Q5;
    protected static String ThingsMC_AN51;
    protected static String ThingsMC_AN52;
    protected static String ThingsMC_AN53;
    protected static String ThingsMC_AN54;

    protected static String Things_S1;
    protected static String Things_S2;
    protected static String Things_S3;
    protected static String Things_S4;
    protected static String Things_S5;
    protected static String Things_S6;

    protected static String  Things_a ;
    protected static String  Things_b ;
    protected static String  Things_c ;
    protected static String  Things_d ;
    protected static String  Things_e ;
    protected static String  Things_f ;

    protected static String p1_ans ;
    protected static String p2_ans ;
    protected static String p3_ans ;
    protected static String p4_ans ;
    protected static String p5_ans ;
    protected static String p6_ans ;

    /**
     * Basic authorization value built once per class load from a fixed user:password pair,
     * Base64-encoded with NO_WRAP so no line break ends up inside the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head=(TextView)findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.GThings_EX2015);
        ustaz.setText(R.string.ustaz);
        // Created here so the click sound is ready before the first tap on start.
        mp = MediaPlayer.create(this,R.raw.click_sound);

    }
    /**
     * Click handler for the start button. The timer starts before the request, so the wait is
     * never shorter than Launch.START_TIME, however quickly the response arrives.
     */
    public void start(View v)
    {
        // A running countdown means a load is already in progress; ignoring the click avoids a
        // second dialog and a second request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();

        lockOri();

         dialog = new ProgressDialog(GEx_2015_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Northwind server");
        dialog.show();
        // Made cancelable after show; dismissing it with back only closes the dialog, while the
        // countdown and the request keep going.
        dialog.setCancelable(true);
        // Enqueued after the timer has started, so mRequestsOut is already raised by the time the
        // countdown could end.
        call();
        mp.start();

    }


    /**
     * onTick does nothing; only onFinish matters. Navigation is decided once, at the end, or
     * when a response still out at that point arrives.
     */
    private void startTimer() {

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Cleared first so start can run again after a failed load, and so a deferred
                // rerun of this method finds nothing left to reset.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while the reply is still out (mRequestsOut 1,
                // ThingsEx_q1 null), so this object parks in mWaiting and returns with the dialog
                // still showing; when the reply lands, its callback lowers mRequestsOut to 0 and
                // calls onFinish again, which now passes this check and goes on to navigate or
                // toast.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();
                dialog.hide();
                // A non-null ThingsEx_q1 is the only test of success; because the field is static,
                // content from an earlier load in the same process also passes it.
                if (ThingsEx_q1 != null) {
                    Intent i = new Intent(GEx_2015_Start.this, GEx_2015_Qus.class);
                    startActivity(i);
                } else {
                    // Shown when the request failed, returned an error code or a null body, or the
                    // list held no item with a first question.
                    Toast.makeText(GEx_2015_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }




    protected void call() {

        // The interceptor adds the Authorization header to every request made through this client;
        // a new client and Retrofit instance are built on each call.
        OkHttpClient clientM = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = request.newBuilder()
                        .addHeader("Authorization", AUTH);

                // Rebuilding with the original method and body leaves the request unchanged apart
                // from the added header.
                request = requestBuilder.method(request.method(), request.body()).build();
                return chain.proceed(request);
            }
        }).build();

        // The base URL is the address from RetrofitClient.server() with the API path appended;
        // Retrofit requires a base URL ending in a slash.
        Retrofit mretrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create()).client(clientM)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = mretrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3015);

        // Counted before enqueue so a countdown that ends before the reply sees the request as
        // out; mWaiting is reset so a parked end from an earlier countdown isn't rerun by this
        // reply.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Lowered before any rerun of the parked end, otherwise onFinish would still see
                // the request as out, park itself again and leave the dialog up.
                mRequestsOut--;
                // On an HTTP error code the code is shown and the dialog closed; nothing is
                // stored, so a rerun of the end adds the connection toast unless content from an
                // earlier load exists.
                if(!response.isSuccessful())
                {
                    String errorContent = "Code: "+response.code() ;
                    Toast.makeText(GEx_2015_Start.this,errorContent,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExam> list = response.body();
                // A successful reply with no body stores nothing, and the end then decides as it
                // would for a failure.
                if(list == null)
                {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each item overwrites every field, so with several items the last one's values
                // remain; an empty list leaves the fields as they were.
                for (PostThExam t : list){
                    ThingsEx_q1 = t.getThingsEx_q1();
                    ThingsEx_q1Ans1 = t.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = t.getThingsEx_q1Ans2();
                    ThingsEx_q2 = t.getThingsEx_q2();
                    ThingsEx_q2Ans1 = t.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = t.getThingsEx_q2Ans2();
                    ThingsEx_q3 = t.getThingsEx_q3();
                    ThingsEx_q3Ans1 = t.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = t.getThingsEx_q3Ans2();

                    ThingsMC_Q1 = t.getThingsMC_Q1();
                    ThingsMC_AN11 = t.getThingsMC_AN11();
                    ThingsMC_AN12 = t.getThingsMC_AN12();
                    ThingsMC_AN13 = t.getThingsMC_AN13();
                    ThingsMC_AN14 = t.getThingsMC_AN14();

                    ThingsMC_Q2 = t.getThingsMC_Q2();
                    ThingsMC_AN21 = t.getThingsMC_AN21();
                    ThingsMC_AN22 = t.getThingsMC_AN22();
                    ThingsMC_AN23 = t.getThingsMC_AN23();
                    ThingsMC_AN24 = t.getThingsMC_AN24();

                    ThingsMC_Q3 = t.getThingsMC_Q3();
                    ThingsMC_AN31 = t.getThingsMC_AN31();
                    ThingsMC_AN32 = t.getThingsMC_AN32();
                    ThingsMC_AN33 = t.getThingsMC_AN33();
                    ThingsMC_AN34 = t.getThingsMC_AN34();

                    ThingsMC_Q4 = t.getThingsMC_Q4();
                    ThingsMC_AN41 = t.getThingsMC_AN41();
                    ThingsMC_AN42 = t.getThingsMC_AN42();
                    ThingsMC_AN43 = t.getThingsMC_AN43();
                    ThingsMC_AN44 = t.getThingsMC_AN44();

                    ThingsMC_Q5 = t.getThingsMC_Q5();
                    ThingsMC_AN51 = t.getThingsMC_AN51();
                    ThingsMC_AN52 = t.getThingsMC_AN52();
                    ThingsMC_AN53 = t.getThingsMC_AN53();
                    ThingsMC_AN54 = t.getThingsMC_AN54();

                    Things_S1 = t.getThings_S1();
                    Things_S2 = t.getThings_S2();
                    Things_S3 = t.getThings_S3();
                    Things_S4 = t.getThings_S4();
                    Things_S5 = t.getThings_S5();
                    Things_S6 = t.getThings_S6();

                    Things_a = t.getThings_a();
                    Things_b = t.getThings_b();
                    Things_c = t.getThings_c();
                    Things_d = t.getThings_d();
                    Things_e = t.getThings_e();
                    Things_f = t.getThings_f();

                    p1_ans = t.getp1_ans();
                    p2_ans = t.getp2_ans();
                    p3_ans = t.getp3_ans();
                    p4_ans = t.getp4_ans();
                    p5_ans = t.getp5_ans();
                    p6_ans = t.getp6_ans();


                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Network and parsing failures land here; the dialog is closed before the toast,
                // and a parked end is rerun so it can finish.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2015_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }
    // Keeps the current orientation fixed while the exam is loading
    public void lockOri() {
        // The SENSOR_ variants hold the current orientation class while still letting the sensor
        // flip between its two directions.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running against a destroyed activity, and clearing
        // mWaiting keeps a late reply from rerunning the end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
