/*
 * Holds the identity fields shared by each ad adapter, reports ad events for them, and builds the
 * adapter picked by a numeric platform code. Builder checks the required fields and the code,
 * constructs one of three subclasses and stores the code on it through setPlatform. Subclasses set
 * context in init and call reportEvent from their ad callbacks. Each report is logged, then posted
 * as JSON over HTTPS on an RxJava io thread, so the caller never waits on the network.
 */
package ad.platform.base;

import android.content.Context;
import android.util.Log;

import ad.platform.kuaishou.KsRewardPlatform;
import app.ads.reward.RewardVideoAdapter;
import ad.platform.tencent.GdtRewardPlatform;
import app.params.BasicsParams;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.belnofen.pedesxsdk.newTask.rx.event.RewardVideoEvent;
import com.google.gson.Gson;
import com.kwad.sdk.core.imageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public abstract class AbstractPlatform implements AdPlatform {
    /**
     * Set only through Builder, to 0, 1 or 2; for an instance constructed directly it stays null,
     * and the log line then shows null for it.
     */
    Integer platform;
    String uid;
    String oaid;
    String imei;
    String deviceId;
    String fm;
    String sdkAppId;
    String platformAppId;
    /**
     * Subclasses set slotId in their constructors and context in init; while context is null,
     * reportEvent uses the constructor uid and oaid.
     */
    protected String slotId;
    protected Context context;

    public AbstractPlatform(String uid,
                            String oaid,
                            String imei,
                            String deviceId,
                            String fm,
                            String sdkAppId,
                            String platformAppId) {
        this.uid = uid;
        this.oaid = oaid;
        this.imei = imei;
        this.deviceId = deviceId;
        this.fm = fm;
        this.sdkAppId = sdkAppId;
        this.platformAppId = platformAppId;
    }

    /**
     * Builder can call this private method because a nested class may reach its enclosing class's
     * private members; it is the only writer of platform here.
     */
    private void setPlatform(Integer platform) {
        this.platform = platform;
    }


    /**
     * extras is optional and null from most callers; the method returns before the request is
     * made, because the send is scheduled on the io pool.
     */
    public void reportEvent(String eventName, String slotId, String extras) {
        String eventUid = this.uid;
        String eventOaid = this.oaid;
        // Once init has stored a context, the ids read from BasicsParams replace the constructor
        // values.
        if (this.context != null) {
            eventUid = BasicsParams.getInstance(context).getUid();
            eventOaid = BasicsParams.getInstance(context).getOaid();
        }

        // A null or empty oaid falls back to BasicsParams.lastValue, so the report is not sent
        // with a blank oaid.
        if (eventOaid == null || "".equals(eventOaid)) {
            eventOaid = BasicsParams.lastValue;
        }

        String basicLog = String.format("SampleAppId %s, PlatformAppId %s, fm %s," +
                        "deviceId %s,imei %s,oaid %s,uid %s,codeId %splatform %d: %s",
                this.sdkAppId,
                this.platformAppId,
                this.fm,
                this.deviceId,
                this.imei,
                eventOaid,
                eventUid,
                slotId,
                this.platform,
                eventName);

        Log.i("AbstractPlatform", basicLog);

        // Observable.just emits the single event and every scheduler call points to the io pool,
        // so the HTTP work below runs off the caller's thread; Android refuses network I/O on the
        // main thread.
        Observable.just(new RewardVideoEvent()
                .setPedesxAppId(this.sdkAppId)
                .setPlatformAppId(this.platformAppId)
                .setFm(this.fm)
                .setDeviceId(this.deviceId)
                .setImei(this.imei)
                .setOaid(eventOaid)
                .setUid(eventUid)
                .setCodeId(slotId)
                .setPlatform(this.platform)
                .setEventName(eventName)
                .setExtras(extras))
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<RewardVideoEvent>() {
                            @Override
                            public void accept(RewardVideoEvent rewardVideoEvent) throws Exception {

                                URL url = new URL("https://api.sample.example/rewardVideo/events");
                                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setUseCaches(false);
                                // setDoOutput(true) has to come before connect for the POST body
                                // to be writable.
                                conn.connect();
                                // disconnecting on every path releases the connection and its streams
                                try {
                                    OutputStream os = new BufferedOutputStream(conn.getOutputStream(), 4096);
                                    String jsonData = new Gson().toJson(rewardVideoEvent);
                                    InputStream is = new BufferedInputStream(new ByteArrayInputStream(jsonData.getBytes()));

                                    int len;
                                    byte[] buff = new byte[1024];
                                    // Copies the JSON bytes in 1024-byte chunks into a 4096-byte
                                    // buffered stream; flush before close pushes any remaining
                                    // bytes to the connection.
                                    while ((len = is.read(buff)) > 0) {
                                        os.write(buff, 0, len);
                                    }

                                    os.flush();
                                    os.close();
                                    is.close();

                                    conn.getResponseCode();

                                    // getResponseCode completes the request without checking the
                                    // status; the body is read and dropped, and for an error
                                    // status getInputStream throws, so the exception reaches the
                                    // error consumer below.
                                    IoUtils.inputStreamToString(conn.getInputStream());
                                } finally {
                                    conn.disconnect();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any failure, from opening the connection to reading the reply,
                                // ends here and is only printed; the event is not retried.
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * build() constructs a new adapter on each call, so one builder can produce several.
     */
    public static class Builder {
        String uid;
        String oaid;
        String imei;
        String deviceId;
        String fm;
        String sdkAppId;
        String platformAppId;
        String codeId;
        /**
         * Defaults to 0 when setPlatform is never called, so an unset code builds the platform 0
         * adapter.
         */
        int platform;

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setFm(String fm) {
            this.fm = fm;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setSdkAppId(String sdkAppId) {
            this.sdkAppId = sdkAppId;
            return this;
        }

        public Builder setPlatformAppId(String platformAppId) {
            this.platformAppId = platformAppId;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * oaid, imei and deviceId may stay null; uid, fm, sdkAppId, platformAppId and codeId may
         * not, and they are checked in that order, so only the first missing one is logged and
         * thrown.
         */
        public AdPlatform build() throws Exception {

            if (this.uid == null) {
                Log.e("AbstractPlatform", "Lack uid");
                throw new Exception("Lack uid");
            }

            if (this.fm == null) {
                Log.e("AbstractPlatform", "Lack fm");
                throw new Exception("Lack fm");
            }

            if (this.sdkAppId == null) {
                Log.e("AbstractPlatform", "Lack sampleAppId");
                throw new Exception("Lack sampleAppId");
            }

            if (this.platformAppId == null) {
                Log.e("AbstractPlatform", "Lack platformAppId");
                throw new Exception("Lack platformAppId");
            }

            if (this.codeId == null) {
                Log.e("AbstractPlatform", "Lack codeId");
                throw new Exception("Lack codeId");
            }

            // Only 0, 1 and 2 pass, the values in PlatformTypes.platformTypes; for example 3 or -1
            // is rejected here before the switch.
            if (this.platform < 0 ||
                    this.platform >= 3) {
                Log.e("AbstractPlatform", "Invalid target platform. " + this.platform);
                throw new Exception("Invalid target platform.");
            }

            AbstractPlatform platformObj;
            
            // codeId becomes the adapter's slotId, and setPlatform stores the code that
            // reportEvent puts into every event.
            switch (this.platform) {
                case 0:
                    platformObj = new RewardVideoAdapter(this.uid,
                            this.oaid,
                            this.imei,
                            this.deviceId,
                            this.fm,
                            this.sdkAppId,
                            this.platformAppId,
                            this.codeId);
                    platformObj.setPlatform(this.platform);
                    Log.e("AbstractPlatform", "New PLATFORM_CSJ Object");
                    break;
                case 1:
                    platformObj = new GdtRewardPlatform(this.uid,
                            this.oaid,
                            this.imei,
                            this.deviceId,
                            this.fm,
                            this.sdkAppId,
                            this.platformAppId,
                            this.codeId);
                    platformObj.setPlatform(this.platform);
                    Log.e("AbstractPlatform", "New YLHPlatform Object.");
                    break;
                case 2:
                    platformObj = new KsRewardPlatform(this.uid,
                            this.oaid,
                            this.imei,
                            this.deviceId,
                            this.fm,
                            this.sdkAppId,
                            this.platformAppId,
                            this.codeId);
                    platformObj.setPlatform(this.platform);
                    Log.e("AbstractPlatform", "New KSPlatform Object.");
                    break;
                default:
                    Log.e("AbstractPlatform", String.format("Target Platform %d not supported.", this.platform));
                    throw new Exception(
                            String.format("Target Platform %d not supported.", this.platform));
            }

            return platformObj;
        }
    }
}
