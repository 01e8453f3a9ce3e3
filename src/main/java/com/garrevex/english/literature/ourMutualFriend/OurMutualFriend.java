/*
 * Entrance screen for one novel's section of the app: it shows the section title, opens the
 * exercise, vocabulary, mock-exam, e-book and home screens, and marks a button once every score
 * stored for it reads "100.0". onCreate finds the views before calomf uses them, and onResume may
 * show a rating dialog, driven by three flags in the "translate" preferences. A login check sends
 * a saved code, the app version and a device identifier, then sets the static reg_OMF from the
 * HTTP status. The identifier must be read into a field first: androidid() fills androidId, and
 * MyTelephonyManager() fills imei, which needs the READ_PHONE_STATE permission that start()
 * requests.
 */
package com.garrevex.english.literature.ourMutualFriend;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.LoginResponse;
import com.garrevex.english.access.RetrofitClient;
import com.garrevex.english.access.newaccess.Literature;
import com.garrevex.english.literature.ourMutualFriend.ebook.OMF_Dash;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references and the device identifiers that the permission callback writes and
 * userLogin later reads.
 */
public class OurMutualFriend extends AppCompatActivity {

    TextView title;
    /**
     * exams is disabled in onCreate, and gazeera is relabelled with the vocabulary string and
     * opens the vocabulary screen.
     */
    Button exams, exe, gazeera, ebook, mock2020, ktm;
    View main;
    /**
     * Static, so one value is shared by every instance; it starts as "GoToMain" and changes only
     * in userLogin's response handler.
     */
    public static String reg_OMF = "GoToMain";
    /**
     * imei and Sim are filled by MyTelephonyManager, androidId by androidid(); ime is whichever of
     * these userLogin picks, and stays null if the chosen source was never read.
     */
    String Sim ,imei, androidId, ime;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to start()'s
     * permission request.
     */
    static final int PERMISSION_READ_STATE = 123;


    /**
     * The views must be bound before calomf runs, since it sets backgrounds on mock2020, exe and
     * gazeera.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance);
        title = findViewById(R.id.title);
        exams = findViewById(R.id.exams);
        exe = findViewById(R.id.exe);
        gazeera = findViewById(R.id.gexams);
        ebook = findViewById(R.id.ebook);
        mock2020 = findViewById(R.id.mock2020);
        gazeera.setText(R.string.vocabulary_ِarabic);
        exams.setEnabled(false);
        main = findViewById(R.id.view);
        main.setBackgroundResource(R.drawable.dash);
        title.setText(R.string.title_OurMutualFriend);
        lockOri();
        calomf();


    }
    /**
     * Each navigation method takes a View so it can act as a click handler, and starts its screen
     * on top of this one without finishing it.
     */
    public void toexe(View view)
    {
        // Launch.mp.start() runs before every navigation here except todash.
        Launch.mp.start();
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    public void gazexams(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

    public void tomock2020(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Mock_OMF_2020.class);
        startActivity(intent);
    }

    public void tohome(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Literature.class);
        startActivity(intent);
    }

    public void todash(View view) {
        Intent intent = new Intent(this, OMF_Dash.class);
        startActivity(intent);
    }

    /**
     * Picks a device identifier by API level, then sends the saved code, the app version and that
     * identifier asynchronously; the result only updates reg_OMF.
     */
    private void userLogin() {
        // On API 29 or higher androidId is sent, below it imei; for example, a device on API 30
        // sends androidId.
        if(Build.VERSION.SDK_INT >= 29)// check version
        {ime = androidId;
        } else
        {
        ime = imei;
        }
        SharedPreferences sh = getSharedPreferences("Register", Context.MODE_PRIVATE);
        // "0.0" is sent when nothing was stored under "code" in the "Register" preferences.
        String code= sh.getString("code", "0.0");
        String ver = null;
        // If the package lookup fails, ver stays null and is sent as null.
        try {
            ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //json response from api
        RetrofitClient.getInstance().getApi().userLogin(code, ver, ime)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        LoginResponse loginResponse = response.body();
                        // Only the status code is checked; the body is not read. 200 sets
                        // "GoToMain", 202 and 203 set "DoNotGoToMain", and any other code, such as
                        // 500, leaves the earlier value in place.
                        if (response.code() == 200) {
                           reg_OMF = "GoToMain";
                        }
                        if (response.code() == 202) {
                            reg_OMF = "DoNotGoToMain";
                        }
                        if (response.code() == 203) {
                            reg_OMF = "DoNotGoToMain";
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Retrofit calls onFailure for transport errors such as no connection, not
                        // for HTTP error statuses, so reg_OMF keeps its value.
                        Toast.makeText(OurMutualFriend.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                    }//failed connection
                });
    }
    /**
     * Returns true if at least one network of type WIFI or MOBILE reports connected; a connected
     * network of any other type counts as false.
     */
    private Boolean haveNetwork() {// check connection
        Boolean have_WIFI = false;
        Boolean have_MobileData = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();// catch all network
        for (NetworkInfo info : networkInfos) {
            if (info.getTypeName().equalsIgnoreCase("WIFI"))
                if (info.isConnected())
                    have_WIFI = true;
            if (info.getTypeName().equalsIgnoreCase("MOBILE"))
                if (info.isConnected())
                    have_MobileData = true;
        }//if its wifi and mobile
        return have_WIFI || have_MobileData;// select one from it
    }
    /**
     * If the permission is already granted, the identifiers are read at once; otherwise the system
     * dialog is shown and the read happens in onRequestPermissionsResult.
     */
    public void start() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            MyTelephonyManager();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_STATE);
            }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_READ_STATE) {
            // grantResults can be empty when the request is interrupted, so the length check comes
            // before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyTelephonyManager();
            } else {
                Toast.makeText(this, "you don't have permission to make the action", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The permission is checked again so the telephony reads run only while it is granted; without
     * it the method returns and imei and Sim keep their old values.
     */
    private void MyTelephonyManager() {
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(OurMutualFriend.this.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        imei = mTelephonyManager.getDeviceId();
        Sim = mTelephonyManager.getSimSerialNumber();
    }
    /**
     * Locks the screen to the orientation it has now, using the sensor variant so it can still
     * turn 180 degrees. For example, starting in portrait gives SENSOR_PORTRAIT; any orientation
     * that is not landscape also locks to portrait.
     */
    public void lockOri() {


        int ori = OurMutualFriend.this.getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            OurMutualFriend.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            OurMutualFriend.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }
    /**
     * Fills androidId, which userLogin sends on API 29 and above.
     */
    public void androidid()
    {
        androidId = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);;// version 29
    }

    /**
     * Checks three groups of stored scores: four mock-exam keys, nineteen exercise chapters and
     * nineteen vocabulary chapters. A group's button gets the full-mark background only if every
     * key in it equals "100.0".
     */
    public void calomf() {
        SharedPreferences shared = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        // The keys read are the *_Ex2020 ones; a missing key yields "0.0", which fails the check.
        String Gaz_OMF_Ex2019 = shared.getString("Gaz_OMF_Ex2020", "0.0");
        String Nor_OMF_Ex2019 = shared.getString("Nor_OMF_Ex2020", "0.0");
        String NKRD_OMF_Ex2019 = shared.getString("NKRD_OMF_Ex2020", "0.0");
        String Sin_OMF_Ex2019 = shared.getString("Sin_OMF_Ex2020", "0.0");
        // The comparison is on exact text, so "100" or "99.5" do not count. The background is only
        // set and never reset, and since calomf runs only from onCreate, a score reached later
        // shows only after the activity is recreated.
        if (Gaz_OMF_Ex2019.equals("100.0") && Nor_OMF_Ex2019.equals("100.0") && NKRD_OMF_Ex2019.equals("100.0") && Sin_OMF_Ex2019.equals("100.0")) {
          mock2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }//set background when fullmark

        SharedPreferences shared2 = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        String Ch_1 = shared2.getString("Ch_ex_1", "0.0");
        String Ch_2 = shared2.getString("Ch_ex_2", "0.0");
        String Ch_3 = shared2.getString("Ch_ex_3", "0.0");
        String Ch_4 = shared2.getString("Ch_ex_4", "0.0");
        String Ch_5 = shared2.getString("Ch_ex_5", "0.0");
        String Ch_6 = shared2.getString("Ch_ex_6", "0.0");
        String Ch_7 = shared2.getString("Ch_ex_7", "0.0");
        String Ch_8 = shared2.getString("Ch_ex_8", "0.0");
        String Ch_9 = shared2.getString("Ch_ex_9", "0.0");
        String Ch_10 = shared2.getString("Ch_ex_10", "0.0");
        String Ch_11 = shared2.getString("Ch_ex_11", "0.0");
        String Ch_12 = shared2.getString("Ch_ex_12", "0.0");
        String Ch_13 = shared2.getString("Ch_ex_13", "0.0");
        String Ch_14 = shared2.getString("Ch_ex_14", "0.0");
        String Ch_15 = shared2.getString("Ch_ex_15", "0.0");
        String Ch_16 = shared2.getString("Ch_ex_16", "0.0");
        String Ch_17 = shared2.getString("Ch_ex_17", "0.0");
        String Ch_18 = shared2.getString("Ch_ex_18", "0.0");
        String Ch_19 = shared2.getString("Ch_ex_19", "0.0");

        //set background when fullmark exe
        if (Ch_1.equals("100.0") && Ch_2.equals("100.0") && Ch_3.equals("100.0") && Ch_4.equals("100.0") && Ch_5.equals("100.0")
                && Ch_6.equals("100.0") && Ch_7.equals("100.0") && Ch_8.equals("100.0") && Ch_9.equals("100.0")
                && Ch_10.equals("100.0") && Ch_11.equals("100.0") && Ch_12.equals("100.0") && Ch_13.equals("100.0") && Ch_14.equals("100.0")
                && Ch_15.equals("100.0") && Ch_16.equals("100.0") && Ch_17.equals("100.0") && Ch_18.equals("100.0") && Ch_19.equals("100.0")) {
            exe.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        SharedPreferences shared3 = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        String Ch_v_1 = shared3.getString("VCh_ex_1", "0.0");
        String Ch_v_2 = shared3.getString("VCh_ex_2", "0.0");
        String Ch_v_3 = shared3.getString("VCh_ex_3", "0.0");
        String Ch_v_4 = shared3.getString("VCh_ex_4", "0.0");
        String Ch_v_5 = shared3.getString("VCh_ex_5", "0.0");
        String Ch_v_6 = shared3.getString("VCh_ex_6", "0.0");
        String Ch_v_7 = shared3.getString("VCh_ex_7", "0.0");
        String Ch_v_8 = shared3.getString("VCh_ex_8", "0.0");
        String Ch_v_9 = shared3.getString("VCh_ex_9", "0.0");
        String Ch_v_10 = shared3.getString("VCh_ex_10", "0.0");
        String Ch_v_11 = shared3.getString("VCh_ex_11", "0.0");
        String Ch_v_12 = shared3.getString("VCh_ex_12", "0.0");
        String Ch_v_13 = shared3.getString("VCh_ex_13", "0.0");
        String Ch_v_14 = shared3.getString("VCh_ex_14", "0.0");
        String Ch_v_15 = shared3.getString("VCh_ex_15", "0.0");
        String Ch_v_16 = shared3.getString("VCh_ex_16", "0.0");
        String Ch_v_17 = shared3.getString("VCh_ex_17", "0.0");
        String Ch_v_18 = shared3.getString("VCh_ex_18", "0.0");
        String Ch_v_19 = shared3.getString("VCh_ex_19", "0.0");

        //set background when fullmark vocabulary
        if (Ch_v_1.equals("100.0") && Ch_v_2.equals("100.0") && Ch_v_3.equals("100.0") && Ch_v_4.equals("100.0") && Ch_v_5.equals("100.0")
                && Ch_v_6.equals("100.0") && Ch_v_7.equals("100.0") && Ch_v_8.equals("100.0") && Ch_v_9.equals("100.0")
                && Ch_v_10.equals("100.0") && Ch_v_11.equals("100.0") && Ch_v_12.equals("100.0") && Ch_v_13.equals("100.0")
                && Ch_v_14.equals("100.0") && Ch_v_15.equals("100.0") && Ch_v_16.equals("100.0") && Ch_v_17.equals("100.0") && Ch_v_18.equals("100.0") && Ch_v_19.equals("100.0")) {
            gazeera.setBackgroundResource(R.drawable.buttonshapefullmark);
        }


    }


    /**
     * Leaving for the home screen goes through tohome instead.
     */
    @Override
    public void onBackPressed() {
            // back navigation is disabled on this screen
        }


    /**
     * The check runs on every resume. For example, rating=false, ratingOMFmexam=false and
     * OMFmgaz2020=true shows the dialog; either of the first two set to true suppresses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences shared = getSharedPreferences("translate", Context.MODE_PRIVATE);
        boolean rating = shared.getBoolean("rating", false);
        boolean ratingyear = shared.getBoolean("ratingOMFmexam", false);
        boolean gazrate = shared.getBoolean("OMFmgaz2020", false);

        if (!rating && !ratingyear && gazrate) {
            omfmratingatgoogle();
        }

    }

    /**
     * Yes sets "rating", which stops the dialog for good, and opens the store page. No sets only
     * "ratingOMFmexam". Closing the dialog any other way sets no flag, so it returns on the next
     * resume.
     */
    public void omfmratingatgoogle() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialoglayout = layoutInflater.inflate(R.layout.dialog_rating, null);

        Button btnyes = dialoglayout.findViewById(R.id.btnyes);
        Button btnno = dialoglayout.findViewById(R.id.btnno);
        TextView res = dialoglayout.findViewById(R.id.res);
        builder.setView(dialoglayout);
        final androidx.appcompat.app.AlertDialog Dialog = builder.create();
        Dialog.show();
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences shared = getSharedPreferences("translate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putBoolean("rating", true);
                editor.apply();
                try {
                    // Tries the store app's market URI first; if no app can handle it, the
                    // ActivityNotFoundException leads to the web store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException notFoundException) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // The dialog is dismissed after the store intent is started.
                Dialog.dismiss();
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences shared = getSharedPreferences("translate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                // This flag alone is enough to stop onResume from showing the dialog again.
                editor.putBoolean("ratingOMFmexam", true);
                editor.apply();
                Dialog.dismiss();
            }
        });

    }
}
