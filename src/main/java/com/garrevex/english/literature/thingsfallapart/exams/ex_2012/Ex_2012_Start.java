/*
 * Shows a start screen for the 2012 exam and opens the question screen once the exam data is
 * loaded. A tap on the start button starts a fixed countdown and, alongside it, one Retrofit
 * request for year 2012. The reply copies every exam field into static strings of this class. The
 * countdown's end decides the outcome: with ThingsEx_q1 set it opens Ex_2012_Qus, otherwise it
 * shows a toast. If the countdown ends while the request is still out and nothing is loaded, it
 * parks itself in mWaiting, and the reply or failure later runs that same end, so the two paths
 * meet in either order.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ex_2012_Start extends AppCompatActivity {

    TextView head;
    TextView ustaz;
    /**
     * Non-null only while the countdown runs. start uses it to ignore further taps, and onFinish
     * clears it, so a tap after the countdown has ended starts a new round.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before the request is enqueued and lowered first in each callback, so a
     * countdown end run from a callback sees that request as finished.
     */
    int mRequestsOut;

    /**
     * The countdown length is the wait before this screen decides whether to move on. A network
     * response still out when it ends is awaited.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer countDownTimer;
    private MediaPlayer mp;
    /**
     * Static so the timer and the network callbacks close the same dialog. Wherever loading ends,
     * cancel and hide are both called on it.
     */
    public static ProgressDialog dialog;
    private MediaPlayer mp2;
    /**
     * Exam strings filled by the latest reply. They are static and protected, so they outlive this
     * activity instance and other classes in the package can read them. A value kept from an
     * earlier load still counts as loaded when ThingsEx_q1 is checked.
     */
    protected static String p1_ans;
    protected static String p2_ans;
    protected static String p3_ans;
    protected static String p4_ans;
    protected static String p5_ans;
    protected static String p6_ans;
    protected static String year;
    protected static   String ThingsEx_q1;
    protected static   String ThingsEx_q1Ans1;
    protected static   String ThingsEx_q1Ans2;
    protected static   String ThingsEx_q2;
    protected static   String ThingsEx_q2Ans1;
    protected static   String ThingsEx_q2Ans2;
    protected static   String ThingsEx_q3;
    protected static   String ThingsEx_q3Ans1;
    protected static   String ThingsEx_q3Ans2;
    protected static   String ThingsMC_Q1;
    protected static   String ThingsMC_AN11;
    protected static   String ThingsMC_AN12;
    protected static   String ThingsMC_AN13;
    protected static   String ThingsMC_AN14;
    protected static   String ThingsMC_Q2;
    protected static   String ThingsMC_AN21;
    protected static   String ThingsMC_AN22;
    protected static   String ThingsMC_AN23;
    protected static   String ThingsMC_AN24;
    protected static   String ThingsMC_Q3;
    protected static   String ThingsMC_AN31;
    protected static   String ThingsMC_AN32;
    protected static   String ThingsMC_AN33;
    protected static   String ThingsMC_AN34;
    protected static   String ThingsMC_Q4;
    protected static   String ThingsMC_AN41;
    protected static   String ThingsMC_AN42;
    protected static   String ThingsMC_AN43;
    protected static   String ThingsMC_AN44;
    protected static   String ThingsMC_Q5;
    protected static   String ThingsMC_AN51;
    protected static   String ThingsMC_AN52;
    protected static   String ThingsMC_AN53;
    protected static   String ThingsMC_AN54;
    protected static   String Things_S1;
    protected static   String Things_S2;
    protected static   String Things_S3;
    protected static   String Things_S4;
    protected static   String Things_S5;
    protected static   String Things_S6;
    protected static   String Things_a;
    protected static   String Things_b;
    protected static   String Things_c;
    protected static   String Things_d;
    protected static   String Things_e;
    protected static   String Things_f;
    /**
     * Authorization header value, computed once when the class loads: Basic followed by the Base64
     * of a fixed user:password string. NO_WRAP keeps line breaks out of the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head =(TextView)findViewById(R.id.head);
        ustaz =(TextView)findViewById(R.id.ustaz);
        head.setText(R.string.EX2012);
        ustaz.setText(R.string.ustaz);

        // Get a MediaPlayer instance. This loads the audio resource into the MediaPlayer
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * Order matters here. The timer starts before the request, and its onFinish, not the response,
     * decides whether to open the question screen. If the response arrives after the timer ends,
     * it runs that onFinish itself.
     */
    public void start(View view) {
        // A second tap while the countdown runs would otherwise start another timer and another
        // request, so it is ignored.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Pins the current orientation family before the dialog appears.
        lockOri();
        dialog = new ProgressDialog(Ex_2012_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to eClass server");
        dialog.show();
        dialog.setCancelable(true);
        // The request is sent after the timer exists, so mCountDownTimer already blocks repeat
        // taps before any network work begins.
        call();
        mp.start();

    }

    private void startTimer() {
        // Ticks every second, but onTick does nothing; only the end matters. mTimeLeftInMillis is
        // never changed in this class, so every round lasts Launch.START_TIME.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first so that a later tap can start a new round.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and ThingsEx_q1 null, so this
                // timer is parked. The reply lowers the count to 0, fills ThingsEx_q1 and calls
                // onFinish again, which now passes this check and opens the question screen.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // ThingsEx_q1 alone decides whether the exam counts as loaded; the other fields
                // are not checked.
                if ( ThingsEx_q1!=null){
                    Intent i = new Intent(Ex_2012_Start.this, Ex_2012_Qus.class);
                    startActivity(i);
                } else {
                    Toast.makeText(Ex_2012_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة" , Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call(){
        // Each call builds a fresh client. Its interceptor rebuilds every outgoing request with
        // the Authorization header added and keeps the method and body as they were.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        }).build();
        // The base URL is the server from RetrofitClient plus a fixed path. Retrofit requires a
        // base URL ending in a slash, and this suffix supplies it.
        Retrofit retrofit=new retrofit2.Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi api=retrofit.create(JsonPlaceHolderApi.class);
        // Requests year 2012. The reply is a list in which each element holds one full exam
        // record.
        Call<List<PostThExam>> call= api.getPostExam(2012);
        mRequestsOut++;
        // A countdown end parked by an earlier round is dropped here, because the new round's own
        // countdown now decides.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Lowered before any return, so a parked end run below sees no request still out.
                mRequestsOut--;
                // On a non-2xx status the code is shown, the dialog closes, and a parked end
                // reports the result from the current ThingsEx_q1.
                if(!response.isSuccessful()){
                    String error= "Code: "+response.code();
                    Toast.makeText(Ex_2012_Start.this, error, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return ;
                }
                List<PostThExam> exams= response.body();
                // A missing body leaves the exam fields unchanged, and a parked end decides from
                // whatever ThingsEx_q1 already holds.
                if(exams == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Every element overwrites the same static fields, so with several records the
                // last one wins; an empty list changes nothing.
                for (PostThExam exam: exams)
                {
                    ThingsEx_q1=exam.getThingsEx_q1();
                    ThingsEx_q1Ans1=exam.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2=exam.getThingsEx_q1Ans2();
                    ThingsEx_q2=exam.getThingsEx_q2();
                    ThingsEx_q2Ans1=exam.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2=exam.getThingsEx_q2Ans2();
                    ThingsEx_q3=exam.getThingsEx_q3();
                    ThingsEx_q3Ans1=exam.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2=exam.getThingsEx_q3Ans2();
                    ThingsMC_Q1=exam.getThingsMC_Q1();
                    ThingsMC_AN11=exam.getThingsMC_AN11();
                    ThingsMC_AN12=exam.getThingsMC_AN12();
                    ThingsMC_AN13=exam.getThingsMC_AN13();
                    ThingsMC_AN14=exam.getThingsMC_AN14();
                    ThingsMC_Q2=exam.getThingsMC_Q2();
                    ThingsMC_AN21=exam.getThingsMC_AN21();
                    ThingsMC_AN22=exam.getThingsMC_AN22();
                    ThingsMC_AN23=exam.getThingsMC_AN23();
                    ThingsMC_AN24=exam.getThingsMC_AN24();
                    ThingsMC_Q3=exam.getThingsMC_Q3();
                    ThingsMC_AN31=exam.getThingsMC_AN31();
                    ThingsMC_AN32=exam.getThingsMC_AN32();
                    ThingsMC_AN33=exam.getThingsMC_AN33();
                    ThingsMC_AN34=exam.getThingsMC_AN34();
                    ThingsMC_Q4=exam.getThingsMC_Q4();
                    ThingsMC_AN41=exam.getThingsMC_AN41();
                    ThingsMC_AN42=exam.getThingsMC_AN42();
                    ThingsMC_AN43=exam.getThingsMC_AN43();
                    ThingsMC_AN44=exam.getThingsMC_AN44();
                    ThingsMC_Q5=exam.getThingsMC_Q5();
                    ThingsMC_AN51=exam.getThingsMC_AN51();
                    ThingsMC_AN52=exam.getThingsMC_AN52();
                    ThingsMC_AN53=exam.getThingsMC_AN53();
                    ThingsMC_AN54=exam.getThingsMC_AN54();
                    Things_S1=exam.getThings_S1();
                    Things_S2=exam.getThings_S2();
                    Things_S3=exam.getThings_S3();
                    Things_S4=exam.getThings_S4();
                    Things_S5=exam.getThings_S5();
                    Things_S6=exam.getThings_S6();
                    Things_a=exam.getThings_a();
                    Things_b=exam.getThings_b();
                    Things_c=exam.getThings_c();
                    Things_d=exam.getThings_d();
                    Things_e=exam.getThings_e();
                    Things_f=exam.getThings_f();
                    p1_ans=exam.getp1_ans();
                    p2_ans=exam.getp2_ans();
                    p3_ans=exam.getp3_ans();
                    p4_ans=exam.getp4_ans();
                    p5_ans=exam.getp5_ans();
                    p6_ans=exam.getp6_ans();
                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // On a transport error the exam fields keep their old values, so a parked end can
                // still open the screen with data from an earlier load.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2012_Start.this, "هنالك مشكلة في الاتصال" , Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri(){
        // SENSOR_LANDSCAPE and SENSOR_PORTRAIT still allow the upside-down variant of the current
        // orientation but block switching between portrait and landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onFinish cannot use the dialog or open a screen after
        // this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Also drops a parked countdown end, so a reply that arrives late no longer runs it.
        mWaiting = null;
        super.onDestroy();
    }
}
