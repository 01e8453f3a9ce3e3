/*
 * Runs the wait before the 2018 exam opens. A tap on start begins a fixed countdown, locks the
 * screen orientation, shows a cancelable progress dialog and sends one authenticated Retrofit
 * request for the 2018 exam. The reply copies each returned record's fields into the static
 * strings that the question screens read. The countdown and the callback are linked through
 * mRequestsOut and mWaiting. The countdown's end closes the dialog and then opens Ex_2018_Qus or
 * shows an error toast. If the countdown ends while the request is still out and nothing is loaded
 * yet, that end is deferred until the reply arrives.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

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

public class Ex_2018_Start extends AppCompatActivity {
    /**
     * mCountDownTimer is non-null only while the wait countdown runs: start() uses it to ignore
     * repeated taps, and its own onFinish clears it so a later tap can start again.
     */
    CountDownTimer mCountDownTimer,countDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * This is how long the wait lasts before the exam opens. It does not depend on when the
     * request finishes, unless the request is still out when it ends.
     */
    long mTimeLeftInMillis=Launch.START_TIME;
    /**
     * Static, so the loaded exam outlives this activity instance. All start null, and ThingsEx_q1
     * still being null once the timer has ended and the request is over is what counts as a
     * failed load.
     */
    protected static String
            ThingsEx_q1,
            ThingsEx_q1Ans1,
            ThingsEx_q1Ans2,
            ThingsEx_q2,
            ThingsEx_q2Ans1,
            ThingsEx_q2Ans2,
            ThingsEx_q3,
            ThingsEx_q3Ans1,
            ThingsEx_q3Ans2,
            ThingsMC_Q1,
            ThingsMC_AN11,
            ThingsMC_AN12,
            ThingsMC_AN13,
            ThingsMC_AN14,
            ThingsMC_Q2,
            ThingsMC_AN21,
            ThingsMC_AN22,
            ThingsMC_AN23,
            ThingsMC_AN24,
            ThingsMC_Q3,
            ThingsMC_AN31,
            ThingsMC_AN32,
            ThingsMC_AN33,
            ThingsMC_AN34,
            ThingsMC_Q4,
            ThingsMC_AN41,
            ThingsMC_AN42,
            ThingsMC_AN43,
            ThingsMC_AN44,
            ThingsMC_Q5,
            ThingsMC_AN51,
            ThingsMC_AN52,
            ThingsMC_AN53,
            ThingsMC_AN54,
            Things_S1,
            Things_S2,
            Things_S3,
            Things_S4,
            Things_S5,
            Things_S6,
            Things_a,
            Things_b,
            Things_c,
            Things_d,
            Things_e,
            Things_f,
            p1_ans,
            p2_ans,
            p3_ans,
            p4_ans,
            p5_ans,
            p6_ans,
            year=null;
    private MediaPlayer mp;
    /**
     * Built once when the class loads. NO_WRAP keeps Base64 from adding a line break, which would
     * corrupt the header value.
     */
    private static final String AUTH="Basic " + Base64.encodeToString( ("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);
    /**
     * Static, and replaced on each start() call; the countdown's end and every callback path
     * cancel and hide whichever dialog it holds then.
     */
    public static ProgressDialog  dialog ;
    TextView head,ustaz;
    private MediaPlayer mp2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=(TextView)findViewById(R.id.head);
        ustaz=(TextView)findViewById(R.id.ustaz);
        head.setText(R.string.EX2018);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }


    /**
     * The order matters: the countdown starts before the request, so the wait length is fixed
     * whatever the network does. The dialog exists before call() because the callbacks close it.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Pins the screen to the sensor variant of its current orientation for the wait.
        lockOri();
        dialog = new ProgressDialog(Ex_2018_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Orbit server");
        dialog.show();
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    // Opens the exam once the timer ends, if the questions are loaded by then or by the late reply
    private void startTimer(){
        // The 1000 ms tick interval has no effect because onTick is empty; only onFinish does
        // work.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with one request out and ThingsEx_q1 still null, so
                // the timer stores itself and returns with the dialog still showing. When the
                // reply arrives it drops mRequestsOut to 0 and calls this onFinish again, which
                // now goes past this check. If ThingsEx_q1 is already set from an earlier load in
                // the process, there is no waiting at all.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // The dialog is closed here whether or not the load succeeded. A response still out
                // when the timer ends runs this end itself when it comes.
                dialog.cancel();
                dialog.hide();
                // Only the first written question is checked; the other static fields are assumed
                // filled along with it.
                if (ThingsEx_q1!=null) {
                    Intent intent= new Intent(Ex_2018_Start.this, Ex_2018_Qus.class);
                    startActivity(intent);
                }else
                    Toast.makeText(Ex_2018_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();

            }
        }.start();
    }

    /**
     * Builds a new client and Retrofit instance on each call. The interceptor rebuilds each
     * request with the Authorization header added, keeping the original method and body. The base
     * URL is the server address from RetrofitClient plus a fixed path.
     */
    protected void call()
    {
        OkHttpClient client= new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request orginal=chain.request();
                        Request request=orginal.newBuilder()
                                .addHeader("Authorization",AUTH)
                                .method(orginal.method(),orginal.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi=retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call=jsonPlaceHolderApi.getPostExam(2018);
        // The counter goes up before enqueue, so a countdown ending before the reply sees the
        // request as out and waits for it.
        mRequestsOut++;
        // Drops any countdown end stored earlier, so only an end that happens after this request
        // was sent is deferred to its reply.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // The decrement comes first so that the deferred onFinish called below sees no
                // request out and does not store itself again.
                mRequestsOut--;

                // A non-2xx status shows the code and closes the dialog here, then lets a waiting
                // countdown end report the failure.
                if (!response.isSuccessful())
                {
                    String message="Code: "+response.code();
                    Toast.makeText(Ex_2018_Start.this,message,Toast.LENGTH_LONG).show();

                    dialog.cancel();
                    dialog.hide();

                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> postThExamS=response.body();
                // With a null body, the static fields keep whatever values they had before.
                if (postThExamS==null)
                {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each record overwrites every field, so the last record in the list wins. An
                // empty list leaves the fields unchanged, which leads to the error toast if
                // nothing was loaded before.
                for (PostThExam postThExam: postThExamS) {
                    ThingsEx_q1=postThExam.getThingsEx_q1();
                    ThingsEx_q1Ans1=postThExam.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2=postThExam.getThingsEx_q1Ans2();
                    ThingsEx_q2=postThExam.getThingsEx_q2();
                    ThingsEx_q2Ans1=postThExam.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2=postThExam.getThingsEx_q2Ans2();
                    ThingsEx_q3=postThExam.getThingsEx_q3();
                    ThingsEx_q3Ans1=postThExam.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2=postThExam.getThingsEx_q3Ans2();
                    ThingsMC_Q1=postThExam.getThingsMC_Q1();
                    ThingsMC_AN11=postThExam.getThingsMC_AN11();
                    ThingsMC_AN12=postThExam.getThingsMC_AN12();
                    ThingsMC_AN13=postThExam.getThingsMC_AN13();
                    ThingsMC_AN14=postThExam.getThingsMC_AN14();
                    ThingsMC_Q2=postThExam.getThingsMC_Q2();
                    ThingsMC_AN21=postThExam.getThingsMC_AN21();
                    ThingsMC_AN22=postThExam.getThingsMC_AN22();
                    ThingsMC_AN23=postThExam.getThingsMC_AN23();
                    ThingsMC_AN24=postThExam.getThingsMC_AN24();
                    ThingsMC_Q3=postThExam.getThingsMC_Q3();
                    ThingsMC_AN31=postThExam.getThingsMC_AN31();
                    ThingsMC_AN32=postThExam.getThingsMC_AN32();
                    ThingsMC_AN33=postThExam.getThingsMC_AN33();
                    ThingsMC_AN34=postThExam.getThingsMC_AN34();

                    ThingsMC_Q4=postThExam.getThingsMC_Q4();
                    ThingsMC_AN41=postThExam.getThingsMC_AN41();
                    ThingsMC_AN42=postThExam.getThingsMC_AN42();
                    ThingsMC_AN43=postThExam.getThingsMC_AN43();
                    ThingsMC_AN44=postThExam.getThingsMC_AN44();
                    ThingsMC_Q5=postThExam.getThingsMC_Q5();
                    ThingsMC_AN51=postThExam.getThingsMC_AN51();
                    ThingsMC_AN52=postThExam.getThingsMC_AN52();
                    ThingsMC_AN53=postThExam.getThingsMC_AN53();
                    ThingsMC_AN54=postThExam.getThingsMC_AN54();
                    Things_S1=postThExam.getThings_S1();
                    Things_S2=postThExam.getThings_S2();
                    Things_S3=postThExam.getThings_S3();
                    Things_S4=postThExam.getThings_S4();
                    Things_S5=postThExam.getThings_S5();
                    Things_S6=postThExam.getThings_S6();
                    Things_a=postThExam.getThings_a();
                    Things_b=postThExam.getThings_b();
                    Things_c=postThExam.getThings_c();
                    Things_d=postThExam.getThings_d();
                    Things_e=postThExam.getThings_e();
                    Things_f=postThExam.getThings_f();
                    p1_ans=postThExam.getp1_ans();
                    p2_ans=postThExam.getp2_ans();
                    p3_ans=postThExam.getp3_ans();
                    p4_ans=postThExam.getp4_ans();
                    p5_ans=postThExam.getp5_ans();
                    p6_ans=postThExam.getp6_ans();
                }


                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Network or conversion failure: the dialog is closed at once, and a waiting
                // countdown end then finds ThingsEx_q1 null, unless it was loaded before, and
                // shows its own toast as well.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2018_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Maps the current orientation to its sensor variant, so the device can still flip 180 degrees
     * but cannot switch between portrait and landscape.
     */
    public void lockOri()
    {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from starting the next screen after this one is gone. Clearing
        // mWaiting keeps a late reply from running a deferred end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
