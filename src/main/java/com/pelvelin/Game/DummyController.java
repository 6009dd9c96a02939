/*
 * No-op Controller that stands in when there is no platform layer, as GameMain does when given
 * null. Void methods do nothing, and queries return fixed values.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public class DummyController implements Controller {

    public DummyController() {

    }

    @Override
    public void hideBannerAd() {
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void visibleBannerAd() {
    }


    @Override
    public void abrirAnuncio(String enlace) {
    }

    @Override
    public void share(String idioma, int share) {
    }

    /**
     * onAdWatched is never invoked here.
     */
    @Override
    public void showVideoAd(Runnable onAdWatched) {
    }

    @Override
    public void changeUpBannerAd(boolean up) {
    }

    @Override
    public boolean isWifiConnected() {
        // Always reports no Wi-Fi connection.
        return false;
    }

    @Override
    public String getPais() {
        // getPais yields a null reference here, so callers must null-check it.
        return null;
    }

    @Override
    public void eventoClick() {
    }

    @Override
    public void eventoAnalytics(String evento) {
    }

    @Override
    public void cargarVideo(GameWorld world) {
    }

    @Override
    public void eventoPuntos(int puntos) {
    }

    @Override
    public void shareApp(String idioma) {
    }

    /**
     * then is never run, so nothing chained after the interstitial happens.
     */
    @Override
    public void showInterstitialAd(Runnable then) {
    }

    @Override
    public String getNamePackage() {
        // Returns the four-character text "null", not a null reference, unlike getPais.
        return "null";
    }
}
