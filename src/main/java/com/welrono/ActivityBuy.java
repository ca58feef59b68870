/*
 * Shows a browsable gallery of skin images and spends their price in Tapjoy currency when the user
 * has typed a name and taps the buy button. onCreate sets up the StartApp and Tapjoy SDKs and
 * loads the rating flag from a private file into Data.Rating. It also wires the arrow buttons that
 * move index through Data.skinArray and requests the balance so the action bar can show it.
 * updateImg keeps index, the image, needVbucks and the button label in step, and it shows a
 * full-page ad at intervals. Tapjoy results arrive through listener callbacks, so toasts and label
 * updates are posted with runOnUiThread.
 */
package com.welrono;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

public class ActivityBuy extends AppCompatActivity implements TJGetCurrencyBalanceListener, TJPlacementListener{

    TextView abVbucks, abSeason;
    Button btn;
    ImageButton btnleft,btnright;
    String displayText;
    ImageView img;
    EditText txtname;
    String playerName = "";
    /**
     * index starts at 21, the last slot of the 22-entry Data.skinArray, and must stay within
     * 0..21. needVbucks starts at that slot's price of 2000, and count tallies updateImg calls to
     * time the ads.
     */
    Integer index = 21,needVbucks=2000,count=0;
    /**
     * Built at field initialization with the activity as context, before onCreate initializes the
     * SDK.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Private app file that holds only the Data.Rating string; it is read once in onCreate and
     * rewritten when the user accepts the rating prompt.
     */
    public static final String TEXTFILE = "pomodoro3.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the layout is set and before the first loadAd call below.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setAge(15).setGender(SDKAdPreferences.Gender.MALE));
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_buy);

        startAppAd.loadAd();

        // readFile throws when the file does not exist yet, for example on first launch, and this
        // empty catch then leaves Data.Rating at its default.
        try {
            readFile();
        }
        catch (Exception e){

        }

        connectToTapjoy();

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().getCustomView().setPadding(0,0,0,0);

        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(ActivityBuy.this, R.color.navBar));
            getWindow().setStatusBarColor(ContextCompat.getColor(ActivityBuy.this, R.color.statusBar));
        }

        // Asynchronous request whose result comes back through onGetCurrencyBalanceResponse, which
        // writes to abVbucks; the null check there covers a reply that arrives before the lookup
        // below.
        Tapjoy.getCurrencyBalance(this);
        abVbucks = findViewById(R.id.tvVBucks);
        abSeason = findViewById(R.id.tvNomeSeason);
        btn = findViewById(R.id.button2);
        btnleft = findViewById(R.id.btnLeft);
        btnright = findViewById(R.id.btnRight);
        img = findViewById(R.id.imageView2);
        txtname= findViewById(R.id.txtName);

        // Called only after img and btn are looked up, because updateImg writes to both. This
        // first call also sets the label for the starting slot and counts toward the ad interval.
        updateImg();

        btnright.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Wraps forward: from 21 the increment gives 22, which is reset to 0, so index
                // stays a valid position in the 22-entry array.
                index = index + 1;

                if ( index == 22 )
                {
                    index = 0;
                }

                updateImg();
            }
        });

        btnleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Wraps backward: from 0 the decrement gives -1, which becomes 21.
                index = index - 1;

                if ( index == -1 )
                {
                    index = 21;
                }

                updateImg();
            }
        });

        Typeface type = Typeface.createFromAsset(getAssets(), "Burbank.otf");

        abSeason.setTypeface(type);
        abVbucks.setTypeface(type);
        txtname.setTypeface(type);
        btn.setTypeface(type);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                v.startAnimation(animation);
                // An empty name field stops here with a prompt. Any other text, even spaces alone,
                // goes on to the rating check and the spend.
                if (!(txtname.getText().toString().matches(""))) {
                    // The dialog does not block, so the spend below is issued as soon as it is
                    // shown, whatever the user answers.
                    if (Data.Rating == "false") {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
                        alertDialogBuilder.setTitle("Rate");
                        alertDialogBuilder
                                .setMessage("Rate 5 Stars!")
                                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        // The flag is set before saveFile because saveFile writes
                                        // whatever Data.Rating holds at that moment.
                                        Data.Rating = "true";
                                        saveFile();
                                        final String appPackageName = getPackageName();
                                        try {
                                            // The market: scheme opens the store app; if no app
                                            // handles it, the store web page is opened instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    // needVbucks is read at tap time, so the amount spent is the price set by the
                    // latest updateImg call.
                    Tapjoy.spendCurrency(needVbucks, new TJSpendCurrencyListener() {
                        @Override
                        public void onSpendCurrencyResponse(String currencyName, int balance) {
                            Log.i("Tapjoy", currencyName + ": " + balance);
                            // Requests a fresh balance for the display after a successful spend;
                            // the balance passed to this callback is only logged.
                            Tapjoy.getCurrencyBalance(ActivityBuy.this);


                            // Display the purchase is successful.
                            showPopupMessage("Purchase Success!");
                        }

                        @Override
                        public void onSpendCurrencyResponseFailure(String error) {
                            Log.i("Tapjoy", "spendCurrency error: " + error);

                            showPopupMessage("You Must Have At Least " + needVbucks + " V-Bucks");
                        }
                    });
                } else {
                    showPopupMessage("Insert Fortnite Name");
                }
            }
        });

    }

    private void connectToTapjoy()
    {


        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

        String tapjoySDKKey = "YOUR_TAPJOY_SDK_KEY"; //Configure with SDK key
        Tapjoy.connect(this.getApplicationContext(), tapjoySDKKey, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailure() {
                // Sends failure to onConnectFail, whose toast is posted through runOnUiThread.
                onConnectFail();
            }
        });

    }



    public void onConnectSuccess() {

    }

    public void onConnectFail() {
        showPopupMessage("Tapjoy connect failed!");
    }


    public void updateImg()
    {
        // Show a full-page ad every fifth skin change
        if ( count == 5) {
            // Trace: onCreate's call leaves count at 1 and four arrow taps bring it to 5. The
            // fifth tap then shows the ad, resets count to 0 and the increment below makes it 1,
            // so the ad repeats every fifth change.
            startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);
            count=0;
            startAppAd.showAd();
        }
        count++;
        img.setImageResource(Data.skinArray[index]);
        // The three groups cover each index from 0 to 21 exactly once, so the price and label
        // always match the image shown; index 21 is in the 2000 group, matching the field's
        // starting value.
        if (index==0 || index==13 || index==3 || index==12 || index==4 || index==8  ||index==18 || index==6 || index==14 || index==10 || index == 21)
        { needVbucks = 2000;
            btn.setText("GET SKIN ("+needVbucks.toString()+")");
        }
        else if(index==9 || index==16  || index==5 || index==2 || index==7 || index==15 || index==17 || index==19 || index==20)
        { needVbucks = 1500;
            btn.setText("GET SKIN ("+needVbucks.toString()+")");
        }
        else if(index==1 || index==11)
        { needVbucks = 1200;
            btn.setText("GET SKIN ("+needVbucks.toString()+")");
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }


    @Override
    protected void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(this);
    }



    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        // The int balance is shown as its decimal text.
        updateTextInUI(""+balance);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {

    }

    /**
     * Stores the text in displayText and posts the label update to the UI thread; the null check
     * skips the update if abVbucks has not been assigned yet.
     */
    private void updateTextInUI(String text){
        displayText = text;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(abVbucks != null) {
                    abVbucks.setText(text);
                }
            }
        });
    }

    /**
     * Posts the toast to the UI thread so it can be called from SDK listener callbacks.
     */
    private void showPopupMessage(final String text){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });

    }




    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {

    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {

    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {

    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {

    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {

    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

    }

    /**
     * Overwrites the file with the current Data.Rating. A write error is only printed, so the
     * in-memory value is then the only copy.
     */
    private void saveFile()
    {
        try {
            FileOutputStream fileout=openFileOutput(TEXTFILE, MODE_PRIVATE);
            OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
            outputWriter.write(Data.Rating);
            outputWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the whole file into Text in chunks of up to 100 chars and stores the result in
     * Data.Rating.
     */
    private void readFile()
    {
        String Text = "";
        FileInputStream fileIn=null;
        try {
            fileIn=openFileInput(TEXTFILE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When the file is missing, fileIn is still null here, so building the reader throws and
        // Data.Rating is never assigned; onCreate's catch absorbs this.
        InputStreamReader InputRead= new InputStreamReader(fileIn);
        char[] inputBuffer= new char[100];
        int charRead;
        try {
            // read returns -1 at end of stream, which ends the loop, and each chunk adds only its
            // first charRead characters.
            while ((charRead=InputRead.read(inputBuffer))>0) {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                Text +=readstring;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            InputRead.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Data.Rating = Text;
    }

}
