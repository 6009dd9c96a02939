/*
 * Declares the services the game asks of its host platform: banner, interstitial and video ads,
 * sharing, analytics events, Wi-Fi state and package name. Ad methods that take a Runnable leave
 * the choice of when to run it to the implementation.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface Controller {

    void hideBannerAd();

    void showBannerAd();

    void visibleBannerAd();

    void abrirAnuncio(String enlace);

    void share(String idioma, int share);

    void showVideoAd(Runnable onAdWatched);

    public void changeUpBannerAd(boolean up);

    public boolean isWifiConnected();

    public String getPais();

    public void eventoClick();

    public void eventoAnalytics(String evento);

    public void cargarVideo(GameWorld world);

    public void eventoPuntos(int puntos);

    public void shareApp(String idioma);

    void showInterstitialAd(Runnable then);

    public String getNamePackage();
}
