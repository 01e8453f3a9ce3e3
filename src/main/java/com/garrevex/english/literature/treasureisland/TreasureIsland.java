/*
 * Menu screen whose buttons each start another activity. Each button gets a full-mark background
 * when every score it tracks in SharedPreferences equals "100.0". On resume it may open up to
 * three store-rating dialogs, driven by boolean flags in the "translate" preferences. The static
 * reg_TI string picks the full or demo activity in ktmexams, and only the asynchronous login
 * callback changes it, based on the HTTP status. The device identifier sent at login is read from
 * fields that androidid() or the permission path through start() and MyTelephonyManager() must
 * fill first.
 */
package com.garrevex.english.literature.treasureisland;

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
import com.garrevex.english.literature.treasureisland.ebook.TreDash;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams_Demo;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TreasureIsland extends AppCompatActivity {

    /**
     * Buttons whose backgrounds caltotal() swaps. They are null until onCreate() has run its
     * findViewById calls.
     */
    Button exams, Gexams,tut,Mock;
    TextView title;
    View main;
    /**
     * Device identifiers that stay null until androidid() or MyTelephonyManager() assigns them;
     * userLogin() reads ime after choosing between imei and androidId.
     */
    String imei, Sim, ime, androidId;
    /**
     * Request code passed to requestPermissions, so that onRequestPermissionsResult can recognise
     * the answer to this request.
     */
    static final int PERMISSION_READ_STATE = 123;


    /**
     * Static, so it is shared by every instance of this activity for the life of the process. It
     * starts as "GoToMain", so ktmexams opens the full activity until a login response sets
     * "DoNotGoToMain".
     */
    public static String reg_TI="GoToMain";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.entrance);





        // These lookups must come before caltotal(), which calls setBackgroundResource on these
        // buttons and would throw a NullPointerException on an unassigned field.
        exams=findViewById(R.id.exams);
        Gexams=findViewById(R.id.gexams);
        Mock=findViewById(R.id.mock2020);
        tut=findViewById(R.id.exe);
        title=findViewById(R.id.title);

        main=findViewById(R.id.view);
        main.setBackgroundResource(R.drawable.sunset);


        title.setText(R.string.title_TreasureIsland);


        // Runs only here, not in onResume(). A score saved by another screen shows on these
        // buttons only after this activity is created again.
        caltotal();




    }



    /**
     * The public void method taking a View matches the signature Android uses for onClick handlers
     * declared in a layout. Each navigation method calls Launch.mp.start() before starting its
     * target.
     */
    public void todash(View view){

        Launch.mp.start();
        startActivity(new Intent(this, TreDash.class));

    }



    public void toexe(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, TreaExe.class));
    }

    public void toexams(View view){
        Launch.mp.start();

        startActivity(new Intent(this, TreaExams.class));

    }
    public void gazexams(View view){
        Launch.mp.start();
        startActivity(new Intent(this, GTreExams.class));

    }
    public void tomock2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }


    /**
     * Starts Literature as a new activity. Because onBackPressed() is empty, this is the way
     * forward out of this screen.
     */
    public void tohome(View view){

        Launch.mp.start();
        startActivity(new Intent(this, Literature.class));

    }


    // Registered users get the full exams, others the demo version
    public void ktmexams(View view){


        // Any value other than the two compared strings starts nothing. The value only ever
        // changes inside userLogin()'s callback.
        if (reg_TI.equals("GoToMain")){

            startActivity(new Intent(this, KTreExams.class));
        }else
        if (reg_TI.equals("DoNotGoToMain")){

            startActivity(new Intent(this, KTreExams_Demo.class));
        }

    }










    /**
     * Sends the stored registration code, the app's versionName and a device identifier to the
     * login API. The HTTP status that comes back sets reg_TI.
     */
    private void userLogin() {




        // From API 29 (Q) the Android ID is sent, otherwise the telephony device ID. Either field
        // is null unless androidid() or MyTelephonyManager() ran earlier.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {



            ime = androidId;

        } else {


            ime = imei;
        }


        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);

        // "0.0" is sent when no code has been saved in the "Register" preferences.
        String code = prefs.getString("code", "0.0");

        String v = null;
        try {
            // If the package lookup throws, v stays null and null is passed as the version.
            v = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // enqueue runs the request off the main thread and returns at once, so reg_TI still holds
        // its old value when this method returns.
        RetrofitClient.getInstance()
                .getApi()
                .userLogin(code, v, ime)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {



                        LoginResponse loginResponse = response.body();


                        // 200 unlocks the full activity, while 202 and 203 both select the demo.
                        // Any other status leaves reg_TI unchanged. For example, a 404 after an
                        // earlier 202 keeps "DoNotGoToMain".
                        if (response.code() == 200) {

                            reg_TI="GoToMain";
                        }
                        if (response.code() == 202) {

                            reg_TI="DoNotGoToMain";

                        }


                        if (response.code() == 203) {

                            reg_TI="DoNotGoToMain";
                        }


                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // A network failure only shows a toast and leaves reg_TI as it was.
                        Toast.makeText(TreasureIsland.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                    }
                });

    }










    /**
     * Returns true if any network reported as WIFI or MOBILE is connected. An empty array from
     * getAllNetworkInfo() gives false.
     */
    private Boolean haveNetwork() {

        boolean haveConnectedWifi = false;

        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        for (NetworkInfo ni : netInfo) {

            if (ni.getTypeName().equalsIgnoreCase("WIFI"))

                if (ni.isConnected()) haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))

                if (ni.isConnected()) haveConnectedMobile = true;

        }

        return haveConnectedWifi || haveConnectedMobile;

    }


    /**
     * If READ_PHONE_STATE is already granted, the identifiers are read at once. Otherwise the
     * system dialog opens and the read happens later in onRequestPermissionsResult.
     */
    public void start() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            MyTelephonyManager();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_READ_STATE) {
            // An empty grantResults array means the request was cancelled, so it is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyTelephonyManager();
            } else {
                Toast.makeText(this, "you don't have permission to make the action", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void MyTelephonyManager() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService
                (Context.TELEPHONY_SERVICE);

        // getDeviceId and getSimSerialNumber require READ_PHONE_STATE, so the check is repeated
        // here. Without the grant, both imei and Sim keep their previous values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;
        else
            imei = telephonyManager.getDeviceId();
        Sim = telephonyManager.getSimSerialNumber();
    }


    /**
     * Pins the orientation to the one in use now, using the sensor variant. The screen can still
     * flip 180 degrees but cannot switch between portrait and landscape.
     */
    public void lockOri() {

        int orientation = this.getResources().getConfiguration().orientation;

        // Code snippet to set orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        }

    }


    public void androidid() {

        // Fills androidId, which userLogin() sends on API 29 and above.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

    }








    /**
     * The empty body and the missing super call mean the back button does nothing here.
     */
    @Override
    public void onBackPressed() {


    }





    /**
     * Each block reads scores as strings, with "0.0" for a missing key, and compares them exactly
     * with "100.0". A missing key or a value stored as "100" leaves the button on its default
     * background.
     */
    public void caltotal(){


        SharedPreferences EX = getSharedPreferences("TreaExams", MODE_PRIVATE);

        String TreEx2019 = EX.getString("TreEx2019", "0.0");

        String TreEx2018 = EX.getString("TreEx2018", "0.0");

        String TreEx2017 = EX.getString("TreEx2017", "0.0");


        String TreEx2016 = EX.getString("TreEx2016", "0.0");

        String TreEx2015 = EX.getString("TreEx2015", "0.0");

        String TreEx2014 = EX.getString("TreEx2014", "0.0");


        String TreEx2013 = EX.getString("TreEx2013", "0.0");

        String TreEx2012 = EX.getString("TreEx2012", "0.0");




        // All eight keys in "TreaExams" must read "100.0" before the exams button changes
        // background.
        if (TreEx2019.equals("100.0")&& TreEx2018.equals("100.0")&&TreEx2017.equals("100.0")&& TreEx2016.equals("100.0")&&TreEx2015.equals("100.0")&&TreEx2014.equals("100.0")&&TreEx2013.equals("100.0")&&TreEx2012.equals("100.0") ) {


            exams.setBackgroundResource(R.drawable.buttonshapefullmark);
        }






        SharedPreferences GEX = getSharedPreferences("GTreExams", MODE_PRIVATE);

        String GTreEx2019 = GEX.getString("GTreEx2019", "0.0");

        String GTreEx2018 = GEX.getString("GTreEx2018", "0.0");

        String GTreEx2017 = GEX.getString("GTreEx2017", "0.0");


        String GTreEx2016 = GEX.getString("GTreEx2016", "0.0");

        String GTreEx2015 = GEX.getString("GTreEx2015", "0.0");

        String GTreEx2014 = GEX.getString("GTreEx2014", "0.0");


        String GTreEx2013 = GEX.getString("GTreEx2013", "0.0");

        String GTreEx2012 = GEX.getString("GTreEx2012", "0.0");




        // Only six of the eight GTreExams keys read above appear in this condition.
        if (GTreEx2019.equals("100.0")&&GTreEx2017.equals("100.0")&& GTreEx2016.equals("100.0")&&GTreEx2015.equals("100.0")&&GTreEx2013.equals("100.0")&&GTreEx2012.equals("100.0") ) {

            Gexams.setBackgroundResource(R.drawable.buttonshapefullmark);

        }


        SharedPreferences TreasCh = getSharedPreferences("TreasCh", MODE_PRIVATE);



        String TreExeCh1 = TreasCh.getString("TreExeCh1", "0.0");

        String TreExeCh2 = TreasCh.getString("TreExeCh2", "0.0");

        String TreExeCh3 = TreasCh.getString("TreExeCh3", "0.0");

        String TreExeCh4 = TreasCh.getString("TreExeCh4", "0.0");


        String TreExeCh5 = TreasCh.getString("TreExeCh5", "0.0");


        String TreExeCh6 = TreasCh.getString("TreExeCh6", "0.0");


        String TreExeCh7 = TreasCh.getString("TreExeCh7", "0.0");


        String TreExeCh8 = TreasCh.getString("TreExeCh8", "0.0");


        String TreExeCh9 = TreasCh.getString("TreExeCh9", "0.0");


        String TreExeCh10 = TreasCh.getString("TreExeCh10", "0.0");


        String TreExeCh11 = TreasCh.getString("TreExeCh11", "0.0");


        String TreExeCh12 = TreasCh.getString("TreExeCh12", "0.0");


        String TreExeCh13 = TreasCh.getString("TreExeCh13", "0.0");


        String TreExeCh14 = TreasCh.getString("TreExeCh14", "0.0");





        // All fourteen chapter keys in "TreasCh" must read "100.0" to mark the tut button.
        if (TreExeCh1.equals("100.0")&&TreExeCh2.equals("100.0")&&TreExeCh3.equals("100.0")&&TreExeCh4.equals("100.0")&&TreExeCh5.equals("100.0")&&TreExeCh6.equals("100.0")&&TreExeCh7.equals("100.0")&&TreExeCh8.equals("100.0")&&TreExeCh9.equals("100.0")&&TreExeCh10.equals("100.0")&&TreExeCh11.equals("100.0")&&TreExeCh12.equals("100.0")&&TreExeCh13.equals("100.0")&&TreExeCh14.equals("100.0")){


            tut.setBackgroundResource(R.drawable.buttonshapefullmark);

        }




        // The mock scores are read from the same "TreaExams" file as the exam scores, under four
        // separate keys.
        SharedPreferences MockEx = getSharedPreferences("TreaExams", MODE_PRIVATE);




        String GazTs = MockEx.getString("Gaz_Tre_Ex2020", "0.0");

        String NorTs = MockEx.getString("Nor_Tre_Ex2020", "0.0");

        String NkrdTs = MockEx.getString("NKRD_Tre_Ex2020", "0.0");

        String SinTs = MockEx.getString("Sin_Tre_Ex2020", "0.0");


        if (GazTs.equals("100.0")&&NorTs.equals("100.0")&&NkrdTs.equals("100.0")&&SinTs.equals("100.0")){


            Mock.setBackgroundResource(R.drawable.buttonshapefullmark);

        }


    }


    @Override
    protected void onResume() {
        super.onResume();




        // The "rating" flag is global: once it is set, no prompt appears. Each per-set flag holds
        // a "no" answer for that set only, and each review flag must be set before its prompt can
        // show.
        SharedPreferences reg = getSharedPreferences("translate", MODE_PRIVATE);

        boolean isRated = reg.getBoolean("rating", false);
        boolean isRatedTTre = reg.getBoolean("ratingTreexam", false);
        boolean ReviewTxtTreEx = reg.getBoolean("TreExamtxt2019", false);

        boolean isRatedTGTre = reg.getBoolean("ratingTreGexam", false);

        boolean ReviewGTxtTre = reg.getBoolean("TreGExamtxt2019", false);



        boolean isRatedTMTre = reg.getBoolean("ratingTremexam", false);

        boolean ReviewMTxtTre = reg.getBoolean("TreMExamtxt2020", false);




        // The three checks are independent. When several review flags are set and none is
        // declined, up to three dialogs open on top of each other in one onResume.
        if (!isRated) {


            if (!isRatedTTre ) {

                if (ReviewTxtTreEx) {


                    treexamratingatgoogle();
                }

            }




            if (!isRatedTGTre ) {

                if (ReviewGTxtTre) {


                    tregexamratingatgoogle();
                }

            }






            if (!isRatedTMTre ) {

                if (ReviewMTxtTre) {


                    tremexamratingatgoogle();
                }

            }





        }
    }



    /**
     * Builds a dialog from R.layout.dialog_rating. "Yes" sets the global "rating" flag and opens
     * the store page. "No" sets only "ratingTreexam", so the other two prompts can still appear.
     */
    public void treexamratingatgoogle() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);

        final Button btnyes = view.findViewById(R.id.btnyes);
        final Button btnno = view.findViewById(R.id.btnno);
        final TextView res = view.findViewById(R.id.res);

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor reg = getSharedPreferences("translate", MODE_PRIVATE).edit();
                reg.putBoolean("rating", true);
                reg.apply();
                // The market: scheme needs an installed store app. If none handles it,
                // ActivityNotFoundException triggers the fallback to the store's web page in a
                // browser.
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + TreasureIsland.this.getPackageName())));
                } catch (ActivityNotFoundException a) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + TreasureIsland.this.getPackageName())));

                }
                dialog.dismiss();

            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor reg = getSharedPreferences("translate", MODE_PRIVATE).edit();
                reg.putBoolean("ratingTreexam", true);
                reg.apply();
                dialog.dismiss();
            }
        });


    }




    /**
     * Same dialog flow as treexamratingatgoogle(). Here "no" records its answer under
     * "ratingTreGexam".
     */
    public void tregexamratingatgoogle() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);

        final Button btnyes = view.findViewById(R.id.btnyes);
        final Button btnno = view.findViewById(R.id.btnno);
        final TextView res = view.findViewById(R.id.res);

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor reg = getSharedPreferences("translate", MODE_PRIVATE).edit();
                reg.putBoolean("rating", true);
                reg.apply();
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + TreasureIsland.this.getPackageName())));
                } catch (ActivityNotFoundException a) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + TreasureIsland.this.getPackageName())));

                }
                dialog.dismiss();

            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor reg = getSharedPreferences("translate", MODE_PRIVATE).edit();
                reg.putBoolean("ratingTreGexam", true);
                reg.apply();
                dialog.dismiss();
            }
        });


    }



    /**
     * Same dialog flow again. "No" records "ratingTremexam", the flag onResume() checks before
     * showing this prompt.
     */
    public void tremexamratingatgoogle() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);

        final Button btnyes = view.findViewById(R.id.btnyes);
        final Button btnno = view.findViewById(R.id.btnno);
        final TextView res = view.findViewById(R.id.res);

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor reg = getSharedPreferences("translate", MODE_PRIVATE).edit();
                reg.putBoolean("rating", true);
                reg.apply();
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + TreasureIsland.this.getPackageName())));
                } catch (ActivityNotFoundException a) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + TreasureIsland.this.getPackageName())));

                }
                dialog.dismiss();

            }
        });

        // Only this set's flag is written. A later onResume() can still show the other two prompts
        // if their review flags are set.
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor reg = getSharedPreferences("translate", MODE_PRIVATE).edit();
                reg.putBoolean("ratingTremexam", true);
                reg.apply();
                dialog.dismiss();
            }
        });


    }








}
