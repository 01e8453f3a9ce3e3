/*
 * Loads one comprehension exam from the server and passes its text to later screens through static
 * fields. onCreate only fills the title texts. The start handler plays a click, locks the
 * orientation, shows a progress dialog and then runs call(), which sends an authorized Retrofit
 * request and returns at once. The callback opens GPassage2019 on status 200 and shows a toast for
 * failures. It copies each string from the response into the protected static fields, which other
 * screens read; GEx_2019_TF_1, for example, reads TF_q1 and TF_q2.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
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

public class GEx_2019_Start extends AppCompatActivity {

    TextView head,ustaz;
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Static so the Retrofit callbacks can close it; each tap on start replaces it with a new
     * dialog.
     */
    public static ProgressDialog dialog;


    /**
     * Each exam field is filled by the loop in call() from the getter with the matching name. It
     * stays null until a response with a body has arrived, and keeps its value across later loads
     * unless that load overwrites it.
     */
    protected static String SH_q1;
    protected static String SH_q1_1;
    protected static String SH_q2;
    protected static String SH_q2_1;
    protected static String SH_q3;
    protected static String SH_q3_1;
    protected static String SH_q4;
    protected static String SH_q4_1;
    protected static String SH_q5;
    protected static String SH_q5_1;
    protected static String TF_q1;
    protected static String TF_q2;

    protected static String TF_q3;
    protected static String MC_Q1;
    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;
    protected static String MC_Q2;
    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;
    protected static String MC_Q3;
    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;
    protected static String MC_Q4;
    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;
    protected static String MC_Q5;
    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;

    protected static String MC_Q6;
    protected static String MC_AN61;
    protected static String MC_AN62 ;
    protected static String MC_AN63 ;
    protected static String MC_AN64 ;
    protected static String MC_Q7;
    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;
    protected static String MC_Q8;
    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;
    protected static String MC_Q9;
    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;
    protected static String MC_Q10;
    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;

    /**
     * Built once when the class loads: the fixed user:password pair is Base64 encoded with
     * NO_WRAP, so no line break ends up inside the header value.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.start);

        head = (TextView)findViewById(R.id.head);
        ustaz = (TextView)findViewById(R.id.ustaz);
        mp=MediaPlayer.create(this,R.raw.click_sound);

        head.setText(R.string.GCompre_EX2019);
        ustaz.setText(R.string.ustaz);



    }

    /**
     * View-taking click handler. The order matters: the orientation is locked and the dialog shown
     * before call(), so both are in place while the request is pending.
     */
    public void start(View view) {

        mp=MediaPlayer.create(this,R.raw.click_sound);
        mp.start();

        // Keeps the screen from switching between portrait and landscape, which would recreate
        // this activity, while the request runs.
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyNet server");

        dialog.show();
        // Set after show(), so the user can dismiss the dialog with back; nothing here stops the
        // request when that happens.
        dialog.setCancelable(true);

        call();

    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. The request runs on OkHttp's
     * threads, and Retrofit on Android delivers the callback on the main thread, where toasts and
     * startActivity may be used.
     */
    protected void call(){

        // Every request from this client gets the Authorization header; the method and body are
        // copied unchanged, so only that header differs.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(newRequest);
            }
        })
                .build();

        // The joined string ends in '/', which Retrofit requires of a base URL. Gson turns the
        // JSON body into ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3019);

        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {

                // Only exactly 200 opens the passage screen. It is started before the loop below
                // fills the fields, but the new screen's onCreate runs only after this main-thread
                // callback returns.
                if (response.code()==200){

                    Intent intent = new Intent(GEx_2019_Start.this, GPassage2019.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();

                }

                // Non-2xx codes show the status and stop before the body is read, e.g. a 404 shows
                // "Code: 404". A 2xx other than 200 skips both branches: fields are filled, if a
                // body is present, but no screen opens.
                if (!response.isSuccessful()) {

                    String value=("Code: " + response.code());
                    Toast.makeText(GEx_2019_Start.this, value, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();

                    return;
                }

                // A successful response with no body gives null here; the dialog is closed and no
                // field changes.
                List<ComprePost> posts = response.body();
                if (posts == null) {
                    dialog.cancel();
                    dialog.hide();
                    return;
                }
                // Every post overwrites every field, so with several posts the last one's values
                // remain. An empty list leaves all fields at their earlier values.
                for (ComprePost post : posts) {

                    SH_q1 = post.getComprSH_q1();
                    SH_q1_1 =  post.getComprSH_q1_1();
                    SH_q2 = post.getComprSH_q2();
                    SH_q2_1 = post.getComprSH_q2_1();
                    SH_q3 = post.getComprSH_q3();
                    SH_q3_1 = post.getComprSH_q3_1();
                    SH_q4 = post.getComprSH_q4();
                    SH_q4_1 = post.getComprSH_q4_1();
                    SH_q5 = post.getComprSH_q5();
                    SH_q5_1 = post.getComprSH_q5_1();
                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();

                    TF_q3 = post.getComprTF_q3();
                    MC_Q1 = post.getComprMC_Q1();
                    MC_AN11 = post.getComprMC_AN11();
                    MC_AN12 = post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14 = post.getComprMC_AN14();
                    MC_Q2 = post.getComprMC_Q2();
                    MC_AN21 = post.getComprMC_AN21();
                    MC_AN22 = post.getComprMC_AN22();
                    MC_AN23 = post.getComprMC_AN23();
                    MC_AN24 = post.getComprMC_AN24();
                    MC_Q3 = post.getComprMC_Q3();
                    MC_AN31 = post.getComprMC_AN31();
                    MC_AN32 = post.getComprMC_AN32();
                    MC_AN33 = post.getComprMC_AN33();
                    MC_AN34 = post.getComprMC_AN34();
                    MC_Q4 = post.getComprMC_Q4();
                    MC_AN41 = post.getComprMC_AN41();
                    MC_AN42 = post.getComprMC_AN42();
                    MC_AN43 = post.getComprMC_AN43();
                    MC_AN44 = post.getComprMC_AN44();
                    MC_Q5 = post.getComprMC_Q5();
                    MC_AN51 = post.getComprMC_AN51();
                    MC_AN52 = post.getComprMC_AN52();
                    MC_AN53 = post.getComprMC_AN53();
                    MC_AN54 = post.getComprMC_AN54();

                    MC_Q6 = post.getComprMC_Q6();
                    MC_AN61 = post.getComprMC_AN61();
                    MC_AN62 = post.getComprMC_AN62();
                    MC_AN63 = post.getComprMC_AN63();
                    MC_AN64 = post.getComprMC_AN64();
                    MC_Q7 = post.getComprMC_Q7();
                    MC_AN71 = post.getComprMC_AN71();
                    MC_AN72 = post.getComprMC_AN72();
                    MC_AN73 = post.getComprMC_AN73();
                    MC_AN74 = post.getComprMC_AN74();
                    MC_Q8 = post.getComprMC_Q8();
                    MC_AN81 = post.getComprMC_AN81();
                    MC_AN82 = post.getComprMC_AN82();
                    MC_AN83 = post.getComprMC_AN83();
                    MC_AN84 = post.getComprMC_AN84();
                    MC_Q9 = post.getComprMC_Q9();
                    MC_AN91 = post.getComprMC_AN91();
                    MC_AN92 = post.getComprMC_AN92();
                    MC_AN93 = post.getComprMC_AN93();
                    MC_AN94 = post.getComprMC_AN94();
                    MC_Q10 = post.getComprMC_Q10();
                    MC_AN101 = post.getComprMC_AN101();
                    MC_AN102 = post.getComprMC_AN102();
                    MC_AN103 = post.getComprMC_AN103();
                    MC_AN104 = post.getComprMC_AN104();

                }

            }

            // Runs on network errors and on bodies Gson cannot parse. It closes the dialog and
            // shows an Arabic connection-error toast, and no screen opens.
            @Override
            public void onFailure(Call <List<ComprePost>> call, Throwable t) {

                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2019_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Picks the sensor variant of the current orientation, so the device may still flip 180
     * degrees but cannot switch between portrait and landscape.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

}
