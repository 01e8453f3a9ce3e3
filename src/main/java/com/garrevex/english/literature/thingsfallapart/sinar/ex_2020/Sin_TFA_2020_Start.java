/*
 * Runs one timed load of an exam set: a tap starts a countdown and an authenticated Retrofit
 * request together, and the reply copies each field of the returned item into static strings. The
 * countdown's onFinish decides what follows. It opens the question screen only when ThingsEx_q1
 * has been filled, and otherwise shows a connection error. mRequestsOut and mWaiting tie the two
 * together, so the full body of onFinish runs only after both the countdown and the request are
 * done, whichever ends last. The timer and the Retrofit callbacks both run on the main thread, so
 * these fields are read and changed without locks.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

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
 * Loads one exam set from the server, then opens Sin_TFA_2020_Qus when a fixed timer ends, not
 * when the response arrives, unless the response arrives after the timer ends.
 */
public class Sin_TFA_2020_Start extends AppCompatActivity {
    TextView head, ustaz;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=(TextView)findViewById(R.id. head);
        ustaz=(TextView)findViewById(R.id.ustaz);
        head.setText(R.string.Sin_TFA_EX2020);
        ustaz.setText(R.string.ustaz);
        // The click player is made once here and replayed by start() on each accepted tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Static, so the callbacks and onFinish reach the dialog that the latest start() created; each
     * start() replaces it.
     */
    public static ProgressDialog dialog;

    protected static String year ;
    /**
     * Within this class, only a successful reply with a non-null body writes these. Because they
     * are static, values from an earlier load in the same process stay until a later reply
     * overwrites them. ThingsEx_q1 also serves as the loaded flag that onFinish tests.
     */
    protected static String ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2;
    protected static String ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2;
    protected static String ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2;
    protected static String ThingsMC_Q1,ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14;
    protected static String ThingsMC_Q2,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24;
    protected static String ThingsMC_Q3,ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34;
    protected static String ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44;
    protected static String ThingsMC_Q5,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54;
    protected static String Things_S1,Things_S2,Things_S3,Things_S4,Things_S5,Things_S6;
    protected static String Things_a,Things_b,Things_c,Things_d,Things_e,Things_f;

    protected static String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    CountDownTimer countDownTimer;
    /**
     * Shortest wait before leaving this screen. It is taken from Launch.START_TIME and is not
     * reduced anywhere here.
     */
    long mTimeLeftInMillis= Launch.START_TIME;
    /**
     * Non-null only while a countdown runs. start() sets it and onFinish clears it, so it is the
     * guard that stops a second tap from starting a second timer and request.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Built once when the class loads and added to each request by the interceptor in call().
     * NO_WRAP keeps line breaks out of the encoded text, which a header value cannot contain.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    private MediaPlayer mp,mp2;
    /**
     * The order matters. The timer is started first so the wait counts from the tap; if the
     * request has not returned when it ends, the wait lasts until it does. The dialog is created
     * before call() because its callbacks cancel it.
     */
    public void start(View view)
    {
        // A tap during a running countdown is ignored. Once onFinish has run, a new tap starts a
        // fresh timer and a fresh request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyNest server");
        dialog.show();
        // Back can dismiss the dialog, but that stops neither the countdown nor the request, so
        // onFinish still opens the next screen or shows the error.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    /**
     * The timer's onFinish is the only path to the question screen. A response that arrives after
     * the timer ends is stored and then runs onFinish itself.
     */
    private void startTimer(){
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap even while this end is waiting for a
                // reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waits only while nothing is loaded. Because ThingsEx_q1 is static, a value left
                // by an earlier load in the same process lets this end go on at once, even with
                // the request still out.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    // Trace: the timer ends with mRequestsOut 1 and ThingsEx_q1 null, so this
                    // timer is stored. The reply later drops the count to 0, fills ThingsEx_q1 and
                    // calls onFinish. onFinish clears mWaiting, passes the check and opens the
                    // questions.
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // The outcome rests on ThingsEx_q1 alone. A failed, empty or null-field reply with
                // no earlier load leaves it null and leads to the error toast.
                if(ThingsEx_q1!=null){
                    Intent intent=new Intent(Sin_TFA_2020_Start.this,Sin_TFA_2020_Qus.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(Sin_TFA_2020_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    protected void call(){

        // A new client and Retrofit instance are built on each call. The interceptor copies the
        // outgoing request, adds the Authorization header and keeps its method and body, so every
        // request this client sends carries AUTH.
        OkHttpClient client = new OkHttpClient.Builder()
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
                }).build();


        // Retrofit rejects a base URL that does not end in '/', which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi=retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>>call=jsonPlaceHolderApi.getPostExam(8020);

        // Counted before enqueue so a timer that ends before any reply sees the request as out.
        // onResponse and onFailure each take it back off once. Clearing mWaiting drops any stored
        // end from an earlier tap.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Decremented first so the onFinish it may call sees no request out and gets past
                // the wait.
                mRequestsOut--;
                // An HTTP error code is shown and the dialog closed. A waiting end then finds
                // ThingsEx_q1 still null and shows the connection error as well.
                if(!response.isSuccessful())
                {
                    String m="Code: "+response.code();
                    Toast.makeText(Sin_TFA_2020_Start.this,m, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam>postThExams=response.body();
                // A null body leaves the dialog open. A waiting end closes it now; otherwise the
                // timer's own end does.
                if(postThExams==null)
                {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each item overwrites every field, so with several items the last one wins. An
                // empty list changes nothing and leaves ThingsEx_q1 as it was.
                for (PostThExam post:postThExams){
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
                // Reached on no connection, a timeout, or a body Gson cannot convert. Like the
                // error-code path, it closes the dialog and hands over to a waiting end.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Sin_TFA_2020_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri()
    {
        // Pins the activity to the orientation it has at the tap; the SENSOR_ forms still allow
        // the upside-down form of that orientation. Without it, a portrait/landscape turn would by
        // default recreate the activity, and onDestroy would cancel the running countdown.
        int or = getResources().getConfiguration().orientation;
        if(or == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps onFinish from starting the next screen from a destroyed
        // activity. Clearing mWaiting does the same for a reply that arrives later.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
