/* Stand-in for the LayaAir runtime's bridge into the game's JavaScript: it logs each script. */
package layaair.game.browser;

import android.util.Log;

import layaair.game.Market.GameEngine;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i(GameEngine.TAG, "RunJS " + script);
    }
}
