/* Stand-in for the LayaAir runtime's proxy interface: what the app tells the engine. */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    String getCacheDir();
}
