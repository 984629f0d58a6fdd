/*
 * Shows SIM, phone-identity and network details and keeps them current while it is open. onCreate
 * sets the layout, then bindViews finds the views, wires the buttons, starts the telephony
 * listener and the Wi-Fi broadcast receiver, and calls updateSimInfo for the first fill. After
 * that, SignalStrengthListener writes signal readings, SimNetworkReceiver passes network changes
 * through updateNetworkInfo to updateNetwork, and SimNumberTask reads the phone numbers off the UI
 * thread and posts them back through SimTextUpdater. The public static forwarders let the listener
 * classes in another package reach this activity's private methods and fields. The interstitial ad
 * state lives in the application instance, and loadAd reads and replaces it.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selnoto.hardware.software.device.system.information.R;

import app.ui.listener.AppUtils;
import app.ui.listener.SimActionClickListener;
import app.ui.listener.SimAdListener;
import app.ui.listener.SimCloseClickListener;
import app.ui.listener.SimNetworkReceiver;
import app.ui.listener.SimNoOpClickListener;
import app.ui.listener.SimStartClickListener;
import app.ui.listener.SimTextUpdater;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class SimActivity extends AppCompatActivity {
    public static final String TAG = "SimActivity";
    /**
     * Created in the constructor as a SimNetworkReceiver bound to this activity. It is registered
     * for Wi-Fi network-state broadcasts in bindViews and onResume, and unregistered in onPause.
     */
    public BroadcastReceiver receiver;
    /**
     * Set to this in bindViews. shareApp takes resources and starts the chooser through it, so
     * sharing depends on bindViews having run.
     */
    public Activity activity;
    public TelephonyManager telephonyManager;

    public ImageView backImage;
    public ImageView moreAppImage;
    public ImageView blastImage;
    public ImageView shareImage;

    public TextView imeiView;
    public TextView operatorView;
    public TextView serialView;
    public TextView countryView;
    public TextView signalView;
    public TextView roamingView;
    public TextView phoneView;
    public TextView networkView;
    public TextView ipView;
    public TextView bssidView;
    public TextView macView;
    public TextView speedView;
    /**
     * Read by onResume, which calls loadAd only while this is true and AppUtils reports ads
     * removed. Outside classes change it through setShowAds.
     */
    public Boolean showAds = true;
    /**
     * Created with the activity. It is attached to the telephony service in bindViews and detached
     * in onDestroy.
     */
    public PhoneStateListener signalStrengthListener = new SignalStrengthListener();


    public SimActivity() {
        this.receiver = new SimNetworkReceiver(this);
    }

    /**
     * Static forwarders like this one give the helper listener classes access to a given
     * instance's private methods and fields.
     */
    public static void updateNetworkInfo(SimActivity simActivity, NetworkInfo networkInfo) {
        simActivity.updateNetwork(networkInfo);
    }

    public static ImageView getMoreAppImage(SimActivity simActivity) {
        return simActivity.moreAppImage;
    }

    public static ImageView getBlastImage(SimActivity simActivity) {
        return simActivity.blastImage;
    }

    public static void reloadAd(SimActivity simActivity) {
        simActivity.loadAd();
    }

    public static TextView getSignalView(SimActivity simActivity) {
        return simActivity.signalView;
    }

    public static TextView getPhoneView(SimActivity simActivity) {
        return simActivity.phoneView;
    }

    /**
     * Looks only for an interface named eth0, ignoring case. If that interface has no hardware
     * address, the result is an empty string.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("eth0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and
                    // 0x1B give "0A:1B:" before the trailing colon is removed.
                    for (byte b : hardwareAddress) {
                        stringBuilder.append(String.format("%02X:", b));
                    }
                    // Guards deleteCharAt against a zero-length address, which leaves the builder
                    // empty.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
        }
        // Reached when no eth0 interface exists or the enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * Must run after setContentView because every field here comes from findViewById. The order
     * inside matters: the views and telephonyManager are set before updateSimInfo, which writes
     * the views and reads from the manager.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void bindViews() {
        this.imeiView = findViewById(R.id.tvImei);
        this.operatorView = findViewById(R.id.tvOperator);
        this.serialView = findViewById(R.id.tvSerial);
        this.countryView = findViewById(R.id.tvCountry);
        this.signalView = findViewById(R.id.tvSignal);
        this.roamingView = findViewById(R.id.tvRoaming);
        this.phoneView = findViewById(R.id.tvPhone);
        this.networkView = findViewById(R.id.tvNetwork);
        this.ipView = findViewById(R.id.tvIP);
        this.bssidView = findViewById(R.id.tvBSSID);
        this.macView = findViewById(R.id.tvMAC);
        this.speedView = findViewById(R.id.tvSpeed);

        this.backImage = findViewById(R.id.ivSimBack);
        this.backImage.setOnClickListener(new SimCloseClickListener(this));

        this.activity = this;
        this.shareImage = findViewById(R.id.iv_share);
        this.shareImage.setOnClickListener(new SimActionClickListener(this));
        // The more-app button is set up only when ads are removed. Otherwise moreAppImage and
        // blastImage stay unassigned.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreAppButton();
        }
        // Also needed by onDestroy, which detaches the listener through this manager.
        this.telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Listened to until onDestroy.
        this.telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                | PhoneStateListener.LISTEN_DATA_ACTIVITY | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        // onResume registers the same receiver again each time the activity comes to the
        // foreground.
        registerReceiver(this.receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        updateSimInfo();
    }

    /**
     * Starts the button hidden. loadAd makes it visible only if the interstitial is already
     * loaded. The no-op click listener is replaced by SimStartClickListener at the end.
     */
    private void setupMoreAppButton() {
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        moreAppImage.setOnClickListener(new SimNoOpClickListener(this));
        moreAppImage.setVisibility(View.GONE);

        moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast holds because the previous line set an animation-list drawable as the
        // background.
        AnimationDrawable animationDrawable = (AnimationDrawable) moreAppImage.getBackground();
        animationDrawable.start();
        loadAd();
        moreAppImage.setOnClickListener(new SimStartClickListener(this));
    }

    /**
     * If the application's interstitial exists and is loaded, the button is shown. If it exists
     * but is not loaded, the old listener and references are dropped, a new load is requested and
     * SimAdListener is attached so this activity hears the result. If no interstitial exists,
     * nothing happens. Any exception is printed and ignored.
     */
    private void loadAd() {
        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppImage.setVisibility(View.VISIBLE);
                } else {
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);

                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new SimAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the SIM views from the active subscriptions. With none, every field shows the
     * placeholder. With more than one, the first two are joined by a newline. With exactly one,
     * that one is shown, and the country comes from TelephonyManager. The Wi-Fi fields and the
     * background number task come last.
     */
    @SuppressLint({"SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateSimInfo() {
        // Without READ_PHONE_STATE the method returns at once, leaving every view, including the
        // Wi-Fi ones below, unset.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Slot indices 0 and 1 are read whatever the number of inserted cards. From API 29 this
            // throws for apps without the privileged phone-state permission, and "-" is shown.
            try {
                String deviceId = telephonyManager.getDeviceId(0);
                String deviceId1 = telephonyManager.getDeviceId(1);

                this.imeiView.setText(deviceId + "\n" + deviceId1);
            } catch (SecurityException e) {
                this.imeiView.setText("-");
            }
            SubscriptionManager subscriptionManager = SubscriptionManager.from(getApplicationContext());
            List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            // A null list and an empty list both count as no SIM.
            boolean hasSubscription = activeSubscriptionInfoList != null && !activeSubscriptionInfoList.isEmpty();
            if (!hasSubscription) {


                this.operatorView.setText("No Simcard Found");
                this.serialView.setText("No Simcard Found");
                this.countryView.setText("No Simcard Found");
                this.signalView.setText("No Simcard Found");
                this.roamingView.setText("No Simcard Found");
                this.phoneView.setText("No Simcard Found");


            } else if (activeSubscriptionInfoList.size() > 1) {
                // Only the first two subscriptions are shown; any further entries are ignored.
                if (activeSubscriptionInfoList.get(1) != null) {
                    this.operatorView.setText(activeSubscriptionInfoList.get(0).getDisplayName() + "\n" + activeSubscriptionInfoList.get(1).getCarrierName());
                    Log.d(TAG, "setInfo: " + activeSubscriptionInfoList.get(0).getDisplayName() + "\n" + activeSubscriptionInfoList.get(1).getCarrierName());
                    this.serialView.setText(activeSubscriptionInfoList.get(0).getIccId() + "\n" + activeSubscriptionInfoList.get(1).getIccId());
                    this.countryView.setText(activeSubscriptionInfoList.get(0).getCountryIso() + "\n" + activeSubscriptionInfoList.get(1).getCountryIso());
                    // Cleared here; SignalStrengthListener writes the value on its next callback.
                    this.signalView.setText("");

                    String roaming0 = "ON", roaming1 = "ON";
                    // A value of 0 is the platform's "data roaming disabled" setting; any other
                    // value shows "ON".
                    if (activeSubscriptionInfoList.get(0).getDataRoaming() == 0) {
                        roaming0 = "OFF";
                    }
                    if (activeSubscriptionInfoList.get(1).getDataRoaming() == 0) {
                        roaming1 = "OFF";
                    }
                    this.roamingView.setText(roaming0 + "\n" + roaming1);
                    String number0 = activeSubscriptionInfoList.get(0).getNumber();
                    String number1 = activeSubscriptionInfoList.get(1).getNumber();
                    // Two SIMs without a number show "-".
                    String number = TextUtils.isEmpty(number0) && TextUtils.isEmpty(number1) ? "" : number0 + "\n" + number1;
                    // matches("") is true only for the empty string, so this is an emptiness
                    // check.
                    if (number != null && !number.matches("")) {
                        this.phoneView.setText(number);
                    } else {
                        this.phoneView.setText("-");
                    }


                    Log.d(TAG, "setInfo: " + number);


                }
            } else {
                this.operatorView.setText("" + activeSubscriptionInfoList.get(0).getDisplayName());
                this.serialView.setText(activeSubscriptionInfoList.get(0).getIccId());

                // For a single SIM, the country comes from TelephonyManager instead of from the
                // subscription.
                this.countryView.setText(telephonyManager.getSimCountryIso());

                this.signalView.setText("");

                String roaming = "ON";
                if (activeSubscriptionInfoList.get(0).getDataRoaming() == 0) {
                    roaming = "OFF";
                }

                this.roamingView.setText(roaming);
                String number1 = activeSubscriptionInfoList.get(0).getNumber();
                // A null or empty number shows "No number found".
                if (number1 != null && !number1.matches("")) {
                    this.phoneView.setText(number1);
                } else {
                    this.phoneView.setText("No number found");
                }
                Log.d(TAG, "setInfo: " + number1);

            }
        } else {
            return;
        }

        // Reached only with the permission, since the method returns earlier otherwise. The MAC
        // address and link speed come from this first lookup; the BSSID comes from a second one.
        WifiInfo connectionInfo = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
        this.macView.setText(connectionInfo.getMacAddress());

        WifiInfo connectionInfo1 = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
        this.bssidView.setText(connectionInfo1.getBSSID());

        // WifiInfo reports link speed in Mbps, so a value of 72 shows as "72 mbps".
        this.speedView.setText(connectionInfo.getLinkSpeed() + " mbps");
        // Runs on a background thread and later overwrites the phone view set above.
        new SimNumberTask().execute();
    }
    /**
     * Sends plain text with the app name as subject and a store link built from the package name,
     * offered through a chooser. Reached through startShare. Failures are printed and ignored.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Download this amazing " + this.activity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n" + ("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()) + "\n\n");
            this.activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The layout must be set before bindViews looks up the views.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sim);
        bindViews();
    }
    /**
     * Pairs with the registration in onResume, so the receiver gets no broadcasts while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(this.receiver);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The telephony service would otherwise keep calling the listener, and this activity.
        this.telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
    }
    /**
     * Re-registers the receiver on every resume. The share icon is hidden when ads are removed and
     * shown otherwise. The ad is reloaded only when ads are removed and showAds is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(this.receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        if (AppUtils.isAdsRemoved(this)) {
            this.shareImage.setVisibility(View.GONE);

            if (showAds) {
                loadAd();
            }
        } else {
            this.shareImage.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. If none is
     * found, or an exception is thrown, the result is null.
     */
    public String getIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            Log.e("IP Address", e.toString());
            return null;
        }
    }
    /**
     * Returns the first non-loopback address of either family, cut to at most 25 characters. Any
     * exception returns null.
     */
    public String getCurrentIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        // A full 39-character IPv6 text is cut to its first 25 characters. An IPv4
                        // text is at most 15 characters, so it passes unchanged.
                        return hostAddress.substring(0, Math.min(25, hostAddress.length()));
                    }
                }
            }
            return null;
        } catch (Exception e) {
            Log.e("Current IP", e.toString());
            return null;
        }
    }
    /**
     * Wi-Fi RSSI is a negative dBm value, so the absolute value turns -67 into 67.
     */
    public int getSignalStrength() {
        return Math.abs(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getRssi());
    }


    public static void startShare(SimActivity simActivity) {
        simActivity.shareApp();
    }
    // Returns the first non-loopback IPv4 address, or the first IPv6 address without its zone suffix.
    public static String getLocalIp(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // no ':' means IPv4
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        // With useIPv4 set, IPv6 texts are skipped. Without it, IPv4 texts fall
                        // through and the search moves on.
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                            continue;
                        }
                        if (!isIPv4) {
                            // strip the "%zone" part
                            int zoneIndex = hostAddress.indexOf('%');
                            // For example, "fe80::1%wlan0" becomes "fe80::1".
                            return zoneIndex >= 0 ? hostAddress.substring(0, zoneIndex) : hostAddress;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Returned when nothing matches or the enumeration throws.
        return "";
    }
    /**
     * Stores the flag on the given activity and returns the same value to the caller.
     */
    public static Boolean setShowAds(SimActivity simActivity, Boolean showAds) {
        simActivity.showAds = showAds;
        return showAds;
    }

    /**
     * When connected, shows the network's extra info and two lines of local addresses: the IPv6
     * address first, then the IPv4 one. An empty string stands for a family with no address. When
     * not connected, both views get placeholder text.
     */
    private void updateNetwork(NetworkInfo networkInfo) {
        if (networkInfo.isConnected()) {
            if (networkInfo != null) {
                networkView.setText(networkInfo.getExtraInfo());
                ipView.setText(getLocalIp(false) + "\n" + getLocalIp(true));
                return;
            }
            ipView.setText("No network found");
            networkView.setText("No networks are connected");
            return;
        }
        ipView.setText("No network found");
        networkView.setText("No networks are connected");
    }
    /**
     * Converts the GSM reading from ASU to dBm as 2 × ASU − 113. For example, ASU 20 gives −73 and
     * shows as "-73 dbm x 20ASU". The telephony service calls it on each change after bindViews
     * starts listening.
     */
    class SignalStrengthListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int gsmSignalStrength = (2 * signalStrength.getGsmSignalStrength()) - 113;
            String asu = String.valueOf(signalStrength.getGsmSignalStrength());
            SimActivity.getSignalView(SimActivity.this).setText(gsmSignalStrength + " dbm" + " x " + asu + "ASU");
        }
    }
    /**
     * Re-reads the active subscriptions off the UI thread. The number text goes to SimTextUpdater,
     * which runs on the UI thread because views may only be touched there.
     */
    public class SimNumberTask extends AsyncTask<Void, Void, Void> {
        public final SimActivity outer = SimActivity.this;
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public Void doInBackground(Void... params) {
            SimActivity.this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            String number;
            SubscriptionManager subscriptionManager = SubscriptionManager.from(SimActivity.this.getApplicationContext());
            List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            boolean hasSubscription = activeSubscriptionInfoList != null && !activeSubscriptionInfoList.isEmpty();
            // No SIM gives the placeholder. Two or more subscriptions give the first two numbers
            // joined, or an empty string when both are empty. A null second entry gives "-". A
            // single SIM passes its number as returned, which may be null.
            if (!hasSubscription) {
                number = "No Simcard Found";
            } else if (activeSubscriptionInfoList.size() > 1) {
                if (activeSubscriptionInfoList.get(1) != null) {
                    String number0 = activeSubscriptionInfoList.get(0).getNumber();
                    String number1 = activeSubscriptionInfoList.get(1).getNumber();
                    // Two SIMs without a number leave it empty, shown as "-".
                    number = TextUtils.isEmpty(number0) && TextUtils.isEmpty(number1) ? "" : number0 + "\n" + number1;
                    Log.d(TAG, "doInBackground: if  " + number);
                } else {
                    number = "-";
                }
            } else {
                number = activeSubscriptionInfoList.get(0).getNumber();
                Log.d(TAG, "doInBackground: " + number);
            }
            // Passes this task and the number text to SimTextUpdater, which runs on the UI thread.
            SimActivity.this.runOnUiThread(new SimTextUpdater(this, number));
            return null;
        }
    }

}
