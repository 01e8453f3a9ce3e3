package com.garrevex.english.language.exams.ex_2016;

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
import com.garrevex.english.dataaccess.LangPost;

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
 * Start page for the 2016 exam. It fetches the exam content into protected static fields that the
 * later question pages of this package read. The start button runs the wait timer, the orientation
 * lock, the loading dialog and the request together.
 */
public class Ex_2016_Start extends AppCompatActivity {
    TextView head, ustaz;
    private MediaPlayer mp;
    // timer that waits for the exam data before opening the first page
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    // by default will be the start number of time you set at Launch Class
    long mTimeLeftInMillis = Launch.START_TIME;

    // the username and password configuration for Basic Authentication
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    // Year identifying
    protected static String year;
    // A progress dialog for showing import from Json
    public static ProgressDialog dialog;


    // - - - - - - Variables - - - - - -//
    protected static String
            // for grammar question1
            gram_1, gram_2, gram_3, gram_4, gram_5, gram_6,
            gram_7, gram_8, gram_9, gram_10, gram_11, gram_12,
            gram_13, gram_14, gram_15,
            // for grammar question1

            // V+-ing
            verb_1, verb_2, verb_3, verb_4, verb_5,
            verb_6, verb_7, verb_8, verb_9, verb_10,
            verb_11, verb_12, verb_13, verb_14, verb_15,
            // V+-ing Answers
            v1_ans, v2_ans, v3_ans, v4_ans, v5_ans,
            v6_ans, v7_ans, v8_ans, v9_ans, v10_ans,
            v11_ans, v12_ans, v13_ans, v14_ans, v15_ans,
            // V+-ing

            // Question3
            Prefix_sen_1, Prefix_sen_2, Prefix_sen_3, Prefix_sen_4, Prefix_sen_5,
            prefix_1, prefix_2, prefix_3, prefix_4, prefix_5,
            prefix_6, prefix_7, prefix_8, prefix_9, prefix_10,
            // Question3 Answers
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans,
            p6_ans, p7_ans, p8_ans, p9_ans, p10_ans,
            // Question3

            // Question4
            Suffix_sen_1, Suffix_sen_2, Suffix_sen_3, Suffix_sen_4, Suffix_sen_5,
            suffix_1, suffix_2, suffix_3, suffix_4, suffix_5,
            suffix_6, suffix_7, suffix_8, suffix_9, suffix_10,
            // Question4 Answers
            s1_ans, s2_ans, s3_ans, s4_ans, s5_ans,
            s6_ans, s7_ans, s8_ans, s9_ans, s10_ans,
            // Question4

            // Question5
            word_1, word_2, word_3, word_4, word_5,
            word_6, word_7, word_8, word_9, word_10,
            word_11, word_12, word_13, word_14, word_15,
            // Question5 Answers
            w1_ans, w2_ans, w3_ans, w4_ans, w5_ans,
            w6_ans, w7_ans, w8_ans, w9_ans, w10_ans,
            w11_ans, w12_ans, w13_ans, w14_ans, w15_ans,
            // Question5

            // Preposition Variables
            PrePos_q1_1, PrePos_q2_1, PrePos_q3_1, PrePos_q4_1, PrePos_q5_1,
            pre_1, pre_2, pre_3, pre_4, pre_5,
            // Preposition Variables Answers:
            Prep_ans_1, Prep_ans_2, Prep_ans_3, Prep_ans_4, Prep_ans_5;

    // - - - - - - Variables - - - - - -//

    // this JSON call
    protected void call() {

        // Client (Authentication):
        // OkHttpClient is an HTTP & HTTP/2 client for Android and Java
        // applications that has an intercept method inside it to check the request & response
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(
                        new Interceptor() {
                            // Runs for every request sent through this client. It rebuilds the
                            // request with the same method and body and only adds the Basic
                            // Authorization header.
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // setting the original request to 'request' variable
                                Request request = chain.request();
                                // adding the authorization header and continuing with the request
                                return chain.proceed(
                                        request.newBuilder()
                                                .addHeader("Authorization", AUTH) // linking with Basic Authentication.
                                                .method(request.method(), request.body())
                                                .build()
                                );
                            }
                        }
                )
                .build();

        // main retrofit object:
        // Retrofit is a type-safe HTTP client for Android, Java, and the JVM
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/") // binding with the server root address
                .addConverterFactory(GsonConverterFactory.create()) // adding Gson support
                .client(client)
                .build();

        // instantiate of our JsonPlaceHolderApi class
        JsonPlaceHolderApi JsonPlaceHolderApi = retrofit.create(com.garrevex.english.dataaccess.JsonPlaceHolderApi.class);

        // next we require to call the JsonPlaceHolderApi for our exam/year
        Call<List<LangPost>> call = JsonPlaceHolderApi.getlangPost(Integer.parseInt("2016"));

        // This method is for the Call class request
        // enqueue means to queue up for execution
        // this means to request the Call to execute!
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(

                // call: the request referring to Call
                // response: the response referring to Response<T>
                new Callback<List<LangPost>>() {

                    // If the enqueue request succeeds the method is called
                    // the type of requested retrofit
                    // at this type the response successfully returned
                    // this returned HTTP status code, unsuccessful(404) just as successful(200)
                    @Override
                    public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                        mRequestsOut--;
                        // just check if the response is successful
                        if (!response.isSuccessful()) {
                            response.code();
                            // this toast for appearing the error with user
                            Toast.makeText(Ex_2016_Start.this, "Failed to connect", Toast.LENGTH_LONG).show();
                            // dialog is static and is created only in start(), so call() has to be
                            // reached through start(). Otherwise dialog is still null when this
                            // callback runs.
                            dialog.cancel();
                            dialog.hide();
                            // Returns before the loop, so the fields keep their earlier values.
                            // The timer's onFinish still decides whether the next page opens.
                            if (mWaiting != null) mWaiting.onFinish();
                            return;
                        }
                        if (response.body() == null) {
                            if (mWaiting != null) mWaiting.onFinish();
                            return;
                        }
                        // assign the getter values from the JSON to the variables
                        for (LangPost lanPost : response.body()) {
                            //response.body() returns a java object

                            // Grammar
                            gram_1 = lanPost.getLanguagegram_1();
                            // Every pass of the loop overwrites all the static fields, so with
                            // several entries in the list the last one's values remain. An empty
                            // list leaves every field as it was, which is null on a first run.
                            gram_2 = lanPost.getLanguagegram_2();
                            gram_3 = lanPost.getLanguagegram_3();
                            gram_4 = lanPost.getLanguagegram_4();
                            gram_5 = lanPost.getLanguagegram_5();
                            gram_6 = lanPost.getLanguagegram_6();
                            gram_7 = lanPost.getLanguagegram_7();
                            gram_8 = lanPost.getLanguagegram_8();
                            gram_9 = lanPost.getLanguagegram_9();
                            gram_10 = lanPost.getLanguagegram_10();
                            gram_11 = lanPost.getLanguagegram_11();
                            gram_12 = lanPost.getLanguagegram_12();
                            gram_13 = lanPost.getLanguagegram_13();
                            gram_14 = lanPost.getLanguagegram_14();
                            gram_15 = lanPost.getLanguagegram_15();

                            // V+-ing
                            // verbs plus 'ing'
                            verb_1 = lanPost.getLanguageverb_1();
                            verb_2 = lanPost.getLanguageverb_2();
                            verb_3 = lanPost.getLanguageverb_3();
                            verb_4 = lanPost.getLanguageverb_4();
                            verb_5 = lanPost.getLanguageverb_5();
                            verb_6 = lanPost.getLanguageverb_6();
                            verb_7 = lanPost.getLanguageverb_7();
                            verb_8 = lanPost.getLanguageverb_8();
                            verb_9 = lanPost.getLanguageverb_9();
                            verb_10 = lanPost.getLanguageverb_10();
                            verb_11 = lanPost.getLanguageverb_11();
                            verb_12 = lanPost.getLanguageverb_12();
                            verb_13 = lanPost.getLanguageverb_13();
                            verb_14 = lanPost.getLanguageverb_14();
                            verb_15 = lanPost.getLanguageverb_15();

                            // V+-ing Answers
                            // verbs plus 'ing' Answers
                            v1_ans = lanPost.getLanguagev1_ans();
                            v2_ans = lanPost.getLanguagev2_ans();
                            v3_ans = lanPost.getLanguagev3_ans();
                            v4_ans = lanPost.getLanguagev4_ans();
                            v5_ans = lanPost.getLanguagev5_ans();
                            v6_ans = lanPost.getLanguagev6_ans();
                            v7_ans = lanPost.getLanguagev7_ans();
                            v8_ans = lanPost.getLanguagev8_ans();
                            v9_ans = lanPost.getLanguagev9_ans();
                            v10_ans = lanPost.getLanguagev10_ans();
                            v11_ans = lanPost.getLanguagev11_ans();
                            v12_ans = lanPost.getLanguagev12_ans();
                            v13_ans = lanPost.getLanguagev13_ans();
                            v14_ans = lanPost.getLanguagev14_ans();
                            v15_ans = lanPost.getLanguagev15_ans();

                            // Question3
                            Prefix_sen_1 = lanPost.getLanguagePrefix_sen_1();
                            Prefix_sen_2 = lanPost.getLanguagePrefix_sen_2();
                            Prefix_sen_3 = lanPost.getLanguagePrefix_sen_3();
                            Prefix_sen_4 = lanPost.getLanguagePrefix_sen_4();
                            Prefix_sen_5 = lanPost.getLanguagePrefix_sen_5();
                            prefix_1 = lanPost.getLanguageprefix_1();
                            prefix_2 = lanPost.getLanguageprefix_2();
                            prefix_3 = lanPost.getLanguageprefix_3();
                            prefix_4 = lanPost.getLanguageprefix_4();
                            prefix_5 = lanPost.getLanguageprefix_5();
                            prefix_6 = lanPost.getLanguageprefix_6();
                            prefix_7 = lanPost.getLanguageprefix_7();
                            prefix_8 = lanPost.getLanguageprefix_8();
                            prefix_9 = lanPost.getLanguageprefix_9();
                            prefix_10 = lanPost.getLanguageprefix_10();
                            // Question3 Answers
                            p1_ans = lanPost.getLanguagep1_ans();
                            p2_ans = lanPost.getLanguagep2_ans();
                            p3_ans = lanPost.getLanguagep3_ans();
                            p4_ans = lanPost.getLanguagep4_ans();
                            p5_ans = lanPost.getLanguagep5_ans();
                            p6_ans = lanPost.getLanguagep6_ans();
                            p7_ans = lanPost.getLanguagep7_ans();
                            p8_ans = lanPost.getLanguagep8_ans();
                            p9_ans = lanPost.getLanguagep9_ans();
                            p10_ans = lanPost.getLanguagep10_ans();

                            // Question4
                            Suffix_sen_1 = lanPost.getLanguageSuffix_sen_1();
                            Suffix_sen_2 = lanPost.getLanguageSuffix_sen_2();
                            Suffix_sen_3 = lanPost.getLanguageSuffix_sen_3();
                            Suffix_sen_4 = lanPost.getLanguageSuffix_sen_4();
                            Suffix_sen_5 = lanPost.getLanguageSuffix_sen_5();
                            suffix_1 = lanPost.getLanguagesuffix_1();
                            suffix_2 = lanPost.getLanguagesuffix_2();
                            suffix_3 = lanPost.getLanguagesuffix_3();
                            suffix_4 = lanPost.getLanguagesuffix_4();
                            suffix_5 = lanPost.getLanguagesuffix_5();
                            suffix_6 = lanPost.getLanguagesuffix_6();
                            suffix_7 = lanPost.getLanguagesuffix_7();
                            suffix_8 = lanPost.getLanguagesuffix_8();
                            suffix_9 = lanPost.getLanguagesuffix_9();
                            suffix_10 = lanPost.getLanguagesuffix_10();
                            // Question4 Answers
                            s1_ans = lanPost.getLanguages1_ans();
                            s2_ans = lanPost.getLanguages2_ans();
                            s3_ans = lanPost.getLanguages3_ans();
                            s4_ans = lanPost.getLanguages4_ans();
                            s5_ans = lanPost.getLanguages5_ans();
                            s6_ans = lanPost.getLanguages6_ans();
                            s7_ans = lanPost.getLanguages7_ans();
                            s8_ans = lanPost.getLanguages8_ans();
                            s9_ans = lanPost.getLanguages9_ans();
                            s10_ans = lanPost.getLanguages10_ans();

                            // Question5
                            word_1 = lanPost.getLanguageword_1();
                            word_2 = lanPost.getLanguageword_2();
                            word_3 = lanPost.getLanguageword_3();
                            word_4 = lanPost.getLanguageword_4();
                            word_5 = lanPost.getLanguageword_5();
                            word_6 = lanPost.getLanguageword_6();
                            word_7 = lanPost.getLanguageword_7();
                            word_8 = lanPost.getLanguageword_8();
                            word_9 = lanPost.getLanguageword_9();
                            word_10 = lanPost.getLanguageword_10();
                            word_11 = lanPost.getLanguageword_11();
                            word_12 = lanPost.getLanguageword_12();
                            word_13 = lanPost.getLanguageword_13();
                            word_14 = lanPost.getLanguageword_14();
                            word_15 = lanPost.getLanguageword_15();
                            // Question5 Answers
                            w1_ans = lanPost.getLanguagew1_ans();
                            w2_ans = lanPost.getLanguagew2_ans();
                            w3_ans = lanPost.getLanguagew3_ans();
                            w4_ans = lanPost.getLanguagew4_ans();
                            w5_ans = lanPost.getLanguagew5_ans();
                            w6_ans = lanPost.getLanguagew6_ans();
                            w7_ans = lanPost.getLanguagew7_ans();
                            w8_ans = lanPost.getLanguagew8_ans();
                            w9_ans = lanPost.getLanguagew9_ans();
                            w10_ans = lanPost.getLanguagew10_ans();
                            w11_ans = lanPost.getLanguagew11_ans();
                            w12_ans = lanPost.getLanguagew12_ans();
                            w13_ans = lanPost.getLanguagew13_ans();
                            w14_ans = lanPost.getLanguagew14_ans();
                            w15_ans = lanPost.getLanguagew15_ans();


                            // Preposition
                            PrePos_q1_1 = lanPost.getLanguagePrePos_q1_1();
                            PrePos_q2_1 = lanPost.getLanguagePrePos_q2_1();
                            PrePos_q3_1 = lanPost.getLanguagePrePos_q3_1();
                            PrePos_q4_1 = lanPost.getLanguagePrePos_q4_1();
                            PrePos_q5_1 = lanPost.getLanguagePrePos_q5_1();
                            pre_1 = lanPost.getLanguagepre_1();
                            pre_2 = lanPost.getLanguagepre_2();
                            pre_3 = lanPost.getLanguagepre_3();
                            pre_4 = lanPost.getLanguagepre_4();
                            pre_5 = lanPost.getLanguagepre_5();
                            // Preposition Answers
                            Prep_ans_1 = lanPost.getLanguagePrep_ans_1();
                            Prep_ans_2 = lanPost.getLanguagePrep_ans_2();
                            Prep_ans_3 = lanPost.getLanguagePrep_ans_3();
                            Prep_ans_4 = lanPost.getLanguagePrep_ans_4();
                            Prep_ans_5 = lanPost.getLanguagePrep_ans_5();

                        }
                        // A countdown that ended before this reply opens the screen now.
                        if (mWaiting != null) mWaiting.onFinish();
                    }

                    // called if the request could not be executed, e.g. the network is interrupted
                    @Override
                    public void onFailure(Call<List<LangPost>> call, Throwable t) {
                        mRequestsOut--;
                        // toast to inform the user about the exception
                        dialog.cancel();
                        dialog.hide();
                        // onFailure covers only transport errors such as no network. HTTP error
                        // codes arrive in onResponse and take the not-successful branch instead.
                        Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                        if (mWaiting != null) mWaiting.onFinish();
                    }
                }
        );
    }

    /**
     * The click sound player is created once here and reused on every start press.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // initializing main TextViews:
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        // setting the TextViews constants and strings:
        head.setText(R.string.exam_title_2016);
        ustaz.setText(R.string.ustaz);
        // instantiation of the sound media
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    // locks the screen to its current orientation (landscape or portrait)
    public void lockOri() {
        // The screen is fixed to its current orientation so that, by default, a rotation cannot
        // recreate the activity while the timer and request still refer to it. The SENSOR_
        // variants still allow turning the device 180 degrees within the same orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    // onClick on the start button, the first question page will be opened
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // starting the countdown timer
        startTimer();
        //Locking the screen
        lockOri();
        // loading a dialog
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to exam server");
        dialog.show();
        // Cancelling only closes the dialog. The timer and the request keep running, and onFinish
        // still opens the next page or shows the retry toast.
        dialog.setCancelable(true); // this can make the user able to cancel the loading message
        // calling to Json
        call();
        // Starting for button click sound in the media object
        mp.start();
    }

    // countdown of the 'Start' value; when it finishes the first page opens if the data arrived
    private void startTimer() {
        // Navigation happens only here, and onResponse runs it only once the countdown has ended,
        // so the user always waits the full Launch.START_TIME even when the data comes back
        // sooner. For example, a START_TIME of 5000 opens the grammar page about 5 s after the
        // press. A response that arrives after that runs this timer's end itself. The 1000 ms
        // tick interval does not matter because onTick is empty.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // A successful onResponse never closes the dialog itself, so it is closed here. On
                // the failure paths it was already cancelled by the callback.
                dialog.cancel();
                dialog.hide();

                // gram_1 is the only readiness check. It is set only inside onResponse, so null
                // here means no successful response with at least one entry came back, or the
                // server sent null for that field. Because the fields are static, a value left
                // from an earlier press also passes this check.
                if (gram_1 != null) {

                    // specifying the intent source of the current page or function and the purpose page in the next line
                    Intent launchIntent = new Intent(Ex_2016_Start.this, Ex_2016_Grammar_1.class);
                    // specifying activity to run
                    startActivity(launchIntent);

                } else {
                    // Shown when no data arrived. Pressing start again builds a new timer
                    // and dialog and repeats the request.
                    Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
