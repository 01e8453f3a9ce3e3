/*
 * Downloads the 2002 paper's questions and answer options into static fields and, after a
 * three-second countdown, opens Passage2002 if the last answer field holds text. start sends the
 * request through call and starts the countdown. Retrofit delivers its callbacks on the main
 * thread, the same thread the countdown runs on, so the two share mRequestsOut and mWaiting
 * without locking. If the countdown ends while a request is still out and no data is present, it
 * parks itself in mWaiting, and the reply or the failure re-runs its end. The static fields keep
 * their values across instances of this screen.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.dataaccess.ComprePost;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;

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
 * Start screen for the 2002 paper. It fetches the questions and answers, then opens Passage2002
 * once about three seconds have passed and they have arrived.
 */
public class Ex_2002_Start extends AppCompatActivity {


    /**
     * Created anew on each start and dismissed in the countdown's end, including an end re-run by
     * a late reply.
     */
    public static ProgressDialog dialog;
    /**
     * Filled from each ComprePost in a successful reply. They stay null until the first one.
     * MC_AN104 is assigned last in the loop, so it serves as the sign that data has arrived.
     * Because the fields are static, values from an earlier successful run still count here.
     */
    protected static String SH_q1,
            SH_q1_1,
            SH_q2,
            SH_q2_1,
            SH_q3,
            SH_q3_1,
            SH_q4,
            SH_q4_1,
            SH_q5,
            SH_q5_1,
            TF_q1,
            TF_q2,
            TF_q3,
            MC_Q1,
            MC_Q2,
            MC_Q3,
            MC_Q4,
            MC_Q5,
            MC_Q6,
            MC_Q7,
            MC_Q8,
            MC_Q9,
            MC_Q10,
            MC_AN11,
            MC_AN12,
            MC_AN13,
            MC_AN14,
            MC_AN21,
            MC_AN22,
            MC_AN23,
            MC_AN24,
            MC_AN31,
            MC_AN32,
            MC_AN33,
            MC_AN34,
            MC_AN41,
            MC_AN42,
            MC_AN43,
            MC_AN44,
            MC_AN51,
            MC_AN52,
            MC_AN53,
            MC_AN54,
            MC_AN61,
            MC_AN62,
            MC_AN63,
            MC_AN64,
            MC_AN71,
            MC_AN72,
            MC_AN73,
            MC_AN74,
            MC_AN81,
            MC_AN82,
            MC_AN83,
            MC_AN84,
            MC_AN91,
            MC_AN92,
            MC_AN93,
            MC_AN94,
            MC_AN101,
            MC_AN102,
            MC_AN103,
            MC_AN104
            ;

    /**
     * Non-null only while a countdown runs. start uses this to ignore further taps until the
     * countdown's end clears it.
     */
    CountDownTimer countDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);



    }

    /**
     * Queues the request first, then shows the dialog and starts the countdown. The callbacks run
     * on the main thread, so no reply can be handled before this method returns.
     */
    public void start(View view){
        if (countDownTimer != null) {
            return;
        }
        call();


        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnhub's server");
        dialog.show();
        dialog.setCancelable(true);


        // give the request a few seconds before deciding whether the data arrived
        countDownTimer = new CountDownTimer(3000, 1000) {

            // The first tick comes as soon as the timer starts and then about once a second, so
            // the orientation is held from the start of loading.
            public void onTick(long millis) {
                lockOri();
            }
            public void onFinish() {
                // Cleared first, so a tap after this end starts a fresh request and countdown.
                countDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with one request out and MC_AN104 still null. It
                // stores itself and returns with the dialog still showing. When the reply arrives
                // and decrements the count to 0, this end runs again and carries on below.
                if (mRequestsOut > 0 && (MC_AN104 == null || MC_AN104.equals(""))) {
                    mWaiting = this;
                    return;
                }


                // Any text in the last answer opens the passage, whether it came from this request
                // or an earlier one.
                if (MC_AN104 != null && !MC_AN104.equals("")) {
                    Intent i = new Intent(Ex_2002_Start.this, Passage2002.class);
                    startActivity(i);

                }



                // Reached in both outcomes, so the dialog never stays up after a completed end.
                dialog.cancel();
                dialog.hide();

                // Only a missing or empty last answer leads to this message. A response arriving
                // after the three seconds runs this check itself when it comes.
                if(MC_AN104 == null || MC_AN104.equals("")){
                    Toast.makeText(Ex_2002_Start.this,"Unable to connect to Learnhub's Server",Toast.LENGTH_LONG).show();
                }

            }
        }.start();




    }



    /**
     * Built once when the class loads. NO_WRAP keeps the Base64 text free of line breaks, which
     * would break the header line.
     */
    private static final String AUTH =  "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);


    /**
     * Builds a new OkHttp client and Retrofit instance on each call, then queues one GET for the
     * 2002 paper.
     */
    protected void call(){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor()
                {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();



                        // Adds the Authorization header to every request made through this client.
                        // Copying the original method and body leaves the request otherwise
                        // unchanged.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);

                    }

                })
                .build();



        // Retrofit needs a base URL that ends in a slash, which the appended path segment
        // supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "Compre/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2002);

        // Counted before enqueue so that a countdown ending before the reply sees this request as
        // still out. Any parked end is dropped here; the new countdown will decide again.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented before any re-run of the parked end, so that end sees the updated
                // count.
                mRequestsOut--;
                // A non-2xx reply shows its status, for example "Code: 404". The re-run end then
                // shows the connection message as well, unless earlier data is present.
                if (!response.isSuccessful()) {

                    String content = "";
                    content += "Code: "+response.code();


                    Toast.makeText( Ex_2002_Start.this, content, Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost>posts = response.body();
                // A null body leaves every field unchanged but still lets a parked end finish.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                // Each post overwrites the same fields, so the last post in the list wins. An
                // empty list changes nothing.
                for (ComprePost post :posts){
                    SH_q1 =post.getComprSH_q1();
                    SH_q1_1= post.getComprSH_q1_1();
                    SH_q2 =post.getComprSH_q2();
                    SH_q2_1= post.getComprSH_q2_1();
                    SH_q3 =post.getComprSH_q3();
                    SH_q3_1= post.getComprSH_q3_1();
                    SH_q4 =post.getComprSH_q4();
                    SH_q4_1= post.getComprSH_q4_1();
                    SH_q5 =post.getComprSH_q5();
                    SH_q5_1= post.getComprSH_q5_1();

                    TF_q1= post.getComprTF_q1();
                    TF_q2= post.getComprTF_q2();
                    TF_q3= post.getComprTF_q3();

                    MC_Q1= post.getComprMC_Q1();
                    MC_AN11= post.getComprMC_AN11();
                    MC_AN12= post.getComprMC_AN12();
                    MC_AN13= post.getComprMC_AN13();
                    MC_AN14= post.getComprMC_AN14();

                    MC_Q2= post.getComprMC_Q2();
                    MC_AN21= post.getComprMC_AN21();
                    MC_AN22= post.getComprMC_AN22();
                    MC_AN23= post.getComprMC_AN23();
                    MC_AN24= post.getComprMC_AN24();

                    MC_Q3= post.getComprMC_Q3();
                    MC_AN31= post.getComprMC_AN31();
                    MC_AN32= post.getComprMC_AN32();
                    MC_AN33= post.getComprMC_AN33();
                    MC_AN34= post.getComprMC_AN34();

                    MC_Q4= post.getComprMC_Q4();
                    MC_AN41= post.getComprMC_AN41();
                    MC_AN42= post.getComprMC_AN42();
                    MC_AN43= post.getComprMC_AN43();
                    MC_AN44= post.getComprMC_AN44();

                    MC_Q5= post.getComprMC_Q5();
                    MC_AN51= post.getComprMC_AN51();
                    MC_AN52= post.getComprMC_AN52();
                    MC_AN53= post.getComprMC_AN53();
                    MC_AN54= post.getComprMC_AN54();

                    MC_Q6= post.getComprMC_Q6();
                    MC_AN61= post.getComprMC_AN61();
                    MC_AN62= post.getComprMC_AN62();
                    MC_AN63= post.getComprMC_AN63();
                    MC_AN64= post.getComprMC_AN64();

                    MC_Q7= post.getComprMC_Q7();
                    MC_AN71= post.getComprMC_AN71();
                    MC_AN72= post.getComprMC_AN72();
                    MC_AN73= post.getComprMC_AN73();
                    MC_AN74= post.getComprMC_AN74();

                    MC_Q8= post.getComprMC_Q8();
                    MC_AN81= post.getComprMC_AN81();
                    MC_AN82= post.getComprMC_AN82();
                    MC_AN83= post.getComprMC_AN83();
                    MC_AN84= post.getComprMC_AN84();

                    MC_Q9= post.getComprMC_Q9();
                    MC_AN91= post.getComprMC_AN91();
                    MC_AN92= post.getComprMC_AN92();
                    MC_AN93= post.getComprMC_AN93();
                    MC_AN94= post.getComprMC_AN94();

                    MC_Q10= post.getComprMC_Q10();
                    MC_AN101= post.getComprMC_AN101();
                    MC_AN102= post.getComprMC_AN102();
                    MC_AN103= post.getComprMC_AN103();
                    MC_AN104= post.getComprMC_AN104();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Counts the request as no longer out, then lets a parked end finish with whatever
                // data it has.
                mRequestsOut--;
                Toast.makeText(Ex_2002_Start.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }





    /**
     * Locks to the sensor variant of the current orientation. The screen can still flip within
     * portrait or within landscape, but cannot switch between the two while loading.
     */
    public  void lockOri(){
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);


        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks. Clearing mWaiting keeps a reply that arrives after destruction from
        // running the end on this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
