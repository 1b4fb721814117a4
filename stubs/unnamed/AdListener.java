// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt).
package unnamed;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
