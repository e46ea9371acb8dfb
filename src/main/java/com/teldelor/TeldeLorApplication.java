/*
 * Process-wide holder for shared services. onCreate stores the application in a static field,
 * which getInstance returns. The database, image loader, BLE receiver, server client and WeChat
 * API are each built once and then reused. onCreate builds the database and image loader up front
 * and starts the two long-running services; the other getters create their objects on first use.
 * The current user is cached in memory and backed by the database and by a login id kept in
 * preferences.
 */
package com.teldelor;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldelor.ble.HeartRateReceiver;
import com.teldelor.bean.User;
import com.teldelor.db.DbProvider;
import com.teldelor.image.ImageHelper;
import com.teldelor.iotsdk.bluetooth.BleManager;
import com.teldelor.iotsdk.bluetooth.BleService;
import com.teldelor.location.NetApi;
import com.teldelor.location.NetApiClient;
import com.teldelor.services.MainServices;
import com.teldelor.util.AppInitializer;
import com.teldelor.util.AppPreferences;

public class TeldeLorApplication extends Application {

    private DbUtils dbUtils;

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    private static TeldeLorApplication instance = null;

    private User currentUser;

    private HeartRateReceiver bleHelper;

    private NetApi netApi;

    private ImageHelper imageLoader;

    private IWXAPI wxApi;

    public static Typeface primaryTypeface;

    public static Typeface secondaryTypeface;

    public static TeldeLorApplication getInstance() {
        return instance;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
    }

    public DbUtils getDbUtils() {
        if (dbUtils == null)
            dbUtils = DbProvider.getDb(this);
        return dbUtils;
    }

    /**
     * Writes the user to the database, then caches it and stores its uid as the login id. A failed
     * write is only printed, so the cache and the login id still change.
     */
    public void saveUser(User user) {
        try {
            getDbUtils().saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
        currentUser = user;
        AppPreferences.getInstance(this).setLoginId(user.getUid());
    }

    public ImageHelper getImageLoader() {
        if (imageLoader == null)
            imageLoader = new ImageHelper(this);
        return imageLoader;
    }

    public User getCurrentUser() {
        if (currentUser == null) {// 从数据库查找并返回

            // An empty login id means no one has logged in, and a blank User is cached without a
            // database lookup. If the lookup throws, the cache stays null and the next call tries
            // again.
            String userId = AppPreferences.getInstance(this).getLoginId();
            if (!userId.equals("")) {
                try {
                    currentUser = getDbUtils().findById(User.class, userId);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else
                currentUser = new User(); // 返回默认无用户值
        }
        return currentUser;
    }

    /**
     * Get ble api
     */
    public HeartRateReceiver getBleHelper() {
        // Built once, on the first call (YSMainActivity, main thread). If BleService has not been
        // created yet, the BLE API is made here, so the receiver registered is the one kept.
        if (bleHelper == null && BleService.bleApi == null)
            BleService.bleApi = new BleManager(this);
        if (bleHelper == null && BleService.bleApi != null)
            bleHelper = new HeartRateReceiver(BleService.bleApi);
        return bleHelper;
    }

    /**
     * Get server api
     */
    public NetApi getNetApi() {
        if (netApi == null)
            netApi = new NetApiClient(this);
        return netApi;
    }

    /**
     * Get weixin api
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            // The client is created and registered under the same app id only once; later calls
            // return the cached client.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        return wxApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        dbUtils = DbProvider.getDb(this);
        imageLoader = new ImageHelper(this);

        // 打开常驻服务
        startService(new Intent(this, BleService.class));
        startService(new Intent(this, MainServices.class));

        AppInitializer.getInstance().init(getApplicationContext());
    }
}
