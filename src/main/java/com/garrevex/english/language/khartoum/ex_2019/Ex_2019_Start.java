/*
 * Loads one set of exercise data from a server and passes it to the exercise screens through
 * static fields. onCreate only fills the two title views. The work starts when start(View) runs:
 * it enqueues the request in call(), locks the screen orientation and opens a progress dialog. The
 * request goes through an OkHttp client that adds an Authorization header, and Gson turns the
 * reply into a list of LangPost. The response callback copies each getter's value into the
 * matching static field, opens Ex_2019_Grammar_1 and closes the dialog, while errors only show a
 * toast.
 */
package com.garrevex.english.language.khartoum.ex_2019;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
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

public class Ex_2019_Start extends AppCompatActivity {

    /**
     * Header value built once when the class loads: the user:password pair is Base64-encoded and
     * prefixed with the Basic scheme. NO_WRAP keeps the encoding on one line, because Base64's
     * default line breaks would put a newline inside the HTTP header value.
     */
    private static final String AUTH = "Basic " +
            Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);

    /**
     * Static so the asynchronous response callback can reach the dialog created in start(). It is
     * null until start() first runs, and each start() replaces it with a new instance.
     */
    public static ProgressDialog dialog;
    TextView head, ustaz;
    CountDownTimer countDownTimer;

    /**
     * Static question and answer strings, written only by onResponse in call(). Being static, they
     * outlive this activity instance and can be read from other classes in this package after
     * navigation. They stay null until a successful response arrives, and each later response
     * overwrites them.
     */
    protected static String gram_1;
    protected static String gram_2;
    protected static String gram_3;
    protected static String gram_4;
    protected static String gram_5;
    protected static String gram_6;
    protected static String gram_7;
    protected static String gram_8;
    protected static String gram_9;
    protected static String gram_10;
    protected static String gram_11;
    protected static String gram_12;
    protected static String gram_13;
    protected static String gram_14;
    protected static String gram_15;
    protected static String verb_1;
    protected static String verb_2;
    protected static String verb_3;
    protected static String verb_4;
    protected static String verb_5;
    protected static String verb_6;
    protected static String verb_7;
    protected static String verb_8;
    protected static String verb_9;
    protected static String verb_10;
    protected static String verb_11;
    protected static String verb_12;
    protected static String verb_13;
    protected static String verb_14;
    protected static String verb_15;
    protected static String v1_ans;
    protected static String v2_ans;
    protected static String v3_ans;
    protected static String v4_ans;
    protected static String v5_ans;
    protected static String v6_ans;
    protected static String v7_ans;
    protected static String v8_ans;
    protected static String v9_ans;
    protected static String v10_ans;
    protected static String v11_ans;
    protected static String v12_ans;
    protected static String v13_ans;
    protected static String v14_ans;
    protected static String v15_ans;
    protected static String pre_1;
    protected static String pre_2;
    protected static String pre_3;
    protected static String pre_4;
    protected static String pre_5;
    protected static String Prep_ans_1;
    protected static String Prep_ans_2;
    protected static String Prep_ans_3;
    protected static String Prep_ans_4;
    protected static String Prep_ans_5;
    protected static String Prefix_sen_1;
    protected static String Prefix_sen_2;
    protected static String Prefix_sen_3;
    protected static String Prefix_sen_4;
    protected static String Prefix_sen_5;
    protected static String prefix_1;
    protected static String prefix_2;
    protected static String prefix_3;
    protected static String prefix_4;
    protected static String prefix_5;
    protected static String prefix_6;
    protected static String prefix_7;
    protected static String prefix_8;
    protected static String prefix_9;
    protected static String prefix_10;
    protected static String p1_ans;
    protected static String p2_ans;
    protected static String p3_ans;
    protected static String p4_ans;
    protected static String p5_ans;
    protected static String p6_ans;
    protected static String p7_ans;
    protected static String p8_ans;
    protected static String p9_ans;
    protected static String p10_ans;
    protected static String Suffix_sen_1;
    protected static String Suffix_sen_2;
    protected static String Suffix_sen_3;
    protected static String Suffix_sen_4;
    protected static String Suffix_sen_5;
    protected static String suffix_1;
    protected static String suffix_2;
    protected static String suffix_3;
    protected static String suffix_4;
    protected static String suffix_5;
    protected static String suffix_6;
    protected static String suffix_7;
    protected static String suffix_8;
    protected static String suffix_9;
    protected static String suffix_10;
    protected static String s1_ans;
    protected static String s2_ans;
    protected static String s3_ans;
    protected static String s4_ans;
    protected static String s5_ans;
    protected static String s6_ans;
    protected static String s7_ans;
    protected static String s8_ans;
    protected static String s9_ans;
    protected static String s10_ans;
    protected static String word_1;
    protected static String word_2;
    protected static String word_3;
    protected static String word_4;
    protected static String word_5;
    protected static String word_6;
    protected static String word_7;
    protected static String word_8;
    protected static String word_9;
    protected static String word_10;
    protected static String word_11;
    protected static String word_12;
    protected static String word_13;
    protected static String word_14;
    protected static String word_15;
    protected static String w1_ans;
    protected static String w2_ans;
    protected static String w3_ans;
    protected static String w4_ans;
    protected static String w5_ans;
    protected static String w6_ans;
    protected static String w7_ans;
    protected static String w8_ans;
    protected static String w9_ans;
    protected static String w10_ans;
    protected static String w11_ans;
    protected static String w12_ans;
    protected static String w13_ans;
    protected static String w14_ans;
    protected static String w15_ans;
    protected static String PrePos_q1_1;
    protected static String PrePos_q2_1;
    protected static String PrePos_q3_1;
    protected static String PrePos_q4_1;
    protected static String PrePos_q5_1;

    protected static String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; otherwise head and ustaz would be null and
        // the setText calls below would throw.
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.ktm_exam_title_2019);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Builds a fresh HTTP client and Retrofit instance on every call and enqueues a single
     * request. It returns at once, and the result arrives later in the callback, where the static
     * fields are filled and navigation happens.
     */
    protected void call(){

        // Every request sent through this client passes this interceptor, so the Authorization
        // header is added without the API interface having to declare it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // newBuilder copies the original request, and setting the method again with the
                // original body keeps any request body intact while the header is added.
                Request.Builder bilder = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body());
                Request request = bilder.build();
                return chain.proceed(request);
            }
        }).build();

        // The base URL is the server root from RetrofitClient plus a fixed path ending in a slash,
        // which Retrofit requires of a base URL. Gson maps the JSON reply onto LangPost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // Sole argument passed to getlangPost; changing it changes which records the request asks
        // for.
        int Code = 4019;
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(Code);
        // enqueue runs the request off the main thread. On Android, Retrofit posts the callbacks
        // back to the main thread, so the toasts, startActivity and dialog calls inside run on the
        // UI thread, and only after start() has finished creating the dialog.
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {

                // A non-2xx status, such as 401 if the header is rejected, ends here with a toast.
                // No fields change and the progress dialog stays open.
                if (!response.isSuccessful()){
                    response.code();
                    Toast.makeText(Ex_2019_Start.this, "Failed to connect",Toast.LENGTH_LONG).show();
                    return;
                }

                List<LangPost> langPosts = response.body();
                // A successful response can still carry a null body, for example a 204 with no
                // content. Returning here leaves the fields and the dialog untouched.
                if (langPosts == null){
                    return;
                }
                // Each element overwrites the same static fields, so with several posts the values
                // of the last one remain. With an empty list nothing is assigned, no screen opens
                // and the dialog stays showing.
                for (LangPost langPost : langPosts){

                    // Each field takes the getter with the same group and index, e.g. gram_3 from
                    // getLanguagegram_3(). Whatever the getter returns, null included, is stored
                    // as is.
                    gram_1 = langPost.getLanguagegram_1();
                    gram_2 = langPost.getLanguagegram_2();
                    gram_3 = langPost.getLanguagegram_3();
                    gram_4 = langPost.getLanguagegram_4();
                    gram_5 = langPost.getLanguagegram_5();
                    gram_6 = langPost.getLanguagegram_6();
                    gram_7 = langPost.getLanguagegram_7();
                    gram_8 = langPost.getLanguagegram_8();
                    gram_9 = langPost.getLanguagegram_9();
                    gram_10 = langPost.getLanguagegram_10();
                    gram_11 = langPost.getLanguagegram_11();
                    gram_12 = langPost.getLanguagegram_12();
                    gram_13 = langPost.getLanguagegram_13();
                    gram_14 = langPost.getLanguagegram_14();
                    gram_15 = langPost.getLanguagegram_15();

                    verb_1 = langPost.getLanguageverb_1();
                    verb_2 = langPost.getLanguageverb_2();
                    verb_3 = langPost.getLanguageverb_3();
                    verb_4 = langPost.getLanguageverb_4();
                    verb_5 = langPost.getLanguageverb_5();
                    verb_6 = langPost.getLanguageverb_6();
                    verb_7 = langPost.getLanguageverb_7();
                    verb_8 = langPost.getLanguageverb_8();
                    verb_9 = langPost.getLanguageverb_9();
                    verb_10 = langPost.getLanguageverb_10();
                    verb_11= langPost.getLanguageverb_11();
                    verb_12 = langPost.getLanguageverb_12();
                    verb_13 = langPost.getLanguageverb_13();
                    verb_14 = langPost.getLanguageverb_14();
                    verb_15 = langPost.getLanguageverb_15();
                    v1_ans = langPost.getLanguagev1_ans();
                    v2_ans = langPost.getLanguagev2_ans();
                    v3_ans = langPost.getLanguagev3_ans();
                    v4_ans = langPost.getLanguagev4_ans();
                    v5_ans = langPost.getLanguagev5_ans();
                    v6_ans = langPost.getLanguagev6_ans();
                    v7_ans = langPost.getLanguagev7_ans();
                    v8_ans = langPost.getLanguagev8_ans();
                    v9_ans = langPost.getLanguagev9_ans();
                    v10_ans = langPost.getLanguagev10_ans();
                    v11_ans = langPost.getLanguagev11_ans();
                    v12_ans = langPost.getLanguagev12_ans();
                    v13_ans = langPost.getLanguagev13_ans();
                    v14_ans = langPost.getLanguagev14_ans();
                    v15_ans = langPost.getLanguagev15_ans();

                    Prefix_sen_1 = langPost.getLanguagePrefix_sen_1();
                    Prefix_sen_2 = langPost.getLanguagePrefix_sen_2();
                    Prefix_sen_3 = langPost.getLanguagePrefix_sen_3();
                    Prefix_sen_4 = langPost.getLanguagePrefix_sen_4();
                    Prefix_sen_5 = langPost.getLanguagePrefix_sen_5();

                    prefix_1 = langPost.getLanguageprefix_1();
                    prefix_2 = langPost.getLanguageprefix_2();
                    prefix_3 = langPost.getLanguageprefix_3();
                    prefix_4 = langPost.getLanguageprefix_4();
                    prefix_5 = langPost.getLanguageprefix_5();
                    prefix_6 = langPost.getLanguageprefix_6();
                    prefix_7 = langPost.getLanguageprefix_7();
                    prefix_8 = langPost.getLanguageprefix_8();
                    prefix_9 = langPost.getLanguageprefix_9();
                    prefix_10 = langPost.getLanguageprefix_10();
                    p1_ans = langPost.getLanguagep1_ans();
                    p2_ans = langPost.getLanguagep2_ans();
                    p3_ans = langPost.getLanguagep3_ans();
                    p4_ans = langPost.getLanguagep4_ans();
                    p5_ans = langPost.getLanguagep5_ans();
                    p6_ans = langPost.getLanguagep6_ans();
                    p7_ans = langPost.getLanguagep7_ans();
                    p8_ans = langPost.getLanguagep8_ans();
                    p9_ans = langPost.getLanguagep9_ans();
                    p10_ans = langPost.getLanguagep10_ans();

                    Suffix_sen_1 = langPost.getLanguageSuffix_sen_1();
                    Suffix_sen_2 = langPost.getLanguageSuffix_sen_2();
                    Suffix_sen_3 = langPost.getLanguageSuffix_sen_3();
                    Suffix_sen_4 = langPost.getLanguageSuffix_sen_4();
                    Suffix_sen_5 = langPost.getLanguageSuffix_sen_5();

                    suffix_1 = langPost.getLanguagesuffix_1();
                    suffix_2 = langPost.getLanguagesuffix_2();
                    suffix_3 = langPost.getLanguagesuffix_3();
                    suffix_4 = langPost.getLanguagesuffix_4();
                    suffix_5 = langPost.getLanguagesuffix_5();
                    suffix_6 = langPost.getLanguagesuffix_6();
                    suffix_7 = langPost.getLanguagesuffix_7();
                    suffix_8 = langPost.getLanguagesuffix_8();
                    suffix_9 = langPost.getLanguagesuffix_9();
                    suffix_10 = langPost.getLanguagesuffix_10();
                    s1_ans = langPost.getLanguages1_ans();
                    s2_ans = langPost.getLanguages2_ans();
                    s3_ans = langPost.getLanguages3_ans();
                    s4_ans = langPost.getLanguages4_ans();
                    s5_ans = langPost.getLanguages5_ans();
                    s6_ans = langPost.getLanguages6_ans();
                    s7_ans = langPost.getLanguages7_ans();
                    s8_ans = langPost.getLanguages8_ans();
                    s9_ans = langPost.getLanguages9_ans();
                    s10_ans = langPost.getLanguages10_ans();

                    word_1 = langPost.getLanguageword_1();
                    word_2 = langPost.getLanguageword_2();
                    word_3 = langPost.getLanguageword_3();
                    word_4 = langPost.getLanguageword_4();
                    word_5 = langPost.getLanguageword_5();
                    word_6 = langPost.getLanguageword_6();
                    word_7 = langPost.getLanguageword_7();
                    word_8 = langPost.getLanguageword_8();
                    word_9 = langPost.getLanguageword_9();
                    word_10 = langPost.getLanguageword_10();
                    word_11 = langPost.getLanguageword_11();
                    word_12 = langPost.getLanguageword_12();
                    word_13 = langPost.getLanguageword_13();
                    word_14 = langPost.getLanguageword_14();
                    word_15 = langPost.getLanguageword_15();
                    w1_ans = langPost.getLanguagew1_ans();
                    w2_ans = langPost.getLanguagew2_ans();
                    w3_ans = langPost.getLanguagew3_ans();
                    w4_ans = langPost.getLanguagew4_ans();
                    w5_ans = langPost.getLanguagew5_ans();
                    w6_ans = langPost.getLanguagew6_ans();
                    w7_ans = langPost.getLanguagew7_ans();
                    w8_ans = langPost.getLanguagew8_ans();
                    w9_ans = langPost.getLanguagew9_ans();
                    w10_ans = langPost.getLanguagew10_ans();
                    w11_ans = langPost.getLanguagew11_ans();
                    w12_ans = langPost.getLanguagew12_ans();
                    w13_ans = langPost.getLanguagew13_ans();
                    w14_ans = langPost.getLanguagew14_ans();
                    w15_ans = langPost.getLanguagew15_ans();

                    PrePos_q1_1 = langPost.getLanguagePrePos_q1_1();
                    PrePos_q2_1 = langPost.getLanguagePrePos_q2_1();
                    PrePos_q3_1 = langPost.getLanguagePrePos_q3_1();
                    PrePos_q4_1 = langPost.getLanguagePrePos_q4_1();
                    PrePos_q5_1 = langPost.getLanguagePrePos_q5_1();

                    pre_1 = langPost.getLanguagepre_1();
                    pre_2 = langPost.getLanguagepre_2();
                    pre_3 = langPost.getLanguagepre_3();
                    pre_4 = langPost.getLanguagepre_4();
                    pre_5 = langPost.getLanguagepre_5();
                    Prep_ans_1 = langPost.getLanguagePrep_ans_1();
                    Prep_ans_2 = langPost.getLanguagePrep_ans_2();
                    Prep_ans_3 = langPost.getLanguagePrep_ans_3();
                    Prep_ans_4 = langPost.getLanguagePrep_ans_4();
                    Prep_ans_5 = langPost.getLanguagePrep_ans_5();

                    // Navigation happens after the current post's fields are assigned, so the next
                    // screen starts with data already in place.
                    Intent intent = new Intent(Ex_2019_Start.this, Ex_2019_Grammar_1.class);
                    startActivity(intent);
                    // Closes the progress dialog that start() created, once the next screen has
                    // been launched.
                    dialog.cancel();
                    dialog.hide();

                }

            }

            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // Retrofit calls this for network errors, such as no connection or a timeout, and
                // for failures while converting the body. The exception message is shown, and the
                // dialog stays until the user cancels it.
                Toast.makeText(getApplicationContext(), t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Keeps the current orientation while loading
    public void lockOri(){
        // Configuration.ORIENTATION_LANDSCAPE is 2, so that branch handles landscape, while
        // portrait and any other value fall to the portrait lock. The sensor variants still allow
        // a 180-degree flip within the chosen orientation. They block the rotation that by default
        // would recreate the activity while the request is pending.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Takes a View, matching the signature Android uses for layout onClick handlers. The request
     * is enqueued before the dialog exists, which works because the callback is delivered on the
     * main thread only after this method returns.
     */
    public void start(View view) {
        call();
        lockOri();
        // Spinner
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Brightpath's server");
        dialog.show();
        // Being cancelable lets the back key dismiss the dialog, which gives the user a way out
        // when the request fails or returns no data.
        dialog.setCancelable(true);
    }
}
