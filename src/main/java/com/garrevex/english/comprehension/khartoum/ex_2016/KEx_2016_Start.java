/*
 * Fetches one comprehension exam from the server and opens the passage screen once it has arrived.
 * start() sends an authenticated Retrofit request through call(), locks the orientation and shows
 * a progress dialog. It then polls once a second for up to ten seconds. The response callback
 * copies every question and answer string into static fields, which later screens such as the
 * true/false one read directly. MC_AN104, the last field written, is the readiness signal the poll
 * waits for; if it stays null, the countdown runs out and a failure toast is shown.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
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

public class KEx_2016_Start extends AppCompatActivity {

    /**
     * Title and subtitle views, filled from string resources in onCreate.
     */
    TextView head, ustaz;

    /**
     * Static so they outlive this activity and can be read by the screens started after it; they
     * stay null until a successful response fills them, and a later response overwrites them.
     */
    protected static String
            SH_q1,SH_q1_1,SH_q2,SH_q2_1,
            SH_q3,SH_q3_1,SH_q4,SH_q4_1,
            SH_q5,SH_q5_1,
            TF_q1,TF_q2,TF_q3,
            MC_Q1,MC_AN11,MC_AN12,MC_AN13,MC_AN14,
            MC_Q2,MC_AN21,MC_AN22,MC_AN23,MC_AN24,
            MC_Q3,MC_AN31,MC_AN32,MC_AN33,MC_AN34,
            MC_Q4,MC_AN41,MC_AN42,MC_AN43,MC_AN44,
            MC_Q5,MC_AN51,MC_AN52,MC_AN53,MC_AN54,
            MC_Q6,MC_AN61,MC_AN62,MC_AN63,MC_AN64,
            MC_Q7,MC_AN71,MC_AN72,MC_AN73,MC_AN74,
            MC_Q8,MC_AN81,MC_AN82,MC_AN83,MC_AN84,
            MC_Q9,MC_AN91,MC_AN92,MC_AN93,MC_AN94,
            MC_Q10,MC_AN101,MC_AN102,MC_AN103,MC_AN104
                    ;

    /**
     * Non-null only while a loading countdown is active; start() uses it as a guard against a
     * second load running at the same time.
     */
    CountDownTimer countDownTimer;

    /**
     * Progress dialog shown while loading; each call to start() replaces it with a new instance.
     */
    public static ProgressDialog dialog;

    /////////////////////////////
    ///////connection internal properties///////
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);


    /**
     * Only binds and labels the header views; no network work happens until start() is triggered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.KCompre_EX2016);
        ustaz.setText(R.string.ustaz);

    }

    /**
     * Click handler that begins a load. It returns at once while a countdown is running, so
     * repeated taps neither send extra requests nor stack timers. The request is queued before the
     * dialog and timer are created, so the timer only polls for a result that is already on its
     * way.
     */
    public void start(View view) {
        if (countDownTimer != null) {
            return;
        }
        call();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyhall's server");
        dialog.show();
        //timer configration
        dialog.setCancelable(true);
        // Ten seconds in total with a tick every second, so the data is checked about ten times
        // before onFinish reports failure. Example: a response arriving 3.5 s in is seen by the
        // next tick, about 4 s in.
        countDownTimer = new CountDownTimer(10000, 1000) {
            // The response handler writes MC_AN104 last, so a non-null value means all fields from
            // the final post are stored; values left over from an earlier successful load also
            // pass this check.
            public void onTick(long millisUntilFinished) {
                // open the passage as soon as the data has arrived
                if (MC_AN104 != null){
                    Intent intent = new Intent(KEx_2016_Start.this, KPassage2016.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling and clearing the timer stops later ticks from opening the passage
                    // again and lets start() run on a later tap.
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

            }
            // Reached only when no tick found the data in time; clearing the field lets the user
            // retry with another tap.
            public void onFinish() {
                countDownTimer = null;
                if (MC_AN104 == null){
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(KEx_2016_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    /////////////////////////
    // functions and methods
    /////////////////////////
    protected void call(){
        //Ading headers to the connection

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    // Adds the Basic Authorization header, built once in AUTH, to every request
                    // sent by this client; rebuilding with the original method and body leaves the
                    // rest of the request unchanged.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                }).build();

        // The base URL is the host returned by RetrofitClient.server() followed by the fixed path
        // FinalApi/public/, and Gson converts the JSON list into ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient).build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Requests the exam posts for the fixed id 4016.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(4016);

        // Runs asynchronously: Retrofit delivers these callbacks on the Android main thread later,
        // while the countdown in start() polls the fields.
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // A non-2xx reply shows its status code and leaves the fields untouched, so the
                // countdown later ends with the failure toast.
                if (!response.isSuccessful()){
                    Toast.makeText(KEx_2016_Start.this, "Code: " + response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                List<ComprePost> comprePosts = response.body();
                // A null body stores nothing and ends the same way as an error code.
                if (comprePosts == null){
                    return;
                }

                // Each post overwrites every field, so with several posts only the last one's
                // values remain; an empty list leaves the fields as they were.
                for (ComprePost comprePost : comprePosts){

                    SH_q1 = comprePost.getComprSH_q1();
                    SH_q1_1 = comprePost.getComprSH_q1_1();
                    SH_q2 = comprePost.getComprSH_q2();
                    SH_q2_1 = comprePost.getComprSH_q2_1();
                    SH_q3 = comprePost.getComprSH_q3();
                    SH_q3_1 = comprePost.getComprSH_q3_1();
                    SH_q4 = comprePost.getComprSH_q4();
                    SH_q4_1 = comprePost.getComprSH_q4_1();
                    SH_q5 = comprePost.getComprSH_q5();
                    SH_q5_1 = comprePost.getComprSH_q5_1();
                    TF_q1 = comprePost.getComprTF_q1();
                    TF_q2 = comprePost.getComprTF_q2();
                    TF_q3 = comprePost.getComprTF_q3();
                    MC_Q1 = comprePost.getComprMC_Q1();
                    MC_AN11 = comprePost.getComprMC_AN11();
                    MC_AN12 = comprePost.getComprMC_AN12();
                    MC_AN13 = comprePost.getComprMC_AN13();
                    MC_AN14 = comprePost.getComprMC_AN14();
                    MC_Q2 = comprePost.getComprMC_Q2();
                    MC_AN21 = comprePost.getComprMC_AN21();
                    MC_AN22 = comprePost.getComprMC_AN22();
                    MC_AN23 = comprePost.getComprMC_AN23();
                    MC_AN24 = comprePost.getComprMC_AN24();
                    MC_Q3 = comprePost.getComprMC_Q3();
                    MC_AN31 = comprePost.getComprMC_AN31();
                    MC_AN32 = comprePost.getComprMC_AN32();
                    MC_AN33 = comprePost.getComprMC_AN33();
                    MC_AN34 = comprePost.getComprMC_AN34();
                    MC_Q4 = comprePost.getComprMC_Q4();
                    MC_AN41 = comprePost.getComprMC_AN41();
                    MC_AN42 = comprePost.getComprMC_AN42();
                    MC_AN43 = comprePost.getComprMC_AN43();
                    MC_AN44 = comprePost.getComprMC_AN44();
                    MC_Q5 = comprePost.getComprMC_Q5();
                    MC_AN51 = comprePost.getComprMC_AN51();
                    MC_AN52 = comprePost.getComprMC_AN52();
                    MC_AN53 = comprePost.getComprMC_AN53();
                    MC_AN54 = comprePost.getComprMC_AN54();
                    MC_Q6 = comprePost.getComprMC_Q6();
                    MC_AN61 = comprePost.getComprMC_AN61();
                    MC_AN62 = comprePost.getComprMC_AN62();
                    MC_AN63 = comprePost.getComprMC_AN63();
                    MC_AN64 = comprePost.getComprMC_AN64();
                    MC_Q7 = comprePost.getComprMC_Q7();
                    MC_AN71 = comprePost.getComprMC_AN71();
                    MC_AN72 = comprePost.getComprMC_AN72();
                    MC_AN73 = comprePost.getComprMC_AN73();
                    MC_AN74 = comprePost.getComprMC_AN74();
                    MC_Q8 = comprePost.getComprMC_Q8();
                    MC_AN81 = comprePost.getComprMC_AN81();
                    MC_AN82 = comprePost.getComprMC_AN82();
                    MC_AN83 = comprePost.getComprMC_AN83();
                    MC_AN84 = comprePost.getComprMC_AN84();
                    MC_Q9 = comprePost.getComprMC_Q9();
                    MC_AN91 = comprePost.getComprMC_AN91();
                    MC_AN92 = comprePost.getComprMC_AN92();
                    MC_AN93 = comprePost.getComprMC_AN93();
                    MC_AN94 = comprePost.getComprMC_AN94();
                    MC_Q10 = comprePost.getComprMC_Q10();
                    MC_AN101 = comprePost.getComprMC_AN101();
                    MC_AN102 = comprePost.getComprMC_AN102();
                    MC_AN103 = comprePost.getComprMC_AN103();
                    MC_AN104 = comprePost.getComprMC_AN104();
                }
            }

            // Network or conversion failure: the exception message is shown briefly, and the
            // countdown still runs to its end.
            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // here we need to check if the orientation of the screen in landscape mode or not in order to lock up the orientation.
    public void lockOri (){
// to detect if the screen is inLandScape mode
        int currentOriantation = getResources().getConfiguration().orientation;

        // Locks to the sensor variant of the current orientation, so the screen may turn 180
        // degrees but cannot switch between portrait and landscape; this avoids a rotation-driven
        // recreation while the dialog and timer belong to this instance.
        if (currentOriantation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); //restrict the orientation to landscape mode only.

        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); //restrict the orientation to portrait mode only
        }
    }

    /**
     * Stops the countdown so its callbacks cannot open the passage or touch the dialog after this
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
