/*
 * Downloads one exam from a remote JSON API and hands it to the question screen through protected
 * static fields. Pressing start begins a countdown, locks the orientation, shows a progress dialog
 * and sends the request in call(). The reply callback copies every field of the returned posts
 * into the static strings. When the countdown ends, onFinish opens Sin_OMF_2020_Qus if ThingsEx_q1
 * is set and shows a toast otherwise. If the countdown ends while a request is still out and no
 * data has arrived, it parks itself in mWaiting, and the reply, error or failure callback runs
 * that onFinish again.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020;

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

public class Sin_OMF_2020_Start extends AppCompatActivity{

    TextView head, ustaz;
    /**
     * Created anew on each start. Both the countdown end and every request callback cancel it, so
     * it closes at whichever point the wait is settled.
     */
    public static ProgressDialog dialog;

    /**
     * Filled only by the reply callback and read once the question screen opens. Nothing here
     * clears them, so an exam from an earlier round stays in place and keeps ThingsEx_q1 non-null
     * on a later start.
     */
    protected static String ThingsEx_q1, ThingsEx_q1Ans1, ThingsEx_q1Ans2;
    protected static String ThingsEx_q2, ThingsEx_q2Ans1, ThingsEx_q2Ans2;
    protected static String ThingsEx_q3, ThingsEx_q3Ans1, ThingsEx_q3Ans2;

    /**
     * Five multiple-choice questions with four options each: ANxy is filled from getThingsMC_ANxy,
     * so x is the question and y the option.
     */
    protected static String ThingsMC_Q1, ThingsMC_Q2, ThingsMC_Q3, ThingsMC_Q4, ThingsMC_Q5;
    protected static String ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14;
    protected static String ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24;
    protected static String ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34;
    protected static String ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44;
    protected static String ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54;

    /**
     * Six values per group, copied one for one from the matching getters of each post.
     */
    protected static String Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6;
    protected static String Things_a, Things_b, Things_c, Things_d, Things_e, Things_f;
    protected static String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    protected static String year;

    /**
     * HTTP Basic credential: "Basic " followed by the Base64 of the user:password bytes. NO_WRAP
     * stops a trailing line break from being added, which would corrupt the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    private MediaPlayer mp, mp2;


    /**
     * Non-null only while a countdown runs. start() uses it to ignore repeated presses, and
     * onFinish and onDestroy end it.
     */
    CountDownTimer mCountDownTimer ;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Never decremented, because onTick is empty, so every press waits the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.Sin_OMF_EX2020);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this,R.raw.click_sound); //sound effect when a button is clicked.
    }

    /**
     * The guard means one countdown and one request per press until the countdown ends.
     * setCancelable(true) lets the user dismiss the dialog, but the countdown and request keep
     * running. call() only enqueues the request, so this method returns at once.
     */
    public void start(View v) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(Sin_OMF_2020_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnly server");
        dialog.show();
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    // Waits the fixed launch time, then opens the questions if the exam data has arrived.
    private void startTimer(){
        // The timer fires onFinish on the main thread, where Retrofit on Android also delivers its
        // callbacks. mRequestsOut and mWaiting are therefore touched from one thread only.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {


            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: with one request out (mRequestsOut = 1) and ThingsEx_q1 null, the end
                // parks itself and returns. If an earlier exam is still in the static fields, it
                // does not wait and opens the questions with that data.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // If no data has arrived by the time this check runs, a connection message is shown
                // and the user must press start again.
                if (ThingsEx_q1 != null) {
                    Intent intent = new Intent(Sin_OMF_2020_Start.this, Sin_OMF_2020_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Sin_OMF_2020_Start.this,
                            "هنالك مشكلة في الاتصال_ كرر المحاولة",
                            Toast.LENGTH_LONG).show();
                }

            }
        }.start();

    }



    protected void call(){

        // A new client is built on every call. Its interceptor rebuilds each outgoing request with
        // an Authorization header added.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Passing the original method and body keeps the request unchanged apart
                        // from the added header.
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        int classCode = 8120;
        // Retrofit needs a base URL that ends in "/". Relative paths declared in
        // JsonPlaceHolderApi resolve against this URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(classCode);
        // The count rises before the enqueue, so a countdown that ends before the reply sees the
        // request as outstanding. Clearing mWaiting means only a countdown that ends after this
        // send is resumed by this reply.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // The count drops before any resumed onFinish runs, so that onFinish does not park
                // again. Example: 1 becomes 0, and the parked end then either opens the questions
                // or shows the toast.
                mRequestsOut--;
                if (!response.isSuccessful()) {
                    // For example, a 404 reply shows "Code: 404".
                    String err = "Code: " + response.code();
                    Toast.makeText(Sin_OMF_2020_Start.this, err, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> posts = response.body();
                // A successful reply with no body shows nothing of its own. The resumed onFinish
                // finds no data and shows the connection toast.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites every field, so with several posts the last one wins. An
                // empty list leaves the fields as they were.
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
                // Runs when no usable response arrives, such as a network error or a body that
                // could not be converted.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Sin_OMF_2020_Start.this, "هنالك مشكلة في الاتصال",
                        Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }
    /**
     * Keeps the current orientation, portrait or landscape, so turning the device during the wait
     * does not switch it. The sensor variants still allow the upside-down flip.
     */
    public void lockOri() {
        int i;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            i = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            i = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        setRequestedOrientation(i);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening a screen or showing a toast after the activity is
        // gone. Clearing mWaiting keeps a late reply from running a parked end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
