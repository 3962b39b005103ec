package dallavan.com.photoblender;

import android.app.Application;

import com.btbapps.core.utils.NetworkUtils;

import app.template.TemplateRegistry;

import dallavan.com.photoblender.iap.BillingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the process-wide premium flag and starts billing.
 */
public class MyApplication extends Application {

    /**
     * Premium (VIP) state for this process; SplashActivity copies the stored value in, and
     * BillingManager sets it on grant or revoke.
     */
    public static boolean sharedFlag;
    public static boolean featureEnabled;

    public static boolean getSharedFlag() {
        return sharedFlag;
    }

    public static void setSharedFlag(boolean flag) {
        sharedFlag = flag;
    }

    public static boolean isPremium() {
        return sharedFlag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtils.init(this);
        BillingManager.getInstance().start(this);
        registerStickers();
    }

    /**
     * Fills the sticker lists of TemplateRegistry from the assets shipped: each folder
     * assets/sticker/&lt;name&gt;/ becomes the list "&lt;name&gt;" of its image paths, sorted.
     */
    private void registerStickers() {
        Map<String, List<String>> stickers = new HashMap<>();
        try {
            for (String entry : getAssets().list(TemplateRegistry.STICKER)) {
                // Some asset managers list nested paths ("group/file"): the group is the first part.
                String group = entry.split("/")[0];
                if (stickers.containsKey(group)) continue;
                String[] files = getAssets().list(TemplateRegistry.STICKER + "/" + group);
                Arrays.sort(files);
                List<String> paths = new ArrayList<>();
                for (String file : files) {
                    paths.add(TemplateRegistry.STICKER + "/" + group + "/" + file);
                }
                stickers.put(group, paths);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        TemplateRegistry.register(stickers, new HashMap<>());
    }
}
