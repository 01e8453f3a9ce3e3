/*
 * Fetches the 2014 comprehension exam from the server and passes control to the passage screen. A
 * tap on start enqueues a Retrofit request. Its callback copies every question and answer field
 * into static strings, which the later exam screens read directly. A ten-second CountDownTimer
 * checks once a second whether MC_AN104, the last field copied, has become non-null. When it has,
 * the timer opens KPassage2014 and closes the progress dialog; otherwise it hides the dialog at
 * timeout and shows a failure toast.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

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

public class KEx_2014_Start extends AppCompatActivity {
    /**
     * Non-null only while a load is being waited on. start() uses it to refuse a second concurrent
     * load, and both timer callbacks reset it to null.
     */
    CountDownTimer countDownTimer;
    TextView head, ustaz;


    /**
     * These are static so other screens such as KEx_2014_TF_1 can read them after this activity is
     * left. They hold the values from the most recent successful fetch for the life of the
     * process.
     */
    protected static String SH_q1,SH_q1_1, SH_q2,SH_q2_1, SH_q3,SH_q3_1, SH_q4,SH_q4_1, SH_q5,SH_q5_1,
    TF_q1,TF_q2,TF_q3,
    MC_Q1, MC_AN11,MC_AN12,MC_AN13,MC_AN14,
    MC_Q2, MC_AN21,MC_AN22,MC_AN23,MC_AN24,
    MC_Q3, MC_AN31,MC_AN32,MC_AN33,MC_AN34,
    MC_Q4, MC_AN41,MC_AN42,MC_AN43,MC_AN44,
    MC_Q5, MC_AN51,MC_AN52,MC_AN53,MC_AN54,
    MC_Q6, MC_AN61,MC_AN62,MC_AN63,MC_AN64,
    MC_Q7, MC_AN71,MC_AN72,MC_AN73,MC_AN74,
    MC_Q8, MC_AN81,MC_AN82,MC_AN83,MC_AN84,
    MC_Q9, MC_AN91,MC_AN92,MC_AN93,MC_AN94,
    MC_Q10, MC_AN101,MC_AN102,MC_AN103,MC_AN104;


    public static ProgressDialog dialog;

    /**
     * Sent as the Authorization header by the interceptor in call(). It is built once when the
     * class loads, and NO_WRAP stops Base64 from inserting a line break into the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.KCompre_EX2014);
        ustaz.setText(R.string.ustaz);

    }

    public void start(View view) {
        // A tap while a timer is pending returns at once, so repeated taps do not enqueue
        // duplicate requests or stack dialogs.
        if (countDownTimer != null) {
            return;
        }
        // The request is enqueued before the dialog and timer are set up. Its callback only writes
        // static fields, so it does not matter whether it completes before the first tick.
        call();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub's server");
        dialog.show();
        dialog.setCancelable(true);
        // Ten-second limit with one-second ticks, so readiness is checked about ten times.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // MC_AN104 is assigned last in the response loop, so non-null means the whole
                // entry has been copied. Because the fields are static, a value kept from an
                // earlier fetch also passes this check.
                if (MC_AN104 != null) {
                    Intent intent = new Intent(KEx_2014_Start.this, KPassage2014.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling here stops further ticks and prevents onFinish, so no failure
                    // toast follows a successful load. Nulling the field lets start() run again.
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                // On timeout the dialog is cancelled only when no data has arrived. The toast
                // below is shown in either case.
                if (MC_AN104 == null) {
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(KEx_2014_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }


    /**
     * Builds a new OkHttp client and Retrofit instance on every call and requests
     * getComprePost(4014). On success it copies the result into the static fields. Errors are only
     * reported by toast and leave the fields as they were.
     */
    protected void call() {

        //creating header for authentication
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTH);

                        // Rebuilds with the original method and body, so the only change to the
                        // outgoing request is the added header.
                        Request request = builder.method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        //call API
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(4014);

        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // A non-2xx response shows its status code and leaves the statics untouched. The
                // polling timer in start() then runs to its timeout unless older values are
                // present.
                if (!response.isSuccessful()) {
                    String Code = "Code: " + response.code();
                    Toast.makeText(KEx_2014_Start.this, Code, Toast.LENGTH_LONG).show();
                    return;
                }

                List<ComprePost> comprePosts = response.body();
                // A null body is ignored in the same way.
                if (comprePosts == null) {
                    return;
                }
                // Each entry overwrites the same statics, so with several entries only the last
                // one's values remain. With an empty list nothing is set.
                for (ComprePost ep : comprePosts) {
                    SH_q1 = ep.getComprSH_q1();
                    SH_q1_1 = ep.getComprSH_q1_1();
                    SH_q2 = ep.getComprSH_q2();
                    SH_q2_1 = ep.getComprSH_q2_1();
                    SH_q3 = ep.getComprSH_q3();
                    SH_q3_1 = ep.getComprSH_q3_1();
                    SH_q4 = ep.getComprSH_q4();
                    SH_q4_1 = ep.getComprSH_q4_1();
                    SH_q5 = ep.getComprSH_q5();
                    SH_q5_1 = ep.getComprSH_q5_1();
                    TF_q1= ep.getComprTF_q1();
                    TF_q2= ep.getComprTF_q2();
                    TF_q3= ep.getComprTF_q3();
                    MC_Q1=ep.getComprMC_Q1();
                    MC_AN11=ep.getComprMC_AN11();
                    MC_AN12=ep.getComprMC_AN12();
                    MC_AN13=ep.getComprMC_AN13();
                    MC_AN14=ep.getComprMC_AN14();
                    MC_Q2=ep.getComprMC_Q2();
                    MC_AN21=ep.getComprMC_AN21();
                    MC_AN22=ep.getComprMC_AN22();
                    MC_AN23=ep.getComprMC_AN23();
                    MC_AN24=ep.getComprMC_AN24();
                    MC_Q3=ep.getComprMC_Q3();
                    MC_AN31=ep.getComprMC_AN31();
                    MC_AN32=ep.getComprMC_AN32();
                    MC_AN33=ep.getComprMC_AN33();
                    MC_AN34=ep.getComprMC_AN34();
                    MC_Q4=ep.getComprMC_Q4();
                    MC_AN41=ep.getComprMC_AN41();
                    MC_AN42=ep.getComprMC_AN42();
                    MC_AN43=ep.getComprMC_AN43();
                    MC_AN44=ep.getComprMC_AN44();
                    MC_Q5=ep.getComprMC_Q5();
                    MC_AN51=ep.getComprMC_AN51();
                    MC_AN52=ep.getComprMC_AN52();
                    MC_AN53=ep.getComprMC_AN53();
                    MC_AN54=ep.getComprMC_AN54();
                    MC_Q6=ep.getComprMC_Q6();
                    MC_AN61=ep.getComprMC_AN61();
                    MC_AN62=ep.getComprMC_AN62();
                    MC_AN63=ep.getComprMC_AN63();
                    MC_AN64=ep.getComprMC_AN64();
                    MC_Q7=ep.getComprMC_Q7();
                    MC_AN71=ep.getComprMC_AN71();
                    MC_AN72=ep.getComprMC_AN72();
                    MC_AN73=ep.getComprMC_AN73();
                    MC_AN74=ep.getComprMC_AN74();
                    MC_Q8=ep.getComprMC_Q8();
                    MC_AN81=ep.getComprMC_AN81();
                    MC_AN82=ep.getComprMC_AN82();
                    MC_AN83=ep.getComprMC_AN83();
                    MC_AN84=ep.getComprMC_AN84();
                    MC_Q9=ep.getComprMC_Q9();
                    MC_AN91=ep.getComprMC_AN91();
                    MC_AN92=ep.getComprMC_AN92();
                    MC_AN93=ep.getComprMC_AN93();
                    MC_AN94=ep.getComprMC_AN94();
                    MC_Q10=ep.getComprMC_Q10();
                    MC_AN101=ep.getComprMC_AN101();
                    MC_AN102=ep.getComprMC_AN102();
                    MC_AN103=ep.getComprMC_AN103();
                    MC_AN104=ep.getComprMC_AN104();
                }
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network and conversion failures only show the exception message. The timer in
                // start() still runs to its own timeout.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests sensor landscape or sensor portrait to match the current orientation, keeping the
     * screen in that orientation family from the moment loading starts. Nothing in this class
     * releases the lock.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so its callbacks do not touch the dialog or start an activity
        // after this screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
