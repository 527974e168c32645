/*
 * Stand-in for the LayaAir runtime's config: the key=value lines of assets/config.ini.
 * CheckNetwork=1 turns the network check on.
 */
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import layaair.game.Market.GameEngine;

public class config {
    private static final config INSTANCE = new config();

    public boolean m_bCheckNetwork = false;
    private final Properties mProperties = new Properties();

    public static config GetInstance() {
        return INSTANCE;
    }

    public void init(InputStream inputStream) {
        mProperties.clear();
        try {
            mProperties.load(inputStream);
            inputStream.close();
        } catch (IOException e) {
            Log.e(GameEngine.TAG, "config.ini can't be read", e);
        }
        m_bCheckNetwork = "1".equals(mProperties.getProperty("CheckNetwork"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
