/*
 * Single activity that hosts the home and play fragments in one container and switches between
 * them in answer to their callbacks. onCreate adds the home fragment, opens the score store,
 * starts the rating-prompt check and requests ad consent. The ads SDK is initialized at most once,
 * from whichever consent path first allows it, and then loads an interstitial ad into a static
 * field. A level choice from HomeFragment builds a shuffled list of PoliticalDiv items and puts a
 * PlayFragment in the container; PlayFragment's callback and the back key return to a new
 * HomeFragment. High scores are kept as five slots in MySharedPreferences, read as a list and
 * rewritten after a new score is inserted.
 */
package com.selnevia.capiesp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.StoreType;
import com.vorlonsoft.android.rate.Time;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity  extends AppCompatActivity  implements HomeFragment.OnHomeFragmentInteractionListener
                                                    ,PlayFragment.OnFragmentInteractionListener {

    static final String TAG = "MainActivity";
    FirebaseAnalytics mFirebaseAnalytics;
    ArrayList<PoliticalDiv> allPoliticalDiv;
    ArrayList<PoliticalDiv> match;
    /**
     * Top scores as last read by getHighScores; saveHighScore refreshes it after writing.
     */
    ArrayList<TopScore> topScores;
    private ConsentInformation consentInformation;
    /**
     * Static, so it is shared across activity instances; null until a load succeeds, and set back
     * to null when a load fails.
     */
    static InterstitialAd mInterstitialAd;

    /**
     * Both the immediate consent check and the consent-form callback may call
     * initializeMobileAdsSdk; this flag lets only the first call proceed.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ratingThisApp();
        ButterKnife.bind(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment homeFragment = new HomeFragment();
        // The tag lets the host find this fragment later. commit only schedules the transaction,
        // so the fragment's view, whose creation reads the stored scores, is built after
        // MySharedPreferences.init below.
        ft.add(R.id.frContainer,homeFragment,"HOME_FRAGMENT");
        ft.commit();

        MySharedPreferences.init(getApplicationContext());
        topScores = getHighScores();

        // Marks the consent request as made for users under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(true)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // When the info update succeeds, the form is shown if required; after it closes, ads start
        // only if consent allows it, whether or not the form reported an error.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        loadAndShowError -> {
                            if (loadAndShowError != null) {
                                // Consent gathering failed.
                                Log.w(TAG, String.format("%s: %s",
                                        loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                            }

                            // Consent has been gathered.
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk();
                            }
                        }
                ),
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }

    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first caller sees false and continues, while
        // later callers see true and return.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Ad requests are tagged as child-directed and capped at a G content rating.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration
                        .TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                                .build());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        //load Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources; the result arrives later in one of the two
        // callbacks below.
        InterstitialAd.load(this,getResources().getString(R.string.banner_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.d(TAG, loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onHomeFragmentInteraction(int level) {
        PlayFragment nextFrag;
        ArrayList<PoliticalDiv> allPoliticalDiv;

        new PoblateData(getApplicationContext());
        allPoliticalDiv = PoblateData.getAllPoliticalDiv();
        // Shuffling gives each game a different order of items.
        Collections.shuffle(allPoliticalDiv);

        Log.e("HOME", "Button One Clicked on MainActivty"+level);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        nextFrag = PlayFragment.newInstance(allPoliticalDiv,level);
        ft.setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out);
        // This transaction is not added to the back stack, so a back press during play goes to
        // onBackPressed, which returns to the home screen itself.
        ft.replace(R.id.frContainer, nextFrag, "PLAY_FRAGMENT");
        ft.commit();
    }

    @Override
    public void onBackPressed() {

        Fragment frPlay = getSupportFragmentManager().findFragmentByTag("PLAY_FRAGMENT");
        // Back during play returns to the home screen; anywhere else, the user must confirm before
        // the process ends with System.exit(0).
        if (frPlay != null && frPlay.isVisible()) {
            onFragmentInteraction(null);
        }
        else {
            new AlertDialog.Builder(this).setMessage(R.string.msgeSalir).setCancelable(false).setPositiveButton("Si", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        this.finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    System.exit(0);
                }
            })
                    .setNegativeButton("No", null)
                    .show();

        }
        }

    public Boolean calcTop(int score){

        // Sorts the five stored scores and takes the greatest by TopScore's ordering. The new
        // score must be strictly above it: with a stored maximum of 120, a score of 121 gives true
        // and 120 gives false.
        ArrayList<TopScore> topTemp = getHighScores();
        Collections.sort(topTemp);
        int maxTopScore = Collections.max(topTemp).getTopScore();

        if (score > maxTopScore){ return  true;}
        else{return  false;}

    }

    public void saveHighScore(String _userName, int _Score){
        topScores = getHighScores();
        // With the new entry there are six scores; after sorting by TopScore's ordering, indices 0
        // to 4 are written back and the entry at index 5 is dropped.
        topScores.add(new TopScore(_userName, _Score));
        Collections.sort(topScores);

        for (int i = 0; i < 5; i++) {

            MySharedPreferences.saveName(i, topScores.get(i).topName, topScores.get(i).topScore);

        }

        // The list is read again so it matches what was just written.
        topScores.clear();
        topScores = getHighScores();

    }
    public ArrayList<TopScore> getHighScores(){

        ArrayList<TopScore> top = new ArrayList<TopScore>();
        // Slots are read in index order 0 to 4, so the list always has five entries.
        for (int i = 0; i < 5; i++) {
            top.add(MySharedPreferences.loadtop(i));
        }

        return  top;

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A new HomeFragment is built each time, so its score labels are read fresh from
        // preferences.
        HomeFragment nextFrag = new HomeFragment();
        ft.setCustomAnimations( android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(R.id.frContainer, nextFrag, "HOME_FRAGMENT");
        // Unlike the transaction that opens the play screen, this one is added to the back stack.
        ft.addToBackStack(null);
        ft.commit();
    }

    public void shareButtonAction(View view){

        // Any failure while building or launching the chooser is logged rather than thrown.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_link));
            startActivity(Intent.createChooser(shareIntent, "Selecciona una"));
        }catch (Exception e){
        Log.e(">>>","Error: "+e);
        }
    }

    /**
     * Sets the rating prompt's conditions and calls monitor to count this launch, then shows the
     * dialog only if those conditions are met.
     */
    public void ratingThisApp()
    {
        // The short argument counts days. The first wait is 0 days and needs 3 launches; a
        // reminder waits 2 days.
        AppRate.with(this)
                .setTimeToWait(Time.DAY, (short) 0)
                .setLaunchTimes((byte) 3)
                .setRemindTimeToWait(Time.DAY, (short) 2)
                .setRemindLaunchesNumber((byte) 1)
                .setSelectedAppLaunches((byte) 1)
                .setShowLaterButton(true)
                .set365DayPeriodMaxNumberDialogLaunchTimes((short) 3)
                .setVersionCodeCheck(true)
                .setVersionNameCheck(true)
                .setDebug(false)
                .setOnClickButtonListener(which -> Log.d(this.getLocalClassName(), Byte.toString(which)))
                .setMessage(R.string.rate_dialog_message_es)
                .monitor();

        // For Google Play, the dialog is attempted only when Play services is not reported
        // missing.
        if (AppRate.with(this).getStoreType() == StoreType.GOOGLEPLAY) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SERVICE_MISSING) {
                AppRate.showRateDialogIfMeetsConditions(this);
            }
        } else {
            AppRate.showRateDialogIfMeetsConditions(this);
        }
    }

}
