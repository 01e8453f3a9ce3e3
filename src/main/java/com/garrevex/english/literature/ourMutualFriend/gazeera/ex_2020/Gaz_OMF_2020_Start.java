/*
 * Shows an exam start screen and, when the start button is pressed, runs a countdown of
 * Launch.START_TIME alongside an authenticated Retrofit request that fills the class's static
 * question, option and answer fields. The countdown's onFinish decides whether Gaz_OMF_2020_Qus is
 * opened or a connection toast is shown. If the countdown ends while a request is still out and no
 * data is loaded, it parks itself in mWaiting, and whichever reply callback comes next calls it
 * again. mRequestsOut and mWaiting are the state shared by the timer and the callbacks, and
 * onDestroy clears them so nothing runs after the screen is gone.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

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

public class Gaz_OMF_2020_Start extends AppCompatActivity {
    /**
     * Built once when the class loads, with NO_WRAP so the encoded value has no line break inside
     * the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    protected static String year;
    /**
     * Static and replaced by a new dialog on each start, so the callbacks always close the latest
     * one.
     */
    public static ProgressDialog dialog;
    TextView head, ustaz;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Never reduced anywhere here, so every start waits the same full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Static, so values from an earlier successful load stay set on later visits to this screen;
     * onFinish treats a non-null ThingsEx_q1 as proof that data is loaded.
     */
    protected static String ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2,
            ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2,
            ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2,
            ThingsMC_Q1,ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14,
            ThingsMC_Q2,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24,
            ThingsMC_Q3,ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34,
            ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44,
            ThingsMC_Q5,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54,
            Things_S1,Things_S2,Things_S3,Things_S4,Things_S5,Things_S6,
            Things_a,Things_b,Things_c,Things_d,Things_e,Things_f,
            p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private MediaPlayer mp,mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Gaz_OMF_EX2020);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this,R.raw.click_sound);
    }

    /**
     * The questions screen opens when the timer finishes, or later when a slower response arrives.
     * The wait therefore always lasts the full Launch.START_TIME, even if the data comes back
     * early.
     */
    public void start(View view) {
        // A live countdown means a load is already in progress, so repeated taps start no second
        // timer or request; once onFinish clears the field, a new tap starts over.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamDesk server");
        dialog.show();
        // Made cancelable after showing, so the user can dismiss it; this stops neither the timer
        // nor the request.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every second, but onTick is empty, so only onFinish has any effect.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first so start can run again and onDestroy skips a finished timer; this
                // also runs when a reply calls this end again.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the time runs out with one request out and no data, so mRequestsOut is
                // 1 and this end is parked. The reply then drops the count to 0, fills the fields
                // and calls onFinish, which now passes this check, closes the dialog and opens the
                // questions.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Open the questions only if the exam data has arrived by now
                dialog.cancel();
                dialog.hide();
                if (ThingsEx_q1 != null){
                    Intent intent = new Intent(Gaz_OMF_2020_Start.this, Gaz_OMF_2020_Qus.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(Gaz_OMF_2020_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call(){
        // Each request sent through this client gets the Authorization header added; rebuilding
        // with the same method and body leaves the rest of the request unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request newRequest;
                        newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(),request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The exam is requested with the fixed argument 3120; on Android, Retrofit delivers the
        // enqueue callbacks on the main thread, the same thread as the timer.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3120);

        // Counted before enqueue, so a countdown ending at any moment sees this request as out.
        // Clearing mWaiting stops an end parked by an earlier countdown from being run by this
        // reply.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Each callback path decrements first, so a parked end it runs no longer sees this
                // request as out.
                mRequestsOut--;
                if (!response.isSuccessful()) {
                    // For example, a 500 reply shows "Code: 500"; a parked end then finds no data,
                    // unless some was loaded earlier, and shows its toast.
                    String code = "Code: " + response.code();
                    Toast.makeText(Gaz_OMF_2020_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> posts = response.body();
                // A null body leaves the dialog open; it is closed by the parked end, or later by
                // the countdown's own end.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every element writes the same fields, so the last element wins; an empty list
                // changes nothing and leaves ThingsEx_q1 as it was.
                for (PostThExam post : posts) {
                    ThingsEx_q1         = post.getThingsEx_q1();
                    ThingsEx_q1Ans1     = post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2     = post.getThingsEx_q1Ans2();
                    ThingsEx_q2         = post.getThingsEx_q2();
                    ThingsEx_q2Ans1     = post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2     = post.getThingsEx_q2Ans2();
                    ThingsEx_q3         = post.getThingsEx_q3();
                    ThingsEx_q3Ans1     = post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2     = post.getThingsEx_q3Ans2();

                    ThingsMC_Q1         = post.getThingsMC_Q1();
                    ThingsMC_AN11       = post.getThingsMC_AN11();
                    ThingsMC_AN12       = post.getThingsMC_AN12();
                    ThingsMC_AN13       = post.getThingsMC_AN13();
                    ThingsMC_AN14       = post.getThingsMC_AN14();
                    ThingsMC_Q2         = post.getThingsMC_Q2();
                    ThingsMC_AN21       = post.getThingsMC_AN21();
                    ThingsMC_AN22       = post.getThingsMC_AN22();
                    ThingsMC_AN23       = post.getThingsMC_AN23();
                    ThingsMC_AN24       = post.getThingsMC_AN24();
                    ThingsMC_Q3         = post.getThingsMC_Q3();
                    ThingsMC_AN31       = post.getThingsMC_AN31();
                    ThingsMC_AN32       = post.getThingsMC_AN32();
                    ThingsMC_AN33       = post.getThingsMC_AN33();
                    ThingsMC_AN34       = post.getThingsMC_AN34();
                    ThingsMC_Q4         = post.getThingsMC_Q4();
                    ThingsMC_AN41       = post.getThingsMC_AN41();
                    ThingsMC_AN42       = post.getThingsMC_AN42();
                    ThingsMC_AN43       = post.getThingsMC_AN43();
                    ThingsMC_AN44       = post.getThingsMC_AN44();
                    ThingsMC_Q5         = post.getThingsMC_Q5();
                    ThingsMC_AN51       = post.getThingsMC_AN51();
                    ThingsMC_AN52       = post.getThingsMC_AN52();
                    ThingsMC_AN53       = post.getThingsMC_AN53();
                    ThingsMC_AN54       = post.getThingsMC_AN54();

                    Things_S1           = post.getThings_S1();
                    Things_S2           = post.getThings_S2();
                    Things_S3           = post.getThings_S3();
                    Things_S4           = post.getThings_S4();
                    Things_S5           = post.getThings_S5();
                    Things_S6           = post.getThings_S6();
                    Things_a            = post.getThings_a();
                    Things_b            = post.getThings_b();
                    Things_c            = post.getThings_c();
                    Things_d            = post.getThings_d();
                    Things_e            = post.getThings_e();
                    Things_f            = post.getThings_f();

                    //Ans
                    p1_ans              = post.getp1_ans();
                    p2_ans              = post.getp2_ans();
                    p3_ans              = post.getp3_ans();
                    p4_ans              = post.getp4_ans();
                    p5_ans              = post.getp5_ans();
                    p6_ans              = post.getp6_ans();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                mRequestsOut--;
                // Closes the dialog at once; an unparked countdown still runs to its end and then
                // shows its own toast if no data is loaded.
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Gaz_OMF_2020_Start.this,"هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // Fixes the screen to its current orientation, landscape or portrait, either way up by
        // sensor, while the countdown and request run.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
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
        // Stops a pending onFinish from opening a screen or showing a toast for a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives after this still decrements the count and fills the static fields,
        // but no parked end is run.
        mWaiting = null;
        super.onDestroy();
    }
}
