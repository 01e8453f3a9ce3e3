/*
 * Shows the start screen for the 2016 exam and, on the start tap, runs a countdown while fetching
 * the exam content over HTTP with Retrofit. The reply copies each field of the returned posts into
 * protected static strings, so the data outlives this activity and other classes can read it. The
 * countdown and the request meet in onFinish, which is the only place the question screen is
 * opened. If the countdown ends while a request is still out and nothing has loaded, it parks
 * itself in mWaiting, and the reply's callback then calls its onFinish. The static progress dialog
 * is closed by whichever path ends first.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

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

public class GEx_2016_Start  extends AppCompatActivity {

    /**
     * Filled only by onResponse. ThingsEx_q1 also serves as the loaded flag that onFinish checks.
     * Because the field is static, data left from an earlier successful load also counts as
     * loaded.
     */
    protected static String year,ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2,ThingsEx_q2,
            ThingsEx_q2Ans1,ThingsEx_q2Ans2,ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2,
            ThingsMC_Q1,ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14,ThingsMC_Q2 ,
            ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24,ThingsMC_Q3,ThingsMC_AN31,
            ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34,ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,
            ThingsMC_AN43,ThingsMC_AN44,ThingsMC_Q5,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,
            ThingsMC_AN54,Things_S1,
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
            p6_ans
                    ;
    TextView head,ustaz;

    private MediaPlayer mp;
    private MediaPlayer mp2;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    public static ProgressDialog dialog;
    /**
     * The Authorization header value is "Basic " plus a Base64 user:password string. NO_WRAP keeps
     * a line break out of the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * The timer length comes from Launch.START_TIME. The questions never open before this timer
     * ends, and a response slower than this runs the timer's end itself when it arrives.
     */
    long mTimeLeftInMillis = Launch.START_TIME;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=findViewById(R.id.head);
        ustaz=findViewById(R.id.ustaz);

        head.setText(R.string.GThings_EX2016);
        ustaz.setText(R.string.ustaz);
        mp=MediaPlayer.create(this,R.raw.click_sound);




    }
    /**
     * A non-null timer means a start is already pending, so a second tap sends no second request
     * and shows no second dialog.
     */
    public void start(View v){
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Fixes the orientation so that turning the device does not recreate the activity while
        // the timer and request are pending.
        lockOri();

        dialog = new ProgressDialog(GEx_2016_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examora server");
        dialog.show();
        // The back key can dismiss the dialog, but the timer and request carry on.
        dialog.setCancelable(true);

call();
mp.start();
    }


    // Waits for the request, then opens the questions if they were loaded
    private void startTimer() {

        // onTick does nothing, so only the end of the countdown matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so a later tap on start is accepted again, for example after a
                // failed load.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends, the reply has not arrived, mRequestsOut is 1 and
                // ThingsEx_q1 is null, so the timer stores itself and returns. If the data has
                // already loaded, it goes on even while requests are out.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // This runs whether or not the load succeeded. The callbacks may already have
                // closed the dialog.
                dialog.cancel();
                dialog.hide();
                if (ThingsEx_q1!=null) {
                    Intent intent = new Intent(GEx_2016_Start.this, GEx_2016_Qus.class);
                    startActivity(intent);
                }
                else {

                    // This is the no-data path. A failed request has already shown its own message
                    // from onFailure.
                    Toast.makeText(GEx_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();


    }
    /**
     * Builds a fresh client and enqueues one request. Retrofit on Android runs the callbacks on
     * the main thread, so they never run at the same time as onFinish.
     */
    protected void call() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Rebuilds the request with the Authorization header added, keeping the
                        // original method and body.
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)

                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3016);
        // Counted before enqueue, so a countdown ending before the reply sees the request as
        // outstanding.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Decremented first, so a parked onFinish called below sees no request out and
                // goes on to close the dialog.
                mRequestsOut--;
                // A non-2xx reply shows its code and closes the dialog. A parked countdown then
                // shows the no-data toast, because ThingsEx_q1 stays unset.
                if (!response.isSuccessful()) {
                    String text = "Code: " + response.code();
                    Toast toast = Toast.makeText(GEx_2016_Start.this, text, Toast.LENGTH_LONG);
                    toast.show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExam> posts = response.body();
                // A null body sets no fields; it only releases a parked countdown.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Every post writes the same static fields, so with several posts the last one
                // wins, and an empty list sets nothing.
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
                // A failure follows the same order: decrement, close the dialog, show the message,
                // release a parked countdown.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2016_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();


                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * The sensor variants still allow a 180-degree flip within the locked orientation.
     */
    public void  lockOri(){
        int orientation = this.getResources().getConfiguration().orientation;
        // Lock the screen to its current orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening screens for a destroyed activity. Clearing
        // mWaiting stops a late reply from calling it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
